/*
 * Shows the account balance, an income and expense summary, and a paged list of payment records
 * that the user can filter by payment type. onCreateView builds the pull-to-refresh list,
 * placeholder texts and the recharge button; onActivityCreated installs the custom title and the
 * filter popup. onResume and every filter choice call requestBalance, which starts
 * BalanceFirstPageLoader with the current paymentType, while requestDetail starts
 * BalanceNextPageLoader unless refreshing is set. Loaders, listeners and BalanceHandler are built
 * with this fragment, and the static get/set pairs give code outside the class access to its
 * fields.
 */
package com.brarevik.yimi.doctor.ui.mine.balance;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BalanceHandler;
import unnamed.BalanceRefreshListener;
import unnamed.BalanceEmptyCallback;
import unnamed.RechargeClickListener;
import unnamed.BalanceFirstPageLoader;
import unnamed.BalanceNextPageLoader;
import unnamed.ActionBackClickListener;
import unnamed.BalanceNoopClickListener;
import unnamed.PaymentRecordAdapter;
import unnamed.CallerInfo;
import unnamed.FileUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MyBalanceMainFragment extends Fragment implements android.view.View.OnClickListener {
	private PullToRefreshListView refreshList;
	private ListView listView;
	private PaymentRecordAdapter adapter;
	/**
	 * Taken from CallerInfo.getCurrentClassName() when the fragment is constructed and exposed
	 * through getSessionId.
	 */
	private final String sessionId = CallerInfo.getCurrentClassName();

	/**
	 * what codes for handler messages; sendRefreshMessage posts msgShowLoading.
	 */
	private final int msgHideLoading = 13;
	private final int msgShowLoading = 12;

	/**
	 * Handed to PaymentRecordAdapter in onCreateView; setRecordList can replace the field
	 * afterwards.
	 */
	private List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>();

	private Map<String, Object> summaryMap = new HashMap<String, Object>();
	private Map<String, Object> detailMap = new HashMap<String, Object>();
	private List<Map<String, Object>> filteredList = new ArrayList<Map<String, Object>>();

	/**
	 * When refreshing is true, requestDetail shows a loading message and toast instead of starting
	 * a next-page load; in this class both flags change only through their static setters.
	 */
	private boolean loadingMore = false;
	private boolean refreshing = false;

	private TextView balanceView;
	private TextView summaryView;
	private Button detailButton;

	/**
	 * Starts at page 1 and changes only through setPageNo.
	 */
	private int pageNo = 1;
	/**
	 * Empty means no filter. onResume leaves the key out of the request when it is empty, whereas
	 * choosing "all" in the popup sends paymentType with an empty value.
	 */
	private String paymentType = "";
	private String balanceText;
	private String summaryText;
	/**
	 * Page size kept as the string "20", read through getPageSize.
	 */
	private String pageSize = "20";

	public static int setPageNo(MyBalanceMainFragment mMyBalanceMainFragment, int pageNo) {
		mMyBalanceMainFragment.pageNo = pageNo;
		return pageNo;
	}

	public static PullToRefreshListView getRefreshList(
			MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.refreshList;
	}

	public static Double setTotalIncome(MyBalanceMainFragment mMyBalanceMainFragment,
			Double totalIncome) {
		mMyBalanceMainFragment.totalIncome = totalIncome;
		return totalIncome;
	}

	public static String setBalanceText(MyBalanceMainFragment mMyBalanceMainFragment,
			String balanceText) {
		mMyBalanceMainFragment.balanceText = balanceText;
		return balanceText;
	}

	public static List setRecordList(MyBalanceMainFragment mMyBalanceMainFragment,
			List recordList) {
		mMyBalanceMainFragment.recordList = recordList;
		return recordList;
	}

	public static Map setSummaryMap(MyBalanceMainFragment mMyBalanceMainFragment,
			Map summaryMap) {
		mMyBalanceMainFragment.summaryMap = summaryMap;
		return summaryMap;
	}

	/**
	 * Lets outside code start a first-page load with its own parameters; the raw map goes on as
	 * the HashMap<String, String> that requestBalance expects, so its keys and values should be
	 * strings.
	 */
	public static void loadBalance(MyBalanceMainFragment mMyBalanceMainFragment, HashMap param) {

		mMyBalanceMainFragment.requestBalance(param);

	}

	public static boolean setLoadingMore(MyBalanceMainFragment mMyBalanceMainFragment,
			boolean loadingMore) {
		mMyBalanceMainFragment.loadingMore = loadingMore;
		return loadingMore;
	}

	public static String setSummaryText(MyBalanceMainFragment mMyBalanceMainFragment,
			String summaryText) {
		mMyBalanceMainFragment.summaryText = summaryText;
		return summaryText;
	}

	public static List setFilteredList(MyBalanceMainFragment mMyBalanceMainFragment,
			List filteredList) {
		mMyBalanceMainFragment.filteredList = filteredList;
		return filteredList;
	}

	public static Map getSummaryMap(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.summaryMap;
	}

	public static Map setDetailMap(MyBalanceMainFragment mMyBalanceMainFragment,
			Map detailMap) {
		mMyBalanceMainFragment.detailMap = detailMap;
		return detailMap;
	}

	/**
	 * Same as loadBalance but for the next-page path, so the refreshing check in requestDetail
	 * applies.
	 */
	public static void loadDetail(MyBalanceMainFragment mMyBalanceMainFragment, HashMap param) {
		mMyBalanceMainFragment.requestDetail(param);
	}

	public static boolean setRefreshing(MyBalanceMainFragment mMyBalanceMainFragment,
			boolean refreshing) {
		mMyBalanceMainFragment.refreshing = refreshing;
		return refreshing;
	}

	public static Double getTotalIncome(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.totalIncome;
	}

	public static String getBalanceText(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.balanceText;
	}

	public static TextView getBalanceView(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.balanceView;
	}

	public static Map getDetailMap(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.detailMap;
	}

	public static String getSummaryText(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.summaryText;
	}

	public static TextView getSummaryView(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.summaryView;
	}

	public static List getRecordList(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.recordList;
	}

	public static PaymentRecordAdapter getAdapter(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.adapter;
	}

	public static String getSessionId(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.sessionId;
	}

	public static String getPaymentType(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.paymentType;
	}

	public static List getFilteredList(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.filteredList;
	}

	public static String getPageSize(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.pageSize;
	}

	public static Handler getHandler(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.handler;
	}

	public static int getPageNo(MyBalanceMainFragment mMyBalanceMainFragment) {
		return mMyBalanceMainFragment.pageNo;
	}

	/**
	 * Created during field initialization with this fragment; sendRefreshMessage posts to it.
	 */
	private Handler handler = new BalanceHandler(this);

	/**
	 * setTitleBar reads views from the activity's custom title, which setActivityContent installed
	 * during the activity's onCreate, so it runs here rather than in onCreateView. initFilterPopup
	 * must run before the title can be tapped, because onClick calls filterPopup.isShowing() and
	 * filterPopup is null until then.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setTitleBar(getActivity(), "我的余额", "back", "");
		initFilterPopup();
		super.onActivityCreated(savedInstanceState);
	}

	public MyBalanceMainFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reloads the first page with the current filter each time the fragment resumes, including its
	 * first appearance.
	 */
	@Override
	public void onResume() {
		HashMap<String, String> param = new HashMap<String, String>();
		// Example: with paymentType "3" the request map is {paymentType=3}; with "" it stays
		// empty.
		if (!this.paymentType.isEmpty()) {
			param.put("paymentType", this.paymentType);
		}
		this.requestBalance(param);
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.common_refresh_main, container, false);
		adapter = new PaymentRecordAdapter(this, getActivity(), R.layout.item_pay_brief, recordList);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.payment_brief_list);
		// BOTH enables pull-down and pull-up; getLoadingLayoutProxy(true, false) then labels the
		// top header and (false, true) the bottom footer, so each direction gets its own texts.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);

		// setup pull down refresh
		refreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));

		// setup push up refresh
		refreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_mode_pull_up));
		refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_mode_refreshing_up));
		refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_mode_release_up));
		// The refresh listener and the last-item-visible callback both receive this fragment.
		refreshList.setOnRefreshListener(new BalanceRefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new BalanceEmptyCallback(this));

		listView = refreshList.getRefreshableView();
		listView.setAdapter(adapter);

		balanceView = (TextView) view.findViewById(R.id.tv_pay_balance);
		// Placeholder balance and summary texts stay on screen until a loader supplies real values
		// through the setters.
		balanceText = "账户可用余额：- - -.- -" + "元";
		balanceView.setText(balanceText);

		summaryView = (TextView) view.findViewById(R.id.tv_pay_summary);
		summaryText = "自0000-00-00" + "至" + "0000-00-00" + "，" + "您的收入为- - - -元，支出为- - - -元。";
		summaryView.setText(summaryText);

		detailButton = (Button) view.findViewById(R.id.btn_my_recharge);
		detailButton.setOnClickListener(new RechargeClickListener(this));

		return view;

	}

	/**
	 * Starts a new BalanceFirstPageLoader on every call; unlike requestDetail it does not consult
	 * the refreshing flag.
	 */
	private void requestBalance(HashMap<String, String> param) {

		BalanceFirstPageLoader loader = new BalanceFirstPageLoader(this, param);
		loader.start();
	}

	/**
	 * While refreshing is true no loader starts: the handler gets msgShowLoading and a toast with
	 * the data_is_loading string appears. Otherwise the next page is requested with the given
	 * parameters.
	 */
	private void requestDetail(HashMap<String, String> param) {
		if (refreshing) {
			// show the loading toast
			sendRefreshMessage();
			FileUtils.showToast(getActivity(), getString(R.string.data_is_loading));
		} else {
			BalanceNextPageLoader loader = new BalanceNextPageLoader(this, param);
			loader.start();
		}
	}

	private void sendRefreshMessage() {
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = handler.obtainMessage();
		msg.what = msgShowLoading;
		handler.sendMessage(msg);
	}

	/**
	 * Called from MyBalanceActivity.onCreate. requestWindowFeature must precede setContentView,
	 * since Android rejects window features requested after content is set, and setFeatureInt then
	 * installs layout_title_bar as the custom title.
	 */
	public void setActivityContent(Activity activity, int layout_id) {
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		activity.setContentView(layout_id);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_title_bar);
	}

	public void setTitleBar(Activity activity, String title, String leftAction, String rightAction) {
		// Looked up in the activity window, not the fragment view, because these views belong to
		// the custom title.
		titleView = (TextView) activity.findViewById(R.id.tv_acitvity_title);

		Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_filter);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first; with empty bounds the arrow would not be drawn.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		titleView.setCompoundDrawables(null, null, drawable, null);
		titleView.setText(title);
		titleView.setOnClickListener(this);

		backButton = (ImageButton) activity.findViewById(R.id.ib_action_left);
		rightButton = (ImageButton) activity.findViewById(R.id.ib_action_right);

		// leftAction "" hides the back button, "back" shows it with the btn_back background, and
		// any other value leaves it as it is. rightAction "" hides the right button and any other
		// value leaves it alone. Both buttons still get click listeners.
		if (leftAction.equals("")) {
			backButton.setVisibility(View.GONE);
		} else if (leftAction.equals("back")) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setBackgroundResource(R.drawable.btn_back);
		}
		if (rightAction.equals("")) {
			rightButton.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(new ActionBackClickListener(this, leftAction, activity));
		rightButton.setOnClickListener(new BalanceNoopClickListener(this));

	}

	/**
	 * These belong to this instance. Each setTitleBar call overwrites
	 * them.
	 */
	private ImageButton backButton;
	private ImageButton rightButton;
	private TextView titleView;

	/**
	 * Null until initFilterPopup runs in onActivityCreated.
	 */
	private PopupWindow filterPopup = null;
	private LinearLayout filterLayout;
	private Button shareButton;
	/**
	 * Set and read only through setTotalIncome and getTotalIncome.
	 */
	private Double totalIncome;

	/**
	 * One handler serves the title and all popup rows. Tapping the title opens the popup below it
	 * unless it is already showing, and tapping the popup's root area closes it.
	 */
	@Override
	public void onClick(View v) {
		HashMap<String, String> param;
		switch (v.getId()) {

		case R.id.tv_acitvity_title:
			System.out.println("click tv_acitvity_title");
			if (!filterPopup.isShowing()) {
				filterPopup.showAsDropDown(titleView);
			}
			break;
		case R.id.rl_filter_popup:
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		// Each filter row stores its type ("" for all, "1" to "8"), reloads the first page with
		// it, moves the check mark to that row and closes the popup; the next onResume reuses the
		// stored type.
		case R.id.rl_filter_item_all:
			paymentType = "";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheckAll.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_1:
			paymentType = "1";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck1.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_2:
			paymentType = "2";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck2.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_3:
			paymentType = "3";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck3.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_4:
			paymentType = "4";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck4.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_5:
			paymentType = "5";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck5.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_6:
			paymentType = "6";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck6.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_7:
			paymentType = "7";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck7.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		case R.id.rl_filter_item_8:
			paymentType = "8";
			param = new HashMap<String, String>();
			param.put("paymentType", paymentType);
			requestBalance(param);
			hideAllChecks();
			filterCheck8.setVisibility(View.VISIBLE);
			filterPopup.dismiss();
			filterLayout.clearAnimation();
			break;
		}
	}

	/**
	 * Check marks are offset by one from the row ids: rl_filter_item_all uses image_filter_yes1
	 * (filterCheckAll), rl_filter_item_1 uses image_filter_yes2 (filterCheck1), and so on up to
	 * rl_filter_item_8 with image_filter_yes9 (filterCheck8).
	 */
	private ImageView filterCheck1;
	private ImageView filterCheck2;
	private ImageView filterCheck3;
	private ImageView filterCheck4;
	private ImageView filterCheck5;
	private ImageView filterCheck6;
	private ImageView filterCheck7;
	private ImageView filterCheck8;
	private ImageView filterCheckAll;

	/**
	 * Hides all nine marks, so only the one made visible right after stays shown.
	 */
	private void hideAllChecks() {
		filterCheckAll.setVisibility(View.GONE);
		filterCheck1.setVisibility(View.GONE);
		filterCheck2.setVisibility(View.GONE);
		filterCheck3.setVisibility(View.GONE);
		filterCheck4.setVisibility(View.GONE);
		filterCheck5.setVisibility(View.GONE);
		filterCheck6.setVisibility(View.GONE);
		filterCheck7.setVisibility(View.GONE);
		filterCheck8.setVisibility(View.GONE);
	}

	/**
	 * Builds the popup once per onActivityCreated call. A background drawable together with
	 * setOutsideTouchable lets touches outside close it, and setFocusable lets it take key input
	 * such as Back.
	 */
	private void initFilterPopup() {
		filterPopup = new PopupWindow(getActivity());
		View filterView = getActivity().getLayoutInflater().inflate(R.layout.layout_pop_program_frequency,
				null);
		filterLayout = (LinearLayout) filterView.findViewById(R.id.ll_popup);
		filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		filterPopup.setBackgroundDrawable(new PaintDrawable());
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setContentView(filterView);
		// rl_filter_popup is the popup's root area, and tapping it closes the popup. The local
		// names are offset too: layoutItem1 is the "all" row and layoutItem9 is rl_filter_item_8.
		RelativeLayout allLayout = (RelativeLayout) filterView.findViewById(R.id.rl_filter_popup);
		RelativeLayout layoutItem1 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_all);
		RelativeLayout layoutItem2 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_1);
		RelativeLayout layoutItem3 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_2);
		RelativeLayout layoutItem4 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_3);
		RelativeLayout layoutItem5 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_4);
		RelativeLayout layoutItem6 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_5);
		RelativeLayout layoutItem7 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_6);
		RelativeLayout layoutItem8 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_7);
		RelativeLayout layoutItem9 = (RelativeLayout) filterView
				.findViewById(R.id.rl_filter_item_8);
		filterCheckAll = (ImageView) filterView.findViewById(R.id.image_filter_yes1);
		filterCheck1 = (ImageView) filterView.findViewById(R.id.image_filter_yes2);
		filterCheck2 = (ImageView) filterView.findViewById(R.id.image_filter_yes3);
		filterCheck3 = (ImageView) filterView.findViewById(R.id.image_filter_yes4);
		filterCheck4 = (ImageView) filterView.findViewById(R.id.image_filter_yes5);
		filterCheck5 = (ImageView) filterView.findViewById(R.id.image_filter_yes6);
		filterCheck6 = (ImageView) filterView.findViewById(R.id.image_filter_yes7);
		filterCheck7 = (ImageView) filterView.findViewById(R.id.image_filter_yes8);
		filterCheck8 = (ImageView) filterView.findViewById(R.id.image_filter_yes9);

		// A button in the popup layout whose label is replaced here.
		shareButton = (Button) filterView.findViewById(R.id.tv_filter_item8_tab8_end);
		shareButton.setText("推荐分成");
		// All ten views send clicks to onClick, which tells them apart by id.
		allLayout.setOnClickListener(this);
		layoutItem1.setOnClickListener(this);
		layoutItem2.setOnClickListener(this);
		layoutItem3.setOnClickListener(this);
		layoutItem4.setOnClickListener(this);
		layoutItem5.setOnClickListener(this);
		layoutItem6.setOnClickListener(this);
		layoutItem7.setOnClickListener(this);
		layoutItem8.setOnClickListener(this);
		layoutItem9.setOnClickListener(this);
	}

}
