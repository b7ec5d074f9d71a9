/*
 * Applies replies from the patient-list threads on the looper of the thread that created it,
 * choosing the action by message what. Most replies are maps whose retCode 0 shows the server's
 * retMsg and 1 applies the result: 10000 replaces the list, 1090 appends to it, 10003 removes a
 * row, 10002 reloads, 1091 confirms a sent message and 10004 reports a call. Code 10001 instead
 * carries a nickname and a row index and starts the nickname task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatientFragmentHandler extends Handler {
    
    public PatientFragmentHandler(PatientFragment pf) {
        super();
        this.patientFragment = pf;
    }
    
    final PatientFragment patientFragment;
    
    public void handleMessage(Message paramMessage) {
        // A missing key, a wrong cast or a bad index ends handling of that message and is logged.
        try {
            switch (paramMessage.what) {
                case 1090:
                    // With no list view the whole reply is ignored, error toasts included.
                    if (PatientFragment.getPullToRefreshListView(patientFragment) != null) {
                        PatientFragment.getPullToRefreshListView(patientFragment).onRefreshComplete();
                        List<Map<String, Object>> items;
                        // Codes are compared with equals against Integer 0 and 1, so a code of
                        // another type, such as the string "1", matches neither branch and nothing
                        // happens.
                        if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                            FileUtils.showToast(this.patientFragment
                                    .getActivity(), ((Map) paramMessage.obj).get(
                            "retMsg").toString());
                        } else if (((Map) paramMessage.obj).get("retCode").equals(1)) {
                            items = new ArrayList();
                            // The parsed rows are added after the existing ones; an empty array
                            // leaves the adapter as it is.
                            items = JsonUtils.parseJsonObjectList(
                                    ((Map) paramMessage.obj).get("data").toString());
                            if (!items.isEmpty()) {
                                patientFragment.items.addAll(items);
                                patientFragment.adapter.setItems(patientFragment.items);
                            }
                        }
                    }
                    break;
                case 10000:
                    if (PatientFragment.getPullToRefreshListView(patientFragment) != null) {
                        PatientFragment.getPullToRefreshListView(patientFragment).onRefreshComplete();
                        if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                            FileUtils.showToast(patientFragment.getActivity(),
                                    ((Map) paramMessage.obj).get("retMsg").toString());
                        } else if (((Map) paramMessage.obj).get("retCode").equals(1)) {
                            patientFragment.items = JsonUtils.parseJsonObjectList(((Map) paramMessage.obj)
                                    .get("data").toString());
                            patientFragment.adapter.setItems(patientFragment.items);
                            // After replacement the saved row is reselected only if it exists:
                            // with 4 rows, position 2 is selected and position 4 is skipped.
                            if (patientFragment.adapter.getCount() > this.patientFragment.position) {
                                PatientFragment.getListView(patientFragment).setSelection(
                                        patientFragment.position);
                            }
                            if (patientFragment.items.isEmpty()) {
                            }
                        }
                    }
                    break;
                case 10003:
                    if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(patientFragment.getActivity(),
                                ((Map) paramMessage.obj).get("retMsg").toString());
                    } else if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(1)) {
                        // arg1 is the row index captured when the request was made; the row is
                        // removed only on success, so the index must still name the same row when
                        // the reply arrives.
                        int position = paramMessage.arg1;
                        patientFragment.items.remove(position);
                        patientFragment.adapter.setItems(patientFragment.items);
                    }

                    break;
                case 10001:
                    int position = paramMessage.arg1;
                    // The row's friendsID must parse as an int before the nickname task can start.
                    int patientId = Integer.valueOf(patientFragment.items.get(position).get("friendsID").toString());
                    String nickName = (String) paramMessage.obj;
                    PatientFragment.startFriendTask(patientFragment, patientId, nickName);
                    break;
                case 10002:
                    if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(patientFragment.getActivity(),
                                ((Map) paramMessage.obj).get("retMsg").toString());
                    } else if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(1)) {
                        // A successful reply to what 10002 reloads the whole list.
                        patientFragment.refresh();
                    }
                    break;
                case 1091:
                    if (((Map) paramMessage.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(patientFragment.getActivity(),
                                ((Map) paramMessage.obj).get("retMsg").toString());
                    } else if (((Map) paramMessage.obj).get("retCode").equals(1)) {
                        FileUtils.showToast(patientFragment.getActivity(), "发送成功");
                    }
                    break;
                case 10004:
                    // Unlike the other codes, a call failure shows a fixed toast rather than the
                    // server's retMsg.
                    if (((Map) paramMessage.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(patientFragment.getActivity(), "呼叫失败");
                    } else if (((Map) paramMessage.obj).get("retCode")
                            .equals(1)) {
                        FileUtils.showToast(patientFragment.getActivity(), "呼叫成功");
                    }
                    break;
                default:
                    // Unknown codes reach the base Handler, whose handleMessage does nothing.
                    super.handleMessage(paramMessage);
            }
        } catch (Exception e) {
            Log.e("PatientFragmentHandler", "handleMessage failed", e);
        }
    }
}
