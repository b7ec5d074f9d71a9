/*
 * Looks up the tapped row in owner.items by its position and passes that map, together with the
 * owner, to a new editor shown through owner.open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.serversetting.SetFimConsultationFragment;

/**
 * Opens the tapped family-doctor package in the editor.
 */
class FamilyItemClickListener implements AdapterView.OnItemClickListener {
    final FimConsultationCallback owner;

    FamilyItemClickListener(FimConsultationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.open(new SetFimConsultationFragment(owner, owner.items.get(position)));
    }
}
