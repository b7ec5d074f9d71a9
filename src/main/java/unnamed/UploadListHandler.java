/*
 * Applies paged upload list responses to the upload list fragment on the handler's thread. Message
 * 10000 holds a first-page result and replaces the list, 10001 holds a later page and appends to
 * it, and 11 only ends the refresh indicator. A retCode of 0 shows retMsg as a toast, and 1 parses
 * "data" for pageNumber and the "caseInfos" rows. The page and loaded state set here decide what
 * the next load asks for.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadListHandler extends Handler {

    final UploadListFragment fragment;

    public UploadListHandler(UploadListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception here, such as a missing retCode or a non-numeric pageNumber, is logged,
        // keeping the state already set.
        try {
            switch (msg.what) {
                case 10000:

                    UploadListFragment.getRefreshListView(fragment).onRefreshComplete();
                    // Reset before the result is read, so an error reply or unmatched retCode on
                    // the first page leaves further loading allowed.
                    UploadListFragment.setLoaded(fragment, false);

                    // equals(0) is true only for a boxed Integer 0; any other retCode value or
                    // type matches neither branch.
                    if (((Map) msg.obj).get("retCode").equals(0)) {

                        FileUtils.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {

                        UploadListFragment.setDataMap(fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                        // The stored page follows the server's pageNumber: a reply with pageNumber
                        // 3 stores 3.
                        UploadListFragment.setPage(fragment, Integer.valueOf(UploadListFragment.getDataMap(fragment).get("pageNumber").toString()));
                        UploadListFragment.setDataList(fragment, JsonUtils.parseJsonObjectList(UploadListFragment.getDataMap(fragment).get("caseInfos").toString()));
                        UploadListFragment.getAdapter(fragment).setItems(UploadListFragment.getDataList(fragment));

                        // No rows on the first page marks loading done and sets the page back to
                        // 0.
                        if (UploadListFragment.getDataList(fragment).isEmpty()) {

                            UploadListFragment.setLoaded(fragment, true);
                            UploadListFragment.setPage(fragment, 0);
                        } else {
                            UploadListFragment.setLoaded(fragment, false);
                        }
                    }
                    break;
                case 11:
                    UploadListFragment.getRefreshListView(fragment).onRefreshComplete();
                    break;
                case 10001:
                    UploadListFragment.getRefreshListView(fragment).onRefreshComplete();

                    if (((Map) msg.obj).get("retCode").equals(0)) {

                        FileUtils.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {

                        UploadListFragment.setDataMap(fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                        // Set from the reply before the rows are checked, so an empty later page
                        // still moves the stored page.
                        UploadListFragment.setPage(fragment, Integer.valueOf(UploadListFragment.getDataMap(fragment).get("pageNumber").toString()));

                        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                        list = JsonUtils.parseJsonObjectList(UploadListFragment.getDataMap(fragment).get("caseInfos").toString());

                        // An empty later page marks loading done and leaves the current rows as
                        // they are.
                        if (list.isEmpty()) {
                            UploadListFragment.setLoaded(fragment, true);
                        } else {

                            UploadListFragment.setLoaded(fragment, false);

                            // New rows are appended, and the list is passed to the adapter again
                            // so the rows redraw.
                            UploadListFragment.getDataList(fragment).addAll(list);
                            UploadListFragment.getAdapter(fragment).setItems(UploadListFragment.getDataList(fragment));

                            if (UploadListFragment.getAdapter(fragment).getCount() > 0) {
                                // Selects the final row so the end of the appended rows is
                                // visible.
                                UploadListFragment.getListView(fragment).setSelection(UploadListFragment.getAdapter(fragment).getCount() - 1);
                            }
                        }
                    }
                    break;
                default:
                    // Message codes other than 10000, 11 and 10001 fall through to the base
                    // Handler.
                    super.handleMessage(msg);
            }
        } catch (Exception e) {
            Log.e("UploadListHandler", "handleMessage failed", e);
        }
    }
}
