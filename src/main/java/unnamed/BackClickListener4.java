package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.util.WebViewActivity;

/**
 * 返回上一级按钮监听器
 * 
 */
public class BackClickListener4 implements View.OnClickListener {
	final WebViewActivity activity;

	public BackClickListener4(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
