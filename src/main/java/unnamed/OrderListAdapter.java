/*
 * Feeds the order list view from a list of maps parsed from the server's order-list reply.
 * OrdersHandler hands over each new list through setItems, which stores it and tells the view to
 * redraw. getView then inflates a row or reuses one, finds the row's views and fills them from the
 * map at that position. The row view fields are shared across calls, so they refer only to the row
 * bound most recently.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter{

    final MyOrdersMainActivity activity;
    /**
     * The list starts empty, so getCount returns 0 before the first load.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    public OrderListAdapter(MyOrdersMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * The caller's list is stored as given, not copied. It must not be null, because getCount
     * calls size() on it.
     */
    public void setItems(List<Map<String, Object>> items)
    {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an order after setItems replaces
        // the list.
        return position;
    }

    /**
     * These fields are overwritten on every getView call and point at the views of whichever row
     * was bound last.
     */
    TextView typeNameView;
    TextView stateNameView;
    TextView doctorNameView;
    TextView titleNameView;
    TextView hospitalNameView;
    TextView departmentNameView;
    TextView extraView;
    Button firstButton;
    Button secondButton;
    RelativeLayout itemLayout;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if(view == null)
        {
            // Inflating with a null parent means the layout_ attributes on the row layout's root
            // are not applied against the list.
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_my_order_overview, null);
        }
        // Views are looked up on every bind, so a reused row writes into its own views.
        {
            // These lookups run for both new and recycled rows, so the fields match the row being
            // bound.
            typeNameView = (TextView)view.findViewById(R.id.tv_my_order_type);
            stateNameView = (TextView)view.findViewById(R.id.tv_my_order_state);
            doctorNameView = (TextView)view.findViewById(R.id.tv_doctor_name);
            titleNameView = (TextView)view.findViewById(R.id.tv_doctor_title);
            hospitalNameView = (TextView)view.findViewById(R.id.tv_doctor_hospital);
            departmentNameView = (TextView)view.findViewById(R.id.tv_doctor_department);
            extraView = (TextView)view.findViewById(R.id.tv_order_extra_text);
            this.firstButton = (Button)view.findViewById(R.id.btn_order_handle1);
            this.secondButton = (Button)view.findViewById(R.id.btn_order_handle2);
            this.itemLayout = (RelativeLayout)view.findViewById(R.id.ll_my_order_overallView);
        }

        // typeName and stateName must be present in every item map; calling toString on a missing
        // value throws.
        typeNameView.setText(this.items.get(position).get("typeName").toString());
        stateNameView.setText(this.items.get(position).get("stateName").toString());
        // Rows with orderType 2 clear the doctor fields. equals(2) matches only an Integer
        // value from the parsed map.
        if(!this.items.get(position).get("orderType").equals(2))
        {
            // For any orderType other than 2, docName, titleName, hosName and depName must all be
            // present.
            doctorNameView.setText(this.items.get(position).get("docName").toString());
            titleNameView.setText(this.items.get(position).get("titleName").toString());
            hospitalNameView.setText(this.items.get(position).get("hosName").toString());
            departmentNameView.setText(this.items.get(position).get("depName").toString());
        }
        else
        {
            // Clearing is needed because a recycled row would otherwise still show the previous
            // order's doctor fields.
            doctorNameView.setText("");
            titleNameView.setText("");
            hospitalNameView.setText("");
            departmentNameView.setText("");
        }

        // Each bind replaces the button listeners on the reused views. The new listeners receive
        // only the adapter, not the row position.
        this.firstButton.setOnClickListener(new OrderFirstButtonListener(this));
        this.secondButton.setOnClickListener(new OrderSecondButtonListener(this));

        return view;
    }
}
