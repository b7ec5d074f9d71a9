/*
 * On a long press of a list row, shows a confirm dialog with a fixed message, title and two
 * buttons. The positive button deletes that row's article through ConfirmDeleteListener, and the
 * negative button goes to CancelDeleteListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

public class DeleteArticleListener implements AdapterView.OnItemLongClickListener {

	final MyPaperFragment fragment;

	public DeleteArticleListener(MyPaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Shifts the list position down by one to index the data list, so positions 0 and 1 both
		// map to index 0.
		int mPosition = position > 0 ? position - 1 : 0;
		LogUtil.d("", "OnItemLongClick position-1 = mPosition = " + mPosition);

		AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
		dialog.setMessage("\u786e\u8ba4\u5220\u9664");
		dialog.setTitle("\u63d0\u793a");
		dialog.setPositiveButton("\u786e\u8ba4", new ConfirmDeleteListener(this, mPosition))
			.setNegativeButton("\u53d6\u6d88", new CancelDeleteListener(this));
		dialog.create().show();

		// Returning true marks the long press as consumed.
		return true;
	}

}
