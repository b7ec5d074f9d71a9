/*
 * Background thread that posts a department request with the json result type and the shared
 * token. It parses the reply into a map and hands it to the fragment's handler as message 10002,
 * the code under which EditRoomHandler fills selectedNames and selectedCodes.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

import java.util.HashMap;
import java.util.Map;

    public class DepartmentLoadThread extends Thread {
        final EditRoomMessage fragment;

        public DepartmentLoadThread(EditRoomMessage fragment) {
            this.fragment = fragment;
        }

        public void run() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("resultType", "json");
            params.put("token", AppConstants.token);

            Object result = NetworkClient.postJson(fragment.getActivity(), "/api/common/hospital/getSelfAndChildrenDeprtment?", params, null);
            Map<String, Object> map = (Map<String, Object>) JsonUtils.parseJsonObject(result.toString());

            // obtainMessage takes a pooled Message already targeted at that handler, and
            // sendMessage queues it to be handled on the handler's own thread.
            Message msg = EditRoomMessage.getHandler(fragment).obtainMessage();
            msg.what = 10002;
            msg.obj = map;
            EditRoomMessage.getHandler(fragment).sendMessage(msg);
        }
    }
