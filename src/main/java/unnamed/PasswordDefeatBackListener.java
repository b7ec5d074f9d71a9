/*
 * Sends the failure screen's back action to the activity's onBackPressed, so it behaves like the
 * back key.
 */
package unnamed;

class PasswordDefeatBackListener implements BackPressedListener {
    final ChangePasswordHandler owner;

    PasswordDefeatBackListener(ChangePasswordHandler changePasswordHandler) {
        this.owner = changePasswordHandler;
    }

    @Override
    public void onBack() {
        this.owner.owner.getActivity().onBackPressed();
    }
}
