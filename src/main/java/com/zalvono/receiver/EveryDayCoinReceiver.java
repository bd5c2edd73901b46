package com.zalvono.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvono.MyPreference;

/**
 * Fired by HomeActivity's alarm at once and then daily. Once a day has passed since the last daily
 * coins, the next HomeActivity shows the daily-coin dialog.
 */
public class EveryDayCoinReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyPreference preference = new MyPreference(context);
        if (System.currentTimeMillis() - preference.getLastDailyCoinTime() >= AlarmManager.INTERVAL_DAY) {
            preference.setIsCheckedDailyCoin(false);
            preference.setLastDailyCoinTime();
        }
    }
}
