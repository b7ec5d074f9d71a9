/*
 * Keeps the container's animating flag true while its animation runs, then at the end clears the
 * flag and removes the shadow view from layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener extends AnimationListenerBase {

	final ExpandableContainer owner;

	VisibilityAnimationListener(ExpandableContainer owner) {
		this.owner = owner;
	}

	public void onAnimationStart(Animation animation) {
		owner.animating = true;
	}

	public void onAnimationEnd(Animation animation) {
		owner.animating = false;
		owner.shadowView.setVisibility(View.GONE);
	}
}
