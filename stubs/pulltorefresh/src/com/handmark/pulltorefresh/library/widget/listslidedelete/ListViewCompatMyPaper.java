/*
 * Small replacement of the slide-to-delete list of the app's pull-to-refresh set
 * (com.handmark.pulltorefresh.library.widget.listslidedelete), found in no library; written from
 * the app's callers: only the members they use.
 */
package com.handmark.pulltorefresh.library.widget.listslidedelete;

import android.content.Context;
import android.util.AttributeSet;

/** The papers list: the same slide-to-delete list as ListViewCompat. */
public class ListViewCompatMyPaper extends ListViewCompat {

    public ListViewCompatMyPaper(Context context) {
        super(context);
    }

    public ListViewCompatMyPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
