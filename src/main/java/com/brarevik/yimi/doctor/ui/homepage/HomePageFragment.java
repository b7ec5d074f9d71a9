/*
 * Builds a doctor's home screen: a banner ViewPager with indicators that advances on a timer, a
 * four-item menu grid, and handling of scanned QR content. onCreateView wires the pager to
 * BannerPagerAdapter and BannerPageChangeListener over the shared bannerItems list and posts the
 * auto-scroll runnable, which onDestroyView removes. Helper classes receive the fragment itself
 * and reach its private state through the static accessors. Scans arrive through onActivityResult
 * and handleQrCode, or already split through dispatchAction, and both end in dispatchDecoded,
 * which opens a screen, a web page, an order request or a friend request.
 */
package com.brarevik.yimi.doctor.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.order.OrderDetailActivity;
import com.brarevik.yimi.doctor.util.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeMessageHandler;
import unnamed.BannerLoadThread;
import unnamed.FetchDataThread;
import unnamed.AutoScrollTask;
import unnamed.IndicatorHandler;
import unnamed.LoadMessagesThread;
import unnamed.AddFriendThread;
import unnamed.ScanHelper;
import unnamed.BannerPageChangeListener;
import unnamed.BannerPagerAdapter;
import unnamed.HomeMenuItemClickListener;
import unnamed.CallerInfo;
import unnamed.JsonUtils;
import unnamed.AppConstants;
import unnamed.PrefsStore;
import unnamed.ProgressDialogHelper;

public class HomePageFragment extends Fragment {

	private View rootView;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	/**
	 * Null until a helper assigns it through setIndicators; nothing in this class creates the
	 * array.
	 */
	private ImageView[] indicators;
	private BannerPagerAdapter bannerAdapter;
	/**
	 * Created once per fragment instance and handed by reference to BannerPagerAdapter and to
	 * getBannerItems, so helpers that fill it and the adapter share one list, which survives view
	 * rebuilds of the retained instance.
	 */
	private List<Map<String, Object>> bannerItems = new ArrayList<Map<String, Object>>();
	private GridView gridView;
	/**
	 * Public, static and mutable; both currentPage and the pager's start item are derived from it.
	 */
	public static int pageCount = 7;
	
	/**
	 * Holds only the most recent dialog from showLoading and stays null until the first friend
	 * request.
	 */
	ProgressDialogHelper loadingDialog = null;
	
	/**
	 * Starting banner index computed when the instance is built: with pageCount 7 it is (7 - 2) /
	 * 2 = 2 by integer division, the same item onCreateView selects.
	 */
	private int currentPage = (pageCount - 2) / 2;

	private String qrCode = "";

	// 供外部监听器和线程类访问
	public static Handler getHandler(HomePageFragment f) {
		return f.messageHandler;
	}

	public static Handler getIndicatorHandler(HomePageFragment f) {
		return f.indicatorHandler;
	}

	public static ViewPager getViewPager(HomePageFragment f) {
		return f.viewPager;
	}

	public static LinearLayout getIndicatorLayout(HomePageFragment f) {
		return f.indicatorLayout;
	}

	public static ImageView[] getIndicators(HomePageFragment f) {
		return f.indicators;
	}

	public static void setIndicators(HomePageFragment f, ImageView[] indicators) {
		f.indicators = indicators;
	}

	public static List<Map<String, Object>> getBannerItems(HomePageFragment f) {
		return f.bannerItems;
	}

	public static BannerPagerAdapter getBannerAdapter(HomePageFragment f) {
		return f.bannerAdapter;
	}

	public static int getCurrentPage(HomePageFragment f) {
		return f.currentPage;
	}

	public static void setCurrentPage(HomePageFragment f, int currentPage) {
		f.currentPage = currentPage;
	}

	public static Handler getAutoScrollHandler(HomePageFragment f) {
		return f.autoScrollHandler;
	}

	public static Runnable getAutoScrollTask(HomePageFragment f) {
		return f.autoScrollTask;
	}

	/**
	 * Returns msgAutoScroll, which this class uses as a postDelayed delay in milliseconds, so
	 * 10000 gives a ten-second wait.
	 */
	public static int getAutoScrollDelay(HomePageFragment f) {
		return f.msgAutoScroll;
	}

	public static int getScrollNextCode(HomePageFragment f) {
		return f.msgScrollNext;
	}

	public static int getBannerLimit(HomePageFragment f) {
		return f.bannerLimit;
	}

	/**
	 * Lets helpers close the dialog opened by showLoading; does nothing if no dialog was ever
	 * shown.
	 */
	public static void dismissLoading(HomePageFragment f) {
		f.dismissLoading();
	}

	/**
	 * Entry for helpers that already hold the scan fields as a map, so the query-string parsing in
	 * handleQrCode is skipped.
	 */
	public static void dispatchAction(HomePageFragment f, Map<String, Object> data, String pc) {
		f.dispatchAction(data, pc);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Keeps this instance, with its handlers, bannerItems and currentPage, across
        // configuration changes; only the view is rebuilt, so onCreateView runs again on the same
        // fields.
        setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_homepage, container, false);

		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator);

		// 首页轮播
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		// Adapter and listener receive the fragment, through which they can reach the static
		// accessors.
		bannerAdapter = new BannerPagerAdapter(HomePageFragment.this, bannerItems);
		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(HomePageFragment.this));
		// false jumps without animation; the index equals the initial currentPage.
		viewPager.setCurrentItem((pageCount - 2) / 2, false);
		
		// Each onCreateView posts one run, and onDestroyView removes pending ones, so a retained
		// instance that rebuilds its view does not stack timers.
		autoScrollHandler.postDelayed(autoScrollTask, msgAutoScroll);
		
		ArrayList<HashMap<String, Object>> lstImageItem;

		// 首页4个icon点击事件来自GridView
		gridView = (GridView) rootView.findViewById(R.id.gridView1);

		// 生成动态数组，加入数据
		lstImageItem = new ArrayList<HashMap<String, Object>>();

		// The four maps are added in this order, giving grid positions 0 to 3 as seen by the item
		// click listener.
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("ItemImage", R.drawable.home_icon_prescription);// 添加图像资源的ID
		map1.put("ItemText", getResources().getString(R.string.prescriptor));
		lstImageItem.add(map1);

		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.home_icon_doctorcircile);// 添加图像资源的ID
		map2.put("ItemText", getResources().getString(R.string.doctor_circle));
		lstImageItem.add(map2);

		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("ItemImage", R.drawable.home_icon_patientgroup);// 添加图像资源的ID
		map3.put("ItemText", getResources().getString(R.string.patient_group));
		lstImageItem.add(map3);

		HashMap<String, Object> map4 = new HashMap<String, Object>();
		map4.put("ItemImage", R.drawable.home_icon_inforelease);// 添加图像资源的ID
		map4.put("ItemText", getResources().getString(R.string.information_release));
		lstImageItem.add(map4);

		// 生成适配器的Item和动态数组对应的元素
		SimpleAdapter saImageItems = new SimpleAdapter(getActivity(),
				lstImageItem,// 数据来源
				R.layout.home_menu_item_grid,// 菜单项的XML布局
				// 动态数组与ImageItem对应的子项
				new String[] { "ItemImage", "ItemText" },
				// 菜单项XML布局里的ImageView和TextView的ID
				new int[] { R.id.home_menu_item_grid_image, R.id.home_menu_item_grid_text });
		// 添加并且显示
		gridView.setAdapter(saImageItems);

		// 添加消息处理
		gridView.setOnItemClickListener(new HomeMenuItemClickListener(HomePageFragment.this));

		Log.i("", "onCreateView();");

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i("", "onActivityCreated();");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i(CallerInfo.getCurrentMethodName(), isVisibleToUser ? "true"
				: "false");
	}

	/**
	 * Reloads the doctor name from preferences synchronously, then starts BannerLoadThread on the
	 * fragment and returns without waiting for it.
	 */
	public void refresh() {
		loadConfig();
		loadBanners();
	}
	
	private void loadBanners() {
		new BannerLoadThread(HomePageFragment.this).start();
	}

	private void loadConfig() {
		// Writes the static AppConstants.docName, so the value is shared beyond this fragment.
		AppConstants.docName = PrefsStore.getDocName();
	}
	
	/**
	 * Called only for ordersDetail scans with orderType 1; the thread gets the fragment and the
	 * params map.
	 */
	private void sendRequest(final HashMap<String, String> params) {
		new FetchDataThread(HomePageFragment.this,params).start();
	}
	
	private ScanHelper helper=new ScanHelper();
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// removeCallbacks drops every pending post of the task, matching the post made in
		// onCreateView.
		autoScrollHandler.removeCallbacks(autoScrollTask);

		super.onDestroyView();
	}

	public void loadMessages(){
		// Starts LoadMessagesThread on the fragment and returns at once.
		new LoadMessagesThread(HomePageFragment.this).start();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("HomePageFragment requestCode "+requestCode+"; resultCode "+resultCode );
		// Only a successful result with request code 12321 is treated as a scan; data is then
		// expected to carry extras with a qrcode string.
		if(resultCode == Activity.RESULT_OK){
			// 扫码返回
			if(requestCode == 12321){
				String content = data.getExtras().getString("qrcode");
				System.out.println("HomePageFragment qrcode "+content );
				handleQrCode(content,getString(R.string.string_wait));
			}
		}
	}
	/**
	 * Reads two query fields. For scan?handlerType=URL&handler=abc, ? is at 4, handlerType= at 5,
	 * the type runs from 17 to the & at 20 giving URL, and handler= is searched from index 5,
	 * giving abc as everything up to the end. handlerType= does not contain handler=, so that
	 * search skips it, but a handler placed before handlerType is not found. A missing ?,
	 * handlerType= or handler= returns without action.
	 */
	private void handleQrCode(String content, String progressContent){
		int q_idx = content.indexOf("?");
		if(q_idx != -1 ){
			int handlerType_idx = content.indexOf("handlerType=", q_idx);
			if(handlerType_idx != -1){
				String handlerType = "";
				int handlerTypeEnd = content.indexOf("&", handlerType_idx);
				handlerType = content.substring(handlerType_idx + "handlerType=".length(), handlerTypeEnd == -1 ? content.length() : handlerTypeEnd);
				Log.i("", "handlerType=" + handlerType + ";");
				int handle_idx = content.indexOf("handler=", handlerType_idx);
				if(handle_idx != -1){
					// 解码此内容；
					String handler_base64 = content.substring(handle_idx+"handler=".length(), content.length());
					Log.i("", "handler_base64=" + handler_base64 + ";");
					
					// A value that is not valid Base64 makes decode throw
					// IllegalArgumentException.
					byte[] bytes = android.util.Base64.decode(handler_base64, android.util.Base64.DEFAULT);
					Log.i("", "解密数据："+ new String(bytes));
					
					dispatchDecoded(handlerType, bytes, progressContent);
				}
			}
		}
	}
	
	/**
	 * Expects the keys handleType and handle, not the handlerType and handler names of the scanned
	 * URL; toString is called on handle, so it must be present.
	 */
	private void dispatchAction(Map<String, Object> data, String pc){
		// 采取发起扫描的一方返回的内容进行处理；
		String handlerType = (String)data.get("handleType");
		Log.i("", "handlerType=" + handlerType + ";");
		String handler_base64 = data.get("handle").toString();
		Log.i("", "handler_base64=" + handler_base64 + ";");
		
		byte[] bytes = android.util.Base64.decode(handler_base64, android.util.Base64.DEFAULT);
		Log.i("", "解密数据："+ new String(bytes));
		
		
		dispatchDecoded(handlerType, bytes, pc);
	
	}
	
	/**
	 * handlerType must be non-null. APP parses the bytes as a JSON object and branches on its cmd,
	 * URL opens the decoded text in WebViewActivity, EXT_URL hands it to the system VIEW action,
	 * and any other type does nothing.
	 */
	private void dispatchDecoded(String handlerType, byte[] bytes, String pc){
		if(handlerType.equals("APP")){
			Map<?, ?> ms = JsonUtils.parseJsonObject(new String(bytes));
			String cmd = "", id = "";
			// An absent cmd or id becomes an empty string, so the equals chain never sees null and
			// an unmatched cmd falls through doing nothing.
			cmd = ms.get("cmd") == null ? "" : ms.get("cmd").toString();
			id = ms.get("id") == null ? "" : ms.get("id").toString();

			Log.i("", "cmd=" + cmd + ", id=" + id);

			Intent intent = null;

			Bundle bundle = null;

			if (cmd.equals("hospitalPage")) {
				bundle = new Bundle();
				bundle.putString("hosID", id);
			} else if (cmd.equals("departmentPage")) {
				bundle = new Bundle();
				bundle.putString("departmentID", id);
			} else if (cmd.equals("doctorPage")) {
				//医生，添加为好友
				bundle = new Bundle();
				bundle.putString("memberID", id);
				// addFriend shows a progress dialog and starts AddFriendThread; no page is opened
				// in this branch.
				addFriend(id, "doctorPage");
			} else if (cmd.equals("userPage")) {
				//患者，添加为好友
				addFriend(id, "userPage");
			} else if (cmd.equals("article")) {
				//文章
				bundle = new Bundle();
				bundle.putString("id", id);
			} else if (cmd.equals("doctorWork")) {
			} else if (cmd.equals("doctorBalance")) {
				// 医生余额
				intent = new Intent(getActivity(), AccountPasswordActivity.class);
				startActivity(intent);
			} else if (cmd.equals("doctorExpsGift")) {
				intent = new Intent(getActivity(), AccountPasswordActivity.class);
				startActivity(intent);
			} else if (cmd.equals("doctorReferralReward")) {
				// 推荐奖励
				intent = new Intent(getActivity(), AccountPasswordActivity.class);
				startActivity(intent);
			} else if (cmd.equals("orderBedManage")) {
				intent = new Intent(getActivity(), AboutBedManagementMainActivity.class);
				startActivity(intent);
			} else if (cmd.equals("transfer")) {
			} else if (cmd.equals("ordersDetail")) {
				// 详情页；orderType为1时先发请求，否则打开单据详情；
				if (ms.containsKey("orderID")
						&& ms.containsKey("orderType")) {
					// Reached only when both orderID and orderType are present, otherwise nothing
					// happens. A non-numeric orderType such as "abc" makes parseInt throw and the
					// method returns silently. With orderType 1 the values go to FetchDataThread
					// through sendRequest instead of opening a screen; any other number, such as
					// 2, opens OrderDetailActivity with both values.
					String paramOrderID = ms.get("orderID").toString();
					Integer paramOrderType;
					try {
						paramOrderType = Integer.parseInt(ms.get("orderType")
								.toString());
					} catch (NumberFormatException e) {
						return;
					}

					if (paramOrderType == 1) {
						HashMap<String, String> params = new HashMap<String, String>();

						params.put("orderType", "" + paramOrderType);
						params.put("orderID", paramOrderID);
						sendRequest(params);
					} else {

						bundle = new Bundle();
						bundle.putString("orderID", paramOrderID);
						bundle.putInt("orderType", paramOrderType);
						intent = new Intent(getActivity(), OrderDetailActivity.class)
								.putExtras(bundle);
						startActivity(intent);
					}
				}
			} else if (cmd.equals("ordersExecute")) {
				// 执行单
				if (ms.containsKey("orderID")
						&& ms.containsKey("orderType")) {
					// Same key and number checks as ordersDetail, but every valid orderType opens
					// OrderDetailActivity directly.
					String paramOrderID = ms.get("orderID").toString();
					Integer paramOrderType;
					try {
						paramOrderType = Integer.parseInt(ms.get("orderType")
								.toString());
					} catch (NumberFormatException e) {
						return;
					}
					bundle = new Bundle();
					bundle.putString("orderID", paramOrderID);
					bundle.putInt("orderType", paramOrderType);
					intent = new Intent(getActivity(), OrderDetailActivity.class)
							.putExtras(bundle);
					startActivity(intent);
				}
			} else if (cmd.equals("searchDoctor")) {
			} else if (cmd.equals("bedApply")) {
			} else if (cmd.equals("userOrders")) {
			} else if (cmd.equals("userBalance")) {
			} else if (cmd.equals("userPoint")) {
			} else if (cmd.equals("userReferralReward")) {
			}
		}else if(handlerType.equals("URL")){
			// 打开web view
			String url = new String(bytes);
			// The decoded bytes are the URL itself, passed as the URL extra.
			Intent i = new Intent(getActivity(), WebViewActivity.class).putExtra("URL", url);
			startActivity(i);
		}else if(handlerType.equals("EXT_URL")){
			// 打开外部浏览器
			String url = new String(bytes);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The system picks the app that handles VIEW for this URI; if none can, startActivity
			// throws ActivityNotFoundException.
			Uri content_url = Uri.parse(url);   
			intent.setData(content_url);  
			startActivity(intent); 
		}
	}

	/**
	 * type is the cmd value, doctorPage or userPage, passed on to AddFriendThread.
	 */
	private void addFriend(String memberID,String type){
		showLoading("扫描完成，正在添加好友中……");
		
		new AddFriendThread(this,memberID,type).start();
	}
	
	private void showLoading(String msg){
		// Each call creates a new dialog and overwrites the field, so dismissLoading can close
		// only the last one.
		loadingDialog = new ProgressDialogHelper(getActivity(), msg, true);
		loadingDialog.show();
	}
	private void dismissLoading(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * msgAutoScroll serves as the delay for the first auto-scroll post; msgScrollNext and
	 * bannerLimit are used in this class only through their accessors.
	 */
	private final int msgAutoScroll = 10000, msgScrollNext = 10001;
	private final int bannerLimit = 10;

    private Handler messageHandler = new HomeMessageHandler(HomePageFragment.this);

	/**
	 * Field initializers run at construction, before any lifecycle method, so onCreateView can
	 * post to this handler; new Handler() binds to the Looper of the constructing thread.
	 */
	private Handler autoScrollHandler = new Handler();
	private Runnable autoScrollTask = new AutoScrollTask(HomePageFragment.this);
	private final Handler indicatorHandler = new IndicatorHandler(HomePageFragment.this);
}
