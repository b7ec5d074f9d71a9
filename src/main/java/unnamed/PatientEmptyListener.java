package unnamed;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

/**
 * Called when the patient list is empty. No action is taken here.
 */
public class PatientEmptyListener implements SimpleCallback {
	final PatientFragment fragment;
	public PatientEmptyListener(PatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onEmpty() {

	}
}
