/*
 * Drop-down list of text options anchored under a view on the SMS template screen. showOptions
 * inflates options_popup, builds a new focusable PopupWindow as wide as the anchor, fills its list
 * from items and passes taps to OptionItemClickListener along with the anchor and the items. The
 * window that appears is the inner popupWindow field, not this object itself.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

public class ReWriteSmsOptionPopup extends PopupWindow {

    final ReWriteSMSFragment fragment;

    PopupWindow popupWindow;
    ListView listView;

    ReWriteSmsOptionPopup(ReWriteSMSFragment fragment) {
        this.fragment = fragment;
    }

    public void showOptions(View v, String[] items) {

        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.options_popup, null);
        popupWindow = new PopupWindow(contentView, v.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // list dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF,0xFF,0xFF,0xFF)));
        popupWindow.setOutsideTouchable(true);

        listView = (ListView) contentView.findViewById(R.id.options_list_view);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), R.layout.options_text_view, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OptionItemClickListener(this, v, items));

        if (!popupWindow.isShowing())
            popupWindow.showAsDropDown(v);
    }
}
