package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvono.receiver.DailyQuizUnlockReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class DailyQuizTest extends AppTestBase {

    /**
     * Option buttons in order, so index 0 is option1 and index 3 is option4.
     */
    static final int[] OPTIONS = {R.id.xbtn_dailyquiz_option1, R.id.xbtn_dailyquiz_option2, R.id.xbtn_dailyquiz_option3, R.id.xbtn_dailyquiz_option4};

    @Before
    public void coins() {
        // Every test starts at 500 coins, so a 10-coin reward shows as 510.
        given("COIN_BALANCEKEY", "500");
    }

    /** From the category grid's daily-challenge button to the loaded daily quiz. */
    static DailyQuizpager openDailyQuiz() throws InterruptedException {
        DailyQuizpager quiz = startDailyQuiz();
        // The pager gets its adapter only once the questions have loaded off the main thread.
        waitFor(() -> DailyQuizpager.mViewPager.getAdapter() != null);
        return quiz;
    }

    /** From the category grid's daily-challenge button to the daily quiz, while it loads. */
    static DailyQuizpager startDailyQuiz() {
        click(start(RoundRecyclerActivity.class), R.id.daily_ch_btn);
        idle(1000);
        click(next(DailyQuizStartupActivity.class), R.id.button2);
        return next(DailyQuizpager.class);
    }

    static void answer(DailyQuizpager quiz, boolean right) {
        // Strips "option" from the answer, so "option3" gives 3.
        int rightOption = Integer.parseInt(DailyQuizpager.listOfQuestions.get(DailyQuizpager.mViewPager.getCurrentItem()).getAnswers().substring("option".length()));
        // A wrong tap takes the next option and wraps around: for option3 it picks index 3
        // (option4), for option4 index 0 (option1). It never lands on the right one.
        click(quiz, OPTIONS[right ? rightOption - 1 : rightOption % 4]);
        idle(1000);
    }

    static String reward(DailyQuizRewardActivity screen) {
        return ((TextView) screen.findViewById(R.id.xtv_reward)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDailyQuizLoadsAndAWrongAnswerPays10CoinsARightAnswer() throws Exception {
        DailyQuizpager quiz = openDailyQuiz();
        assertEquals(10, DailyQuizpager.listOfQuestions.size());
        assertEquals("1", DailyQuizpager.listOfQuestions.get(0).getId());
        assertShowsAsset(DailyQuizpager.mViewPager.findViewById(R.id.xiv_fragment_dailyquiz_img), DailyQuizpager.listOfQuestions.get(0).getPlaceHolderImg());
        answer(quiz, true);
        answer(quiz, false);
        // The reward screen is recreated, and the balance still reads 510, so recreating it does
        // not pay the reward a second time.
        DailyQuizRewardActivity won = follow(DailyQuizRewardActivity.class).recreate().get();
        assertEquals("You win + 10", reward(won));
        assertEquals(510, balance());

        click(won, R.id.shareresult);
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).startsWith("Hurray! I won 10 coins."));
        click(won, R.id.nextlevel);
        assertStarted(RoundRecyclerActivity.class);
    }

    /**
     * Runs the reward screen as a build without ad units would.
     */
    public static class RewardWithoutAds extends DailyQuizRewardActivity {
        @Override
        public Resources getResources() {
            return withoutAdUnits(super.getResources());
        }
    }

    @Test
    public void withoutAdsTheRewardIsPaidAndBackOpensTheCategories() throws Exception {
        DailyQuizpager quiz = openDailyQuiz();
        answer(quiz, true);
        answer(quiz, false);
        assertStarted(DailyQuizRewardActivity.class);
        DailyQuizRewardActivity won = start(RewardWithoutAds.class);
        assertEquals("You win + 10", reward(won));
        assertEquals(510, balance());
        won.onBackPressed();
        assertStarted(RoundRecyclerActivity.class);
    }

    @Test
    public void aWrongAnswerEndsTheQuizOnce() throws Exception {
        DailyQuizpager quiz = openDailyQuiz();
        answer(quiz, false);
        DailyQuizRewardActivity lost = next(DailyQuizRewardActivity.class);
        assertEquals("You got 0", reward(lost));
        assertEquals(R.drawable.loseface, shadowOf(((ImageView) lost.findViewById(R.id.trophy)).getDrawable()).getCreatedFromResId());
        // Even after 25 seconds nothing else starts and the pager stays on its first question, so
        // the ended quiz does not go on.
        idle(25000);
        assertNull(nextStarted());
        assertEquals(0, DailyQuizpager.mViewPager.getCurrentItem());
    }

    @Test
    public void withTheServerDownTheQuizClosesAndStaysPlayable() throws Exception {
        // With the server stopped before the quiz opens, loading fails, and the quiz closes
        // without being locked.
        quizServer.stop();
        DailyQuizpager quiz = startDailyQuiz();
        waitFor(quiz::isFinishing);
        assertEquals("Network connection lost", ShadowToast.getTextOfLatestToast());
        assertTrue(new DailyQuizPref(app()).isDailyQuizPlayable());
    }

    @Test
    public void withItsLoadingDialogCancelledAnOptionTappedBeforeTheQuestionsDoesNothingAndTheQuizLocks() {
        // The paused executor holds the loading task back until runAll. Meanwhile the dialog can
        // be cancelled and an option tapped while no question exists yet.
        PausedExecutorService loading = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loading);
        DailyQuizpager quiz = startDailyQuiz();
        ShadowDialog.getLatestDialog().cancel();
        click(quiz, R.id.xbtn_dailyquiz_option1);
        loading.runAll();
        // Runs what the finished loading task posted to the main thread.
        idle(0);
        assertEquals(10, DailyQuizpager.listOfQuestions.size());
        assertNull(nextStarted());
        assertFalse(new DailyQuizPref(app()).isDailyQuizPlayable());
        // The stray tap started nothing, yet the quiz is locked and the unlock alarm is set.
        assertEquals(DailyQuizUnlockReceiver.class.getName(), shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void itLocksUntilTheAlarmUnlocksItAndGoesOnAfterTheLastQuestionShown() throws Exception {
        DailyQuizpager quiz = openDailyQuiz();
        answer(quiz, true);
        answer(quiz, false);
        // Consumes the reward screen's intent.
        nextStarted();

        Button dailyChallenge = start(RoundRecyclerActivity.class).findViewById(R.id.daily_ch_btn);
        assertFalse(dailyChallenge.isEnabled());
        idle(1000);
        // After a second the disabled button shows a countdown.
        assertTrue(dailyChallenge.getText().toString().startsWith("Daily quiz in: "));

        ShadowAlarmManager.ScheduledAlarm unlock = alarms().peekNextScheduledAlarm();
        assertEquals(DailyQuizUnlockReceiver.class.getName(), shadowOf(unlock.operation).getSavedIntent().getComponent().getClassName());
        // The alarm is set for the next local midnight and repeats daily.
        assertEquals(MyHelper.getNextDateInMillis(), unlock.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, unlock.interval);
        // Firing it runs DailyQuizUnlockReceiver, so a fresh grid shows the button enabled.
        alarms().fireAlarm(unlock);
        idle(0);
        assertTrue(((Button) start(RoundRecyclerActivity.class).findViewById(R.id.daily_ch_btn)).isEnabled());

        openDailyQuiz();
        // The first quiz showed questions 1 and 2 before the wrong answer, so the next quiz starts
        // at 3.
        assertEquals("3", DailyQuizpager.listOfQuestions.get(0).getId());
    }
}
