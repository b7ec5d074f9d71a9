package unnamed;

/** Callback of GridPasswordView, written from its implementers. */
public interface PasswordInputCallback {
    /** all six digits typed */
    void onPasswordEntered(String password);

    /** the typed text changed */
    void onPasswordCleared(String password);
}
