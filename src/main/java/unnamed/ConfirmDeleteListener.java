/*
 * Positive-button handler of the delete dialog: it reads the article id at the stored position in
 * the fragment's data list, passes both to MyPaperFragment.deleteItem, and then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteArticleListener owner;

	final int position;

	ConfirmDeleteListener(DeleteArticleListener listener, int position) {
		owner = listener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		String articleId = ((Article) MyPaperFragment.getDataList(owner.fragment).get(position)).id;
		MyPaperFragment.deleteItem(owner.fragment, position, articleId);
		dialog.dismiss();
	}
}
