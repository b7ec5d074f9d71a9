package unnamed;

/**
 * Receives gesture events from the detectors: onDrag with per-move pixel deltas, onFling with
 * negated velocities.
 */
public interface OnGestureListener {
    public void onFling(float startX, float startY, float velocityX,
                        float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

    public void onDrag(float dx, float dy);
}
