package unnamed;

/** Callback interface written from its callers. */
public interface Releasable {
    void release();
}
