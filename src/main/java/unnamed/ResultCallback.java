/*
 * Callback with a single no-argument onResult method that returns nothing.
 */
package unnamed;

public interface ResultCallback {
	public void onResult();
}
