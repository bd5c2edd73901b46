package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartupActivityTest extends AppTestBase {

    @Before
    public void chosenRound() {
        given("COIN_BALANCEKEY", "500", "CAT_IDKEY", "2", "CAT_NAMEKEY", "WORLD CUP", "CAT_IMAGEKEY", "worldcupunlock", "ROUNDKEY", "14");
    }

    @Test
    public void afterItsCountdownTwentyCoinsAreTakenAndTheQuizOpens() {
        StartupActivity startup = start(StartupActivity.class);
        assertEquals("World Cup", ((TextView) startup.findViewById(R.id.ImageNameTextView)).getText().toString());
        idle(3900);
        assertEquals(500, balance());
        assertNull(nextStarted());
        idle(200);
        assertEquals(480, balance());
        assertStarted(Quizpager.class);
    }

    @Test
    public void aScreenRecreatedDuringItsCountdownTakesTwentyCoinsOnce() {
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        idle(2000);
        startup.recreate();
        idle(4100);
        assertEquals(480, balance());
        assertStarted(Quizpager.class);
        assertNull(nextStarted());
    }

    @Test
    public void itShowsTheCategoryImage() throws InterruptedException {
        ImageView image = start(StartupActivity.class).findViewById(R.id.VolleyImageView);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(0xFF00897B, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
