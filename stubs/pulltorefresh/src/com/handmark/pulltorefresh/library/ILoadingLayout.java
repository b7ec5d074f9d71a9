/*
 * Small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry serves as a jar or AAR; written from the app's callers: only the members
 * they use.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
