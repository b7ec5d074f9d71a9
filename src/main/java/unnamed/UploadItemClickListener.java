/*
 * Opens CaseShootActivity for a tapped case-history row and passes it the row's infoID as "id"
 * together with the fragment's order ID.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import java.util.Map;

public class UploadItemClickListener implements AdapterView.OnItemClickListener {
	final UploadListFragment fragment;

	public UploadItemClickListener(UploadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted down by one and clamped at zero, so position 3 reads data
		// entry 2 and both 0 and 1 read entry 0.
		int mPosition = 0;
		if (position > 0)
			mPosition = position - 1;

		LogUtil.log("", "onItemClick position-1 = mPosition = " + mPosition);
		Bundle bundle = new Bundle();
		// The entry must be a Map that contains infoID, or the toString call throws.
		bundle.putString("id", ((Map) UploadListFragment.getDataList(fragment).get(mPosition)).get("infoID").toString());
		bundle.putString("orderID", UploadListFragment.getOrderId(fragment));

		fragment.startActivity(new Intent(fragment.getActivity(), CaseShootActivity.class).putExtras(bundle));
	}
}
