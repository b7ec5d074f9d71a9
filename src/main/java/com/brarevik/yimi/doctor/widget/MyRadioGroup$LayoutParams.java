/*
 * LinearLayout params for MyRadioGroup whose XML width and height are optional.
 */
package com.brarevik.yimi.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 未在XML中指定宽高时默认使用WRAP_CONTENT
 *
 */
public class MyRadioGroup$LayoutParams extends LinearLayout.LayoutParams {

    public MyRadioGroup$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public MyRadioGroup$LayoutParams(int w, int h) {
        super(w, h);
    }

    /**
     * Replaces the base reading, which throws when either layout attribute is missing; hasValue
     * tells an absent attribute apart from one that is set explicitly.
     */
    @Override
    protected void setBaseAttributes(TypedArray a,
                                     int widthAttr, int heightAttr) {
        if (a.hasValue(widthAttr)) {
            this.width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            this.width = WRAP_CONTENT;
        }
        if (a.hasValue(heightAttr)) {
            this.height = a.getLayoutDimension(heightAttr, "layout_height");
        } else {
            this.height = WRAP_CONTENT;
        }
    }
}
