/*
 * Switches the child fragments of a WorkFragment as radio buttons in a sub-tab group are checked.
 * Each fragment is registered in the child fragment manager under "SubTag" plus its position, so
 * the order of the group's children must match the fragments list. A check adds or shows the
 * matching fragment, hides the rest, notifies an optional OnSubTabCheckedListener, then posts code
 * 10 to a SwitcherHandler, which later calls loadTabData to start that tab's load.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.ui.work.WorkFragment;
import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;
import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;
import java.util.List;

/**
 * 
 *         切换子TAB界面
 */
public class TabFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

	private WorkFragment workFragment;
	private List<Fragment> fragments;
	private RadioGroup radioGroup;
	private int containerId;
	private int selectedIndex = 0;
	private OnSubTabCheckedListener checkedListener;
	private Fragment currentFragment;
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * constructs this switcher, and that thread must have one.
	 */
	private Handler handler = new SwitcherHandler(this);

	/**
	 * 构造方法
	 * 
	 * @param workFragment
	 *            fragment
	 * @param fragments
	 *            fragment 列表
	 * @param containerId
	 *            container id
	 * @param radioGroup
	 *            tab group
	 */
	public TabFragmentSwitcher(WorkFragment workFragment,
			List<Fragment> fragments, int containerId, RadioGroup radioGroup,
			int index) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.workFragment = workFragment;
		this.containerId = containerId;
		// A fragment already registered under the tag, such as one the manager restored, is reused
		// instead of the list entry, so no second copy is added to the container.
		currentFragment = this.workFragment.getChildFragmentManager()
				.findFragmentByTag("SubTag" + index);
		if (currentFragment == null) {
			currentFragment = fragments.get(index);
		}
		if (!currentFragment.isAdded()) {
			this.workFragment.getChildFragmentManager().beginTransaction()
					.add(containerId, currentFragment, "SubTag" + index)
					.commit();
		} else {
			this.workFragment.getChildFragmentManager().beginTransaction()
					.show(currentFragment).commit();
		}
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		// The checked button's position among radioGroup's children picks the fragment; a checked
		// id that matches no child changes nothing.
		for (int i = 0, len = radioGroup.getChildCount(); i < len; i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				currentFragment = workFragment.getChildFragmentManager()
						.findFragmentByTag("SubTag" + i);
				if (currentFragment == null) {
					currentFragment = fragments.get(i);
				}
				if (!currentFragment.isAdded()) {
					workFragment.getChildFragmentManager().beginTransaction()
							.add(containerId, currentFragment, "SubTag" + i)
							.commit();
				} else {
					workFragment.getChildFragmentManager().beginTransaction()
							.show(currentFragment).commit();
				}
				// showTab has to run before the load message is posted, because it sets
				// selectedIndex, which loadTabData and getSelectedFragment read.
				showTab(i);
				if (checkedListener != null) {
					checkedListener.onSubTabChecked(rg, checkedId, i);
				}
				// Posting through the handler runs the load on a later pass of the message loop
				// instead of inside this callback.
				Message msg = handler.obtainMessage();
				msg.what = 10;
				msg.arg1 = i;
				handler.sendMessage(msg);
			}
		}
	}

	void loadTabData(int index) {
		// The switch reads selectedIndex, which showTab already set equal to the index argument.
		// Positions 0 and 1 load with orderState "0" and "1", and position 2 loads page "1" for
		// AppConstants.memberId; any other position loads nothing. A fragment of the wrong type
		// makes its cast throw, and SwitcherHandler catches and logs the exception.
		switch (getSelectedIndex()) {
		case 0:
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("orderState", "0");
			((ToBeConfromFragment) getSelectedFragment()).loadPage(params);
			break;
		case 1:
			HashMap<String,String> params1 = new HashMap<String,String>();
			params1.put("orderState", "1");
			((ToBeExecuteFragment) getSelectedFragment()).loadIndex(params1);
			break;
		case 2:
			HashMap<String,String> params2 = new HashMap<String,String>();
			String doctorID = AppConstants.memberId;
			params2.put("memberID", doctorID);
			params2.put("pageNumber", "1");
			((ThanksLetterFragment) getSelectedFragment()).fetchLetters(params2);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示Tab页
	 * 
	 * @param index
	 */
	private void showTab(int index) {
		// Positions other than the selected one are looked up by tag only, so a fragment that was
		// never added is skipped rather than hidden; each show or hide commits its own
		// transaction.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = index == i ? currentFragment
					: workFragment.getChildFragmentManager().findFragmentByTag("SubTag" + i);
			if (fragment == null) {
				continue;
			}
			if (index == i) {
				workFragment.getChildFragmentManager().beginTransaction()
						.show(fragment).commit();
			} else {
				workFragment.getChildFragmentManager().beginTransaction()
						.hide(fragment).commit();
			}
		}
		selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public Fragment getSelectedFragment() {
		Fragment fragment = workFragment.getChildFragmentManager()
				.findFragmentByTag("SubTag" + selectedIndex);
		// Falls back to the list entry when nothing is registered under the tag yet.
		return fragment != null ? fragment : fragments.get(selectedIndex);
	}

	public void setCheckedListener(OnSubTabCheckedListener checkedListener) {
		this.checkedListener = checkedListener;
	}
	
}
