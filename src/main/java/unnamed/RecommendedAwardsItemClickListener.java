/*
 * Item click listener for the award list. It holds the fragment but its click body is empty, so
 * tapping a reward row leads nowhere.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

/**
 * Listener for item click event of list view; clicks are ignored.
 * 
 */
public class RecommendedAwardsItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendedAwardsMainFragment fragment;

    public RecommendedAwardsItemClickListener(RecommendedAwardsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
    }

}
