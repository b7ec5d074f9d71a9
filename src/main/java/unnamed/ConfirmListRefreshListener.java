/*
 * Turns pull gestures on the to-be-confirmed list into page requests for orders in state "0":
 * pulling down asks the fragment for page 1 again, and pulling up asks for the page after the one
 * last stored.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

public class ConfirmListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final ToBeConfromFragment fragment;
	
	public ConfirmListRefreshListener(ToBeConfromFragment fragment){
		this.fragment = fragment;
	}
	
	/** 下拉刷新 **/
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(ToBeConfromFragment.getLogTag(), "pull-to-refresh");
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderState", "0");
		map.put("pageNumber", "1");
		fragment.loadPage(map);
	}

	/** 上拉加载 **/
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(ToBeConfromFragment.getLogTag(), "pull-to-load-more");
		HashMap map = new HashMap();
		map.put("orderState", "0");
		// The next number is derived from the stored one, so after page 2 has been stored this
		// sends "3".
		map.put("pageNumber", ""+(ToBeConfromFragment.getPageNumber(fragment).intValue()+1));
		ToBeConfromFragment.refreshList(fragment, map);
	}
	
}
