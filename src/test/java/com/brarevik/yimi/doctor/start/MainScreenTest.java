/*
 * Tests the main screen's tab bar and the title bar that all tabs share. Each tab sets the title
 * text and which title buttons show. The title's add button opens a different screen depending on
 * the tab. Back on this screen sends the app home instead of finishing it. A background sync shows
 * or hides the unread-mail mark. The tests read the static MainActivity.tabController and the
 * fragments by their tags directly.
 */
package com.brarevik.yimi.doctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.main.MainActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.doctor.ui.setting.SettingActivity;

import java.util.Map;

import org.junit.Test;

/** Tabs and their title bars, title shortcuts, unread mark. */
public class MainScreenTest extends StartTestBase {

    @Test
    public void tabsSetTheTitleAndBackGoesHome() {
        MainActivity main = (MainActivity) signIn();
        main.findViewById(R.id.tab_work).performClick();
        // The titles of the three other tabs end in a space and the home title does not; the
        // assertions pin the exact strings.
        assertEquals("工作 ", title(main));
        assertEquals(1, MainActivity.tabController.currentTab());
        main.findViewById(R.id.tab_friends).performClick();
        assertEquals("朋友圈 ", title(main));
        main.findViewById(R.id.tab_me).performClick();
        assertEquals("我的 ", title(main));
        assertTrue(shown(main.findViewById(R.id.id_btn_title_add)));
        assertFalse(shown(main.findViewById(R.id.id_btn_title_back)));
        main.findViewById(R.id.tab_home).performClick();
        assertEquals("医秘", title(main));
        // On the home tab the back button is shown again; ScanTest uses it as the QR scan entry.
        assertTrue(shown(main.findViewById(R.id.id_btn_title_back)));
        // Leaving a tab hides its fragment instead of removing it, so the fragment tagged "Tag3"
        // is still found, but hidden.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Tag3").isHidden());

        // BACK starts an ACTION_MAIN intent with CATEGORY_HOME, which moves the app to the
        // background while the activity stays alive.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void titleShortcutsOpenMailboxAndSettings() {
        MainActivity main = (MainActivity) signIn();
        // On the home tab the add button opens the mailbox; after switching to the me tab, the
        // same button opens settings.
        main.findViewById(R.id.id_btn_title_add).performClick();
        assertEquals(MyMailBoxActivity.class.getName(), nextName(main));
        main.findViewById(R.id.tab_me).performClick();
        main.findViewById(R.id.id_btn_title_add).performClick();
        assertEquals(SettingActivity.class.getName(), nextName(main));
    }

    @Test
    public void unreadMailMarksTheHomeTitle() {
        MainActivity main = (MainActivity) signIn();
        ImageButton mark = (ImageButton) main.findViewById(R.id.button_sync_contacts);
        // The seed data has unread mail, so the first sync after sign-in shows the mark.
        assertTrue(waitFor(() -> shown(mark)));
        // After every mail in the stub db is marked read, a new sync must set the mark to
        // INVISIBLE, not GONE.
        for (Map<String, Object> mail : server.db.table("mails")) {
            mail.put("readState", 1);
        }
        main.startSyncThread();
        assertTrue(waitFor(() -> mark.getVisibility() == View.INVISIBLE));
        // a failed check (retCode 0, here the network) leaves the mark as it is
        mark.setVisibility(View.VISIBLE);
        // Nothing is expected to answer on port 1 of the local host, so the check cannot reach a
        // server; settle gives that thread half a second before the mark is checked.
        unnamed.NetworkClient.baseUrl = "http://127.0.0.1:1";
        main.startSyncThread();
        settle();
        assertTrue(shown(mark));
    }
}
