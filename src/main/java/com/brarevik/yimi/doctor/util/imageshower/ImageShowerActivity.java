/*
 * Shows one image full screen without a title bar. It loads the "ImgUrl" extra with Universal
 * Image Loader and shows a LoadingDialog that ImageLoadListener can reach through
 * getLoadingDialog. ImageShowerDismissTask is posted to run after 20 seconds and is removed in
 * onDestroy. Any touch closes the screen.
 */
package com.brarevik.yimi.doctor.util.imageshower;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ImageLoadListener;
import unnamed.ImageOptions;
import unnamed.ImageShowerDismissTask;
import unnamed.LoadingDialog;

/*
* 展示大图的类。
 */

public class ImageShowerActivity extends Activity {
    private String imageUrl;
    private ImageView imageView;
    private LoadingDialog loadingDialog;
    private Handler handler;

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_shower);
        // Throws if the intent carries no extras; a missing key gives a null URL.
        imageUrl = getIntent().getExtras().getString("ImgUrl");
        imageView = (ImageView) findViewById(R.id.image_shower_IV);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        ImageLoader.getInstance().displayImage(imageUrl,imageView,ImageOptions.thumbnailOptions,new ImageLoadListener(this));
        handler = new Handler();
        // 20 × 1000 = 20 000 ms.
        handler.postDelayed(new ImageShowerDismissTask(this), 20 * 1000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the dismiss task cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, including the first down, finishes the activity and is consumed.
        finish();
        return true;
    }
}
