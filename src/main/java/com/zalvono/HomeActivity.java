/*
 * Main menu screen. It loads an optional footer banner, gives a 500-coin balance on first run and
 * wires five buttons. It also warns when offline, schedules a daily broadcast and may show the
 * daily coin dialog. Four buttons play a tick and post one of the Runnable fields to a new Handler
 * one second later, so the sound starts before the next screen. The like button saves a link to
 * preferences and opens the web screen at once. onResume reloads the rate and share flags, which
 * rateUsRunnable depends on.
 */
package com.zalvono;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zalvono.receiver.EveryDayCoinReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Date;

public class HomeActivity extends Activity {

    Button btn_startGame,btn_buyCoins,btn_RateUs, btn_fbLike, btn_shareApp;
    Handler mHandler;
    MediaPlayer aClick;
    /**
     * Refreshed from MyPrefs in onResume; rateUsRunnable reads rateusStatus.
     */
    String likestatus,whatsappstatus,facebookstatus,rateusStatus,facebook_status;
    private AdView mAdView;
    int updateBalnce;
    String coinBalance = "";
    String whatsapp_current_time = "";
    String whatsapp_status = "";
    String facebook_current_time;
    Date userDob = new Date();
    Date today = new Date();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The banner is loaded only when its ad unit string is set. The buttons, the starting
        // balance, the network alert and the daily alarm below are set up either way.
        if (!TextUtils.isEmpty(getString(R.string.banner_home_footer))) {
            // The banner view is looked up only inside this branch, so mAdView stays null when the
            // ad unit string is empty.
            mAdView = (AdView) findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Every callback does nothing beyond the base class, so load results and clicks change
            // no state here.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });

            mAdView.loadAd(adRequest);
        }

        btn_startGame       = (Button) findViewById(R.id.buttonStart);
        btn_buyCoins        = (Button) findViewById(R.id.buttonGetCoins);
        btn_RateUs          = (Button) findViewById(R.id.rate_us);
        btn_fbLike          = (Button) findViewById(R.id.fb_like);
        btn_shareApp        = (Button) findViewById(R.id.share_app);

        // Shared Preferences
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // Get the balance and share states from preferences
        coinBalance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        whatsapp_current_time = AppsContants.sharedpreferences.getString(" WHATSAPP_current_timeKEY", "");
        facebook_current_time = AppsContants.sharedpreferences.getString("FACEBOOK_current_timeKEY", "");
        whatsapp_status = AppsContants.sharedpreferences.getString("WHATSAPP_STATUSKEY", "");
        facebook_status = AppsContants.sharedpreferences.getString("FACEBOOK_STATUSKey", "");

        // An empty string means no balance was ever stored, so only a first launch gets 500 coins.
        // Later launches keep the stored value, even "0".
        if(coinBalance.equals("")){

            // Writing data to SharedPreferences
            AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
            editor.putString("COIN_BALANCEKEY", "500");
            editor.commit();
        }

        // Play Button Action
        btn_startGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();

                // Handler
                mHandler = new Handler();
                // The one-second delay lets the tick play before the round list opens.
                mHandler.postDelayed(startGameRunnable, 1000);
            }
        });

       /* Buy Coins Button Action */

        btn_buyCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                mHandler = new Handler();
                mHandler.postDelayed(buyCoinsRunnable, 1000);

            }
        });

        /* Rate Us Button Action */

        btn_RateUs.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                playSound();
                mHandler = new Handler();
                mHandler.postDelayed(rateUsRunnable, 1000);
            }
        });

       /* Facebook Like Button Action */

        btn_fbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // commit() writes synchronously, so the link is stored before WebViewActivity
                // starts; no tick plays for this button.
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("LINKKey", "https://www.facebook.com/ExampleApps/");
                editor.commit();


                Intent iWebview = new Intent(HomeActivity.this, WebViewActivity.class);
                startActivity(iWebview);
            }
        });

        /* Share App Button Action */

        btn_shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                mHandler = new Handler();
                mHandler.postDelayed(shareAppRunnable, 1000);

            }
        });

        // Being offline at launch only shows a dismissible notice; the menu stays usable, and
        // startGameRunnable checks again at tap time.
        if (!MyHelper.isNetworkConnected(this)) {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle(getString(R.string.app_name));
            alert.setMessage(getString(R.string.network_lost));
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_text),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alert.show();
        }


        //Alarm Manager for Daily Coins
        Intent intent = new Intent(this, EveryDayCoinReceiver.class);
        // Request code 0 with no flags returns the same PendingIntent on every launch.
        // AlarmManager cancels an existing alarm for it before setting the new one, so each
        // onCreate reschedules instead of stacking alarms. The first run is due now, then roughly
        // daily, waking the device.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        MyPreference preference = new MyPreference(this);
        // The flag reads true when never stored, so the dialog shows only after it has been stored
        // as false. It is set back to true right after showing, so it appears once per reset.
        if(!preference.isCheckedDailyCoin()){
            MyHelper.dailyCoinDialog(HomeActivity.this);
            preference.setIsCheckedDailyCoin(true);
        }
    }

    public void playSound(){
        // The last tick's player is released before a new one is made.
        if (aClick != null) {
            aClick.release();
        }
        aClick = MediaPlayer.create(HomeActivity.this, R.raw.tick);
        aClick.start();
    }

    public final Runnable startGameRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {

            // Generate an intent to open the game on a new screen
            if (MyHelper.isNetworkConnected(HomeActivity.this)) {

                Intent iStartGame = new Intent(HomeActivity.this, RoundRecyclerActivity.class);
                startActivity(iStartGame);

            } else {
                AlertDialog alert = new AlertDialog.Builder(HomeActivity.this).create();
                alert.setTitle(HomeActivity.this.getString(R.string.app_name));
                alert.setMessage(getString(R.string.network_lost));
                alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alert.show();
            }
        }
    };

    /* Buy Coins Code */
    public final Runnable buyCoinsRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // CLEAR_TOP reuses an existing BuyCoinsActivity in the task by removing the screens
            // above it, rather than stacking a second copy.
            Intent iBuyCoins = new Intent(HomeActivity.this, BuyCoinsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(iBuyCoins);
        }
    };



    /* Rate US Code */
    public final Runnable rateUsRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // rateusStatus is non-null here because onResume runs before the button can be tapped.
            // The flag is written only on the first rating, but the store page opens every time.
            if(rateusStatus.equals("")){

                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("RATEUS_STATUSKEY", "1");
                editor.commit();
            }

            // Opens the app's store page by package id through a plain view intent.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.zalvono"));
            startActivity(browserIntent);


        }
    };



    /* Share App Code */

    public final Runnable shareAppRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {

            // ACTION_SEND with text/plain lets the system offer any app that accepts shared text.
            // The message is the game description string followed by the store link.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.very_interesting_game) + ".\nhttps://play.google.com/store/apps/details?id=com.zalvono");
            startActivity(sendIntent);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

            /*Read Data from SharedPreferences*/

        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Runs after onCreate and on each return from another screen, so a rating recorded by
        // rateUsRunnable is seen on the next tap.
        likestatus = AppsContants.sharedpreferences.getString("LIKE_STATUSKEY", "");
        whatsappstatus = AppsContants.sharedpreferences.getString("WHATSAPP_STATUSKEY", "");
        facebookstatus= AppsContants.sharedpreferences.getString("FACEBOOK_STATUSKey", "");
        rateusStatus=AppsContants.sharedpreferences.getString("RATEUS_STATUSKEY", "");
    }

}
