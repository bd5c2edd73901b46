package com.zalvono;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The daily quiz's state in the QUIZ_PREF file: whether it can be played now, when it unlocks and
 * the id of the last question shown.
 */
public class DailyQuizPref {
    private static final String PLAYABLE = "daily_quiz_playable";
    private static final String LAST_QUIZ_ID = "daily_quiz_last_id";

    private SharedPreferences sp;

    public DailyQuizPref(Context context) {
        sp = context.getSharedPreferences(AppsContants.QUIZ_PREF, Context.MODE_PRIVATE);
    }

    // Playable until the first daily quiz locks it.
    public boolean isDailyQuizPlayable() {
        return sp.getBoolean(PLAYABLE, true);
    }

    public void setDailyQuizAsPlayable(boolean playable) {
        sp.edit().putBoolean(PLAYABLE, playable).commit();
    }

    public long getQuizUnlockTime() {
        return sp.getLong(AppsContants.DAILy_QUIZ_NEXT_TIME, 0);
    }

    public void setQuizUnlockTime(long unlockTime) {
        sp.edit().putLong(AppsContants.DAILy_QUIZ_NEXT_TIME, unlockTime).commit();
    }

    public int getLastQuizId() {
        return sp.getInt(LAST_QUIZ_ID, 0);
    }

    public void setLastQuizId(int lastQuizId) {
        sp.edit().putInt(LAST_QUIZ_ID, lastQuizId).commit();
    }
}
