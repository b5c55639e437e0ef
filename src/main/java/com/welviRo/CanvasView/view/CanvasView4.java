/*
 * Hosts the game screens in the same way as the menu host. loadingData() releases the current
 * game, builds one of six Game types from GameSta.GAME (0–5) and loads it. Input, ticks and
 * offscreen painting through PreData go to that game. showGame(next) first does cleanup that
 * depends on the game being left, then stores next and asks MainActivity to show it.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.Game;
import com.welviRo.CanvasView.game.GameAll;
import com.welviRo.CanvasView.game.GameDia;
import com.welviRo.CanvasView.game.GameErr;
import com.welviRo.CanvasView.game.GamePass;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.game.GameStory;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.LayerData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class CanvasView4 extends MainCanvas {

	public Game game;

	public void backPress() {
		if (game != null) {
			game.backPress();
		}
	}

	public void disingData() {
		if (game != null) {
			game.disingData();
		}
	}

	/**
	 * Throws ClassCastException unless the current game is a GamePlay (GameSta.GAME 0 at load);
	 * returns null if no game exists yet.
	 */
	public GamePlay getGamePlay() {
		return (GamePlay) game;
	}

	/**
	 * Like paint, run and runThread, this needs loadingData() to have created a game first.
	 */
	public void keyAction() {
		game.keyAction();
	}

	public void loadingData() {
		disingData();
		switch (GameSta.GAME) {
		case 0:
			game = new GamePlay();
			break;
		case 1:
			game = new GameStory();
			break;
		case 2:
			game = new GamePass();
			break;
		case 3:
			game = new GameErr();
			break;
		case 4:
			game = new GameAll();
			break;
		case 5:
			game = new GameDia();
			break;
		}
		game.loadingData();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		PreData.pd.getCanvas().drawRect(0, 0, MainCanvas.w_fixed,
				MainCanvas.h_fixed, paint);

		game.paint(PreData.pd.getCanvas(), paint);

		WELVIRO.EP.paintImage(canvas, paint, PreData.pd.getBitmap(), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
	}

	public void pauseGame() {
		// Only GamePlay is paused; other game types ignore the call.
		if (game instanceof GamePlay) {
			((GamePlay) game).pauseGame();
		}
	}

	@Override
	public void run() {
		game.run();
	}

	@Override
	public void runThread() {
		game.runThread();
	}
	
	public void showGame(int next) {
		// Checks the game being left, because GameSta.GAME is overwritten only below.
		switch (GameSta.GAME) {
		// After leaving game 2 or 3, the counters are reset and the map position is set from
		// LayerData.smapIO[0] for the current layer.
		case 2:
		case 3:
			PreData.pd.resetBgAgg();
			PreData.pd.resetPass();
			PreData.pd.resetHM();
			
			PreData.pd.setMapI(LayerData.smapIO[0][PreData.pd.getLayer()][0]);
			PreData.pd.setMapJ(LayerData.smapIO[0][PreData.pd.getLayer()][1]);
			break;
		}
		// LeadPro.lp.setDB() is skipped when leaving game 1 or 5 and is called when leaving any
		// other.
		if (GameSta.GAME != 1
				&& GameSta.GAME != 5) {
			LeadPro.lp.setDB();
		}
		GameSta.GAME = next;
		MainActivity.mainAct.showGame();
	}

	public void showMenu(int menuSta) {
		GameSta.MENU = menuSta;
		// Unlike showGame, setDB() is always called before returning to a menu.
		LeadPro.lp.setDB();
		MainActivity.mainAct.showMenu();
	}
}
