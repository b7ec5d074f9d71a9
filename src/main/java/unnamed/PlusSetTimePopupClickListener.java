/*
 * A click builds a new SelectionPopup under the clicked view and lists the fragment's mode names
 * in it. PopupItemClickListener handles the chosen row.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class PlusSetTimePopupClickListener implements View.OnClickListener{

    final PlusSetFragment fragment;

    public PlusSetTimePopupClickListener(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        SelectionPopup selectionPopup = new SelectionPopup(fragment);
        selectionPopup.showList(v,PlusSetFragment.getModeNames(fragment));
    }
}
