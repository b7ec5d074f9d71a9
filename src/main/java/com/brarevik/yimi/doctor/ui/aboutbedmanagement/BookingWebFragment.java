/*
 * Shows one server-rendered page in a WebView. The page is chosen by a "url" argument that is
 * appended to a token query. onCreate reads the argument, and onCreateView builds the full address
 * from NetworkClient.baseUrl and AppConstants.token and loads it. Navigation handling is given to
 * BookingUrlOverrideWebViewClient.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarevik.yimi.doctor.R;

import unnamed.AppConstants;
import unnamed.BookingUrlOverrideWebViewClient;
import unnamed.NetworkClient;

public class BookingWebFragment extends Fragment{

    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // With no arguments, url stays null and the string concatenation below appends "null".
        if(getArguments() != null){
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.fragment_web_page, null);

        WebView bedScheduleWeb = (WebView) view.findViewById(R.id.bed_schedule_web);
        // With token "abc" and url "&url=/doctor/bedApply", params becomes
        // "token=abc&url=/doctor/bedApply", and the address becomes baseUrl +
        // "/common/htmlApp?token=abc&url=/doctor/bedApply".
        String params = "token=" + AppConstants.token + url;
        // This local url shadows the field, which still holds only the suffix.
        String url = NetworkClient.baseUrl+ "/common/htmlApp?"+params;
        bedScheduleWeb.loadUrl(url);
        bedScheduleWeb.setWebViewClient(new BookingUrlOverrideWebViewClient(BookingWebFragment.this));
        WebSettings webSettings = bedScheduleWeb.getSettings();
        // A wide viewport combined with overview mode makes the page lay out at its own width and
        // then scale to fit the screen; pinch zoom stays on while the on-screen zoom buttons stay
        // off.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        bedScheduleWeb.requestFocusFromTouch();

        return view;
    }

}
