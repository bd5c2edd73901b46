package com.zalvono;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;

public class PlayerRoundsTest extends AppTestBase {

    @Test
    public void roundOneNeymarWinsAndMessiFails() {
        PlayerRoundOne round = start(PlayerRoundOne.class);
        click(round, R.id.answer_neymar);
        assertStarted(CupWinnerActivity.class);
        click(round, R.id.answer_messi);
        assertStarted(FailActivity.class);
    }

    @Test
    public void roundTwoOpensItsQuestionWhereRonaldoWinsAndMessiFails() {
        click(start(PlayerRoundTwo.class), R.id.quizstart);
        PlayerRoundTwoStart question = next(PlayerRoundTwoStart.class);
        click(question, R.id.answer_ronaldo);
        assertStarted(CupWinnerActivity.class);
        click(question, R.id.answer_messi);
        assertStarted(FailActivity.class);
    }

    @Test
    public void roundOneQuestionShowsItsScreen() {
        ViewGroup content = start(RoundOneQuestion.class).findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
