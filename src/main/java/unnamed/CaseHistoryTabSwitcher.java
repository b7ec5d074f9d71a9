/*
 * Switches the case-history sub-pages when a radio button is checked. For tab index i, the child
 * fragment is looked up by tag "SubTag"+i in the host's child fragment manager, with the i-th list
 * entry as the fallback. That fragment is added to the container if needed, then shown, and the
 * other list fragments are hidden. After each switch the optional listener is told, and a message
 * with what 10 and the index goes to this switcher's own CaseHistoryTabSwitchHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.ui.casehistory.BaseInfoFragment;
import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryFragment;
import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import java.util.List;

public class CaseHistoryTabSwitcher implements RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private CaseHistoryFragment host;
    private int containerId;
    private int currentIndex = 0;
    private Fragment currentFragment;
    private Handler handler = new CaseHistoryTabSwitchHandler(this);
    private TabSelectionListener listener;

    public CaseHistoryTabSwitcher(CaseHistoryFragment host, List<Fragment> fragments, int containerId, RadioGroup radioGroup, int initTab) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.host = host;
        this.containerId = containerId;
        // A fragment the manager already holds under this tag, such as one restored by the system,
        // is reused instead of the list entry, so no second copy is added.
        this.currentFragment = this.host.getChildFragmentManager().findFragmentByTag("SubTag" + initTab);
        if (this.currentFragment == null) {
            this.currentFragment = fragments.get(initTab);
        }

        // A fragment is added once under its tag; on later calls it is only shown.
        if (!this.currentFragment.isAdded()) {
            this.host.getChildFragmentManager().beginTransaction().add(containerId, currentFragment, "SubTag" + initTab).commit();
        } else {
            this.host.getChildFragmentManager().beginTransaction().show(currentFragment).commit();
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab index is the checked button's child position in the group, so the button order
        // must match the fragments list. For example, checking the third button selects index 2
        // and tag SubTag2.
        for (int index = 0; index < this.radioGroup.getChildCount(); ++index) {
            if (this.radioGroup.getChildAt(index).getId() == checkedId) {
                this.currentFragment = this.host.getChildFragmentManager().findFragmentByTag("SubTag" + index);
                if (this.currentFragment == null) {
                    currentFragment = fragments.get(index);
                }
                if (!currentFragment.isAdded()){
                    host.getChildFragmentManager().beginTransaction().add(containerId, currentFragment, "SubTag" + index).commit();
                }else {
                    host.getChildFragmentManager().beginTransaction().show(currentFragment).commit();
                }
                // showFragment then shows the list entry at index and hides every other list
                // entry, each in its own transaction, and records currentIndex.
                showFragment(index);
                if (listener != null)
                    this.listener.onTabSelected(group, checkedId, index);
                // The switch handler gets the index as arg1 only after the listener callback has
                // run.
                Message message = this.handler.obtainMessage();
                message.what = 10;
                message.arg1 = index;
                this.handler.sendMessage(message);
            }
        }

    }

    /**
     * Reloads the visible page by currentIndex, not by the argument: 0 is base info, 1 is
     * diagnosis records and 2 is the upload list. Any other index does nothing. The casts hold
     * only while the list keeps this order.
     */
    final void refreshCurrentFragment(int index) {
        switch (this.getCurrentIndex()) {
            case 0:
                ((BaseInfoFragment) this.getCurrentFragment()).loadData();
                break;
            case 1:
                ((DiagnosisRecordFragment) this.getCurrentFragment()).loadFromNetwork();
                break;
            case 2:
                ((UploadListFragment) this.getCurrentFragment()).loadFromNetwork();
        }

    }

    private void showFragment(int index) {
        for (int i = 0; i < this.fragments.size(); ++i) {
            Fragment fragment = (Fragment) this.fragments.get(i);
            if (index == i) {
                this.host.getChildFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                this.host.getChildFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }

        this.currentIndex = index;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * The tag-registered fragment is preferred, so a restored instance wins over the list entry.
     */
    public Fragment getCurrentFragment() {
        Fragment fragment = this.host.getChildFragmentManager().findFragmentByTag("SubTag" + this.currentIndex);
        if (fragment == null) {
            fragment = this.fragments.get(this.currentIndex);
        }

        return fragment;
    }


}
