/*
 * Shows the result screen after a failed quiz round. It plays the fail sound, sums the
 * per-question results in Quizpager.Questions into a score line, and lists the questions in a
 * five-column grid through FailAdapter. A rewarded video adds its reward to the stored coin
 * balance in "MyPrefs", and an interstitial is shown as soon as it loads when its unit id is set.
 * Retry and back restart ShowRoundActivity in a cleared task; retry and the coins button first
 * cancel Quizpager.countDo if it is set.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvono.adapter.FailAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class FailActivity extends Activity {
    TextView level_two;
    Button btntryagain, btngetcoins;
    RecyclerView recycle;
    FailAdapter failAdapter;
    LinearLayoutManager linearLayoutManager;

    private RewardedVideoAd mRewardedVideoAd;

    MediaPlayer aClick;

    InterstitialAd mInterstitialAd;

    String arr[] = {"0", "1", "1", "0", "1", "0", "1", "1", "1", "0"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fail_layout);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // loading reward ad .....
        loadRewardedVideoAd();

        // Reloads after each close so a later tap can find a fresh ad, and passes each reward to
        // addRewardedCoins.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

                Log.d("quizlog", "reward video loaded");

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

                Log.d("Quizlog", "reloading Video Ad for reuse");
                loadRewardedVideoAd();

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d("quizlog", "onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());

                addRewardedCoins(rewardItem.getAmount());

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

                Log.d("quizlog", "fail to load reward ad with error code :"+i);
            }
        });


        // aClick starts out holding the fail sound; playSound and onPause release it.
        aClick = MediaPlayer.create(this, R.raw.fail);
        aClick.start();
        level_two = (TextView) findViewById(R.id.level_two);

        // The interstitial is set up only when its unit id is configured; the score, the answer
        // grid and both buttons are set up either way.
        if (!TextUtils.isEmpty(getString(R.string.interstitial_full_screen))) {
            // Create the InterstitialAd and set the adUnitId.
            mInterstitialAd = new InterstitialAd(this);
            // Defined in res/values/strings.xml

            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));


            // The SDK serves test ads to requests from the listed test devices.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF").build();

            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // Code to be executed when an ad finishes loading.
                    Log.d("quizlog", "onInterstitialAdLoaded: ");
                    // Called from onAdLoaded, so the interstitial covers the screen as soon as it
                    // arrives.
                    showInterstitial();

                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the interstitial ad is closed.

                }
            });
        }


        // Each getFinalAnswers string must parse as an int. Example: results "1", "0", "1" give
        // marks 2 and the text "You got 2 out of 3".
        int marks = 0;
        for (int count = 0; count < Quizpager.Questions.size(); count++) {


            int num = Integer.parseInt(Quizpager.Questions.get(count).getFinalAnswers());
            marks = marks + num;

        }


        String youscored = "You got " + marks + " out of " + Quizpager.Questions.size();
        level_two.setText(youscored);

        //getting obj of teh button and listview...........
        btntryagain = (Button) findViewById(R.id.button_tryagain);

        recycle = (RecyclerView) findViewById(R.id.recycle);
        btngetcoins = (Button) findViewById(R.id.button_morecoins);
        recycle.setHasFixedSize(true);
        // Five columns, so ten questions fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycle.setLayoutManager(layoutManager);
        failAdapter = new FailAdapter(this, Quizpager.Questions);

        recycle.setAdapter(failAdapter);
        failAdapter.notifyDataSetChanged();

        //TRY AGAIN CODE...........
        btntryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playSound();

                //RESTART CODE............
                if (Quizpager.countDo != null) {
                    Quizpager.countDo.cancel();
                }
                Intent intent = new Intent(FailActivity.this, ShowRoundActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task, this activity included, before the
                // round screen starts; finish also ends this instance.
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });

        btngetcoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();

                if (Quizpager.countDo != null) {
                    Quizpager.countDo.cancel();
                }
                showRewardVideo();

            }
        });

    }

    /**
     * Adds the amount to the stored balance and commits it as a string. The stored value must
     * parse as an integer, since the empty default makes parseInt throw. Example: "40" plus a
     * reward of 10 stores "50".
     */
    private void addRewardedCoins(int amount) {
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        int coinBalance = Integer.parseInt(AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", ""))+amount;
        editor.putString("COIN_BALANCEKEY", "" + coinBalance);
        editor.commit();


    }

    private void playSound() {
        // The player last assigned, the fail sound or an earlier tick, is released first.
        if (aClick != null) {
            aClick.release();
        }
        aClick = MediaPlayer.create(this, R.raw.tick);
        aClick.start();
    }


    private void loadRewardedVideoAd() {

        // The test-device entry makes that device receive test ads.
        mRewardedVideoAd.loadAd(getString(R.string.ad_unit_id),
                new AdRequest.Builder().addTestDevice("AC71AE031BFD481D7F24F6A6B29D4D2F").build());
    }

    /**
     * If no ad is ready, starts a new load and asks the user to wait; a later tap shows the ad
     * once it has loaded.
     */
    private void showRewardVideo() {

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
            Toast.makeText(this, getString(R.string.wait_for_ad_to_load_text), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; the round screen then starts in a cleared
        // task.
        super.onBackPressed();
        Intent intent = new Intent(FailActivity.this, ShowRoundActivity.class);
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));


    }

    @Override
    protected void onResume() {
        super.onResume();

        mRewardedVideoAd.resume(this);

    }


    @Override
    protected void onPause() {
        super.onPause();

        // Stops any sound when the screen leaves the foreground.
        if (aClick != null) {
            aClick.release();
        }
        mRewardedVideoAd.pause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRewardedVideoAd.destroy(this);
    }

    private void showInterstitial() {
        // Checked because the ad may not have loaded yet when this runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
