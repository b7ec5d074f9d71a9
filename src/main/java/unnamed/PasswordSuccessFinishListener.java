/*
 * Closes the activity that hosts the change-password screen when the success screen reports it has
 * finished.
 */
package unnamed;

class PasswordSuccessFinishListener implements FinishListener {
    final ChangePasswordHandler owner;

    PasswordSuccessFinishListener(ChangePasswordHandler changePasswordHandler) {
        this.owner = changePasswordHandler;
    }

    @Override
    public void onFinish() {
        this.owner.owner.getActivity().finish();
    }
}
