/*
 * A text watcher whose three callbacks all have empty bodies, so attaching it to a field has no
 * effect on typing, deleting or pasting.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class PlusSetNoOpTextWatcher implements TextWatcher{

    final PlusSetFragment fragment;

    public PlusSetNoOpTextWatcher(PlusSetFragment fragment){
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
