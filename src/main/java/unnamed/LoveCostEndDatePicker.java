/*
 * Click handler for the end-date field. Each click builds a new DatePickerHelper for the
 * fragment's endDateView, which LoveCostSaveListener later compares with the start date.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;

public class LoveCostEndDatePicker implements View.OnClickListener {
    
    final PlusLoveCostFragment fragment;
    
    public LoveCostEndDatePicker(PlusLoveCostFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        new DatePickerHelper(this.fragment.getActivity(), this.fragment.endDateView);
    }
    
}
