/*
 * Passes only the owner to the editor, so no package map is given; owner.open shows the editor
 * over the settings fragment and adds it to the back stack.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetFimConsultationFragment;

/**
 * Opens an empty family-doctor package editor.
 */
class FamilyAddClickListener implements View.OnClickListener {
    final FimConsultationCallback owner;

    FamilyAddClickListener(FimConsultationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.open(new SetFimConsultationFragment(owner));
    }
}
