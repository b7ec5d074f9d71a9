/*
 * Applies server replies and UI requests to TransferedPatientFragment on the handler's thread,
 * chosen by msg.what. It covers list reloads and appends, message-send and nickname results, row
 * removal, call results, and a request to fetch a page for a row. Reply messages carry the parsed
 * JSON map in obj: retCode 0 shows retMsg, and retCode 1 applies the change to fragment.patients
 * and its adapter. The whole switch sits in one catch, so a malformed reply is logged instead of
 * crashing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransferredPatientHandler extends Handler {
	final TransferedPatientFragment fragment;
	public TransferredPatientHandler(TransferedPatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1090:
				// With no pull list view the reply is dropped. Otherwise onRefreshComplete runs
				// before the retCode check, so the refresh indicator stops on failure too.
				if (TransferedPatientFragment.getPullRefreshListView(fragment) != null) {
					TransferedPatientFragment.getPullRefreshListView(fragment).onRefreshComplete();
					if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
						FileUtils.showToast(
								fragment.getActivity(),
								((Map<String, Object>) msg.obj).get("retMsg")
								.toString());
					} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
							1)) {
						List<Map<String, Object>> newItems = new ArrayList<Map<String, Object>>();
						newItems = JsonUtils.parseJsonObjectList(((Map<String, Object>) msg.obj).get("data").toString());
						// An empty page leaves the list and adapter untouched. Otherwise the rows
						// are appended and the same list object is passed back to setItems to
						// redraw.
						if (!newItems.isEmpty()) {
							fragment.patients.addAll(newItems);
							fragment.adapter.setItems(fragment.patients);
						}
					}
				}
				break;
			case 10000:
				if (TransferedPatientFragment.getPullRefreshListView(fragment) != null) {
					TransferedPatientFragment.getPullRefreshListView(fragment).onRefreshComplete();
					if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
						FileUtils.showToast(
								fragment.getActivity(),
								((Map<String, Object>) msg.obj).get("retMsg")
								.toString());
					} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
						fragment.patients = JsonUtils.parseJsonObjectList(((Map<String, Object>) msg.obj).get("data").toString());
						fragment.adapter.setItems(fragment.patients);
						// Re-selects the row remembered from the last tap when it still exists:
						// with 5 rows, selectedPosition 3 scrolls to row 3, but selectedPosition 5
						// is skipped.
						if (fragment.adapter.getCount() > fragment.selectedPosition) {
							TransferedPatientFragment.getListView(fragment).setSelection(fragment.selectedPosition);
						}
						if (fragment.patients.isEmpty()) {
						}
					}

				}
				break;
			case 1091:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(
							fragment.getActivity(),
							((Map<String, Object>) msg.obj).get("retMsg")
							.toString());
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
						1)) {
					FileUtils.showToast(
							fragment.getActivity(),
							((Map<String, Object>) msg.obj).get("retMsg")
							.toString());
				}
				break;
	
			case 10001:
				// Unlike the other cases, obj here is the message String and arg1 a row index, and
				// that row's friendsID must be integer text.
				int item_postion = msg.arg1;
				int otherMemberId = Integer.valueOf(fragment.patients.get(item_postion)
						.get("friendsID").toString());
				String message = (String) msg.obj;
				TransferedPatientFragment.callFetchPage(fragment, otherMemberId, message);
				break;
	
			case 10002:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(
							fragment.getActivity(),
							((Map<String, Object>) msg.obj).get("retMsg")
							.toString());
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
						1)) {
					fragment.refreshPatients();
				}
				break;
	
			case 10003:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(
							fragment.getActivity(),
							((Map<String, Object>) msg.obj).get("retMsg")
							.toString());
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
						1)) {
					int mPosition = msg.arg1;
					// remove(int) drops by index, so arg1 must still point at the same patient;
					// later rows shift down by one.
					fragment.patients.remove(mPosition);
					fragment.adapter.setItems(fragment.patients);
				}
				break;
			case 10004:
				// Only fixed texts are shown here; the server's retMsg is not used.
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(
							fragment.getActivity(),
							"呼叫失败");
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
						1)) {
					FileUtils.showToast(
							fragment.getActivity(),
							"呼叫成功");
				}
				break;
			default:
				super.handleMessage(msg);
			}
		} catch (Exception e) {
			Log.e("TransferredPatientHandler", "handleMessage failed", e);
		}
	}
}
