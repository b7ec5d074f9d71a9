/*
 * RoughBedAdapter installs this on a bed-count EditText. Each edit writes the field's whole
 * current text into the fragment's shared stringParams map.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an edited bookable count under its rough-bed record id (the EditText's tag) for
 * BedInfoUpdateThread.
 */
public class BedCountWatcher implements TextWatcher {
    final RoughBedAdapter adapter;
    final EditText editText;
    final int position;

    public BedCountWatcher(RoughBedAdapter adapter, EditText editText, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Untagged fields are skipped. The key is the tag's string, so editing the same row again
        // overwrites its earlier value rather than adding an entry, and an emptied field stores
        // "".
        if (editText.getTag() != null) {
            adapter.fragment.stringParams.put(editText.getTag().toString(), s.toString());
        }
    }
}
