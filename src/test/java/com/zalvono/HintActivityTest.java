/*
 * Tests of the hint screen, opened from the first question of WORLD CUP round 1. They check each
 * hint's price and effect on the quiz, and the path through the earn-coins screen when coins run
 * short.
 */
package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class HintActivityTest extends AppTestBase {

    ActivityController<Quizpager> quiz;

    /** From the first question of round 1 of WORLD CUP, with 480 coins left. */
    @Before
    public void askForAHint() throws Exception {
        given("COIN_BALANCEKEY", "500");
        quiz = openWorldCupRound(0);
    }

    /**
     * Taps the hint link and lets a second pass. It then pauses the quiz, as leaving it would, and
     * builds HintActivity from the intent that was started.
     */
    HintActivity hints() {
        click(quiz.get(), R.id.textView7);
        idle(1000);
        quiz.pause();
        return next(HintActivity.class);
    }

    @Test
    public void theFiftyCoinHintHidesTwoWrongOptions() {
        click(hints(), R.id.remove_2);
        // 480 − 50 = 430.
        assertEquals(430, balance());
        quiz.resume();
        String right = Quizpager.Questions.get(0).getAnswers();
        int hidden = 0;
        // Looks up each option view by its id name, option1 to option4. The right one must stay
        // visible, and exactly two of the other three must be GONE.
        for (int option = 1; option <= 4; option++) {
            int visibility = quiz.get().findViewById(quiz.get().getResources().getIdentifier("option" + option, "id", "com.zalvono")).getVisibility();
            if (right.equals("option" + option)) {
                assertEquals(View.VISIBLE, visibility);
            } else if (visibility == View.GONE) {
                hidden++;
            }
        }
        assertEquals(2, hidden);
    }

    @Test
    public void theHundredCoinHintCountsTheQuestionRightAndMovesOn() {
        HintActivity hints = hints();
        click(hints, R.id.remove_complete);
        assertTrue(hints.isFinishing());
        // 480 − 100 = 380. The question is marked right ("1") and the pager moves to the second
        // question. One more right answer then starts the win screen.
        assertEquals(380, balance());
        assertEquals("1", Quizpager.Questions.get(0).getFinalAnswers());
        assertEquals(1, Quizpager.mViewPager.getCurrentItem());
        quiz.resume();
        answer(quiz.get(), true);
        assertStarted(CupWinnerActivity.class);
    }

    @Test
    public void withTooFewCoinsEarnCoinsOpensAndCoinsEarnedThereBuyTheHint() {
        // 40 coins is under the 50-coin hint, so the tap opens EarnCoinsActivity and keeps the
        // balance.
        given("COIN_BALANCEKEY", "40");
        HintActivity hints = hints();
        click(hints, R.id.remove_2);
        idle(1000);
        assertEquals(40, balance());
        assertStarted(EarnCoinsActivity.class);

        // Stands for coins earned on that screen. The same tap now buys the hint, 90 − 50 = 40,
        // and the hint screen finishes.
        given("COIN_BALANCEKEY", "90");
        click(hints, R.id.remove_2);
        assertEquals(40, balance());
        assertTrue(hints.isFinishing());
    }
}
