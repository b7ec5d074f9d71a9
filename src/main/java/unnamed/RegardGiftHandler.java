/*
 * Applies gift-list responses on the handler's thread, keyed by message code. Code 10 from the
 * first-page thread replaces the list, 13 from the next-page thread appends to it, 11 from the
 * delete thread removes one row, and 12 only completes the refresh. For codes 10 and 13, a retCode
 * of 1 unpacks the data's paging fields into the fragment's firstPage, lastPage and pageNumber
 * state, and the next-page thread reads pageNumber to request the following page. A retCode of 0
 * shows the server message, or a default failure text when that message is absent.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegardGiftHandler extends Handler {
    final RegardGiftMainFragment fragment;

    public RegardGiftHandler(RegardGiftMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                RegardGiftMainFragment.getRefreshView(fragment).onRefreshComplete();
                // A retCode other than 0 or 1 does nothing beyond completing the refresh.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), (((Map<String, Object>) msg.obj).get("retMsg") == null ? AppConstants.opFailMsg : ((Map<String, Object>) msg.obj).get("retMsg").toString()));
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    RegardGiftMainFragment.setPageData(fragment, JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj).get("data").toString()));
                    // The flags and the page number are parsed from their string forms. A
                    // pageNumber of 3 in the data, for example, becomes int 3, so the next-page
                    // request asks for 4.
                    RegardGiftMainFragment.setFirstPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getPageData(fragment).get("firstPage").toString()).booleanValue());
                    RegardGiftMainFragment.setLastPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getPageData(fragment).get("lastPage").toString()).booleanValue());
                    RegardGiftMainFragment.setPageNumber(fragment, Integer.valueOf(RegardGiftMainFragment.getPageData(fragment).get("pageNumber").toString()).intValue());
                    RegardGiftMainFragment.setGiftList(fragment, JsonUtils.parseJsonObjectList(RegardGiftMainFragment.getPageData(fragment).get("list").toString()));
                    // The page map is cleared once its fields have been copied out; the parsed
                    // list stays on as the fragment's gift list.
                    RegardGiftMainFragment.getPageData(fragment).clear();
                    RegardGiftMainFragment.getAdapter(fragment).setItems(RegardGiftMainFragment.getGiftList(fragment));
                }
                break;
            case 13:
                RegardGiftMainFragment.getRefreshView(fragment).onRefreshComplete();
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), (((Map<String, Object>) msg.obj).get("retMsg") == null ? AppConstants.opFailMsg : ((Map<String, Object>) msg.obj).get("retMsg").toString()));
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    RegardGiftMainFragment.setPageData(fragment, JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj).get("data").toString()));
                    RegardGiftMainFragment.setFirstPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getPageData(fragment).get("firstPage").toString()).booleanValue());
                    RegardGiftMainFragment.setLastPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getPageData(fragment).get("lastPage").toString()).booleanValue());
                    RegardGiftMainFragment.setPageNumber(fragment, Integer.valueOf(RegardGiftMainFragment.getPageData(fragment).get("pageNumber").toString()).intValue());
                    List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
                    tmp = JsonUtils.parseJsonObjectList(RegardGiftMainFragment.getPageData(fragment).get("list").toString());
                    // An empty page only shows a toast; the paging fields above have still been
                    // updated from this response.
                    if (tmp.isEmpty()) {
                        FileUtils.showToast(fragment.getActivity(), fragment.getString(R.string.list_next_page_empty_msg));
                    } else {
                        // Appends to the existing list object, then hands that same list back so
                        // the adapter redraws and rechecks the empty view.
                        RegardGiftMainFragment.getGiftList(fragment).addAll(tmp);
                        RegardGiftMainFragment.getAdapter(fragment).setItems(RegardGiftMainFragment.getGiftList(fragment));
                    }
                }
                break;
            case 11:
                // Unlike the paging codes, a delete response does not complete the refresh view.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), (((Map<String, Object>) msg.obj).get("retMsg") == null ? AppConstants.opFailMsg : ((Map<String, Object>) msg.obj).get("retMsg").toString()));
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    RegardGiftMainFragment.setPageData(fragment, JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj).get("data").toString()));
                    int position = msg.arg1;
                    System.out.println("delete-->" + position);
                    // remove(int) deletes by index. msg.arg1 is the position captured when the
                    // delete was started, so it assumes the list has not been reloaded or
                    // reordered since then.
                    RegardGiftMainFragment.getGiftList(fragment).remove(position);
                    RegardGiftMainFragment.getAdapter(fragment).setItems(RegardGiftMainFragment.getGiftList(fragment));
                    if (RegardGiftMainFragment.getAdapter(fragment).getCount() > 0) {
                        // Moves the selection to the row above the removed one; deleting row 5,
                        // for example, selects row 4.
                        RegardGiftMainFragment.getListView(fragment).setSelection(position - 1);
                    }
                }
                break;
            case 12:
                RegardGiftMainFragment.getRefreshView(fragment).onRefreshComplete();
                break;
            default:
                // Any other code goes to the default Handler behaviour.
                super.handleMessage(msg);
        }
    }
}
