/*
 * Callback through which MessageDialog hands over the composed message when the confirm button is
 * pressed.
 */
package unnamed;

public interface MessageCallback {
    void onMessageSent(final String p0);
}
