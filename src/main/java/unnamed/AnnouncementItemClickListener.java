/*
 * Opens the announcement editor for a tapped list row. The row position is mapped to an index in
 * the fragment's data list. That entry's content and id are packed into a Bundle and passed as
 * extras, so the edit screen shows an existing note rather than a blank one.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;
import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.WriteAnnouncementActivity;

public class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
	final MyAnnouncementFragment fragment;
	public AnnouncementItemClickListener(MyAnnouncementFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {			
		// 获取选中ListView选项中数据
		int mPosition = position > 0 ? position - 1 : 0;
		Log.i("", "onItemClick position-1 = mPosition = " + mPosition);
		Bundle bundle = new Bundle();
		// The index is shifted down by one and clamped at 0. Tapping position 3 reads entry 2, and
		// positions 0 and 1 both read entry 0.
		bundle.putString("notesContent", MyAnnouncementFragment.getDataList(fragment).get(mPosition).content);
		bundle.putString("id", MyAnnouncementFragment.getDataList(fragment).get(mPosition).id);
		// Bundle中的所有数据可以存储到Intent之中,并且从上一个Activity传递到下一个Activity
		fragment.startActivity(new Intent(fragment.getActivity(), WriteAnnouncementActivity.class)
		.putExtras(bundle));		
	}

}
