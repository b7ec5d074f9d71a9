/*
 * Turns results posted to this handler into UI changes on AccountAuthenticationFragment, on the
 * thread of the handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.AccountAuthenticationFragment;

import java.util.Map;

/**
 * 499 clears the password cells. 501 is the reply of VerifyPasswordThread: retCode 0 shows retMsg
 * and clears the cells, retCode 1 opens the account menu in R.id.fragmentContent.
 */
public class AuthFragmentHandler extends Handler {
    final AccountAuthenticationFragment fragment;

    public AuthFragmentHandler(AccountAuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The raw Map casts below are unchecked, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 499:
                AccountAuthenticationFragment.getPasswordView(this.fragment).clear();
                break;
            case 501:
                // msg.obj must be a Map holding retCode. Only a boxed Integer matches equals(0) or
                // equals(1): a Long or the String "0" falls through both branches. A missing
                // retCode throws NullPointerException.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    AccountAuthenticationFragment.notifyResult(this.fragment);
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    TitleBarHelper.setupTitleBar(this.fragment.getActivity(),
                            this.fragment.getString(R.string.account), "back", "");
                    // The replace puts the main account fragment into R.id.fragmentContent without
                    // addToBackStack, so back does not return to the password screen.
                    this.fragment.getFragmentManager().beginTransaction()
                            .replace(R.id.fragmentContent, AccountAuthenticationFragment.getMainFragment(this.fragment))
                            .commit();
                }
                break;
            default:
                break;
        }
    }
}
