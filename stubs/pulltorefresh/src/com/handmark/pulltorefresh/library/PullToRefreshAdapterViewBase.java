/*
 * Small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry serves as a jar or AAR; written from the app's callers: only the members
 * they use.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/** The list flavours: adapter pass-through and the last-item-visible callback. */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    private OnLastItemVisibleListener onLastItemVisibleListener;
    private boolean lastItemVisible;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.onLastItemVisibleListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
    }
}
