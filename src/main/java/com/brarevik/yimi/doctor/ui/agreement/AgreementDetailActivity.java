/*
 * Shows one agreement text chosen by an integer "item" extra. The extra picks the title bar text
 * and is also passed as a string to a loader thread, which receives this activity. displayArticle
 * renders the "articleInfo" value of the public article map as HTML in the content view. Other
 * classes reach the private handler through the static getHandler.
 */
package com.brarevik.yimi.doctor.ui.agreement;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.Map;

import unnamed.AgreementDetailHandler;
import unnamed.AgreementLoadThread;
import unnamed.TitleBarHelper;

public class AgreementDetailActivity extends FragmentActivity {
    public Map<String, Object> article;
    private Bundle extras;
    private TextView contentText;

    private Handler handler = new AgreementDetailHandler(AgreementDetailActivity.this);

    public static Handler getHandler(AgreementDetailActivity activity) {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        TitleBarHelper.setupWindow(this, R.layout.activity_agreementdetail);
        contentText = (TextView) findViewById(R.id.agreement_content);
        // getExtras returns null when the intent has no extras, and the next line then throws
        // NullPointerException.
        extras = getIntent().getExtras();
        int item = extras.getInt("item");
        // A value outside the six listed cases leaves the title bar untouched, but loading still
        // runs with that value. A missing extra reads as 0 and falls into this path.
        switch (item) {
            case 188:
                TitleBarHelper.setupTitleBar(this, getString(R.string.doctor_agreement_title1), "back", "");
                break;
            case 189:
                TitleBarHelper.setupTitleBar(this, getString(R.string.doctor_agreement_title2), "back", "");
                break;
            case 190:
                TitleBarHelper.setupTitleBar(this, getString(R.string.doctor_agreement_title3), "back", "");
                break;
            case 191:
                TitleBarHelper.setupTitleBar(this, getString(R.string.doctor_agreement_title4), "back", "");
                break;
            case 192:
                TitleBarHelper.setupTitleBar(this, getString(R.string.doctor_agreement_title5), "back", "");
                break;
            case 212:
                TitleBarHelper.setupTitleBar(this, getString(R.string.doctor_agreement_title6), "back", "");
                break;
        }
        // String concatenation turns the int into its decimal text, e.g. 188 becomes "188".
        loadArticle("" + item);
    }

    public void displayArticle() {
        // A null article shows empty text. If article exists but has no "articleInfo" entry,
        // toString throws NullPointerException.
        String articleinfo = article == null ? "" : article.get("articleInfo").toString();
        contentText.setText(Html.fromHtml(articleinfo));
    }

    private void loadArticle(String item) {
        new AgreementLoadThread(AgreementDetailActivity.this, item).start();
    }
}
