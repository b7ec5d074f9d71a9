/*
 * A Runnable whose run body is empty, so running or posting it has no effect.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.doctormainpage.DoctorMainPageActivity;

public class NoopRunnable implements Runnable {
    final DoctorMainPageActivity activity;

    public NoopRunnable(DoctorMainPageActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {

    }
}
