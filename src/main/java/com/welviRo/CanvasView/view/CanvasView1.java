/*
 * A loading screen. The constructor registers its images with BitGame and resets the animation
 * counters. run() calls logic(), which raises a target value, progressc, while MainActivity
 * reports loading and sets it to 100 once loading ends. paint() moves the displayed counter,
 * progressTemp, toward progressc and cycles a shield animation and a row of dots. When loading is
 * over and progressTemp reaches exactly 100, logic() hands off to the screen chosen by the static
 * status field.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

import java.util.ArrayList;

public class CanvasView1 extends MainCanvas {

	/**
	 * Chooses which MainActivity show...Temp call logic() makes once loading finishes; NONE and
	 * any unlisted value call nothing.
	 */
	public static int status;

	public static final int NONE = 0;
	public static final int LOGO = 1;
	public static final int MENU = 2;
	public static final int GAME = 3;

	private int progressc = 0;
	private int progressTemp = 0;
	private int progresso = 100;

	private int shieldIndex;
	private int shieldX;
	private int shieldY;
	private int shieldT;
	private int loadIndex;
	private int loadT;

	private long waitTime;
	private long waitTimeLast;
	private int waitDelay = 1500;

	/**
	 * Four {dx, dy} offsets added to shieldX/shieldY for the third image; paint() moves to the
	 * next pair every 4 frames and wraps after the last.
	 */
	private int shield[][] = { { -61, 10 }, { -1, 78 }, { 58, 10 }, { -1, -45 } };

	private int imageNumsPNG[] = {
			2, 3, 4, 5
	};
	private int imageNumsJPG[] = {
			1
	};
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	
	public CanvasView1() {
		loadingImage();
		initData();
		status = NONE;
	}
	
	private void initData(){
		shieldX = w_fixed / 2;
		shieldY = 219;
		shieldIndex = 0;
		shieldT = 0;
		loadIndex = 0;
		loadT = 0;
	}
	
	private void initShowData(){
		progressc = 0;
		progressTemp = 0;
	}
	
	private void loadingImage(){
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int i : imageNumsPNG){
			imageAsPNG.add(i);
		}
		for(int i : imageNumsJPG){
			imageAsJPG.add(i);
		}
		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}
	
	private void logic() {
		// The switch needs progressTemp to equal progresso exactly, not just to reach it, so
		// paint() must land on 100.
		if (!MainActivity.mainAct.isLoading && progressTemp == progresso) {
			switch (status) {
			default:
				break;
			case LOGO:
				MainActivity.mainAct.showLogoTemp();
				break;
			case MENU:
				MainActivity.mainAct.showMenuTemp();
				break;
			case GAME:
				MainActivity.mainAct.showGameTemp();
				break;
			}
		}
		if (!MainActivity.mainAct.isLoading) {
			progressc = progresso;
		} else {
			// While loading continues, progressc only advances when it is at least 10 below 100,
			// at most once per waitDelay ms, by 9 plus WELVIRO.getRandom(2). Only the end of
			// loading sets it to exactly 100.
			if (progressc <= progresso - 10) {
				waitTimeLast = System.currentTimeMillis();
				// waitTime starts at 0, so the first check passes at once.
				if (waitTimeLast - waitTime >= waitDelay) {
					waitTime = waitTimeLast;
					progressc += 9 + WELVIRO.getRandom(2);
				}
			}
		}
	}
	
	@Override
	public void keyAction() {
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(Color.rgb(0, 255, 0));
		canvas.drawText(progressTemp + "", 20, 20, paint);
		// progressTemp rises 1 per frame, or 5 per frame once progressc is 100 and the gap is at
		// least 5. From 37 it goes 42, 47 … 97, then 98, 99, 100, so it stops on exactly 100.
		if (progressTemp < progressc) {
			if (progressc - progressTemp >= 5 && progressc == progresso) {
				progressTemp += 5;
			} else {
				progressTemp++;
			}
		}
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(2), shieldX, shieldY, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(3), shieldX + shield[shieldIndex][0], shieldY + shield[shieldIndex][1], WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(4), 382, 442, WELVIRO.ANCHOR_CHV);
		// Draws loadIndex+1 dots spaced 8 px apart from x=454; loadIndex cycles 0..4, so 1 to 5
		// dots show.
		for (int i=0;i<=loadIndex;i++) {
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(5), i*8+454, 449, WELVIRO.ANCHOR_CHV);
		}
		// Both animations advance in paint(), so their speed follows the frame rate, not time.
		shieldT++;
		if (shieldT >= 4) {
			shieldT = 0;
			shieldIndex++;
			if (shieldIndex >= shield.length) {
				shieldIndex = 0;
			}
		}
		loadT++;
		if (loadT >= 5) {
			loadT = 0;
			loadIndex++;
			if (loadIndex >= 5) {
				loadIndex = 0;
			}
		}
		paint.setColor(Color.rgb(0, 255, 0));
		switch (status) {
		default:
			break;
		case LOGO:
			break;
		case MENU:
			break;
		case GAME:
			break;
		}
	}

	@Override
	public void run() {
		logic();
	}
	
	@Override
	public void runThread(){
	}
	
	@Override
	public void show() {
		// Zeroes both counters before super.show(), so each showing starts the bar from 0.
		initShowData();
		super.show();
	}
}
