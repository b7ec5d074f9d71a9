package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps an edit box at most max characters long: longer text is cut, the cursor goes to the end. */
public class MaxLengthWatcher implements TextWatcher {
    final Activity activity;
    final int max;
    final EditText editText;

    public MaxLengthWatcher(Activity activity, int max, EditText editText) {
        this.activity = activity;
        this.max = max;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > max) {
            s.delete(max, s.length());
            editText.setSelection(s.length());
        }
    }
}
