package com.zalvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalvono.quizserver.QuizServer;
import com.zalvono.start.HomeStart;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The host's part, as Android does it, and the user's steps. Each test has its own quiz server
 * stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    QuizServer quizServer;

    @Before
    public void startHost() throws Exception {
        quizServer = HomeStart.Host.startHost();
    }

    @After
    public void stopQuizServer() {
        quizServer.stop();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Stores name, value pairs in MyPrefs, as the screens before would have. */
    static void given(String... namesAndValues) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            editor.putString(namesAndValues[i], namesAndValues[i + 1]);
        }
        editor.commit();
    }

    static int balance() {
        return Integer.parseInt(prefs().getString("COIN_BALANCEKEY", ""));
    }

    /** Lets the given time pass on the main thread. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main thread run, a little time passing, until done holds (work on other threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen started last, which must be this one; started in turn. */
    static <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, assertStarted(screen)).setup();
    }

    static <T extends Activity> T next(Class<T> screen) {
        return follow(screen).get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen started last, which must be this one. */
    static Intent assertStarted(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The item at position of a list on screen, laid out as the user sees it. */
    static View item(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the screen out at a phone's size, 540 by 960, and asserts that each view shows inside it. */
    static void assertShownOnPhone(Activity screen, int... ids) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 540, 960);
        for (int id : ids) {
            View view = screen.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = screen.getResources().getResourceEntryName(id);
            assertTrue(name + " has no height", view.getHeight() > 0);
            assertTrue(name + " is outside the screen", at[1] >= 0 && at[1] + view.getHeight() <= 960);
        }
    }

    /**
     * Waits until the image shows the question's picture from the app's assets, decoded as Glide
     * does in RGB 565: at once when Glide has it in memory, else as the last layer of its
     * cross-fade from the loading thumbnail.
     */
    static void assertShowsAsset(ImageView image, String asset) throws IOException, InterruptedException {
        BitmapFactory.Options rgb565 = new BitmapFactory.Options();
        rgb565.inPreferredConfig = Bitmap.Config.RGB_565;
        int color = BitmapFactory.decodeStream(app().getAssets().open("game_data/" + asset), null, rgb565).getPixel(0, 0);
        waitFor(() -> {
            Drawable shown = image.getDrawable();
            if (shown instanceof TransitionDrawable) {
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
            return shown instanceof GlideBitmapDrawable && ((GlideBitmapDrawable) shown).getBitmap().getPixel(0, 0) == color;
        });
    }

    static void tapRound(ShowRoundActivity rounds, int position) {
        item(rounds, R.id.recycler_view, position).findViewById(R.id.relative_round).performClick();
    }

    static int lock(ShowRoundActivity rounds, int position) {
        return item(rounds, R.id.recycler_view, position).findViewById(R.id.lock_image).getVisibility();
    }

    static void tapTile(RoundRecyclerActivity grid, int position) {
        item(grid, R.id.recyclerview1, position).findViewById(R.id.VolleyImageView).performClick();
    }

    static int tileImage(RoundRecyclerActivity grid, int position) {
        ImageView image = item(grid, R.id.recyclerview1, position).findViewById(R.id.VolleyImageView);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Opens a round of WORLD CUP from its round list, and waits for its questions. */
    static ActivityController<Quizpager> openWorldCupRound(int position) throws InterruptedException {
        return openRound("2", "WORLD CUP", "worldcupunlock", position);
    }

    /** Opens a round of a category from its round list, and waits for its questions. */
    static ActivityController<Quizpager> openRound(String catId, String catName, String catImage, int position) throws InterruptedException {
        ActivityController<Quizpager> quiz = startRound(catId, catName, catImage, position);
        waitFor(() -> Quizpager.mViewPager.getAdapter() != null);
        return quiz;
    }

    /** Opens a round of a category from its round list, while its questions load. */
    static ActivityController<Quizpager> startRound(String catId, String catName, String catImage, int position) {
        given("CAT_IDKEY", catId, "CAT_NAMEKEY", catName, "CAT_IMAGEKEY", catImage);
        tapRound(start(ShowRoundActivity.class), position);
        idle(1000);
        next(StartupActivity.class);
        idle(4100);
        return follow(Quizpager.class);
    }

    /** Taps the right option of the question shown, or a wrong one, and waits the second after. */
    static void answer(Quizpager quiz, boolean right) {
        String rightOption = Quizpager.Questions.get(Quizpager.mViewPager.getCurrentItem()).getAnswers();
        String option = right ? rightOption : rightOption.equals("option1") ? "option2" : "option1";
        click(quiz, quiz.getResources().getIdentifier(option, "id", quiz.getPackageName()));
        idle(1000);
    }

    /**
     * The resources of a build that leaves the ad unit strings empty, which turns the ads off. A
     * screen that returns them from getResources runs as it would in such a build.
     */
    static Resources withoutAdUnits(Resources resources) {
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.banner_home_footer || id == R.string.interstitial_full_screen ? "" : super.getString(id);
            }
        };
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }
}
