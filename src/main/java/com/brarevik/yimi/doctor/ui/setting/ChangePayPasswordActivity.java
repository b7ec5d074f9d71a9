/*
 * Shows a screen for changing the security password through a grid password view, where each
 * change to the typed digits goes to a callback that holds this activity. The public password
 * strings and titleText are left for that callback and the handler to read and update, and the
 * static getHandler exposes the private handler to them.
 */
package com.brarevik.yimi.doctor.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.gridpasswordview.GridPasswordView;

import unnamed.ChangePayPasswordHandler;
import unnamed.ChangePayPasswordInputCallback;
import unnamed.TitleBarHelper;

public class ChangePayPasswordActivity extends Activity {
    private Handler handler = new ChangePayPasswordHandler(this);
    public String password;
    public String confirmPassword;
    public String inputPassword;
    public TextView titleText;

    public static Handler getHandler(ChangePayPasswordActivity changePayPasswordActivity) {
        return changePayPasswordActivity.handler;
    }

    public GridPasswordView passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content layout together with the title bar, so the findViewById calls below
        // only find views after this call.
        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_change_pay_password, "修改安全密码", "back", "");
        titleText = (TextView) findViewById(R.id.titleText);
        passwordView = (GridPasswordView) findViewById(R.id.passwordView);
        // The callback receives the activity, not the view, so it works through the public fields
        // and getHandler.
        passwordView.setOnPasswordChangedListener(new ChangePayPasswordInputCallback(this));
    }


}
