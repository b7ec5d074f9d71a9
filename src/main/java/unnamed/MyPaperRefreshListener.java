/*
 * Pull-to-refresh listener for the article list. Pulling down calls MyPaperFragment.reloadList,
 * pulling up calls MyPaperFragment.triggerPublish, and each action is first logged under the
 * fragment's tag.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompatMyPaper;

public class MyPaperRefreshListener 
		implements PullToRefreshBase.OnRefreshListener2<ListViewCompatMyPaper> {
	
	final MyPaperFragment fragment;
	
	public MyPaperRefreshListener(MyPaperFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListViewCompatMyPaper> refreshView) {
		LogUtil.d(MyPaperFragment.getTag(fragment), "pull-to-refresh");
		MyPaperFragment.reloadList(fragment);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListViewCompatMyPaper> refreshView) {
		LogUtil.d(MyPaperFragment.getTag(fragment), "pull-to-load-more");
		MyPaperFragment.triggerPublish(fragment);
	}
	
}
