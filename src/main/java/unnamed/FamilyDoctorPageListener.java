/*
 * Forwards the index chosen in a selection control to the family doctor fragment, which opens the
 * case history for that index.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.FamilyDoctorFragment;

public class FamilyDoctorPageListener implements IndexSelectListener {

	final FamilyDoctorFragment fragment;
	
	public FamilyDoctorPageListener(FamilyDoctorFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(int position) {
		FamilyDoctorFragment.openCaseHistory(fragment, position);
		
	}
	
}
