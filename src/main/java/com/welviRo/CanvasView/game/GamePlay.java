/*
 * Runs the in-game screen. loadingData sets shared state in PreData and LeadPro, loads sprite and
 * UI data for the current layer, registers the images, and then builds four sub-screens. The
 * status field picks which sub-screen receives each backPress, keyAction, run and paint call.
 * setStatus prepares the pause, task or dialog screen before it switches to it. disingData frees
 * the same image lists and sprite data that loading created, and tips are drawn on top whatever
 * the status.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.gamePlay.GameDialog;
import com.welviRo.CanvasView.game.gamePlay.GameLead;
import com.welviRo.CanvasView.game.gamePlay.GamePause;
import com.welviRo.CanvasView.game.gamePlay.GameTask;
import com.welviRo.commonData.AggData;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.PeoCtrl;
import com.ixvoRix.UICtrl;

import java.util.ArrayList;

/**
 * 游戏实现类
 */
public class GamePlay extends Game {

	/**
	 * Each status value routes backPress, keyAction, run and paintStatus_1 to exactly one of gl,
	 * gp, gt and gd.
	 */
	public static final int status_0 = 0;
	public static final int status_1 = 1;
	public static final int status_2 = 2;
	public static final int status_3 = 3;

	/**
	 * In the shown code this changes only through setStatus, including the call from pauseGame.
	 */
	public int status;
	public GameLead gl;
	public GamePause gp;
	public GameTask gt;
	public GameDialog gd;
	// 0 -> 游戏
	// 1 -> 暂停
	// 2 -> 任务
	// 3 -> 对话

	private int[] imageNumsPNG = new int[] {
			21, 22, 23, 36, 49, 50, 51, 52, 59, 60, 61, 62, 63, 64, 65, 66, 67,
			122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135,
			199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 213, 214, 215,
			218, 221, 223, 224, 225, 227, 234, 235
	};

	private int[] imageNumsJPG = new int[] {
	};

	/**
	 * These lists are kept after loading so that disingData frees exactly the ids that
	 * loadingImage registered.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<>();

	private void initDataA() {
		// PreData PD:
		LeadPro.lp.initLeadPro();
		// initDataA runs first in loadingData because loadingImage picks bgUp and bgDown by the
		// background index set here.
		PreData.pd.setLeadExp();

		PreData.pd.setBgX(MainCanvas.w_fixed);
		PreData.pd.setBgMove(0);

		// The background index is random, with the bounds taken from columns 0 and 1 of the
		// current layer's row in layerMap.
		PreData.pd.setBg(WELVIRO.getRandom(LayerData.layerMap[PreData.pd //
				.getLayer()][0], LayerData.layerMap[PreData.pd //
				.getLayer()][1]));

		Eff.eff.setLight(false);
	}

	private void initDataB() {
		// local:
		gl = new GameLead();
		gp = new GamePause();
		gt = new GameTask();
		gd = new GameDialog();

		setStatus(status_0);
	}

	private void loadSpx() {
		// Sprite ids 0, 1 and 2 always load, followed by the aggType entries of the current layer
		// and map cell. For example, a cell holding {5, 7} builds "0,1,2,5,7,", which is trimmed
		// and then split on commas.
		String ids = "0,1,2,";

		for (int i = 0; i < AggData.aggType[PreData.pd.getLayer()] //
				[PreData.pd.getMapI()][PreData.pd.getMapJ()].length; i++) {
			ids += AggData.aggType[PreData.pd.getLayer()] //
					[PreData.pd.getMapI()][PreData.pd.getMapJ()][i] + ",";
		}

		// Strips the trailing comma. The string is never empty here because it always starts with
		// "0,1,2,".
		ids = ids.substring(0, ids.length() - 1);

		PeoCtrl.sc.loadingData(WELVIRO.ES.getInts(ids, ","), 17);
	}

	private void loadUI() {
		// Only layer 0 loads UI data. disingData frees UI data only for layer 0 as well.
		switch (PreData.pd.getLayer()) {
		case 0:
			UICtrl.uic.loadingData(new int[] {
					0, 1, 2, 3
			}, 4);
			break;
		}
	}

	private void loadingImage() {
		// Clearing first stops a repeated load from registering ids twice.
		imageAsPNG.clear();
		imageAsJPG.clear();

		for (int imgs : imageNumsPNG) {
			imageAsPNG.add(imgs);
		}

		for (int imgs : imageNumsJPG) {
			imageAsJPG.add(imgs);
		}

		for (int soun_i : PicData.sound) {
			imageAsPNG.add(soun_i);
		}

		imageAsPNG.add(PicData.menu2[0]);
		imageAsPNG.add(PicData.menu2[2]);

		imageAsPNG.add(PicData.help[0]);

		for (int good_i : PicData.good) {
			imageAsPNG.add(good_i);
		}

		// add to list:

		for (int i = 0; i < PicData.skillS.length; i++) {
			for (int j = 0; j < PicData.skillS[i].length; j++) {
				imageAsPNG.add(PicData.skillS[i][j]);
			}
		}

		// BgUp
		imageAsJPG.add(PicData.bgUp[PreData.pd.getBg()]);

		// BgDown
		imageAsPNG.add(PicData.bgDown[PreData.pd.getBg()]);

		// SkillB
		for (int skillB_i : PicData.skillB) {
			imageAsPNG.add(skillB_i);
		}

		// Weapon
		for (int weapon_i : PicData.weap) {
			imageAsPNG.add(weapon_i);
		}

		// Arrow
		for (int arrow_i : PicData.arrow) {
			imageAsPNG.add(arrow_i);
		}

		// AttEff
		for (int attEff_i : PicData.attEff) {
			imageAsPNG.add(attEff_i);
		}

		// Task
		if (PreData.pd.getLayer() == 0) {
			for (int taskImg : PicData.task) {
				imageAsPNG.add(taskImg);
			}

			imageAsPNG.add(222);
			imageAsPNG.add(229);
		}

		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}

	private void paintTip(Canvas canvas, Paint paint) {
		Eff.eff.paintTip(canvas, paint);
	}

	// ======================================================================

	@Override
	public void backPress() {
		// A status outside 0 to 3 matches no case, so the press is ignored.
		switch (status) {
		case status_0:
			gl.backPress();
			break;

		case status_1:
			gp.backPress();
			break;

		case status_2:
			gt.backPress();
			break;

		case status_3:
			gd.backPress();
			break;
		}
	}

	@Override
	public void disingData() {
		// Frees images, sprite data and layer-0 UI data, mirroring what loadingData set up.
		BitGame.disImage(imageAsPNG, imageAsJPG);

		PeoCtrl.sc.disingData();

		switch (PreData.pd.getLayer()) {
		case 0:
			UICtrl.uic.disingData();
			break;
		}
	}

	public boolean isTip(int tipId) {
		// This is true once setTip has set progress flag (3, tipId, 0) to 1.
		return LeadPro.lp.getLeadPro(3, tipId, 0) == 1;
	}

	@Override
	public void keyAction() {
		switch (status) {
		case status_0:
			gl.keyAction();
			break;

		case status_1:
			gp.keyAction();
			break;

		case status_2:
			gt.keyAction();
			break;

		case status_3:
			gd.keyAction();
			break;
		}
	}

	@Override
	public void loadingData() {
		// initDataB runs last, so the sub-screens are built after the images and sprite data are
		// registered. Its setStatus(status_0) touches none of gp, gt or gd.
		initDataA();
		loadSpx();
		loadUI();
		loadingImage();
		initDataB();

		ButtonData.bd.refUIB();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// paintDebug and paintTest draw nothing here, so only paintStatus produces output.
		paintStatus(canvas, paint);
		paintDebug(canvas, paint);
		paintTest(canvas, paint);
	}

	@Override
	public void paintDebug(Canvas canvas, Paint paint) {
		switch (status) {
		case status_0:
			break;

		case status_1:
			break;

		case status_2:
			break;

		case status_3:
			break;
		}
	}

	@Override
	public void paintStatus(Canvas canvas, Paint paint) {
		// paintStatus_0 draws nothing for any status. The tip is painted after the sub-screen, so
		// it appears above it.
		paintStatus_0(canvas, paint);
		paintStatus_1(canvas, paint);
		paintTip(canvas, paint);
	}

	@Override
	public void paintStatus_0(Canvas canvas, Paint paint) {
		switch (status) {
		case status_0:
			break;

		case status_1:
			break;

		case status_2:
			break;

		case status_3:
			break;
		}
	}

	@Override
	public void paintStatus_1(Canvas canvas, Paint paint) {
		switch (status) {
		case status_0:
			gl.paint(canvas, paint);
			break;

		case status_1:
			gp.paint(canvas, paint);
			break;

		case status_2:
			gt.paint(canvas, paint);
			break;

		case status_3:
			gd.paint(canvas, paint);
			break;
		}
	}

	@Override
	public void paintTest(Canvas canvas, Paint paint) {

	}

	public void pauseGame() {
		// Pausing works only from normal play, so calls made while paused or in the task or dialog
		// screen do nothing.
		if (status == status_0) {
			setStatus(status_1);
		}
	}

	@Override
	public void run() {
		switch (status) {
		case status_0:
			gl.run();
			break;

		case status_1:
			gp.run();
			break;

		case status_2:
			gt.run();
			break;

		case status_3:
			gd.run();
			break;
		}
	}

	@Override
	public void runThread() {

	}

	public void setStatus(int status_i) {
		// For statuses 1 to 3, the screen is prepared before status is assigned, so the first run
		// or paint after the switch sees a screen whose initData has already run. Returning to
		// status 0 runs no initialisation.
		switch (status_i) {
		case status_0:
			break;

		case status_1:
			PreData.pd.setBitmapT();
			gp.initData();
			break;

		case status_2:
			PreData.pd.setBitmapT();
			gt.initData();
			break;

		case status_3:
			PreData.pd.setBitmapT();
			gd.initData();
			break;
		}

		status = status_i;
	}

	public void setTip(int tipId) {
		// Progress flag (3, tipId, 0) makes each tip show only once: it is set to 1 before the
		// tip appears, and isTip reads the same flag.
		if (LeadPro.lp.getLeadPro(3, tipId, 0) == 0) {
			LeadPro.lp.setLeadPro(3, tipId, 0, 1);
			Eff.eff.initTip(StrData.tip[22]);
		}
	}
}
