/*
 * Supplies the button callback for the oversize-avatar dialog; its onButtonClick body is empty, so
 * the button runs no extra code.
 */
package unnamed;

import android.view.View;

class AvatarDialogCallback implements TitledConfirmCallback {
    final AvatarClickListener listener;

    AvatarDialogCallback(AvatarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onButtonClick(View v) {
    }
}
