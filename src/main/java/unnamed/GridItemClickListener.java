/*
 * Opens GalleryActivity for a tapped photo in the case-shoot grid. It passes every image URL the
 * fragment's adapter holds, plus the tapped position, so the gallery starts at that picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

import java.util.ArrayList;

/** A tapped photo of the case file opens the full-screen gallery at that picture. */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
	final CaseShootMainFragment fragment;

	public GridItemClickListener(CaseShootMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<String> urls = new ArrayList<String>();
		// The list is rebuilt from the adapter on every tap, so it matches the grid as shown. The
		// tapped position indexes into it because both follow adapter order.
		for (int i = 0; i < fragment.imageAdapter.getCount(); i++) {
			urls.add((String) fragment.imageAdapter.getItem(i));
		}
		Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
		intent.putExtra("ImgUrl", urls);
		intent.putExtra("position", position);
		fragment.startActivity(intent);
	}
}
