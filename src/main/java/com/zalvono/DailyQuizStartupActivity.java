/*
 * Start screen of the daily quiz: its start button pulses with the button_scale animation, and a
 * tap plays a click sound through MyHelper and opens DailyQuizpager.
 */
package com.zalvono;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class DailyQuizStartupActivity extends AppCompatActivity {

    Button mbtn_startQuizActivity;
    Animation scale_anim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_quiz_startup_screen);

        mbtn_startQuizActivity = findViewById(R.id.button2);


        scale_anim = AnimationUtils.loadAnimation(this, R.anim.button_scale);
        mbtn_startQuizActivity.startAnimation(scale_anim);

        mbtn_startQuizActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyHelper.playSound(DailyQuizStartupActivity.this);
                // This screen is not finished here, so it stays on the back stack under the quiz.
                Intent intent = new Intent(DailyQuizStartupActivity.this, DailyQuizpager.class);
                startActivity(intent);
            }
        });
    }
}
