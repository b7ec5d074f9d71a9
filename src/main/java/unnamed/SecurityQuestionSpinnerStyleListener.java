/*
 * Gives a spinner's newly selected item the selected-question look: question_selected_text colour,
 * text size 12 in scaled pixels, and horizontal centring. onNothingSelected leaves the view as it
 * is.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.view.Gravity;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class SecurityQuestionSpinnerStyleListener implements AdapterView.OnItemSelectedListener {
    final SecuritySettingActivity activity;

    public SecurityQuestionSpinnerStyleListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The selected item view must be a TextView, or the cast throws ClassCastException.
        TextView textView = (TextView) view;
        textView.setTextColor(this.activity.getResources().getColor(R.color.question_selected_text));
        textView.setTextSize(12.0f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
