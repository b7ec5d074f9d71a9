/*
 * Callback with a single no-argument onAction method that returns nothing.
 */
package unnamed;

public interface PaperActionCallback {
	public void onAction();
}
