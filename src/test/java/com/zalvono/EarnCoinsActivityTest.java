/*
 * Tests of the earn-coins screen, each starting from 500 coins. They check that sharing and rating
 * add 50 coins only on the first tap, that a share without its app installed opens the store page
 * and pays nothing, that rewarded videos add their amount, and that the like and buy offers open
 * their own screens. install makes an app look present to the screen, and take plays one offer the
 * way a user would.
 */
package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

public class EarnCoinsActivityTest extends AppTestBase {

    ActivityController<EarnCoinsActivity> earn;

    @Before
    public void open() {
        // The balance lives as a string in MyPrefs, and 500 is the base every assertion counts
        // from. For example, one 50-coin reward gives 550.
        given("COIN_BALANCEKEY", "500");
        earn = Robolectric.buildActivity(EarnCoinsActivity.class).setup();
    }

    /**
     * Registers the package with Robolectric's package manager, so the screen finds the app
     * installed. Without it, a share offer goes to the store page instead.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Taps an offer; what it opens is left, and this screen comes back. */
    Intent take(int offer) {
        click(earn.get(), offer);
        // Lets a second pass on the main thread, so work the tap posts with a delay runs. Pausing
        // and resuming then matches coming back from the opened app. The intent started last is
        // returned, or null if nothing was started.
        idle(1000);
        earn.pause().resume();
        return nextStarted();
    }

    @Test
    public void sharesAndRateUsAdd50CoinsOnceEach() {
        install("com.whatsapp");
        install("com.facebook.katana");
        assertEquals("com.whatsapp", take(R.id.frame_shareWhatsapp).getPackage());
        assertEquals(550, balance());
        assertEquals("com.facebook.katana", take(R.id.frameLayout_facebook).getPackage());
        assertEquals(600, balance());
        assertEquals(Intent.ACTION_VIEW, take(R.id.frame_rateus).getAction());
        assertEquals(650, balance());

        // A second tap on each offer still opens it, but the balance stays at 650, so each reward
        // is paid only once: 500 + 3 × 50.
        take(R.id.frame_shareWhatsapp);
        take(R.id.frameLayout_facebook);
        take(R.id.frame_rateus);
        assertEquals(650, balance());
    }

    @Test
    public void withoutTheAppAShareOpensItsStorePageAndAddsNothing() {
        // Nothing is installed in this test, so the share opens the store page.
        Intent storePage = take(R.id.frame_shareWhatsapp);
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", storePage.getDataString());
        assertEquals(500, balance());
    }

    @Test
    public void eachVideoWatchedAddsItsRewardToTheBalance() throws Exception {
        // Reads the listener from the RewardedVideoAd instance's field named listener, by
        // reflection, so the test can call onRewarded itself as a finished video would.
        Field listener = RewardedVideoAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        RewardedVideoAdListener ads = (RewardedVideoAdListener) listener.get(MobileAds.getRewardedVideoAdInstance(app()));
        RewardItem tenCoins = new RewardItem() {
            public String getType() {
                return "coins";
            }

            public int getAmount() {
                return 10;
            }
        };
        // Two rewards of 10 coins each: 500 + 10 + 10 = 520.
        ads.onRewarded(tenCoins);
        ads.onRewarded(tenCoins);
        assertEquals(520, balance());
    }

    @Test
    public void noVideoLoadsAndLikeAndBuyCoinsOpenTheirScreens() {
        // No video has loaded here, so the tap starts nothing and pays nothing.
        click(earn.get(), R.id.watch_video);
        assertNull(nextStarted());
        assertEquals(500, balance());
        click(earn.get(), R.id.frame_likeus);
        assertStarted(WebViewActivity.class);
        // The like offer passes its page to WebViewActivity through the LINKKey preference.
        assertEquals("https://www.facebook.com/SampleQuizStudio/", prefs().getString("LINKKey", ""));
        click(earn.get(), R.id.frameLayout_buycoins);
        // Buy coins is only started once the second has passed.
        idle(1000);
        assertStarted(BuyCoinsActivity.class);
    }
}
