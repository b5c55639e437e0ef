/*
 * Abstract base for in-game overlays: it holds the touch map, the screen size and the last touch
 * point that subclasses read, and declares the back, paint and update hooks they implement.
 * Subclasses call initCS before drawing and call super.keyAction at the start of their own
 * keyAction.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.commonTool.CommonCtrl;
import com.ixvoRix.MainCanvas;

import java.util.TreeMap;

public abstract class GameIn
{
	public TreeMap<Integer, Point> mPoint; 															// 触屏事件
	public int w_fixed, h_fixed;
	public int csX, csY;

	public abstract void backPress();																// 物理返回键

	public void initCS()
	{
		this.csY = 0;
		this.csX = 0;
		this.w_fixed = MainCanvas.w_fixed;
		this.h_fixed = MainCanvas.h_fixed;
	}

	public void keyAction()
	{
		// Pointer 0 sets both touchDown and csX/csY; with no pointer, csX/csY keep their last
		// values.
		mPoint = MainCanvas.mPoint;
		if (mPoint.get(0) != null)
			CommonCtrl.cc.touchDown = true;
		else
			CommonCtrl.cc.touchDown = false;
		if (mPoint.get(0) != null)
		{
			Point point = mPoint.get(0);
			this.csX = point.x;
			this.csY = point.y;
		}
	}

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract void paintDebug(Canvas canvas, Paint paint);

	public abstract void paintStatus(Canvas canvas, Paint paint);

	public abstract void paintStatus_0(Canvas canvas, Paint paint);

	public abstract void paintStatus_1(Canvas canvas, Paint paint);

	public abstract void paintTest(Canvas canvas, Paint paint);

	public abstract void run();

	public abstract void runThread();

}
