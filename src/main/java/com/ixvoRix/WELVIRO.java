/*
 * Process-wide static state and helpers shared by the screens. It holds the shared view, tool
 * instances, debug and font flags, and groups of int constants. It also offers screen clearing,
 * random numbers, debug logging and vibration. MainCanvas.repaint reads isLoadDefFont, fontSize,
 * resources, isDebug and cv on every frame, so they must be set before the first repaint that
 * needs them.
 */
package com.ixvoRix;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.Log;

import java.util.Random;

public class WELVIRO {
	
	/**
	 * MainCanvas.repaint calls bufferDraw on it at the end of every frame.
	 */
	public static MainView cv = null ;
	/** 系统设置 */
	public static EPPic EP = new EPPic() ; // 图片工具
	public static EPStr ES = new EPStr() ; // 字符工具
	public static EPColor EC = new EPColor() ;
	public static EPMath EM = new EPMath() ;
	public static EPFont EF = new EPFont() ;
	/**
	 * Also turns on the white border drawn by MainCanvas.repaint. log, log_ and logTag print only
	 * while it is set.
	 */
	public static boolean isDebug = false ;// 是否监测输出
	
	public static boolean isAlive = false ; // 标识系统死亡活动
	
	/**
	 * When true, the first repaint without a typeface loads font/fontbf.ttf through resources, and
	 * later frames reuse it.
	 */
	public static boolean isLoadDefFont = false;
	/**系统字体大小*/
	public static int fontSize = 20;
	public static boolean isAdaTouchPoint = false;
	/* -----------------get / set---------------------*/
	public static void setResources(Resources aResources) {
		resources = aResources;
	}
	/**
	 * Must be set through setResources before a repaint runs with isLoadDefFont true, because the
	 * font is opened through its assets.
	 */
	public static Resources resources = null;
	/*----------------------------------------------*/
	
	/** 通用常量 */
	public static final int STR_TNONE = 0; // 不变屏
	public static final int STR_TCENTER = 1; // 平移垂直自适应居中
	public static final int STR_TSCROLL = 2; // 水平自适应滚动
	public static final int STR_TROCK = 0x04;
	public static final int ANCHOR_CHV = 0;
	public static final int ANCHOR_CHU = 1;
	public static final int ANCHOR_CHD = 2;
	public static final int ANCHOR_CVL = 3;
	public static final int ANCHOR_CVR = 4;
	public static final int ANCHOR_LU = 5;
	public static final int ANCHOR_RU = 6;
	public static final int ANCHOR_LD = 7;
	public static final int ANCHOR_RD = 8;
	public static final int TRANS_NONE = 0; // 正常图
	public static final int TRANS_ROT90 = 1; // 向左翻转90度
	public static final int TRANS_ROT180 = 2; // 向左翻转180度
	public static final int TRANS_ROT270 = 3; // 向左翻转270度
	public static final int TRANS_MIRROR = 4; // 左右翻转，水平翻转
	public static final int TRANS_MIRROR_ROT90 = 5; // 先向左翻转90度，再左右翻转
	public static final int TRANS_MIRROR_ROT180 = 6; // 左右翻转，再向左翻转180度
	public static final int TRANS_MIRROR_ROT270 = 7;
	public static final int TOUCHB_U = 0; // 上
	public static final int TOUCHB_D = 1; // 下
	public static final int TOUCHB_L = 2; // 左
	public static final int TOUCHB_R = 3; // 右
	public static final int TOUCHB_RU = 5; // 右上
	public static final int TOUCHB_LU = 4; // 左上
	public static final int TOUCHB_LD = 6; // 左下
	public static final int TOUCHB_RD = 7; // 右下
	public static final int TOUCHB_STOP = -1;				// 停止当前方向触控
	public static final int FONTG_0 = 0;				// 字型0
	public static final int FONTG_1 = 1;
	public static final int FONTG_2 = 2;
	public static final int FONTG_3 = 3;
	public static final int FONTG_4 = 4;
	public static final int FONTG_5 = 5;
	public static final int ENC_NONE = 0;
	public static final int ENC_1ENC = 1;
	public static final int ENC_2ENC = 2;
	public static final int STR_NUM01 = 0;				// 字符ID
	public static final int STR_NUM02 = 1;
	public static final int STR_NUM03 = 2;
	public static final int STR_NUM04 = 3;
	public static final int STR_NUM05 = 4;
	public static final int SCR_TYPE_0 = 0;				// 屏幕纯色
	public static final int SCR_TYPE_1 = 1;				// 屏幕图片
	/*-------------------------系统持久性设计方法---------------------------------------------------------------*/
	public static Vibrator vib = null	 ;	// 系统震动
	
	/*-------------------------系统全局方法---------------------------------------------------------------*/
	// 默认清屏函数
	public static void cls(Canvas canvas, Paint paint, Rect rect) {
		cls(canvas, paint, rect, Color.rgb(0, 0, 0));
	}
	/**
	 * Leaves the paint in FILL style with the given color, so later drawing with the same Paint
	 * keeps both unless it resets them.
	 */
	public static void cls(Canvas canvas, Paint paint, Rect rect, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}
	// 系统正式获取随机数方法
	public static int getRandom(int i){
		// A negative draw is made positive by Math.abs before the remainder, so -17 with i = 5
		// gives 2. i = 0 makes % throw ArithmeticException.
		return Math.abs(rand.nextInt())%i ;
	}
	/**
	 * The width is the distance between the bounds and the draw is offset from i1. With i1 = 3 and
	 * i2 = 8, w = 5, and a draw of 12 gives 12 % 5 + 3 = 5. Equal bounds would make the modulus
	 * zero, so 0 is returned instead.
	 */
	public static int getRandom(int i1,int i2){
		int w = Math.abs(i1-i2) ;
		if(w==0){
			return 0 ;
		}else{
			return Math.abs(rand.nextInt())%w+i1 ;
		}
	}
	/**
	 * One generator shared by both getRandom overloads.
	 */
	private static Random rand = new Random();

	public static long getTimec(){
		return System.currentTimeMillis();
	}

	public static void log(String message) {
		if(isDebug){
			System.out.println(message);
		}
	}

	/**
	 * Same as log but without a line break, for building one line over several calls.
	 */
	public static void log_(String message) {
		if(isDebug){
			System.out.print(message);
		}
	}

	public static void logTag(String tag,String message) {
		if(isDebug){
			// Written at error level whatever the message's weight.
			Log.e(tag, message);
		}
	}

	public static float SENSOR_X = 0 ;
	public static float SENSOR_Y = 0 ;
	public static float SENSOR_Z = 0 ;

	/**
	 * Does nothing while vib is null. The pattern waits 0 ms, vibrates for time ms, then has two
	 * zero-length entries, and repeat index -1 plays it once.
	 */
	public static void playVibrator(long time){
		if(vib!=null){
			vib.vibrate(new long[]{0,time,0,0}, -1) ;
		}
	}
}
