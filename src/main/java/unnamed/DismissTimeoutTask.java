/*
 * Runnable that dismisses the helper's dialog; ProgressDialogHelper posts it as a delayed timeout.
 */
package unnamed;

class DismissTimeoutTask implements Runnable {
    final ProgressDialogHelper helper;

    DismissTimeoutTask(ProgressDialogHelper helper) {
        this.helper = helper;
    }


    @Override
    public void run() {

        helper.dismiss();
    }
}
