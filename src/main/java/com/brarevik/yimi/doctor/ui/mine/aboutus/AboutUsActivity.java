/*
 * Shows an about-us article: onCreate sets up the window and title bar, finds the text view and
 * starts AboutUsLoadThread. The static accessors let outside code fill articleInfo and reach
 * contentView and the handler, after which showArticle renders the stored text as HTML.
 */
package com.brarevik.yimi.doctor.ui.mine.aboutus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.Map;

import unnamed.AboutUsHandler;
import unnamed.AboutUsHtmlParseThread;
import unnamed.AboutUsLoadThread;
import unnamed.TitleBarHelper;

public class AboutUsActivity extends FragmentActivity {

	private TextView contentView;
	private Map<String, Object> articleInfo;
	private Handler handler = new AboutUsHandler(this);

	public static TextView getContentView(AboutUsActivity mAboutUsActivity) {

		return mAboutUsActivity.contentView;
	}

	public static Map setArticleInfo(AboutUsActivity mAboutUsActivity,
			Map articleInfo) {

		mAboutUsActivity.articleInfo = articleInfo;
		return articleInfo;
	}

	public static Handler getHandler(AboutUsActivity mAboutUsActivity) {

		return mAboutUsActivity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// setupWindow receives the layout that holds tv_aboutus_content, so it runs before the
		// lookup.
		TitleBarHelper.setupWindow(this, R.layout.activity_about_us);
		TitleBarHelper.setupTitleBar(this, getString(R.string.abouts), "back", "");
		this.contentView = (TextView) this.findViewById(R.id.tv_aboutus_content);
		// Started last, once contentView is assigned.
		this.fetchArticle();
	}

	/**
	 * Requires articleInfo to be set and to hold a non-null "articleInfo" entry. The HTML is shown
	 * at once, and AboutUsHtmlParseThread then receives the same string.
	 */
	public void showArticle() {
		// Concatenating onto "" after toString renders any stored value type by its string form.
		String article = "";
		article += articleInfo.get("articleInfo").toString();
		contentView.setText(Html.fromHtml(article));
		loadArticle(article);

	}

	private void loadArticle(String article) {
		new AboutUsHtmlParseThread(this, article).start();
	}

	private void fetchArticle() {

		new AboutUsLoadThread(this).start();

	}

}
