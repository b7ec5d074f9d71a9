/*
 * On click, turns the stored bytes into a URL string and hands it to whichever app handles
 * ACTION_VIEW for that URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

/**
 * Opens the mail's decoded url in the external browser.
 */
public class OpenExternalUrlClickListener implements View.OnClickListener{
    final MyMailContentActiviry activity;
    final byte[] urlBytes;

    public OpenExternalUrlClickListener(MyMailContentActiviry activity, byte[] urlBytes)
    {
        this.activity = activity;
        this.urlBytes = urlBytes;
    }

    @Override
    public void onClick(View view) {
        // The bytes are decoded at click time with the platform's default charset.
        String url = new String(this.urlBytes);
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
