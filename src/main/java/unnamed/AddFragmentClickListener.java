/*
 * Click handler that adds one fragment on top of the bed-management screen's content, picking the
 * fragment from the activity's enabled flag and recording the change on the back stack.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

/**
 * 根据当前状态添加模板fragment或房间列表fragment
 *
 */
public class AddFragmentClickListener implements View.OnClickListener {
	final AboutBedManagementMainActivity activity;

	public AddFragmentClickListener(AboutBedManagementMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Fragment fragment = null;
		FragmentTransaction transaction = activity.getFragmentManager()
				.beginTransaction();
		// TabChangeListener sets enabled to true when tab4 is selected, which yields the
		// SMS-template fragment; otherwise the room list is added, each click adding a new
		// instance.
		if (activity.enabled) {
			fragment = new AddSMSTemplateFragment();
			transaction
					.add(R.id.content_layout_aboutbedmanagementmain, fragment);

		} else {
			fragment = new RoomListFragment();
			transaction.add(R.id.content_layout_aboutbedmanagement, fragment);

		}

		// The back-stack entry lets Back remove the added fragment rather than leave the activity.
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
