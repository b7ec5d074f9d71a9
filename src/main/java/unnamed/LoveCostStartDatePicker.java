/*
 * Click handler for the start-date field. Each click builds a new DatePickerHelper for the
 * fragment's startDateView, which LoveCostSaveListener checks before saving.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;

public class LoveCostStartDatePicker implements View.OnClickListener {
    
    final PlusLoveCostFragment fragment;
    
    public LoveCostStartDatePicker(PlusLoveCostFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        new DatePickerHelper(this.fragment.getActivity(), this.fragment.startDateView);
    }
    
}
