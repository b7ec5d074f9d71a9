/*
 * Shows the details of one order and lets the doctor pick a visit time, open the case history, or
 * confirm or cancel the order. onCreateView fills every field with a loading placeholder. onStart
 * reads orderID and orderType from the fragment arguments and starts RegisteredJiaseDetailThread.
 * orderDetail can be replaced through setOrderDetail, and bindOrderDetail draws it onto the views.
 * The long-press context menu and the list-picker dialog both read the visit-time choices from
 * menuItems by index. The confirm and cancel buttons only open a confirmation dialog, and the
 * dialog listeners, the handler and the worker threads are each given this fragment, whose private
 * state is exposed through the static accessors at the end.
 */
package com.brarevik.yimi.doctor.ui.work.tobeconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TitledConfirmDialog;
import unnamed.ImageOptions;
import unnamed.NetworkClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ListPickerDialog;
import unnamed.RegisteredJiaseCancelOrderThread;
import unnamed.RegisteredJiaseConfirmClickListener;
import unnamed.RegisteredJiaseConfirmThread;
import unnamed.RegisteredJiaseDetailThread;
import unnamed.RegisteredJiaseHandler;
import unnamed.RegisteredJiaseItemSelectListener;
import unnamed.RegisteredJiaseStateClickListener;

public class RegisteredJiaseFragment extends Fragment implements View.OnClickListener{

    private Button caseHistoryButton;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Fragment arguments, captured in onStart. caseHistory and getBundle read this field, so it
     * stays null until the first onStart.
     */
    private Bundle args;
    private ImageView avatarImage;
    private TextView nickNameText;
    private TextView hiddenText;
    private TextView orderIdText;
    private TextView orderTypeText;
    private TextView phone1Text;
    private TextView phone2Text;
    private TextView nameDesText;
    private TextView conditionText;
    private TextView visitTimeText;
    private EditText visitPlaceEdit;
    private TextView createTimeText;
    private RelativeLayout optionalLayout;
    
    /**
     * Visit-time choices. Each map must hold a "value" entry, whose text is shown, and an entry's
     * index in the list is its context-menu item id. The list starts empty, so the menu and the
     * picker show nothing until it is filled or replaced through setMenuItems.
     */
    private List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();
    /**
     * Read and replaced only through getRequestParams and setRequestParams.
     */
    private Map<String, Object> requestParams = new HashMap<String, Object>();
    
    /**
     * Details of the shown order, keyed by field name. The map is empty until it is replaced
     * through setOrderDetail. bindOrderDetail and caseHistory call toString on the values they
     * read, so those keys must be present.
     */
    private Map<String, Object> orderDetail = new HashMap<String, Object>();
	/**
	 * Built with a reference to this fragment and handed out through getHandler.
	 */
	private Handler handler = new RegisteredJiaseHandler(this);
	
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.doctor_serve_detail, container, false);
        
        avatarImage = (ImageView) view.findViewById(R.id.doctor_serve_detail_user_avatar);
        nickNameText = (TextView) view.findViewById(R.id.doctor_serve_detail_user_nickname_info);
        nickNameText.setText(getString(R.string.loading));
        
        hiddenText = (TextView) view.findViewById(R.id.doctor_serve_detail_user_nickname_type);
        // GONE, unlike INVISIBLE, also frees the label's space in the layout.
        hiddenText.setVisibility(View.GONE);
        
        orderIdText = (TextView) view.findViewById(R.id.doctor_serve_detail_orderid_info);
        orderTypeText = (TextView) view.findViewById(R.id.doctor_serve_detail_ordertype_info);
        
        phone1Text = (TextView) view.findViewById(R.id.doctor_serve_detail_phone1_info);
        phone2Text = (TextView) view.findViewById(R.id.doctor_serve_detail_phone2_info);
        
        nameDesText = (TextView) view.findViewById(R.id.doctor_serve_detail_namedes_info);
        conditionText = (TextView) view.findViewById(R.id.doctor_serve_detail_condition_info);
        visitTimeText = (TextView) view.findViewById(R.id.doctor_serve_detail_visittime_info);
        visitPlaceEdit = (EditText) view.findViewById(R.id.doctor_serve_detail_visitplace_info);
        createTimeText = (TextView) view.findViewById(R.id.doctor_serve_detail_createtime_info);
        
        optionalLayout = (RelativeLayout) view.findViewById(R.id.doctor_serve_detail_optional_layout);
    	optionalLayout.setVisibility(View.VISIBLE);
    	
        // Each detail field starts with the loading placeholder until bindOrderDetail overwrites
        // it with the fetched values.
        orderIdText.setText(getString(R.string.loading));
        orderTypeText.setText(getString(R.string.loading));
        phone1Text.setText(getString(R.string.loading));
        phone2Text.setText(getString(R.string.loading));
        nameDesText.setText(getString(R.string.loading));
        conditionText.setText(getString(R.string.loading));
        visitTimeText.setText(getString(R.string.loading));
        visitPlaceEdit.setText(getString(R.string.loading));
        createTimeText.setText(getString(R.string.loading));
        // The visit place sits in an EditText but is disabled, so it stays read-only.
        visitPlaceEdit.setEnabled(false);
        
        caseHistoryButton = (Button)view.findViewById(R.id.doctor_serve_detail_case_history_button);
        cancelButton = (Button) view.findViewById(R.id.doctor_bottom_button_spare);
        confirmButton = (Button) view.findViewById(R.id.doctor_serve_detail_btn_ss);
        caseHistoryButton.setOnClickListener(this);
        // A short tap on the visit time opens the list picker through onClick. Because of the
        // context-menu registration, a long press builds the menu in onCreateContextMenu. Both
        // read menuItems.
        visitTimeText.setOnClickListener(this);
        registerForContextMenu(visitTimeText);    //注册事件
        
        // The spare bottom button acts as the cancel button, and onClick matches it by the
        // doctor_bottom_button_spare id.
        cancelButton.setOnClickListener(this);
        confirmButton.setText(getString(R.string.doctor_button_confirm));
        confirmButton.setOnClickListener(this);
        return view;
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
    }
	
	public void onStart(){
	    // This runs on every start, so the detail is fetched again each time the fragment starts.
	    // getArguments must not be null and must hold orderID. A missing orderType is read by
	    // getInt as 0.
	    args = getArguments();
	    HashMap<String, String> params = new HashMap<String, String>();
	    params.put("orderID", args.getString("orderID"));
        // The int is sent as text, e.g. orderType 1 becomes "1".
        params.put("orderType", args.getInt("orderType")+"");
        // The load only starts here and runs on another thread, so the views keep their
        // placeholders until bindOrderDetail runs.
        loadOrderDetail(params);        
        
        super.onStart();
	}
	
	/**
	 * 显示订单详情
	 */
	@SuppressWarnings("unused")
	private void bindOrderDetail(){
        // The avatar address is the client's baseUrl followed by the pictureUrl value. As with
        // every field below, a missing key throws NullPointerException on toString.
        ImageLoader.getInstance().displayImage(NetworkClient.baseUrl+orderDetail.get("pictureUrl").toString(), avatarImage, ImageOptions.photoOptions, ImageOptions.listener);
        
        nickNameText.setText(orderDetail.get("nickName").toString());
        
        orderIdText.setText(orderDetail.get("orderID").toString());
        // The value's text must be a whole number, or Integer.valueOf throws
        // NumberFormatException. Example: "3" gives 3 and the phone label, while 7 shows 未知类型：7.
        int orderType = Integer.valueOf(orderDetail.get("orderType").toString());
        switch(orderType){
        case 1: orderTypeText.setText(getString(R.string.doctor_dic_vitimage_appointment)); break;
        case 2: orderTypeText.setText(getString(R.string.doctor_dic_vitimage_subscribe)); break;
        case 3: orderTypeText.setText(getString(R.string.doctor_dic_vitimage_phone)); break;
        case 4: orderTypeText.setText(getString(R.string.doctor_dic_vitimage_imagetext)); break;
        default: orderTypeText.setText("未知类型："+orderType);
        }
        phone1Text.setText(orderDetail.get("phone1").toString());
        phone2Text.setText(orderDetail.get("phone2").toString());
        nameDesText.setText(orderDetail.get("nameDes").toString());
        conditionText.setText(orderDetail.get("conditiondes").toString());
        visitTimeText.setText(orderDetail.get("visitTime").toString());
        visitPlaceEdit.setText(orderDetail.get("visitPlace").toString());
        createTimeText.setText(orderDetail.get("createTime").toString());
        
        // The case-history button is enabled only when caseViewed is present and its text is
        // exactly "1". A missing key, "0" or any other value disables it.
        if(orderDetail.get("caseViewed")!=null&&orderDetail.get("caseViewed").toString().equals("1")){
            caseHistoryButton.setEnabled(true);
        }else{
            caseHistoryButton.setEnabled(false);
        }
	}
	
	/**
	 * 加载订单详情
	 * @param params
	 */
	private void loadOrderDetail(HashMap<String, String> params)
	{
		// Each call starts a fresh RegisteredJiaseDetailThread holding this fragment and the
		// params.
		new RegisteredJiaseDetailThread(this, params).start();
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, 
                    View v, ContextMenu.ContextMenuInfo menuInfo) {
	        super.onCreateContextMenu(menu, v, menuInfo);
	        menu.setHeaderTitle("就诊时间");
	        // Item ids are the list indexes 0 to size-1, which onContextItemSelected uses to find
	        // the chosen entry. Every item has group 0 and order 0, so the items appear in list
	        // order.
	        for(int i=0;i<menuItems.size();i++){
	        	menu.add(0, i, 0, menuItems.get(i).get("value").toString());
	        }
	 }
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    System.out.println("clicked "+item.getTitle()+item.getItemId()+" "+getId());
	    // The entry is found by item id, so menuItems must not change between building the menu
	    // and the selection, and an id past the end throws. Fragment's super method returns false,
	    // so the selection is not marked as consumed.
	    visitTimeText.setText(menuItems.get(item.getItemId()).get("value").toString());
	    return super.onContextItemSelected(item);
	}
	
	
	@Override
	public void onClick(View v) {
	    switch (v.getId()){
	    case R.id.doctor_serve_detail_visittime_info:
	        // The picker lists the "value" text of each menuItems entry. The choice goes to a
	        // RegisteredJiaseItemSelectListener that holds this fragment.
	        new ListPickerDialog(getActivity(), "就诊时间", menuItems, "value", new RegisteredJiaseItemSelectListener(RegisteredJiaseFragment.this)).show();;
	        break;
	    case R.id.doctor_serve_detail_case_history_button:   
	        caseHistory();
	        break;
	    // Neither action button changes the order directly. Each opens a TitledConfirmDialog whose
	    // listener is given this fragment and acts on the answer.
	    case R.id.doctor_bottom_button_spare:
	        // 取消按钮
	        new TitledConfirmDialog(getActivity(),
	                getString(R.string.dialog_title),
	                getString(R.string.doctor_cancel_order),
	                true,
	                true,
	                new RegisteredJiaseStateClickListener(RegisteredJiaseFragment.this)).show();
	        break;
	    case R.id.doctor_serve_detail_btn_ss:
	        // 确认接单按钮
	        new TitledConfirmDialog(getActivity(),
	                getString(R.string.dialog_title),
	                getString(R.string.doctor_confirm_order),
	                true,
	                true,
	                new RegisteredJiaseConfirmClickListener(RegisteredJiaseFragment.this)).show();
	        break;
	    default:break;
	    }
	}
	
	/**
	 * 查看病例
	 */
	private void caseHistory(){
	    Bundle bundle = new Bundle();
        // Needs memberID and orderID in orderDetail, so a detail must have been stored first.
        // orderType comes from the arguments instead and is sent as text, e.g. 1 as "1".
        bundle.putString("otherMemberID", orderDetail.get("memberID").toString());
        bundle.putString("orderID", orderDetail.get("orderID").toString());
        bundle.putString("orderType", args.getInt("orderType")+"");
        
        startActivity(new Intent(getActivity(), CaseHistoryActivity.class).putExtras(bundle));
	}

    /**
     * 加载订单状态
     * @param params
     */
    private void loadCaseStatus(HashMap<String, String> params){
        // Starts RegisteredJiaseConfirmThread with this fragment and the params. From outside the
        // class it is reached through startConfirmTaskFor.
        new RegisteredJiaseConfirmThread(this, params).start();
    }
    
    /**
     * 取消订单
     * @param params
     */
    private void cancelOrder(HashMap<String, String> params){
        // Starts RegisteredJiaseCancelOrderThread with this fragment and the params.
        new RegisteredJiaseCancelOrderThread(this, params).start();
    }

	/**
	 * Static accessors that take the fragment as an argument and expose its private fields and
	 * methods. The threads, handler and listeners used here are each given this fragment.
	 */
	public static Handler getHandler(RegisteredJiaseFragment f) { return f.handler; }
	public static Bundle getBundle(RegisteredJiaseFragment f) { return f.args; }
	public static Map<String, Object> getOrderDetail(RegisteredJiaseFragment f) { return f.orderDetail; }
	/**
	 * Replaces the map reference without copying entries. bindOrderDetail must run afterwards for
	 * the views to change.
	 */
	public static void setOrderDetail(RegisteredJiaseFragment f, Map<String, Object> detail) { f.orderDetail = detail; }
	public static Map<String, Object> getRequestParams(RegisteredJiaseFragment f) { return f.requestParams; }
	public static void setRequestParams(RegisteredJiaseFragment f, Map<String, Object> params) { f.requestParams = params; }
	public static List<Map<String, Object>> getMenuItems(RegisteredJiaseFragment f) { return f.menuItems; }
	/**
	 * A menu that is already built keeps the ids from the old list, while the lookup in
	 * onContextItemSelected uses the new one.
	 */
	public static void setMenuItems(RegisteredJiaseFragment f, List<Map<String, Object>> items) { f.menuItems = items; }
	public static TextView getVisitTimeText(RegisteredJiaseFragment f) { return f.visitTimeText; }
	/**
	 * Writes to views, so callers must run it on the main thread.
	 */
	public static void bindOrderDetail(RegisteredJiaseFragment f) { f.bindOrderDetail(); }
	public static void loadOrderDetail(RegisteredJiaseFragment f, HashMap<String, String> params) { f.cancelOrder(params); }
	public static void startConfirmTaskFor(RegisteredJiaseFragment f, HashMap<String, String> params) { f.loadCaseStatus(params); }
}
