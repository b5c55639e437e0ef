/*
 * Screens share static touch state in mPoint and a logical size w_fixed by h_fixed, and pass key
 * queries and show() to MainDisplay.INSTANCE. On each repaint the logical area is cleared to
 * black, the subclass paints, MainDisplay adds its debug layer, and a white border follows when
 * WELVIRO.isDebug is set. Last, WELVIRO.cv is asked to push the buffer. One Paint serves every
 * frame and is set up again at the start of each repaint.
 */
package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base for screens: subclasses draw in paint(), and repaint() renders that into BitGame.screenBuffer.
 */
public abstract class MainCanvas implements MainConstance {
	
	public static  int screenType  ;
	/**
	 * Touch points keyed by Integer id. A TreeMap keeps iteration in ascending key order.
	 */
	public static  TreeMap mPoint = new TreeMap() ;
	/** 逻辑宽高度 */
	public static  int w_fixed = 0;
	public static  int h_fixed = 0;
	/** 系统宽高度  */
	public static  int system_w = 0;
	public static  int system_h = 0;

	private Canvas canvas = null;
	private Paint paint = null;
	private  Typeface mFace = null;

	public void show() {
		MainDisplay.INSTANCE.show(this);
	}
	
	public boolean isKeyPressed(int keyCode) {
		return MainDisplay.INSTANCE.isKeyPressed(keyCode);
	}

	public boolean isKeyPressedDouble(int keyCode) {
		return MainDisplay.INSTANCE.isKeyPressedDouble(keyCode);
	}

	public boolean isKeyHeld(int keyCode) {
		return MainDisplay.INSTANCE.isKeyHeld(keyCode);
	}

	public void keyPressIng(int keyCode) {
		MainDisplay.INSTANCE.keyPressIng(keyCode);
	}

	/**
	 * Returns the lowest key whose point falls in the rectangle. Each point is tested as a 1x1
	 * rectangle, so x = 10, w = 5 accepts point x from 10 to 14. Gives -1 when nothing matches or
	 * mPoint is empty.
	 */
	protected int isPointerPressed(int x, int y, int w, int h){
		Iterator it = mPoint.entrySet().iterator(); 
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Point pxy = (Point) entry.getValue() ;
			if(WELVIRO.EM.inclusionRectWithRect(x, y, w, h,  pxy.x, pxy.y, 1, 1)){
				return (Integer) entry.getKey() ;
			}
		}
		return -1 ;
	}
	
	public abstract void runThread();

	public abstract void run();

	public void repaint() {
		// Nothing is drawn until screenBuffer exists. The Canvas is bound once, so replacing screenBuffer
		// later does not rebind it.
		if(BitGame.screenBuffer!=null){
			if (canvas == null) {
				canvas = new Canvas(BitGame.screenBuffer);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
			}
			if (paint == null) {
				paint = new Paint();
			}
			// The font is loaded at most once and needs WELVIRO.resources set.
			if(WELVIRO.isLoadDefFont&&mFace==null){
				mFace = Typeface.createFromAsset(WELVIRO.resources.getAssets(),"font/fontbf.ttf");
			}
			// The save/restore pair keeps any clip or transform set by paint() from carrying into
			// the next frame.
			canvas.save();
			if(mFace!=null){
				paint.setTypeface(mFace);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setTextSize(WELVIRO.fontSize);
			paint.setAntiAlias(true);
			// cls leaves the paint in FILL style and black, so paint() gets that state along with
			// the typeface, text size and anti-aliasing set above.
			WELVIRO.cls(canvas, paint, new Rect(0, 0, w_fixed, h_fixed));
			paint(canvas, paint);
			MainDisplay.INSTANCE.showDebug(canvas, paint);
			if(WELVIRO.isDebug){ // 画出边界线
				paint.setColor(Color.rgb(0xFF, 0xFF, 0xFF));
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(new Rect(0, 0, w_fixed-1, h_fixed-1), paint);
			}
			canvas.restore();
			// cv must be non-null whenever screenBuffer is set.
			WELVIRO.cv.bufferDraw();
		}
	}

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract void keyAction();

}
