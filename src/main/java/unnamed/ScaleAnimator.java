package unnamed;

import android.widget.ImageView;

/**
 * Animates the owner's matrix toward a target scale around a fixed focus point, one multiplicative
 * step per animation frame.
 */
class ScaleAnimator implements Runnable {

    final ZoomableImage owner;
    private final float scaleStep;
    private final float baseScale;
    private final float focusX, focusY;

    public ScaleAnimator(ZoomableImage owner, float baseScale, float currentScale,
                         float focusX, float focusY) {
        this.owner = owner;
        // The target is the currentScale argument. The baseScale argument is used only below, to
        // choose the direction.
        this.baseScale = currentScale;
        this.focusX = focusX;
        this.focusY = focusY;

        // Grows 7% per frame when the target is larger than the baseScale argument, else shrinks
        // 7% per frame.
        if (baseScale < currentScale) {
            scaleStep = 1.07f;
        } else {
            scaleStep = 0.93f;
        }
    }

    @Override
    public void run() {
        final ImageView imageView = owner.getImageView();
        // Without a view nothing is posted again, so the animation simply ends.
        if (null != imageView) {

            owner.matrix.postScale(scaleStep, scaleStep, focusX, focusY);
            owner.updateMatrix();

            float currentScale = owner.getScale();

            //we need to check if its bumping higher than base scale or dropping lower than it
            //so post to animate again
            if ((scaleStep > 1f && currentScale < baseScale) ||
                    (scaleStep < 1f && baseScale < currentScale)) {
                AnimationCompat.postOnAnimation(imageView, this);
            } else {
                // We're there, scale to exact scale and stop
                float deltaScale = baseScale / currentScale;
                // Corrects the overshoot. For example, target 2.0 reached as 2.14 gives a delta of
                // about 0.935, landing exactly on 2.0.
                owner.matrix.postScale(deltaScale, deltaScale, focusX, focusY);
                owner.updateMatrix();
            }
        }
    }
}
