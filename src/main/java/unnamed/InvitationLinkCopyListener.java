/*
 * Copies a link string, fixed at construction, to the system clipboard when the confirm button of
 * a titled confirm dialog is pressed, then logs the press.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;

import com.brarevik.yimi.doctor.ui.setting.InvitationLinkActivity;

public class InvitationLinkCopyListener implements TitledConfirmCallback {
    final InvitationLinkActivity activity;
    final String text;

    public InvitationLinkCopyListener(InvitationLinkActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Only the view with id R.id.btn_confirm copies. Any other id returns without touching the
     * clipboard.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");
                ClipData.newPlainText("Label", this.text);
                // The clip placed on the clipboard is a raw-URI clip labelled "Label", built by
                // parsing the stored text with Uri.parse. It replaces whatever primary clip was
                // there before.
                clipboard.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(this.text)));
                clipboard.getPrimaryClip();
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}
