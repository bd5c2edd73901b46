/*
 * Runs a timed daily quiz. onCreate marks the day's quiz as used and sets its unlock time, then
 * LoadQuestionTask posts the last quiz id and the language, parses the JSON reply into
 * QuestionModel objects and appends them to the static listOfQuestions. A ViewPager then shows one
 * PlaceholderFragment per question with the question image or text, while the activity's four
 * option buttons show that question's options. A tap goes through updateGui: a right answer posts
 * nextQuestionRunnable to advance and restart the 20-second timer, and a wrong answer or timeout
 * opens DailyQuizRewardActivity. The activity, the runnable and the fragments share state through
 * static fields.
 */
package com.zalvono;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuizpager extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last parsed server reply, written on the background thread in doInBackground.
     */
    static JSONArray jsonArrayOfQuestions;
    /**
     * Static; updateGui and nextQuestionRunnable use getCurrentItem on it to find the current
     * question.
     */
    public static ViewPager mViewPager;
    /**
     * Shared question list, indexed by page position; onCreate replaces it with an empty list,
     * onPostExecute fills it, and the fragments read it directly.
     */
    public static ArrayList<QuestionModel> listOfQuestions =new ArrayList<>();
    /**
     * The 20-second timer. It is created after loading, started again for each next question, and
     * cancelled in startRewardActivity, onDestroy and onBackPressed.
     */
    public static CountDownTimer countDo ;
    /**
     * Read from DailyQuizPref at start and sent as quiz_id; onPageSelected and
     * nextQuestionRunnable overwrite it with the id of the current question.
     */
    public static int lastQuizId;
    /**
     * "1" once an option is tapped; nextQuestionRunnable clears it back to "".
     */
    public static String currentQuizAttempted = "";
    public static String hideoption= "";
    /**
     * Comma-joined names of the answers given, e.g. "option2,option1" after right answers on
     * option2 and then option1.
     */
    public static String ListOfOptionSelected = "";


    TextView mtv_timer,mtv_coinBalance,mtv_questionCounter,mtv_roundTitle,mtv_categories,mtv_hint;
    public static String appLanguage ;
    /**
     * Milliseconds left at the last onTick.
     */
    long time;
    private Button mbtn_option1,mbtn_option2,mbtn_option3,mbtn_option4;
    Button[] arrayOfButtons;
    private AdView mAdView;
    /**
     * "option1" to "option4", compared against the current question's answers string.
     */
    String optionSelected = "";
    DailyQuizPref dailyQuizPref;
    MediaPlayer aClick;
    ImageView miv_back;

    /**
     * Only coin_balance is assigned, in onResume, from shared preferences.
     */
    String  round_id = "", cat_id = "", roundname = "", coin_balance = "";


    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;



    /**
     * Replaced with a new Handler on each right answer in updateGui.
     */
    Handler mHandler;
    /**
     * Upper-cases the first character and every character that follows a space, and lower-cases
     * the rest, building the result one character at a time. "new DELHI" gives "New Delhi". Only a
     * space starts a word, so "rio-DE" gives "Rio-de". Empty input gives "", and null throws
     * NullPointerException at length().
     */
    public static String toCamelCase(String inputString) {
        String result = "";
        if (inputString.length() == 0) {
            return result;
        }
        char firstChar = inputString.charAt(0);
        char firstCharToUpperCase = Character.toUpperCase(firstChar);

        result = result + firstCharToUpperCase;
        // The previous character is read from the input, not the result, so "a  b" with two spaces
        // gives "A  B".
        for (int i = 1; i < inputString.length(); i++) {
            char currentChar = inputString.charAt(i);
            char previousChar = inputString.charAt(i - 1);
            if (previousChar == ' ') {
                char currentCharToUpperCase = Character.toUpperCase(currentChar);
                result = result + currentCharToUpperCase;
            } else {
                char currentCharTOLowerCase = Character.toLowerCase(currentChar);
                result = result + currentCharTOLowerCase;
            }
        }
        return result;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_quizpager);
        setSupportActionBar((Toolbar)findViewById(R.id.x_dailyquiz_toolbar));

        mtv_timer = (TextView) findViewById(R.id.xtv_timer);
        mtv_coinBalance = (TextView) findViewById(R.id.xtv_coin_balance);
        mtv_questionCounter = (TextView) findViewById(R.id.xtv_question_counter);
        mtv_roundTitle = (TextView) findViewById(R.id.xtv_round);

        miv_back = (ImageView) findViewById(R.id.xiv_back);
        miv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        mbtn_option1 = (Button) findViewById(R.id.xbtn_dailyquiz_option1);
        mbtn_option1.setOnClickListener(this);

        mbtn_option2 = (Button) findViewById(R.id.xbtn_dailyquiz_option2);
        mbtn_option2.setOnClickListener(this);

        mbtn_option3 = (Button) findViewById(R.id.xbtn_dailyquiz_option3);
        mbtn_option3.setOnClickListener(this);

        mbtn_option4 = (Button) findViewById(R.id.xbtn_dailyquiz_option4);
        mbtn_option4.setOnClickListener(this);

        arrayOfButtons = new Button[]{mbtn_option1, mbtn_option2, mbtn_option3, mbtn_option4};

        mViewPager = (ViewPager) findViewById(R.id.x_dailyquiz_container);
        // mSectionsPagerAdapter is assigned only in onPostExecute, which sets the adapter again
        // with the loaded questions.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        dailyQuizPref =  new DailyQuizPref(this);
        // The quiz counts as used before loading starts, so leaving during the load still uses up
        // the day; onPostExecute makes it playable again only when no question arrives.
        dailyQuizPref.setDailyQuizAsPlayable(false);
        dailyQuizPref.setQuizUnlockTime(MyHelper.getNextDateInMillis());

        //get last quiz Id
        lastQuizId = dailyQuizPref.getLastQuizId();
        // A fresh list, because onPostExecute appends with addAll rather than replacing.
        listOfQuestions = new ArrayList<>();

        MyPreference myPreference = new MyPreference(this);
        appLanguage = myPreference.getAppLanguage();
        // Both values are copied into the task before it runs; the task builds the form fields
        // from them.
        new LoadQuestionTask(lastQuizId,appLanguage).execute();

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page index 2 of 5 questions shows the question string followed by " 3/5".
                mtv_questionCounter.setText(getString(R.string.question) + " " +(position + 1) + "/" + listOfQuestions.size());
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int position) {

                // Stores the shown question's id in DailyQuizPref, so the next load sends the id
                // of the last question reached. parseInt throws NumberFormatException if an id is
                // not numeric.
                lastQuizId = Integer.parseInt(listOfQuestions.get(mViewPager.getCurrentItem()).getId());
                Log.d("quizdev", "onPageSelected:LastQuizId "+lastQuizId);
                dailyQuizPref.setLastQuizId(lastQuizId);

                // Each new page starts with all four buttons enabled, plain backgrounds and the
                // new question's options.
                mbtn_option1.setEnabled(true);
                mbtn_option2.setEnabled(true);
                mbtn_option3.setEnabled(true);
                mbtn_option4.setEnabled(true);

                mbtn_option1.setBackground(getResources().getDrawable(R.drawable.black));
                mbtn_option2.setBackground(getResources().getDrawable(R.drawable.black));
                mbtn_option3.setBackground(getResources().getDrawable(R.drawable.black));
                mbtn_option4.setBackground(getResources().getDrawable(R.drawable.black));

                mbtn_option1.setText(listOfQuestions.get(position).getOption1());
                mbtn_option2.setText(listOfQuestions.get(position).getOption2());
                mbtn_option3.setText(listOfQuestions.get(position).getOption3());
                mbtn_option4.setText(listOfQuestions.get(position).getOption4());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public void startCountDownTimer(){
         // Counts down 20000 ms and ticks every 20 ms.
         countDo = new CountDownTimer(20000, 20) {

        public void onTick(long millisUntilFinished) {
            // Seconds within the current minute, two digits: 15420 ms left gives 15 − 0 = 15,
            // shown as "15"; 8000 ms gives "08". With 20 s in total the minute part is always 0.
            mtv_timer.setText("" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            time = millisUntilFinished;
        }

        public void onFinish() {
            // Running out of time ends the quiz the same way a wrong answer does.
            startRewardActivity();
        }


        }.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quizpager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Each option button's id maps to its 1-based index for updateGui; clicks from any other
        // view do nothing.
        switch (view.getId()){

            case R.id.xbtn_dailyquiz_option1:
                updateGui(1);
                break;

            case R.id.xbtn_dailyquiz_option2:
                updateGui(2);
                break;
            case R.id.xbtn_dailyquiz_option3:
                updateGui(3);
                break;
            case R.id.xbtn_dailyquiz_option4:
                updateGui(4);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The balance is read again on every resume, so a value written while another screen was
        // in front is shown. A missing key shows "".
        mtv_coinBalance = (TextView) findViewById(R.id.xtv_coin_balance);

        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");

        mtv_coinBalance.setText(coin_balance);
    }

    public void playSound() {
        // The last tick's player is released before a new one is made.
        if (aClick != null) {
            aClick.release();
        }
        aClick = MediaPlayer.create(DailyQuizpager.this, R.raw.tick);
        aClick.start();

    }

    public void updateGui(int a){
        // An option tapped while the questions still load, after the dialog was cancelled, does
        // nothing.
        if (listOfQuestions.isEmpty()) {
            return;
        }
        playSound();

        // For a = 3 this gives "option3", so the server's answers field must use the same form.
        optionSelected = "option" + (a);
        // Tells nextQuestionRunnable that an answer was given, so it advances when it runs.
        currentQuizAttempted = "1";
        //Reset all option backgrounds
        for (int ii = 0; ii < arrayOfButtons.length; ++ii) {
            arrayOfButtons[ii].setBackground(getResources().getDrawable(R.drawable.black));
        }

        //Set true or false according to answer selected
        if (optionSelected.equals(listOfQuestions.get(mViewPager.getCurrentItem()).getAnswers())) {
            // a is 1-based and the array is 0-based, so option 1 is arrayOfButtons[0].
            arrayOfButtons[a-1].setBackground(getResources().getDrawable(R.drawable.rightbackground));
            listOfQuestions.get(mViewPager.getCurrentItem()).setFinalAnswers("1");
        }else {
            arrayOfButtons[a-1].setBackground(getResources().getDrawable(R.drawable.wrongbackground));
            listOfQuestions.get(mViewPager.getCurrentItem()).setFinalAnswers("0");
            // A wrong answer opens the reward screen at once and cancels the timer there. It ends
            // the quiz, so nextQuestionRunnable is not posted to move on and restart the timer.
            startRewardActivity();
            return;
        }

        mHandler = new Handler();
        // The one-second delay keeps the coloured button visible before nextQuestionRunnable moves
        // on.
        mHandler.postDelayed(nextQuestionRunnable, 1000);
    }

    public void startRewardActivity(){
        // Expects countDo to exist. Both callers reach this only after onPostExecute has started
        // the timer.
        countDo.cancel();
        // This activity is not finished here and stays beneath the reward screen.
        Intent intent = new Intent(DailyQuizpager.this, DailyQuizRewardActivity.class);
        startActivity(intent);
    }


    /**
     * Posts the form fields quiz_id and lang, then collects the returned questions on the
     * background thread and appends them to the static list on the UI thread.
     */
    private class LoadQuestionTask extends AsyncTask<String, Void, String> {


        /**
         * Endpoint built from the base path and the daily-quiz action in HttpUrlPath.
         */
        String urlString =HttpUrlPath.urlPath + HttpUrlPath.actionshow_daily_quiz;
        String result = "";
        String jsonStr;
        String lastQuestionId;
        ProgressDialog progressDialog;
        String language ="";
        /**
         * Filled on the background thread and handed to the static list only in onPostExecute, on
         * the UI thread.
         */
        ArrayList<QuestionModel> loaded = new ArrayList<>();

        public LoadQuestionTask(int lastQuestionId,String language) {
            // Converted to a string for the quiz_id form field.
            this.lastQuestionId = String.valueOf(lastQuestionId);
            this.language = language;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DailyQuizpager.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Questions");
            // The user may cancel this dialog; the lock and the alarm are set in onPostExecute
            // either way.
            progressDialog.setCancelable(true);
            progressDialog.show();


        }

        @Override
        protected String doInBackground(String... args) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(urlString);

            List<NameValuePair> nameValuePairs;
            try {
                nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("quiz_id",lastQuestionId));
                nameValuePairs.add(new BasicNameValuePair("lang",language));
                // The two pairs are sent URL-encoded in the POST body.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                Log.d("quizdev", "url path "+httpPost.toString());
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                // The whole body is read as text. It must be a JSON array, or the JSONException
                // handler below runs and nothing is loaded.
                jsonStr = EntityUtils.toString(entity);
                System.out.println("#####object registration=" + jsonStr);
                jsonArrayOfQuestions = new JSONArray(jsonStr);

                // A missing key throws JSONException and stops the loop, but questions already
                // added to loaded are kept and shown.
                for (int i = 0; i < jsonArrayOfQuestions.length(); i++) {

                    JSONObject object = jsonArrayOfQuestions.getJSONObject(i);

                    String id = object.getString("id");
                    String type = object.getString("type");
                    String image = object.getString("image");
                    String option1 = object.getString("option1");
                    String option2 = object.getString("option2");
                    String option3 = object.getString("option3");
                    String option4 = object.getString("option4");
                    String answers = object.getString("answers");
                    String question = object.getString("question");
                    String placeHolderImg = object.getString("placeHolderImg");

                    // The options are stored camel-cased for the buttons. The raw four are also
                    // joined with commas into the last argument, e.g. "a,b,c,d".
                    loaded.add(new QuestionModel(image,placeHolderImg, id, type, toCamelCase(option1), toCamelCase(option2), toCamelCase(option3), toCamelCase(option4), answers, "0",  question ,option1 +","+option2+","+option3+","+option4));

                }


            } catch (IOException e) {
                // Errors are only printed. result is always "", so onPostExecute runs with
                // whatever was loaded, and with none it unlocks the quiz again.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Always "", so onPostExecute decides only by what is in loaded.
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog may already be closed if the user cancelled it.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            listOfQuestions.addAll(loaded);
            // With no questions loaded, the day's quiz is not used up: it is playable again and
            // this screen closes.
            if (listOfQuestions.isEmpty()) {
                dailyQuizPref.setDailyQuizAsPlayable(true);
                Toast.makeText(DailyQuizpager.this, getString(R.string.network_lost), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // A new local DailyQuizPref that shadows the field; it repeats the writes made in
            // onCreate.
            DailyQuizPref dailyQuizPref =  new DailyQuizPref(DailyQuizpager.this);

            dailyQuizPref.setDailyQuizAsPlayable(false);
            dailyQuizPref.setQuizUnlockTime(MyHelper.getNextDateInMillis());

            //Start Alarm to unlock after 24hours
            MyHelper.startDailyQuizAlarm(DailyQuizpager.this, MyHelper.getNextDateInMillis(), AlarmManager.INTERVAL_DAY);

            // The timer starts only once there are questions to answer.
            startCountDownTimer();
            if(listOfQuestions.size()!=0){
                // Fills the buttons for the first page here, because onPageSelected only runs when
                // the page changes.
                mbtn_option1.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption1());
                mbtn_option2.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption2());
                mbtn_option3.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption3());
                mbtn_option4.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption4());
            }
            // Built on the static list itself, so getCount follows its size.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),listOfQuestions);
            if (mViewPager != null) {
                mViewPager.setAdapter(mSectionsPagerAdapter);
            }
        }

    }

    public final Runnable nextQuestionRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            // With no answer recorded the runnable does nothing. Otherwise it clears the flag
            // first, so a second run without a new tap cannot advance twice.
            if (currentQuizAttempted.equals("")) {
                currentQuizAttempted = "";
            }else {
                currentQuizAttempted = "";
                lastQuizId = Integer.parseInt(listOfQuestions.get(mViewPager.getCurrentItem()).getId());

                // With 5 questions, item 4 gives 4 + 1 == 5, so the last answer opens the reward
                // screen instead of paging.
                if ((mViewPager.getCurrentItem() + 1) == listOfQuestions.size()) {

                    ListOfOptionSelected = ListOfOptionSelected.equals("") ? optionSelected : ListOfOptionSelected + "," + optionSelected;
                    Log.e("optionSelected", ListOfOptionSelected);

                    startRewardActivity();

                }else{

                    if(ListOfOptionSelected.equals("")){
                        ListOfOptionSelected = optionSelected;
                    }else {
                        ListOfOptionSelected = ListOfOptionSelected + "," +optionSelected;

                    }

                    // Moving the page fires onPageSelected, which resets the buttons, and start()
                    // runs the timer again from the full 20 seconds.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);

                    countDo.start();
                }

            }
        }
    };


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";



        public PlaceholderFragment() {
        }
        public static String st="";
        public static Button option1, option2, option3, option4;
        Integer coinBalance;
        ArrayList<String> lista;
        Handler mHandler;

        String roundname = "", coin_balance = "";
        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The position is stored in the fragment arguments, so a fragment the framework
            // re-creates still knows its question.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_daily_quiz, container, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.xiv_fragment_dailyquiz_img);
            RelativeLayout img_container = (RelativeLayout) rootView.findViewById(R.id.xl_fragment_dailyquiz_img_container);
            TextView question_textview = (TextView) rootView.findViewById(R.id.xtv_fragment_dailyquiz_question);
            RelativeLayout questionContainer = (RelativeLayout) rootView.findViewById(R.id.xl_fragment_dailquiz_question_container);

            // The page position is used as the index into listOfQuestions.
            int currentSwipeQuestionIndex = getArguments().getInt(ARG_SECTION_NUMBER);
            // Takes the text after the last "/" of getQuestion(). "…/img/" gives "" and shows the
            // text branch, while "…/img/q1.png" gives "q1.png" and shows the image branch. Without
            // any "/", lastIndexOf returns −1 and the whole string is kept.
            String questionImage = listOfQuestions.get(currentSwipeQuestionIndex).getQuestion().substring(listOfQuestions.get(currentSwipeQuestionIndex).getQuestion().lastIndexOf("/") + 1);

            if (questionImage.equals("")) {
                question_textview.setText(listOfQuestions.get(currentSwipeQuestionIndex).getQuestionText());
                img_container.setVisibility(View.GONE);
                questionContainer.setVisibility(View.VISIBLE);
            }else{
                // Spaces are escaped, so "my pic.png" becomes "my%20pic.png" after the
                // localAssetPath prefix.
                String questionImageUrl = HttpUrlPath.localAssetPath + listOfQuestions.get(currentSwipeQuestionIndex).getPlaceHolderImg().replaceAll(" ", "%20");
                // The loading drawable is shown as a thumbnail until the image arrives.
                Glide.with(getActivity()).load(Uri.parse(questionImageUrl)).centerCrop().crossFade().thumbnail(Glide.with(getActivity()).load(R.drawable.loading)).into(imageView);
                img_container.setVisibility(View.VISIBLE);
                questionContainer.setVisibility(View.GONE);
            }

            return rootView;
        }




    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        ArrayList<QuestionModel> Questions;

        public SectionsPagerAdapter(FragmentManager fm,ArrayList<QuestionModel> questions) {
            super(fm);
            // Kept by reference, so the page count follows the list passed in, not a copy of it.
            this.Questions = questions;
        }

        @Override
        public Fragment getItem(int position) {

            // Only the position is passed; the fragment looks up its question in the static list.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Questions.size();

        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets the title "1".
            return "1";
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onFinish from opening the reward screen after this activity is
        // destroyed.
        if (countDo != null) {
            countDo.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (countDo != null) {
            countDo.cancel();
        }
        // Back also leads to the reward screen, with FLAG_ACTIVITY_CLEAR_TOP so an existing
        // instance on the stack is brought forward.
        Intent intent = new Intent(DailyQuizpager.this, DailyQuizRewardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}
