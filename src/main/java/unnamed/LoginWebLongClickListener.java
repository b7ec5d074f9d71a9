/*
 * Long-click listener that consumes every long press by returning true, so the WebView's default
 * long-press handling, such as text selection, never starts.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.h5.ui.LoginWebActivity;

/**
 * 拦截长按事件
 *
 */
public class LoginWebLongClickListener implements View.OnLongClickListener {
	final LoginWebActivity activity;
	public LoginWebLongClickListener(LoginWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
