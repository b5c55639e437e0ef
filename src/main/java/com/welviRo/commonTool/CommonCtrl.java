/*
 * Shared UI drawing and input helpers, reached through the static cc instance. They cover buttons
 * and dialog frames built from corner or cap bitmaps and tiled edges, tiled and scrolling
 * backgrounds, a timed tip message, a shrinking-squares screen transition, and touch gating. Most
 * painters draw through WELVIRO.EP.paintImage and wrap clipped work in canvas.save/restore. The
 * timed effects compare WELVIRO.getTimec() with stored timestamps or advance per call, so
 * paintTipDialog, paintScrollBackground and paintTransitionUI must be called once per frame.
 * tipimpl or playTransitionUI starts an effect.
 */
package com.welviRo.commonTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.MainDisplay;

import java.util.TreeMap;

public class CommonCtrl {
	
	/**
	 * Each construction reassigns cc, so the last instance built is the one other code reaches.
	 */
	public static CommonCtrl cc = new CommonCtrl();
	
	private boolean tipBool;
	private int tipEffectFramec;
	private int tipDelay = 1500;
	private long tipTimeo;
	private int tipEffectDelay = 0;
	private int tipStrOffset = 0;
	private long tipEffectTimeo;
	private String tipStr = "";
	private int[][] tipEffectFrame = {{50, 6}, {30, 4}, {10, 2}, {0, 0}};
	
	private boolean transitionBool = false;
	private int transitionFramec = 40;
	/**
	 * Starting side, in px, of each revealed square. At 2 px per call the transition lasts 20
	 * calls.
	 */
	private final int transitionFrames = 40;
	/**
	 * Holds the screen snapshot that the transition reveals. It is static, so every instance
	 * shares it.
	 */
	public static Bitmap buffer;
	
	/**
	 * Margin in px beyond each screen edge before isOutScreW or isOutScreH reports a coordinate as
	 * outside.
	 */
	private int outswoffset = 32;
	private int outshoffset = 32;
	
	/**
	 * getButtonLPoint and getButtonRPoint refill and return these same arrays, so a held result
	 * changes on the next call.
	 */
	private int[] pointTempL = new int[2];
	private int[] pointTempR = new int[2];
	
	private int scrollBgDelay = 25;
	private int scrollBgSpeed_x = 1;
	private int scrollBgSpeed_y = 1;
	private int scrollBg_x = 0;
	private int scrollBg_y = 0;
	private long scrollBgTimeo;
	
	Canvas gTransitionUI;
	Paint pTransitionUI;
	
	/**
	 * Scratch values shared by the painting methods and overwritten on each call, so those methods
	 * must not run from two threads at once.
	 */
	int intTempX;
	int intTempY;
	private int intTempYNum;
	private int intTempXNum;
	private int intTempW;
	private int intTempH;
	int intTempA;
	int intTempB;
	private int[] intTempC;
	
	private int touchSoundSta = 0;
	public boolean touchDown = false;
	
	public CommonCtrl() {
	  	cc = this;
	}
	
	private boolean isKeyclick = true;
	
	/** UI**/
	private void paintButtonUI(Canvas canvas, Paint paint, Bitmap pic1, Bitmap pic2, int x, int y, int w_center) {
		canvas.save();
		
		// The tile count rounds up. With w_center=100 and a 30 px tile, 3 plus 1 for the remainder
		// gives 4 tiles, and the clip trims the last to 100 px.
		intTempA = w_center/pic2.getWidth();
		if(w_center%pic2.getWidth()!=0) intTempA ++;
		intTempX = x-w_center/2;
		intTempY = y-pic2.getHeight()/2;
		canvas.clipRect(new Rect(intTempX, intTempY, intTempX+w_center, intTempY+pic2.getHeight()));
		for(int i=0; i<intTempA; i++)
		WELVIRO.EP.paintImage(canvas, paint, pic2, intTempX+pic2.getWidth()*i, intTempY, WELVIRO.ANCHOR_LU);
		canvas.restore();

		// The end caps are placed outside the clipped centre strip, one at each of its edges. The
		// right cap is the mirror of the left.
		WELVIRO.EP.paintImage(canvas, paint, pic1, x-w_center/2, y-pic2.getHeight()/2, WELVIRO.ANCHOR_RU); //左对齐
        WELVIRO.EP.paintImage(canvas, paint, pic1, x+w_center/2, y-pic2.getHeight()/2, WELVIRO.ANCHOR_LU, WELVIRO.TRANS_MIRROR);  //右对齐 
	}
	
	public void paintButtonUI(Canvas canvas, Paint paint, Bitmap pic0, Bitmap pic1, Bitmap pic2, int x, int y) {
		// The strip width follows pic0, which is then drawn centred over it, 1 px higher.
		paintButtonUI(canvas, paint, pic1, pic2, x, y, pic0.getWidth());
		WELVIRO.EP.paintImage(canvas, paint, pic0, x, y-1, WELVIRO.ANCHOR_CHV);
	}
	
	public void paintButtonLUI(Canvas canvas, Paint paint, Bitmap pic0, Bitmap pic1, Bitmap pic2) {
		intTempC = this.getButtonLPoint();
		paintButtonUI(canvas, paint, pic1, pic2, intTempC[0], intTempC[1], pic0.getWidth());
		WELVIRO.EP.paintImage(canvas, paint, pic0, intTempC[0], intTempC[1]-1, WELVIRO.ANCHOR_CHV);
	}
	
	public void paintButtonRUI(Canvas canvas, Paint paint, Bitmap pic0, Bitmap pic1, Bitmap pic2) {
		intTempC = this.getButtonRPoint();
		paintButtonUI(canvas, paint, pic1, pic2, intTempC[0], intTempC[1], pic0.getWidth());
		WELVIRO.EP.paintImage(canvas, paint, pic0, intTempC[0], intTempC[1]-1, WELVIRO.ANCHOR_CHV);
	}
	
	/**AI**/
	public boolean isOutScreW(int x) {
		// With w_fixed=800, x=833 and x=-33 are outside, while x=832 and x=-32 are not.
		return MainCanvas.w_fixed+outswoffset<x||x<-outswoffset;
	}
	
	public boolean isOutScreH(int y) {
		return MainCanvas.h_fixed+outshoffset<y||y<-outshoffset;
	}
	
	public void reSetKeyCtrl() {
		isKeyclick = false;
	}
	
	public void initKeyCtrl() {
		isKeyclick = true;
	}
	
	/**
	 * A touch held over frames 1 to 3 and released before frame 4 returns false, true, true, then
	 * true on the first empty frame, then false. reSetKeyCtrl makes the following calls return
	 * true until a frame with no touches.
	 */
	public boolean isNeedCtrlClick(TreeMap<Integer, Point> m) {
		if(isKeyclick) {
			if (m.size()>0) isKeyclick = false;
			return false;
		}
		else {
			if (m.size()==0) isKeyclick = true;
			return true;
		}
	}
	
	public int[] getButtonLPoint() {
		// The left point is 30 px in from the left and 15 px above the bottom. The right point
		// mirrors it from the right edge.
		pointTempL[0] = 30;
		pointTempL[1] = MainCanvas.h_fixed-15;
		return pointTempL;
	}
	
	public int[] getButtonRPoint() {
		pointTempR[0] = MainCanvas.w_fixed-30;
		pointTempR[1] = MainCanvas.h_fixed-15;
		return pointTempR;
	}
	
	/**Paint functions**/
	public void paintB(Canvas canvas, Paint paint, int icount, Bitmap img, int x, int y, int w, int h) {
		// Repeats the full tiling icount times. Zero or a negative count draws nothing.
		for(int i = 0; i < icount; ++i)
			paintBGTile(canvas, paint, img, x, y, w, h);
	}
	
	public void paint4in1bg(Canvas canvas, Paint paint, Bitmap img, int x, int y) {
		// Draws img four times around (x, y), once per anchor corner: untransformed, mirrored,
		// rotated 180, and mirrored and rotated.
		WELVIRO.EP.paintImage(canvas, paint, img, x, y, WELVIRO.ANCHOR_RD);
		WELVIRO.EP.paintImage(canvas, paint, img, x, y, WELVIRO.ANCHOR_LD, WELVIRO.TRANS_MIRROR);
		WELVIRO.EP.paintImage(canvas, paint, img, x, y, WELVIRO.ANCHOR_LU, WELVIRO.TRANS_ROT180);
		WELVIRO.EP.paintImage(canvas, paint, img, x, y, WELVIRO.ANCHOR_RU, WELVIRO.TRANS_MIRROR_ROT180);
	}
	
	public void paintBGTile(Canvas canvas, Paint paint, Bitmap img, int x, int y, int w, int h) {
		canvas.save();
		canvas.clipRect(new Rect(x, y, x+w, y+h));
		intTempW = img.getWidth();
		intTempH = img.getHeight();
		// Counts round up as in paintButtonUI, and the clip trims any overhang. img must have
		// nonzero width and height, or the integer division throws.
		intTempXNum = w/intTempW;
		intTempYNum = h/intTempH;
		if(w%intTempW!=0) ++intTempXNum;
		if(h%intTempH!=0) ++intTempYNum;
		for(int i = 0; i<intTempYNum; ++i) {
			for(int j = 0; j<intTempXNum; ++j) {
				WELVIRO.EP.paintImage(canvas, paint, img, x+intTempW*j, y+intTempH*i, WELVIRO.ANCHOR_LU);
			}
		}
		canvas.restore();
	}
	
	public void paintW(Canvas canvas, Paint paint, int icount, Bitmap img, int x, int y, int w, int h) {
		// Draws the tiled fill icount times over the same area.
		for(int i = 0; i < icount; ++i)
			paintBGTile(canvas, paint, img, x, y, w, h);
	}
	
	public void paintX_Dialog(Canvas canvas, Paint paint, Bitmap pic1, Bitmap[] pic2, int x, int y, int w, int h, int[] spacesize) {
		paintX_Dialog(canvas, paint, pic1, pic2, x, y, w, h, spacesize, null, -1);
	}
	
	public void paintX_Dialog(Canvas canvas, Paint paint, Bitmap pic1, Bitmap[] pic2, int x, int y, int w, int h, int[] spacesize, int rgb) {
		paintX_Dialog(canvas, paint, pic1, pic2, x, y, w, h, spacesize, null, rgb);
	}
	
	public void paintX_Dialog(Canvas canvas, Paint paint, Bitmap pic1, Bitmap[] pic2, int x, int y, int w, int h, int[] spacesize, Bitmap backgroundimg) {
		paintX_Dialog(canvas, paint, pic1, pic2, x, y, w, h, spacesize, backgroundimg, -1);
	}
	
	/**color == -1 : 不填充底色**/
	private void paintX_Dialog(Canvas canvas, Paint paint, Bitmap pic1, Bitmap[] pic2, int x, int y, int w, int h, int[] spacesize, Bitmap backgroundimg, int color) {
		int sizea = pic1.getWidth();
		int sizeb = pic1.getHeight();
		
		// The interior, inset by the corner bitmap's size, is filled first so the frame draws over
		// it. Since -1 is also opaque white as an int, white cannot be chosen as a fill.
		if(backgroundimg!=null) paintBGTile(canvas, paint, backgroundimg, x+sizea, y+sizeb, w-sizea*2, h-sizeb*2);
		if(color != -1) {
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(new Rect(x+sizea, y+sizeb, x+w-sizea, y+h-sizeb), paint);
			// Leaves the paint in STROKE style after the fill.
			paint.setStyle(Paint.Style.STROKE);
		}
			
		WELVIRO.EP.paintImage(canvas, paint, pic1, x, y, WELVIRO.ANCHOR_LU);
        WELVIRO.EP.paintImage(canvas, paint, pic1, x+w, y, WELVIRO.ANCHOR_RU, WELVIRO.TRANS_MIRROR);
        
        WELVIRO.EP.paintImage(canvas, paint, pic1, x, y+h, WELVIRO.ANCHOR_LD, WELVIRO.TRANS_MIRROR_ROT180);
        WELVIRO.EP.paintImage(canvas, paint, pic1, x+w, y+h, WELVIRO.ANCHOR_RD, WELVIRO.TRANS_ROT180);
        
        // With one edge bitmap, it is rotated 90 and 270 for the top and bottom, stepping by its
        // height, and drawn plain or mirrored for the sides. With two, pic2[0] forms the top and
        // bottom and pic2[1] the sides, inset by spacesize[1]. Any other length draws only the
        // corners.
        if(pic2.length == 1) {
        	canvas.save();
    		canvas.clipRect(new Rect(x+sizea, y, x+sizea+w-sizea*2, y+h));
    		// One extra tile covers the remainder. With w=200, sizea=20 and a 32 px step, 160/32+1
    		// gives 6 tiles (192 px), clipped to 160.
    		int divisionTimes = (w-sizea*2)/pic2[0].getHeight()+1;
    		for(int j = 0; j < divisionTimes; ++j) {
    			WELVIRO.EP.paintImage(canvas, paint, pic2[0], x+sizea+pic2[0].getHeight()*j, y+spacesize[0], WELVIRO.ANCHOR_LU, WELVIRO.TRANS_ROT90);
    			WELVIRO.EP.paintImage(canvas, paint, pic2[0], x+sizea+pic2[0].getHeight()*j, y+h-spacesize[0], WELVIRO.ANCHOR_LD, WELVIRO.TRANS_ROT270);
        	}
    		canvas.restore();
    		
    		canvas.save();
    		canvas.clipRect(new Rect(x, y+sizeb, x+w, y+sizeb+h-sizeb*2));
    		divisionTimes = (h-sizeb*2)/pic2[0].getHeight()+1;
    		for(int i = 0; i < divisionTimes; ++i) {
    			WELVIRO.EP.paintImage(canvas, paint, pic2[0], x+spacesize[0], y+sizeb+pic2[0].getHeight()*i, WELVIRO.ANCHOR_LU);
    			WELVIRO.EP.paintImage(canvas, paint, pic2[0], x+w-spacesize[0], y+sizeb+pic2[0].getHeight()*i, WELVIRO.ANCHOR_RU, WELVIRO.TRANS_MIRROR);
        	}
    		canvas.restore();
        }
        else if(pic2.length == 2) {
        	canvas.save();
    		canvas.clipRect(new Rect(x+sizea, y, x+sizea+w-sizea*2, y+h));
    		int divisionTimes = (w-sizea*2)/pic2[0].getWidth()+1;
    		for(int j = 0; j < divisionTimes; ++j) {
    			WELVIRO.EP.paintImage(canvas, paint, pic2[0], x+sizea+pic2[0].getWidth()*j, y+spacesize[0], WELVIRO.ANCHOR_LU);
    			WELVIRO.EP.paintImage(canvas, paint, pic2[0], x+sizea+pic2[0].getWidth()*j, y+h-spacesize[0], WELVIRO.ANCHOR_LD, WELVIRO.TRANS_MIRROR_ROT180);
        	}
    		canvas.restore();
    		
    		canvas.save();
    		canvas.clipRect(new Rect(x, y+sizeb, x+w, y+sizeb+h-sizeb*2));
    		divisionTimes = (h-sizeb*2)/pic2[1].getHeight()+1;
    		for(int i = 0; i < divisionTimes; ++i) {
    			WELVIRO.EP.paintImage(canvas, paint, pic2[1], x+spacesize[1], y+sizeb+pic2[1].getHeight()*i, WELVIRO.ANCHOR_LU);
    			WELVIRO.EP.paintImage(canvas, paint, pic2[1], x+w-spacesize[1], y+sizeb+pic2[1].getHeight()*i, WELVIRO.ANCHOR_RU, WELVIRO.TRANS_MIRROR);
        	}
    		canvas.restore();
        }
	}
	
	public void paintScrollBackground(Canvas canvas, Paint paint, Bitmap bgimg) {
		// The 2 extra columns and rows cover the partial tiles exposed as the offset moves
		// negative.
		for(int backI = 0; backI<MainCanvas.w_fixed/bgimg.getWidth()+2; ++backI) {
			for(int backJ = 0; backJ<MainCanvas.h_fixed/bgimg.getHeight()+2; ++backJ) {
				WELVIRO.EP.paintImage(canvas, paint, bgimg, scrollBg_x+bgimg.getWidth()*backI, scrollBg_y+bgimg.getHeight()*backJ, WELVIRO.ANCHOR_LU);
			}
		}
		if((WELVIRO.getTimec()-scrollBgTimeo)>=scrollBgDelay) {
			scrollBgTimeo = WELVIRO.getTimec();
			scrollBg_x -= scrollBgSpeed_x;
			scrollBg_y -= scrollBgSpeed_y;
			// Wrapping by a whole tile keeps each offset in (-size, 0]. With 64 px tiles, x runs
			// 0, -1, ... -63, then -64 wraps back to 0.
			if(scrollBg_x+bgimg.getWidth()<=0) scrollBg_x += bgimg.getWidth();
			if(scrollBg_y+bgimg.getHeight()<=0) scrollBg_y += bgimg.getHeight();
		}
	}
	
	
	public void paintDemo(Canvas canvas, Paint paint, Bitmap bgimg) {
		// Draws the same grid at the current offset without advancing it.
		for(int backI = 0; backI<MainCanvas.w_fixed/bgimg.getWidth()+2; ++backI) {
			for(int backJ = 0; backJ<MainCanvas.h_fixed/bgimg.getHeight()+2; ++backJ) {
				WELVIRO.EP.paintImage(canvas, paint, bgimg, scrollBg_x+bgimg.getWidth()*backI, scrollBg_y+bgimg.getHeight()*backJ, WELVIRO.ANCHOR_LU);
			}
		}
	}
	
	public void paintDebugRect(Canvas canvas, Paint paint, int x, int y, int w, int h, int style) {
		// Styles other than 1 to 3 keep the paint's current colour.
		switch(style) {
			case 1:
				paint.setColor(Color.rgb(255, 255, 0));
				break;
			case 2:
				paint.setColor(Color.rgb(255, 0, 0));
				break;
			case 3:
				paint.setColor(Color.rgb(0, 0, 255));
				break;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		canvas.drawRect(new Rect(x, y, x+w, y+h), paint);
		// Anti-aliasing is switched on afterwards, whatever it was before.
		paint.setAntiAlias(true);
	}
	
	public void paintTipDialog(Canvas canvas, Paint paint, Bitmap img, int[] spacesize, int[][] rgb) {
		if(tipBool) {
			// The number of rows in rgb sets the text's inset on each side.
			int newLayerH = rgb.length;
			// Text is centred a third of the way down, shifted by tipStrOffset. tipimpl sets that
			// offset to a full screen height, so a new tip starts below view.
			WELVIRO.ES.paintStringX(canvas, paint, tipStr, 10+newLayerH, MainCanvas.h_fixed/3+WELVIRO.EF.getHeight(paint)/2+tipStrOffset, MainCanvas.w_fixed-20-newLayerH*2, WELVIRO.EF.getHeight(paint)*10, ColorData.tipRGBin, ColorData.tipRGBout, WELVIRO.STR_TCENTER, 4);
			
			// With tipEffectDelay at 0, the counter advances on each call while the clock has not
			// gone backwards. After three calls it reaches the last entry, and the next call drops
			// the offset to 0.
			if(tipEffectFramec<tipEffectFrame.length-1) {
				if((WELVIRO.getTimec()-tipEffectTimeo)>=tipEffectDelay) {
					tipEffectTimeo = WELVIRO.getTimec();
					tipEffectFramec++;
				}
			}
			else {
				tipStrOffset = 0;
			}
			
			// The tip hides once tipDelay ticks of WELVIRO.getTimec() have passed since tipimpl.
			if((WELVIRO.getTimec()-tipTimeo)>=tipDelay) {
				tipBool = false;
				tipStr = "";
			}
		}
	}
	
	public void paintTransitionUI(Canvas canvas, Paint paint) {
		if(transitionBool) {
			// Covers a 20 by 12 grid of 40 px cells (800 by 480 px). Each cell shows a square of
			// the snapshot, centred in the cell with side transitionFramec, so the old screen
			// shrinks to points as the side falls by 2 per call.
			for(int i = 0; i < 12; ++i) {
				for(int j = 0; j < 20; ++j) {
					canvas.save();
					canvas.clipRect(j*40+20-transitionFramec/2, i*40+20-transitionFramec/2, j*40+20+transitionFramec/2, i*40+20+transitionFramec/2);
					WELVIRO.EP.paintImage(canvas, paint, buffer, 0, 0, WELVIRO.ANCHOR_LU);
					canvas.restore();
				}
			}
			transitionFramec-=2;
			if(transitionFramec<=0) {
				transitionBool = false;
			}
		}
	}
	
	public void playTransitionUI() {
		// The buffer is rebuilt at w_fixed x h_fixed when missing or when its width or height
		// differs from the display buffer.
		if(buffer==null||(MainDisplay.INSTANCE.getBuffImage().getWidth()!=buffer.getWidth()||MainDisplay.INSTANCE.getBuffImage().getHeight()!=buffer.getHeight())) {
			buffer = Bitmap.createBitmap(MainCanvas.w_fixed, MainCanvas.h_fixed, Bitmap.Config.ARGB_4444);
			gTransitionUI = new Canvas(buffer);
			pTransitionUI = new Paint();
		}
		// Redraws screenBuffer into the buffer on every call, then restarts the shrink from full size.
		WELVIRO.EP.paintImage(gTransitionUI, pTransitionUI, BitGame.screenBuffer, 0, 0, WELVIRO.ANCHOR_LU);
		transitionBool = true;
		transitionFramec = transitionFrames;
	}
	
	public void tipimpl(String tipstr) {
		// An empty string is ignored and leaves any current tip showing. A null one throws.
		if(!tipstr.equals("")) {
			tipBool = true;
			tipStr = tipstr;
			tipTimeo = WELVIRO.getTimec();
			if(tipStr.length()<10) {
				tipDelay = 1500;
			}
			else {
				// Longer tips stay 25 ticks more per character past 10, so 30 characters give
				// 1500+20*25=2000.
				tipDelay = 1500 + (tipStr.length()-10)*25;
			}
			// Each new tip restarts the slide-in from below the screen.
			tipEffectFramec = 0;
			tipStrOffset = MainCanvas.h_fixed;
		}
	}
	
	public void playTouchSound() {
		if(touchDown) {
			// Plays the sound once per stretch of touchDown being true. A false touchDown re-arms it.
			if(touchSoundSta == 0) { 
				SoundPlayer.sp.aupStart(SoundSta.AU_0);
				touchSoundSta++;
			}
		} else {
			touchSoundSta = 0;
		}
	}

}
