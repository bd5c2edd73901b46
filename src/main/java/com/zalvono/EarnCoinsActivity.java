/*
 * Lets the user earn coins by watching a rewarded video ad, rating the app in the store, sharing a
 * store link to two messaging apps, or opening a like page or a buy-coins screen. The balance and
 * one-time bonus flags are strings in the "MyPrefs" shared preferences, and onResume reloads them
 * into fields. The two share runnables parse the loaded balance field, add 50 and write it back,
 * so onResume must have run before any tap. Every button except the like page plays a tick and
 * posts its runnable one second later, so the action follows the sound. A video reward goes
 * through addCoins, which raises both the on-screen count and the stored balance.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Calendar;

public class EarnCoinsActivity extends Activity {

    private static final String GAME_OVER_KEY = "IS_GAME_OVER";
    private static final String GAME_PAUSE_KEY = "IS_GAME_PAUSED";
    private static final String COIN_COUNT_KEY = "COIN_COUNT";
    private static final String TIME_REMAINING_KEY = "TIME_REMAINING";
    private static final int GAME_OVER_REWARD = 1;
    private static final long COUNTER_TIME = 10;
    ImageView coins_addimage,getCoinsimage;
    FrameLayout frame_likeus, frame_shareWhatsapp,frameLayout_facebook,frame_rateus,frameLayout_buycoins;
    TextView coinBalance;
    /**
     * Scratch value holding the balance after a 50-coin bonus, set just before it is saved back as
     * a string.
     */
    int updateBalnce;
    Calendar calendar;
    MediaPlayer aClick;
    /**
     * Replaced on every tap; each Handler exists only to post one delayed runnable.
     */
    Handler mHandler;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Sum of the video rewards shown in this screen's label, kept apart from the stored balance.
     */
    private int mCoinCount;
    private long mTimeRemaining;

    private FrameLayout mShowVideoButton;
    private TextView mCoinCountText;
    private Button mRetryButton;
    private CountDownTimer mCountDownTimer;

    /**
     * Ends this screen when run; the back tap posts it after the tick sound starts.
     */
    public final Runnable gobackRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {

            finish();
        }
    };
    /**
     * Starts the buy-coins screen without flags, so this screen stays beneath it and back returns
     * here.
     */
    public final Runnable buyCoinsRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {

            startActivity(new Intent(EarnCoinsActivity.this, BuyCoinsActivity.class));

        }
    };

    /**
     * Stored balance as text, loaded in onResume and rewritten by addCoins. The share runnables
     * parse it directly, so it must hold an integer string by then; an empty value, which is the
     * preferences default when nothing was saved, makes parseInt throw.
     */
    String coin_balance = "";

    /**
     * If getPackageInfo finds the package, grants 50 coins once, guarded by the flag loaded in
     * onResume, and sends a plain-text share with the store link to that package. If it throws,
     * the store page for that package opens instead and no coins are granted.
     */
    public final Runnable facebookRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            PackageManager pm = getPackageManager();
            try {
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());

                // Throws NameNotFoundException when Facebook is not installed
                pm.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
                // Example: balance "120" with an empty flag gives updateBalnce 170, so "170" and
                // flag "1" are committed, and later resumes load "1" and skip the bonus.
                if (facebookstatus.equals("")) {

                    updateBalnce = Integer.parseInt(coin_balance) + 50;
                    AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("COIN_BALANCEKEY", "" + updateBalnce);
                    editor.putString("FACEBOOK_STATUSKey", "1");
                    // commit writes before the share starts; the coin_balance field and the label
                    // catch up only when onResume runs again.
                    editor.commit();
                }

                Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
                facebookIntent.setType("text/plain");

                // setPackage limits the share to that single package; the bonus is already saved
                // even if the user then cancels the share.
                facebookIntent.setPackage("com.facebook.katana");


                facebookIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Soccer Quiz 2018" + "\n" + "https://play.google.com/store/apps/details?id=com.soccerquizzz");
                startActivity(facebookIntent);



            } catch (PackageManager.NameNotFoundException e) {
                // Package not installed: a view intent opens its store page and nothing is
                // written.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
                startActivity(i);
            }
        }
    };

    /**
     * Grants 50 coins once per the rate flag, then always opens the app's store page. Unlike the
     * share runnables it rereads the balance from preferences instead of using the coin_balance
     * field, but it still needs an integer string there.
     */
    public final Runnable rateUsRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {

            if (rateusStatus.equals("")) {
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                        Context.MODE_PRIVATE);
                coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
                // Example: stored "80" becomes 130, saved as "130" together with the flag "1".
                updateBalnce = Integer.parseInt(coin_balance) + 50;
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("COIN_BALANCEKEY", "" + updateBalnce);
                editor.putString("RATEUS_STATUSKEY", "1");
                editor.commit();
            }


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.soccerquizzz"));
            startActivity(intent);
        }
    };
    /**
     * Bonus flags: empty means the bonus was not yet given, "1" means it was. onResume reloads all
     * four; likestatus is loaded but not checked in this class.
     */
    String likestatus = "";
    String whatsappstatus = "";
    String facebookstatus="";
    String rateusStatus="";
    /**
     * Same flow as facebookRunnable for a different package, except the title goes in
     * EXTRA_SUBJECT and only the link in EXTRA_TEXT.
     */
    public final Runnable whatsappRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            PackageManager pm = getPackageManager();
            try {
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());

                // Throws NameNotFoundException when WhatsApp is not installed
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                if (whatsappstatus.equals("")) {

                    updateBalnce = Integer.parseInt(coin_balance) + 50;
                    AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("COIN_BALANCEKEY", "" + updateBalnce);
                    editor.putString("WHATSAPP_STATUSKEY", "1");
                    editor.commit();
                }

                Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");

                whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Soccer Quiz 2018");
                whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.soccerquizzz");
                startActivity(whatsappIntent);



            } catch (PackageManager.NameNotFoundException e) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                startActivity(i);
            }
        }
    };
    public final Runnable addcoinsRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {

            coins_addimage.setVisibility(View.GONE);
        }
    };

    /**
     * Finds the views, starts the Mobile Ads SDK, requests a rewarded video and wires each button.
     * The balance label is not filled here; onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.earn_coins);
        super.onCreate(savedInstanceState);
        coins_addimage = (ImageView) findViewById(R.id.coins_addimage);
        getCoinsimage=(ImageView)findViewById(R.id.getcoins);
        frame_likeus = (FrameLayout) findViewById(R.id.frame_likeus);
        frameLayout_facebook=(FrameLayout)findViewById(R.id.frameLayout_facebook);
        frame_rateus=(FrameLayout)findViewById(R.id.frame_rateus);
        frame_shareWhatsapp = (FrameLayout) findViewById(R.id.frame_shareWhatsapp);
        ImageView btngoback = (ImageView) findViewById(R.id.back);
        frameLayout_buycoins=(FrameLayout)findViewById(R.id.frameLayout_buycoins);


        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // The rewarded ad instance is taken after initialize, and loadAd uses the unit id from
        // resources.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // Load the ad.
        mRewardedVideoAd.loadAd(getString(R.string.ad_unit_id),
                new AdRequest.Builder().build());

        mRetryButton = findViewById(R.id.retry_button);
        mRetryButton.setVisibility(View.GONE);
        mShowVideoButton = findViewById(R.id.watch_video);
        mShowVideoButton.setVisibility(View.VISIBLE);
        mCoinCountText = findViewById(R.id.coin_count_text);

        // This shows the ad only if isLoaded is already true at this point; otherwise it just
        // leaves the button visible.
        showRewardedVideo(mShowVideoButton);

        // Only onRewarded acts, passing the reward amount to addCoins; the other callbacks are
        // empty.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // Ad opened.
            }

            @Override
            public void onRewardedVideoStarted() {
                // Video started.
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }


            @Override
            public void onRewarded(RewardItem rewardItem) {
                addCoins(rewardItem.getAmount());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Ad left application.
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Ad failed to load.
            }
        });

        // On a fresh start the label is set to "Coins: 0" and another ad request is made. When
        // state is restored, mCoinCount keeps its default of 0 and the label is not set here.
        if (savedInstanceState == null) {
            mCoinCount = 0;
            mCoinCountText.setText("Coins: " + mCoinCount);

            mRewardedVideoAd.loadAd(getString(R.string.ad_unit_id),
                    new AdRequest.Builder().build());
        }


        btngoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                playSound();

                // The Handler is built on the main thread, so the runnable runs there after 1000
                // ms.
                mHandler = new Handler();
                mHandler.postDelayed(gobackRunnable, 1000);

            }
        });


        frameLayout_buycoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //this is for sound effect
                playSound();

                mHandler = new Handler();
                mHandler.postDelayed(buyCoinsRunnable, 1000);

            }
        });


        frame_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //this is for sound effect
                playSound();

                mHandler = new Handler();
                mHandler.postDelayed(rateUsRunnable, 1000);

            }
        });

        // Unlike the other buttons this plays no sound and acts at once. It saves a page address
        // under "LINKKey", then opens WebViewActivity. It needs AppsContants.sharedpreferences to
        // be set, which onResume does before any tap can arrive. No bonus is granted here.
        frame_likeus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("LINKKey", "https://www.facebook.com/SampleQuizStudio/");
                editor.commit();

                Intent intent = new Intent(EarnCoinsActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });

        frame_shareWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //this is for sound effect
                playSound();

                mHandler = new Handler();
                mHandler.postDelayed(whatsappRunnable, 1000);

            }
        });


        frameLayout_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //this is for sound effect
                playSound();

                mHandler = new Handler();
                mHandler.postDelayed(facebookRunnable, 1000);
            }
        });


    }


    /**
     * Pause, resume and destroy are forwarded to the rewarded ad so it follows this screen's
     * lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        mRewardedVideoAd.pause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRewardedVideoAd.destroy(this);
    }
    /**
     * Runs on every return to the screen, so the label and flags reflect writes made by the
     * runnables and addCoins while another activity was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRewardedVideoAd.isLoaded()) {
            mShowVideoButton.setVisibility(View.VISIBLE);
        }
        mRewardedVideoAd.resume(this);
        // Looked up here rather than in onCreate, so the lookup repeats on each resume.
        coinBalance = (TextView) this.findViewById(R.id.coin_balance);

        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        likestatus = AppsContants.sharedpreferences.getString("LIKE_STATUSKEY", "");
        whatsappstatus = AppsContants.sharedpreferences.getString("WHATSAPP_STATUSKEY", "");
        facebookstatus = AppsContants.sharedpreferences.getString("FACEBOOK_STATUSKey", "");
        rateusStatus = AppsContants.sharedpreferences.getString("RATEUS_STATUSKEY", "");
        // Shows the raw stored string, which is empty if no balance was ever saved.
        coinBalance.setText(coin_balance);
    }

    /**
     * Adds a video reward to the stored balance. With 100 stored and a reward of 10, the label
     * shows "Coins: 10" and 110 is saved; a second reward of 10 shows "Coins: 20" and saves 120.
     */
    private void addCoins(int coins) {
        mCoinCount += coins;
        mCoinCountText.setText("Coins: " + mCoinCount);
        // mCoinCount counts only the video rewards. The reward is added to the stored balance as
        // it is now, which must parse as an integer.
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        coin_balance = "" + (Integer.parseInt(AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "")) + coins);
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("COIN_BALANCEKEY", coin_balance);
        editor.commit();
    }

    /**
     * Takes a View so it can serve as a click handler; the argument is not read.
     */
    public void showRewardedVideo(View view) {
        mShowVideoButton.setVisibility(View.VISIBLE);
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Releases the player in aClick, then creates a new one and keeps it there.
     */
    public void playSound() {
        // Releasing first keeps at most one player alive across repeated taps.
        if (aClick != null) {
            aClick.release();
        }
        aClick = MediaPlayer.create(this, R.raw.tick);
        aClick.start();
    }
    /**
     * Same release-then-create cycle as playSound, but with the coins sound. Because it shares
     * aClick, starting either sound releases the other.
     */
    public void addcoinsound() {
        if (aClick != null) {
            aClick.release();
        }
        aClick = MediaPlayer.create(this, R.raw.coins);
        aClick.start();
    }
}
