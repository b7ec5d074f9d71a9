/*
 * Applies order list replies on the UI thread. Message 10 comes from MyOrderFirstPageThread and
 * replaces the list, message 13 comes from MyOrderNextPageThread and appends to it, and message 12
 * only ends the refresh indicator. For codes 10 and 13, a retCode of 0 shows retMsg as a toast. A
 * retCode of 1 parses data, copies firstPage, lastPage and pageNumber into the fragment and
 * refreshes the adapter. Any other retCode changes nothing beyond ending the refresh.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handler to process messages from async tasks.
 *
 *
 */
public class MyOrderMainFragmentHandler extends Handler {

    final MyOrderMainFragment fragment;

    public MyOrderMainFragmentHandler(MyOrderMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message handlerMsg) {
        switch (handlerMsg.what) {
            // Refresh completion runs before the retCode check, so the pull indicator is cleared
            // even for an error reply.
            case 10:
                MyOrderMainFragment.getPullToRefreshListView(fragment).onRefreshComplete();
                // equals(0) compares against a boxed Integer. It therefore matches only when the
                // parser produced an Integer; a Long 0 or the text "0" takes neither branch.
                if (((Map)handlerMsg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map)handlerMsg.obj).get("retMsg").toString());
                } else if (((Map)handlerMsg.obj).get("retCode").equals(1)) {
                    // set order data
                    MyOrderMainFragment.setOrderData(fragment, JsonUtils
                            .parseJsonObject(((Map)handlerMsg.obj).get("data").toString()));
                    // check if it's the first page
                    MyOrderMainFragment.setLoading(fragment,
                            Boolean.valueOf(MyOrderMainFragment.getOrderData(fragment).get(
                                    "firstPage").toString()));
                    // check if it's the last page
                    MyOrderMainFragment.setNoMoreData(fragment,
                            Boolean.valueOf(MyOrderMainFragment.getOrderData(fragment).get(
                                    "lastPage").toString()));
                    // get current page index
                    MyOrderMainFragment
                            .setPageIndex(
                                    fragment,
                                    Integer.valueOf(MyOrderMainFragment.getOrderData(fragment).get(
                                            "pageNumber").toString()));
                    // The new list is parsed from the text of the data map's list entry and stored
                    // in the fragment. The page index stored just above is what
                    // MyOrderNextPageThread adds one to for its next request.
                    MyOrderMainFragment
                            .setOrderList(fragment,
                                    JsonUtils.parseJsonObjectList(MyOrderMainFragment
                                            .getOrderData(fragment).get("list")
                                            .toString()));
                    // The data map is cleared once its fields are copied out. The order list was
                    // parsed into its own object from text, so clearing the map does not touch it.
                    MyOrderMainFragment.getOrderData(fragment).clear();

                    // The fragment's list goes to the adapter itself, so the fragment and the
                    // adapter read the same list object.
                    MyOrderMainFragment.getAdapter(fragment).setItems(
                            MyOrderMainFragment.getOrderList(fragment));
                }
                break;
            case 12:
                // Only ends the refresh indicator; the list and page state stay as they were.
                MyOrderMainFragment.getPullToRefreshListView(fragment).onRefreshComplete();
                break;
            case 13:
                MyOrderMainFragment.getPullToRefreshListView(fragment).onRefreshComplete();
                if (((Map)handlerMsg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map)handlerMsg.obj).get("retMsg").toString());
                } else if (((Map)handlerMsg.obj).get("retCode").equals(1)) {
                    // set order data
                    MyOrderMainFragment.setOrderData(fragment, JsonUtils
                            .parseJsonObject(((Map)handlerMsg.obj).get("data").toString()));
                    // check if it's the first page
                    MyOrderMainFragment.setLoading(fragment,
                            Boolean.valueOf(MyOrderMainFragment.getOrderData(fragment).get(
                                    "firstPage").toString()));
                    // check if it's the last page
                    MyOrderMainFragment.setNoMoreData(fragment,
                            Boolean.valueOf(MyOrderMainFragment.getOrderData(fragment).get(
                                    "lastPage").toString()));
                    // get current page index
                    MyOrderMainFragment
                            .setPageIndex(
                                    fragment,
                                    Integer.valueOf(MyOrderMainFragment.getOrderData(fragment).get(
                                            "pageNumber").toString()));
                    // The page fields above are updated before the emptiness check. An empty page
                    // therefore still moves the stored page index to the server's pageNumber.
                    List<Map<String, Object>> newOrderList = new ArrayList<Map<String, Object>>();
                    newOrderList = JsonUtils.parseJsonObjectList(MyOrderMainFragment
                            .getOrderData(fragment).get("list").toString());
                    // An empty page shows a notice and leaves both the list and the adapter
                    // unchanged.
                    if (newOrderList.isEmpty()) {
                        FileUtils.showToast(fragment.getActivity(),
                                fragment.getString(R.string.notice_page_empty));
                    } else {
                        // New rows are appended to the shared list in place, and passing it to
                        // setItems again triggers the redraw. For example, 20 shown rows plus a
                        // 10-row page gives 30 rows.
                        MyOrderMainFragment.getOrderList(fragment).addAll(newOrderList);
                        // force refresh list with new data
                        MyOrderMainFragment.getAdapter(fragment).setItems(
                                MyOrderMainFragment.getOrderList(fragment));
                    }
                }
                break;
            default:
                // Codes not listed above go to Handler's default handling.
                super.handleMessage(handlerMsg);
                break;
        }

    }
}
