/*
 * Shows a web page from the intent inside the app with JavaScript on, under a title bar. onCreate
 * sets up the window and title bar first and only then finds the WebView, so the views exist
 * before they are used. Back first steps through the page history and leaves only when there is
 * none.
 */
package com.brarevik.yimi.doctor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.WebViewBackClickListener;
import unnamed.InPlaceWebViewClient;
import unnamed.TitleBarHelper;

/**
 * 应用内网页 (written from its callers: HomePageFragment, OpenUrlClickListener, RegisterActivity,
 * WebViewBackClickListener, InPlaceWebViewClient): extras "URL" (the page) and "Title" (optional); links
 * stay inside; the title bar's back button leaves.
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window and layout must be set before any findViewById below.
        TitleBarHelper.setupWindow(this, R.layout.activity_webview);
        String title = getIntent().getStringExtra("Title");
        ((TextView) findViewById(R.id.id_tv_title)).setText(title == null ? "" : title);
        findViewById(R.id.id_btn_title_back).setBackgroundResource(R.drawable.component_btn_back);
        findViewById(R.id.id_btn_title_back).setOnClickListener(new WebViewBackClickListener(this));
        // This screen has no add action, so that title-bar button is removed from the layout.
        findViewById(R.id.id_btn_title_add).setVisibility(android.view.View.GONE);

        webView = (WebView) findViewById(R.id.webview_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InPlaceWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while there is one; otherwise it closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
