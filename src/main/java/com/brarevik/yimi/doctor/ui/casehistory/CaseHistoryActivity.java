/*
 * Hosts the case history fragment, passing it the intent extras as arguments. On each resume it
 * asks that fragment's tab controller which tab is current and makes that tab's fragment reload:
 * index 0 is base info, 1 is diagnosis records and 2 is uploads. If the fragment or its tab
 * controller is missing at resume, the activity finishes itself.
 */
package com.brarevik.yimi.doctor.ui.casehistory;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import unnamed.TitleBarHelper;

// 病例信息
public class CaseHistoryActivity extends FragmentActivity {
    private CaseHistoryFragment historyFragment;
    private Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        TitleBarHelper.setupTitleBarWithLayout(CaseHistoryActivity.this, R.layout.activity_casehistory,
                getString(R.string.doctor_casehistory_title), "back", "");
        historyFragment = new CaseHistoryFragment();
        // CaseHistoryFragment passes these same arguments on to each of its three tab fragments.
        historyFragment.setArguments(extras);
        // Added only on first creation. After recreation the fragment manager restores its own
        // copy, and this field is then pointed at that restored instance.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.casehistory_main, historyFragment).commit();
        } else {
            historyFragment = (CaseHistoryFragment) this.getSupportFragmentManager().findFragmentById(R.id.casehistory_main);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getTabController returns null until the fragment's onCreateView has run, and in that
        // case this branch closes the activity.
        if (historyFragment != null && historyFragment.getTabController() != null) {
            // The casts depend on the order in which CaseHistoryFragment.onCreate fills its list:
            // base info, then diagnosis record, then upload list. Any other index reloads nothing.
            switch (historyFragment.getTabController().getCurrentIndex()) {
                case 0:
                    ((BaseInfoFragment) historyFragment.getTabController().getCurrentFragment()).loadData();
                    break;
                case 1:
                    ((DiagnosisRecordFragment) historyFragment.getTabController().getCurrentFragment()).loadFromNetwork();
                    break;
                case 2:
                    ((UploadListFragment) historyFragment.getTabController().getCurrentFragment()).loadFromNetwork();
                    break;
            }
        } else {
            CaseHistoryActivity.this.finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only re-reads the intent extras; nothing is added to outState here.
        extras = getIntent().getExtras();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
