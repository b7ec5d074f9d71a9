package com.brarevik.yimi.doctor.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Steps the Mine-tab tests share. */
public abstract class MineTestBase extends AppTest {

    /** Signs in and opens the Mine tab (a first switch to the tab loads no card; an avatar tap does). */
    protected Activity openMine() {
        Activity main = signIn();
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.imageview_headpicture) != null);
        return main;
    }

    /** From the Mine tab: wallet row, then the 6-digit security password typed in the grid. */
    protected Activity openAccountMenu(String payPassword) {
        Activity main = openMine();
        main.findViewById(R.id.relativelayout_wallet).performClick();
        Activity wallet = nextActivity(main);
        waitFor(() -> wallet.findViewById(R.id.gridPasswordView) != null);
        typeGrid(wallet, payPassword);
        waitFor(() -> wallet.findViewById(R.id.relativelayout_order) != null);
        return wallet;
    }

    protected static void typeGrid(Activity a, String digits) {
        View grid = a.findViewById(R.id.gridPasswordView);
        ((EditText) ((android.view.ViewGroup) grid).getChildAt(0)).setText(digits);
        waitFor(() -> true);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Rows the list's adapter holds (header views of the pull list not counted). */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected Map<String, Object> member(String id) {
        return server.db.find("members", "memberID", id);
    }

    /** The code the stand-in server "sent" to a phone, e-mail or login name. */
    protected String codeFor(String target) {
        waitFor(() -> server.db.find("verifyCodes", "target", target) != null);
        return String.valueOf(server.db.find("verifyCodes", "target", target).get("code"));
    }
}
