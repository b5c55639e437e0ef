package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base of an animated sprite drawn from PeoCtrl.sc. spxAction[actionDatIndex][actionStatus] holds
 * the frames of the current action; a frame is a list of records of three ints {imageNo, dx, dy}:
 * images[imageNo] is drawn so that its pivot imageIndex[imageNo] = {px, py} lands on
 * (absX+dx, absY+dy).
 */
public abstract class PeoUtil {

	protected int absX, absY;
	protected int actionDatIndex;
	protected int actionStatus;
	protected int actionFrameIndex;
	/** Milliseconds of play a frame stays up; each frame of the loop counts MainDisplay's DELAY. */
	protected int actionDelay;
	protected int actionDirNum;
	protected int actionWait;
	protected boolean visible;
	/** True for the one logic tick after the action passed its last frame and wrapped to 0. */
	protected boolean actionFrameo;
	private int actionTime;

	protected PeoUtil() {
	}

	/**
	 * Starts action from frame 0. Mode 1, the only one the game passes, loops the action.
	 */
	public void setActionStatus(int action, int mode) {
		actionStatus = action;
		actionFrameIndex = 0;
		actionFrameo = false;
		actionTime = 0;
	}

	public void paintX(Canvas canvas, Paint paint) {
		paintX(canvas, paint, PeoCtrl.sc.spxAction, PeoCtrl.sc.images, PeoCtrl.sc.imageIndex);
	}

	/**
	 * Draws the current frame, then moves one frame on once actionDelay has passed: with the
	 * game's delays, one frame a call, so logic tied to a frame runs once. An action with no data
	 * counts as one frame, so it still ends.
	 */
	protected void paintX(Canvas canvas, Paint paint, int[][][][] spx, Bitmap[] images, int[][] imageIndex) {
		actionFrameo = false;
		int[][] frames = null;
		if (spx != null && actionDatIndex < spx.length && spx[actionDatIndex] != null
				&& actionStatus < spx[actionDatIndex].length) {
			frames = spx[actionDatIndex][actionStatus];
		}
		int count = frames == null || frames.length == 0 ? 1 : frames.length;
		if (actionFrameIndex >= count) {
			actionFrameIndex = 0;
		}
		if (visible && frames != null && frames.length > 0 && images != null) {
			int[] frame = frames[actionFrameIndex];
			for (int i = 0; i + 2 < frame.length; i += 3) {
				int k = frame[i];
				if (k >= 0 && k < images.length) {
					int[] pivot = imageIndex != null && k < imageIndex.length ? imageIndex[k] : new int[2];
					WELVIRO.EP.paintImage(canvas, paint, images[k], absX + frame[i + 1] - pivot[0],
							absY + frame[i + 2] - pivot[1], WELVIRO.ANCHOR_LU);
				}
			}
		}
		actionTime += MainDisplay.INSTANCE.DELAY;
		if (actionTime >= actionDelay) {
			actionTime = 0;
			actionFrameIndex++;
			if (actionFrameIndex >= count) {
				actionFrameIndex = 0;
				actionFrameo = true;
			}
		}
	}

	public abstract void runX();

	public abstract void runX(Object o);

	public abstract void runThreadX();

	public abstract void keyActionX();
}
