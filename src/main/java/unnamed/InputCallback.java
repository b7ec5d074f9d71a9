/*
 * Callback through which InputDialog hands over the entered text when OK is pressed.
 */
package unnamed;

public interface InputCallback {
    void onTextEntered(final String p0);
}
