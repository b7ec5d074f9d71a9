/*
 * Restyles the chosen item's view each time a spinner selection happens, giving it the
 * question_selected_text colour, 12sp text and horizontal centring. Clearing the selection changes
 * nothing.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.view.Gravity;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class SecurityQuestionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SecuritySettingActivity activity;

    public SecurityQuestionSpinnerListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast expects the spinner's adapter to supply TextView item views. Any other view
        // type throws ClassCastException.
        TextView textView = (TextView) view;
        textView.setTextColor(this.activity.getResources().getColor(R.color.question_selected_text));
        textView.setTextSize(12.0f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
