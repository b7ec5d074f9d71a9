/*
 * Opens the detail view for a tapped letter, turning the list position into a letter index by
 * subtracting one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.util.HashMap;
import java.util.Map;

public class ThanksLetterItemClickListener implements AdapterView.OnItemClickListener {
    final ThanksLetterFragment fragment;

    public ThanksLetterItemClickListener(ThanksLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        HashMap hashMap;
        // Positions above 0 drop by one and 0 stays 0, so list positions 0 and 1 both open letter
        // 0, and position 3 opens letter 2. The resulting index must exist in the letters list, or
        // get throws.
        if (position > 0) {
            position--;
        } else {
            position = 0;
        }
        LogUtil.log(ThanksLetterFragment.getLogTag(), "onItemClick position-1 = mPosition = " + position);
        hashMap = new HashMap();
        Map<String, Object> letter = (Map) ThanksLetterFragment.getLetters(this.fragment).get(position);
        ThanksLetterFragment.showDetail(this.fragment, letter);
    }
}
