/*
 * Small replacement of the slide-to-delete list of the app's pull-to-refresh set
 * (com.handmark.pulltorefresh.library.widget.listslidedelete), found in no library; written from
 * the app's callers: only the members they use.
 */
package com.handmark.pulltorefresh.library.widget.listslidedelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** A ListView that hands the touches of the row under the finger to that row's SlideView. */
public class ListViewCompat extends ListView {

    private SlideView focusedItemView;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            focusedItemView = row instanceof SlideView ? (SlideView) row : null;
        }
        if (focusedItemView != null) {
            focusedItemView.onRequireTouchEvent(event);
            if (focusedItemView.isSliding()) {
                // the row takes the drag: the list neither scrolls nor clicks
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
