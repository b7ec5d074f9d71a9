/*
 * Keeps navigation in the post-login WebView inside the app: each followed link is loaded into the
 * same view, and returning true marks it handled.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevik.yimi.doctor.h5.ui.LoginWebActivity;

/**
 * 登录后的Web视图对应的WebViewClient
 *
 */
public class LoginWebViewClient extends WebViewClient {
	final LoginWebActivity activity;
	public LoginWebViewClient(LoginWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
