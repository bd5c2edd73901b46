package com.zalvono;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FailActivityTest extends AppTestBase {

    @Test
    public void moreCoinsAsksToWaitForTheVideoAndTryAgainOpensTheRounds() {
        given("COIN_BALANCEKEY", "500", "CAT_IDKEY", "2");
        FailActivity fail = start(FailActivity.class);
        click(fail, R.id.button_morecoins);
        assertEquals(fail.getString(R.string.wait_for_ad_to_load_text), ShadowToast.getTextOfLatestToast());
        assertEquals(500, balance());
        click(fail, R.id.button_tryagain);
        assertStarted(ShowRoundActivity.class);
    }
}
