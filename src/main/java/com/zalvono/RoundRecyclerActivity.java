/*
 * Shows the quiz category grid, the stored coin balance and a daily quiz button, and sends taps on
 * to other screens. onCreate loads the categories from AppData into a two-column grid and wires
 * the add and back images. onResume reads the coin balance from the "MyPrefs" preferences again,
 * then either enables the daily quiz button or starts a countdown to its unlock time. Every tap
 * plays a tick through playSound and then posts one of three Runnables on a new Handler with a
 * 1000 ms delay, and that Runnable opens the next screen. onPause cancels any countdown that
 * onResume started.
 */
package com.zalvono;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.zalvono.adapter.DataAdapter;
import com.zalvono.adapter.RecyclerViewAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class RoundRecyclerActivity extends Activity {
    List<DataAdapter> ListOfdataAdapter;
    MediaPlayer aClick;
    ArrayList<String> ImageTitleNameArrayListForClick;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView recyclerView;
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    RecyclerView.Adapter recyclerViewadapter;
    Handler mHandler;
    ProgressDialog progressBar;
    int RecyclerViewItemPosition;

    TextView coinBalance;
    private AdView mAdView;
    Button mbtn_daily_challenge;
    ImageView imageBack;
    ImageView add;
    View view;
    /**
     * Stays null until onResume first finds the quiz locked, which is why onPause checks it before
     * cancelling.
     */
    CountDownTimer dailyQuizCountDown;
    private DailyQuizPref dailyQuizPref;

    /**
     * Opens the daily quiz start screen only while MyHelper reports a network connection;
     * otherwise it shows an alert whose OK button just dismisses it, and the user stays here.
     */
    public final Runnable startDailyQuizStartupActivity = new Runnable() {

        public void run() {
            if(MyHelper.isNetworkConnected(RoundRecyclerActivity.this)) {
                Intent iDailyQuiz = new Intent(RoundRecyclerActivity.this,
                        DailyQuizStartupActivity.class);
                startActivity(iDailyQuiz);
            }else {
                AlertDialog alertDialog = new AlertDialog.Builder(RoundRecyclerActivity.this).create();
                alertDialog.setTitle("Soccer Quiz");
                alertDialog.setMessage("Network connection lost");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        }
    };

    /**
     * Unlike onBackPressed, this sets no intent flags and does not finish this activity.
     */
    public final Runnable gobackRunnable = new Runnable() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            Intent intent = new Intent(RoundRecyclerActivity.this, HomeActivity.class);
            startActivity(intent);
        }
    };
    public final Runnable buyCoinsRunnable = new Runnable() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            Intent intent = new Intent(RoundRecyclerActivity.this, BuyCoinsActivity.class);
            startActivity(intent);
        }
    };

    // Http url for the category json.
    String HTTP_JSON_URL = HttpUrlPath.urlPath+HttpUrlPath.actionshow_category;
    String description="description";
    String Image_Name_JSON = "cat_name";
    String Image_URL_JSON = "image";
    String Image_URL_JSON1 = "image1";
    String Image_URL_JSON2 = "image2";
    String CATEGORY_ID = "id";
    String coin_balance="";
    /**
     * Builds the screen once per instance: the banner, the add and back handlers, then the
     * category grid. The empty list made below is replaced by the one AppData.getListOfCategories
     * returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_recycler);
       mbtn_daily_challenge = (Button) findViewById(R.id.daily_ch_btn);
        add=(ImageView)findViewById(R.id.add);
        // The banner shows only when its ad unit string is set. The add and back images and the
        // category grid are set up either way.
        if(!TextUtils.isEmpty(getString(R.string.banner_home_footer))){
            //show banner
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             playSound();
                // Each tap creates a new Handler on the main thread and posts to it; a Runnable
                // posted by an earlier tap is not removed.
                mHandler = new Handler();
                mHandler.postDelayed(buyCoinsRunnable, 1000);
            }
        });
        ImageTitleNameArrayListForClick = new ArrayList<String>();
        ListOfdataAdapter = new ArrayList<>();
        imageBack=(ImageView)findViewById(R.id.back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
                mHandler = new Handler();
                mHandler.postDelayed(gobackRunnable, 1000);

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview1);
        recyclerView.setHasFixedSize(true);
        layoutManagerOfrecyclerView = new GridLayoutManager(this,2);   //here changing second parameter will change number of columns
        recyclerView.setLayoutManager(layoutManagerOfrecyclerView);
        // The non-cancelable dialog is shown and then dismissed at the end of onCreate, after the
        // adapter is attached, all on the main thread.
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("Please Wait");
        progressBar.setMessage("Loading Categories");
        progressBar.setCancelable(false);
        progressBar.show();
        ListOfdataAdapter = AppData.getListOfCategories();
        recyclerViewadapter = new RecyclerViewAdapter(ListOfdataAdapter, RoundRecyclerActivity.this);
        recyclerView.setAdapter(recyclerViewadapter);
        progressBar.dismiss();

    }

    /**
     * Counts down to the daily quiz unlock and refreshes the button label every 1000 ms. Hours
     * wrap at 24. For example, 3,725,000 ms left shows 01:02:05. onPause cancels it, and the next
     * onResume starts it again.
     */
    private void startCountDownTimer(Long millisInFuture) {

        dailyQuizCountDown = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millisUntilFinished) {
                // Each unit comes from the remaining milliseconds by integer division and then
                // modulo, so partial seconds are dropped: 1999 ms shows as 1 second.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

                // The label is the localized daily_quiz_in string, a colon, then zero-padded
                // two-digit hours, minutes and seconds.
                mbtn_daily_challenge.setText(getString(R.string.daily_quiz_in) +": " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            // Does nothing when the countdown ends, so the label keeps its last tick and the
            // button stays disabled until the next onResume checks DailyQuizPref again.
            public void onFinish() {
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
//coin balance
        coinBalance=(TextView) findViewById(R.id.coin_balance);
        // Points the shared static preferences field at "MyPrefs" before reading. The balance is
        // stored as a string under COIN_BALANCEKEY, and an unset key shows as empty text.
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        coin_balance=AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        coinBalance.setText(coin_balance);

    //daily ch btn
        mbtn_daily_challenge.setEnabled(false);
        dailyQuizPref= new DailyQuizPref(this);
        // The button starts disabled and is enabled only when DailyQuizPref says the quiz can be
        // played now. Otherwise the time left until the unlock time drives the countdown.
        if ( dailyQuizPref.isDailyQuizPlayable() ) {
            mbtn_daily_challenge.setEnabled(true);
            mbtn_daily_challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playSound();
                    mHandler = new Handler();
                    mHandler.postDelayed(startDailyQuizStartupActivity, 1000);
                }
            });
        } else {
            // Time left is the unlock time minus the current time in milliseconds. With the unlock
            // 90,000 ms away, the first tick shows 00:01:30.
            startCountDownTimer( dailyQuizPref.getQuizUnlockTime() - System.currentTimeMillis() );
        }
        // This listener replaces the one set in the playable branch, so every path ends with the
        // same handler: a tick, then the network check after 1000 ms. A disabled button ignores
        // taps.
        mbtn_daily_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                mHandler = new Handler();
                mHandler.postDelayed(startDailyQuizStartupActivity, 1000);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops further onTick calls while the screen is hidden; onResume builds a new
        // timer from the stored unlock time.
        if (dailyQuizCountDown != null) {
            dailyQuizCountDown.cancel();
        }
    }

    /**
     * Every tap handler here calls this first, before the delayed navigation. Only one tick player
     * is held at a time.
     */
    public void playSound() {
        // Each call releases the last tick's MediaPlayer and creates a new one.
        if (aClick != null) {
            aClick.release();
        }
        aClick=MediaPlayer.create(RoundRecyclerActivity.this, R.raw.tick);
        aClick.start();
    }

    /**
     * super.onBackPressed finishes this activity. The intent then opens HomeActivity in a new task
     * and clears the old one, so Home becomes the only activity on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(RoundRecyclerActivity.this,HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
