/*
 * Sells two hints paid from the coin balance in the MyPrefs preferences. The 50-coin hint copies
 * POSITIONKEY into Quizpager.hideoption. The 100-coin hint marks the current question as answered,
 * then either ends the quiz or runs the countdown's finish callback. Each tap plays a tick. If
 * MyPreference reports too few coins, the earn-coins screen opens one second later. Otherwise the
 * stored balance string is parsed and reduced, then committed with COMMING_STATUSkey set to "1",
 * and this screen closes.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class HintActivity extends Activity {

    /**
     * Replaced on each low-balance tap and used only to post earnCoinsRunnable after the tick.
     */
    Handler mHandler;

    /**
     * Player for the current tick; playSound releases the previous one before creating the next.
     */
    MediaPlayer aClick;
    /**
     * Balance after the deduction, written back to preferences as a decimal string.
     */
    int coinBalance;
    /**
     * Raw stored balance string, read again at each paid tap before parsing.
     */
    String coin_balance = "";
    /**
     * POSITIONKEY value read at the 50-coin tap and handed to Quizpager.
     */
    String position = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);

        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");


        RelativeLayout removeTwo = (RelativeLayout) findViewById(R.id.remove_2);
        RelativeLayout removeComplete = (RelativeLayout) findViewById(R.id.remove_complete);

        removeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below 50 coins, the tick plays and the earn-coins screen opens one second later.
                // The balance is read at the tap, as coins may have been earned since onCreate.
                if (new MyPreference(HintActivity.this).getCoinBalance() < 50) {

                    playSound();
                    mHandler = new Handler();
                    mHandler.postDelayed(earnCoinsRunnable, 1000);

                } else {

                    playSound();

                    try {

                        // Balance and position are reread here, so the deduction uses what is
                        // stored at this moment.
                        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
                        position = AppsContants.sharedpreferences.getString("POSITIONKEY", "");

                        // Example: a stored "120" becomes 70. A non-numeric string throws before
                        // any write, so the catch leaves the balance unchanged.
                        coinBalance = Integer.parseInt(coin_balance) - 50;

                        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("COIN_BALANCEKEY",""+coinBalance);
                        // Both keys go in one commit, which writes synchronously before finish()
                        // runs.
                        editor.putString("COMMING_STATUSkey", "1");
                        editor.commit();

                        // Quizpager receives the position through its static field; this screen
                        // does not use it again.
                        Quizpager.hideoption=position;
                        finish();
                    }
                    catch (NumberFormatException e){
                        Toast.makeText(HintActivity.this,"Please Try Again",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }


                }
            }
        });

        removeComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the 50-coin hint with a 100-coin threshold; the check uses
                // MyPreference, while the deduction parses the string again below.
                if (new MyPreference(HintActivity.this).getCoinBalance() < 100) {

                    playSound();
                    mHandler = new Handler();
                    mHandler.postDelayed(earnCoinsRunnable, 1000);

                } else {

                    playSound();

                    try {
                        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");

                        // Example: a stored "250" becomes 150.
                        coinBalance = Integer.parseInt(coin_balance) - 100;

                        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("COIN_BALANCEKEY",""+coinBalance);
                        editor.putString("COMMING_STATUSkey", "1");
                        editor.commit();

                        // finish() only marks this screen to close; the quiz updates below still
                        // run in this click.
                        finish();
                        // Count the current question as answered, then end the quiz or move on
                        Quizpager.Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("1");

                        // True only on the last page. Example: page index 4 of 5 questions.
                        if (Quizpager.Questions.size() == Quizpager.mViewPager.getCurrentItem() + 1) {

                            int correct = 0;
                            // Sums each question's final answer; a non-numeric value is logged and
                            // adds nothing. Example: answers 1,1,0,1,1 sum to 4 of 5, so
                            // FailActivity opens.
                            for (int i = 0; i < Quizpager.Questions.size(); i++) {
                                try {
                                    int iAnswers = Integer.parseInt(Quizpager.Questions.get(i).getFinalAnswers());

                                    correct = correct + iAnswers;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (correct == Quizpager.Questions.size()) {


                                // Cancelling stops further countdown callbacks; finishAffinity
                                // then closes this task's activities below, so back does not
                                // return to the quiz.
                                Quizpager.countDo.cancel();

                                Intent iNext = new Intent(HintActivity.this, CupWinnerActivity.class);
                                startActivity(iNext);
                                finishAffinity();


                            } else {

                                Quizpager.countDo.cancel();

                                Intent iNext = new Intent(HintActivity.this, FailActivity.class);
                                startActivity(iNext);
                                finishAffinity();
                            }
                        } else {
                            // Not the last question: the countdown's finish handler is called now
                            // instead of waiting for the timer to run out.
                            Quizpager.countDo.onFinish();
                        }
                    }
                    catch (NumberFormatException e){
                        Toast.makeText(HintActivity.this,"Please Try Again",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }



                }
            }
        });
    }

    /**
     * Each tap releases the last tick's MediaPlayer and creates a new one.
     */
    public void playSound() {
        if (aClick != null) {
            aClick.release();
        }
        // MediaPlayer.create returns a prepared player, so start() can follow at once.
        aClick = MediaPlayer.create(HintActivity.this, R.raw.tick);
        aClick.start();
    }

    /**
     * Goes to Earn Coins activity
     */
    public final Runnable earnCoinsRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // Runs on the main thread one second after a low-balance tap; this screen stays open
            // beneath, so back returns here.
            Intent iEarnCoins = new Intent(HintActivity.this, EarnCoinsActivity.class);
            startActivity(iEarnCoins);
        }
    };
}
