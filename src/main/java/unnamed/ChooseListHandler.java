/*
 * Runs on the thread whose Looper it was created on, takes the server reply map from msg.obj,
 * writes the parsed rows into the fragment's own item list and redraws its adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.util.chooselistactivity.ChooseListFragment;

import java.util.List;
import java.util.Map;

/**
 * Reply of LoadThread / SearchThread (what 1): retCode 1 puts the rows in the list; 0 shows the
 * server's message.
 */
public class ChooseListHandler extends Handler {
	final ChooseListFragment fragment;

	public ChooseListHandler(ChooseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				Map map = (Map) msg.obj;
				// retCode is matched with equals against Integer values, so only an Integer 1 or 0
				// takes a branch; any other value changes nothing.
				if (map.get("retCode").equals(1)) {
					List<Map<String, Object>> list = JsonUtils.parseJsonObjectList(map.get("data").toString());
					// The list is cleared first, so a data field that parses to null leaves the
					// chooser empty.
					fragment.getItems().clear();
					if (list != null) {
						fragment.getItems().addAll(list);
					}
					fragment.getAdapter().notifyDataSetChanged();
				} else if (map.get("retCode").equals(0) && fragment.getActivity() != null) {
					// The toast is skipped once the fragment is detached, since getActivity then
					// returns null.
					FileUtils.showToast(fragment.getActivity(), map.get("retMsg").toString());
				}
				break;
			default:
				super.handleMessage(msg);
		}
	}
}
