/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid to
 * every purchase; only a test's own call to setPaid makes it answer paid.
 */
package com.zalvono.billing;

public final class CoinStore {
    private static boolean paid;

    private CoinStore() {
    }

    /** Asks the store to buy the pack of this product id; true when it was paid for. */
    public static boolean purchase(String productId) {
        return paid;
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        CoinStore.paid = paid;
    }
}
