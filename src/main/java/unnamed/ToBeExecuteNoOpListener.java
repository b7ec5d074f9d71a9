package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

/**
 * 无操作监听器
 * 
 */
public class ToBeExecuteNoOpListener implements SimpleCallback {
	final ToBeExecuteFragment fragment;
	public ToBeExecuteNoOpListener(ToBeExecuteFragment fragment){
		this.fragment = fragment;
	}
	/**
	 * Empty body: calling onAction has no effect, and the fragment is never read.
	 */
	@Override
	public void onAction() {

	}

}
