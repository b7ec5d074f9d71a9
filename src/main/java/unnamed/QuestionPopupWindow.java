/*
 * Shows a list of strings as a drop-down under an anchor view. Each showDropDown call inflates the
 * popup layout and builds a new focusable PopupWindow as wide as the anchor. It fills the window's
 * ListView with the data through an ArrayAdapter. Item clicks go to
 * FindPayQuestionItemClickListener, which receives this window, the anchor and the list.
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
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.List;

public class QuestionPopupWindow extends PopupWindow {
	
	final FindPayPasswordByQuestionActivity activity;
	
	public QuestionPopupWindow(FindPayPasswordByQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The popup actually shown; it is replaced on every showDropDown call, while the outer object
	 * itself is never shown.
	 */
	protected PopupWindow pop;
    protected ListView lv;

    public void showDropDown(View view, List<String> data)
    {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.popupwindow, null);
        // The width is the anchor's current width, so the anchor must already be laid out; -2 is
        // Android's WRAP_CONTENT, so the height follows the list.
        this.pop = new PopupWindow(v, view.getWidth(), -2, true);
        this.pop.setFocusable(true);
        // An opaque white background is set together with outside-touchable, so a touch outside
        // the popup closes it.
        this.pop.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        this.pop.setOutsideTouchable(true);
        this.lv = ((ListView)v.findViewById(R.id.pop_listView));
        ArrayAdapter adapter = new ArrayAdapter(this.activity, R.layout.simple_spinner_item, data);
        this.lv.setAdapter(adapter);
        this.lv.setOnItemClickListener(new FindPayQuestionItemClickListener(this, view, data));
        if(!this.pop.isShowing())
            this.pop.showAsDropDown(view);
    }
}
