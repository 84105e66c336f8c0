/*
 * Turns a horizontal swipe on a view into level navigation. The down event records where the touch
 * started. The up event compares that point with where it ended, and a sideways travel of more
 * than MIN_DISTANCE pixels moves the hosting MatatronLevels activity to its next or previous
 * level.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class ActivitySwipeDetector implements View.OnTouchListener {

	/**
	 * The threshold is compared against the absolute difference of raw MotionEvent coordinates, so
	 * it is in pixels.
	 */
	static final int MIN_DISTANCE = 100;
    private float downX, downY, upX, upY;

	private Activity activity;

    public ActivitySwipeDetector(Activity activity){
        this.activity = activity;
    }

    /**
     * The activity given to the constructor must be a MatatronLevels, or this cast throws
     * ClassCastException.
     */
    public void onRightToLeftSwipe(){
    	((MatatronLevels) activity).nextLevel();

    }

    public void onLeftToRightSwipe(){
    	((MatatronLevels) activity).prevLevel();

    }

    public void onTopToBottomSwipe(){

    }

    public void onBottomToTopSwipe(){

    }

    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Returning true consumes the down event, so the view keeps delivering the rest of
                // the gesture, including ACTION_UP.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Start minus end, so a finger moving right gives a negative value. For example,
                // down at x 300 and up at x 150 gives deltaX 150, which is over 100 and positive,
                // so nextLevel runs.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // swipe horizontal?
                if(Math.abs(deltaX) > MIN_DISTANCE){
                    // left or right
                    if(deltaX < 0) {
                        this.onLeftToRightSwipe();
                        return true;
                    }
                    if(deltaX > 0) {
                        this.onRightToLeftSwipe();
                        return true;
                    }
                } else {
                    return false; // no; not far enough
                }

                // swipe vertical?
                if(Math.abs(deltaY) > MIN_DISTANCE){
                    // top or down
                    if(deltaY < 0) { this.onTopToBottomSwipe(); return true; }
                    if(deltaY > 0) { this.onBottomToTopSwipe(); return true; }
                } else {
                    return false; // no; not far enough
                }

                return true;
            }
        }
        // Move, cancel and other actions are reported as not consumed.
        return false;
    }

}
