/*
 * Shows the level map for the selected save. Eight points from LayerData.mapPoint are marked
 * visited, current or locked from the save's layer and task progress, a path of marks grows along
 * LayerData.mapPointMove, and a tap on an unlocked point opens the game at that level. loadingData
 * loads images, builds the map state and picks the status; run animates each frame; keyAction
 * routes taps. status_1 lays a guide dialog over point 1, and dismissing it stores teach flag 2 in
 * the save so it is not shown again.
 */
package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class Menu3 extends Menu{
	public static final int status_0=0;//选择关卡
	public static final int status_1=1;//地图引导
	//资源
	private int[] imageNumsPNG=new int[]{
			23,
			30,
			31,
			32,
		};
	private int[] imageNumsJPG=new int[]{
			29,
		};
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	public int status;
	/**
	 * Per point: centre x, y, box width and height (70), and state 2 locked, 1 current, 0 visited.
	 */
	private int[][] map=new int[8][5];//0-x 1-y 2-宽 3-高 4-状态//2-未开 1-指向 0-点过
	/**
	 * mapC counts the current point's animation and mapO is its frame; mapO1 divides frames and
	 * mapC1 is how many marks of the current path leg are shown.
	 */
	private int mapC,mapO;
	private int mapO1;
	private int mapC1;
	/**
	 * Path legs below this index are drawn whole, and leg layer itself grows mark by mark.
	 */
	private int layer;
	//辅助变量
	boolean isBack;
	/**
	 * Each save reader here returns -1 when the selected slot is neither 0 nor 1.
	 */
	private int getLayer(){
		int layer1=-1;
		switch (PreData.pd.getArcSel()) {
		case 0:
			layer1=GameBase1.gb1.getLayer();
			break;
		case 1:
			layer1=GameBase2.gb2.getLayer();
			break;
		}
		return layer1;
	}
	private int getTask(int sel){
		int task=-1;
		switch (PreData.pd.getArcSel()) {
		case 0:
			task=GameBase1.gb1.getTask()[sel];
			break;
		case 1:
			task=GameBase2.gb2.getTask()[sel];
			break;
		}
		return task;
	}
	private int getTeach(int item){
		int teach=-1;
		switch (PreData.pd.getArcSel()) {
		case 0:
			teach=GameBase1.gb1.getTeach(item);
			break;
		case 1:
			teach=GameBase2.gb2.getTeach(item);
			break;
		}
		return teach;
	}
	private void initData(){
		initCS();
		initMap();
		initStatus();
	}
	/**
	 * Points before the save's layer are visited, that layer is current and later ones are locked.
	 * task runs after each point, so its lock on the current point overrides the state 1 set here.
	 */
	private void initMap(){
		for (int i2 = 0; i2 < map.length; i2++) {
			map[i2][0]=LayerData.mapPoint[i2][0];
			map[i2][1]=LayerData.mapPoint[i2][1];
			map[i2][3]=map[i2][2]=70;
			if (i2==getLayer()) {
				map[i2][4]=1;
			}else if (i2<getLayer()) {
				map[i2][4]=0;
			}else {
				map[i2][4]=2;
			}
			task();
		}
		// Restart both animations from the first frame.
		mapO=mapC=0;
		mapO1=mapC1=0;
	}
	private void initStatus(){
		setStatus(status_0);
		// The guide shows only while point 1 is the current, unlocked point and teach flag 2 is
		// still 0.
		if (map[1][4]==1&&getTeach(2)==0) {
			setStatus(status_1);
		}
	}
	private void keyMap(){
		for (int i2 = 0; i2 < map.length; i2++) {
			// Locked points ignore taps.
			if (map[i2][4]==2) {
				continue;
			}
			if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, map[i2][0]-map[i2][2]/2
					                                            , map[i2][1]-map[i2][3]/2
					                                            , map[i2][2], map[i2][3])) {
				PreData.pd.setLayer(i2);
				PreData.pd.setMapI(LayerData.smapIO[0][i2][0]);
				PreData.pd.setMapJ(LayerData.smapIO[0][i2][1]);
				// Point 1 opens game screen 5 until teach flag 3 is set; every other case opens
				// screen 0, both at the point's start from smapIO[0].
				if (i2==1&&getTeach(3)==0) {
					MainActivity.mainAct.canvasView3.showGame(5);
				}else {
					MainActivity.mainAct.canvasView3.showGame(0);
				}
				return;
			}
		}
	}
	private void loadingImage(){
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int a : imageNumsPNG) {
			imageAsPNG.add(a);
		}
		for (int a : imageNumsJPG) {
			imageAsJPG.add(a);
		}
		// Task images and id 229 are added to the same list, so disingData frees them too.
		for (int a : PicData.task) {
			imageAsPNG.add(a);
		}
		imageAsPNG.add(229);
		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}
	private void paintDialog(Canvas canvas,Paint paint){
		Eff.eff.paintShady1(canvas, paint);
		Eff.eff.paintDialog(canvas, paint, StrData.teach[2], 3, map[1][0], map[1][1]-12, true);
	}	
	private void paintMap(Canvas canvas,Paint paint){
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(29), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(23), 54, 29, 1, 2, WELVIRO.ANCHOR_CHV);
		//已经点过
		for (int i2 = 0; i2 < layer; i2++) {
			for (int i = 0; i < LayerData.mapPointMove[i2].length; i++) {
				WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(30), LayerData.mapPointMove[i2][i][0], LayerData.mapPointMove[i2][i][1], WELVIRO.ANCHOR_CHV);
			}
		}
		// The current leg shows only its first mapC1 marks, grown by runMap.
		for (int i2 = 0; i2 < mapC1; i2++) {
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(30), LayerData.mapPointMove[layer][i2][0], LayerData.mapPointMove[layer][i2][1], WELVIRO.ANCHOR_CHV);
		}
		for (int i2 = 0; i2 < map.length; i2++) {
			switch (map[i2][4]) {
			case 0:
				WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(32), map[i2][0], map[i2][1], WELVIRO.ANCHOR_CHV);
				break;
			case 1:
				// The current point uses frame mapO of the seven vertical frames in image 31;
				// locked points are not drawn.
				WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(31), map[i2][0], map[i2][1], mapO, 7, WELVIRO.ANCHOR_CHV);
				break;
			case 2:
				break;
			}
		}
	}
	private void runMap(){
		// mapC goes 1 to 13, so mapO = mapC/2 runs 0 to 6 once and then stays on frame 6 (mapC 13
		// gives 6).
		if (mapC<13) {
			mapO=++mapC/2;
		}
		// Every second frame one more mark appears, up to length-1. mapO1 is then set to 2, so
		// each later call resets and re-clamps, holding the path at its end.
		if (++mapO1>=2) {
			mapO1=0;
			mapC1++;
			if (mapC1>=LayerData.mapPointMove[layer].length-1) {
				mapC1=LayerData.mapPointMove[layer].length-1;
				mapO1=2;
			}
		}
	}
	/**
	 * Marks the map guide as seen in the selected save and writes the save.
	 */
	private void setTeach(){
		switch (PreData.pd.getArcSel()) {
		case 0:
			GameBase1.gb1.setTeach(2, 1);
			GameBase1.gb1.saveDB();
			break;
		case 1:
			GameBase2.gb2.setTeach(2, 1);
			GameBase2.gb2.saveDB();
			break;
		}
	}
	private void task(){
		// Task progress needed per layer. The current point stays locked, and drawing stops one
		// leg earlier, while task[0] is below the value, or equals it with task[1] still 0. At
		// layer 3, a task[0] of 7 locks point 3 and sets layer to 2, while 9 leaves it open with
		// layer 3.
		int[] taskLayer={0,0,4,8,10,13,15,17};
		if (getTask(0)<taskLayer[getLayer()]) {
			map[getLayer()][4]=2;
			layer=getLayer()-1;
		}else if (getTask(0)==taskLayer[getLayer()]&&getTask(1)==0) {
			map[getLayer()][4]=2;
			layer=getLayer()-1;
		}else {
			layer=getLayer();
		}
	}
	//流程方法
	@Override
	public void keyAction() {
		super.keyAction();
		switch (status) {
		case status_0:
			// The back box is tested before the full-screen box, so a tap on it returns to menu 1
			// instead of picking a point.
			ButtonData.bd.tbsr.setTBData(54, 29, 140, 80);
			ButtonData.bd.tbsr.keyAction(mPoint);
			if (ButtonData.bd.tbsr.getTouchClick()) {
				MainActivity.mainAct.canvasView3.showMenu(1);
				return;
			}
			ButtonData.bd.tb_s.setTBData(w_fixed/2, h_fixed/2, w_fixed, h_fixed);
			ButtonData.bd.tb_s.keyAction(mPoint);
			if (ButtonData.bd.tb_s.getTouchClick()) {
				keyMap();
				return;
			}
			break;
		case status_1:
			// Any tap closes the guide, and the flag is saved at once.
			ButtonData.bd.tb_s.setTBData(w_fixed/2, h_fixed/2, w_fixed, h_fixed);
			ButtonData.bd.tb_s.keyAction(mPoint);
			if (ButtonData.bd.tb_s.getTouchClick()) {
				setStatus(status_0);
				setTeach();
				return;
			}
			break;
		}
		if (isBack) {
			isBack=false;
			switch (status) {
			case status_0:
				MainActivity.mainAct.canvasView3.showMenu(1);
				break;
			case status_1:
				setStatus(status_0);
				setTeach();
				break;
			}
		}
	}
	@Override
	public void backPress() {
		isBack=true;
	}
	@Override
	public void run() {
		// Runs in every status, so the map keeps animating under the guide dialog.
		runMap();
	}
	@Override
	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}
	@Override
	public void loadingData() {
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
	//绘制各个控件
	@Override
	public void paintStatus(Canvas canvas, Paint paint) {
		paintStatus_0(canvas, paint);
		paintStatus_1(canvas, paint);
	}
	@Override
	public void paintStatus_0(Canvas canvas, Paint paint) {
		switch (status) {
		
		}
	}
	@Override
	public void paintStatus_1(Canvas canvas, Paint paint) {
		// The map is always drawn; the guide dialog is layered on top only in status_1.
		paintMap(canvas, paint);
		switch (status) {
		case status_1:
			//地图引导
			paintDialog(canvas, paint);
			break;
		}
	}
	@Override
	public void paintTest(Canvas canvas, Paint paint) {
	}
	@Override
	public void paintDebug(Canvas canvas, Paint paint) {
		switch (status) {
		case status_0:
			ButtonData.bd.tb_s.paintDebug(canvas, paint);
			ButtonData.bd.tbsr.paintDebug(canvas, paint);
			break;
		case status_1:
			ButtonData.bd.tb_s.paintDebug(canvas, paint);
			break;
		}
	}
	//运行线程
	@Override
	public void runThread() {
	}
	/**
	 * Only stores the status; nothing else changes with it.
	 */
	public void setStatus(int stat){
		status=stat;
		switch (status) {
		}
	}
}
