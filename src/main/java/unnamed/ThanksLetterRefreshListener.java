/*
 * Turns the list's pull gestures into letter requests for the current member. Pull-down restarts
 * from page 1 through fetchLetters; pull-up asks loadLetters for the page after the stored page
 * index.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

public class ThanksLetterRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ThanksLetterFragment fragment;

    public ThanksLetterRefreshListener(ThanksLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.log(ThanksLetterFragment.getLogTag(), "pull-to-refresh");
        HashMap hashMap = new HashMap();
        hashMap.put("memberID", AppConstants.memberId);
        hashMap.put("pageNumber", "1");
        this.fragment.fetchLetters(hashMap);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.log(ThanksLetterFragment.getLogTag(), "pull-to-load-more");
        HashMap hashMap = new HashMap();
        hashMap.put("memberID", AppConstants.memberId);
        // The page index must already be set by a loaded reply, or intValue on null throws. With
        // an index of 3, the request carries pageNumber "4".
        hashMap.put("pageNumber", "" + (ThanksLetterFragment.getPageIndex(this.fragment).intValue() + 1));
        ThanksLetterFragment.loadLetters(this.fragment, hashMap);
    }
}
