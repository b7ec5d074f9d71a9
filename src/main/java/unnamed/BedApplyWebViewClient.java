/*
 * Keeps every link followed in the bed-application tab loading in that same WebView instead of an
 * external browser.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BedApplyWebViewClient extends WebViewClient {
	final BedApplyTabFactory factory;

	BedApplyWebViewClient(BedApplyTabFactory bedApplyTabFactory) {
		this.factory = bedApplyTabFactory;
	}

	/**
	 * 拦截所有链接的请求，在当前WebView中加载
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
