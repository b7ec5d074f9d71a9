package unnamed;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

public class NoopCallbackListener implements SimpleCallback{
	final MyAnnouncementFragment fragment;
	public NoopCallbackListener(MyAnnouncementFragment fragment){
		this.fragment = fragment;
	}
	/**
	 * Does nothing; the stored fragment is never read.
	 */
	@Override
	public void onCallback() {
		
	}

}
