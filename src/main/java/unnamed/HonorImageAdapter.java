/*
 * Adapter over the honor fragment's honors list: each cell is a new padded ImageView sized from
 * the screen width, and the image loader fills it asynchronously from the base URL plus the row's
 * honor path. Because getCount and getItem read the field directly, replacing honors and then
 * notifying refreshes the grid.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.ui.doctormainpage.SetHonorFragment;

public class HonorImageAdapter extends BaseAdapter {
    final SetHonorFragment fragment;

    private HonorImageAdapter(SetHonorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The handler argument is not stored; only the fragment is kept.
     */
    public HonorImageAdapter(SetHonorFragment fragment, SetHonorHandler handler) {
        this(fragment);
    }

    @Override
    public int getCount() {
        return fragment.honors.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.honors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is built on every call; the recycled view is ignored.
        ImageView iv = new ImageView(fragment.getActivity());
        iv.setPadding(10, 10, 10, 10);
        DisplayMetrics dm = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Cells are one third of the screen width wide and one quarter tall; a 1080-pixel-wide
        // screen gives 360 by 270.
        iv.setLayoutParams(new AbsListView.LayoutParams(dm.widthPixels / 3, dm.widthPixels / 4));
        ImageLoader.getInstance().displayImage(
                NetworkClient.baseUrl + fragment.honors.get(i).get("honor").toString(),
                iv, ImageOptions.defaultOptions, ImageOptions.listener);
        return iv;
    }
}
