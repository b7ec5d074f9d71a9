package unnamed;

import android.widget.TextView;

/**
 * View holder class for income items.
 * 
 */
class IncomeViewHolder {
    /**
     * Created once per inflated row and stored as its tag, so recycled rows skip the findViewById
     * lookups.
     */
    final MyOrderIncomeAdapter adapter;
    // amount 款项，，typeName 备注，，createTime时间
    TextView amountView, typeNameView, timeView;

    IncomeViewHolder(MyOrderIncomeAdapter adapter) {
        this.adapter = adapter;
    }
}
