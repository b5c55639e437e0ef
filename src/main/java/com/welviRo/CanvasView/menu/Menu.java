/*
 * Abstract base for menu screens: it keeps the touch map, the screen size and the last touch point
 * that subclasses read, and declares the back, load, dispose, paint and update hooks they
 * implement. Subclasses call initCS to reset the touch point and copy the screen size, and call
 * super.keyAction first in their own keyAction.
 */
package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.commonTool.CommonCtrl;
import com.ixvoRix.MainCanvas;

import java.util.TreeMap;

/**
 * Base for menu screens. Unlike GameIn.keyAction, this one calls CommonCtrl.cc.playTouchSound on every pass.
 */
public abstract class Menu
{
	public TreeMap<Integer, Point> mPoint; 															// 触屏事件
	public int w_fixed, h_fixed; 																	// 界面实际尺寸
	public int csX, csY; 																			// 触屏坐标

	public abstract void backPress();
																									// 刷新状态
	public void initCS()
	{
		this.csY = 0;
		this.csX = 0;
		this.w_fixed = MainCanvas.w_fixed;
		this.h_fixed = MainCanvas.h_fixed;
	}

	/**
	 * Releases what loadingData loaded; Menu1 frees the same image lists here.
	 */
	public abstract void disingData();

	public void keyAction()
	{
		// With no pointer 0, touchDown becomes false and csX/csY keep their last values.
		mPoint = MainCanvas.mPoint;
		if (mPoint.get(0) != null)
			CommonCtrl.cc.touchDown = true;
		else
			CommonCtrl.cc.touchDown = false;
		// Called only after touchDown has been updated for this pass.
		CommonCtrl.cc.playTouchSound();
		if (mPoint.get(0) != null)
		{
			Point point = mPoint.get(0);
			this.csX = point.x;
			this.csY = point.y;
		}
	}

	public abstract void loadingData();

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract void paintDebug(Canvas canvas, Paint paint);

	public abstract void paintStatus(Canvas canvas, Paint paint);

	public abstract void paintStatus_0(Canvas canvas, Paint paint);

	public abstract void paintStatus_1(Canvas canvas, Paint paint);

	public abstract void paintTest(Canvas canvas, Paint paint);

	public abstract void run();

	public abstract void runThread();

}
