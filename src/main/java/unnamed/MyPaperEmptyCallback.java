package unnamed;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

public class MyPaperEmptyCallback implements ActionCallback {
	
	final MyPaperFragment fragment;
	
	public MyPaperEmptyCallback(MyPaperFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Empty body, so firing this callback changes nothing.
	 */
	@Override
	public void onEvent() {
	}
	
}
