/*
 * Submit button of the announcement editor. For the action "release_announcement", it reads the
 * content field and shows an empty-content toast when the text is blank. Otherwise it saves the
 * text together with the activity's id.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.WriteAnnouncementActivity;

public class ReleaseAnnouncementListener implements View.OnClickListener{
	final WriteAnnouncementActivity activity;
	final String action;
	
	public ReleaseAnnouncementListener(WriteAnnouncementActivity activity,String action){
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(View v) {
		if (action.equals("release_announcement")) {
			System.out.println("release_announcement----------------");
			// Only zero-length text is rejected, so text made only of spaces still goes to
			// saveAnnouncement.
			if (WriteAnnouncementActivity.getContentEdit(activity).getText().toString()
					.isEmpty()) {
				FileUtils.showToast(activity, activity.getString(R.string.notice_content_empty));
			} else {
				
				WriteAnnouncementActivity.saveAnnouncement(activity,
						activity.id,
						WriteAnnouncementActivity.getContentEdit(activity).getText().toString());
			}
		}
	}

}
