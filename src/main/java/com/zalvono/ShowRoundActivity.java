/*
 * Lists the rounds of the category chosen before this screen, using the category id, name and
 * description stored in the "MyPrefs" preferences. onCreate reads those values and fills a
 * vertical list with the rounds AppData returns for that id. It then stores the id of the list's
 * final round under LAST_ROUNDKey. onResume reads the coin balance again each time the screen
 * returns. Taps on the add and back images play a tick through playSound and then open
 * BuyCoinsActivity or RoundRecyclerActivity after 1000 ms.
 */
package com.zalvono;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ShowRoundActivity extends Activity {
    int RecyclerViewItemPosition;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    ArrayList<ShowRoundItem> listOfRounds;
    MediaPlayer aClick;
    ImageView imageback,add;
    View view;
    Handler mHandler;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    TextView coinBalance,categories_name,cat_description;

    String coin_balance="";
    String cat_id="";
    String cat_name="";
    String category_description="";
    /**
     * Goes back to the category grid by starting RoundRecyclerActivity without finishing this one;
     * onBackPressed starts the same screen after super finishes this one.
     */
    public final Runnable gobackRunnable = new Runnable() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            Intent intent = new Intent(ShowRoundActivity.this, RoundRecyclerActivity.class);
            startActivity(intent);
        }
    };
    public final Runnable buyCoinsRunnable = new Runnable() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            Intent intent = new Intent(ShowRoundActivity.this, BuyCoinsActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Reads the preferences before filling any view, so a missing key leaves the matching text
     * empty and the round lookup uses an empty id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_round);
        imageback = (ImageView) findViewById(R.id.back);
        add=(ImageView)findViewById(R.id.add);
        categories_name=(TextView)findViewById(R.id.categories_name);
        cat_description=(TextView)findViewById(R.id.cat_description);
        //get category name and id and description from previous activity
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        cat_name = AppsContants.sharedpreferences.getString("CAT_NAMEKEY", "");
        category_description = AppsContants.sharedpreferences.getString("CAT_DESCKEY", "");
        cat_description.setText(category_description);
        categories_name.setText(cat_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                mHandler = new Handler();
                mHandler.postDelayed(buyCoinsRunnable, 1000);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // LinearLayoutManager defaults to a vertical single-column list, unlike the two-column
        // category grid.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
                // Each tap creates a new main-thread Handler, and the screen change happens 1000
                // ms after the tick starts.
                mHandler = new Handler();
                mHandler.postDelayed(gobackRunnable, 1000);

            }
        });
        // The dialog is shown and dismissed within onCreate, around the round lookup and adapter
        // setup.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Loading Rounds");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The rounds for the stored category id come from AppData and go to ShowRoundListAdapter
        // with this activity as context.
        listOfRounds=AppData.getListOfRounds(cat_id);
        mAdapter = new ShowRoundListAdapter(this, listOfRounds);
        mRecyclerView.setAdapter(mAdapter);
        progressDialog.dismiss();

        //get last round from arrayListOfRounds and save in shared prefrence
        // A category with no rounds, such as "8", has no last round to save.
        if (listOfRounds.isEmpty()) {
            return;
        }
        // The final element in AppData's order counts as the last round. For example, rounds with
        // ids "4", "5", "6" in that order save "6".
        ShowRoundItem lastRound=listOfRounds.get(listOfRounds.size()-1);
        Log.d("quizdev","last round is"+lastRound.getName());
        AppsContants.sharedpreferences =getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("LAST_ROUNDKey",lastRound.getId());
        // commit writes synchronously on the main thread, so the key is stored before onCreate
        // returns.
        editor.commit();
    }

    /**
     * Runs after onCreate and on each return, so a balance changed in BuyCoinsActivity shows here;
     * an unset key shows as empty text.
     */
    @Override
    public void onResume() {
        super.onResume();
        //coin balance
        coinBalance=(TextView) findViewById(R.id.coin_balance);
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        coin_balance=AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        coinBalance.setText(coin_balance);
    }

    public void playSound() {
        // The last tick's player is released before a new one is made.
        if (aClick != null) {
            aClick.release();
        }
        aClick=MediaPlayer.create(ShowRoundActivity.this, R.raw.tick);
        aClick.start();
    }

    @Override
    public void onBackPressed() {
// super.onBackPressed finishes this activity, and then RoundRecyclerActivity is started with no
// intent flags.
super.onBackPressed();
        Intent rounds=new Intent(ShowRoundActivity.this,RoundRecyclerActivity.class);
        startActivity(rounds);
    }
}
