/*
 * Wraps ViewPager touch handling so that an IllegalArgumentException thrown from either touch
 * callback is printed and swallowed instead of reaching the caller.
 */
package com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 
 *  
 *  
 * 捕获ViewPager触摸事件中抛出的IllegalArgumentException 
 * */  
public class ViewPagerFixed extends ViewPager {  
  
    public ViewPagerFixed(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public ViewPagerFixed(Context context) {  
        super(context);  
    }  
  
    @Override  
    public boolean onTouchEvent(MotionEvent ev) {  
        try {  
            return super.onTouchEvent(ev);  
        } catch (IllegalArgumentException e) {  
            e.printStackTrace();  
        }  
        // After a caught exception, false reports the event as not consumed; in
        // onInterceptTouchEvent, false likewise means not intercepted.
        return false;  
    }  
  
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
        try {  
            return super.onInterceptTouchEvent(ev);  
        } catch (IllegalArgumentException e) {  
            e.printStackTrace();  
        }  
        return false;  
  
    }  
}
