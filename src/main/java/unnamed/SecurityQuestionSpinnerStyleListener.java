package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class SecurityQuestionSpinnerStyleListener implements AdapterView.OnItemSelectedListener {
    final SecuritySettingActivity activity;

    public SecurityQuestionSpinnerStyleListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The selected item view must be a TextView, or this cast throws.
        TextView textView = (TextView) view;
        textView.setTextColor(this.activity.getResources().getColor(2131427341));
        textView.setTextSize(12.0f);
        // Gravity 1 centres the text horizontally. The size 12 is in scaled pixels.
        textView.setGravity(1);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
