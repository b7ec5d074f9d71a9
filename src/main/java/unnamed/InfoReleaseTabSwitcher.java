/*
 * Switches child fragments inside a host fragment when a radio tab is checked. The checked
 * button's position among the group's children selects the fragment at the same index in the list.
 * That fragment is added on first use and shown, while every other fragment is hidden, all through
 * the host's child fragment manager. The user-visible hint moves from the previous fragment to the
 * new one.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseFragment;

import java.util.List;

public class InfoReleaseTabSwitcher implements RadioGroup.OnCheckedChangeListener {

	private List<Fragment> fragments;

	private RadioGroup radioGroup;

	/**
	 * Set to saveId by the constructor; getCurrentFragment reads the list at this index.
	 */
	private int selectedIndex = 0;

	private OnTabSelectedListener listener;

	private InfoReleaseFragment hostFragment;

	private int containerId; // 容器ID

	public InfoReleaseTabSwitcher(InfoReleaseFragment hostFragment,
			List<Fragment> fragments, int containerId,
			RadioGroup radioGroup, int saveId) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.hostFragment = hostFragment;
		this.containerId = containerId;
		this.selectedIndex = saveId;

		// The checked-change listener is registered whether or not the initial fragment was
		// already added.
		radioGroup.setOnCheckedChangeListener(this);

		// 初始fragment尚未添加时，将其添加到容器并提交事务
		if(!fragments.get(saveId).isAdded()){
			FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();       
			transaction.add(containerId, fragments.get(saveId));
			transaction.commit();
		}			
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {
		// Child i of the group must line up with fragments.get(i); checking the second button, for
		// example, adds if needed and shows fragments[1].
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = fragments.get(i);
				FragmentTransaction ft = hostFragment.getChildFragmentManager().beginTransaction();

				if (!fragment.isAdded()) {
					// 动态创建fragment切换显示fragment
					ft.add(containerId, fragment);
				}
				 // This add is committed apart from selectTab's show/hide transaction; both are
				 // queued in order, so the add runs before the show.
				 ft.commit();
				  selectTab(i);

				if (listener != null) {
					listener.onTabSelected(arg0, checkedId, i);
				}
			}
		}
	}

	/******************************************************************************/

	private void selectTab(int idx) {
		FragmentTransaction ft = hostFragment.getChildFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
		}
		 ft.commit();
		// Hints change only on a real switch, so re-checking the current tab leaves them alone; a
		// selectedIndex of -1 skips clearing an old hint.
		if (selectedIndex != idx) {
			if (selectedIndex != -1) {
				getCurrentFragment().setUserVisibleHint(false);
			}
			selectedIndex = idx;
			getCurrentFragment().setUserVisibleHint(true);
		}
	}

	/******************************************************************************/

	public Fragment getCurrentFragment() {
		return fragments.get(selectedIndex);
	}
}
