/*
 * Item click handler for a main fragment list that opens an AddEduExpFragment over the main
 * fragment, passing the tapped row's eduID and the main fragment itself.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;
import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

public class EduExpItemClickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;

    public EduExpItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //跳转到添加详细教育经历页面
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container,
                new AddEduExpFragment(
                        fragment.workItems.get(i).get("eduID").toString(),
                        fragment));
        // Hiding rather than replacing keeps the main fragment alive; the back stack entry lets
        // back pop the new fragment and show the main one again.
        fragmentTransaction.hide(fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
