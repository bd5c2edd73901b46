package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import org.junit.Before;
import org.junit.Test;

public class RoundRecyclerActivityTest extends AppTestBase {

    @Before
    public void coins() {
        given("COIN_BALANCEKEY", "500");
    }

    @Test
    public void theFirstTileStoresItsCategoryAndOpensItsRounds() {
        RoundRecyclerActivity grid = start(RoundRecyclerActivity.class);
        assertShownOnPhone(grid, R.id.recyclerview1);
        assertEquals(R.drawable.imagesunlock, tileImage(grid, 0));
        tapTile(grid, 0);
        idle(1000);
        assertEquals("1", prefs().getString("CAT_IDKEY", ""));
        assertEquals("IMAGES", prefs().getString("CAT_NAMEKEY", ""));
        assertEquals("\"Questions About Player Images With Hidden Eyes\"", prefs().getString("CAT_DESCKEY", ""));
        assertEquals("imagesunlock", prefs().getString("CAT_IMAGEKEY", ""));
        assertStarted(ShowRoundActivity.class);
    }

    public static class GridWithoutAds extends RoundRecyclerActivity {
        @Override
        public Resources getResources() {
            return withoutAdUnits(super.getResources());
        }
    }

    @Test
    public void withoutAdsTheTilesOpenTheirRounds() {
        RoundRecyclerActivity grid = start(GridWithoutAds.class);
        tapTile(grid, 0);
        idle(1000);
        assertStarted(ShowRoundActivity.class);
    }

    @Test
    public void aLockedTileOpensNothing() {
        RoundRecyclerActivity grid = start(RoundRecyclerActivity.class);
        assertEquals(R.drawable.worldcuphidden, tileImage(grid, 1));
        tapTile(grid, 1);
        idle(1000);
        assertNull(nextStarted());
        assertEquals("", prefs().getString("CAT_IDKEY", ""));
    }
}
