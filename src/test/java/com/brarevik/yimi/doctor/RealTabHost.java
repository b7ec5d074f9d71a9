package com.brarevik.yimi.doctor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code: Robolectric's built-in TabHost shadow keeps the tab specs in a
 * list and never puts a tab's content into the window, so lists inside tabs are not laid out and
 * fragments placed inside a tab find no container
 * (@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs (indicator and content as the real TabHost builds them). */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
