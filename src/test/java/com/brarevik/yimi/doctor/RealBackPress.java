package com.brarevik.yimi.doctor;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's activity shadow turns onBackPressed() into finish(); on a device it first pops the
 * fragment back stack, which screens with editor fragments rely on (their back buttons and saves
 * call onBackPressed() to close the editor). This shadow lets the platform's method run.
 */
@Implements(Activity.class)
public class RealBackPress extends ShadowActivity {
    @RealObject
    private Activity realActivity;

    @Implementation
    @Override
    protected void onBackPressed() {
        reflector(ActivityReflector.class, realActivity).onBackPressed();
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onBackPressed();
    }
}
