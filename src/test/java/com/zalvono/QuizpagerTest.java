package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class QuizpagerTest extends AppTestBase {

    @Before
    public void coins() {
        given("COIN_BALANCEKEY", "500");
    }

    @Test
    public void everyRightAnswerWinsTheRoundAndUnlocksTheNext() throws Exception {
        Quizpager quiz = openWorldCupRound(0).get();
        assertShownOnPhone(quiz, R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.next);
        assertEquals(2, Quizpager.Questions.size());
        assertEquals("Who won the 1930 World Cup?", Quizpager.Questions.get(0).getQuestionText());
        answer(quiz, true);
        assertEquals(1, Quizpager.mViewPager.getCurrentItem());
        MediaPlayer firstTick = quiz.aClick;
        answer(quiz, true);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstTick).getState());

        CupWinnerActivity win = next(CupWinnerActivity.class);
        assertEquals("Round 1 won!", ((TextView) win.findViewById(R.id.round_won)).getText().toString());
        assertEquals("14", prefs().getString("WINNING_ROUNDKEY", ""));
        click(win, R.id.next_round);
        ShowRoundActivity rounds = next(ShowRoundActivity.class);
        assertEquals(View.GONE, lock(rounds, 1));
        assertEquals(View.VISIBLE, lock(rounds, 2));

        // A round won again is recorded once.
        start(CupWinnerActivity.class);
        assertEquals("14", prefs().getString("WINNING_ROUNDKEY", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageRoundShowsItsPictureAndOneWrongAnswerFailsWithTheScore() throws Exception {
        Quizpager quiz = openRound("1", "IMAGES", "imagesunlock", 0).get();
        assertShowsAsset(Quizpager.mViewPager.findViewById(R.id.img), Quizpager.Questions.get(0).getPlaceHolderImg());
        answer(quiz, false);
        answer(quiz, true);
        FailActivity fail = next(FailActivity.class);
        assertEquals("You got 1 out of 2", ((TextView) fail.findViewById(R.id.level_two)).getText().toString());
        ImageView first = item(fail, R.id.recycle, 0).findViewById(R.id.grid_item_image);
        ImageView second = item(fail, R.id.recycle, 1).findViewById(R.id.grid_item_image);
        assertEquals(R.drawable.wrong, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.right, shadowOf(second.getDrawable()).getCreatedFromResId());
        assertEquals("", prefs().getString("WINNING_ROUNDKEY", ""));
    }

    @Test
    public void winningACategorysLastRoundUnlocksTheNextCategory() throws Exception {
        given("WINNING_CATKEY", "1", "WINNING_ROUNDKEY", "13,22");
        Quizpager quiz = openWorldCupRound(9).get();
        answer(quiz, true);
        answer(quiz, true);
        next(CupWinnerActivity.class);
        assertEquals("1,2", prefs().getString("WINNING_CATKEY", ""));

        RoundRecyclerActivity grid = start(RoundRecyclerActivity.class);
        assertEquals(R.drawable.rulesunlock, tileImage(grid, 2));
        assertEquals(R.drawable.eventshidden, tileImage(grid, 3));
        tapTile(grid, 2);
        idle(1000);
        assertEquals("3", prefs().getString("CAT_IDKEY", ""));
        assertStarted(ShowRoundActivity.class);
    }

    @Test
    public void withTheServerDownTheRoundClosesAndSaysSo() throws Exception {
        quizServer.stop();
        Quizpager quiz = startRound("2", "WORLD CUP", "worldcupunlock", 0).get();
        waitFor(quiz::isFinishing);
        assertEquals("Network connection lost", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnansweredQuestionTimesOutAfter20Seconds() throws Exception {
        openWorldCupRound(0);
        idle(19000);
        assertEquals(0, Quizpager.mViewPager.getCurrentItem());
        idle(1500);
        assertEquals(1, Quizpager.mViewPager.getCurrentItem());
        idle(20000);
        FailActivity fail = next(FailActivity.class);
        assertEquals("You got 0 out of 2", ((TextView) fail.findViewById(R.id.level_two)).getText().toString());
    }
}
