/*
 * Opens HelpCenterDetailActivity on tap, passing the value of SetTelFragment.getItemType(fragment)
 * as the int extra "item" through a Bundle; the fragment, not its activity, starts the intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.helpcenter.HelpCenterDetailActivity;
import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class TelHelpClickListener implements View.OnClickListener {
    final SetTelFragment fragment;

    public TelHelpClickListener(SetTelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle lBundle = new Bundle();
        lBundle.putInt("item", SetTelFragment.getItemType(fragment));
        fragment
                .startActivity(new Intent(fragment.getActivity(),
                        HelpCenterDetailActivity.class)
                        .putExtras(lBundle));
    }
}
