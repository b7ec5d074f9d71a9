package unnamed;

/** Callback interface written from its callers. */
public interface DismissListener {
    void onDismiss();
}
