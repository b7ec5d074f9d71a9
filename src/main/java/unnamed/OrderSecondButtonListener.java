package unnamed;

import android.view.View;

/**
 * Listener that OrderListAdapter sets on a row's second action button. It keeps the adapter, and a
 * tap runs an empty onClick.
 */
class OrderSecondButtonListener implements View.OnClickListener{

    final OrderListAdapter adapter;

    OrderSecondButtonListener(OrderListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
