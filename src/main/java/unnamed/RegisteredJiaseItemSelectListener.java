/*
 * Copies the value field of the chosen menu item into the visit-time view, which the confirm
 * listener later sends as newVisitTime. itemIndex must index the list parsed from plusDayMap.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.RegisteredJiaseFragment;

import java.util.Map;

public class RegisteredJiaseItemSelectListener implements OnValueSelectedListener{

    final RegisteredJiaseFragment fragment;

    public RegisteredJiaseItemSelectListener(RegisteredJiaseFragment registeredjiase) {
        this.fragment = registeredjiase;
    }

    @Override
    public void onValueSelected(int itemIndex) {
        RegisteredJiaseFragment.getVisitTimeText(fragment).setText(
                ((Map) RegisteredJiaseFragment.getMenuItems(fragment).get(itemIndex)).get("value")
                        .toString());
    }
}
