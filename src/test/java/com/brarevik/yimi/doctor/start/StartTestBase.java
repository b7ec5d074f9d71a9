package com.brarevik.yimi.doctor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import java.time.Duration;

/** Ways through the start screens: app time passing, the main screen's title and home tab. */
public abstract class StartTestBase extends AppTest {

    /** Lets ms of app time pass on the main looper (animations, delayed posts). */
    protected static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Gives worker threads half a second, running the main looper meanwhile. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The class name of the next activity a started (waiting up to 10 s), or "" if none. */
    protected static String nextName(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0] == null ? "" : next[0].getComponent().getClassName();
    }

    protected static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.id_tv_title)).getText().toString();
    }

    protected static HomePageFragment home(MainActivity main) {
        return (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("Tag0");
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
