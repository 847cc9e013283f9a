package com.jaltevo.locationmonitor;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

/**
 * Slides the bottom panel between its open position (margin 0) and its collapsed position
 * (swipeBottomMargin).
 */
class ToggleBarClickListener implements View.OnClickListener {

	final MonitorActivity activity;
	
	ToggleBarClickListener(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void onClick(View v) {
		// -1 moves the view up by swipeHeight and 1 moves it down; the margin to apply when the
		// slide ends is kept in targetMargin.
		int direction = -1;
        if (activity.swipeLayoutParams.bottomMargin == activity.swipeBottomMargin) {
            direction = -1;
            activity.targetMargin = 0;
        }
        else if (activity.swipeLayoutParams.bottomMargin == 0) {
            direction = 1;
            activity.targetMargin = activity.swipeBottomMargin;
        }
        else {
        	String marginText = String.valueOf(activity.swipeLayoutParams.bottomMargin);
        	Toast.makeText(activity, marginText, Toast.LENGTH_SHORT).show();
        	return;
        }

        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, direction * activity.swipeHeight);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        activity.swipeView.startAnimation(animation);

        // Apply the final margin once the slide ends.
        animation.setAnimationListener(new SlideAnimationListener(this));
	}
}
