/*
 * Marks the owning MoreTagMainDataFragment as touched on any touch, and returns false so the view
 * still handles the event normally.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.MotionEvent;
import android.view.View;

class TouchFlagListener implements View.OnTouchListener {
	
	final MoreTagMainDataFragment owner;
	TouchFlagListener(MoreTagMainDataFragment loader) {
		owner = loader;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.touched = true;
		return false;
	}
	
}
