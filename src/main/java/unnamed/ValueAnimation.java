/*
 * Animation that moves the size of a FabBackgroundImpl's shadowDrawable linearly toward a value
 * that each subclass supplies through getTargetValue.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

abstract class ValueAnimation extends Animation {
private float mStartValue;
private float mDeltaValue;
	
	ValueAnimation(FabBackgroundImpl mybg) {
		this.bg = mybg;
	}

	@Override
	public void reset() {
		super.reset();
		// Start and delta are captured on each reset, so a restart begins from the current size:
		// from 4 toward 10, the delta of 6 gives 7 at interpolated time 0.5.
		mStartValue = bg.shadowDrawable.getShadowSize();
		mDeltaValue = getTargetValue() - mStartValue;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		bg.shadowDrawable.setShadowSize(mStartValue + (mDeltaValue * interpolatedTime));
	}

	protected abstract float getTargetValue();
	final FabBackgroundImpl bg;
	
}
