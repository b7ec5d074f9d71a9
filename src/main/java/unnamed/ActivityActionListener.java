/*
 * Click listener that forwards every click, whatever view it came from, to
 * WritePaperActivity.triggerPhotoDialog for the activity given at construction.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class ActivityActionListener implements View.OnClickListener {
	
	final WritePaperActivity activity;
	
	public ActivityActionListener(WritePaperActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		WritePaperActivity.triggerPhotoDialog(activity);
	}

}
