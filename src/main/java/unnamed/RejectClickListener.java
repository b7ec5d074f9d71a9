/*
 * Starts a rejection by opening an input dialog for the reason. RejectReasonCallback receives the
 * entered text, then builds and sends the reject request.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

public class RejectClickListener implements View.OnClickListener{
    final MyMailContentActiviry activity;

    public RejectClickListener(MyMailContentActiviry activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new InputDialog(activity, "拒绝原因", new RejectReasonCallback(this)).show();
    }
}
