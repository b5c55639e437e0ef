/*
 * Runs the game's two timed loops on their own threads and turns key events into a bitmask that
 * the drawing loop reads once per tick. The UI side ORs key bits into keyPressed through
 * keyPressed or keyPressIng. Each EDT tick copies touch points from MainView, lets the current
 * MainCanvas handle keys, clears the mask, then runs logic and repaints. Each EDT2 tick only calls
 * runThread. Both loops sleep so a tick lasts about DELAY milliseconds, and neither does any work
 * until a canvas is set with show(MainCanvas).
 */
package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainDisplay implements MainConstance{
	/**
	 * The constructor is private, so all callers and both loop threads share this one object.
	 */
	public static final MainDisplay INSTANCE=new MainDisplay();
	/**logic & render */
	private MainCanvas icanvas;
	/**call back thread */
	private Thread EDT;
	/**call back thread */
	private Thread EDT2;
	/**
	 * Start time of the current EDT tick, read before the work and used again after the sleep to
	 * measure the whole tick.
	 */
	long loopTime;
	/**
	 * Work time of the last EDT tick, not counting the sleep; the sleep is DELAY minus this, with
	 * a floor of 1 ms.
	 */
	private long time;
	/**
	 * Same measure for the EDT2 tick.
	 */
	private long time2;
	/**delay计算 */
	private long timec2;
	/**按键过滤间隔（毫秒） */
	private final int ispressedDelay = 500;
	/**帧频 */
	public int DELAY = 50;
	/**KEYPRESS状态 */
	private int keyPressed = 0;
	/**系统信息 */
	private String trace = "";
	/**
	 * 按键最后一次通过过滤的时间
	 */
	private HashMap ispressedTimeo = new HashMap();
	/**
	 * 双击过滤：第一次按下的时间
	 */
	private HashMap ispressedDoubleTimeo = new HashMap();
	/** 双击状态：0-初始，1-第一次按下，2-第一次弹起 */
	private HashMap ispressedDoubleData = new HashMap();
	/**
	 * fps, total and use are recomputed at most once a second by showDebug and shown unchanged in
	 * between.
	 */
	private int fps;
	/**
	 * Full length of the last EDT tick, sleep included; showDebug derives fps from it.
	 */
	private long fpsTime;
	private long total;
	private long use;
	private long updateDelay;

	private MainDisplay(){

	}


    /**
     * 键值转换成按键MASK
     * @param frameWorkKeyCode
     * @return
     */
    private int getKeyMask(int frameWorkKeyCode) {
    	// An unmapped key gives no bit, so it reads as none of the mapped keys.
    	int mask = 0;
    	// Each mapped key gets its own power-of-two bit, so keys held in the same tick can be ORed
    	// together and tested apart; for example KEYCODE_2 gives 4 and DPAD_UP gives 1024, so both
    	// held make 1028.
    	switch (frameWorkKeyCode) {
    		case KeyEvent.KEYCODE_SOFT_LEFT:mask = 32768;break;
    		case KeyEvent.KEYCODE_SOFT_RIGHT:mask = 65536;break;
    		case KeyEvent.KEYCODE_BACK:mask = 268435456;break;
    		case KeyEvent.KEYCODE_0:mask = 1;break;
    		case KeyEvent.KEYCODE_1:mask = 2;break;
    		case KeyEvent.KEYCODE_2:mask = 4;break;
    		case KeyEvent.KEYCODE_3:mask = 8;break;
    		case KeyEvent.KEYCODE_4:mask = 16;break;
    		case KeyEvent.KEYCODE_5:mask = 32;break;
    		case KeyEvent.KEYCODE_6:mask = 64;break;
    		case KeyEvent.KEYCODE_7:mask = 128;break;
    		case KeyEvent.KEYCODE_8:mask = 256;break;
    		case KeyEvent.KEYCODE_9:mask = 512;break;
    		case KeyEvent.KEYCODE_STAR:mask = 262144;break;
    		case KeyEvent.KEYCODE_POUND:mask = 524288;break;
    		case KeyEvent.KEYCODE_DPAD_UP:mask = 1024;break;
    		case KeyEvent.KEYCODE_DPAD_DOWN:mask = 2048;break;
    		case KeyEvent.KEYCODE_DPAD_LEFT:mask = 4096;break;
    		case KeyEvent.KEYCODE_DPAD_RIGHT:mask = 8192;break;
    		case KeyEvent.KEYCODE_DPAD_CENTER:mask = 16384;break;
    		case KeyEvent.KEYCODE_VOLUME_UP:mask = 67108864;break;
    		case KeyEvent.KEYCODE_VOLUME_DOWN:mask = 134217728;break;
    		case KeyEvent.KEYCODE_A:mask = 1048576;break;
    		case KeyEvent.KEYCODE_B:mask = 2097152;break;
    		case KeyEvent.KEYCODE_C:mask = 4194304;break;
    		case KeyEvent.KEYCODE_D:mask = 8388608;break;
    		case KeyEvent.KEYCODE_E:mask = 16777216;break;
    		case KeyEvent.KEYCODE_F:mask = 33554432;break;
    		case KeyEvent.KEYCODE_SPACE:mask = 131072;break;
    		case KeyEvent.KEYCODE_MENU:mask = 536870912;break;
    		}
    	return mask;
    }
	/**
	 * 按键数据处理动画参数
	 */
	private void keyActionInit() {
		// The canvas map is rebuilt from scratch every tick, so a finger lifted since the last
		// tick no longer appears.
		MainCanvas.mPoint.clear();
		synchronized (MainView.mPointIng) {
			MainCanvas.mPoint.putAll(MainView.mPointIng);
		}
		if (WELVIRO.isAdaTouchPoint) {
			//触屏坐标按比例转换到画布坐标
			for (Map.Entry entry : (Set<Map.Entry>) MainCanvas.mPoint.entrySet()) {
				Point point=(Point)entry.getValue();
				// Multiplies before the integer division to keep precision; for example x 540 on a
				// 1080-wide surface with w_fixed 480 gives 540*480/1080 = 240.
				point=new Point(point.x*MainCanvas.w_fixed/MainCanvas.system_w, point.y*MainCanvas.h_fixed/MainCanvas.system_h);
				entry.setValue(point);
            }
		}
	}
	/**
	 * 计算时间（EDT2）<br>
	 * 第二线程循环，执行runThread
	 */
	final void mainEDT2Loop() {
	    try {
	    	timec2 = WELVIRO.getTimec();
			if (icanvas != null) {
				edt2LoopImpl();
			}
			time2 = WELVIRO.getTimec() - timec2;
			// Sleeps only for what is left of DELAY; with DELAY 50 and 12 ms of work it sleeps 38,
			// and on overrun it still sleeps 1 ms.
			Thread.sleep(Math.max(1, DELAY - time2));
	    } catch (Exception e) {
	    	// Any exception, an interrupted sleep included, is printed and added to the trace, and
	    	// the thread's while loop just calls again.
	    	e.printStackTrace();
	    	debug(e.toString());
	    }
	}
	/**
	 * 计算时间（EDT）<br>
	 * 大循环，绘图、CALLBACK
	 */
	final void mainEDTLoop() {
	    try {
	    	loopTime = WELVIRO.getTimec();
			if (icanvas != null) {
				edtLoopImpl();
			}
			time = WELVIRO.getTimec() - loopTime;
			Thread.sleep(Math.max(1, DELAY - time));
			// Taken after the sleep, so it covers the whole tick that showDebug turns into frames
			// per second.
			fpsTime = WELVIRO.getTimec() - loopTime;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	debug(e.toString());
	    }
	}
    private void edt2LoopImpl()throws Exception {
    	icanvas.runThread();
    }
    private void edtLoopImpl()throws Exception {
    	// Order matters: keys are handled before keyClear empties the mask, so a bit set before
    	// this tick reaches keyAction once and is then dropped; logic and repaint come after.
    	keyActionInit();
		icanvas.keyAction();
		keyClear();
		icanvas.run();
		icanvas.repaint();
    }
	public void debug(String value) {
		if (WELVIRO.isDebug) {
			// Prepends, so the newest message comes first, each marked with a leading star.
			trace="*"+value+trace;
		}
	}	
	/**
	 * 系统画布缓存
	 * @return
	 */
	public Bitmap getBuffImage() {
		return BitGame.screenBuffer;
	}
	public void init() {
		INSTANCE.EDT = null;
		INSTANCE.EDT2 = null;
		if (INSTANCE.EDT == null) {
			Runnable tempA=new Runnable() {
				public void run() {
					while (true) {
						// A loop keeps running only while its thread is the one stored in the
						// field; when init stores a new thread, the old one leaves at its next
						// check.
						if (EDT!=Thread.currentThread()) {
							break;
						}
						mainEDTLoop();
					}
				}
			};
			INSTANCE.EDT = new Thread(tempA);
			// The drawing loop runs at top priority, while EDT2 runs at normal priority.
			INSTANCE.EDT.setPriority(Thread.MAX_PRIORITY);
			INSTANCE.EDT.start();
		}
		if (INSTANCE.EDT2 == null) {
			Runnable tempA=new Runnable() {
				public void run() {
					while (true) {
						if (EDT2!=Thread.currentThread()) {
							break;
						}
						mainEDT2Loop();
					}
				}
			};
			INSTANCE.EDT2 = new Thread(tempA);
			INSTANCE.EDT2.setPriority(Thread.NORM_PRIORITY);
			INSTANCE.EDT2.start();
		}
	}	
	/**
	 * 是否有按键
	 * @return 是否有按键
	 */
	public boolean isKeyAction() {
		return keyPressed != 0;
	}
	/**
	 * Unfiltered, so it is true on every tick the bit is set, unlike isKeyPressed.
	 */
	public boolean isKeyHeld(int key) {
		return (keyPressed & key) != 0;
	}
	/**
	 * 按键缓存过滤
	 * @param key MASK
	 * @return
	 */
	public boolean isKeyPressed(int key) {
		boolean pressed = (keyPressed & key) != 0;
		if (pressed) {
			// The timer is keyed by the mask value itself, so a combined mask such as 4|1024 has a
			// timer of its own.
			Long lastTime=(Long)ispressedTimeo.get(key);
			// Lets a press through at most once per 500 ms per mask: with presses seen at 0, 300
			// and 600 ms only 0 and 600 return true, because the time is stored only when a press
			// gets through.
			if (lastTime!=null&&WELVIRO.getTimec()-lastTime<ispressedDelay) {
				return false;
			}else{
				ispressedTimeo.put(key,WELVIRO.getTimec());
			}
		}
		return pressed;
	}
	/**
	 * 按键在一定时间内两次按下的过滤
	 * @param key MASK
	 * @return
	 */
	public boolean isKeyPressedDouble(int key) {
		// The caller must poll this on ticks without the key too, or the release that moves state
		// 1 to 2 is never seen.
		boolean pressed = (keyPressed & key) != 0;
		Integer state=(Integer)ispressedDoubleData.get(key);
		Long firstPressTime=(Long)ispressedDoubleTimeo.get(key);
		//按下状态
		if (pressed) {
			// The first time a key is seen down starts the cycle as if from state 0.
			if (state==null||firstPressTime==null) {
				ispressedDoubleData.put(key,1);
				ispressedDoubleTimeo.put(key, WELVIRO.getTimec());
				return false;
			}else{
				//第一次按下
				if (state==0) {
					ispressedDoubleData.put(key,1);
					ispressedDoubleTimeo.put(key, WELVIRO.getTimec());
					return false;
				}
				//第二次按下
				if (state==2) {
					// The window runs from the first press, not from the release: press at 0,
					// release, press at 400 returns true and resets to 0, while a press at 700
					// restarts the cycle with 700 as the first press.
					long elapsed=WELVIRO.getTimec()-firstPressTime;
					if (elapsed<ispressedDelay) {
						ispressedDoubleData.put(key,0);
						return true;
					}else{
						ispressedDoubleData.put(key,1);
						ispressedDoubleTimeo.put(key, WELVIRO.getTimec());
						return false;
					}
				}
			}
			//第一次弹起
		}else{
			// A release moves only state 1 forward; a key still held in state 1 falls through to
			// false.
			if (state!=null&&state==1) {
				ispressedDoubleData.put(key,2);
			}
		}
		return false;
	}
	public void keyClear() {
		keyPressed = 0;
	}	
	/**
	 * MASK
	 * @param key
	 */
	public void keyPressIng(int key) {
		// Takes a ready mask, not a key code; input arriving before any canvas is shown is
		// dropped.
		if (icanvas != null) {
			keyPressed |= key;
		}
	}
	/**
	 * 单个KEY
	 * @param key
	 */
	public void keyPressed(int key) {
		if (icanvas != null) {
			// An unmapped code ORs in 0 and changes nothing.
			keyPressed |= getKeyMask(key);
		}
	}
	/**
	 * 设置帧频
	 * @param fps
	 */
	public void setFPS(int fps) {
		if (fps > 0) {
			// Integer division: 20 gives 50 ms, 30 gives 33 ms, and any value above 1000 gives 0,
			// which leaves each loop at its 1 ms minimum sleep; zero or negative values are
			// ignored.
			DELAY = 1000 / fps;
		}
	}
	boolean shouldEDTSleep() {
        return (icanvas == null);
    }
	/**
	 * 显示指定画布
	 */
	public void show() {
		if (INSTANCE.icanvas != null) {
			keyPressed = 0;
		}
	}
	/**
	 * 显示指定画布
	 * @param c
	 */
	public void show(MainCanvas c) {
		// Setting the same canvas again does nothing; switching clears pending keys so that
		// presses meant for the old canvas do not reach the new one.
		if (INSTANCE.icanvas != c) {
			INSTANCE.icanvas = c;
			keyPressed = 0;
		}
	}
	/**
	 * DEBUG的显示方法
	 */
	public void showDebug(Canvas canvas,Paint paint) {
    	if (WELVIRO.isDebug) {
    		// fps uses the last full tick, so fpsTime 49 gives 1000/50 = 20, and the +1 prevents
    		// division by zero; total is the heap the runtime holds and use is total minus free,
    		// both in KiB.
    		if (WELVIRO.getTimec()-updateDelay>1000) {
    			//最后一次性能时间
    			fps = (int) (1000/(this.fpsTime+1));
	    		total = (Runtime.getRuntime().totalMemory()/1024);
	    		use = total - (Runtime.getRuntime().freeMemory()/1024);
	    		updateDelay=WELVIRO.getTimec();
    		}
    		
	    	String line="W:"+MainCanvas.w_fixed+"  H:"+MainCanvas.h_fixed+"  FPS:"+fps;
	        WELVIRO.EF.drawString(canvas,paint,line, MainCanvas.w_fixed-6, 5, WELVIRO.ANCHOR_RU,new int[]{255,255,255},new int[3]);
	        line=use+"k / "+total+"k";
	        WELVIRO.EF.drawString(canvas,paint,line, MainCanvas.w_fixed-6, 10+WELVIRO.EF.getHeight(paint), WELVIRO.ANCHOR_RU,new int[]{255,255,255},new int[3]);
	        // The trace is painted only when it holds non-blank text.
	        if (!trace.trim().equals("")) {
	        	WELVIRO.ES.paintStringX(canvas, paint, trace, 0, 0, MainCanvas.w_fixed, MainCanvas.h_fixed, new int[]{255,255,255}, new int[3], WELVIRO.STR_TNONE, 0);
	        }
    	}
    }
}
