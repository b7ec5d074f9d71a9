package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 
 *         切换主界面的TAB
 */
public class HomeTabsController implements RadioGroup.OnCheckedChangeListener {

	private FragmentActivity activity;
	private List<Fragment> fragments;
	private RadioGroup radioGroup;
	private int containerId;
	private int currentIndex = 0;
	private TabCheckedListener listener;

	/**
	 * 构造方法: shows the fragment at index (added with tag "Tag"+index the first time) and
	 * listens to the tab buttons.
	 */
	public HomeTabsController(FragmentActivity activity, List<Fragment> fragments,
			int containerId, RadioGroup radioGroup, int index) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.radioGroup = radioGroup;
		show(index);
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		// The position of the checked button among the group's children is the tab index.
		for (int i = 0, len = radioGroup.getChildCount(); i < len; i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				show(i);
				if (listener != null) {
					listener.onTabChanged(rg, checkedId, i);
				}
			}
		}
	}

	/**
	 * 显示Tab页: the one at index is added or shown, all others hidden, in one transaction.
	 */
	private void show(int index) {
		android.support.v4.app.FragmentManager manager = activity.getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction ft = manager.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = manager.findFragmentByTag("Tag" + i);
			if (fragment != null) {
				fragments.set(i, fragment);
			}
			fragment = fragments.get(i);
			if (i == index) {
				if (!fragment.isAdded()) {
					ft.add(containerId, fragment, "Tag" + i);
				}
				ft.show(fragment);
			} else if (fragment.isAdded()) {
				ft.hide(fragment);
			}
		}
		ft.commitAllowingStateLoss();
		manager.executePendingTransactions();
		currentIndex = index;
	}

	public void setListener(TabCheckedListener listener) {
		this.listener = listener;
	}

	public int currentTab() {
		return currentIndex;
	}

	public Fragment currentFragment() {
		return fragments.get(currentIndex);
	}

	/**
	 * The title bar of a tab owned by a fragment: as TitleBarHelper.setupTitleBar, and the left
	 * "QRcode" button opens the scanner, whose result goes to that fragment (request 12321).
	 */
	public static void setupHeader(Activity activity, Fragment fragment, String title,
			String leftAction, String rightAction) {
		TitleBarHelper.setupTitleBar(activity, title, leftAction, rightAction);
		if (leftAction.equals("QRcode")) {
			TitleBarHelper.leftButton.setOnClickListener(new ScanClickListener(activity, fragment));
		}
	}
}
