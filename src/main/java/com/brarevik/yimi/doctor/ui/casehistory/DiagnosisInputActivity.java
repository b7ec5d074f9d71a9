/*
 * Hosts the diagnosis input fragment, giving it the intent extras as arguments when there are any.
 * The fragment is added only on first creation, because the fragment manager restores it after
 * recreation. The back key resets the title bar text before default handling runs, and activity
 * results are only logged.
 */
package com.brarevik.yimi.doctor.ui.casehistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.brarevik.yimi.doctor.R;

import unnamed.LogUtil;
import unnamed.TitleBarHelper;

// 填写诊疗信息
public class DiagnosisInputActivity extends FragmentActivity {
    // 填写诊疗信息
    private DiagnosisinputMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setupWindow(DiagnosisInputActivity.this, R.layout.activity_diagnosisinput);
        Bundle extras = getIntent().getExtras();
        mainFragment = new DiagnosisinputMainFragment();
        // Without extras the fragment gets no arguments, so it loads no record.
        if (extras != null) {
            mainFragment.setArguments(extras);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.diagnosisinput_main, mainFragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the same title that the fragment sets in onActivityCreated. The key is then
            // handled normally by super.
            TitleBarHelper.setupTitleBar(this, "诊治录入", "back", "");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("DiagnosisInputActivity", " requestCode " + requestCode + "; resultCode " + resultCode);
    }
}
