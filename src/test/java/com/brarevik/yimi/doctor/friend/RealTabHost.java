package com.brarevik.yimi.doctor.friend;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code: Robolectric's built-in TabHost shadow creates each tab's content
 * as soon as the tab is declared and never puts it into the window, so the mailbox's list could
 * not be laid out or scrolled (@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
