/*
 * Receives the avatar or message-icon view clicked inside a PatientListAdapter row.
 */
package unnamed;

import android.view.View;

public interface ItemClickCallback {
	public void onChildClick(View clickItemView);
}
