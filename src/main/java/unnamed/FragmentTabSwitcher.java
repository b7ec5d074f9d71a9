/*
 * Switches the friend screen's child fragments as radio tabs are checked, showing the chosen one
 * and hiding the others. Each tab's fragment is added to the container under the tag "SubTag" plus
 * its index, so a fragment the child fragment manager already holds is reused before the list
 * entry. After a switch it notifies an optional TabCheckedListener and posts what 10 to its own
 * handler, which then refreshes the selected patient, transferred-patient or doctor fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.List;

public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index of the tab whose fragment is shown; set by the constructor and by each switch.
     */
    private int selectedIndex = 0;

    /**
     * Created on the thread that builds the switcher, so tab refreshes run on that thread's
     * looper.
     */
    private Handler handler = new TabSwitchHandler(this);

    /**
     * tab变化情况回调类
     */
    private TabCheckedListener listener;

    /**
     * Ordered to match the RadioGroup's children: the fragment at index i belongs to the i-th
     * child button.
     */
    private List<Fragment> fragments;

    private RadioGroup radioGroup;

    private int containerId;

    private Fragment currentFragment;

    private FriendFragment friendFragment;

    public FragmentTabSwitcher(FriendFragment ff,
            List<Fragment> fragments, int containerViewId, RadioGroup tabs,
            int defaultIndex) {
        super();
        this.fragments = fragments;
        this.radioGroup = tabs;
        this.friendFragment = ff;
        this.containerId = containerViewId;
        this.selectedIndex = defaultIndex;

        String tag = "SubTag" + defaultIndex;
        // Looking up the tag first reuses a fragment the manager already holds instead of adding a
        // second copy from the list.
        currentFragment = friendFragment.getChildFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            currentFragment = fragments.get(defaultIndex);
        }
        if (!currentFragment.isAdded()) {
            friendFragment.getChildFragmentManager().beginTransaction()
                   .add(containerId, currentFragment, tag).commit();
        } else {
            friendFragment.getChildFragmentManager().beginTransaction()
                   .show(currentFragment).commit();
        }
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the child index of the checked button by comparing view ids; a checkedId that
        // matches no child, such as -1 when the group is cleared, changes nothing.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {

            // 获得被选中的RadioButton
            if (radioGroup.getChildAt(i).getId() != checkedId)
                continue;

            String tag = "SubTag" + i;
            currentFragment = friendFragment.getChildFragmentManager().findFragmentByTag(tag);
            if (currentFragment == null) {
                currentFragment = fragments.get(i);
            }
            if (!currentFragment.isAdded()) {
                friendFragment.getChildFragmentManager().beginTransaction()
                       .add(containerId, currentFragment, tag).commit();
            } else {
                friendFragment.getChildFragmentManager().beginTransaction()
                       .show(currentFragment).commit();
            }
            showFragment(i);
            if (listener != null) {
                listener.onTabChanged(group, checkedId, i);
            }

            // The refresh is posted rather than called, so it runs in a later looper pass, after
            // this callback returns.
            Message message = handler.obtainMessage();
            message.what = 10;
            message.arg1 = i;
            handler.sendMessage(message);
        }
    }

    final void refreshCurrentFragment(int idx) {
        Object fragment = null;

        // Tab 0 must hold a PatientFragment, 1 a TransferedPatientFragment and 2 a DoctorFragment;
        // a mismatch throws ClassCastException, which TabSwitchHandler logs, and any other index
        // refreshes nothing.
        switch (getSelectedIndex()) {
            case 0:
                fragment = (PatientFragment) getCurrentFragment();
                break;
            case 1:
                fragment = (TransferedPatientFragment) getCurrentFragment();
                break;
            case 2:
                fragment = (DoctorFragment) getCurrentFragment();
                break;
            default:
                break;
        }
        if (fragment instanceof PatientFragment) {
            ((PatientFragment) fragment).refresh();
        } else if (fragment instanceof DoctorFragment) {
            ((DoctorFragment) fragment).refresh();
        } else if (fragment instanceof TransferedPatientFragment) {
            ((TransferedPatientFragment) fragment).refreshPatients();
        }
    }

    /**
     * 显示选项卡的fragment
     *
     * @param index 显示的fragment索引
     */
    private void showFragment(int index) {
        // Each show or hide is its own transaction, and fragments never added have no tag and are
        // skipped. Example: with tab 1 selected out of three, fragment 1 is shown and SubTag0 and
        // SubTag2 are hidden if present.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = index == i ? currentFragment
                    : friendFragment.getChildFragmentManager().findFragmentByTag("SubTag" + i);
            if (fragment == null) {
                continue;
            }
            if (index == i) {
                friendFragment.getChildFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                friendFragment.getChildFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

}
