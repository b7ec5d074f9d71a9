/*
 * Text watcher for the remark field of PlusSetFragment; all three of its callbacks are empty, so
 * typing triggers nothing and the fragment reference is only held.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class PlusSetRemarkNoOpTextWatcher implements TextWatcher{

    final PlusSetFragment fragment;

    public PlusSetRemarkNoOpTextWatcher(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
