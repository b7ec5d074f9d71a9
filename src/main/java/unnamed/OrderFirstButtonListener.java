/*
 * Listener that OrderListAdapter sets on a row's first action button. It keeps the adapter, and a
 * tap runs an empty onClick.
 */
package unnamed;

import android.view.View;

class OrderFirstButtonListener implements View.OnClickListener{

    final OrderListAdapter adapter;

    OrderFirstButtonListener(OrderListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
