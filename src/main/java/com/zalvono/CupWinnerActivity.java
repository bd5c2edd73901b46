package com.zalvono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Win screen. It records the played round among the won rounds and, when that round is the
 * category's last, the category among the won categories, so that the next one unlocks.
 */
public class CupWinnerActivity extends Activity {

    MediaPlayer aClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cup_winner);
        aClick = MediaPlayer.create(this, R.raw.win);
        aClick.start();

        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String round_id = AppsContants.sharedpreferences.getString("ROUNDKEY", "");
        String cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("WINNING_ROUNDKEY", addOnce(AppsContants.sharedpreferences.getString("WINNING_ROUNDKEY", ""), round_id));
        // LAST_ROUNDKey is the last round of the category that ShowRoundActivity showed.
        if (round_id.equals(AppsContants.sharedpreferences.getString("LAST_ROUNDKey", ""))) {
            editor.putString("WINNING_CATKEY", addOnce(AppsContants.sharedpreferences.getString("WINNING_CATKEY", ""), cat_id));
        }
        editor.commit();

        TextView roundWon = (TextView) findViewById(R.id.round_won);
        roundWon.setText(AppsContants.sharedpreferences.getString("ROUNDNAMEKEY", "") + " won!");

        Button nextRound = (Button) findViewById(R.id.next_round);
        nextRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CupWinnerActivity.this, ShowRoundActivity.class));
                finish();
            }
        });
    }

    /**
     * Appends id to the comma-separated list unless it is there already: "14" and "15" give
     * "14,15".
     */
    static String addOnce(String list, String id) {
        if (Arrays.asList(list.split(",")).contains(id)) {
            return list;
        }
        return list.equals("") ? id : list + "," + id;
    }

    @Override
    protected void onPause() {
        super.onPause();
        aClick.release();
    }
}
