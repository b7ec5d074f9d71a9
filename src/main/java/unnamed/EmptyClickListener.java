/*
 * No-op click handler; setupTitleBarWithLayout puts it on the right title button.
 */
package unnamed;

import android.view.View;

final class EmptyClickListener
        implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
