package unnamed;

import android.view.View;

public interface ConfirmCallback2 {
    void onButtonClick(final View p0);
}
