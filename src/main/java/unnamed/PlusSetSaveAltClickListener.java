package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

/**
 * Second save control. It runs the same performSave as the main save button.
 */
public class PlusSetSaveAltClickListener implements View.OnClickListener{

    final PlusSetFragment fragment;

    public PlusSetSaveAltClickListener(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        PlusSetFragment.performSave(fragment);
    }
}
