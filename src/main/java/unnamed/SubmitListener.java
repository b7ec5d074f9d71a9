package unnamed;

/** Callback interface written from its callers. */
public interface SubmitListener {
    void onSubmit();
}
