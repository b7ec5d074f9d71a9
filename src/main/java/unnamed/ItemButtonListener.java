/*
 * Callback that ArticleAdapter invokes with the clicked delete area of a row.
 */
package unnamed;

import android.view.View;

public interface ItemButtonListener {
	
	public void onButtonClick(View view);
	
}
