/*
 * Tests the launch flow: SplashActivity started as from the launcher, the first-run guide, and the
 * return to login when the token stops being accepted. The first test goes splash, then guide,
 * then login, and then launches again. The order matters: finishing the guide clears PrefsStore's
 * first-open flag, and that flag is what sends the second launch straight to login. The second
 * test signs in, revokes the token in the stub db and refreshes home. The failed request must send
 * the app back to login and empty the saved and in-memory credentials.
 */
package com.brarevik.yimi.doctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.guide.GuideActivity;
import com.brarevik.yimi.doctor.ui.guide.SplashActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppConstants;
import unnamed.PrefsStore;

/** Splash, guide and expired login (sign-in itself: login/LoginTest). */
public class LaunchTest extends StartTestBase {

    private static Activity launch() {
        // The launcher action and category make this the same start the device's home screen would
        // make.
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        Activity splash = launch();
        // Three seconds of looper time are enough for the splash to finish and start the next
        // screen.
        pass(3000);
        assertTrue(splash.isFinishing());
        GuideActivity guide = (GuideActivity) startActivity(shadowOf(splash).getNextStartedActivity());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.page_viewer);
        assertEquals(4, pager.getAdapter().getCount());
        // pages turn by themselves, the dot follows
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1));
        ImageView[] dots = GuideActivity.getDotImages(guide);
        // Each dot is checked by the drawable resource it was created from: the current page's dot
        // is highlighted, and the one before it is plain.
        assertEquals(R.drawable.guide_round_highlight_bullet, shadowOf(dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.guide_round_bullet, shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        // a touch stops them
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(GuideActivity.isAutoScrolling(guide));
        pager.setCurrentItem(3);
        // The image that leads on is on the last page, so the pager is first moved there with
        // setCurrentItem.
        GuideActivity.getPageViews(guide).get(3).findViewById(R.id.image_view).performClick();
        assertEquals(LoginActivity.class.getName(), nextName(guide));
        assertFalse(PrefsStore.isFirstOpen());

        // later starts go to the login screen
        Activity again = launch();
        pass(3000);
        assertEquals(LoginActivity.class.getName(), nextName(again));
    }

    @Test
    public void expiredLoginReturnsToTheLoginScreen() {
        MainActivity main = (MainActivity) signIn();
        // Once revoked, the stub server rejects the current token; clearing the recorded starts
        // from sign-in leaves the redirect as the only start the wait can find.
        server.db.revokeToken(AppConstants.token);
        shadowOf(main).clearNextStartedActivities();
        home(main).refresh();
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The flag is checked through a mask, so other flags on the intent are allowed, but
        // CLEAR_TOP must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both the stored prefs and the AppConstants fields must end up as empty strings.
        assertEquals("", PrefsStore.getToken());
        assertEquals("", PrefsStore.getMemberId());
        assertEquals("", AppConstants.token);
        assertEquals("", AppConstants.memberId);
    }
}
