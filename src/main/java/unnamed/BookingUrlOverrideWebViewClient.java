/*
 * WebViewClient that loads every link the page navigates to in the same WebView; returning true
 * tells the WebView that the load is already handled.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.BookingWebFragment;

public class BookingUrlOverrideWebViewClient extends WebViewClient {
    final BookingWebFragment fragment;

    public BookingUrlOverrideWebViewClient(BookingWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
