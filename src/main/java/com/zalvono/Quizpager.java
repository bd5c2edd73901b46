/*
 * Runs a timed multiple-choice quiz round. onCreate reads round and category ids from the
 * "MyPrefs" preferences and starts LoadQuestionTask. The task posts them with the app language,
 * parses the JSON reply into the static Questions list, starts a 20-second CountDownTimer and
 * installs a SectionsPagerAdapter whose PlaceholderFragment pages show each question as text or
 * image. The activity's four option buttons score the current page as "1" or "0". Then
 * nextQuestionRunnable, like the timer's onFinish, either advances and restarts the timer or, on
 * the last page, opens CupWinnerActivity when every score is 1 and FailActivity otherwise. Static
 * fields carry this state between handlers.
 */
package com.zalvono;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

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

public class Quizpager extends AppCompatActivity {
    /**
     * Read by PlaceholderFragment, the listeners and the timer. onCreate replaces it with an empty
     * list, and LoadQuestionTask.onPostExecute fills it. Each entry's score starts as "0" and
     * becomes "1" or "0" when an option is tapped.
     */
    public static ArrayList<QuestionModel> Questions = new ArrayList<>();
    /**
     * Static so the runnables, timer and fragments can read the current page; getCurrentItem() is
     * the 0-based index into Questions.
     */
    public static ViewPager mViewPager;
    ArrayList<String> lista;
    /**
     * Holds the last parsed reply; it is written on the task's background thread.
     */
    static JSONArray jsonArrayOfQuestions;
    /**
     * Empty means no hint is active. Otherwise onResume parses it as an index into Questions and
     * hides two options. Option taps, hint taps and timer skips reset it to "".
     */
    public static String hideoption = "";
    /**
     * "1" after an option tap and "" otherwise. nextQuestionRunnable and the Next button act only
     * when it is non-empty, and both clear it, so only the first of them to run after a tap moves
     * the pager.
     */
    public static String ansstaus = "";
    /**
     * Created by startCountDownTimer once questions load, so it is null before that. Each new page
     * restarts it, and it is cancelled before leaving the round.
     */
    public static CountDownTimer countDo;
    /**
     * Sum of the parsed per-question scores; it equals Questions.size() only when every question
     * scored "1".
     */
    public static int total;
    /**
     * Comma-joined names of the options tapped, e.g. "option2,option1,option4" after three
     * answers; it is logged when the last question is answered.
     */
    public static String finalAmswer = "";
    TextView categories;
    TextView coinBalance1;
    /**
     * Milliseconds left at the latest timer tick.
     */
    long time;
    TextView timerText;
    Button next;
    private Button option1, option2, option3, option4;
    Handler mHandler;
    MediaPlayer aClick;
    private int coinBalance;
    private AdView mAdView;
    String round_id = "";
    String cat_id = "";
    String roundname = "";
    String coin_balance = "";
    String comming_status = "";
    /**
     * Name of the option tapped on the current page, e.g. "option3"; nextQuestionRunnable appends
     * it to finalAmswer.
     */
    String answers = "";
    String cat_name = "";
    private SectionsPagerAdapter mSectionsPagerAdapter;


    /**
     * Uppercases the first character and every character that follows a space, and lowercases all
     * others. For example, "new YORK city" becomes "New York City". Only a space starts a new
     * word, so "ice-CREAM" becomes "Ice-cream". An empty string returns "", and a null argument
     * throws at init.length().
     */
    public static String toCamelCase(String init) {
        final StringBuilder ret = new StringBuilder(init.length());

        if (init.length() == 0) {
            return "";
        } else {
            ret.append(Character.toUpperCase(init.charAt(0)));
            for (int i = 1; i < init.length(); i++) {
                char c = init.charAt(i);
                char p = init.charAt(i - 1);
                if (p == ' ') {
                    ret.append(Character.toUpperCase(c));
                } else {
                    ret.append(Character.toLowerCase(c));
                }

            }

        }
        return ret.toString();
    }


    /**
     * Posted one second after a hint tap. It opens HintActivity, and onResume runs again when the
     * user returns.
     */
    public final Runnable goHintRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            Intent i = new Intent(Quizpager.this, HintActivity.class);
            startActivity(i);
        }
    };
    /**
     * Posted one second after each option tap. It records the tapped option, then either scores
     * the round on the last page or moves to the next page. When ansstaus was already cleared, for
     * example by Next, it only clears it again.
     */
    public final Runnable nextQuestionRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            if (!ansstaus.equals("")) {

                ansstaus = "";
                // For example, with 5 questions, page index 4 gives pageNumber 5, which equals
                // questionCount, so the round is scored.
                int pageNumber = Quizpager.mViewPager.getCurrentItem() + 1;
                int questionCount = Quizpager.Questions.size();
                // pageNumber is 1-based, so this branch runs only on the last question,
                // where the quiz is scored instead of advanced.
                if (pageNumber == questionCount) {
                    finalAmswer = finalAmswer.equals("") ? answers : finalAmswer + "," + answers;
                    Log.e("answers", finalAmswer);

                    // Reset before summing so that a second pass cannot add the same scores twice.
                    Quizpager.total = 0;
                    for (int i = 0; i < Questions.size(); i++) {
                        {

                            try {
                                // Each score is "0" from loading or "1"/"0" from a tap. A
                                // non-numeric score prints a stack trace and adds nothing.
                                int m = Integer.parseInt(Questions.get(i).getFinalAnswers());
                                Quizpager.total += m;

                            } catch (NumberFormatException exp) {

                                exp.printStackTrace();

                            }


                        }
                    }
                    // For example, 5 questions that all scored "1" give total 5 and open
                    // CupWinnerActivity, while one "0" gives 4 and opens FailActivity. The timer
                    // is cancelled first so onFinish cannot fire later. finishAffinity closes this
                    // activity and those below it in the task, so Back does not return to the
                    // quiz.
                    if (total == Questions.size()) {
                        countDo.cancel();
                        Intent i = new Intent(Quizpager.this, CupWinnerActivity.class);
                        startActivity(i);
                        finishAffinity();

                    } else {
                        countDo.cancel();
                        Intent i = new Intent(Quizpager.this, FailActivity.class);
                        startActivity(i);
                        finishAffinity();

                    }
                } else {

                    if (finalAmswer.equals("")) {
                        finalAmswer = answers;
                    } else {
                        finalAmswer = finalAmswer + "," + answers;
                    }
                    // A hint may have left options GONE, so all four are shown again before the
                    // next page.
                    option1.setVisibility(View.VISIBLE);
                    option2.setVisibility(View.VISIBLE);

                    option3.setVisibility(View.VISIBLE);
                    option4.setVisibility(View.VISIBLE);
                    // Changing the page triggers onPageSelected, which refills, re-enables and
                    // resets the backgrounds of the four buttons.
                    Quizpager.mViewPager.setCurrentItem(Quizpager.mViewPager.getCurrentItem() + 1);
                    // start() runs the same timer again from the full 20 seconds for the new page.
                    countDo.start();
                }


            } else {
                ansstaus = "";

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizpager);
        // The banner is loaded only when its ad unit string is set; the quiz is set up either way.
        if (!TextUtils.isEmpty(getString(R.string.banner_home_footer))) {
// Gets the ad view defined in the layout.
            mAdView = (AdView) findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

// Start loading the ad in the background.
            mAdView.loadAd(adRequest);
        }

        timerText = (TextView) findViewById(R.id.timer);
        categories = (TextView) findViewById(R.id.categories);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // AppsContants.sharedpreferences is a shared static reference, and several handlers here
        // reassign it to the same "MyPrefs" file before reading or writing.
        AppsContants.sharedpreferences = Quizpager.this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        round_id = AppsContants.sharedpreferences.getString("ROUNDKEY", "");
        cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        cat_name = AppsContants.sharedpreferences.getString("CAT_NAMEKEY", "");
        categories.setText(cat_name);
        // A fresh list keeps questions from an earlier round out of the static field before the
        // task adds the new ones.
        Questions = new ArrayList<>();
        // The task runs asynchronously, so the buttons and pager below are wired before it
        // finishes; onPostExecute then uses option1–option4 and mViewPager.
        new LoadQuestionTask(round_id, cat_id).execute();

        option1 = (Button) findViewById(R.id.option1);
        option2 = (Button) findViewById(R.id.option2);
        option3 = (Button) findViewById(R.id.option3);
        option4 = (Button) findViewById(R.id.option4);

        // The adapter is created once the questions have loaded.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        next = (Button) findViewById(R.id.next);
        TextView coinBalance1 = (TextView) findViewById(R.id.coin_balance);
        TextView questionCounter = (TextView) findViewById(R.id.textView6);
        TextView roundTitle = (TextView) findViewById(R.id.textView5);
        TextView hint = (TextView) findViewById(R.id.textView7);
        ImageView back = (ImageView) findViewById(R.id.back);
        AppsContants.sharedpreferences = Quizpager.this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        roundname = AppsContants.sharedpreferences.getString("ROUNDNAMEKEY", "");
        // The round title comes from ROUNDNAMEKEY and the category label from CAT_NAMEKEY, both
        // written elsewhere.
        roundTitle.setText(roundname);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
                hideoption = "";
                AppsContants.sharedpreferences = Quizpager.this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                // Stores the current page index as a string, e.g. "2" for the third question,
                // under POSITIONKEY for the hint screen.
                editor.putString("POSITIONKEY", Quizpager.mViewPager.getCurrentItem() + "");
                editor.commit();
                mHandler = new Handler();
                // The runnable runs on the main thread's queue one second after the tap, so the
                // tick sound starts before HintActivity opens.
                mHandler.postDelayed(goHintRunnable, 1000);

            }
        });
        // An option click marks the question answered and locks the other three options. It scores
        // the question as "1" or "0" and shows the right or wrong background. After one second,
        // nextQuestionRunnable advances or finishes the quiz.
        option1.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                playSound();
                // Set before the runnable is posted so that nextQuestionRunnable treats this page
                // as answered.
                ansstaus = "1";
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));
                hideoption = "";
                // Only the tapped button stays enabled; onPageSelected re-enables all four for the
                // next page.
                option2.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                answers = "option1";
                try {

                    // Compares the stored answer key, such as "option1", with this button's name.
                    // Before questions load, Questions.get throws IndexOutOfBoundsException, which
                    // is logged below, and no runnable is posted.
                    if (Questions.get(Quizpager.mViewPager.getCurrentItem()).getAnswers().equals("option1")) {
                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option1.setBackground(getResources().getDrawable(R.drawable.rightbackground));

                    } else {
                        option1.setBackground(getResources().getDrawable(R.drawable.wrongbackground));

                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("0");

                    }

                    mHandler = new Handler();
                    // Each tap creates a new Handler on the main thread. The runnable reads the
                    // pager position when it runs, not when it was posted.
                    mHandler.postDelayed(nextQuestionRunnable, 1000);
                } catch (IndexOutOfBoundsException exp) {
                    Log.e("Quizpager", exp.getLocalizedMessage());
                }
            }
        });

        //Attach click listener to the OPTION2 button
        option2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                playSound();

                ansstaus = "1";

                hideoption = "";
                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));
                answers = "option2";
                option1.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                try {


                    // Same scoring as option1: "1" and the right background when the stored key is
                    // "option2", otherwise "0" and the wrong background.
                    if (Questions.get(Quizpager.mViewPager.getCurrentItem()).getAnswers().equals("option2")) {
                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option2.setBackground(getResources().getDrawable(R.drawable.rightbackground));

                    } else {
                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("0");
                        option2.setBackground(getResources().getDrawable(R.drawable.wrongbackground));

                    }

                    mHandler = new Handler();
                    mHandler.postDelayed(nextQuestionRunnable, 1000);
                } catch (IndexOutOfBoundsException exp) {
                    Log.e("Quizpager", exp.getLocalizedMessage());
                }
            }
        });

        //Attach click listener to the OPTION3 button
        option3.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                playSound();
                ansstaus = "1";
                hideoption = "";
                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));
                answers = "option3";

                option2.setEnabled(false);
                option1.setEnabled(false);
                option4.setEnabled(false);
                try {


                    // Scores against the key "option3"; the other buttons were darkened and
                    // disabled above.
                    if (Questions.get(Quizpager.mViewPager.getCurrentItem()).getAnswers().equals("option3")) {
                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option3.setBackground(getResources().getDrawable(R.drawable.rightbackground));

                    } else {
                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("0");
                        option3.setBackground(getResources().getDrawable(R.drawable.wrongbackground));

                    }


                    mHandler = new Handler();
                    mHandler.postDelayed(nextQuestionRunnable, 1000);
                } catch (IndexOutOfBoundsException exp) {
                    Log.e("Quizpager", exp.getLocalizedMessage());
                }
            }
        });

        //Attach click listener to the OPTION4 button
        option4.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                playSound();
                ansstaus = "1";
                hideoption = "";
                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                answers = "option4";

                option2.setEnabled(false);
                option3.setEnabled(false);
                option1.setEnabled(false);
                try {


                    // Scores against the key "option4"; as with the other options, the page moves
                    // on one second later.
                    if (Questions.get(Quizpager.mViewPager.getCurrentItem()).getAnswers().equals("option4")) {
                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option4.setBackground(getResources().getDrawable(R.drawable.rightbackground));

                    } else {
                        Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("0");
                        option4.setBackground(getResources().getDrawable(R.drawable.wrongbackground));

                    }

                    mHandler = new Handler();
                    mHandler.postDelayed(nextQuestionRunnable, 1000);
                } catch (IndexOutOfBoundsException exp) {
                    Log.e("Quizpager", exp.getLocalizedMessage());
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires during swipes and programmatic page changes and shows a 1-based counter.
                // For example, position 2 of 5 questions shows "Question 3/5".
                questionCounter.setText("Question " + (position + 1) + "/" + Questions.size());

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int position) {
                // The four buttons belong to the activity and are shared by every page, so each
                // newly selected page resets their state and loads its own option texts from
                // Questions.get(position).
                option1.setEnabled(true);
                option2.setEnabled(true);
                option3.setEnabled(true);
                option4.setEnabled(true);
                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));

                option1.setText(Questions.get(position).getOption1());
                option2.setText(Questions.get(position).getOption2());
                option3.setText(Questions.get(position).getOption3());
                option4.setText(Questions.get(position).getOption4());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Next moves on only after an answer and clears ansstaus. If it is pressed within the
        // one-second delay, the pending nextQuestionRunnable takes its empty branch: that answer is
        // not appended to finalAmswer, and countDo is not restarted.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ansstaus.equals("")) {
                    ansstaus = "";
                    // Setting the page triggers onPageSelected. This path leaves countDo running
                    // from its current time rather than restarting it.
                    Quizpager.mViewPager.setCurrentItem(Quizpager.mViewPager.getCurrentItem() + 1);
                }else{
                    ansstaus="";

                }


            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a fixed Snackbar text with no action handler.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quizpager, menu);
        return true;
    }
    public void startCountDownTimer() {

        // 20,000 ms per question, with a tick every 20 ms. Called once, after the questions load;
        // later pages reuse this same timer through countDo.start().
        countDo = new CountDownTimer(20000, 20) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onTick(long millisUntilFinished) {
                // Shows the seconds within the current minute, zero-padded. For example, 12,340 ms
                // gives 12 − 0 = 12 and shows "12", and 5,900 ms shows "05". With a 20-second
                // duration, the minute part is always 0.
                timerText.setText("" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                time = millisUntilFinished;
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onFinish() {

                int pageNumber = mViewPager.getCurrentItem() + 1;
                int questionCount = Questions.size();
                // An unanswered question keeps its initial "0", so a timeout on the last page
                // leads to FailActivity unless every question, including this one, already scored
                // "1".
                if (pageNumber == questionCount) {
                    total = 0;
                    for (int i = 0; i < Questions.size(); i++) {
                        {

                            try {
                                int m = Integer.parseInt(Questions.get(i).getFinalAnswers());
                                total += m;

                            } catch (NumberFormatException exp) {

                                exp.printStackTrace();

                            }


                        }
                    }
                    if (total == Questions.size()) {
                        countDo.cancel();
                        Intent i = new Intent(Quizpager.this, CupWinnerActivity.class);
                        startActivity(i);
                        finishAffinity();

                    } else {
                        countDo.cancel();
                        Intent i = new Intent(Quizpager.this, FailActivity.class);
                        startActivity(i);
                        finishAffinity();

                    }
                } else {
                    // A timeout on an earlier page skips it and leaves its score at "0", which
                    // rules out the winner screen for this round, then restarts the timer for the
                    // next page.
                    PlaceholderFragment.st = "1";
                    hideoption = "";
                    option1.setVisibility(View.VISIBLE);
                    option2.setVisibility(View.VISIBLE);

                    option3.setVisibility(View.VISIBLE);
                    option4.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    countDo.start();
                }
            }
        }.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so the shown balance matches the stored COIN_BALANCEKEY value
        // whenever the activity returns to the foreground.
        coinBalance1 = (TextView) findViewById(R.id.coin_balance);
        AppsContants.sharedpreferences = Quizpager.this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        comming_status = AppsContants.sharedpreferences.getString("COMMING_STATUSkey", "");
        coinBalance1.setText(coin_balance + "");
        // A hint was used: keep the right answer and one random wrong answer visible.
        if (!hideoption.equals("")) {
            try {
                // hideoption must parse as an int index. Only IndexOutOfBoundsException is caught
                // below, and it is logged.
                String rightAnswer = Quizpager.Questions.get(Integer.parseInt(hideoption)).getAnswers();
                lista = new ArrayList<String>();

                String options[] = {"option1", "option2", "option3", "option4"};

                // lista ends up with the three option names that differ from the right answer.
                for (int idx = 0; idx < options.length; idx++) {
                    if (!rightAnswer.equals(options[idx])) {
                        lista.add(options[idx]);

                    }
                }
                Random generator = new Random();
                // Picks one wrong option at random. For example, if the right answer is "option2"
                // and lista is [option1, option3, option4], nextInt(3) returning 1 picks option3,
                // so option2 and option3 stay visible and option1 and option4 become GONE.
                // hideoption stays set until a tap or skip clears it, so each resume until then
                // picks again.
                String name = lista.get(generator.nextInt(lista.size()));
                if (rightAnswer.equals("option1")) {
                    option1.setVisibility(View.VISIBLE);
                    if (name.equals("option2")) {
                        option2.setVisibility(View.VISIBLE);
                        option3.setVisibility(View.GONE);
                        option4.setVisibility(View.GONE);
                    } else if (name.equals("option3")) {
                        option3.setVisibility(View.VISIBLE);
                        option2.setVisibility(View.GONE);
                        option4.setVisibility(View.GONE);
                    } else {
                        option4.setVisibility(View.VISIBLE);
                        option2.setVisibility(View.GONE);
                        option3.setVisibility(View.GONE);
                    }


                } else if (rightAnswer.equals("option2")) {
                    option2.setVisibility(View.VISIBLE);
                    if (name.equals("option1")) {
                        option1.setVisibility(View.VISIBLE);
                        option3.setVisibility(View.GONE);
                        option4.setVisibility(View.GONE);
                    } else if (name.equals("option3")) {
                        option1.setVisibility(View.GONE);
                        option3.setVisibility(View.VISIBLE);
                        option4.setVisibility(View.GONE);
                    } else {
                        option1.setVisibility(View.GONE);
                        option4.setVisibility(View.VISIBLE);
                        option3.setVisibility(View.GONE);
                    }
                } else if (rightAnswer.equals("option3")) {
                    option3.setVisibility(View.VISIBLE);

                    if (name.equals("option1")) {
                        option1.setVisibility(View.VISIBLE);
                        option2.setVisibility(View.GONE);
                        option4.setVisibility(View.GONE);
                    } else if (name.equals("option2")) {
                        option1.setVisibility(View.GONE);
                        option2.setVisibility(View.VISIBLE);
                        option4.setVisibility(View.GONE);
                    } else {
                        option1.setVisibility(View.GONE);
                        option4.setVisibility(View.VISIBLE);
                        option2.setVisibility(View.GONE);
                    }
                } else {
                    option4.setVisibility(View.VISIBLE);
                    if (name.equals("option1")) {
                        option1.setVisibility(View.VISIBLE);
                        option2.setVisibility(View.GONE);
                        option3.setVisibility(View.GONE);
                    } else if (name.equals("option2")) {
                        option1.setVisibility(View.GONE);
                        option2.setVisibility(View.VISIBLE);
                        option3.setVisibility(View.GONE);
                    } else {
                        option1.setVisibility(View.GONE);
                        option2.setVisibility(View.GONE);
                        option3.setVisibility(View.VISIBLE);
                    }
                }
            } catch (IndexOutOfBoundsException exp) {
                Log.e("Quizpager", exp.getLocalizedMessage());
            }

        } else {
            // With no hint active, all four options are visible.
            hideoption = "";
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.VISIBLE);

            option3.setVisibility(View.VISIBLE);
            option4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call releases the last tick's player, then creates a new one and starts it.
     */
    public void playSound() {
        if (aClick != null) {
            aClick.release();
        }
        aClick = MediaPlayer.create(Quizpager.this, R.raw.tick);
        aClick.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDo is still null if the questions never finished loading.
        if (countDo != null) {
            countDo.cancel();
        }
    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * Set to "1" by the timer when it skips a page.
         */
        public static String st = "";
        /**
         * Static, so option1 refers to the button in whichever page view onCreateView inflated
         * most recently.
         */
        public static Button option1, option2, option3, option4;
        private static final String ARG_SECTION_NUMBER = "section_number";
        Integer coinBalance;
        ArrayList<String> lista;
        Handler mHandler;
        String roundname = "";
        String coin_balance = "";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number is the page's 0-based index into Questions. It is kept in the
            // fragment arguments so it is still available when the fragment is re-created.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.player_round_one, container, false);
            LinearLayout linear = (LinearLayout) rootView.findViewById(R.id.linear);
            option1 = (Button) rootView.findViewById(R.id.option1);
            ImageView iv = (ImageView) rootView.findViewById(R.id.img);
            RelativeLayout img_relative = (RelativeLayout) rootView.findViewById(R.id.img_relative);

            TextView question = (TextView) rootView.findViewById(R.id.question);
            RelativeLayout question_relative = (RelativeLayout) rootView.findViewById(R.id.question_relative);
            // a indexes the static Questions list, which must already hold at least a + 1 entries
            // when the page is built.
            int a = getArguments().getInt(ARG_SECTION_NUMBER);
            option1.setText(Questions.get(a).getOption1());
            // No image file name after the last slash: show the question as text.
            if (Questions.get(a).getQuestion().substring(Questions.get(a).getQuestion().lastIndexOf("/") + 1).equals("")) {

                question.setText(Questions.get(a).getQuestionText());
                img_relative.setVisibility(View.GONE);
                question_relative.setVisibility(View.VISIBLE);
            } else {
                // The check above tests the question field, but the image shown comes from the
                // placeholder field. Spaces are encoded for the URL, so "my pic.png" becomes
                // "my%20pic.png" after localAssetPath.
                String questionImageUrl = HttpUrlPath.localAssetPath + Questions.get(a).getPlaceHolderImg().replaceAll(" ", "%20");


                // Shows the loading drawable as a thumbnail until the image arrives, then
                // center-crops it into iv with a cross-fade.
                Glide.with(getActivity())
                        .load(Uri.parse(questionImageUrl))
                        .centerCrop()
                        .crossFade()
                        .thumbnail(Glide.with(getActivity()).load(R.drawable.loading))
                        .into(iv);
                img_relative.setVisibility(View.VISIBLE);
                question_relative.setVisibility(View.GONE);


            }

            return rootView;
        }

        public void alert1() {


            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder builder;
            // On Lollipop and later, the dialog uses the material light alert theme; older
            // versions get the default builder theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            // A fixed question text with an Ok button that only cancels the dialog.
            builder.setTitle(getResources().getString(R.string.app_name))
                    .setMessage("What is the functionality  of hints ? ")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }
                    })


                    .setIcon(R.drawable.player)
                    .show();
        }
    }
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * onPostExecute passes the static Questions list, so this field and Quizpager.Questions
         * refer to the same list, and getCount reflects its size.
         */
        ArrayList<QuestionModel> Questions;

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<QuestionModel> question) {
            super(fm);
            Questions = question;
        }

        /**
         * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs
         * only for a page that has no fragment yet.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Questions.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets the same title, "1".
            return "1";
        }
    }


    private class LoadQuestionTask extends AsyncTask<String, Void, String> {
        /**
         * result is returned unchanged as "", so onPostExecute relies on loaded rather than on its
         * argument.
         */
        String result = "", jsonstr, jsoprofile;
        ProgressDialog progressDialog;
        // Filled on the background thread and handed to Questions on the UI thread.
        ArrayList<QuestionModel> loaded = new ArrayList<>();

        String round_id = "";
        String cat_id = "";

        /**
         * The ids are taken as arguments and sent in the POST body as cat_id and sub_round.
         */
        public LoadQuestionTask(String round_id, String cat_id) {

            this.round_id = round_id;
            this.cat_id = cat_id;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Quizpager.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Questions");
            // Cancelling the dialog only dismisses it; the task keeps running, and onPostExecute
            // still fills Questions.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            MyPreference prefs = new MyPreference(Quizpager.this);
            HttpClient httpClient = new DefaultHttpClient();
            // The endpoint is HttpUrlPath.urlPath followed by actionshow_question, and the request
            // body is a form-encoded POST.
            HttpPost httppost = new HttpPost(HttpUrlPath.urlPath + HttpUrlPath.actionshow_question);
            try {
                List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                parameters.add(new BasicNameValuePair("cat_id", cat_id));
                parameters.add(new BasicNameValuePair("sub_round", round_id));
                parameters.add(new BasicNameValuePair("lang", prefs.getAppLanguage()));

                httppost.setEntity(new UrlEncodedFormEntity(parameters));
                HttpResponse response = httpClient.execute(httppost);
                jsonstr = EntityUtils.toString(response.getEntity());
                System.out.println("#####object registration=" + jsonstr);
                // The reply must be a JSON array of objects, each with all ten keys read below. A
                // missing key makes getString throw a JSONException, which ends the loop and keeps
                // only the entries parsed before it.
                jsonArrayOfQuestions = new JSONArray(jsonstr);
                for (int i = 0; i < jsonArrayOfQuestions.length(); i++) {

                    JSONObject c = jsonArrayOfQuestions.getJSONObject(i);
                    String id = c.getString("id");
                    String Type = c.getString("type");
                    String Question = c.getString("image");
                    String option1 = c.getString("option1");
                    String option2 = c.getString("option2");
                    String option3 = c.getString("option3");
                    String option4 = c.getString("option4");
                    String answers = c.getString("answers");
                    String QuestionText = c.getString("question");
                    String placeHolderImg = c.getString("placeHolderImg");
                    // The options go through toCamelCase for display, the initial score is "0",
                    // and the last argument joins the raw options with commas, e.g.
                    // "RED,blue,Green,pink".
                    loaded.add(new QuestionModel(Question, placeHolderImg,id, Type, toCamelCase(option1), toCamelCase(option2), toCamelCase(option3), toCamelCase(option4), answers, "0", QuestionText,option1+","+option2+","+option3+","+option4));
                }
            } catch (IOException e) {
                // A network or read failure leaves loaded empty, so onPostExecute closes the
                // round.
                e.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog may already be gone if the user cancelled it, so it is dismissed only
            // while it is showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The list is handed over on the UI thread, after the background loop has finished
            // writing loaded.
            Questions.addAll(loaded);
            // With no questions loaded (no network, or an empty or malformed answer), the round
            // closes instead of timing out pages that do not exist.
            if (Questions.size() == 0) {
                Toast.makeText(Quizpager.this, getString(R.string.network_lost), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // The timer starts only once questions exist, so onFinish never scores an empty round.
            startCountDownTimer();
            if (Questions.size() != 0) {
                // The pager is still at page 0 here, and onPageSelected fires only on page
                // changes, so the first page's option texts are set directly.
                option1.setText(Questions.get(Quizpager.mViewPager.getCurrentItem()).getOption1());
                option2.setText(Questions.get(Quizpager.mViewPager.getCurrentItem()).getOption2());
                option3.setText(Questions.get(Quizpager.mViewPager.getCurrentItem()).getOption3());
                option4.setText(Questions.get(Quizpager.mViewPager.getCurrentItem()).getOption4());
            }
            // The adapter wraps the same static list that the listeners and fragments read.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), Questions);

            if (Quizpager.mViewPager != null) {
                Quizpager.mViewPager.setAdapter(mSectionsPagerAdapter);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timer is cancelled after the activity finishes so that onFinish cannot open a result
        // screen later.
        if (countDo != null) {
            countDo.cancel();
        }
    }

    /**
     * Does nothing when called.
     */
    public void hintDialog(View view) {

    }
}
