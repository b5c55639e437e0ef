/*
 * Hosts the menus. loadingData() releases any current menu, builds Menu1, Menu2 or Menu3 from
 * GameSta.MENU and loads it, and input and ticks are forwarded to it. paint() fills PreData's
 * offscreen canvas with black, lets the menu draw there, then draws that bitmap centred on the
 * screen.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.CanvasView.menu.Menu;
import com.welviRo.CanvasView.menu.Menu1;
import com.welviRo.CanvasView.menu.Menu2;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameSta;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class CanvasView3 extends MainCanvas {

	private Menu menu;
	
	public void backPress(){
		if(menu != null){
			menu.backPress();
		}
	}
	
	public void disingData(){
		if(menu != null){
			menu.disingData();
		}
	}
	
	/**
	 * This and paint, run and runThread use menu without a null check, so loadingData() must have
	 * run first.
	 */
	public void keyAction(){
		menu.keyAction();
	}
	
	public void loadingData(){
		disingData();
		// A GameSta.MENU outside 0..2 leaves menu as it was before the call.
		switch(GameSta.MENU){
		case 0:
			menu = new Menu1();
			break;
		case 1:
			menu = new Menu2();
			break;
		case 2:
			menu = new Menu3();
			break;
		}
		menu.loadingData();
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		PreData.pd.getCanvas().drawRect(0, 0, MainCanvas.w_fixed, MainCanvas.h_fixed, paint);
		
		menu.paint(PreData.pd.getCanvas(), paint);
		
		WELVIRO.EP.paintImage(canvas, paint, PreData.pd.getBitmap(), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CHV);
	}
	
	@Override
	public void run(){
		menu.run();
	}
	
	@Override
	public void runThread(){
		menu.runThread();
	}
	
	public void showGame(int game){
		// PreData counters are reset before the new game index is stored and the game screen is
		// opened.
		PreData.pd.resetBgAgg();
		PreData.pd.resetPass();
		PreData.pd.resetHM();
		GameSta.GAME = game;
		MainActivity.mainAct.showGame();
	}
	
	public void showMenu(int menuSta){
		GameSta.MENU = menuSta;
		MainActivity.mainAct.showMenu();
	}
}
