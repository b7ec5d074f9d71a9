/*
 * Handles a pick in the SMS template option popup. It writes the picked text into the anchor view,
 * updates AddSMSTemplateFragment according to which anchor opened the popup, then dismisses the
 * popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;

class SmsOptionItemClickListener implements AdapterView.OnItemClickListener {
    final View anchorView;
    final String[] items;
    final SmsOptionPopupWindow popup;

    SmsOptionItemClickListener(SmsOptionPopupWindow popup, View anchorView, String[] items) {
        this.popup = popup;
        this.anchorView = anchorView;
        this.items = items;
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        ((TextView) anchorView).setText(items[arg2]);
        switch (anchorView.getId()) {
            case R.id.obj_code:
                // objCode and submitFor both get the selectedCodes entry at the picked position.
                popup.fragment.objCode = popup.fragment.selectedCodes.get(arg2);
                AddSMSTemplateFragment.submitFor(popup.fragment, popup.fragment.selectedCodes.get(arg2));
                break;

            case R.id.is_effective:
                // Stores one of two fixed strings as the effective value: the first for position
                // 0, the second for any other position.
                if (arg2 == 0) {
                    popup.fragment.effectiveValue = "\u662F";
                } else {
                    popup.fragment.effectiveValue = "\u5426";
                }
                break;
        }

        // Closes the window on every pick, including one from an anchor not matched above.
        popup.popupWindow.dismiss();
    }
}
