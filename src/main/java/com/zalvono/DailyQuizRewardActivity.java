/*
 * Shows the result of a finished daily quiz. It sums the final answers held in
 * DailyQuizpager.listOfQuestions, multiplies the total by the reward multiplier, shows it, and
 * adds it to the stored coin balance. A zero total switches the screen to the losing look. An
 * interstitial ad is loaded when its unit id is set and is shown by showInterstitialAd when the
 * user leaves by the next-level button or by back. Both exits open RoundRecyclerActivity.
 */
package com.zalvono;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DailyQuizRewardActivity extends Activity {


    ImageView miv_rewardImage, miv_congratsImage;
    RelativeLayout mrl_main_bg;
    Button btnnextlevel;
    Button shareresult;
    MediaPlayer aClick;
    /**
     * rightQuiz starts at zero and collects the parsed final answers. rewardedCoins is that sum
     * times the multiplier: with answers "1", "0", "1" and a multiplier of 10, rightQuiz is 2 and
     * rewardedCoins is 20.
     */
    int rightQuiz = 0, rewardedCoins;


    TextView mtv_reward;
    String coinBalance;

    InterstitialAd mInterstitialAd;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_daily_quiz_reward);
        // The win sound plays as soon as the screen is created, even when the reward turns out to
        // be zero; onPause releases this player.
        aClick = MediaPlayer.create(this, R.raw.win);
        aClick.start();

        // The ad is set up only when its unit id is set; the reward is shown and paid either way.
        if (!TextUtils.isEmpty(getString(R.string.interstitial_full_screen))) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);
        }
        mtv_reward = findViewById(R.id.xtv_reward);


        // Each question's getFinalAnswers is parsed as a whole number and added, so a question
        // adds whatever number it holds, not just one.
        for (int i = 0; i < DailyQuizpager.listOfQuestions.size(); i++) {
            rightQuiz += Integer.parseInt(DailyQuizpager.listOfQuestions.get(i).getFinalAnswers());
        }
        rewardedCoins = rightQuiz * AppsContants.DAILY_QUIZ_REWARD_MULITIPLIER;
        mtv_reward.setText(getString(R.string.you_win) + " + " + rewardedCoins);



        // The preferences are kept in the static AppsContants field, so other code reading that
        // field uses this same "MyPrefs" file.
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The balance is stored as a string under COIN_BALANCEKEY, so it is parsed, increased and
        // written back as text. A screen recreated from saved state has paid already.
        if (savedInstanceState == null) {
            coinBalance=AppsContants.sharedpreferences.getString("COIN_BALANCEKEY","");
            int currentCoins = Integer.parseInt(coinBalance);
            // With a stored "40" and a reward of 20, the value written back is "60". commit writes
            // synchronously before the screen goes on.
            currentCoins = currentCoins+rewardedCoins;
            //noinspection ApplySharedPref
            AppsContants.sharedpreferences.edit().putString("COIN_BALANCEKEY", currentCoins+"").commit();
        }



        shareresult = (Button) findViewById(R.id.shareresult);
        shareresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Soccer Quiz");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_hurry) + " " + rewardedCoins + getString(R.string.coins) + ".\n" + getString(R.string.very_interesting_game) + ".\n" + "https://play.google.com/store/apps/details?id=com.soccerquizzz");

                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });


        btnnextlevel = (Button) findViewById(R.id.nextlevel);
        btnnextlevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // FLAG_ACTIVITY_CLEAR_TOP drops activities that sit above an existing
                // RoundRecyclerActivity, so the user returns to that instance.
                Intent nextlevel = new Intent(DailyQuizRewardActivity.this, RoundRecyclerActivity.class);
                nextlevel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextlevel);
                // The ad is requested after the next screen is started, so if it has loaded it
                // appears on top of that screen.
                showInterstitialAd();

            }
        });

        mrl_main_bg = findViewById(R.id.xrl_reward_container);
        miv_congratsImage = findViewById(R.id.imageView9);
        miv_rewardImage = findViewById(R.id.trophy);


        //if user lose the round
        if (rewardedCoins==0){

            // These lines replace the win look set above: fail background, hidden congrats image,
            // lose face, and "you got" text in place of "you win".
            mrl_main_bg.setBackground(getResources().getDrawable(R.drawable.fail_back));
            miv_congratsImage.setVisibility(View.INVISIBLE);
            miv_rewardImage.setImageResource(R.drawable.loseface);
            mtv_reward.setText(getString(R.string.you_got) + " " + rewardedCoins);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; the ad, if ready, and the round list are
        // then opened on top.
        super.onBackPressed();
        showInterstitialAd();
        Intent intent = new Intent(this, RoundRecyclerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the win-sound player created in onCreate.
        aClick.release();

    }
    /**
     * Shows the ad only if one is set up and has finished loading; otherwise does nothing.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
