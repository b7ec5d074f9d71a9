/*
 * Closes the activity that hosts the change-password screen when the failure screen is dismissed.
 */
package unnamed;

class PasswordDefeatDismissListener implements DismissListener {
    final ChangePasswordHandler owner;

    PasswordDefeatDismissListener(ChangePasswordHandler changePasswordHandler) {
        this.owner = changePasswordHandler;
    }

    @Override
    public void onDismiss() {
        this.owner.owner.getActivity().finish();
    }
}
