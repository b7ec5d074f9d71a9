package unnamed;

/** Callback interface written from its callers. */
public interface OnValueSelectedListener {
    void onValueSelected(int index);
}
