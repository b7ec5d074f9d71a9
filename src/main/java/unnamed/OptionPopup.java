/*
 * Shows a string list in a drop-down under an anchor view. OptionClickListener writes the picked
 * entry back to the anchor and to the fragment's two selection fields.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

public class OptionPopup  extends PopupWindow{

    final AddEduExpFragment fragment;
    ListView listView;
    PopupWindow popup;

    OptionPopup(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    public void showOptions(View anchor, String[] options)
    {
        View popupView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.view_option_popup, null);
        // The width matches the anchor and -2 is WRAP_CONTENT for the height. The true argument
        // makes the window focusable so the list receives input.
        this.popup = new PopupWindow(popupView, anchor.getWidth(), -2, true);
        this.popup.setFocusable(true);
        // An opaque white background is set together with outside touch, so a tap outside the list
        // closes the window.
        this.popup.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        this.popup.setOutsideTouchable(true);
        this.listView = ((ListView)popupView.findViewById(R.id.listView));
        this.listView.setAdapter(new ArrayAdapter(fragment.getActivity(), R.layout.view_popup_item, options));
        this.listView.setOnItemClickListener(new OptionClickListener(this, anchor, options));
        if (!this.popup.isShowing())
            this.popup.showAsDropDown(anchor);
    }
}
