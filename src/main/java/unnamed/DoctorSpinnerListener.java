/*
 * Tracks which doctor row is chosen in the spnDoctor spinner by storing its index in
 * activity.selectedPosition. TransferConfirmClickListener later uses that index to pick the doctor
 * from the loaded list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.friend.TranferPatientActivity;

public class DoctorSpinnerListener implements AdapterView.OnItemSelectedListener {
	final TranferPatientActivity activity;
	public DoctorSpinnerListener(TranferPatientActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId() == R.id.spnDoctor) {
			// Each spinner row must be a RelativeLayout holding a TextView tagged tagTextView1
			// whose text is a String; that text is only logged.
			RelativeLayout ll = (RelativeLayout) view;
			TextView dep_text1 = (TextView) ll.findViewWithTag("tagTextView1");
			String selected = (String) dep_text1.getText();
			activity.selectedPosition = position;
			System.out.println("selected===========>" + selected
					+ "selected_location " + activity.selectedPosition);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		System.out.println("selected===========>" + "Nothing");

	}
}
