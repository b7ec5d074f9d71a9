/*
 * Listens for the list's last-item-visible event and does nothing with it, so reaching the end of
 * the list loads nothing by itself.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

/** 无操作 **/
public class NoOpCallback implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final ToBeConfromFragment fragment;
	
	public NoOpCallback(ToBeConfromFragment fragment){
		this.fragment = fragment;
	}
	
	/** 无操作 **/
	@Override
	public void onLastItemVisible() {
		
	}

}
