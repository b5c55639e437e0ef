package com.welviRo.wzlr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.view.CanvasView1;
import com.welviRo.CanvasView.view.CanvasView2;
import com.welviRo.CanvasView.view.CanvasView3;
import com.welviRo.CanvasView.view.CanvasView4;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.ixvoRix.BitGame;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.MainDisplay;
import com.ixvoRix.MainView;
import com.ixvoRix.WELVIRO;

import stub.platform.Platform;

/**
 * Starts the game and switches between its four hosts: the loading screen, the sound prompt, the
 * menus and the game. Each switch shows the loading screen at once and loads the next host on a
 * thread of its own; the loading screen shows it when done.
 */
public class MainActivity extends Activity {

	public static MainActivity mainAct;

	public volatile boolean isLoading;
	public CanvasView3 canvasView3;
	public CanvasView4 canvasView4;
	private CanvasView1 canvasView1;
	private CanvasView2 canvasView2;
	/** The host on screen, for the back key and pausing. */
	private MainCanvas cur;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saves open their databases with mainAct, and the screens are laid out on 800x480.
		mainAct = this;
		MainCanvas.w_fixed = 800;
		MainCanvas.h_fixed = 480;
		// The screen bitmap is stretched over the surface and touches are scaled back to it.
		MainCanvas.screenType = 1;
		WELVIRO.isAdaTouchPoint = true;
		WELVIRO.setResources(getResources());
		WELVIRO.isLoadDefFont = true;
		WELVIRO.cv = new MainView(this);
		setContentView(WELVIRO.cv);
		BitGame.screenBuffer = Bitmap.createBitmap(MainCanvas.w_fixed, MainCanvas.h_fixed, Bitmap.Config.ARGB_8888);
		canvasView1 = new CanvasView1();
		canvasView2 = new CanvasView2();
		canvasView3 = new CanvasView3();
		canvasView4 = new CanvasView4();
		MainDisplay.INSTANCE.init();
		load(CanvasView1.LOGO);
	}

	public void showLogoTemp() {
		show(canvasView2);
	}

	public void showMenuTemp() {
		show(canvasView3);
	}

	public void showGameTemp() {
		show(canvasView4);
	}

	/**
	 * Loads the menu GameSta.MENU names.
	 */
	public void showMenu() {
		load(CanvasView1.MENU);
	}

	/**
	 * Loads the game GameSta.GAME names.
	 */
	public void showGame() {
		load(CanvasView1.GAME);
	}

	/**
	 * Shows the loading screen now, then, off the game loop, frees the host being left and loads
	 * the next one. The thread waits two frames first, so the frame under way ends on the old
	 * screen before its data goes.
	 */
	private void load(final int status) {
		final MainCanvas from = cur;
		CanvasView1.status = status;
		isLoading = true;
		show(canvasView1);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2 * MainDisplay.INSTANCE.DELAY);
				} catch (InterruptedException e) {
				}
				if (from == canvasView2) {
					canvasView2.disingData();
				} else if (from == canvasView3 && status != CanvasView1.MENU) {
					canvasView3.disingData();
				} else if (from == canvasView4 && status != CanvasView1.GAME) {
					canvasView4.disingData();
				}
				switch (status) {
				case CanvasView1.LOGO:
					canvasView2.loadingData();
					break;
				case CanvasView1.MENU:
					canvasView3.loadingData();
					break;
				case CanvasView1.GAME:
					canvasView4.loadingData();
					break;
				}
				isLoading = false;
			}
		}).start();
	}

	private void show(MainCanvas canvas) {
		cur = canvas;
		canvas.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cur == canvasView2) {
				canvasView2.backPress();
			} else if (cur == canvasView3) {
				canvasView3.backPress();
			} else if (cur == canvasView4) {
				canvasView4.backPress();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks whether to leave the game.
	 */
	public void backExit() {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MainActivity.this).setMessage("退出游戏？")
						.setPositiveButton("退出", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
	}

	/**
	 * Leaving the app (the exit dialog, the home key) saves the slot while the game is played, as
	 * the system may end a paused app; the pause menu's own changes are saved when it closes.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (cur == canvasView4) {
			if (canvasView4.game instanceof GamePlay && ((GamePlay) canvasView4.game).status != GamePlay.status_1) {
				LeadPro.lp.setDB();
			}
			canvasView4.pauseGame();
		}
		SoundPlayer.sp.disMAData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (PreSta.IS_SoundMU) {
			SoundPlayer.sp.loadMAData();
			SoundPlayer.sp.mupStart();
		}
	}

	public boolean isCanLogin() {
		return Platform.isSignedIn();
	}

	public void showLogin() {
		Platform.signIn(this);
	}

	public void register() {
		Platform.register(this);
	}

	public void showShop() {
		Platform.openShop(this);
	}
}
