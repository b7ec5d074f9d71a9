/*
 * Applies the results of the doctor-list background threads on the looper of the thread that
 * created it, choosing the action by message what. Replies are maps with a retCode: 0 shows the
 * server's retMsg as a toast, 1 applies the result, and any other value does nothing. Code 10000
 * replaces the list, 1090 appends to it, 10 removes one row, 10002 reloads after a nickname
 * change, 1091 confirms a sent message, and 10001 starts the nickname task for a row.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorFragmentHandler extends Handler {

    public DoctorFragmentHandler(DoctorFragment df) {
        this.doctorFragment = df;
    }

    final DoctorFragment doctorFragment;

    public void handleMessage(Message paramMessage) {
        // Any exception, such as a missing key, a wrong cast or a bad index, ends handling of that
        // message and is logged.
        try {
            switch (paramMessage.what) {
                case 1090:
                    if (DoctorFragment.getPullToRefreshListView(doctorFragment) != null) {
                        DoctorFragment.getPullToRefreshListView(doctorFragment).onRefreshComplete();
                        List<Map<String, Object>> items;
                        // retCode is compared with equals against Integer 0 and 1, so a code of
                        // another type, such as the string "1", matches neither branch and the
                        // reply is dropped without a toast.
                        if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                            FileUtils.showToast(doctorFragment.getActivity(),
                                    ((Map) paramMessage.obj).get("retMsg").toString());
                        } else if (((Map) paramMessage.obj).get("retCode").equals(1)) {
                            items = new ArrayList<Map<String, Object>>();
                            // The parsed rows are added to the existing list; an empty data array
                            // leaves the list and the adapter untouched.
                            items = JsonUtils.parseJsonObjectList(((Map) paramMessage.obj).get("data").toString());
                            if (!items.isEmpty()) {
                                doctorFragment.items.addAll(items);
                                doctorFragment.adapter.setItems(doctorFragment.items);
                            }
                        }
                    }
                    break;
                case 10000:
                    if (DoctorFragment.getPullToRefreshListView(doctorFragment) != null) {
                        DoctorFragment.getPullToRefreshListView(doctorFragment).onRefreshComplete();
                        if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                            FileUtils.showToast(doctorFragment.getActivity(),
                                    ((Map) paramMessage.obj).get("retMsg").toString());
                        } else if (((Map) paramMessage.obj).get("retCode").equals(1)) {
                            doctorFragment.items = JsonUtils.parseJsonObjectList(((Map) paramMessage.obj)
                                    .get("data").toString());
                            doctorFragment.adapter.setItems(doctorFragment.items);
                            // After a full reload the saved row is reselected only if it still
                            // exists: with 5 rows, position 3 is selected, while position 5 is
                            // skipped.
                            if (doctorFragment.adapter.getCount() > doctorFragment.position) {
                                DoctorFragment.getListView(doctorFragment).setSelection(doctorFragment.position);
                            }
                            if (doctorFragment.items.isEmpty()) {
                            }
                        }
                    }
                    break;
                case 10:
                    if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(doctorFragment.getActivity(),
                                ((Map) paramMessage.obj).get("retMsg").toString());
                    } else if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(1)) {
                        // arg1 is the row index RemoveDoctorThread captured when the delete was
                        // confirmed; the row is removed only on success, so that index must still
                        // name the same row when the reply arrives.
                        int position = paramMessage.arg1;
                        doctorFragment.items.remove(position);
                        doctorFragment.adapter.setItems(doctorFragment.items);
                    }

                    break;
                case 10001:
                    int position = paramMessage.arg1;
                    // Here obj is the new nickname and arg1 the row, whose friendsID must parse as
                    // an int before the nickname task can start.
                    int friendId = Integer.valueOf(doctorFragment.items.get(position).get("friendsID").toString());
                    String nickName = (String) paramMessage.obj;
                    DoctorFragment.startFriendTask(doctorFragment, friendId, nickName);
                    break;
                case 10002:
                    if (((Map<?, ?>) paramMessage.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(doctorFragment.getActivity(),
                                ((Map) paramMessage.obj).get("retMsg").toString());
                    } else if (((Map) paramMessage.obj).get("retCode").equals(1)) {
                        // A successful nickname change reloads the whole list so the new name is
                        // shown.
                        doctorFragment.refresh();
                    }
                    break;
                case 1091:
                    if (((Map) paramMessage.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(this.doctorFragment.getActivity(),
                                ((Map) paramMessage.obj).get("retMsg").toString());
                    } else if (((Map) paramMessage.obj).get("retCode").equals(1)) {
                        FileUtils.showToast(this.doctorFragment.getActivity(), "发送成功");
                    }
                    break;
                default:
                    // Unknown codes go to the base Handler, whose handleMessage does nothing.
                    super.handleMessage(paramMessage);
            }
        } catch (Exception e) {
            Log.e("DoctorFragmentHandler", "handleMessage failed for what=" + paramMessage.what, e);
        }
    }
}
