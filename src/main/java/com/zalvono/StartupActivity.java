/*
 * Shows a four-second countdown before a quiz round, with the category image, the title-cased
 * category name and the level number. The level comes from ShowRoundListAdapter.roundnumber, and
 * the other values come from "MyPrefs". When the countdown ends, 20 coins are subtracted from the
 * stored balance, the category id is saved again, and Quizpager opens in place of this screen.
 * Leaving through back or destroy cancels the static countdown, so no coins are taken.
 * LoadNextRound posts a round id to the quiz server and, if no exception occurs, stores the
 * returned next round and category in the same preferences.
 */
package com.zalvono;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalvono.adapter.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class StartupActivity extends AppCompatActivity {
    ImageView VolleyImageView;
    TextView ImageNameTextView;
    TextView timerText;
    String round_id = "";
    String cat_id = "";
    String cat_name = "";
    String cat_image = "";
    TextView level;
    /**
     * Static so the last started countdown can be cancelled from onDestroy and onBackPressed;
     * cancelling stops onFinish from charging coins and opening the quiz.
     */
    public static CountDownTimer countDo;

    /**
     * Uppercases the first character and every character after a space, and lowercases the rest.
     * Example: "REAL madrid" becomes "Real Madrid". An empty string returns "", and null throws on
     * length().
     */
    public static String toCamelCase(String s) {
        if (s.length() == 0) {
            return "";
        }
        String s1 = "" + (Character.toUpperCase(s.charAt(0)));
        for (int i = 1; i < s.length(); i++) {
            char ch = s.charAt(i);
            // A character after a space is uppercased even if it is a space itself, so runs of
            // spaces are kept as they are.
            if (s.charAt(i - 1) == ' ') {
                s1 = s1 + Character.toUpperCase(ch);
            } else {
                s1 = s1 + Character.toLowerCase(ch);
            }
        }
        return s1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        level = (TextView) findViewById(R.id.level);
        ImageNameTextView = (TextView) findViewById(R.id.ImageNameTextView);
        VolleyImageView = (ImageView) findViewById(R.id.VolleyImageView);
        timerText = (TextView) findViewById(R.id.timer);
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        round_id = AppsContants.sharedpreferences.getString("ROUNDKEY", "");
        cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        cat_name = AppsContants.sharedpreferences.getString("CAT_NAMEKEY", "");
        cat_image = AppsContants.sharedpreferences.getString("CAT_IMAGEKEY", "");
        // The stored image name is turned into a drawable id by RecyclerViewAdapter.getImageId
        // before Picasso loads it.
        Picasso.get().load(RecyclerViewAdapter.getImageId(this, cat_image)).into(VolleyImageView);

        level.setText("Level " + ShowRoundListAdapter.roundnumber);
        ImageNameTextView.setText(toCamelCase(cat_name));
        startCountDownTimer(cat_id);
    }

    public void startCountDownTimer(final String cat_id) {
        // Runs 4000 ms in total and asks for a tick every 4 ms, so the seconds label refreshes
        // often.
        countDo = new CountDownTimer(4000, 4) {
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left within the current minute, padded to two digits.
                // Example: 2600 ms gives 2 seconds minus 0 minutes of seconds, so "02".
                timerText.setText("" + String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                // The balance must be stored as an integer string, because an empty or missing
                // value makes parseInt throw.
                int bal = Integer.parseInt(AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", ""));
                // Example: a balance of 35 becomes 15. coinDeductAlert only lets a round start at
                // 20 or more, so an unchanged balance cannot go below zero here.
                int  amt = bal - 20 ;
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("CAT_IDKEY", "" + cat_id);
                editor.putString("COIN_BALANCEKEY", "" + amt);
                editor.commit();
                startActivity(new Intent(StartupActivity.this, Quizpager.class));
                // Finishing removes the countdown from the back stack, so leaving the quiz does
                // not come back to it.
                finish();
            }
        };
        countDo.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone, or recreated with its own countdown, takes no coins and opens
        // no quiz.
        countDo.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDo.cancel();
        // super.onBackPressed already closes this screen, and the round list is opened again
        // explicitly.
        startActivity(new Intent(this, ShowRoundActivity.class));

    }

    /**
     * Its fields share names with the activity's fields and hide them, so the values it parses
     * stay in the task until onPostExecute copies them to preferences.
     */
    public class LoadNextRound extends AsyncTask<String, Void, String> {
        boolean IsError = false;
        String result = "", UserRegisterID;
        String round_id = "";
        String round_name = "";
        String cat_id = "";
        String cat_image = "";
        String image_path = "";
        String roundid = "";
        String cat_name = "";
        String p_referral_code = "";
        String Errormessage;
        ProgressDialog pDialog;

        /**
         * The argument is what gets posted as the round_id form field.
         */
        public LoadNextRound(String catagory_id) {
            this.roundid = catagory_id;
        }

        protected void onPreExecute() {

            super.onPreExecute();
            pDialog = new ProgressDialog(StartupActivity.this);
            pDialog.setMessage("Loading Next Level");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://quizserver.example/soccerquiz/process.php?action=next_round");
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("round_id", roundid));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httppost);
                String jsonStr = EntityUtils.toString(response.getEntity());
                System.out.println("#####object registration=" + jsonStr);
                JSONObject jsonObject = new JSONObject(jsonStr);
                // category_path is required; if it is missing, getString throws, the catch sets
                // IsError and nothing is saved.
                image_path = jsonObject.getString("category_path");
                if (jsonObject.has("round_details")) {
                    // round_details is read as a string and parsed again as its own JSON object.
                    String data = jsonObject.getString("round_details");
                    JSONObject object = new JSONObject(data);
                    if (object.has("id")) {
                        round_id = object.getString("id");
                        round_name = object.getString("name");
                    }
                }
                if (jsonObject.has("category_details")) {
                    String data = jsonObject.getString("category_details");
                    JSONObject object = new JSONObject(data);
                    if (object.has("id")) {
                        cat_id = object.getString("id");
                        cat_image = object.getString("image2");
                        cat_name = object.getString("name");
                    }
                } else {
                    // Without category_details, the server's result text goes to Errormessage and
                    // IsError stays false.
                    if (jsonObject.has("result")) {
                        Errormessage = jsonObject.getString("result");
                    }
                }

            } catch (Exception e) {
                IsError = true;
                Log.v("22", "22" + e.getMessage());
                e.printStackTrace();
            }
            // result is always returned empty; onPostExecute relies on IsError instead.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // dismiss the progress dialog once the request is done
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Only a response parsed without an exception overwrites the stored round and
            // category.
            if (IsError == false) {
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("ROUNDKEY", round_id);
                editor.putString("ROUNDNAMEKEY", round_name);
                editor.putString("CAT_IDKEY", cat_id);
                editor.putString("CAT_NAMEKEY", cat_name);
                editor.commit();

            }
        }
    }
}
