package unnamed;

/** Callback interface written from its callers. */
public interface BackPressedListener {
    void onBack();
}
