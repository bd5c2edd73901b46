/*
 * Tests of the home screen. They cover the first start's 500 seed coins, the offline alert, the
 * start, rate-us, share and like buttons, and the daily-coin alarm with its once-a-day dialog.
 * HomeWithoutAds runs the screen with empty ad unit strings, as a build without ads would.
 */
package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.zalvono.receiver.EveryDayCoinReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void theFirstStartSeeds500CoinsAndASecondKeepsTheBalance() {
        start(HomeActivity.class);
        assertEquals(500, balance());
        // A balance already stored is kept: 120 stays 120 on the next start.
        given("COIN_BALANCEKEY", "120");
        start(HomeActivity.class);
        assertEquals(120, balance());
    }

    public static class HomeWithoutAds extends HomeActivity {
        @Override
        public Resources getResources() {
            return withoutAdUnits(super.getResources());
        }
    }

    @Test
    public void withoutAdsTheFirstStartSeedsTheCoinsAndStartOpensTheCategories() {
        HomeActivity home = start(HomeWithoutAds.class);
        assertEquals(500, balance());
        click(home, R.id.buttonStart);
        idle(1000);
        assertStarted(RoundRecyclerActivity.class);
    }

    @Test
    public void offlineTheNetworkAlertShows() {
        // With no active network, MyHelper.isNetworkConnected returns false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(HomeActivity.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Network connection lost", shadowOf(alert).getMessage());
    }

    @Test
    public void startOpensTheCategories() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.buttonStart);
        idle(1000);
        assertStarted(RoundRecyclerActivity.class);
    }

    @Test
    public void rateUsOpensTheStorePageAndShareAppSendsTheLink() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.rate_us);
        // Keeps the rate-us tick's player so the test can check that the share tap releases it
        // (state END).
        MediaPlayer rateUsTick = home.aClick;
        idle(1000);
        Intent storePage = nextStarted();
        assertEquals(Intent.ACTION_VIEW, storePage.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalvono", storePage.getDataString());
        assertEquals("1", prefs().getString("RATEUS_STATUSKEY", ""));

        click(home, R.id.share_app);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rateUsTick).getState());
        idle(1000);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zalvono"));
    }

    @Test
    public void likeOpensThePageWhoseLoadAdds50CoinsOnce() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.fb_like);
        // Two visits: the first comes from the like tap, the second is started afresh. Both finish
        // loading the page, yet the balance is 550 after each, so the like is paid once.
        for (int visit = 0; visit < 2; visit++) {
            WebView page = (visit == 0 ? next(WebViewActivity.class) : start(WebViewActivity.class)).findViewById(R.id.web_view);
            assertEquals("https://www.facebook.com/ExampleApps/", shadowOf(page).getLastLoadedUrl());
            // The test calls onPageFinished itself to mark the page as loaded.
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            assertEquals(550, balance());
        }
    }

    @Test
    public void theDailyCoinAlarmLetsTheNextHomeScreenAdd50CoinsOnce() {
        start(HomeActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first start sets an alarm whose intent targets EveryDayCoinReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(EveryDayCoinReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing it runs EveryDayCoinReceiver. The receiver finds a day has passed since the last
        // daily coins and clears the checked flag, so the next home screen shows the dialog: 500 +
        // 50 = 550.
        alarms().fireAlarm(alarm);
        // Lets the main thread handle what the firing queued, without moving the clock.
        idle(0);
        start(HomeActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You got 50 free coins today", shadowOf(dialog).getMessage());
        assertEquals(550, balance());

        // The same day the alarm fires again, and no dialog or coins follow.
        dialog.dismiss();
        // The clock has not moved, so less than INTERVAL_DAY has passed since the time the
        // receiver just stored, and the flag stays set.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle(0);
        start(HomeActivity.class);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(550, balance());
    }
}
