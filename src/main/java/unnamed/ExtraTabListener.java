/*
 * Reacts to a bottom-tab change of the main screen. The index picks the fragment from
 * activity.fragments and must match a fixed order: home, work, friends, mine, since each case
 * casts to that type. Beyond setting the title bar, it reloads the sub-list currently selected
 * inside the chosen tab, but only for tabs whose view already exists. The home tab is refreshed
 * every time and also restarts the activity's sync thread.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;
import com.brarevik.yimi.doctor.ui.main.MainActivity;
import com.brarevik.yimi.doctor.ui.mine.MineFragment;
import com.brarevik.yimi.doctor.ui.work.WorkFragment;
import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;
import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;

/**
 * A tab of the main screen was chosen: its title bar is set and, for a tab already shown before,
 * its content refreshed, as MainActivity.onResume does for the tab in view.
 */
public class ExtraTabListener extends TabCheckedListener {
	final MainActivity activity;

	public ExtraTabListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(RadioGroup tabs, int checkedId, int index) {
		Fragment fragment = activity.fragments.get(index);
		switch (index) {
			case 0:
				HomeTabsController.setupHeader(activity, fragment, "医秘", "QRcode", "comment");
				// Home is refreshed without the view check used for the other tabs, so refresh
				// runs even on its first display.
				activity.startSyncThread();
				((HomePageFragment) fragment).refresh();
				break;
			case 1:
				TitleBarHelper.setupTitleBar(activity, "工作 ", "", "");
				// The work lists load themselves when first shown; a later return refreshes.
				if (fragment.getView() != null && ((WorkFragment) fragment).getTabController() != null) {
					TabFragmentSwitcher switcher = ((WorkFragment) fragment).getTabController();
					// A fresh parameter map is built on each switch, and the selected sub-tab
					// decides the request: orderState 0 for the first list, orderState 1 for the
					// second, and memberID with pageNumber 1 for the letters, which restarts them
					// at the first page.
					HashMap<String, String> params = new HashMap<String, String>();
					switch (switcher.getSelectedIndex()) {
						case 0:
							params.put("orderState", "0");
							((ToBeConfromFragment) switcher.getSelectedFragment()).loadPage(params);
							break;
						case 1:
							params.put("orderState", "1");
							((ToBeExecuteFragment) switcher.getSelectedFragment()).loadIndex(params);
							break;
						case 2:
							params.put("memberID", AppConstants.memberId);
							params.put("pageNumber", "1");
							((ThanksLetterFragment) switcher.getSelectedFragment()).fetchLetters(params);
							break;
					}
				}
				break;
			case 2:
				TitleBarHelper.setupTitleBar(activity, "朋友圈 ", "", "");
				// The friend lists load themselves when first shown; a later return refreshes.
				if (fragment.getView() != null && ((FriendFragment) fragment).getPagerAdapter() != null) {
					// The pager's selected index picks both the cast and the refresh call; indices
					// other than 0 to 2 refresh nothing.
					switch (((FriendFragment) fragment).getPagerAdapter().getSelectedIndex()) {
						case 0:
							((PatientFragment) ((FriendFragment) fragment).getPagerAdapter().getCurrentFragment()).refresh();
							break;
						case 1:
							((TransferedPatientFragment) ((FriendFragment) fragment).getPagerAdapter().getCurrentFragment()).refreshPatients();
							break;
						case 2:
							((DoctorFragment) ((FriendFragment) fragment).getPagerAdapter().getCurrentFragment()).refresh();
							break;
					}
				}
				break;
			case 3:
				TitleBarHelper.setupTitleBar(activity, "我的 ", "", "settings");
				// Until the mine tab has a view, changeAvatar is skipped, though the title bar
				// still shows the settings action.
				if (fragment.getView() != null) {
					((MineFragment) fragment).changeAvatar();
				}
				break;
		}
	}
}
