package unnamed;

import com.brarevik.yimi.doctor.ui.mine.AccountResetPasswordFragment;

/**
 * The first 6 digits of a round go to the confirm step, the next 6 are compared with them.
 */
public class ResetPasswordChangedListener implements PasswordInputCallback {
    final AccountResetPasswordFragment fragment;

    public ResetPasswordChangedListener(AccountResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPasswordEntered(String password) {
        if (AccountResetPasswordFragment.incrementAttempts(this.fragment) == 0) {
            AccountResetPasswordFragment.requestConfirmStep(this.fragment, password);
        } else {
            AccountResetPasswordFragment.requestVerifyConfirm(this.fragment, password);
        }
    }

    @Override
    public void onPasswordCleared(String text) {
    }
}
