/*
 * Holds the bundled-asset base path and the server endpoint. urlPath ends in "?", so appending an
 * action fragment such as actionshow_round gives the full request query.
 */
package com.zalvono;

public class HttpUrlPath {

    public static String localAssetPath = "file:///android_asset/game_data/";
    public static String urlPath = "http://quizserver.example/zalvono/process.php?";


    public static String actionshow_round        =   "action=show_round";
    public static String actionshow_category     =   "action=show_category";
    public static String actionshow_question     =   "action=show_question";
    public static String actionshow_daily_quiz   =   "action=daily_quiz";



}
