/*
 * Shows a question with four answer buttons, but listeners are set on the neymar and messi buttons
 * only. Neymar shows "Correct" and opens CupWinnerActivity, while messi shows "Wrong..." and opens
 * FailActivity. Each result screen opens on top without finishing this one, so back returns to the
 * question.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class PlayerRoundOne extends Activity {

    Button btnmessi, btnronaldo, btnneymar, btnsuarez;
    TextView tvhint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_round_one);

        tvhint = (TextView) findViewById(R.id.textView7);
        btnneymar = (Button)findViewById(R.id.answer_neymar);
        btnmessi = (Button)findViewById(R.id.answer_messi);
        btnronaldo = (Button)findViewById(R.id.answer_ronaldo);
        btnsuarez = (Button)findViewById(R.id.answer_suarez);

        btnneymar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The short toast stays visible over the result screen that starts right after it.
                Toast.makeText(PlayerRoundOne.this,"Correct",Toast.LENGTH_SHORT).show();
                Intent i = new Intent( PlayerRoundOne.this,CupWinnerActivity.class);
                startActivity(i);
            }
        });

        btnmessi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(PlayerRoundOne.this,"Wrong...",Toast.LENGTH_SHORT).show();
                Intent i  = new Intent(PlayerRoundOne.this,FailActivity.class);
                startActivity(i);
            }
        });
    }
}
