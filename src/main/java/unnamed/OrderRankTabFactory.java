/*
 * Builds the order-ranking tab as a web page. It inflates the shared h5_show_page layout and loads
 * the server's htmlApp entry point, passing the login token and the orderRank page path as query
 * parameters. It then installs OrderRankWebViewClient so followed links stay in this view, and
 * enables JavaScript and fit-to-screen layout.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

/**
 * 排序tab
 *
 */
public class OrderRankTabFactory implements TabHost.TabContentFactory {
	private AboutBedManagementMainActivity activity;

	public OrderRankTabFactory(
			AboutBedManagementMainActivity aboutBedManagementMainActivity) {
		this.activity = aboutBedManagementMainActivity;
	}

	/***
	 * 加载HTML界面
	 */
	@Override
	public View createTabContent(String tag) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.h5_show_page, null);
		WebView webView = (WebView) view.findViewById(R.id.show_page);
		String params="token="+ AppConstants.token+"&url=/doctor/work/orderBedManage/orderRank";
		    webView.loadUrl(NetworkClient.baseUrl +"/common/htmlApp?"+params);
	    //设置WebViewClient对象，拦截所有界面的请求
		webView.setWebViewClient(new OrderRankWebViewClient(this));
		
		WebSettings settings = webView.getSettings();
		
		 // 设置值  
              settings.setUseWideViewPort(true);
              settings.setLoadWithOverviewMode(true);  
              settings.setJavaScriptEnabled(true); // 是碗使用该功能  
              settings.setBuiltInZoomControls(false);
              settings.setSupportZoom(true);  
                  
                  
              // Lets the WebView take focus in touch mode so form fields on the page can receive
              // keyboard input.
              webView.requestFocusFromTouch();  

		return view;
	}

}
