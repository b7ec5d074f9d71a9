/*
 * Turns the pull gestures on the to-be-executed list into page requests. A pull down reloads page
 * 1 through fragment.loadIndex, and a pull up asks loadMoreOrders for the page after the one
 * stored on the fragment. Both requests send the same orderState value.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

/**
 * 下拉上拉刷新
 * 
 */
public class ToBeExecutePullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ToBeExecuteFragment fragment;
	public ToBeExecutePullListener(ToBeExecuteFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		LogUtil.d(ToBeExecuteFragment.getLogTag(),"pull-to-refresh");
		// 全局刷新UI
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderState", "1");
		// A pull down always restarts at page 1, whatever page was last loaded.
		params.put("pageNumber", "1");
		fragment.loadIndex(params);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		
		LogUtil.d(ToBeExecuteFragment.getLogTag(),"pull-to-load-more");
		// 加载下一页
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderState", "1");
		// The next page is one past the pageNumber stored from the last reply: after page 2 has
		// loaded, this requests 3.
		params.put("pageNumber",
				"" + (ToBeExecuteFragment.getPageNumber(fragment).intValue() + 1));
		ToBeExecuteFragment.loadMoreOrders(fragment,params);
		
	}

}
