/*
 * An Android SurfaceView that takes key and touch input and copies the finished frame bitmap onto
 * its surface. Key presses go straight to MainDisplay.INSTANCE. Touch pointers are kept in the
 * static mPointIng map, keyed by pointer id and holding surface pixel positions, which the loop
 * thread copies on each tick. bufferDraw draws BitGame.screenBuffer either at offsets computed in
 * surfaceChanged or stretched to the surface, depending on MainCanvas.screenType. surfaceChanged
 * also records the surface size that MainDisplay uses to scale touch points.
 */
package com.ixvoRix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 符合ANDROID系统的SurfaceView，负责绘制与输入监听
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Sorted by pointer id and static, so every MainView and MainDisplay share one map.
	 */
	public static TreeMap mPointIng;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;
    private Paint mPaint;
    /**
     * checkMPoint drops any pointer id at or above this value.
     */
    final private int MAX_TOUCHPOINTS = 2;
    SurfaceHolder mSurfaceHolder = null;
	/**
	 * Ids to drop are collected first so that mPointIng is not changed while its entry set is
	 * being iterated.
	 */
	ArrayList staleIds = new ArrayList();//重复使用，千万不能重复创建
	/**
	 * 绝对XY(宽超出)
	 */
	private int scr_abs_x;
	private int scr_abs_y;
    static{
    	mPointIng=new TreeMap();
    }
	public MainView(Context context){
        super(context);
        mSurfaceHolder = this.getHolder(); 
        mSurfaceHolder.addCallback(this);
	}
	/**
	 * Unlike the one-argument form, this leaves mSurfaceHolder null and registers no callback, so
	 * bufferDraw draws nothing.
	 */
	public MainView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public MainView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	/**
	 * 系统最大的触摸点，超出的去掉
	 */
	private void checkMPoint() {
		staleIds.clear();
		for(Map.Entry entry : (Set<Map.Entry>) mPointIng.entrySet()){
			if (((Integer) entry.getKey())>=MAX_TOUCHPOINTS) {
		    	//把无效的MPPOINT去掉
				staleIds.add((Integer) entry.getKey());
			}
		}
		Iterator iterator=staleIds.iterator();
		while(iterator.hasNext()){
			mPointRemove((Integer)iterator.next());
		}
	}
	/**
	 * @param id 去掉TREEMAP中的某个项
	 */
	private void mPointRemove(Integer id) {
		// Deletes through the iterator, the permitted way to remove while walking a TreeMap;
		// equals matches the boxed id by value.
		Iterator iterator=mPointIng.keySet().iterator();
		while (iterator.hasNext()) {
			if(iterator.next().equals(id)){
				iterator.remove();
			}
        }	
	}


	/**
	 * 把系统缓存位图绘制到SurfaceView上
	 */
	public void bufferDraw(){
		Canvas canvas;
    	// lockCanvas returns null when the surface is not ready, and the frame is then skipped.
    	canvas = mSurfaceHolder != null ? mSurfaceHolder.lockCanvas() : null;
    	if (mSurfaceHolder!=null&&canvas!=null) {
        	//设置绘制过滤（抗锯齿、位图过滤）
            if (paintFlagsDrawFilter==null) {
            	// Built once and reused; it clears no flags and adds anti-aliasing and bitmap
            	// filtering to every draw on this canvas.
            	paintFlagsDrawFilter=new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			}
    		canvas.setDrawFilter(paintFlagsDrawFilter);
			if (mPaint == null){
	            mPaint = new Paint();
            }
			// Clears state left from the previous frame before the paint is set up again.
			mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.BLACK);
            if(BitGame.screenBuffer!=null){
		    	// Type 0 draws at the centring offsets, so a frame larger than the surface is cut
		    	// off on both sides; type 1 stretches to system_w by system_h; other values draw
		    	// no bitmap.
		    	switch (MainCanvas.screenType) {
		    	//(居中绘制)
		    	case 0:canvas.drawBitmap(BitGame.screenBuffer,scr_abs_x,scr_abs_y, mPaint);break;
		    	//(缩放到全屏)
				case 1:WELVIRO.EP.paintImageZoom(canvas,  mPaint, BitGame.screenBuffer, 0,0,MainCanvas.system_w, MainCanvas.system_h);break;
				}
            }
        	// Posting stays inside the branch so that it follows every lock that succeeded.
        	mSurfaceHolder.unlockCanvasAndPost(canvas);
		}
	}
    /**
     * 键盘监听(音量键交给系统处理)
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is recorded, volume keys included; returning false for volume leaves the key
		// to the system, and true consumes all others.
		MainDisplay.INSTANCE.keyPressed(keyCode);
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	    	 return false;
		}
		return true;
	}
    /**
     * 触屏监听（最多两个点）
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
    	int pointCount = event.getPointerCount();
    	// Events with more than two pointers are ignored entirely. The map is locked while it
    	// changes, because the loop thread copies it under the same lock.
    	if (pointCount<=MAX_TOUCHPOINTS) synchronized (mPointIng) {
	    	switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN://第一个点
			case MotionEvent.ACTION_POINTER_2_DOWN://第二个点
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_MOVE://移动点
		    	//各点的当前坐标记录
				for(int i = 0; i < pointCount; i++){
					int id = event.getPointerId(i);
					//未记录满时的新点或已记录过的点才更新
					if(mPointIng.size() < pointCount || mPointIng.get(id) != null){
						int x = (int)event.getX(i);
						int y = (int)event.getY(i);
						Point p = new Point(x, y);
						mPointIng.put(id, p);
					}
				}
				break;
			case MotionEvent.ACTION_UP://第一个点
			case MotionEvent.ACTION_CANCEL:
		    	// The last finger is up, or the gesture is cancelled, so every point goes.
		    	mPointIng.clear();
				break;
			case MotionEvent.ACTION_POINTER_1_UP://第一个点
		    	if (0 < pointCount) {
		    		// Removes the pointer at index 0, after checking that the event has one.
		    		mPointRemove(event.getPointerId(0));
		    	}
				break;
			case MotionEvent.ACTION_POINTER_2_UP://第二个点
		    	if (1 < pointCount) {
		    		mPointRemove(event.getPointerId(1));
		    	}
		    	break;
			}
	    	// Runs after every accepted event, so ids of 2 or more never stay in the map.
	    	checkMPoint();
    	}
    	return true;
    }
	/**
	 * 屏幕尺寸变化时更新系统宽高与居中偏移
	 */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
    		int height) {
    	//通用屏值
    	MainCanvas.system_w=width;
    	MainCanvas.system_h=height;
    	
		// Integer half of the spare space; for example a 1080-wide surface with w_fixed 480 gives
		// 300.
		scr_abs_x = (MainCanvas.system_w - MainCanvas.w_fixed) / 2;
		scr_abs_y = (MainCanvas.system_h - MainCanvas.h_fixed) / 2;
    }
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
