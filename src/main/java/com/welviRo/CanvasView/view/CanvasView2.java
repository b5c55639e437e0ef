/*
 * A sound-choice screen. loadingData() registers sound pictures and a menu image with BitGame,
 * enters state logo_1, which sets up the sound effect through Eff, and refreshes the buttons. In
 * logo_1, keyAction() places two touch buttons. A left click turns both sound flags on, loads and
 * starts music, then opens the menu. A right click turns them off and opens the menu. run() counts
 * TO ticks in logo_0 before moving to logo_1.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PicData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.CommonCtrl;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.MainCanvas;

import java.util.ArrayList;

public class CanvasView2 extends MainCanvas {

	/**
	 * TC counts run() ticks while in logo_0; once it reaches TO (50 after initData) it is reset
	 * and the state moves to logo_1.
	 */
	private int TC;
	private int TO; 
	
	public final int logo_0 = 0;
	public final int logo_1 = 1;
	
	public int logoSta;
	
	private int imageNumsPNG[] = {
	};
	private int imageNumsJPG[] = {
	};
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	
	public CanvasView2() {
	}
	
	private void initData(){
		setLogo(logo_1);
		TC = 0;
		TO = 50;
	}
	
	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int i : imageNumsPNG) {
			imageAsPNG.add(i);
		}
		for (int i : imageNumsJPG) {
			imageAsJPG.add(i);
		}
		// The PNG list ends up holding every PicData.sound entry plus the first menu2 entry;
		// disingData() later passes the same lists back.
		for (int i : PicData.sound) {
			imageAsPNG.add(i);
		}
		imageAsPNG.add(PicData.menu2[0]);
		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}
	
	private void paintDebug(Canvas canvas, Paint paint) {
		switch (logoSta) {
		default:
			break;
		case logo_1:
			ButtonData.bd.tbsl.paintDebug(canvas, paint);
			ButtonData.bd.tbsr.paintDebug(canvas, paint);
			break;
		}
	}

	private void paintStatus(Canvas canvas, Paint paint) {
		paintStatus_0(canvas, paint);
		paintStatus_1(canvas, paint);
	}

	private void paintStatus_0(Canvas canvas, Paint paint) {
		switch (logoSta) {
		default:
			break;
		case logo_0:
			break;
		case logo_1:
			break;
		}
	}

	private void paintStatus_1(Canvas canvas, Paint paint) {
		switch (logoSta) {
		default:
			break;
		case logo_1:
			Eff.eff.paintSound(canvas, paint);
			break;
		}
	}

	private void paintTest(Canvas canvas, Paint paint) {
	}
	
	/**
	 * Entering logo_1 calls Eff.eff.initSound(0) each time, so assigning logoSta directly would
	 * skip that step.
	 */
	private void setLogo(int sta){
		logoSta = sta;
		switch (logoSta) {
		default:
			break;
		case logo_1:
			Eff.eff.initSound(0);
			break;
		}
	}
	
	public void backPress() {
		MainActivity.mainAct.backExit();
	}
	
	/**
	 * Hands BitGame the lists loadingImage() filled, so it matches the images loaded for this
	 * screen.
	 */
	public void disingData(){
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}
	
	@Override
	public void keyAction() {
		// touchDown is true while a pointer is registered at index 0.
		if (mPoint.get(0) != null) {
			CommonCtrl.cc.touchDown = true;
		} else {
			CommonCtrl.cc.touchDown = false;
		}
		// Called after touchDown is updated, so it sees the current touch state.
		CommonCtrl.cc.playTouchSound();
		switch (logoSta) {
		default:
			break;
		case logo_1:
			// Button areas are set on every key event before testing. The right button is checked
			// only when the left one did not click, so one touch cannot fire both.
			ButtonData.bd.tbsl.setTBData(87, 430, 130, 80);
			ButtonData.bd.tbsl.keyAction(mPoint);
			if (ButtonData.bd.tbsl.getTouchClick()) {
				PreSta.IS_SoundMU = true;
				PreSta.IS_SoundAU = true;
				SoundPlayer.sp.loadMAData();
				SoundPlayer.sp.mupStart();
				MainActivity.mainAct.showMenu();
			} else {
				ButtonData.bd.tbsr.setTBData(713, 430, 130, 80);
				ButtonData.bd.tbsr.keyAction(mPoint);
				if (ButtonData.bd.tbsr.getTouchClick()) {
					PreSta.IS_SoundMU = false;
					PreSta.IS_SoundAU = false;
					MainActivity.mainAct.showMenu();
				}
			}
			break;
		}
	}
	
	/**
	 * Images come first, then initData(), which enters logo_1 and starts the sound effect, then
	 * the button refresh.
	 */
	public void loadingData(){
		loadingImage();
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
	public void run() {
		switch (logoSta) {
		default:
			break;
		case logo_0:
			// With TO = 50, ticks 1–50 raise TC to 50 and tick 51 resets it and switches state.
			if (TC < TO) {
				TC++;
			} else {
				TC=0;
				setLogo(logo_1);
			}
			break;
		}
	}
	
	@Override
	public void runThread(){
	}
}
