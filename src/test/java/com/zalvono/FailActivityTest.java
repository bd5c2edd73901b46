/*
 * Tests of the fail screen's two buttons. FailWithoutAds returns resources whose ad unit strings
 * are empty, so the screen runs as a build without ads would. In both cases, try again goes back
 * to the round list.
 */
package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FailActivityTest extends AppTestBase {

    public static class FailWithoutAds extends FailActivity {
        @Override
        public Resources getResources() {
            return withoutAdUnits(super.getResources());
        }
    }

    @Test
    public void withoutAdsTheScoreShowsAndTryAgainOpensTheRounds() {
        FailActivity fail = start(FailWithoutAds.class);
        // level_two carries the score line, whatever the score is.
        assertTrue(((TextView) fail.findViewById(R.id.level_two)).getText().toString().startsWith("You got "));
        click(fail, R.id.button_tryagain);
        assertStarted(ShowRoundActivity.class);
    }

    @Test
    public void moreCoinsAsksToWaitForTheVideoAndTryAgainOpensTheRounds() {
        given("COIN_BALANCEKEY", "500", "CAT_IDKEY", "2");
        FailActivity fail = start(FailActivity.class);
        click(fail, R.id.button_morecoins);
        // With ads on but no video loaded, more coins only shows the wait toast, and the 500
        // balance stays as it was.
        assertEquals(fail.getString(R.string.wait_for_ad_to_load_text), ShadowToast.getTextOfLatestToast());
        assertEquals(500, balance());
        click(fail, R.id.button_tryagain);
        assertStarted(ShowRoundActivity.class);
    }
}
