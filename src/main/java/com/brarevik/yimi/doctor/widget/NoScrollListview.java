/*
 * ListView that measures its height without the parent's limit, so it takes the height of all its
 * rows instead of scrolling within a smaller box.
 */
package com.brarevik.yimi.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 按全部内容高度测量的ListView
 *
 */

public class NoScrollListview extends ListView{


    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以AT_MOST和极大的高度测量，使列表展开显示全部条目
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits without changing the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2 ,View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
