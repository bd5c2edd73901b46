/*
 * The start. This app's host is Android, and here that host is Robolectric: HomeStart starts the
 * quiz server stand-in on 127.0.0.1, points HttpUrlPath.urlPath at it, runs HomeActivity, the
 * launcher, and prints what the home screen shows. It is not a test, and the test run leaves it
 * out. Run it with: mvn -q test-compile exec:exec@start
 */
package com.zalvono.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.zalvono.HomeActivity;
import com.zalvono.HttpUrlPath;
import com.zalvono.quizserver.QuizServer;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class HomeStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Host.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's part: what Android does before and around the launcher. */
    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        /**
         * Starts the quiz server stand-in and points the app at it, creates the provider that
         * Android would at the app's start, and tells Robolectric, which plays no sound, each
         * sound's length. The tests start from here too.
         */
        public static QuizServer startHost() throws IOException {
            QuizServer quizServer = new QuizServer(Paths.get("stubs/quizserver/questions.tsv"), 0);
            HttpUrlPath.urlPath = quizServer.urlPath();
            ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
            Robolectric.setupContentProvider(PicassoProvider.class);
            return quizServer;
        }

        @Test
        public void launch() throws Exception {
            QuizServer quizServer = startHost();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Quiz server stand-in: " + HttpUrlPath.urlPath);
            System.out.println("Home screen of " + home.getTitle() + ":");
            print(home.findViewById(android.R.id.content));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + shadowOf(dialog).getMessage());
            }
            quizServer.stop();
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                System.out.println("  [" + ((TextView) view).getText() + "]");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
