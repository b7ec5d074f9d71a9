/*
 * Receives the zero-based position of the row picked in ObjectListDialog.
 */
package unnamed;

public interface IndexSelectListener {
	void onItemSelected(int index);
}
