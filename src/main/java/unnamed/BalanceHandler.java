/*
 * Applies replies from the balance loaders to MyBalanceMainFragment on the handler's thread.
 * Message 10 (first page) replaces the record list and fills the balance and period-summary views,
 * message 13 (next page) appends records to the same list, and message 12 only ends the
 * pull-to-refresh animation. For 10 and 13 the reply's data map becomes the fragment's summary
 * map, and its firstPage, lastPage and pageNumber fields update the paging state that
 * BalanceNextPageLoader reads.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// {@link MyBalanceMainFragment} Handler
public class BalanceHandler extends Handler {

	final MyBalanceMainFragment fragment;

	public BalanceHandler(MyBalanceMainFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			MyBalanceMainFragment.getRefreshList(fragment).onRefreshComplete();
			break;
		case 13:
			// The refresh animation ends before retCode is checked, so failed loads also stop
			// spinning.
			MyBalanceMainFragment.getRefreshList(fragment).onRefreshComplete();
			// retCode 0 shows the server's retMsg, retCode 1 applies the page, and any other value
			// only ends the refresh.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(fragment.getActivity(),
						((Map<String, Object>) msg.obj).get("retMsg")
								.toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				MyBalanceMainFragment.setSummaryMap(fragment,
						JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj)
								.get("data").toString()));
				MyBalanceMainFragment.setLoadingMore(fragment,
						Boolean.valueOf(
								MyBalanceMainFragment.getSummaryMap(fragment)
										.get("firstPage").toString())
								.booleanValue());
				MyBalanceMainFragment.setRefreshing(fragment, Boolean.valueOf(
						MyBalanceMainFragment.getSummaryMap(fragment)
								.get("lastPage").toString()).booleanValue());
				// BalanceNextPageLoader adds one to this stored page number for the following
				// request.
				MyBalanceMainFragment.setPageNo(
						fragment,
						Integer.valueOf(
								MyBalanceMainFragment.getSummaryMap(fragment)
										.get("pageNumber").toString())
								.intValue());
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				list = JsonUtils.parseJsonObjectList(MyBalanceMainFragment
						.getSummaryMap(fragment).get("list").toString());
				// An empty next page leaves the list and adapter untouched and only shows the
				// page-empty notice.
				if (list.isEmpty()) {
					FileUtils.showToast(fragment.getActivity(),
							fragment.getString(R.string.notice_page_empty));
				} else {
					// Records are appended to the existing list, and that same list is handed back
					// to the adapter, whose notifyDataSetChanged redraws the view with the added
					// rows.
					MyBalanceMainFragment.getRecordList(fragment).addAll(list);
					MyBalanceMainFragment.getAdapter(fragment).setItems(
							MyBalanceMainFragment.getRecordList(fragment));
				}
			}
			break;
		case 10:
			MyBalanceMainFragment.getRefreshList(fragment).onRefreshComplete();
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(fragment.getActivity(),
						((Map<String, Object>) msg.obj).get("retMsg")
								.toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				MyBalanceMainFragment.setSummaryMap(fragment,
						JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj)
								.get("data").toString()));
				MyBalanceMainFragment.setLoadingMore(fragment,
						Boolean.valueOf(
								MyBalanceMainFragment.getSummaryMap(fragment)
										.get("firstPage").toString())
								.booleanValue());
				MyBalanceMainFragment.setRefreshing(fragment, Boolean.valueOf(
						MyBalanceMainFragment.getSummaryMap(fragment)
								.get("lastPage").toString()).booleanValue());
				MyBalanceMainFragment.setPageNo(
						fragment,
						Integer.valueOf(
								MyBalanceMainFragment.getSummaryMap(fragment)
										.get("pageNumber").toString())
								.intValue());

				// Unlike message 13, the first page replaces the record list instead of appending
				// to it.
				MyBalanceMainFragment.setRecordList(fragment,
						JsonUtils.parseJsonObjectList(MyBalanceMainFragment
								.getSummaryMap(fragment).get("list").toString()));
				MyBalanceMainFragment
						.setTotalIncome(
								fragment,
								Double.valueOf(
										MyBalanceMainFragment
												.getSummaryMap(fragment)
												.get("accountBalance")
												.toString()));
				// The balance is concatenated as a Double, so a reply of "12.50" is shown as 12.5.
				MyBalanceMainFragment.setBalanceText(
						fragment,
						"账户可用余额："
								+ MyBalanceMainFragment.getTotalIncome(fragment)
								+ "元");
				MyBalanceMainFragment.getBalanceView(fragment).setText(
						MyBalanceMainFragment.getBalanceText(fragment));

				MyBalanceMainFragment.setDetailMap(fragment, JsonUtils
						.parseJsonObject(MyBalanceMainFragment
								.getSummaryMap(fragment).get("paymentTotal")
								.toString()));

				MyBalanceMainFragment.setFilteredList(fragment, JsonUtils
						.parseJsonObjectList(MyBalanceMainFragment
								.getSummaryMap(fragment).get("paymentTypeList")
								.toString()));

				double income = Double.valueOf(MyBalanceMainFragment
						.getDetailMap(fragment).get("income").toString()
						.isEmpty() ? "0.00" : MyBalanceMainFragment
						.getDetailMap(fragment).get("income").toString());
				double total = Double.valueOf(MyBalanceMainFragment
						.getDetailMap(fragment).get("expend").toString()
						.isEmpty() ? "0.00" : MyBalanceMainFragment
						.getDetailMap(fragment).get("expend").toString())
						+ income;
				BigDecimal bg = new BigDecimal(total);

				// setScale(2, 1) uses rounding mode 1, BigDecimal.ROUND_DOWN, which cuts the value
				// to two decimals: 12.349 becomes 12.34.
				total = Double.valueOf(bg.setScale(2, 1).doubleValue());

				// The summary sentence shows income as the raw reply string, but expend goes
				// through Double: an empty expend prints 0.00 and "8.00" prints 8.0.
				MyBalanceMainFragment
						.setSummaryText(
								fragment,
								"自"
										+ MyBalanceMainFragment
												.getSummaryMap(fragment)
												.get("lastMonthToday")
												.toString()

										+ "至"
										+ MyBalanceMainFragment
												.getSummaryMap(fragment)
												.get("today").toString()

										+ "，您的收入为"
										+ MyBalanceMainFragment
												.getDetailMap(fragment)
												.get("income").toString()
										+ "元，支出为"
										+ (MyBalanceMainFragment
												.getDetailMap(fragment)
												.get("expend").toString()
												.isEmpty() ? "0.00"
												: Double.valueOf(
														MyBalanceMainFragment
																.getDetailMap(
																		fragment)
																.get("expend")
																.toString()))
												+ "元。");

				MyBalanceMainFragment.getSummaryView(fragment).setText(
						MyBalanceMainFragment.getSummaryText(fragment));
				// The summary map is cleared once the views are filled, so later reads of it find
				// no fields until the next reply is stored.
				MyBalanceMainFragment.getSummaryMap(fragment).clear();

				// Handing the new list to the adapter triggers notifyDataSetChanged there.
				MyBalanceMainFragment.getAdapter(fragment).setItems(
						MyBalanceMainFragment.getRecordList(fragment));
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}

}
