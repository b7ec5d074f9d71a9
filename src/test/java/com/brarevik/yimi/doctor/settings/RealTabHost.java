package com.brarevik.yimi.doctor.settings;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tab specs in a list and never attaches the tab contents,
 * so fragments placed inside a tab (SetTelFragment in the phone tab) find no container. This
 * shadow, with no methods of its own, lets the real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs (indicator and content as the real TabHost builds them). */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
