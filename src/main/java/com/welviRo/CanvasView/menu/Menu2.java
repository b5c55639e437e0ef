/*
 * Drives the save-slot screen. Two slot cards drop in with a bounce and then keep jiggling. A tap
 * on a card's upper box asks to delete that save, and a tap on its lower box loads or starts it.
 * loadingData loads images and resets the animation; run advances it each frame and rebuilds the
 * tap boxes from the card positions; keyAction tests the touch point csX, csY against those boxes.
 * status switches between the card list and a delete confirmation drawn over the bitmap stored on
 * entering it, and the chosen slot goes to PreData for later screens.
 */
package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.LayerData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class Menu2 extends Menu{
	public static final int status_0=0;//选择存档
	public static final int status_1=1;//删除存档
	//资源
	private int[] imageNumsPNG=new int[]{
			23,
			24,
			25,
			26,				//数字
			27,
			28,
	};
	private int[] imageNumsJPG=new int[]{
	};
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	public int status;
	/**
	 * Per card: state -1 waits, 0 falls to arcFinY[0], 1 rises to arcFinY[1], 2 falls to
	 * arcFinY[2], and 3 jiggles forever by stepping column 3 through LayerData.shock1. Column 5 is
	 * the speed restored after each leg.
	 */
	private int[][] arc=new int[2][6];//行:存档序号 sel // 列:下低 0-x 1-y 2-速度 3-振动帧 4-状态 5-安定速度
	/**
	 * Target y indexed by state 0-2, giving an overshoot, a rebound and a rest at mid-screen; for
	 * an h_fixed of 480 the legs end at 280, 220 and 240.
	 */
	private final int[] arcFinY=new int[3];
	private int arcAddSpe;
	/**
	 * Tap boxes (centre x, centre y, width, height) for each card's delete button and enter area,
	 * rebuilt by initArcColl whenever the cards move.
	 */
	private int[][] arcDel=new int[arc.length][4];
	private int[][] arcIn=new int[arc.length][4];
	//辅助变量
	boolean isBack;
	/**
	 * Reads one value of save sel (0 or 1): item 0 is the layer, and 1 and 2 are the counters
	 * drawn on the card. Item 3 deletes that save and returns -1, and an unknown sel or item also
	 * yields -1.
	 */
	private int getDB(int sel,int item){
		int db=-1;
		switch (sel) {
		case 0:
			switch (item) {
			case 0:
				db=GameBase1.gb1.getLayer();
				break;
			case 1:
				db=GameBase1.gb1.getLeadPeo()[9];
				break;
			case 2:
				db=GameBase1.gb1.getLeadGod()[4];
				break;
			case 3:
				GameBase1.gb1.delDB();
				break;
			}
			break;
		case 1:
			switch (item) {
			case 0:
				db=GameBase2.gb2.getLayer();
				break;
			case 1:
				db=GameBase2.gb2.getLeadPeo()[9];
				break;
			case 2:
				db=GameBase2.gb2.getLeadGod()[4];
				break;
			case 3:
				GameBase2.gb2.delDB();
				break;
			}
			break;
		}
		return db;
	}
	/**
	 * Places both cards above the screen at x 239 and 561 with speed 5. Card 0 starts falling at
	 * once, while card 1 (state -1) is released by runArc when card 0 ends its first drop, so the
	 * cards arrive staggered.
	 */
	private void initArc(){
		arcFinY[2]=h_fixed/2;
		arcFinY[0]=arcFinY[2]+40;
		arcFinY[1]=arcFinY[2]-20;
		arcAddSpe=5;
		for (int i = 0; i < arc.length; i++) {
			arc[i][0]=239+322*i;
			arc[i][1]=-BitGame.imageSrcs(24).getHeight()/2;
			arc[i][2]=arc[i][5]=5;
			arc[i][3]=0;
			arc[i][4]=-i;
		}
		initArcColl();
	}
	/**
	 * The delete box sits 133 above the card centre and the enter box 73 below it; both follow y,
	 * so they must be rebuilt after any y change or taps would miss the moving card.
	 */
	private void initArcColl(){
		for (int i2 = 0; i2 < arcDel.length; i2++) {
			arcDel[i2][0]=arc[i2][0];
			arcDel[i2][1]=arc[i2][1]-133;
			arcDel[i2][2]=arcDel[i2][3]=60;
		}
		for (int i2 = 0; i2 < arcIn.length; i2++) {
			arcIn[i2][0]=arc[i2][0];
			arcIn[i2][1]=arc[i2][1]+73;
			arcIn[i2][2]=140;
			arcIn[i2][3]=70;
		}
	}
	private void initData(){
		initStatus();
		initArc();
	}
	private void initStatus(){
		initCS();
		setStatus(status_0);
	}
	/**
	 * Whether the selected save already holds data; false for an unknown selection.
	 */
	private boolean isDB(){
		boolean isold=false;
		switch (PreData.pd.getArcSel()) {
		case 0:
			isold=GameBase1.gb1.getIsold();
			break;
		case 1:
			isold=GameBase2.gb2.getIsold();
			break;
		}
		return isold;
	}
	//--
	private void keyArc(){
		for (int i2 = 0; i2 < arcDel.length; i2++) {
			if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, arcDel[i2][0]-arcDel[i2][2]/2, arcDel[i2][1]-arcDel[i2][3]/2,arcDel[i2][2], arcDel[i2][3])) {
				PreData.pd.setArcSel(i2);
				setStatus(status_1);
				return;
			}
		}
		for (int i2 = 0; i2 < arcIn.length; i2++) {
			if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, arcIn[i2][0]-arcIn[i2][2]/2, arcIn[i2][1]-arcIn[i2][3]/2,arcIn[i2][2], arcIn[i2][3])) {
				PreData.pd.setArcSel(i2);
				// An existing save goes to menu 2, while an empty one starts at layer 0 from the
				// first start point in LayerData.smapIO and opens game screen 1.
				if (isDB()) {
					MainActivity.mainAct.canvasView3.showMenu(2);
				}else {
					PreData.pd.setLayer(0);
					PreData.pd.setMapI(LayerData.smapIO[0][0][0]);
					PreData.pd.setMapJ(LayerData.smapIO[0][0][1]);
					MainActivity.mainAct.canvasView3.showGame(1);
				}
				return;
			}
		}
	}
	/**
	 * Fills the id lists that disingData later passes to BitGame.disImage, so loading and freeing
	 * use the same ids; clearing first avoids duplicates on reload.
	 */
	private void loadingImage(){
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int a : imageNumsPNG) {
			imageAsPNG.add(a);
		}
		for (int a : imageNumsJPG) {
			imageAsJPG.add(a);
		}
		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}
	private void paintArc1(Canvas canvas,Paint paint){
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CHV);
		// The shock1 offset is added to every y of a card, so its frame, slot label (frame i2 of
		// image 25) and both counters jiggle together.
		for (int i2 = 0; i2 < arc.length; i2++) {
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(24), arc[i2][0], arc[i2][1]+LayerData.shock1[arc[i2][3]], WELVIRO.ANCHOR_CHV);
			WELVIRO.EP.paintImageX_FH(canvas, paint, BitGame.imageSrcs(25), arc[i2][0]+35, arc[i2][1]+LayerData.shock1[arc[i2][3]]-78, i2, 2, WELVIRO.ANCHOR_CHV);
			WELVIRO.EP.paintNumberX(canvas, paint, BitGame.imageSrcs(26), getDB(i2, 1), arc[i2][0]-18, arc[i2][1]+LayerData.shock1[arc[i2][3]]-29, -2, WELVIRO.ANCHOR_CVL);
			WELVIRO.EP.paintNumberX(canvas, paint, BitGame.imageSrcs(26), getDB(i2, 2), arc[i2][0]-18, arc[i2][1]+LayerData.shock1[arc[i2][3]]+26, -2, WELVIRO.ANCHOR_CVL);
		}
		// Second of two vertical frames, drawn at the same point that tbsr tests in keyAction.
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(23), 712, 432, 1, 2, WELVIRO.ANCHOR_CHV);
	}
	private void paintArc2(Canvas canvas,Paint paint){
		// The backdrop is the bitmap stored by setStatus(status_1), shaded before the dialog
		// images are drawn over it.
		WELVIRO.EP.paintImage(canvas, paint, PreData.pd.getBitmapT(), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CHV);
		Eff.eff.paintShady1(canvas, paint);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(28), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(27), w_fixed/2, 211, WELVIRO.ANCHOR_CHV);
	}
	/**
	 * Fall example: starting at speed 5, a card moves 5, 10, 15… pixels per frame. On reaching its
	 * target it snaps to it, speed returns to column 5 and the state advances.
	 */
	private void runArc(){
		for (int i2 = 0; i2 < arc.length; i2++) {
			switch (arc[i2][4]) {
			case 0://下
			case 2:
				arc[i2][1]+=arc[i2][2];
				arc[i2][2]+=arcAddSpe;
				if (arc[i2][1]>=arcFinY[arc[i2][4]]) {
					arc[i2][1]=arcFinY[arc[i2][4]];
					arc[i2][2]=arc[i2][5];
					arc[i2][4]++;
					// When a card first finishes state 0, the next card, if still waiting, begins
					// its fall.
					if (arc[i2][4]==1&&i2<arc.length-1) {
						if (arc[i2+1][4]==-1) {
							arc[i2+1][4]=0;
						}
					}
				}
				break;
			case 1:
				// Rising: y shrinks while speed still grows, so the rebound also accelerates until
				// it passes arcFinY[1].
				arc[i2][1]-=arc[i2][2];
				arc[i2][2]+=arcAddSpe;
				if (arc[i2][1]<=arcFinY[arc[i2][4]]) {
					arc[i2][1]=arcFinY[arc[i2][4]];
					arc[i2][2]=arc[i2][5];
					arc[i2][4]=2;
				}
				break;
			case 3:
				arc[i2][3]++;
				if (arc[i2][3]>=LayerData.shock1.length) {
					arc[i2][3]=0;
				}
				break;
			}
		}
		initArcColl();
	}
	//流程方法
	@Override
	public void keyAction() {
		super.keyAction();
		switch (status) {
		case status_0:
			// One large box covers both cards; only a click on it leads to the per-card tests in
			// keyArc.
			ButtonData.bd.tb_s.setTBData(w_fixed/2, 210, 478, 282);
			ButtonData.bd.tb_s.keyAction(mPoint);
			if (ButtonData.bd.tb_s.getTouchClick()) {
				keyArc();
				return;
			}
			ButtonData.bd.tbsr.setTBData(712, 432, 140, 80);
			ButtonData.bd.tbsr.keyAction(mPoint);
			if (ButtonData.bd.tbsr.getTouchClick()) {
				MainActivity.mainAct.canvasView3.showMenu(0);
				return;
			}
			break;
		case status_1:
			ButtonData.bd.tb_l.setTBData(303, 266, 80, 80);
			ButtonData.bd.tb_l.keyAction(mPoint);
			if (ButtonData.bd.tb_l.getTouchClick()) {
				// Item 3 deletes the chosen save; returning to status_0 replays the drop-in, so
				// the emptied card shows its new values.
				getDB(PreData.pd.getArcSel(),3);
				setStatus(status_0);
				return;
			}
			ButtonData.bd.tb_r.setTBData(498, 266, 80, 80);
			ButtonData.bd.tb_r.keyAction(mPoint);
			if (ButtonData.bd.tb_r.getTouchClick()) {
				setStatus(status_0);
				return;
			}
			break;
		}
		// backPress only sets this flag, and it is handled here after the buttons, so a button
		// click in the same pass wins.
		if (isBack) {
			isBack=false;
			switch (status) {
			case status_0:
				MainActivity.mainAct.canvasView3.showMenu(0);
				break;
			case status_1:
				setStatus(status_0);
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
		// The cards freeze while the delete dialog is open.
		switch (status) {
		case status_0:
			runArc();
			break;
		}
	}
	@Override
	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}
	@Override
	public void loadingData() {
		// Images are loaded first because initArc reads the height of image 24.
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
		switch (status) {
		// Only one of the two views is drawn per frame, chosen by status.
		case status_0:
			paintArc1(canvas, paint);
			break;
		case status_1:
			paintArc2(canvas, paint);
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
			ButtonData.bd.tb_l.paintDebug(canvas, paint);
			ButtonData.bd.tb_r.paintDebug(canvas, paint);
			break;
		}
	}
	//运行线程
	@Override
	public void runThread() {
	}
	/**
	 * Entering status_0 restarts the card animation; entering status_1 calls setBitmapT, whose
	 * bitmap paintArc2 draws behind the dialog.
	 */
	public void setStatus(int stat){
		status=stat;
		switch (status) {
		case status_0:
			initArc();
			break;
		case status_1:
			PreData.pd.setBitmapT();
			break;
		}
	}
}
