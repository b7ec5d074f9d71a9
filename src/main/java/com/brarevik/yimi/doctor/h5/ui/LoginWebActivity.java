/*
 * Hosts a WebView on the URL from the intent, with JavaScript on and its own view client, chrome
 * client and long-click listener, and returns an image picked in the system chooser to the page's
 * file input. setUploadMessageAboveL stores the page's pending callback and launchImageChooser
 * opens the picker. Both are static so helper objects holding the activity can call them.
 * onActivityResult answers that callback once and clears it, and back steps through page history
 * before leaving the screen.
 */
package com.brarevik.yimi.doctor.h5.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.brarevik.yimi.doctor.R;

import unnamed.LoginWebChromeClient;
import unnamed.LoginWebLongClickListener;
import unnamed.LoginWebViewClient;

/**
 * 登录后的H5页面 (written from its helpers LoginWebViewClient, LoginWebChromeClient,
 * LoginWebLongClickListener): shows the page of the extra "URL" (the naming WebViewActivity uses);
 * a file input of the page opens the gallery and the picked image goes back to the page.
 */
public class LoginWebActivity extends Activity {

    /**
     * onActivityResult ignores results that carry any other request code.
     */
    static final int REQUEST_CHOOSE_IMAGE = 1;

    private WebView webView;
    /**
     * The page's pending file-chooser callback; null while no picker is open.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public static void setUploadMessageAboveL(LoginWebActivity activity, ValueCallback<Uri[]> callback) {
        activity.uploadMessageAboveL = callback;
    }

    public static void launchImageChooser(LoginWebActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // createChooser wraps the request so the user picks which app supplies the image.
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CHOOSE_IMAGE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_web);
        webView = (WebView) findViewById(R.id.login_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new LoginWebChromeClient(this));
        webView.setOnLongClickListener(new LoginWebLongClickListener(this));
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for another request, or one with no pending callback, is ignored.
        if (requestCode != REQUEST_CHOOSE_IMAGE || uploadMessageAboveL == null) {
            return;
        }
        // A cancelled pick or an empty result both give null.
        Uri uri = data == null || resultCode != RESULT_OK ? null : data.getData();
        // The callback is answered even when nothing was picked; null tells the page that no file
        // was chosen.
        uploadMessageAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so a later result cannot answer the same callback a second time.
        uploadMessageAboveL = null;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
