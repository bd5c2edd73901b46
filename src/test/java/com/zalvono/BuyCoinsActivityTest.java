/*
 * Reaches the shop through the home screen's Get Coins button and buys packs while the test
 * switches CoinStore's paid flag. The after-hook sets the flag back to unpaid for the tests that
 * follow. The expected balances are read from the MyPrefs file through balance().
 */
package com.zalvono;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zalvono.billing.CoinStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BuyCoinsActivityTest extends AppTestBase {

    @After
    public void unpaid() {
        CoinStore.setPaid(false);
    }

    /**
     * Clicks a row the way the list would, with the adapter's view for that row and the pack's
     * index as both position and id.
     */
    static void buy(BuyCoinsActivity shop, int pack) {
        ListView packs = shop.findViewById(R.id.coin_packs);
        packs.performItemClick(packs.getAdapter().getView(pack, null, packs), pack, pack);
    }

    @Test
    public void fromHomeTheShopAddsAPackOnlyWhenItIsPaid() {
        click(start(HomeActivity.class), R.id.buttonGetCoins);
        idle(1000);
        BuyCoinsActivity shop = next(BuyCoinsActivity.class);
        TextView shownBalance = shop.findViewById(R.id.coin_balance);
        assertEquals("500", shownBalance.getText().toString());

        // Pack 0 is unpaid, so only the toast appears and the stored balance stays 500.
        buy(shop, 0);
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
        assertEquals(500, balance());

        CoinStore.setPaid(true);
        // Pack 1 is 1500 coins, so the paid purchase moves the balance from 500 to 2000.
        buy(shop, 1);
        assertEquals(2000, balance());
        assertEquals("2000", shownBalance.getText().toString());
    }
}
