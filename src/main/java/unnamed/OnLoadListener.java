package unnamed;

/** Callback interface written from its callers. */
public interface OnLoadListener {
    void onLoad();
}
