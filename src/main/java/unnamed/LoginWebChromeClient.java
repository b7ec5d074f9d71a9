/*
 * Chrome client for the post-login web activity. It answers a page's file input by storing the
 * page's callback on the activity and opening the image chooser.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarevik.yimi.doctor.h5.ui.LoginWebActivity;

/**
 * 登录后web浏览对应的WebChromeClient
 *
 */
public class LoginWebChromeClient extends WebChromeClient {
	final LoginWebActivity activity;
	public LoginWebChromeClient(LoginWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		LoginWebActivity.setUploadMessageAboveL(activity,filePathCallback);
		LoginWebActivity.launchImageChooser(activity);
		// Returning true takes ownership of the chooser, so the stored callback must later receive
		// the chosen Uris or null.
		return true;
	}
}
