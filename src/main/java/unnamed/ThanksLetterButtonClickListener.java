/*
 * Confirm-dialog callback bound to one list position. Confirm reads the messageID of the letter at
 * that position, wraps it as {"id": messageID} and passes the position and the map to
 * ThanksLetterFragment.loadPageFor; cancel only logs.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.util.HashMap;
import java.util.Map;

public class ThanksLetterButtonClickListener implements TitledConfirmCallback {
    final ThanksLetterFragment fragment;
    final int position;

    public ThanksLetterButtonClickListener(ThanksLetterFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                LogUtil.log("", "btn_cancel");
                return;
            case R.id.btn_confirm:
                // The position is fixed at construction, so if the letters list has changed since,
                // this reads whichever letter now sits there. An index past the end throws
                // IndexOutOfBoundsException.
                String messageID = ((Map) ThanksLetterFragment.getLetters(this.fragment).get(this.position)).get("messageID").toString();
                System.out.println("click btn_delete position=" + this.position);
                HashMap hashMap = new HashMap();
                hashMap.put("id", messageID);
                ThanksLetterFragment.loadPageFor(this.fragment, this.position, hashMap);
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}
