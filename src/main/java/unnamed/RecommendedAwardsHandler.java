/*
 * Applies referral reward list replies on the UI thread. Message 10 comes from
 * RecommendedAwardsFirstPageThread and replaces the list, message 13 comes from
 * RecommendedAwardsNextPageThread and appends to it, and message 12 only ends the refresh
 * indicator. For codes 10 and 13, a retCode of 0 shows retMsg as a toast. A retCode of 1 parses
 * data, copies firstPage, lastPage and pageNumber into the fragment, and updates the adapter.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handler to process messages from async tasks.
 * 
 * 
 */
public class RecommendedAwardsHandler extends Handler {

    final RecommendedAwardsMainFragment fragment;

    public RecommendedAwardsHandler(RecommendedAwardsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message handlerMsg) {
        switch (handlerMsg.what) {
            case 10:
                // The refresh indicator is ended before the reply is checked, so it stops even
                // when the server reports an error.
                RecommendedAwardsMainFragment.getPullToRefreshList(fragment).onRefreshComplete();
                // The reply must contain retCode, since equals is called on it directly. Only a
                // boxed Integer 0 or 1 takes a branch; any other value changes nothing more.
                if (((Map)handlerMsg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map)handlerMsg.obj).get("retMsg").toString());
                } else if (((Map)handlerMsg.obj).get("retCode").equals(
                        1)) {
                    // set awards data
                    RecommendedAwardsMainFragment.setAwardsData(fragment, JsonUtils
                            .parseJsonObject(((Map)handlerMsg.obj).get("data").toString()));
                    // check if it's the first page
                    RecommendedAwardsMainFragment.setLoading(
                            fragment,
                            Boolean.valueOf(RecommendedAwardsMainFragment.getAwardsData(fragment)
                                    .get("firstPage").toString()));
                    // check if it's the last page
                    RecommendedAwardsMainFragment.setNoMoreData(
                            fragment,
                            Boolean.valueOf(RecommendedAwardsMainFragment.getAwardsData(fragment)
                                    .get("lastPage").toString()));
                    // get current page index
                    RecommendedAwardsMainFragment.setPageNumber(fragment,
                            Integer.valueOf(RecommendedAwardsMainFragment.getAwardsData(fragment)
                                    .get("pageNumber").toString()));
                    // The new list is parsed from the text of the data map's list entry. The page
                    // number stored just above is what RecommendedAwardsNextPageThread adds one to
                    // for its next request.
                    RecommendedAwardsMainFragment.setAwardsList(fragment, JsonUtils
                            .parseJsonObjectList(RecommendedAwardsMainFragment.getAwardsData(
                                    fragment).get("list").toString()));
                    // The data map is cleared after its fields are copied out. The awards list is
                    // a separate parsed object, so it is unaffected.
                    RecommendedAwardsMainFragment.getAwardsData(fragment).clear();

                    // The fragment's list is handed to the adapter itself, so both read one shared
                    // list.
                    RecommendedAwardsMainFragment.getAdapter(fragment).setItems(
                            RecommendedAwardsMainFragment.getAwardsList(fragment));
                }
                break;
            case 12:
                // Only ends the refresh indicator, with no change to the list or the page state.
                RecommendedAwardsMainFragment.getPullToRefreshList(fragment).onRefreshComplete();
                break;
            case 13:
                RecommendedAwardsMainFragment.getPullToRefreshList(fragment).onRefreshComplete();
                if (((Map)handlerMsg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map)handlerMsg.obj).get("retMsg").toString());
                } else if (((Map)handlerMsg.obj).get("retCode").equals(
                        1)) {
                    // set awards data
                    RecommendedAwardsMainFragment.setAwardsData(fragment, JsonUtils
                            .parseJsonObject(((Map)handlerMsg.obj).get("data").toString()));
                    // check if it's the first page
                    RecommendedAwardsMainFragment.setLoading(
                            fragment,
                            Boolean.valueOf(RecommendedAwardsMainFragment.getAwardsData(fragment)
                                    .get("firstPage").toString()));
                    // check if it's the last page
                    RecommendedAwardsMainFragment.setNoMoreData(
                            fragment,
                            Boolean.valueOf(RecommendedAwardsMainFragment.getAwardsData(fragment)
                                    .get("lastPage").toString()));
                    // get current page index
                    RecommendedAwardsMainFragment.setPageNumber(fragment,
                            Integer.valueOf(RecommendedAwardsMainFragment.getAwardsData(fragment)
                                    .get("pageNumber").toString()));
                    // The page fields were already updated above, so an empty page still moves the
                    // stored page number to the server's value.
                    List<Map<String, Object>> newAwardList = new ArrayList<Map<String, Object>>();
                    newAwardList = JsonUtils.parseJsonObjectList(RecommendedAwardsMainFragment
                            .getAwardsData(fragment).get("list").toString());
                    // An empty page shows a notice and leaves the list and adapter as they were.
                    if (newAwardList.isEmpty()) {
                        FileUtils.showToast(fragment.getActivity(),
                                fragment.getString(R.string.notice_page_empty));
                    } else {
                        // New rows are appended to the shared list in place, and passing it to
                        // setItems again triggers the redraw. For example, 15 rows plus a 15-row
                        // page gives 30.
                        RecommendedAwardsMainFragment.getAwardsList(fragment).addAll(newAwardList);
                        // force refresh list with new data
                        RecommendedAwardsMainFragment.getAdapter(fragment).setItems(
                                RecommendedAwardsMainFragment.getAwardsList(fragment));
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
