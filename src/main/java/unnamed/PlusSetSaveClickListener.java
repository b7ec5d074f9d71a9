package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

/**
 * Save button. It shares performSave with the alternate save control.
 */
public class PlusSetSaveClickListener implements View.OnClickListener{

    final PlusSetFragment fragment;

    public PlusSetSaveClickListener(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        PlusSetFragment.performSave(fragment);
    }
}
