/*
 * Small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry serves as a jar or AAR; written from the app's callers: only the members
 * they use.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

/** The header (start) or footer (end) strip: a spinner and the label of the pull state. */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    final ProgressBar progress;
    final TextView label;
    CharSequence pullLabel;
    CharSequence releaseLabel;
    CharSequence refreshingLabel;

    /**
     * This stub builds the strip in code from a start flag, with only a spinner and a label. The
     * library's LoadingLayout is abstract, and its constructor takes a mode, a scroll orientation
     * and styled attributes. It inflates a layout that also holds a pull image.
     */
    LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        addView(progress);
        label = new TextView(context);
        label.setPadding(pad, 0, 0, 0);
        addView(label);
        pullLabel = context.getString(start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label);
        releaseLabel = context.getString(start ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label);
        refreshingLabel = context.getString(start ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_refresh_from_bottom_refreshing_label);
        setVisibility(View.GONE);
    }

    void showPull(boolean overThreshold) {
        setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        label.setText(overThreshold ? releaseLabel : pullLabel);
    }

    void showRefreshing() {
        setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        label.setText(refreshingLabel);
    }

    void hide() {
        setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    CharSequence getLabel() {
        return label.getText();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
