/*
 * Keeps every link followed in the bed-space tab loading in that same WebView instead of an
 * external browser.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BedspaceWebViewClient extends WebViewClient {
	final BedspaceTabFactory factory;

	BedspaceWebViewClient(BedspaceTabFactory bedspaceTabFactory) {
		this.factory = bedspaceTabFactory;
	}

	/**
	 * 拦截所有链接的请求，在当前WebView中加载
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
