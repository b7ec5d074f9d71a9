/*
 * Applies the replies posted by the to-be-executed worker threads to ToBeExecuteFragment, on the
 * thread whose looper the handler was created on. Message 10 replaces the order list and paging
 * state with a fresh page, 1090 appends a further page, 12 and 13 remove the cancelled or
 * completed order's row, and 14 only stops the refresh animation. In each reply map, retCode 0
 * shows retMsg as a toast and 1 applies the result; any other value is ignored. The orders list
 * and the page flags live in the fragment, where the pull listener reads pageNumber back.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网络任务。
 * 
 */
public class ToBeExecuteHandler extends Handler {
	final ToBeExecuteFragment fragment;
	public ToBeExecuteHandler(ToBeExecuteFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		// Any exception in the cases below is caught and logged, such as a missing key or a bad
		// index. The UI then stays as it was.
		try{
			switch (msg.what) {
			// 加载预约列表
			case 10:
				// With no pull view, the reply is dropped entirely, including any failure toast.
				if (ToBeExecuteFragment.getPullView(fragment)!=null) {
					//结束刷新
					ToBeExecuteFragment.getPullView(fragment).onRefreshComplete();
					// retCode is compared by equals against an Integer, so it must be parsed as
					// Integer; a Long or String 0 or 1 matches neither branch.
					if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
						//提示加载失败
						FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
					} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
						//加载成功
						ToBeExecuteFragment.setResultMap(
								fragment,
								JsonUtils
										.parseJsonObject(((Map<String, Object>)msg.obj)
												.get("data").toString()));

						// These setters run in order, so if pageNumber fails to parse, resultMap
						// and both page flags are already updated while the orders keep their old
						// value.
						ToBeExecuteFragment.setFirstPage(fragment, Boolean
								.valueOf(ToBeExecuteFragment.getResultMap(fragment).get(
										"firstPage").toString()));
						ToBeExecuteFragment.setLastPage(fragment, Boolean
								.valueOf(ToBeExecuteFragment.getResultMap(fragment).get("lastPage")
										.toString()));
						ToBeExecuteFragment.setPageNumber(fragment,
								Integer.valueOf(ToBeExecuteFragment.getResultMap(fragment).get(
										"pageNumber").toString()));
						// A full load replaces the orders list instead of appending, so the
						// adapter shows only the orders of this reply.
						ToBeExecuteFragment.setOrders(fragment, JsonUtils
								.parseJsonObjectList(ToBeExecuteFragment.getResultMap(fragment)
										.get("list").toString()));
						
						ToBeExecuteFragment.getAdapter(fragment).setData(ToBeExecuteFragment.getOrders(fragment));
						
						if (ToBeExecuteFragment.getOrders(fragment).isEmpty()) {
						}

					}
				}
				
				
				break;
			// 加载更多
			case 1090:
				if (ToBeExecuteFragment.getPullView(fragment)!=null) {
					//结束刷新
					ToBeExecuteFragment.getPullView(fragment).onRefreshComplete();
					if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
						//提示加载失败
						FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
					} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
						//加载成功
						ToBeExecuteFragment.setResultMap(
								fragment,
								JsonUtils
										.parseJsonObject(((Map<String, Object>)msg.obj)
												.get("data").toString()));
						ToBeExecuteFragment.setFirstPage(fragment, Boolean
								.valueOf(ToBeExecuteFragment.getResultMap(fragment).get(
										"firstPage").toString()));
						ToBeExecuteFragment.setLastPage(fragment, Boolean
								.valueOf(ToBeExecuteFragment.getResultMap(fragment).get("lastPage")
										.toString()));
						ToBeExecuteFragment.setPageNumber(fragment,
								Integer.valueOf(ToBeExecuteFragment.getResultMap(fragment).get(
										"pageNumber").toString()));
						List<Map<String, Object>> moreOrderList = new ArrayList<Map<String, Object>>();
						moreOrderList = JsonUtils
								.parseJsonObjectList(ToBeExecuteFragment.getResultMap(fragment)
										.get("list").toString());
						
						
						// An empty page leaves the orders and adapter untouched, but pageNumber
						// has already been advanced from the reply.
						if (!moreOrderList.isEmpty()) {
							ToBeExecuteFragment.getOrders(fragment).addAll(moreOrderList);
							ToBeExecuteFragment.getAdapter(fragment).setData(ToBeExecuteFragment.getOrders(fragment));
						}

					}
				}


				break;
				//取消预约
			case 12:
				// Unlike the load cases, this runs with no pull-view check, so it updates the list
				// whether or not a refresh is in progress.
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
					
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					//成功
					//提示成功
					FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
					// The row is found by the order's id, as rows may have moved since the tap. If a
					// reload has dropped it, get throws and the outer catch absorbs it.
					int position = 0;
					while (!String.valueOf(ToBeExecuteFragment.getOrders(fragment).get(position).get("orderID")).equals(msg.getData().getString("orderID"))) position++;
					System.out.println("cancel-->" + position);
					ToBeExecuteFragment.getOrders(fragment).remove(position);
					// After removal the adapter is reset and, if rows remain, the list selects
					// position-1. For example, removing index 3 of 5 leaves 4 rows and selects
					// index 2, the row just above; removing index 0 passes -1.
					ToBeExecuteFragment.getAdapter(fragment).setData(ToBeExecuteFragment.getOrders(fragment));
					//重新选中太靠下的时候
					if(ToBeExecuteFragment.getAdapter(fragment).getCount()>0) ToBeExecuteFragment.getListView(fragment).setSelection(position-1);
				}
				break;
				//完成预约
			case 13:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
					
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					//成功
					//提示成功
					FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
					// The same row lookup and reselection rules apply as for cancel.
					int position = 0;
					while (!String.valueOf(ToBeExecuteFragment.getOrders(fragment).get(position).get("orderID")).equals(msg.getData().getString("orderID"))) position++;
					System.out.println("confirm-->" + position);
					ToBeExecuteFragment.getOrders(fragment).remove(position);
					// When rows remain, the same position-1 selection follows as in the cancel
					// case.
					ToBeExecuteFragment.getAdapter(fragment).setData(ToBeExecuteFragment.getOrders(fragment));
					//重新选中太靠下的时候
					if(ToBeExecuteFragment.getAdapter(fragment).getCount()>0)ToBeExecuteFragment.getListView(fragment).setSelection(position-1);
				}
				break;
				//停止刷新
			case 14:
				// Only stops the refresh animation; the orders and paging state are left as they
				// were.
				if (ToBeExecuteFragment.getPullView(fragment)!=null)ToBeExecuteFragment.getPullView(fragment).onRefreshComplete();
				break;
			default:
				// Unknown codes go to Handler's default handleMessage, which does nothing.
				super.handleMessage(msg);
			}
		}catch (Exception e) {
			Log.e("ToBeExecuteHandler", "handleMessage failed", e);
		}
	};
}
