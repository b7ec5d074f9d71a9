/*
 * Connects the password grid to the authentication fragment: a complete entry is passed straight
 * to the fragment's verify request, while changes to a partial entry trigger nothing.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.mine.AccountAuthenticationFragment;

/**
 * Sends the security password for checking once all 6 digits are in.
 */
public class PasswordChangedListener implements PasswordInputCallback {
    final AccountAuthenticationFragment fragment;

    public PasswordChangedListener(AccountAuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPasswordEntered(String password) {
        AccountAuthenticationFragment.requestVerifyPassword(this.fragment, password);
    }

    @Override
    public void onPasswordCleared(String text) {
    }
}
