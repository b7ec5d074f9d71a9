/*
 * Hosts three work sub-tabs behind a radio group: to-be-confirmed, to-be-executed and thanks
 * letters. A TabFragmentSwitcher swaps them into the work_tab_content container. The child
 * fragment list is built once in onCreate. onCreateView inflates the layout, restores the saved
 * tab index and checks the matching radio button, and only then builds the switcher with that same
 * index, so the checked button and the first shown fragment agree. The switcher is exposed through
 * the public field and getTabController, and a WorkSubTabListener is registered on it through
 * setCheckedListener.
 */
package com.brarevik.yimi.doctor.ui.work;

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
import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;
import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.WorkSubTabListener;
import unnamed.TabFragmentSwitcher;

public class WorkFragment extends Fragment {

    /**
     * Null until onCreateView runs, and replaced by a new switcher each time the view is created.
     */
    public TabFragmentSwitcher tabController;
    private View rootView;
    private Activity activity;
    private RadioGroup tabGroup;
    private RadioButton toBeConfirmTab;
    private RadioButton toBeExecuteTab;
    private RadioButton thanksLetterTab;

    /**
     * Position in this list is the tab index used by selectTab and the switcher: 0 is confirm, 1
     * is execute, 2 is thanks letters.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;
    private boolean initialized = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, onCreate does not run again on a configuration change,
        // so the three child fragments are added once and the list does not grow.
        setRetainInstance(true);
        fragments.add(new ToBeConfromFragment());
        fragments.add(new ToBeExecuteFragment());
        fragments.add(new ThanksLetterFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_work, container, false);
        activity = getActivity();

        tabGroup = (RadioGroup) rootView.findViewById(R.id.group);
        toBeConfirmTab = (RadioButton) rootView.findViewById(R.id.to_be_confirm_tab);
        toBeExecuteTab = (RadioButton) rootView.findViewById(R.id.to_be_execute_tab);
        thanksLetterTab = (RadioButton) rootView.findViewById(R.id.thanks_letter_tab);

        // On a recreated view the saved index replaces the field, and a missing key falls back to
        // tab 0.
        if (savedInstanceState != null)
            currentIndex = savedInstanceState.getInt("index", 0);

        selectTab(currentIndex);

        tabController = new TabFragmentSwitcher(this,
            fragments,
            R.id.work_tab_content,
            tabGroup,
            currentIndex);

        tabController.setCheckedListener(new WorkSubTabListener(this));

        initialized = true;
        Log.i("", "onCreateView();");

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("index", currentIndex);
    }

    /**
     * An index outside 0 to 2 leaves every radio button as it was.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                toBeConfirmTab.setChecked(true);
                break;
            case 1:
                toBeExecuteTab.setChecked(true);
                break;
            case 2:
                thanksLetterTab.setChecked(true);
                break;
            default:
                break;
        }
    }

    public TabFragmentSwitcher getTabController() {
        return tabController;
    }
}
