/*
 * Tests two in-app web screens end to end against the stub server from AppTest. The first test
 * goes from the login screen to the registration form and then to the suggestion page. It uses the
 * ShadowWebView's client and history to check that links load in the same view, and that the title
 * back button goes back inside the page before it closes the screen. The second test calls
 * LoginWebActivity's WebChromeClient file chooser directly with a callback that records what it
 * receives. It answers the chooser once with a picked image and once with a cancel.
 */
package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.h5.ui.LoginWebActivity;
import com.brarevik.yimi.doctor.util.WebViewActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page and the H5 page with image upload. */
public class WebPagesTest extends AppTest {

    @Test
    public void suggestionLinkOfTheRegisterFormOpensThePageInside() {
        // Each screen comes from a click: the register button starts the form, and its suggestion
        // row starts the page; nextActivity builds whatever the previous screen started.
        Activity login = Robolectric.buildActivity(com.brarevik.yimi.doctor.ui.login.LoginActivity.class).setup().get();
        login.findViewById(R.id.button_register).performClick();
        Activity register = nextActivity(login);
        register.findViewById(R.id.submitsuggestion_layout).performClick();
        Activity page = nextActivity(register);

        assertTrue(page instanceof WebViewActivity);
        assertEquals("增加医院科室建议", ((TextView) page.findViewById(R.id.id_tv_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.webview_content);
        ShadowWebView shadow = shadowOf(web);
        // The expected URL is built from the stub server's base URL, so the page must load from
        // that server.
        String url = server.baseUrl() + "/admin/comMessage/addHospitalSuggestion";
        assertEquals(url, shadow.getLastLoadedUrl());
        // The history entries are what the back button reads: with two entries, the first press
        // calls goBack once and keeps the screen open, and the second press finds no page to go
        // back to and finishes the activity.
        shadow.pushEntryToHistory(url);

        // a link of the page opens in the same view; back goes to the page, then leaves
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/pages/notice.html"));
        assertEquals(server.baseUrl() + "/pages/notice.html", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        page.findViewById(R.id.id_btn_title_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.id_btn_title_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void h5PageHandsAPickedImageToThePage() {
        String url = server.baseUrl() + "/pages/notice.html";
        // The page address travels in the "URL" extra and is loaded into the web view during
        // setup.
        LoginWebActivity page = Robolectric.buildActivity(LoginWebActivity.class,
                new Intent().putExtra("URL", url)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.login_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Returning true consumes the long press, so the web view's own long-press handling never
        // runs.
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web)); // long press does nothing

        // The lambda can only capture effectively final holders, so arrays keep the received
        // values and a call counter; two slots, because the chooser is opened twice.
        final Uri[][] received = new Uri[2][];
        final int[] calls = new int[1];
        ValueCallback<Uri[]> callback = value -> received[calls[0]++] = value;
        Uri picked = Uri.parse("content://media/external/images/media/7");

        // Returning true claims the request. The activity then starts a chooser for result whose
        // EXTRA_INTENT is a GET_CONTENT request for images.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null));
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        // An OK result carrying a data Uri reaches the callback as a one-element array holding
        // that Uri.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        Intent again = shadowOf(page).getNextStartedActivityForResult().intent;
        // A cancelled chooser still has to answer the callback, with null, or the page would keep
        // waiting for a file.
        shadowOf(page).receiveResult(again, Activity.RESULT_CANCELED, null);

        // A count of exactly 2 shows the callback ran once for each chooser and never twice for
        // the same one.
        assertEquals(2, calls[0]);
        assertArrayEquals(new Uri[] {picked}, received[0]);
        assertNull(received[1]);
    }
}
