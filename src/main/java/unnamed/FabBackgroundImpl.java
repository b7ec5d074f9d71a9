/*
 * Builds and manages a floating action button background: a tinted content drawable, a white oval
 * tinted by a focused or pressed color list, and an optional border layer, all wrapped in one
 * shadow drawable that viewDecor sets on the view. setBackground must run before the elevation
 * setters have any effect, because those do nothing while shadowDrawable is null. After each
 * shadow change, updatePadding copies the drawable's padding onto the view. State changes and
 * jump-to-state calls go to stateListAnimator, and hide and show play the design library's fab out
 * and in animations.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.R;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FabBackgroundImpl extends ShadowImpl {
    /**
     * Read once from the platform short animation time and applied to every state animation.
     */
    private int animDuration;
    /**
     * Tinted content drawable
     */
    private Drawable contentDrawable;
    /**
     * Background drawable (with shadow)
     */
    aq shadowDrawable;

    /**
     * Only read in this class: hide skips while it is true, and show restarts while it is true.
     */
    boolean animating;

    /**
     * Resting shadow size; hoverElevation is added to it to give the raised size handed to the
     * shadow drawable.
     */
    float elevation;
    float hoverElevation;

    private Drawable shapeDrawable;
    private StateListAnimator2 stateListAnimator;

    /**
     * Border layer; it is null when setBackground got an elevation of 0 or less, and
     * setBackgroundTintList checks for that.
     */
    private Drawable rippleDrawable;

    public FabBackgroundImpl(View view, ViewDecor viewDecor) {
        super(view, viewDecor);
        animDuration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        stateListAnimator = new StateListAnimator2();
        stateListAnimator.a(view);

        // Pressed and focused each get an EnabledStateAnimation, while the enabled state array
        // gets an OffsetHeightProvider; all three go through applyAnimationDefaults for the shared
        // interpolator and duration.
        stateListAnimator.a(pressedState, applyAnimationDefaults(new EnabledStateAnimation(this)));
        stateListAnimator.a(focusedState, applyAnimationDefaults(new EnabledStateAnimation(this)));
        stateListAnimator.a(enabledState, applyAnimationDefaults(new OffsetHeightProvider(this)));
    }

    /**
     * The parameters are used as named here: rippleColor tints the content and border, border is
     * the shape's color, and elevation is the border argument.
     */
    @Override
    void setBackground(Drawable contentDrawable, ColorStateList rippleColor, PorterDuff.Mode blendMode,
                       int border, int elevation) {
        // We wrap our content drawable and tint it
        this.contentDrawable = DrawableCompat.wrap(contentDrawable.mutate());
        // mutate before wrapping keeps this tint from spreading to other users of the same
        // drawable state.
        DrawableCompat.setTintList(this.contentDrawable, rippleColor);
        if (blendMode != null) {
            DrawableCompat.setTintMode(this.contentDrawable, blendMode);
        }

        // Now we create our shape drawable
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.OVAL);
        shapeDrawable.setColor(Color.WHITE);
        shapeDrawable.setCornerRadius(viewDecor.getRatio());
        this.shapeDrawable = DrawableCompat.wrap(shapeDrawable);
        // With MULTIPLY over a white shape, the shape shows the given color when focused or
        // pressed; the transparent default tint leaves it invisible otherwise.
        DrawableCompat.setTintList(this.shapeDrawable, createColorStateList(border));
        DrawableCompat.setTintMode(this.shapeDrawable, PorterDuff.Mode.MULTIPLY);



        // We now to setup the layer list. Order is important

        final Drawable[] layers;
        // LayerDrawable paints the array in order, so the border sits at the bottom, the content
        // goes over it, and the shape overlay is on top.
        if (elevation > 0) {
            rippleDrawable = createBorderDrawable(elevation, rippleColor);
            layers = new Drawable[] {rippleDrawable, this.contentDrawable, this.shapeDrawable};
        } else {
            rippleDrawable = null;
            layers = new Drawable[] {this.contentDrawable, this.shapeDrawable};
        }

        // Now we wrap the layers in the shadow drawable, using the current shadow sizes.
        shadowDrawable = new aq(fabView.getResources(),
                new LayerDrawable(layers), viewDecor.getRatio(), this.elevation,
                this.elevation + this.hoverElevation);
        shadowDrawable.a(false);
        // The shadow drawable, not the bare layer list, becomes the background, so its padding
        // sets the content inset.
        viewDecor.setBackground(shadowDrawable);
        updatePadding();
    }

    /**
     * Retints the content and, when present, the border with the same list; the shape keeps its
     * own list.
     */
    @Override
    void setBackgroundTintList(ColorStateList rippleColor) {
        DrawableCompat.setTintList(contentDrawable, rippleColor);
        if (rippleDrawable != null) {
            DrawableCompat.setTintList(rippleDrawable, rippleColor);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(contentDrawable, tintMode);
    }

    /**
     * Rebuilds only the shape's focused or pressed list from the given color.
     */
    @Override
    void setRippleColor(int rippleColor) {
        DrawableCompat.setTintList(this.shapeDrawable, createColorStateList(rippleColor));
    }

    /**
     * Does nothing when the value is unchanged or before setBackground has created shadowDrawable;
     * in that case the value is not stored either.
     */
    @Override
    void setElevation(float elevation) {
        if (this.elevation != elevation && shadowDrawable != null) {
            // Passes the resting size and the raised size; for example, elevation 6 with hover 2
            // passes 6 and 8.
            shadowDrawable.a(elevation, hoverElevation + elevation);
            this.elevation = elevation;
            updatePadding();
        }
    }

    @Override
    void setHoverElevation(float hoverElevation) {
        if (this.hoverElevation != hoverElevation && shadowDrawable != null) {
            this.hoverElevation = hoverElevation;
            // Only the raised size is passed here; with elevation 6, a hover of 3 passes 9.
            shadowDrawable.b(this.elevation + hoverElevation);
            updatePadding();
        }
    }

    @Override
    void onStateChanged(int[] state) {
        stateListAnimator.a(state);
    }

    @Override
    void jumpDrawablesToCurrentState() {
        stateListAnimator.b();
    }

    @Override
    void hide() {
        // Skips when an animation is already running or the view is not visible; the fixed 200 ms
        // duration here is separate from animDuration.
        if (!animating && fabView.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(fabView.getContext(),
                    R.anim.design_fab_out);
            anim.setInterpolator(Interpolators.interpolator);
            anim.setDuration(200);
            anim.setAnimationListener(new VisibilityAnimationListener(this));
            fabView.startAnimation(anim);
        }
    }

    @Override
    void show() {
        // Runs when the view is hidden or mid-animation: clearing first cancels a running hide,
        // and the view is made visible before the in animation starts.
        if (fabView.getVisibility() != View.VISIBLE || animating) {
            fabView.clearAnimation();
            fabView.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(fabView.getContext(),
                    R.anim.design_fab_in);
            anim.setDuration(200);
            anim.setInterpolator(Interpolators.interpolator);
            fabView.startAnimation(anim);
        }
    }

    /**
     * Needs shadowDrawable to be set; setBackground and both elevation setters call it after the
     * shadow changes.
     */
    private void updatePadding() {
        Rect rect = new Rect();
        shadowDrawable.getPadding(rect);
        viewDecor.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    private Animation applyAnimationDefaults(Animation anim) {
        anim.setInterpolator(Interpolators.interpolator);
        anim.setDuration(animDuration);
        return anim;
    }

    /**
     * ColorStateList uses the first entry whose states match, so the empty array, which matches
     * every state, must come last. For example, red gives red when focused or pressed and
     * transparent otherwise.
     */
    private static ColorStateList createColorStateList(int selectedColor) {
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        int i = 0;
        states[i] = focusedState;
        colors[i] = selectedColor;
        i++;
        states[i] = pressedState;
        colors[i] = selectedColor;
        i++;
        // Default enabled state
        states[i] = new int[0];
        colors[i] = Color.TRANSPARENT;
        return new ColorStateList(states, colors);
    }

}
