/*
 * Hosts the settings fragment in a container and starts an update check each time the screen
 * resumes. On a first start onCreate adds a new fragment under the tag "setting"; after a restore
 * the framework re-adds it and the same tag is used to find it, so both branches must use the same
 * tag.
 */
package com.brarevik.yimi.doctor.ui.setting;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

public class SettingActivity extends Activity {
    private SettingFragment settingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_setting, "设置", "back", "");
        if (savedInstanceState == null) {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            settingFragment = new SettingFragment();
            // The tag given here is the one the restore branch looks up.
            transaction.add(R.id.fragmentLayout, settingFragment, "setting");
            transaction.commit();
        } else {
            settingFragment = (SettingFragment) getFragmentManager().findFragmentByTag("setting");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is only created here on a fresh start, not after a restore
        if (settingFragment != null) {
            // Runs on every resume, not only the first, so returning from another settings screen
            // starts a new check.
            settingFragment.checkUpdate();
        }
    }
}
