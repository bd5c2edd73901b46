/*
 * Intro screen for round two: tapping the quizstart image opens PlayerRoundTwoStart on top,
 * leaving this screen beneath so back returns to it.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class PlayerRoundTwo extends Activity {

    ImageView quizbegin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_level_two);

        quizbegin = (ImageView) findViewById(R.id.quizstart);

        quizbegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(PlayerRoundTwo.this,PlayerRoundTwoStart.class);
                startActivity(i);

            }
        });
    }
}
