package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap on the "my orders" list; holds the factory that built the list. Like the row buttons, a
 * tap has no action.
 */
class OrderListItemClickListener implements AdapterView.OnItemClickListener {

    final OrderTabContentFactory factory;

    OrderListItemClickListener(OrderTabContentFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
