package com.zalvono.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvono.DailyQuizPref;

/**
 * Fired by the alarm that MyHelper.startDailyQuizAlarm sets: the daily quiz can be played again.
 */
public class DailyQuizUnlockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new DailyQuizPref(context).setDailyQuizAsPlayable(true);
    }
}
