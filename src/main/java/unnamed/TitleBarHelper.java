/*
 * Sets up an activity's custom window title bar and styles its two buttons by action keyword. The
 * custom title feature must be requested before setContentView, and the title layout set after it,
 * which is the order both layout helpers follow. setupTitleBar expects that setup to have been
 * done, since it looks up the title views in the current window. The static button fields keep the
 * views from the most recent call.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

public class TitleBarHelper {
    /**
     * Overwritten on each setup call, so they refer to the last activity configured.
     */
    public static ImageButton leftButton;
    public static ImageButton rightButton;

    public static void setupWindow(Activity activity, int layoutResId){
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        activity.setContentView(layoutResId);
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.component_title_template);
    }
    public static void setupTitleBar(Activity activity, String title,
                                        String leftAction, String rightAction) {
        TextView titleTv = (TextView) activity.findViewById(R.id.id_tv_title);
        titleTv.setText(title);

        leftButton = (ImageButton) activity.findViewById(R.id.id_btn_title_back);
        rightButton = (ImageButton) activity.findViewById(R.id.id_btn_title_add);
        // Both action strings must be non-null. Empty hides the button, and an unlisted keyword
        // leaves visibility and background as the layout defines them.
        if (leftAction.equals("")) {
            leftButton.setVisibility(View.GONE);
        } else if (leftAction.equals("back")) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setBackgroundResource(R.drawable.component_btn_back);
        } else if (leftAction.equals("QRcode")) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setBackgroundResource(R.drawable.component_btn_qrcode);
        }
        if (rightAction.equals("")) {
            rightButton.setVisibility(View.GONE);
        } else if (rightAction.equals("add")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.btn_add);
        } else if (rightAction.equals("comment")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.message_box_edit);
        } else if (rightAction.equals("add_release")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.btn_add);
        } else if (rightAction.equals("release_announcement")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.btn_add);
        } else if (rightAction.equals("settings")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.btn_setting);
        }
        leftButton.setOnClickListener(new TitleBarBackClickListener(leftAction, activity));
        rightButton.setOnClickListener(new TitleActionClickListener(rightAction, activity));
    }

    /**
     * Does setupWindow and title setup in one call, but handles only empty and back on the left
     * and empty on the right. The left button gets TitleBarWithLayoutBackClickListener, and the
     * right button gets an EmptyClickListener.
     */
    public static void setupTitleBarWithLayout(Activity activity,int layoutResId, String title,
                                     String leftAction, String rightAction) {
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        activity.setContentView(layoutResId);
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.component_title_template);

        TextView titleTv = (TextView) activity.findViewById(R.id.id_tv_title);
        titleTv.setText(title);

        leftButton = (ImageButton) activity.findViewById(R.id.id_btn_title_back);
        rightButton = (ImageButton) activity.findViewById(R.id.id_btn_title_add);
        if (leftAction.equals("")) {
            leftButton.setVisibility(View.GONE);
        } else if (leftAction.equals("back")) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setBackgroundResource(R.drawable.component_btn_back);
        }
        // A non-empty right action leaves the button as the layout has it, and its clicks do
        // nothing.
        if (rightAction.equals("")) {
            rightButton.setVisibility(View.GONE);
        }//暂时只处理这两种情况
        leftButton.setOnClickListener(new TitleBarWithLayoutBackClickListener(leftAction, activity));
        rightButton.setOnClickListener(new EmptyClickListener());
    }
}
