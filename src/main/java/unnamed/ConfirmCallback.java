/*
 * Receives the user's choice from ConfirmDialog: true for confirm, false for cancel.
 */
package unnamed;

public interface ConfirmCallback {
	void onResult(boolean confirmed);
}
