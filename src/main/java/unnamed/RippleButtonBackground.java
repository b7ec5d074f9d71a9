/*
 * Provides the API 21 background for a ScaleVisibilityController. The content drawable is tinted
 * through DrawableCompat, optionally layered above a border drawable, and wrapped in a
 * RippleDrawable that is handed to the shadow view delegate. Elevation uses the platform's
 * translationZ, animated by a StateListAnimator with the fast_out_slow_in interpolator.
 * setBackground must run before the tint and ripple setters, since they use the drawables it
 * creates.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

@TargetApi(21)
public class RippleButtonBackground extends ScaleVisibilityController {

    /** This is the drawable which is used for drawing the actual background color */
    private Drawable contentDrawable;

    /** The ripple drawable which acts as the background */
    private RippleDrawable rippleDrawable;

    /** Border drawable, layered beneath the contentDrawable when a border width is set */
    private Drawable innerShadowDrawable;

    /**
     * Stays null in edit mode; applyAnimationDefaults then passes null to setInterpolator, which
     * ValueAnimator treats as linear.
     */
    private Interpolator interpolator;

    public RippleButtonBackground(View view, ar shadowViewDelegate) {
        super(view, shadowViewDelegate);

        if (!view.isInEditMode()) {
            // Only load the interpolator if we're not in edit mode
            interpolator = AnimationUtils
                    .loadInterpolator(this.view.getContext(), android.R.interpolator.fast_out_slow_in);
        }
    }

    @Override
    void setBackground(Drawable originalContentDrawable, ColorStateList backgroundTint,
                       PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth) {
        // Now we'll wrap background drawable in a compat tinting drawable
        contentDrawable = DrawableCompat.wrap(originalContentDrawable.mutate());
        // The tint acts on the mutated, wrapped copy, so other users of the original drawable keep
        // their look.
        DrawableCompat.setTintList(contentDrawable, backgroundTint);

        // A null mode leaves the wrapped drawable's default tint mode in place.
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(contentDrawable, backgroundTintMode);
        }

        final Drawable rippleContent;
        // Any width above 0 adds the border layer beneath the content. A width of 0 or less drops
        // it and clears any border from an earlier call, so setBackgroundTintList stops tinting a
        // stale border.
        if (borderWidth > 0) {
            // The border gets the same tint list as the content.
            innerShadowDrawable = createBorderDrawable(borderWidth, backgroundTint);
            rippleContent = new LayerDrawable(new Drawable[] {
                    innerShadowDrawable,
                    contentDrawable
            });
        } else {
            innerShadowDrawable = null;
            rippleContent = contentDrawable;
        }

        // The ripple color becomes a single-state list, and the null mask leaves the ripple
        // bounded by rippleContent's layers.
        rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), rippleContent, null);
        shadowViewDelegate.setBackground(rippleDrawable);
        shadowViewDelegate.setPadding(0, 0, 0, 0);
    }

    @Override
    void setBackgroundTintList(ColorStateList tint) {
        DrawableCompat.setTintList(contentDrawable, tint);
        // The border is null when borderWidth was 0 or less, so it is tinted only if present.
        if (innerShadowDrawable != null) {
            DrawableCompat.setTintList(innerShadowDrawable, tint);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        // Only the content drawable gets the new mode; the border keeps its own.
        DrawableCompat.setTintMode(contentDrawable, tintMode);
    }

    @Override
    void setRippleColor(int rippleColor) {
        // Requires an earlier setBackground call, since rippleDrawable is created there.
        rippleDrawable.setColor(ColorStateList.valueOf(rippleColor));
    }

    @Override
    public void setElevation(float zValue) {
        ViewCompat.setElevation(view, zValue);
    }

    @Override
    void setHoverElevation(float zValue) {
        // A new animator is built on each call and replaces the view's previous one.
        StateListAnimator stateListAnimator = new StateListAnimator();

        // Animate to 'zValue' when pressed or focused
        stateListAnimator.addState(pressedState,
                applyAnimationDefaults(ObjectAnimator.ofFloat(view, "translationZ", zValue)));
        // Pressed and focused are added before enabled because a StateListAnimator uses the first
        // matching state; otherwise a pressed, enabled view would animate to 0.
        stateListAnimator.addState(focusedState,
                applyAnimationDefaults(ObjectAnimator.ofFloat(view, "translationZ", zValue)));
        // Otherwise, animate to 0dp
        stateListAnimator.addState(enabledState,
                applyAnimationDefaults(ObjectAnimator.ofFloat(view, "translationZ", 0f)));

        view.setStateListAnimator(stateListAnimator);
    }

    @Override
    void onStateChanged(int[] fromState) {
        // no-op
    }

    @Override
    void jumpDrawablesToCurrentState() {
        // no-op
    }

    /**
     * Returns the same animator so the call can be nested inline in addState.
     */
    private Animator applyAnimationDefaults(Animator animator) {
        animator.setInterpolator(interpolator);
        return animator;
    }

    @Override
    ShadowDrawable createShadowDrawable() {
        // Each call returns a new LollipopShadowDrawable.
        return new LollipopShadowDrawable();
    }
}
