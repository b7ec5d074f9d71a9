package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

/**
 * 无操作监听器
 * 
 */
public class ToBeExecuteNoOpListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	final ToBeExecuteFragment fragment;
	public ToBeExecuteNoOpListener(ToBeExecuteFragment fragment){
		this.fragment = fragment;
	}
	/**
	 * Empty body: calling onLastItemVisible has no effect, and the fragment is never read.
	 */
	@Override
	public void onLastItemVisible() {

	}

}
