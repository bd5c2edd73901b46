/*
 * Wraps the private MyPrefs store for the coin balance, the daily coin time and check flag, and
 * the app language. Each setter commits synchronously, so a read right after it sees the new
 * value.
 */
package com.zalvono;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
    private static final String LAST_DAILY_COIN_TIME = "LAST_DAILY_COIN_TIME";
    private static final String IS_CHECKED_DAILY_COIN = "IS_CHECKED_DAILY_COIN";
    private static final String KEY_app_lang = "app_lang";

    private Context context;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public MyPreference(Context context){
        this.context = context;
        sp = context.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        editor = sp.edit();
    }
    public long getLastDailyCoinTime(){
        // 0 means no daily coin time has been recorded yet.
        return sp.getLong(LAST_DAILY_COIN_TIME,0);
    }

    public void setLastDailyCoinTime(){
        editor.putLong(LAST_DAILY_COIN_TIME,System.currentTimeMillis()).commit();
    }

    public int getCoinBalance(){
        // No balance stored yet, as on a fresh install, counts as 0.
        String str = sp.getString("COIN_BALANCEKEY","0");
        return Integer.parseInt(str);
    }

    public void setCoinBalance(int amount){
        // Stored as a decimal string, the same format the screens parse from COIN_BALANCEKEY.
        editor.putString("COIN_BALANCEKEY",""+amount).commit();
    }

    public boolean isCheckedDailyCoin(){
        // A missing flag reads as true, so a fresh install counts as already checked.
        return sp.getBoolean(IS_CHECKED_DAILY_COIN,true);
    }

    public void setIsCheckedDailyCoin(boolean isChecked) {editor.putBoolean(IS_CHECKED_DAILY_COIN,isChecked).commit();}


    public String getAppLanguage(){
        // Falls back to "en" when no language has been saved.
        return sp.getString(KEY_app_lang, "en");
    }

    public void setAppLanguage(String language) {
        editor.putString(KEY_app_lang,language).commit();
    }



}
