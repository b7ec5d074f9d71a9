/*
 * Shows one help article. It reads the item number passed in the intent, sets the title for items
 * 41 to 47, and starts HelpCenterContentThread to load the article in the background. The result
 * is read from resultmap by showArticle, which renders it as HTML in a TextView. The handler built
 * with this activity is reachable through getHandler.
 */
package com.brarevik.yimi.doctor.ui.mine.helpcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.Map;

import unnamed.HelpCenterContentThread;
import unnamed.HelpDetailHandler;
import unnamed.TitleBarHelper;

public class HelpCenterDetailActivity extends FragmentActivity{
	
	private Handler handler = new HelpDetailHandler(this);
	private TextView tv_helpcontent;
	public Map<String, Object> resultmap;
	private Bundle bundle;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBarHelper.setupWindow(this, R.layout.activity_helpdetail);
		
		tv_helpcontent = (TextView)findViewById(R.id.tv_helpcontent);
		bundle =this.getIntent().getExtras();
		// The intent must carry extras. A missing "item" reads as 0, which matches no case below,
		// so the title setup is skipped and article "0" is loaded.
		int itemid=bundle.getInt("item");

		switch (itemid) {
		case 41:
			TitleBarHelper.setupTitleBar(this, this.getString(R.string.helpcenter_item1), "back", "");
			break;
		case 42:
			TitleBarHelper.setupTitleBar(this, this.getString(R.string.helpcenter_item2), "back", "");
			break;
		case 43:
			TitleBarHelper.setupTitleBar(this, this.getString(R.string.helpcenter_item3), "back", "");
			break;
		case 44:
			TitleBarHelper.setupTitleBar(this, this.getString(R.string.helpcenter_item4), "back", "");
			break;
		case 45:
			TitleBarHelper.setupTitleBar(this, this.getString(R.string.helpcenter_item5), "back", "");
			break;
		case 46:
			TitleBarHelper.setupTitleBar(this, this.getString(R.string.helpcenter_item6), "back", "");
			break;
		case 47:
			TitleBarHelper.setupTitleBar(this, this.getString(R.string.helpcenter_item7), "back", "");
			break;
		default:
			break;
		}
		
		// The int becomes the article id string, so 43 becomes "43". Loading starts after the
		// title is set, and onCreate returns without waiting for it.
		loadArticle(itemid+"");
	}

	public static Handler getHandler(HelpCenterDetailActivity activity) {
		return activity.handler;
	}
	
	public void showArticle(){
		String str = "";
		// With no result yet, the view gets an empty string. Otherwise the map must hold a
		// non-null "articleInfo" entry, whose text is parsed as HTML markup.
		if (resultmap == null) {
			str = "";
		} else {
			str = resultmap.get("articleInfo").toString();
		}
		tv_helpcontent.setText(Html.fromHtml(str));
	}
	
	/**
	 * The thread runs on its own, so this returns before any article data is available.
	 */
	private void loadArticle(String articleId){
		HelpCenterContentThread myOrderContentThread = new HelpCenterContentThread(this, articleId);
		myOrderContentThread.start();
	}

}
