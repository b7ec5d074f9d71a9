/*
 * Opens the full-screen picture page with the picture url in its "ImgUrl" extra and follows its
 * loading dialog. With a reachable picture the dialog goes away and one touch closes the page;
 * with a port that never answers, the dialog stays until 20 seconds of main-looper time have
 * passed, then closes with the connection-timeout toast.
 */
package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.util.imageshower.ImageShowerActivity;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** One picture full screen; a loading dialog until it shows; a touch closes. */
public class ImageShowerTest extends AppTest {

    private ImageShowerActivity show(String url) {
        return Robolectric.buildActivity(ImageShowerActivity.class,
                new Intent().putExtra("ImgUrl", url)).setup().get();
    }

    @Test
    public void pictureShowsAndATouchCloses() {
        signIn(); // the main screen sets up the image loader
        ImageShowerActivity page = show(server.baseUrl() + "/img/case/photo-large.png");
        // Right after setup the loading dialog is the newest dialog, so it is what the page shows
        // while the picture loads.
        assertSame(page.getLoadingDialog(), ShadowDialog.getLatestDialog());
        assertTrue(waitFor(() -> !page.getLoadingDialog().isShowing()));

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is enough to close the page; no ACTION_UP is sent.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pictureThatNeverArrivesTimesOutAfter20Seconds() throws Exception {
        signIn();
        // Port 0 picks a free local port; the socket never accepts or answers, so the request
        // neither fails nor completes.
        try (ServerSocket silent = new ServerSocket(0)) {
            Activity page = show("http://127.0.0.1:" + silent.getLocalPort() + "/img/slow.png");
            // After 19 seconds of looper time the dialog must still be showing, and one more
            // second must close it, which places the timeout between 19 and 20 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
            assertTrue(((ImageShowerActivity) page).getLoadingDialog().isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(((ImageShowerActivity) page).getLoadingDialog().isShowing());
            assertTrue(waitForToast(page.getString(com.brarevik.yimi.doctor.R.string.connect_timeout)));
        }
    }
}
