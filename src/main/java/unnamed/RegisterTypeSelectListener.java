/*
 * Maps the selected spinner position to a role code on the activity: position 0 gives "52" and
 * position 1 gives "53". RegisterSubmitListener sends this value as capUserPersonal.sex.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.login.RegisterActivity;

public class RegisterTypeSelectListener implements AdapterView.OnItemSelectedListener  {
    final RegisterActivity activity;

    public RegisterTypeSelectListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any other position leaves the previous code unchanged, as does clearing the selection.
        switch (position) {
            case 0:
                RegisterActivity.setRoleCodeOf(activity,"52");
                break;
            case 1:
                RegisterActivity.setRoleCodeOf(activity,"53");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
