/*
 * Shows a popup summarising bed usage from a map of values, 80% of the screen width and placed so
 * its bottom edge sits at the anchor view's top. showPopup inflates the layout, stores its four
 * labels and four grids in fields, fills them through fillBedGrids, then builds and shows a
 * PopupWindow. fillBedGrids picks one of two layouts from the bedApplyModel entry. For "0" it
 * parses four nested JSON objects out of bedAnalyze and turns each key/value pair into one grid
 * cell. For "1" it shows the values under keys "0" to "3" as one cell per grid, and any other
 * value leaves the grids empty. The class extends PopupWindow, but the window shown is the
 * separate instance kept in popupWindow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.Iterator;
import java.util.Map;

public class BedAnalysisPopupWindow extends PopupWindow {
    Context context;
    GridView maleFemaleGrid, maleGrid ,femaleGrid, emptyGrid;
    TextView mixedRoomLabel, maleBedLabel, femaleBedLabel, emptyRoomLabel;
    PopupWindow popupWindow;

    /**
     * The context must be an Activity, because showPopup casts it to Activity to read the display
     * metrics.
     */
    BedAnalysisPopupWindow(Context context) {
        this.context = context;
    }

    public void showPopup(View arg0, java.util.Map<String, Object> bedMap) {
        // Filled by the default display below; only widthPixels is used, for both the popup width
        // and the measure width.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's own layout params are not applied; the size
        // comes from the PopupWindow constructor instead.
        View popupWindow_view = layoutInflater.inflate(R.layout.bed_analyze_grid_popup, null);

        mixedRoomLabel = (TextView)popupWindow_view.findViewById(R.id.mixed_room_label);
        maleBedLabel = (TextView)popupWindow_view.findViewById(R.id.male_bed_label);
        femaleBedLabel = (TextView)popupWindow_view.findViewById(R.id.female_bed_label);
        emptyRoomLabel = (TextView)popupWindow_view.findViewById(R.id.empty_room_label);
        maleFemaleGrid = (GridView)popupWindow_view.findViewById(R.id.male_female_grid);
        maleGrid = (GridView)popupWindow_view.findViewById(R.id.male_grid);
        femaleGrid = (GridView)popupWindow_view.findViewById(R.id.female_grid);
        emptyGrid = (GridView)popupWindow_view.findViewById(R.id.empty_grid);

        // Runs after the eight views are looked up, because fillBedGrids writes into those fields
        // and would throw NullPointerException on a null one.
        fillBedGrids(bedMap);

        // The width is 80% of the screen, truncated: a 1080 px screen gives 864 px. The final true
        // makes the window focusable.
        popupWindow = new PopupWindow(
                popupWindow_view,
                (int) (mDisplayMetrics.widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        popupWindow.setFocusable(true);
        // Gives the window an opaque white background, set together with outside-touchable so that
        // a tap outside the popup can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable((int) (Color.argb(255, 255, 255, 255))));
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        // location receives the anchor's screen x and y; only y is used, to place the popup.
        arg0.getLocationOnScreen(location);

        // popupWindow was created a few lines above, so it is not yet showing when this check
        // runs.
        if (!popupWindow.isShowing()) {
            //屏幕上显示出PopupWindow本体
            popupWindow_view.measure(
                    View.MeasureSpec.makeMeasureSpec((int) (mDisplayMetrics.widthPixels * 0.8), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The view is first measured at exactly the popup width with unbounded height, to
            // learn its height before it is shown. The y offset is the anchor's top minus that
            // height: an anchor at y=1500 and a 600 px popup give y=900. CENTER_HORIZONTAL centres
            // it across the screen, so the x offset is 0.
            popupWindow.showAtLocation(arg0, Gravity.CENTER_HORIZONTAL, 0, location[1] - popupWindow_view.getMeasuredHeight());
        }

    }

    /**
     * Needs bedApplyModel and bedAnalyze entries; if either is missing, toString on the null
     * result throws NullPointerException.
     */
    private void fillBedGrids(java.util.Map<String, Object> info_his_str_list) {
        if(info_his_str_list.get("bedApplyModel").toString().equals("0")) {
            Map<String, Object> bed_analy = JsonUtils.parseJsonObject(info_his_str_list.get("bedAnalyze").toString());

            // Each of the four keys holds its own JSON object, whose entries become the cells of
            // one grid; a missing key throws NullPointerException.
            Map<String, Object> male_female_map = JsonUtils.parseJsonObject(bed_analy.get("maleFemaleBeds").toString());
            Map<String, Object> male_map = JsonUtils.parseJsonObject(bed_analy.get("maleBeds").toString());
            Map<String, Object> female_map = JsonUtils.parseJsonObject(bed_analy.get("femaleBeds").toString());
            Map<String, Object> empty_map = JsonUtils.parseJsonObject(bed_analy.get("emptyRooms").toString());

            // Each array is sized to its map, so every entry fills exactly one slot. The index is
            // reset before each loop.
            String[] mixed_items = new String[male_female_map.size()];
            String[] male_items = new String[male_map.size()];
            String[] female_items = new String[female_map.size()];
            String[] empty_items = new String[empty_map.size()];

            Iterator iter = male_map.entrySet().iterator();
            int index = 0;
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String)entry.getKey();
                Object val = entry.getValue();
                // Prints each pair to standard output before it is formatted.
                System.out.println("key= " + key + " and value= " + val);
                // Joins the key and the value around fixed text: key "2" with value 3 gives
                // "2人房：3张". Cell order follows the map's iteration order.
                male_items[index] = key + "人房：" + val + "张";
                index ++;
            }

            iter = male_female_map.entrySet().iterator();
            index = 0;
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String)entry.getKey();
                Object val = entry.getValue();
                System.out.println("key= " + key + " and value= " + val);
                mixed_items[index] = key + "人房：" + val + "张";
                index ++;
            }

            iter = female_map.entrySet().iterator();
            index = 0;
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String)entry.getKey();
                Object val = entry.getValue();
                System.out.println("key= " + key + " and value= " + val);
                female_items[index] = key + "人房：" + val + "张";
                index ++;
            }

            iter = empty_map.entrySet().iterator();
            index = 0;
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String)entry.getKey();
                Object val = entry.getValue();
                System.out.println("key= " + key + " and value= " + val);
                empty_items[index] = key + "人房：" + val + "张";
                index ++;
            }

            mixedRoomLabel.setText("混住房");
            maleBedLabel.setText("男床");
            femaleBedLabel.setText("女床");
            emptyRoomLabel.setText("空房");
            // Each grid gets its own ArrayAdapter over its array, with bed_analyze_grid_item as
            // the cell layout; an empty map gives an empty grid.
            maleFemaleGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, mixed_items));
            maleGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, male_items));
            femaleGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, female_items));
            emptyGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, empty_items));
        }
        else if(info_his_str_list.get("bedApplyModel").toString().equals("1")) {
            // In this model bedAnalyze is a flat object. The values under "0" to "3" are shown
            // unchanged, one cell per grid, and the first and last labels get different texts than
            // in model "0".
            Map<String, Object> bed_analy = JsonUtils.parseJsonObject(info_his_str_list.get("bedAnalyze").toString());

            mixedRoomLabel.setText("单人间");
            maleBedLabel.setText("男床");
            femaleBedLabel.setText("女床");
            emptyRoomLabel.setText("双人间");
            // A missing key "0" to "3" makes get return null, and toString then throws
            // NullPointerException.
            maleFemaleGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, new String[]{bed_analy.get("0").toString()}));
            maleGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, new String[]{bed_analy.get("1").toString()}));
            femaleGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, new String[]{bed_analy.get("2").toString()}));
            emptyGrid.setAdapter(new ArrayAdapter<String>(context, R.layout.bed_analyze_grid_item, new String[]{bed_analy.get("3").toString()}));
        }
    }
}
