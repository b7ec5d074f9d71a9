/*
 * Runs when a diagnosis delete is confirmed: it cuts the chosen name out of the fragment's
 * diagnosis text, removes its entry from diagnosisList, and redraws the text with fresh clickable
 * spans.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.casehistory.DiagnosisinputMainFragment;

import java.util.Iterator;
import java.util.Map;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final DiagnosisDeleteSpan span;

    ConfirmDeleteClickListener(DiagnosisDeleteSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] names = this.span.diseaseNames;
        int start = 0;

        // offset of the chosen name in the "name;  name;  " text
        for (String name : names) {
            // The loop stops at the first match, so with duplicate names the first occurrence is
            // the one removed.
            if (name.equals(this.span.diseaseName)) {
                break;
            }

            // Each earlier name adds its length plus 3 for the separator; for names A, BB, C and a
            // target of C, start is (1+3)+(2+3)=9 and the delete below removes characters 9 to 13.
            start += name.length() + ";  ".length();
        }

        DiagnosisinputMainFragment.setDiagnosisNames(this.span.fragment, DiagnosisinputMainFragment.getDiagnosisNames(this.span.fragment).delete(start, start + (this.span.diseaseName + ";  ").length()));
        System.out.println(this.span.diseaseName + ";   deleted; remains:" + DiagnosisinputMainFragment.getDiagnosisNames(this.span.fragment));
        Iterator iterator = this.span.fragment.diagnosisList.iterator();

        while (iterator.hasNext()) {
            Map diagnosis = (Map) iterator.next();
            if (diagnosis.get("dieaseName").equals(this.span.diseaseName)) {
                // The break right after remove matters: with the usual fail-fast lists, calling
                // next after removing from the list would throw ConcurrentModificationException.
                this.span.fragment.diagnosisList.remove(diagnosis);
                System.out.println(diagnosis.get("dieaseName").toString() + " deleted; remains:" + this.span.fragment.diagnosisList.size());
                break;
            }
        }

        // The movement method is set so the new clickable spans react to taps.
        DiagnosisinputMainFragment.getDiagnosisText(this.span.fragment).setMovementMethod(LinkMovementMethod.getInstance());
        DiagnosisinputMainFragment.getDiagnosisText(this.span.fragment).setText(DiagnosisinputMainFragment.spannedDiagnoses(this.span.fragment, DiagnosisinputMainFragment.getDiagnosisNames(this.span.fragment).toString()), TextView.BufferType.SPANNABLE);
        dialog.dismiss();
    }
}
