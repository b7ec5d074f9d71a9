/*
 * Shows a four-page image guide in a ViewPager with a row of dot indicators, one dot per page.
 * onCreate sizes the image loader from the screen and inflates the pages. It then builds the dots
 * with the first one highlighted, attaches a pager adapter, a page-change listener and a touch
 * listener, and starts a GuideDelayThread. Those helpers reach the pager, pages, dots,
 * current-page counter, auto-scroll flag and handler through the static getters. currentPage is an
 * AtomicInteger, so it can be read and changed from the background thread as well as the UI
 * thread.
 */
package com.brarevik.yimi.doctor.ui.guide;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.GuideImageClickListener;
import unnamed.GuideTouchListener;
import unnamed.GuideDelayThread;
import unnamed.GuideHandler;
import unnamed.GuidePagerAdapter;
import unnamed.GuidePageChangeListener;
import unnamed.CallerInfo;
import unnamed.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GuideActivity extends Activity 
{     
    private ViewPager viewPager;  
    private ArrayList<View> pageViews;  
    private ImageView dotImage;  
    private ImageView[] dotImages;  
    private ViewGroup rootLayout;  
    private ViewGroup dotContainer;  
    private String TAG = CallerInfo.getCurrentClassName();

	/**
	 * Starts at 0, matching the dot that onCreate highlights first.
	 */
	private AtomicInteger currentPage = new AtomicInteger(0);
    /**
     * A plain boolean that setAutoScrolling lets outside listeners change.
     */
    private boolean autoScrolling = true;
    private final Handler handler = new GuideHandler(this);
    
    // 供外部监听器和线程类访问
    public static ViewPager getViewPager(GuideActivity activity) {
        return activity.viewPager;
    }

    public static ArrayList<View> getPageViews(GuideActivity activity) {
        return activity.pageViews;
    }

    public static ImageView[] getDotImages(GuideActivity activity) {
        return activity.dotImages;
    }

    public static AtomicInteger getCurrentPage(GuideActivity activity) {
        return activity.currentPage;
    }

    public static boolean isAutoScrolling(GuideActivity activity) {
        return activity.autoScrolling;
    }

    public static void setAutoScrolling(GuideActivity activity, boolean autoScrolling) {
        activity.autoScrolling = autoScrolling;
    }

    public static Handler getHandler(GuideActivity activity) {
        return activity.handler;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })  
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {  
        super.onCreate(savedInstanceState);
        
        // Must run before the displayImage calls below, because it hands the screen size to
        // ImageOptions.initImageLoader.
        this.saveScreenSize();
        
        // requestWindowFeature has to come before setContentView, which only runs further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        LayoutInflater inflater = getLayoutInflater();

        View page1 = inflater.inflate(R.layout.activity_guide_page1, null);
        ImageView pageImg1 = (ImageView) page1.findViewById(R.id.image_view);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.guide_page1, pageImg1, null, null);

        View page2 = inflater.inflate(R.layout.activity_guide_page2, null);
        ImageView pageImg2 = (ImageView) page2.findViewById(R.id.image_view);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.guide_page2, pageImg2, null, null);
        
        View page3 = inflater.inflate(R.layout.activity_guide_page3, null);
        ImageView pageImg3 = (ImageView) page3.findViewById(R.id.image_view);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.guide_page3, pageImg3, null, null);
        
        View page4 = inflater.inflate(R.layout.activity_guide_page4, null);
        ImageView pageImg4 = (ImageView) page4.findViewById(R.id.image_view);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.guide_page4, pageImg4, null, null);
        
        // Only the last page's image reacts to clicks.
        pageImg4.setOnClickListener(new GuideImageClickListener(this));
        
        pageViews = new ArrayList();  
        pageViews.add(page1);  
        pageViews.add(page2);  
        pageViews.add(page3);
        pageViews.add(page4);
        
        // One slot per page, so the array length equals pageViews.size(), which is 4 here.
        dotImages = new ImageView[pageViews.size()];  
          
        rootLayout = (ViewGroup) inflater.inflate(R.layout.activity_guide, null);
        
        dotContainer = (ViewGroup) rootLayout.findViewById(R.id.bullet_container);  
        viewPager = (ViewPager) rootLayout.findViewById(R.id.page_viewer);  
          
        for (int i = 0; i < pageViews.size(); i++) 
        {  
            dotImage = new ImageView(this);  
            // The size is 20 by 20 raw pixels, because LayoutParams take pixel values.
            dotImage.setLayoutParams(new ViewGroup.LayoutParams(20, 20));  
            dotImage.setPadding(3, 0, 3, 0);  
            dotImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  
              
            dotImages[i] = dotImage;  
            // Page 0 is shown first, so its dot starts highlighted and the others start plain.
            if (i == 0) 
            {  
                dotImages[i].setImageResource(R.drawable.guide_round_highlight_bullet);  
            } else 
            {  
                dotImages[i].setImageResource(R.drawable.guide_round_bullet);  
            }  
              
            dotContainer.addView(dotImages[i]);  
        }  
          
        setContentView(rootLayout);  
          
        viewPager.setAdapter(new GuidePagerAdapter(this));  
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));  
        viewPager.setOnTouchListener(new GuideTouchListener(this));

        // Started only after the adapter and listeners are attached.
        new Thread(new GuideDelayThread(this)).start();
    }

    public void saveScreenSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        // These values are overwritten below by getSize, so only the Point result reaches
        // ImageOptions.
        int deviceWidth = display.getWidth();  
        int deviceHeight = display.getHeight();
        
		Point point = new Point();
		display.getSize(point);
		
		deviceWidth = point.x;
		deviceHeight = point.y;
        
        ImageOptions.initImageLoader(getApplicationContext(), deviceWidth, deviceHeight);
    }
}
