package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShowRoundActivityTest extends AppTestBase {

    @Test
    public void roundOneOpensTheRoundStart() {
        given("COIN_BALANCEKEY", "500", "CAT_IDKEY", "2", "CAT_NAMEKEY", "WORLD CUP");
        ShowRoundActivity rounds = start(ShowRoundActivity.class);
        assertEquals("23", prefs().getString("LAST_ROUNDKey", ""));
        assertEquals(View.GONE, lock(rounds, 0));
        tapRound(rounds, 0);
        idle(1000);
        assertEquals("14", prefs().getString("ROUNDKEY", ""));
        assertEquals("Round 1", prefs().getString("ROUNDNAMEKEY", ""));
        assertStarted(StartupActivity.class);
    }

    @Test
    public void aLockedRoundShowsItsToastAndOpensNothing() {
        given("COIN_BALANCEKEY", "500", "CAT_IDKEY", "2");
        ShowRoundActivity rounds = start(ShowRoundActivity.class);
        assertEquals(View.VISIBLE, lock(rounds, 1));
        tapRound(rounds, 1);
        idle(1000);
        assertEquals("You have to complete previous roound", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void underTwentyCoinsEarnCoinsOpens() {
        given("COIN_BALANCEKEY", "19", "CAT_IDKEY", "2");
        tapRound(start(ShowRoundActivity.class), 0);
        assertStarted(EarnCoinsActivity.class);
    }

    @Test
    public void aCategoryWithNoRoundsShowsAnEmptyList() {
        given("COIN_BALANCEKEY", "500", "CAT_IDKEY", "8", "CAT_NAMEKEY", "EVERYTHING");
        ShowRoundActivity rounds = start(ShowRoundActivity.class);
        assertEquals(0, ((RecyclerView) rounds.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
