/*
 * Dialog button handler whose only effect is to dismiss the dialog it was clicked in; nothing else
 * happens on click.
 */
package unnamed;

import android.content.DialogInterface;

class DiagnosisDeleteCancelListener implements DialogInterface.OnClickListener {
    final DiagnosisDeleteSpan span;

    DiagnosisDeleteCancelListener(DiagnosisDeleteSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
