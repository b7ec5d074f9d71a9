package unnamed;

/** Callback interface written from its callers. */
public interface FinishListener {
    void onFinish();
}
