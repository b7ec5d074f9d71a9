/*
 * Handles a pick in the SelectionPopup list: it shows the picked text on the anchor view, stores a
 * type code on the fragment and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final SelectionPopup popup;
    final View anchor;
    final String[] items;

    PopupItemClickListener(SelectionPopup popup, View anchor, String[] items){
        this.popup=popup;
        this.anchor=anchor;
        this.items=items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectstring=items[position];           //显示所选Item的内容
        ((TextView) anchor).setText(selectstring);
        // position+168 is added as integers before the empty string is joined, so position 0 gives
        // 168 and position 1 gives 169. These are the codes PlusSetHandler maps back to labels.
        PlusSetFragment.setInputValue(popup.fragment,position+168+"");
        popup.popupWindow.dismiss();
    }
}
