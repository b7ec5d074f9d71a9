/*
 * Builds and shows the centred operation popup for one bed. showPopup stores the bed id first,
 * inflates operation_popup, labels its entries and binds each one to a listener that is handed
 * this object. Those listeners later read bedId and fragment back from it when tapped. The window
 * on screen is a separate PopupWindow held in popupWindow, not this object itself.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

public class BedOperationPopup extends PopupWindow {

    final PreciseManagementListFragment fragment;

    PopupWindow popupWindow;
    /**
     * Set at the start of each showPopup call, before any listener is bound, so check-in and leave
     * requests carry the id of the bed that was tapped.
     */
    String bedId;

    BedOperationPopup(PreciseManagementListFragment fragment) {

        this.fragment = fragment;
    }

    public void showPopup(View v, String bedId) {

        this.bedId = bedId;

        // Screen metrics are read only to size the popup width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.operation_popup, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.operation_text_view);
        TextView changeBedView = (TextView) contentView.findViewById(R.id.changed_bed_view);
        TextView leaveTomorrowView = (TextView) contentView.findViewById(R.id.leave_tomorrow_view);
        TextView leaveView = (TextView) contentView.findViewById(R.id.leave_view);
        TextView checkInView = (TextView) contentView.findViewById(R.id.check_in_view);
        TextView addView = (TextView) contentView.findViewById(R.id.add_view);

        // Change-bed and add entries are hidden; their listeners are still attached but cannot be
        // tapped while GONE.
        changeBedView.setVisibility(View.GONE);
        addView.setVisibility(View.GONE);

        titleView.setText("操作");
        changeBedView.setText("换床");
        leaveTomorrowView.setText("明天拟出院");
        leaveView.setText("出院");
        checkInView.setText("入住");
        addView.setText("增加");

        changeBedView.setOnClickListener(new ChangeBedClickListener(this));
        leaveTomorrowView.setOnClickListener(new LeaveTomorrowClickListener(this));
        leaveView.setOnClickListener(new LeaveClickListener(this));
        checkInView.setOnClickListener(new CheckInClickListener(this));
        addView.setOnClickListener(new AddClickListener(this));

        // Width is 80% of the screen width, truncated to int, so a 1080-pixel display gives 864.
        // Height wraps the content, and the final true makes the window focusable.
        popupWindow = new PopupWindow(contentView,
                (int)((double)displayMetrics.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        // An opaque white background is set together with outside touches enabled.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF,0xFF,0xFF,0xFF)));
        popupWindow.setOutsideTouchable(true);

        if (!popupWindow.isShowing())
            popupWindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
    }
}
