/*
 * Stores the selected spinner position in the activity's hospital code as a one-based string;
 * RegisterSubmitListener later sends this value as capDoctor.titleID.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.login.RegisterActivity;

public class RegisterIndexSelectListener implements AdapterView.OnItemSelectedListener {
    final RegisterActivity activity;

    public RegisterIndexSelectListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For example, position 0 becomes "1" and position 2 becomes "3".
        RegisterActivity.setHospitalCodeOf(activity,""+(position+1));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
