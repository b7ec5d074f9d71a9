/*
 * Shows one order's details on a single layout whose labels and visible fields change with the
 * order type passed in the starting intent. onCreate reads the order id and type, binds the text
 * views, fills them with placeholders through fillDefaultDetail, then starts an OrderDetailThread
 * holding this activity. The order's fields sit in a plain map. Static accessors let code outside
 * the class replace that map and read the id, type and handler. updateDetailFields then fills the
 * same views again from the map through fillDetailFields. Both fill methods branch on the type
 * codes 1, 3, 4 and 5 and change nothing for any other value.
 */
package com.brarevik.yimi.doctor.ui.mine.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import unnamed.DateUtil;
import unnamed.OrderDetailHandler;
import unnamed.OrderDetailThread;
import unnamed.TitleBarHelper;

/**
 * 订单详情页面，布局随订单类型不同而不同，此处将一笔订单视为一个
 * 对象，直接用Map来传递数据
 */
public class OrderDetailActivity extends Activity {

	/**
	 * Set once in onCreate from the "orderID" extra and shown with the same prefix by both fill
	 * methods.
	 */
	private String orderId;
	/**
	 * Read from the "orderType" extra. Bundle.getInt returns 0 when the key is absent, which
	 * matches no case, so the views keep their layout text.
	 */
	private int orderType;
	/**
	 * Starts empty. fillDetailFields calls toString directly on each value it reads, so every key
	 * the chosen type uses must be present and non-null before that method runs.
	 */
	private Map<String, Object> orderData = new HashMap<String, Object>();
	
	// 储存页面的TextView,由于页面内有些TextView在不同订单类型下内容不同，必须复用
	private TextView orderNoText;
	private TextView serviceTypeText;
	private TextView feeText;
	private TextView nickNameText;
	private TextView feeDetailText;
	//购买时间标签
	private TextView purchaseDateLabel;
	//创建时间
	private TextView createTimeText;
	//开始时间标签
	private TextView startTimeLabel;
	//开始时间
	private TextView startTimeText;
	//结束时间标签
	private TextView endTimeLabel;
	//结束时间
	private TextView endTimeText;
	
	/**
	 * Created when the activity instance is constructed and handed out through getHandler.
	 */
	private Handler handler = new OrderDetailHandler(this);
	
	public static int getOrderType(OrderDetailActivity activity) {
		return activity.orderType;
	}
	
	/**
	 * Swaps in the given map reference instead of copying its entries, and returns that same map.
	 */
	public static Map setOrderData(OrderDetailActivity activity, Map orderData) {
		activity.orderData = orderData;
		return orderData;
	}
	
	/**
	 * Lets outside code refill the views from orderData. The type comes from the argument, not
	 * from the stored orderType.
	 */
	public static void updateDetailFields(OrderDetailActivity activity, int type) {
		activity.fillDetailFields(type);
	}
	
	public static String getOrderId(OrderDetailActivity activity) {
		return activity.orderId;
	}
	
	public static Handler getHandler(OrderDetailActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The activity must be started with extras, because getExtras is used without a check. The
		// layout is set before any findViewById call below.
		super.onCreate(savedInstanceState);
		// 设置布局
		TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_order_detail, "订单详情", "back", "");
		// 获得传递的参数
		Bundle bundle = getIntent().getExtras();
		// 储存订单编号
		orderId = bundle.getString("orderID");
		// 储存订单类型
		orderType = bundle.getInt("orderType");
		
		// 获得页面的TextView
		orderNoText = (TextView) findViewById(R.id.detail_order_no);
		serviceTypeText = (TextView) findViewById(R.id.detail_service_type);
		feeText = (TextView) findViewById(R.id.detail_fee);
		nickNameText = (TextView) findViewById(R.id.detail_nick_name);
		// Every view must be bound before fillDefaultDetail writes to it. Placeholders go in
		// before the request thread starts, so they show while the request is still running.
		feeDetailText = (TextView) findViewById(R.id.detail_fee_detail);
		//获得购买时间标签
		purchaseDateLabel = (TextView) findViewById(R.id.detail_date);
		//获得创建时间
		createTimeText = (TextView) findViewById(R.id.detail_date_text);
		//获得开始时间标签
		startTimeLabel = (TextView) findViewById(R.id.detail_start_date);
		//获得开始时间
		startTimeText = (TextView) findViewById(R.id.detail_start_date_text);
		//获得结束时间标签
		endTimeLabel = (TextView) findViewById(R.id.detail_end_date);
		//获得结束时间
		endTimeText = (TextView) findViewById(R.id.detail_end_date_text);
				
		// 填充初始数据
		fillDefaultDetail(orderType);
		
		// 填充订单具体信息
		requestOrderDetail();
	}
	
	/**
	 * 根据订单数据Map填充页面
	 * @param type 订单类型
	 */
	private void fillDetailFields(int type) {
		// Holds the raw createTime so the catch block can show it unformatted when parsing fails.
		String purchaseDate;
		
		// Type 2 and any other value reach default and leave every view as it was.
		switch (type) {
		// 面询服务
		case 1:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("面询服务: ");
			// Only type 1 reads its price from the "amount" key; types 3, 4 and 5 read "fee".
			feeText.setText("金额: " + orderData.get("amount").toString());
			nickNameText.setText(orderData.get("nickName").toString());
			// INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
			feeDetailText.setVisibility(View.INVISIBLE);
			// 购买日期
			purchaseDateLabel.setText("购买日期: ");
			purchaseDate = orderData.get("createTime").toString();
			try {
				// Formats with the pattern "yyyy-MM-dd HH:mm". On ParseException the unparsed
				// string is shown, so a value that cannot be parsed still replaces the
				// placeholder.
				createTimeText.setText(DateUtil.formatDate(purchaseDate, "yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				createTimeText.setText(purchaseDate);
				e.printStackTrace();
			}
			// 调整开始时间的标签
			startTimeLabel.setText("就诊时间: ");
			// 开始时间
			try {
				// Reads "visitTime" here and again in the catch block, so that key is looked up
				// twice when parsing fails.
				startTimeText.setText(DateUtil.formatDate(orderData.get("visitTime").toString(), 
						"yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				startTimeText.setText(orderData.get("visitTime").toString());
				e.printStackTrace();
			}
			// 结束时间标签隐藏
			endTimeLabel.setVisibility(View.INVISIBLE);
			// 结束时间隐藏
			endTimeText.setVisibility(View.INVISIBLE);
			break;
		//电话咨询
		case 3:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("电话咨询: ");
			feeText.setText("金额: " + orderData.get("fee").toString());
			nickNameText.setText(orderData.get("nickName").toString());
			// Fee and duration are joined with unit suffixes, e.g. fee "50" and duration "15" give
			// "50元15分钟".
			feeDetailText.setText(orderData.get("fee").toString() + "元" 
								+ orderData.get("duration").toString() + "分钟");
			// 购买日期
			purchaseDateLabel.setText("购买日期: ");
			purchaseDate = orderData.get("createTime").toString();
			try {
				createTimeText.setText(DateUtil.formatDate(purchaseDate, "yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				createTimeText.setText(purchaseDate);
				e.printStackTrace();
			}
			// 调整开始时间标签
			startTimeLabel.setText("通话时间: ");
			// 开始时间
			try {
				// The phone type reads "startTime" for the call time. Type 1 reads "visitTime"
				// instead.
				startTimeText.setText(DateUtil.formatDate(orderData.get("startTime").toString(), 
						"yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				startTimeText.setText(orderData.get("startTime").toString());
				e.printStackTrace();
			}
			// 隐藏结束时间标签
			endTimeLabel.setVisibility(View.INVISIBLE);
			// 隐藏结束时间
			endTimeText.setVisibility(View.INVISIBLE);
			break;
		//图文咨询
		case 4:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("图文咨询: ");
			feeText.setText("金额: " + orderData.get("fee").toString());
			nickNameText.setText(orderData.get("nickName").toString());
			// E.g. fee "30" and times "10" give "30元10次".
			feeDetailText.setText(orderData.get("fee").toString() + "元" 
					+ orderData.get("times").toString() + "次");
			//购买日期
			purchaseDateLabel.setText("购买日期: ");
			purchaseDate = orderData.get("createTime").toString();
			try {
				createTimeText.setText(DateUtil.formatDate(purchaseDate, "yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				createTimeText.setText(purchaseDate);
				e.printStackTrace();
			}
			//开始时间标签
			startTimeLabel.setText("开始时间: ");
			//开始日期
			try {
				startTimeText.setText(DateUtil.formatDate(orderData.get("startTime").toString(), 
						"yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				startTimeText.setText(orderData.get("startTime").toString());
				e.printStackTrace();
			}
			//结束日期
			endTimeLabel.setText("结束日期: ");
			try {
				// Types 4 and 5 are the only ones that fill the end-time views, from the "endTime"
				// key.
				endTimeText.setText(DateUtil.formatDate(orderData.get("endTime").toString(), 
						"yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				endTimeText.setText(orderData.get("endTime").toString());
				e.printStackTrace();
			}
			break;
		//家庭服务
		case 5:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("家庭服务: ");
			feeText.setText("金额: " + orderData.get("fee").toString());
			nickNameText.setText(orderData.get("nickName").toString());
			// Here the count after 人 comes from the "duration" key, e.g. fee "200", num "3",
			// duration "4" give "200元/3人4次".
			feeDetailText.setText(orderData.get("fee").toString() + "元/" 
					+ orderData.get("num").toString() + "人" + orderData.get("duration").toString()
					+ "次");
			//购买日期
			purchaseDateLabel.setText("购买日期: ");
			purchaseDate = orderData.get("createTime").toString();
			try {
				createTimeText.setText(DateUtil.formatDate(purchaseDate, "yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				createTimeText.setText(purchaseDate);
				e.printStackTrace();
			}
			//开始时间标签
			startTimeLabel.setText("开始时间: ");
			//开始日期
			try {
				startTimeText.setText(DateUtil.formatDate(orderData.get("startTime").toString(), 
						"yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				startTimeText.setText(orderData.get("startTime").toString());
				e.printStackTrace();
			}
			//结束日期
			endTimeLabel.setText("结束日期: ");
			try {
				endTimeText.setText(DateUtil.formatDate(orderData.get("endTime").toString(), 
						"yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				endTimeText.setText(orderData.get("endTime").toString());
				e.printStackTrace();
			}
			break;
		// No fields are written, so the placeholders from fillDefaultDetail stay.
		default:
			break;
		}
	}
	
	/**
	 * 填充固定初始项，在请求获得数据时显示此页面
	 */
	private void fillDefaultDetail(int type) {
		// Follows fillDetailFields case by case, with the same labels and visibility. The order
		// number is already known from the intent, so it is shown for real. Every other value is a
		// dashed placeholder.
		switch (type) {
		//面询服务
		case 1:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("面询服务: ");
			feeText.setText("金额: ---");
			nickNameText.setText("用户昵称");
			feeDetailText.setVisibility(View.INVISIBLE);
			//购买日期
			purchaseDateLabel.setText("购买日期: ");
			createTimeText.setText("----年--月 --:--");
			//调整开始时间的标签
			startTimeLabel.setText("就诊时间: ");
			//开始时间
			startTimeText.setText("----年--月 --:--");
			//结束时间标签隐藏
			endTimeLabel.setVisibility(View.INVISIBLE);
			//结束时间隐藏
			endTimeText.setVisibility(View.INVISIBLE);
			break;
		//电话咨询
		case 3:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("电话咨询: ");
			feeText.setText("金额: ---");
			nickNameText.setText("用户昵称");
			// The placeholder keeps the shape of the final text, e.g. "--元--分钟" later becomes
			// "50元15分钟".
			feeDetailText.setText("--元--分钟");
			//购买日期
			purchaseDateLabel.setText("购买日期: ");
			createTimeText.setText("----年--月 --:--");
			//调整开始时间标签
			startTimeLabel.setText("通话时间: ");
			//开始时间
			startTimeText.setText("----年--月 --:--");
			//隐藏结束时间标签
			endTimeLabel.setVisibility(View.INVISIBLE);
			//隐藏结束时间
			endTimeText.setVisibility(View.INVISIBLE);
			break;
		//图文咨询
		case 4:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("图文咨询: ");
			feeText.setText("金额: ---");
			nickNameText.setText("用户昵称");
			feeDetailText.setText("--元--次");
			//购买日期
			purchaseDateLabel.setText("购买日期: ");
			createTimeText.setText("----年--月 --:--");
			//开始时间标签
			startTimeLabel.setText("开始时间: ");
			//开始日期
			startTimeText.setText("----年--月 --:--");
			//结束日期
			endTimeLabel.setText("结束日期: ");
			endTimeText.setText("----年--月 --:--");
			break;
		//家庭服务
		case 5:
			orderNoText.setText("订单编号: " + orderId);
			serviceTypeText.setText("家庭服务: ");
			feeText.setText("金额: ---");
			nickNameText.setText("用户昵称");
			feeDetailText.setText("--元/--人--次");
			//购买日期
			purchaseDateLabel.setText("购买日期: ");
			createTimeText.setText("----年--月 --:--");
			//开始时间标签
			startTimeLabel.setText("开始时间: ");
			//开始日期
			startTimeText.setText("----年--月 --:--");
			//结束日期
			endTimeLabel.setText("结束日期: ");
			endTimeText.setText("----年--月 --:--");
			break;
		// Types outside 1, 3, 4 and 5 keep whatever text the layout defines.
		default:
			break;
		}
	}
	
	/**
	 * 后台请求订单具体信息
	 */
	private void requestOrderDetail() {
		// 启动请求
		new OrderDetailThread(this).start();
	}
}
