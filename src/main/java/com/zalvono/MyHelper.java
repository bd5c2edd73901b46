package com.zalvono;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvono.receiver.DailyQuizUnlockReceiver;

import java.util.Calendar;

/**
 * Helpers shared by the screens: network state, the tick sound, the daily coins and the daily
 * quiz's unlock alarm.
 */
public class MyHelper {

    // The same as the app's other one-off rewards.
    public static final int DAILY_COINS = 50;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void playSound(Context context) {
        MediaPlayer aClick = MediaPlayer.create(context, R.raw.tick);
        aClick.start();
    }

    /**
     * Adds the daily coins to the balance and says so.
     */
    public static void dailyCoinDialog(Activity activity) {
        MyPreference preference = new MyPreference(activity);
        preference.setCoinBalance(preference.getCoinBalance() + DAILY_COINS);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.daily_coins, DAILY_COINS))
                .setPositiveButton(R.string.ok_text, null)
                .show();
    }

    /**
     * The start of the next day, in local time.
     */
    public static long getNextDateInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * From triggerAtMillis on, every intervalMillis, DailyQuizUnlockReceiver makes the daily quiz
     * playable again. The same PendingIntent each time, so a new alarm replaces the old one.
     */
    public static void startDailyQuizAlarm(Context context, long triggerAtMillis, long intervalMillis) {
        Intent intent = new Intent(context, DailyQuizUnlockReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent);
    }
}
