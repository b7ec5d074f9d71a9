/*
 * Keeps link navigation inside the WebView that shows the page.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevik.yimi.doctor.util.WebViewActivity;

/**
 * WebViewClient that opens all links in the current window.
 * 
 */
public class InPlaceWebViewClient extends WebViewClient {
	final WebViewActivity activity;

	public InPlaceWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true marks the navigation as handled, so the page
		// opens in this same WebView.
		view.loadUrl(url);
		return true;
	}
}
