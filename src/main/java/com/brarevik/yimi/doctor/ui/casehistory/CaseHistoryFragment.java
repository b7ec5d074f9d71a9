/*
 * Shows a case history as three tabs. onCreate creates the base info, diagnosis record and upload
 * list fragments, gives each the same arguments, and adds them to the public fragments list in
 * that order. onCreateView checks the radio button for the current index, then builds a
 * CaseHistoryTabSwitcher from the list, the page container id, the radio group and that index. The
 * hosting activity reads the switcher through getTabController. The index written in
 * onSaveInstanceState is read back in onCreateView on recreation.
 */
package com.brarevik.yimi.doctor.ui.casehistory;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CaseHistoryTabSwitcher;

public class CaseHistoryFragment extends Fragment {
    /**
     * A fragment's position in this list is its tab index (0, 1, 2), which CaseHistoryActivity
     * relies on in its casts.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until onCreateView runs.
     */
    public CaseHistoryTabSwitcher tabController;
    private BaseInfoFragment baseInfoFragment;
    private DiagnosisRecordFragment diagnosisRecordFragment;
    private UploadListFragment uploadListFragment;
    private boolean initialized;
    /**
     * Assigned here and from saved state only. This field, not the switcher's index, is what gets
     * saved under "index".
     */
    private int currentIndex = 0;
    private Bundle arguments;
    private Activity activity;
    private View rootView;
    private RadioGroup tabGroup;
    private RadioButton baseInfoTab;
    private RadioButton diagnosisTab;
    private RadioButton uploadTab;

    public CaseHistoryFragment() {
        initialized = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        arguments = getArguments();
        baseInfoFragment = new BaseInfoFragment();
        // One Bundle instance is shared by all three children.
        baseInfoFragment.setArguments(arguments);
        diagnosisRecordFragment = new DiagnosisRecordFragment();
        diagnosisRecordFragment.setArguments(arguments);
        uploadListFragment = new UploadListFragment();
        uploadListFragment.setArguments(arguments);
        fragments.add(baseInfoFragment);
        fragments.add(diagnosisRecordFragment);
        fragments.add(uploadListFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_casehistory, container, false);
        this.activity = this.getActivity();
        this.tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_group);
        this.baseInfoTab = (RadioButton) rootView.findViewById(R.id.tab_1);
        this.diagnosisTab = (RadioButton) rootView.findViewById(R.id.tab_2);
        this.uploadTab = (RadioButton) rootView.findViewById(R.id.tab_3);
        this.baseInfoTab.setText(getString(R.string.doctor_casehistory_tab1));
        this.diagnosisTab.setText(getString(R.string.doctor_casehistory_tab2));
        this.uploadTab.setText(getString(R.string.doctor_casehistory_tab3));
        if (savedInstanceState != null) {
            // Falls back to 0 when no "index" key was saved.
            currentIndex = savedInstanceState.getInt("index", 0);
        }
        // Checks the radio button for the start index before the switcher is built with that same
        // index.
        this.selectTab(currentIndex);
        tabController = new CaseHistoryTabSwitcher(this, fragments, R.id.fragment_page, tabGroup, currentIndex);
        initialized = true;
        Log.i("", "onCreateView();");
        return this.rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("index", currentIndex);
    }

    public CaseHistoryTabSwitcher getTabController() {
        return tabController;
    }

    /**
     * Indexes outside 0–2 leave all radio buttons unchanged.
     */
    private void selectTab(int i) {
        switch (i) {
            case 0:
                this.baseInfoTab.setChecked(true);
                break;
            case 1:
                this.diagnosisTab.setChecked(true);
                break;
            case 2:
                this.uploadTab.setChecked(true);
                break;
        }
    }
}
