/*
 * Shows the order-type filter as a drop-down below the activity's content layout. show() inflates
 * the menu layout, wraps it in a new focusable PopupWindow that closes on outside touches, gives
 * each of the six rows its click listener, and shows the icon of the currently selected type. The
 * row listeners read activity and popupWindow back from this object to apply the choice and
 * dismiss the window, so popupWindow must be set by show() before a row can be tapped.
 */
package unnamed;

import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

public class OrderTypePopup extends PopupWindow{

    final MyOrdersMainActivity activity;
    /**
     * This field is null until show() runs. The row listeners dismiss this inner window, not the
     * OrderTypePopup itself.
     */
    PopupWindow popupWindow;
    /**
     * All row and icon fields are reassigned from the freshly inflated layout on each call to
     * show().
     */
    RelativeLayout allTypeItem;
    RelativeLayout bookBedItem;
    RelativeLayout plusDetailItem;
    RelativeLayout onlineDetailItem;
    RelativeLayout callDetailItem;
    RelativeLayout famDetailItem;
    ImageView allTypeIcon;
    ImageView bookBedIcon;
    ImageView plusDetailIcon;
    ImageView onlineDetailIcon;
    ImageView callDetailIcon;
    ImageView famDetailIcon;


    public OrderTypePopup(MyOrdersMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void show()
    {
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.item_my_order_detail_type, null);
        // Each show() builds a new window that fills the width and wraps its content height. The
        // last argument, true, makes it focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // A background is set together with setOutsideTouchable so that a touch outside the window
        // dismisses it.
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setOutsideTouchable(true);
        allTypeIcon = (ImageView)contentView.findViewById(R.id.iv_my_order_detail_alltype);
        bookBedIcon = (ImageView)contentView.findViewById(R.id.iv_my_order_detail_bookbed);
        plusDetailIcon = (ImageView)contentView.findViewById(R.id.iv_my_order_detail_plusdetail);
        onlineDetailIcon = (ImageView)contentView.findViewById(R.id.iv_my_order_detail_onlinedetail);
        callDetailIcon = (ImageView)contentView.findViewById(R.id.iv_my_order_detail_calldetail);
        famDetailIcon = (ImageView)contentView.findViewById(R.id.iv_my_order_detail_famdetail);
        allTypeItem = (RelativeLayout)contentView.findViewById(R.id.rl_my_order_detail_alltype);
        bookBedItem = (RelativeLayout)contentView.findViewById(R.id.rl_my_order_detail_bookbed);
        plusDetailItem = (RelativeLayout)contentView.findViewById(R.id.rl_my_order_detail_plusdetail);
        onlineDetailItem = (RelativeLayout)contentView.findViewById(R.id.rl_my_order_detail_onlinedetail);
        callDetailItem = (RelativeLayout)contentView.findViewById(R.id.rl_my_order_detail_calldetail);
        famDetailItem = (RelativeLayout)contentView.findViewById(R.id.rl_my_order_detail_famdetail);
        // Each row gets its own listener, which stores one OrderType and a title, resets paging,
        // reloads the list and closes the window.
        allTypeItem.setOnClickListener(new AllTypeClickListener(this));
        bookBedItem.setOnClickListener(new BookBedClickListener(this));
        plusDetailItem.setOnClickListener(new PlusDetailClickListener(this));
        onlineDetailItem.setOnClickListener(new OnlineDetailClickListener(this));
        callDetailItem.setOnClickListener(new CallDetailClickListener(this));
        famDetailItem.setOnClickListener(new FamDetailClickListener(this));
        // Only the current type's icon is set to VISIBLE. The other icons keep whatever visibility
        // the layout gives them.
        switch(MyOrdersMainActivity.getOrderStatus())
        {
            case All:
                allTypeIcon.setVisibility(View.VISIBLE);
                break;
            case BookBed:
                bookBedIcon.setVisibility(View.VISIBLE);
                break;
            case CallDetail:
                callDetailIcon.setVisibility(View.VISIBLE);
                break;
            case FamDetail:
                famDetailIcon.setVisibility(View.VISIBLE);
                break;
            case OnlineDetail:
                onlineDetailIcon.setVisibility(View.VISIBLE);
                break;
            case PlusDetail:
                plusDetailIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if(!popupWindow.isShowing())
        {
            // showAsDropDown places the window directly below the anchor view, here the activity's
            // content layout.
            popupWindow.showAsDropDown(MyOrdersMainActivity.getContentLayout(this.activity));
        }
    }

}
