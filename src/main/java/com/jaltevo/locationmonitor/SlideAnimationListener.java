package com.jaltevo.locationmonitor;

import android.view.animation.Animation;

/**
 * Copies targetMargin into the margin once the slide ends and clears the animation, so the view
 * stays where the slide left it.
 */
class SlideAnimationListener implements Animation.AnimationListener {

	final ToggleBarClickListener owner;
	
	SlideAnimationListener(ToggleBarClickListener argOwner) {
		owner = argOwner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.swipeLayoutParams.bottomMargin = owner.activity.targetMargin;
		owner.activity.swipeView.setLayoutParams(owner.activity.swipeLayoutParams);
		// Clearing the animation stops the translation from being applied again on top of the new
		// margin.
		owner.activity.swipeView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
