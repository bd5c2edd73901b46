/*
 * Second-round question screen with four answer buttons, but listeners are set on the ronaldo and
 * messi buttons only. Ronaldo counts as correct and opens CupWinnerActivity, while messi is wrong
 * and opens FailActivity. Each toast is followed by starting the result screen without finishing
 * this one.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class PlayerRoundTwoStart extends Activity {
    Button btnmessi,btnsuarez,btnronaldo,btnneymar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_round_two_start);

        btnronaldo = (Button) findViewById(R.id.answer_ronaldo);
        btnmessi = (Button) findViewById(R.id.answer_messi);
        btnsuarez = (Button) findViewById(R.id.answer_suarez);
        btnneymar = (Button) findViewById(R.id.answer_neymar);

        btnronaldo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike round one, where the neymar button wins, the winning answer here is
                // ronaldo.
                Toast.makeText(PlayerRoundTwoStart.this,"Correct",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PlayerRoundTwoStart.this,CupWinnerActivity.class);
                startActivity(intent);
            }
        });

         btnmessi.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Toast.makeText(PlayerRoundTwoStart.this,"Wrong...",Toast.LENGTH_SHORT).show();
                 Intent intent = new Intent(PlayerRoundTwoStart.this,FailActivity.class);
                 startActivity(intent);
             }
         });
    }
}
