/*
 * On a row tap, opens WritePaperActivity with the tapped article's id in the intent extras under
 * the key "id".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;
import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class OpenArticleListener implements AdapterView.OnItemClickListener {

	final MyPaperFragment fragment;

	public OpenArticleListener(MyPaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Uses the same shift as the long-press listener: list position 1 maps to data index 0,
		// and position 0 also maps to 0.
		int mPosition = position > 0 ? position - 1 : 0;
		LogUtil.d("", "onItemClick position-1 = mPosition = " + mPosition);

		Bundle bundle = new Bundle();
		bundle.putString("id", ((Article) MyPaperFragment.getDataList(fragment).get(mPosition)).id);

		Intent intent = new Intent(fragment.getActivity(), WritePaperActivity.class);
		fragment.startActivity(intent.putExtras(bundle));
	}

}
