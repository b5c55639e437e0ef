package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base of an animated interface sprite (the camp's people), drawn like PeoUtil but from the data
 * of UICtrl.uic.
 */
public abstract class UIUtil extends PeoUtil {

	protected UIUtil() {
	}

	/**
	 * loop true, the only value the game passes, loops the action.
	 */
	public void setActionStatus(int action, boolean loop) {
		setActionStatus(action, loop ? 1 : 0);
	}

	@Override
	public void paintX(Canvas canvas, Paint paint) {
		paintX(canvas, paint, UICtrl.uic.spxAction, UICtrl.uic.images, UICtrl.uic.imageIndex);
	}
}
