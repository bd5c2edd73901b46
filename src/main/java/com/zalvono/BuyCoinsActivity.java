/*
 * Lists the coin packs under labels built from COIN_PACKS and buys the tapped one through
 * CoinStore, using the product id "coins_" plus the pack size. When a purchase succeeds, the pack
 * is added to the balance held by MyPreference, and the new total is written back and shown.
 * onResume sets the shared AppsContants.sharedpreferences field and refreshes the shown balance
 * from the MyPrefs file. Because it runs after onCreate, coinBalance is already bound when it
 * does.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvono.billing.CoinStore;

/**
 * Coin shop: the balance and the coin packs. A tap asks the store for the pack, and only a paid
 * purchase adds its coins to the balance.
 */
public class BuyCoinsActivity extends Activity {

    /**
     * Pack sizes in list order. A tapped row's position is its index here, so this order fixes
     * both the label and the product id bought.
     */
    static final int[] COIN_PACKS = {500, 1500, 5000};

    TextView coinBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coins);
        coinBalance = (TextView) findViewById(R.id.coin_balance);

        String[] packNames = new String[COIN_PACKS.length];
        for (int i = 0; i < COIN_PACKS.length; i++) {
            // The count comes first and the string resource is appended, as in 500 followed by the
            // coins text.
            packNames[i] = COIN_PACKS[i] + getString(R.string.coins);
        }
        ListView coinPacks = (ListView) findViewById(R.id.coin_packs);
        coinPacks.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, packNames));
        coinPacks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes COIN_PACKS directly, because packNames was built in the same
                // order.
                buy(COIN_PACKS[position]);
            }
        });
    }

    /**
     * A failed purchase shows a toast and returns before the balance is read or written. A paid
     * one adds to the stored balance: 500 plus a 1500 pack stores and shows 2000.
     */
    void buy(int coins) {
        if (!CoinStore.purchase("coins_" + coins)) {
            Toast.makeText(this, "The purchase did not go through", Toast.LENGTH_SHORT).show();
            return;
        }
        MyPreference preference = new MyPreference(this);
        int balance = preference.getCoinBalance() + coins;
        preference.setCoinBalance(balance);
        coinBalance.setText("" + balance);
        Toast.makeText(this, coins + getString(R.string.coins) + " added", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Shows the stored string as it is, which is empty when no balance has been saved yet.
        coinBalance.setText(AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", ""));
    }
}
