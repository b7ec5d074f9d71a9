/*
 * Places a link string on the system clipboard when a titled confirm dialog's confirm button is
 * pressed, then logs it. The text comes from the constructor and never changes.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;

import com.brarevik.yimi.doctor.ui.setting.InvitationLinkActivity;

public class InvitationLinkCopyListenerAlt implements TitledConfirmCallback {
    final InvitationLinkActivity activity;
    final String text;

    public InvitationLinkCopyListenerAlt(InvitationLinkActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Only the view with id R.id.btn_confirm copies. Other ids are ignored.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");
                ClipData.newPlainText("Label", this.text);
                // Uri.parse turns the text into a URI, and the raw-URI clip labelled "Label"
                // becomes the new primary clip, replacing any earlier one.
                clipboard.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(this.text)));
                clipboard.getPrimaryClip();
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}
