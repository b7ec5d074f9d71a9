/*
 * Applies paged diagnosis record responses to the fragment on the handler's thread. Message 10000
 * carries the first-page result from FirstPageLoadThread and replaces the list. Message 10001
 * carries a later page from NextPageLoadThread and appends to the list, and 11 only ends the
 * refresh indicator. In each response map, retCode 0 shows retMsg as a toast, and retCode 1 parses
 * "data" for pageNumber and "caseMedicals". The stored page and the fragment's loaded flag decide
 * what the next page request asks for.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiagnosisRecordHandler extends Handler {

    final DiagnosisRecordFragment fragment;

    public DiagnosisRecordHandler(DiagnosisRecordFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception here, such as a missing retCode or a non-numeric pageNumber, is logged,
        // keeping whatever state was already set.
        try {
            switch (msg.what) {
                case 10000:

                    DiagnosisRecordFragment.getRefreshListView(fragment).onRefreshComplete();
                    // Cleared before the result is read, so a first-page error or an unknown
                    // retCode still leaves further loading allowed.
                    fragment.loaded = false;

                    // equals(0) matches only a boxed Integer 0; a retCode of any other type or
                    // value skips both branches, and the message only ends the refresh.
                    if (((Map) msg.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());

                    } else if (((Map) msg.obj).get("retCode").equals(1)) {

                        DiagnosisRecordFragment.setDataMap(fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                        // The server's pageNumber becomes the stored page, and NextPageLoadThread
                        // asks for that page plus one: pageNumber 1 leads to a request for page 2.
                        DiagnosisRecordFragment.setPage(fragment, Integer.valueOf(DiagnosisRecordFragment.getDataMap(fragment).get("pageNumber").toString()));
                        DiagnosisRecordFragment.setDataList(fragment, JsonUtils.parseJsonObjectList(DiagnosisRecordFragment.getDataMap(fragment).get("caseMedicals").toString()));
                        DiagnosisRecordFragment.getAdapter(fragment).setItems(DiagnosisRecordFragment.getDataList(fragment));

                        // An empty first page marks loading as finished and resets the page to 0,
                        // so a later next-page request asks for page 1.
                        if (DiagnosisRecordFragment.getDataList(fragment).isEmpty()) {
                            fragment.loaded = true;
                            DiagnosisRecordFragment.setPage(fragment, 0);
                        } else {
                            fragment.loaded = false;
                        }
                    }
                    break;
                case 11:
                    DiagnosisRecordFragment.getRefreshListView(fragment).onRefreshComplete();
                    break;
                case 10001:
                    DiagnosisRecordFragment.getRefreshListView(fragment).onRefreshComplete();

                    if (((Map) msg.obj).get("retCode").equals(0)) {
                        FileUtils.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());

                    } else if (((Map) msg.obj).get("retCode").equals(1)) {

                        DiagnosisRecordFragment.setDataMap(fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                        // The page advances from the response even when the returned list turns
                        // out empty.
                        DiagnosisRecordFragment.setPage(fragment, Integer.valueOf(DiagnosisRecordFragment.getDataMap(fragment).get("pageNumber").toString()));

                        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

                        list = JsonUtils.parseJsonObjectList(DiagnosisRecordFragment.getDataMap(fragment).get("caseMedicals").toString());

                        if (list.isEmpty()) {
                            //上拉加载更多时，直到加载到空为止，则加载完毕
                            fragment.loaded = true;
                        } else {
                            fragment.loaded = false;

                            // New rows go onto the existing list, which is then handed to the
                            // adapter again to trigger a redraw.
                            DiagnosisRecordFragment.getDataList(fragment).addAll(list);
                            DiagnosisRecordFragment.getAdapter(fragment).setItems(DiagnosisRecordFragment.getDataList(fragment));

                            if (DiagnosisRecordFragment.getAdapter(fragment).getCount() > 0) {
                                // Selects the last row, bringing the end of the appended entries
                                // into view.
                                DiagnosisRecordFragment.getListView(fragment).setSelection(DiagnosisRecordFragment.getAdapter(fragment).getCount() - 1);
                            }
                        }
                    }
                    break;

                default:
                    // Other message codes get the default Handler handling.
                    super.handleMessage(msg);
            }
        } catch (Exception e) {
            Log.e("DiagnosisRecordHandler", "Failed to apply page result for message " + msg.what, e);
        }
    }
}
