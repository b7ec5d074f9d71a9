package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.brarevik.yimi.doctor.widget.MyRadioGroup;

/**
 * Gives every radio button added to a MyRadioGroup (directly or inside a child group) an id and
 * the group's checked listener, then passes the event on to the listener set by the user.
 */
public class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {
	final MyRadioGroup group;
	private ViewGroup.OnHierarchyChangeListener userListener;

	public HierarchyChangeDelegate(MyRadioGroup group, Object unused) {
		this.group = group;
	}

	public static void setUserListener(HierarchyChangeDelegate delegate, ViewGroup.OnHierarchyChangeListener listener) {
		delegate.userListener = listener;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (parent == group) {
			attach(child, true);
		}
		if (userListener != null) {
			userListener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (parent == group) {
			attach(child, false);
		}
		if (userListener != null) {
			userListener.onChildViewRemoved(parent, child);
		}
	}

	private void attach(View child, boolean add) {
		if (child instanceof RadioButton) {
			if (add && child.getId() == View.NO_ID) {
				child.setId(View.generateViewId());
			}
			((RadioButton) child).setOnCheckedChangeListener(add ? MyRadioGroup.getCheckedChangeListener(group) : null);
		} else if (child instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) child;
			for (int i = 0; i < g.getChildCount(); i++) {
				attach(g.getChildAt(i), add);
			}
		}
	}
}
