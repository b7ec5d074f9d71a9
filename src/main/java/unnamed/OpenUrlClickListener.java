/*
 * Opens a link from a mail message. On tap, the stored bytes become a string that is passed as the
 * "URL" extra to WebViewActivity, which is started from the mail activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.doctor.util.WebViewActivity;

public class OpenUrlClickListener implements View.OnClickListener{
    final MyMailContentActiviry activity;
    final byte[] urlBytes;

    public OpenUrlClickListener(MyMailContentActiviry activity, byte[] urlBytes)
    {
        this.activity = activity;
        this.urlBytes = urlBytes;
    }

    @Override
    public void onClick(View view) {
        // new String(byte[]) decodes with the platform default charset, so the bytes must be in
        // that encoding.
        String url = new String(this.urlBytes);
        this.activity.startActivity(new Intent(this.activity, WebViewActivity.class).putExtra("URL", url));
    }
}
