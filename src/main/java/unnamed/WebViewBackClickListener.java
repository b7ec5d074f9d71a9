/*
 * Sends a tap on the web screen's back button to the activity's own back handling, the same path
 * the system back key takes.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.util.WebViewActivity;

/**
 * 返回上一级按钮监听器
 * 
 */
public class WebViewBackClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	public WebViewBackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
