/*
 * Receives the delete confirmation answer: when it is confirmed, it shows progress on the honor
 * fragment and starts HonorDeleteThread for the stored position; a cancel does nothing.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.doctormainpage.SetHonorFragment;

class HonorDeleteConfirmListener implements ConfirmCallback {
    final HonorLongClickListener owner;
    final int position;

    HonorDeleteConfirmListener(HonorLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(boolean isConfirmed) {
        if (isConfirmed) {
            //删除该榮譽
            SetHonorFragment.showProgress(owner.fragment, "正在删除中……");
            new HonorDeleteThread(this).start();
        }
    }
}
