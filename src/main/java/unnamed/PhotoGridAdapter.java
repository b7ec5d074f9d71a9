/*
 * Supplies square thumbnail cells for a grid, loading each URL through the shared ImageLoader with
 * in-memory caching. setImagePaths copies the list, redraws the grid, then signals the handler so
 * the screen knows the thumbnails are in place.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.CaseShootActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of a case file: one picture per URL, the "loading" placeholder while it loads and
 * the "failed" one when it cannot be had. Tells the handler (what 10001) when the list is shown.
 */
public class PhotoGridAdapter extends BaseAdapter {
	final Context context;
	final Handler handler;
	final GridView gridView;
	/**
	 * Starts empty, so the grid has no cells until setImagePaths is called.
	 */
	private List<String> imagePaths = new ArrayList<String>();

	public PhotoGridAdapter(Context context, Handler handler, GridView gridView) {
		this.context = context;
		this.handler = handler;
		this.gridView = gridView;
	}

	public void setImagePaths(List<String> imagePaths) {
		// A copy is taken, so later changes to the caller's list do not reach the grid.
		this.imagePaths = new ArrayList<String>(imagePaths);
		notifyDataSetChanged();
		// The empty message 10001 is sent after the notify, on whatever thread called this.
		handler.sendEmptyMessage(10001);
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// Only a new view gets its size, scale type and padding; a recycled one already has them.
		if (imageView == null) {
			imageView = new ImageView(context);
			// The cell side is a third of the screen width in pixels; for example, a screen 1080
			// wide gives 360 by 360.
			int size = context.getResources().getDisplayMetrics().widthPixels / 3;
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(4, 4, 4, 4);
		}
		// Options are rebuilt on each call around the activity's two shared bitmaps, one shown
		// while loading and one shown on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(new BitmapDrawable(context.getResources(), CaseShootActivity.defaultBitmap))
				.showImageOnFail(new BitmapDrawable(context.getResources(), CaseShootActivity.placeholderBitmap))
				.cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage(imagePaths.get(position), imageView, options, null);
		return imageView;
	}
}
