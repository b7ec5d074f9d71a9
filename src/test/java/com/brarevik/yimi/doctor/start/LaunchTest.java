package com.brarevik.yimi.doctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.guide.GuideActivity;
import com.brarevik.yimi.doctor.ui.guide.SplashActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.PrefsStore;

/** START-J1 splash, START-J2 guide, sign-in from the launcher, START-J15 expired login. */
public class LaunchTest extends StartTestBase {

    private static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    @Test
    public void j1_j2_firstRunShowsTheGuideThenLogin() {
        Activity splash = launch();
        pass(3000);
        assertTrue(splash.isFinishing());
        GuideActivity guide = (GuideActivity) startActivity(shadowOf(splash).getNextStartedActivity());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.page_viewer);
        assertEquals(4, pager.getAdapter().getCount());
        // pages turn by themselves, the dot follows
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1));
        ImageView[] dots = GuideActivity.getDotImages(guide);
        assertEquals(R.drawable.guide_round_highlight_bullet, shadowOf(dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.guide_round_bullet, shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        // a touch stops them
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(GuideActivity.isAutoScrolling(guide));
        pager.setCurrentItem(3);
        GuideActivity.getPageViews(guide).get(3).findViewById(R.id.image_view).performClick();
        assertEquals(LoginActivity.class.getName(), nextName(guide));
        assertFalse(PrefsStore.isFirstOpen());

        // later starts go to the login screen
        Activity again = launch();
        pass(3000);
        assertEquals(LoginActivity.class.getName(), nextName(again));
    }

    @Test
    public void signInLandsOnTheMainScreenWithFourTabs() {
        MainActivity main = (MainActivity) signIn();
        assertEquals("医秘", title(main));
        assertEquals(4, ((android.widget.RadioGroup) main.findViewById(R.id.group_tabs_main)).getChildCount());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        assertEquals("10001", AppConstants.hint);

        // next launch (guide seen before): the stored token leads through the login screen to main
        PrefsStore.setFirstOpen(false);
        Activity splash = launch();
        pass(3000);
        Activity login = startActivity(shadowOf(splash).getNextStartedActivity());
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void signInChecksEmptyFieldsAndTheServersAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = (EditText) login.findViewById(R.id.login_account_input);
        EditText password = (EditText) login.findViewById(R.id.login_password_input);
        name.setText("");
        password.setText("abc123");
        login.findViewById(R.id.button_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        name.setText(USER);
        password.setText("");
        login.findViewById(R.id.button_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("wrong1");
        login.findViewById(R.id.button_login).performClick();
        assertTrue(waitForToast("用户名或密码错误"));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j15_expiredLoginReturnsToTheLoginScreen() {
        MainActivity main = (MainActivity) signIn();
        server.db.revokeToken(AppConstants.title);
        shadowOf(main).getNextStartedActivity();
        home(main).refresh();
        String[] next = new String[1];
        assertTrue(waitFor(() -> LoginActivity.class.getName().equals(next[0] = nextNameNow(main))));
        assertEquals("", PrefsStore.getToken());
        assertEquals("", AppConstants.title);
    }

    private static String nextNameNow(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
