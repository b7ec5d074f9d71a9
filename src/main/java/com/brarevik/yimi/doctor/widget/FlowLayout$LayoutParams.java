/*
 * Per-child settings for FlowLayout: optional gaps after the child and a forced line break read
 * from XML, plus the top-left position that FlowLayout computes in onMeasure and reads back in
 * onLayout. A gap of -1 means unset, which the has*Space methods test so the layout falls back to
 * its own defaults.
 */
package com.brarevik.yimi.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.R;

public class FlowLayout$LayoutParams extends ViewGroup.LayoutParams {
    private static int NOT_SET = -1;

    int horizontalSpace = NOT_SET;
    int verticalSpace = NOT_SET;
    boolean newLine = false;
    int positionX;
    int positionY;

    public boolean hasHorizontalSpace() {
        return horizontalSpace != NOT_SET;
    }

    public boolean hasVerticalSpace() {
        return verticalSpace != NOT_SET;
    }

    public FlowLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayout$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Only width and height carry over here, so both gaps stay unset and newLine stays false.
     */
    public FlowLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public void setPosition(int x, int y) {
        this.positionX = x;
        this.positionY = y;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
        try {
            // An absent attribute yields -1, leaving the gap unset; values are read by position in
            // the styleable array.
            this.horizontalSpace = array.getDimensionPixelSize(1, NOT_SET);
            this.verticalSpace = array.getDimensionPixelSize(2, NOT_SET);
            this.newLine = array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }
}
