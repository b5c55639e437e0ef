/*
 * Shows the story screen: a fixed background, a scrolling image clipped to a window, and a skip
 * button. Each run tick moves the scrolling image up one pixel, and once it has fully left the top
 * of the window the app switches to game 0. Tapping the button at (726, 443) switches to game 0
 * straight away, and a back press exits the app.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonTool.ButtonData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameStory extends Game {

	private int[] imageNumsPNG = new int[] {
			// Stroy
			34, 35
	};

	private int[] imageNumsJPG = new int[] {
			// Stroy
			33
	};

	private ArrayList<Integer> imageAsPNG = new ArrayList<>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<>();

	// Stroy
	private int[] stroyColl = new int[] {
			0, 58, 800, 422
	};
	/**
	 * stroyH is the height of image 34, and stroyY is the y coordinate where it is drawn at the
	 * centre anchor.
	 */
	private int stroyH, stroyY;

	private void initData() {
		initStatus();
		initStroy();
	}

	private void initStatus() {
		super.initCS();
	}

	private void initStroy() {
		stroyH = BitGame.imageSrcs(34).getHeight();
		// The image starts just below the window with its top edge on the bottom edge. For
		// example, a height of 200 gives stroyY = 422 + 100 = 522.
		stroyY = stroyColl[3] + stroyH / 2;
	}

	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();

		for (int imgs : imageNumsPNG) {
			imageAsPNG.add(imgs);
		}

		for (int imgs : imageNumsJPG) {
			imageAsJPG.add(imgs);
		}

		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}

	private void runStroy() {
		stroyY--;

		// The scroll ends when the bottom edge reaches the window top at 58. With a height of 200,
		// that means stroyY ≤ -42, which takes 564 ticks from 522.
		if (stroyY <= stroyColl[1] - stroyH / 2) {
			MainActivity.mainAct.canvasView4 //
					.showGame(0);
		}
	}

	// ======================================================================

	@Override
	public void backPress() {
		MainActivity.mainAct.backExit();
	}

	@Override
	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}

	@Override
	public void keyAction() {
		super.keyAction();

		// The touch area is set on every keyAction, at the same coordinates where image 35 is
		// drawn.
		ButtonData.bd.tbsr.setTBData(726, 443, 140, 80);
		ButtonData.bd.tbsr.keyAction(mPoint);

		if (ButtonData.bd.tbsr.getTouchClick()) {
			MainActivity.mainAct.canvasView4 //
					.showGame(0);
		}
	}

	@Override
	public void loadingData() {
		loadingImage();
		// Images load first because initStroy reads the height of image 34 through
		// BitGame.imageSrcs.
		initData();

		ButtonData.bd.refUIB();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paintStatus(canvas, paint);
		paintDebug(canvas, paint);
		paintTest(canvas, paint);
	}

	@Override
	public void paintDebug(Canvas canvas, Paint paint) {
		ButtonData.bd.tbsr.paintDebug(canvas, paint);
	}

	@Override
	public void paintStatus(Canvas canvas, Paint paint) {
		paintStatus_0(canvas, paint);
		paintStatus_1(canvas, paint);
	}

	@Override
	public void paintStatus_0(Canvas canvas, Paint paint) {

	}

	@Override
	public void paintStatus_1(Canvas canvas, Paint paint) {
		paintStroy(canvas, paint);
	}

	public void paintStroy(Canvas canvas, Paint paint) {
		WELVIRO.EP.paintImage(canvas, paint, //
				BitGame.imageSrcs(33), //
				w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);

		// save and restore limit the clip to the scrolling image, so the background and the button
		// image stay unclipped.
		canvas.save();
		canvas.clipRect(stroyColl[0], stroyColl[1], //
				stroyColl[2], stroyColl[3]);

		WELVIRO.EP.paintImage(canvas, paint, //
				BitGame.imageSrcs(34), //
				w_fixed / 2, stroyY, WELVIRO.ANCHOR_CHV);

		canvas.restore();

		WELVIRO.EP.paintImage(canvas, paint, //
				BitGame.imageSrcs(35), //
				726, 443, WELVIRO.ANCHOR_CHV);
	}

	@Override
	public void paintTest(Canvas canvas, Paint paint) {
		
	}

	@Override
	public void run() {
		runStroy();
	}

	@Override
	public void runThread() {

	}
}
