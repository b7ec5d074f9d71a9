/*
 * Makes a diagnosis name in the fragment's text clickable; a tap opens a confirmation dialog whose
 * confirm button runs ConfirmDeleteClickListener with this span's fragment, name and full name
 * list, and whose cancel button runs DiagnosisDeleteCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarevik.yimi.doctor.ui.casehistory.DiagnosisinputMainFragment;

public class DiagnosisDeleteSpan extends ClickableSpan {
    final DiagnosisinputMainFragment fragment;
    final String diseaseName;
    /**
     * The full list of names in display order, used by the confirm listener to find where this
     * name sits in the text.
     */
    final String[] diseaseNames;

    public DiagnosisDeleteSpan(DiagnosisinputMainFragment fragment, String diseaseName, String[] diseaseNames) {
        this.fragment = fragment;
        this.diseaseName = diseaseName;
        this.diseaseNames = diseaseNames;
    }

    @Override
    public void onClick(View unusedWidget) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        dialog.setMessage("删除: " + diseaseName);
        dialog.setTitle("提示");

        dialog.setPositiveButton("确认", new ConfirmDeleteClickListener(this));
        dialog.setNegativeButton("取消", new DiagnosisDeleteCancelListener(this));

        AlertDialog dia = dialog.create();
        dia.show();
    }

    // draws the span in red without underline
    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(Color.RED);
        paint.setUnderlineText(false);
    }
}
