/*
 * Small replacement of the slide-to-delete row of the app's pull-to-refresh set
 * (com.handmark.pulltorefresh.library.widget.listslidedelete), found in no library; written from
 * the app's callers: only the members they use.
 */
package com.handmark.pulltorefresh.library.widget.listslidedelete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.brarevik.yimi.doctor.R;

/**
 * A row: the content view, and to its right the delete area (R.layout.slide_view_merge:
 * delete_container / actionContainer), brought into sight by a drag to the left.
 */
public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }

    private final ViewGroup contentHolder;
    private final View actionHolder;
    private final Scroller scroller;
    private OnSlideListener onSlideListener;
    private float lastX;
    private float lastY;
    private boolean sliding;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        LayoutInflater.from(context).inflate(R.layout.slide_view_merge, this);
        contentHolder = (ViewGroup) findViewById(R.id.slide_view_content);
        actionHolder = findViewById(R.id.slide_view_holder);
    }

    public void setContentView(View view) {
        contentHolder.addView(view);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    /** Closes the row (the delete area slides out of sight). */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    /** Touches of the row, handed on by ListViewCompat: horizontal drags open or close it. */
    public void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) scroller.abortAnimation();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                if (!sliding && Math.abs(x - lastX) > Math.abs(y - lastY) * 2) {
                    sliding = true;
                    notifySlide(OnSlideListener.SLIDE_STATUS_START_SCROLL);
                }
                if (sliding) {
                    int target = (int) Math.max(0, Math.min(actionHolder.getWidth(), getScrollX() - dx));
                    scrollTo(target, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    boolean open = getScrollX() > actionHolder.getWidth() / 2;
                    smoothScrollTo(open ? actionHolder.getWidth() : 0);
                    notifySlide(open ? OnSlideListener.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS_OFF);
                }
                break;
        }
        lastX = x;
        lastY = y;
    }

    /** this gesture (from its DOWN) dragged the row */
    boolean isSliding() {
        return sliding;
    }

    private void notifySlide(int status) {
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        postOnAnimation(scrollStep);
    }

    /** one frame of the open/close animation */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };
}
