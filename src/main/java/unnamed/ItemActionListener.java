package unnamed;

import android.view.View;

/**
 * ListView 的 item 元素动作监听器
 */
public interface ItemActionListener {	
	/**
	 * Receives the clicked delete area; the adapter stores the row position in its tag.
	 */
	public void onItemAction(View v);
}
