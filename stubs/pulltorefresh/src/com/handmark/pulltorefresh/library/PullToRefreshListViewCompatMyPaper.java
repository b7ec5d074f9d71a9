/*
 * Small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry serves as a jar or AAR; written from the app's callers: only the members
 * they use.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompatMyPaper;

public class PullToRefreshListViewCompatMyPaper extends PullToRefreshAdapterViewBase<ListViewCompatMyPaper> {

    public PullToRefreshListViewCompatMyPaper(Context context) {
        super(context, null);
    }

    public PullToRefreshListViewCompatMyPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListViewCompatMyPaper createRefreshableView(Context context, AttributeSet attrs) {
        ListViewCompatMyPaper list = new ListViewCompatMyPaper(context, attrs);
        list.setId(android.R.id.list);
        // like the library, the list carries a header row (its loading frame): item positions start at 1
        list.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return list;
    }
}
