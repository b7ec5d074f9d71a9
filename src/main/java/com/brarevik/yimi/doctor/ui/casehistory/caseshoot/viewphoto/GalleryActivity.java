/*
 * Shows a full-screen pager of images from the launching intent, where "ImgUrl" gives the URL
 * list, "position" the start page, and "ViewType" "SingleImage" hides both bars. One PhotoView per
 * URL is built and filled by ImageLoader, so a page index equals its list index. The
 * PageChangeListener and ButtonClickListener receive this activity and can use the static position
 * accessors.
 */
package com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.brarevik.yimi.doctor.R;

import unnamed.ButtonClickListener;
import unnamed.ImageLoadCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import uk.co.senab.photoview.PhotoView;
import unnamed.ImageOptions;
import unnamed.PageChangeListener;
import unnamed.PhotoPagerAdapter;

public class GalleryActivity extends Activity{
	    
	    private List<String> imgUrls = new ArrayList<String>();  
	    private ViewPagerFixed mViewPager;  
	    private ArrayList<View> lstImgs = null;  
	  
	    private Intent intent;  
	    private PhotoPagerAdapter adapter;  
	    private int currentPosition;
	    private Button backBtn;
	    private Button countBtn;
	    private RelativeLayout top_bar;
	    private RelativeLayout bottom_bar;
	    
	    // 供外部辅助类访问的方法
	    public static int getCurrentPosition(GalleryActivity activity) {
	    	return activity.currentPosition;
	    }
	    
	    public static int setCurrentPosition(GalleryActivity activity, int currentPosition) {
	    	activity.currentPosition = currentPosition;
	    	return currentPosition;
	    }
	  
	    @Override  
	    public void onCreate(Bundle savedInstanceState) {  
	        super.onCreate(savedInstanceState);  
	  
	        requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	        setContentView(R.layout.activity_photo_pager_demo);  
	        
	        top_bar=(RelativeLayout) this.findViewById(R.id.top_bar);
	        bottom_bar=(RelativeLayout) this.findViewById(R.id.bottom_bar);
	        backBtn=(Button)this.findViewById(R.id.backBtn);
	        countBtn=(Button)this.findViewById(R.id.countBtn);
	        backBtn.setOnClickListener(new ButtonClickListener(this, null)); 
	        
	        //获取传递对象  
	        intent = getIntent();  
	        // Prefixing "" turns a missing extra into "null", so equals cannot throw and the bars
	        // stay visible.
	        if((""+intent.getStringExtra("ViewType")).equals("SingleImage")){
	        	top_bar.setVisibility(View.GONE);
	        	bottom_bar.setVisibility(View.GONE);
	        }
	        
	        imgUrls = (List<String>) (intent.getExtras().getSerializable("ImgUrl"));  
	        // A missing list becomes empty, so no pages are built and the counter keeps its layout
	        // text, shown in grey.
	        if (imgUrls == null) {  
	            imgUrls = new ArrayList<String>(); 
	            
	        }  
	        currentPosition=intent.getIntExtra("position",0);
	        // Runs before the pager exists; it only needs countBtn and imgUrls, both set above.
	        updatePageIndicator(currentPosition);
	        
	        mViewPager = (ViewPagerFixed) findViewById(R.id.view_pager);  
	        // pageChangeListener is a field initializer, so it is already built when onCreate
	        // runs.
	        mViewPager.setOnPageChangeListener(pageChangeListener);  
	        createPhotoViews(imgUrls); 
	        adapter = new PhotoPagerAdapter(this, lstImgs);
	        mViewPager.setAdapter(adapter);  
	        int pageColumn = getResources().getDimensionPixelOffset(R.dimen.photopicker_page_column_offset);  
	        mViewPager.setPageMargin(pageColumn);  
	        mViewPager.setCurrentItem(currentPosition);  
	    }  
	  
	    // 异步加载图片到图片查看器  
	    private void createPhotoViews(List<String> path) {  
	        // lstImgs is created only when null, and views are always appended to it.
	        if (lstImgs == null) {  
	            lstImgs = new ArrayList<View>();  
	        }  
	        for (int i = 0; i < path.size(); i++) {  
	            PhotoView simpleDraweeView = new PhotoView(this);  
	            simpleDraweeView.setBackgroundColor(Color.BLACK);
	            // Loading is asynchronous: the view joins the page list at once, and
	            // ImageLoadCallback, given this activity, receives that load's events.
	            ImageLoader.getInstance().displayImage(
	            		path.get(i), 
	            		simpleDraweeView,
	            		ImageOptions.avatarOptions, 
	                    new ImageLoadCallback(GalleryActivity.this));  
	  
	            simpleDraweeView  
	                    .setLayoutParams(new ViewGroup.LayoutParams(  
	                            ViewGroup.LayoutParams.MATCH_PARENT,  
	                            ViewGroup.LayoutParams.MATCH_PARENT));  
	  
	            lstImgs.add(simpleDraweeView);  
	        }  
	       
	    }  
	  
	    // 处理滑动  
	    private OnPageChangeListener pageChangeListener = new PageChangeListener(GalleryActivity.this);  
	    
	    public void updatePageIndicator(int position){
	    	if(imgUrls.size()>0){
	    		// The counter is one-based, so position 2 in a list of five shows "3/5" in white
	    		// and is not clickable.
	    		countBtn.setText((position+1)+"/"+imgUrls.size());
	    		countBtn.setPressed(false);
	    		countBtn.setClickable(false);
	    		countBtn.setTextColor(Color.WHITE);
	    	}else{
	    		countBtn.setPressed(false);
	    		countBtn.setClickable(false);
	    		countBtn.setTextColor(Color.parseColor("#E1E0DE"));
	    	}
	    	
	    }
	}
