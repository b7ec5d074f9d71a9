/*
 * A ListView that asks for the next page when it is scrolled to its end. The caller sets pageSize
 * and an OnLoadListener, then reports each page's row count through setResultSize. setResultSize
 * sets the footer text and decides whether more pages can follow. loadIfAtEnd, called after
 * setResultSize and whenever scrolling stops, fires one load at a time. onLoadComplete must be
 * called before another load can start.
 */
package com.brarevik.yimi.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.OnLoadListener;

/**
 * 滚动到底部时自动加载下一页的ListView (written from its callers: MyMailBoxTabFactory,
 * OrderTabContentFactory, MyMailBoxHandler).
 * A page of resultSize &gt;= pageSize means more may follow: when the last row comes into sight the
 * footer shows "loading" and the OnLoadListener is called; onLoadComplete ends that. A shorter
 * page shows "no more" and stops loading.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Footer row holding a small spinner and a status text, added as a non-selectable footer view.
     */
    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private OnLoadListener onLoadListener;
    private int pageSize = 10;
    /**
     * True from the moment onLoad is called until onLoadComplete; it blocks a second load.
     */
    private boolean loading;
    /**
     * Starts true, so nothing loads until the first setResultSize reports a full page.
     */
    private boolean loadFull = true;

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        // Ten density-independent pixels: with a density of 2 this is 20 px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setPadding(pad, 0, 0, 0);
        footer.addView(footerText);
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        // The footer counts in getCount, so the last position is the footer row itself.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** the number of rows the last page brought */
    public void setResultSize(int resultSize) {
        // With pageSize 10: 10 rows gives false and shows "more", 4 gives true and shows "load
        // full", 0 gives true and shows "no data". A pageSize of 0 would make 0 rows count as not
        // full.
        loadFull = resultSize < pageSize;
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        if (resultSize == 0) {
            footerText.setText(R.string.auto_list_no_data);
        } else if (loadFull) {
            footerText.setText(R.string.auto_list_load_full);
        } else {
            footerText.setText(R.string.auto_list_more);
        }
        // Posted so the check runs after the list lays out the new rows; a short page that leaves
        // the footer in view loads the next page at once.
        post(new Runnable() {
            @Override
            public void run() {
                loadIfAtEnd();
            }
        });
    }

    /**
     * It does not change the footer text, which the next setResultSize sets.
     */
    public void onLoadComplete() {
        loading = false;
        footerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads are checked only when scrolling stops, not during a fling.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadIfAtEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadIfAtEnd() {
        // Runs only with no load in progress, more pages possible, a listener set and an adapter
        // with rows, and only when the last visible position reaches the footer.
        if (loading || loadFull || onLoadListener == null || getCount() == 0
                || getLastVisiblePosition() < getCount() - 1) {
            return;
        }
        loading = true;
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.auto_list_loading);
        onLoadListener.onLoad();
    }
}
