/*
 * Runs one in-game screen. On each frame keyAction routes touches through a fixed chain of buttons
 * (pause, weapon swap, blood, mini-map toggle, skill bar, attack, and last the joystick). run
 * advances timers for screen shake, the mini-map fold, the hit counter and a one-time tip, and
 * paint draws the shaken scene first and the still overlay after it. initObj builds the scene
 * lists from PreData's current layer and map cell. Other objects use runAreaLA, runAreaLC and
 * runAreaAL for hit tests, and addTip, addCard and getArrow to feed the lists. State is shared
 * through singletons such as PreData.pd, LeadPro.lp and ButtonData.bd.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.AggData;
import com.welviRo.commonData.Alg;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.agg.Agg;
import com.welviRo.commonObj.lead.Lead;
import com.welviRo.commonObj.singleObj.Arrow;
import com.welviRo.commonObj.singleObj.Card;
import com.welviRo.commonObj.singleObj.Convey1;
import com.welviRo.commonObj.singleObj.Convey2;
import com.welviRo.commonObj.singleObj.WordTip;
import com.welviRo.commonObj.task.Task;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameLead extends GameIn {
	/**
	 * Each row is a weapon slot {centre x, centre y, w, h}. Row 0 is the equipped weapon and is
	 * only drawn; keyWeap starts at index 1, so only rows 1 and 2 are touch targets.
	 */
	private int[][] leadWeap_tuple = {{745,54,37,10},{708,93,38,38},{783,93,38,38}};
	/**
	 * initLeadSki fills this with four 80x80 boxes centred at y 434, with x stepping by 83: 276,
	 * 359, 442, 525.
	 */
	private int[][] leadSkill_tuple = new int[4][4];// {skill x,y,w,h}
	private int[] leadDir_tuple = {92,409,62};// {touch x,y,r}
	/**
	 * Knob position drawn in paintDown. initLeadDir resets it to the joystick centre, and keyDir
	 * moves it at most radius 62 away from that centre.
	 */
	private int[] leadRou_tuple = new int[2];
	/**
	 * Step length in px for one keyDir call, split into x and y along the joystick angle.
	 */
	private int leadSpe_int = 8;

	public String aggTip;
	private boolean isScreen_boolean,isTip_boolean;
	/**
	 * Hit counter animation: hitSta is the phase 0..3, hitZ the scale 0..20, hitAph the alpha, and
	 * the two timers run phases 0 and 2.
	 */
	private int screenIndex_int,hitSta_int,hitNum_int,
	hitZ_int,hitZSpe_int,hitTime1_int,hitTime2_int,hitAph_int,smapSta_int,smapCur_int;
	private float smapScale_float;
	/**
	 * A grid of 3 rows by 4 columns. Slots 0 and 1 hold screen centres, and slots 2..6 are copied
	 * from LayerData.smap; a cell with slot 2 nonzero is drawn.
	 */
	private int[][][] smap_tuple = new int[3][4][7];// {x,y,isDisplay,...}
	private int[] smapLoc_tuple = new int[2];// {i,j}
	public boolean isAction;
	int dirPointer;
	/**
	 * timeO is recomputed in run as the ticks elapsed since timeC, which initPre sets.
	 */
	public long timeC,timeO;
	public Lead lead;
	public ArrayList<Agg> agg = new ArrayList<Agg>();
	public ArrayList<Convey1> con1 = new ArrayList<Convey1>();
	private ArrayList<Convey2> con2_array = new ArrayList<Convey2>();
	private ArrayList<Arrow> arrow1_array = new ArrayList<Arrow>(),arrow2_array = new ArrayList<Arrow>();
	private ArrayList<WordTip> tip_array = new ArrayList<WordTip>();
	private ArrayList<Card> card_array = new ArrayList<Card>();
	private ArrayList<Task> task_array = new ArrayList<Task>();

	public GameLead() {
		super.initCS();
		initLeadSki();
		initLeadDir();
		initScreen(false);
		initSmap();
		// initHit(0) starts the combo count at zero, so no high score is written at construction.
		initHit(0);
		initObj();
		initPre();
	}
	private void initLeadSki(){
		for(int i=0;i<leadSkill_tuple.length;i++){
			// Example: i=2 gives x = 276+166 = 442.
			leadSkill_tuple[i][0] = 276+83*i;
			leadSkill_tuple[i][1] = 434;
			leadSkill_tuple[i][2] = leadSkill_tuple[i][3] = 80;
		}
	}
	/**
	 * leadRou_tuple has length 2, so only x and y are copied and the radius is skipped; the knob
	 * snaps back to (92,409).
	 */
	private void initLeadDir(){for(int i=0;i<leadRou_tuple.length;i++)leadRou_tuple[i] = leadDir_tuple[i];}
	/**
	 * Status 0 clears the combo count. Any other status restarts the pop animation and adds one
	 * hit; for example, a count of 4 against a stored best of 3 becomes 5 and stores 5.
	 */
	public void initHit(int status_int){
		hitSta_int = status_int;
		hitZ_int = 0;
		hitZSpe_int = 1;
		hitTime1_int = 0;
		hitTime2_int = 0;
		hitAph_int = 255;
		if(hitSta_int==0){
			hitNum_int = 0;
		}else{
			hitNum_int++;
			if(hitNum_int>PreData.pd.getPass(2)){PreData.pd.setPass(2, hitNum_int);}// put pass high
		}
	}
	public void initScreen(boolean b) {
		isScreen_boolean = b;
		screenIndex_int = 0;
	}
	private void initSmap(){
		smapSta_int = 0;
		smapScale_float = 1;
		for(int i=0;i<smap_tuple.length;i++){
			for(int j=0;j<smap_tuple[i].length;j++){
				// Example: row i=1, column j=2 is centred at (345+72, 84+36) = (417,120).
				smap_tuple[i][j][0] = 345+j*36;
				smap_tuple[i][j][1] = 84+i*36;
				for(int k=2;k<7;k++){
					// k-2 maps LayerData entries 0..4 into slots 2..6 of each cell.
					smap_tuple[i][j][k] = LayerData.smap[PreData.pd.getLayer()][i][j][k-2];
				}
			}
		}
		// Current cell; paintSmap highlights it and draws the lead marker there.
		smapLoc_tuple[0] = PreData.pd.getMapI();
		smapLoc_tuple[1] = PreData.pd.getMapJ();
		smapCur_int = 0;
	}
	private void initObj(){
		lead = new Lead();
		agg.clear();
		// The agg list is filled only when getBgAgg() is 0, with one Agg per entry in
		// AggData.aggLoc for this cell, each built with its index.
		if(PreData.pd.getBgAgg()==0){
			for(int i=0;i<AggData.aggLoc[PreData.pd.getLayer()][PreData.pd.getMapI()][PreData.pd.getMapJ()].length;i++){
				agg.add(new Agg(i));
			}
		}
		con1.clear();
		con2_array.clear();
		// Entries 1..4 of the current cell's LayerData.smap record each add a Convey1 and a
		// Convey2 with the same slot index 0..3 when nonzero, so the two lists grow together.
		for(int i=0;i<4;i++){
			if(LayerData.smap[PreData.pd.getLayer()][PreData.pd.getMapI()][PreData.pd.getMapJ()][i+1]!=0){
				con1.add(new Convey1(i));
				con2_array.add(new Convey2(i));
			}
		}
		arrow1_array.clear();
		arrow2_array.clear();
		tip_array.clear();
		card_array.clear();
		task_array.clear();
		// Four Task objects exist only on layer 0; runAreaLT and the move lock in isMove also act
		// only on layer 0.
		if(PreData.pd.getLayer()==0){
			for(int i=0;i<4;i++){
				task_array.add(new Task(i));
			}
		}
	}
	private void initPre(){
		// Resetting isTip_boolean here lets runTip show its tip again for a new instance.
		timeC = WELVIRO.getTimec();timeO=0;
		isTip_boolean = false;
	}
	/**
	 * dirPointer records which pointer grabbed the joystick: 0 for none, 1 for pointer 0, 2 for pointer
	 * 1. A grab needs a touch within radius+60 = 122 px. The held pointer then drives csX/csY
	 * until it lifts.
	 */
	private void trackDirPointer(){
		switch(dirPointer){
		case 0:
			if(mPoint.get(0)!=null){
				if(Alg.alg.getLineSize(mPoint.get(0).x, mPoint.get(0).y, leadDir_tuple[0], leadDir_tuple[1])<=leadDir_tuple[2]+60){dirPointer = 1;}
			}
			// Pointer 1 is tested after pointer 0, so if both are inside the grab radius, pointer
			// 1 wins.
			if(mPoint.get(1)!=null){
				if(Alg.alg.getLineSize(mPoint.get(1).x, mPoint.get(1).y, leadDir_tuple[0], leadDir_tuple[1])<=leadDir_tuple[2]+60){dirPointer = 2;}
			}
			break;
		case 1:
			if(mPoint.get(0)!=null){csX = mPoint.get(0).x;csY = mPoint.get(0).y;}else{dirPointer = 0;}
			break;
		case 2:
			if(mPoint.get(1)!=null){csX = mPoint.get(1).x;csY = mPoint.get(1).y;}else{dirPointer = 0;}
			break;
		}
	}
	/**
	 * On layer 0, while getLeadPro(5,1,0) is 0 or 1, moving is allowed only when the matching
	 * LeadPro.getTeach entry is nonzero. Any other value, or any other layer, allows it. A false
	 * result makes keyAction switch to status_3.
	 */
	private boolean isMove(){
		boolean b_boolean = false;
		if(PreData.pd.getLayer()==0){
			switch(getLeadPro(5, 1, 0)){
			case 0:case 1:
				if(LeadPro.lp.getTeach(getLeadPro(5, 1, 0))==0){b_boolean = false;}else{b_boolean = true;}
				break;
			default:b_boolean = true;break;
			}
		}else{b_boolean = true;}
		return b_boolean;
	}
	/**
	 * Each use needs a live lead and a positive count at LeadPro (2,5,0). It adds 30% of
	 * getStaNum(6) to HM(0) by integer math (205 gives 61) and spends one from the count.
	 */
	private void keyBlood(){
		if(!lead.isDead){
			if(LeadPro.lp.getLeadPro(2, 5, 0)>0){
				PreData.pd.setHM(0, PreData.pd.getHM(0)+getStaNum(6)*30/100);
				LeadPro.lp.setLeadPro(2, 5, 0, LeadPro.lp.getLeadPro(2, 5, 0)-1);
			}
		}
	}
	private void keyDir(){
		int 
		pointA_int = Alg.alg.getPointAngle(leadDir_tuple[0],leadDir_tuple[1],csX,csY),
		lineS_int = Alg.alg.getLineSize(leadDir_tuple[0],leadDir_tuple[1],csX,csY);
		// The length is clamped to the radius, so a touch 108 px away still places the knob 62 px
		// out along the same angle.
		if(lineS_int>leadDir_tuple[2])lineS_int = leadDir_tuple[2];
		int[] roPoint_tuple = Alg.alg.getPointMove(leadDir_tuple[0], leadDir_tuple[1], pointA_int, lineS_int);
		leadRou_tuple[0] = roPoint_tuple[0];leadRou_tuple[1] = roPoint_tuple[1];
		// Under 10 px is a dead zone: the knob still follows the finger but the lead waits.
		if(lineS_int>=10){
			int[] mPointA_tuple = Alg.alg.getPointMove(0, 0, pointA_int, leadSpe_int);
			// While BgMove is 1 the background scrolls instead, so the lead's own x step is cut to
			// 3/10; with speed 8 that is 8*3/10 = 2 px.
			lead.keyMove(new int[]{PreData.pd.getBgMove()==1?mPointA_tuple[0]*3/10:mPointA_tuple[0],mPointA_tuple[1]});
			keyBg(mPointA_tuple);
		}else{
			lead.setWait();
		}
	}
	private void keySkill(){
		for(int i=0;i<leadSkill_tuple.length;i++){
			// A slot is live only if getSkiNum at weapon*7+slot is positive; weapon 2, slot 1
			// reads index 15. The touch is a 1x1 rect, and the first slot it hits wins.
			if(getGamePlay().gp.getSkiNum(getLeadPro(2, 6, 0)*7+i)>0){
				if(WELVIRO.EM.intersectRectWithRect(
						csX,csY,1,1,
						leadSkill_tuple[i][0]-leadSkill_tuple[i][2]/2,leadSkill_tuple[i][1]-leadSkill_tuple[i][3]/2,
						leadSkill_tuple[i][2],leadSkill_tuple[i][3])){
					lead.keySkill(i);
					break;
				}
			}
		}
	}
	private void keyWeap(){
		for(int i=1;i<leadWeap_tuple.length;i++){
			// The break sits after the resetEquip test, so one touch handles one slot whether or
			// not the swap is accepted.
			if(WELVIRO.EM.intersectRectWithRect(
					csX,csY,1,1,
					leadWeap_tuple[i][0]-leadWeap_tuple[i][2]/2,leadWeap_tuple[i][1]-leadWeap_tuple[i][3]/2,
					leadWeap_tuple[i][2],leadWeap_tuple[i][3])){
				// If resetEquip accepts the slot's weapon id, it is swapped with the equipped id
				// at LeadPro (2,6), and the lead is reset to the new weapon.
				if(getGamePlay().gp.resetEquip(getLeadPro(2, i+6, 0))){
					int index_int = getLeadPro(2, 6, 0);
					setLeadPro(2, 6, 0, getLeadPro(2, i+6, 0));
					setLeadPro(2, i+6, 0, index_int);
					lead.reset();
				}
				break;
			}
		}
	}
	/**
	 * BgMove works as a three-mode scroll. In mode 1 the offset BgX drops by the step's x and is
	 * clamped to [0, w_fixed], and the agg, card and task objects shift by the same amount so they
	 * stay fixed on the background. The clamping comes before the mode checks so that their
	 * equality tests can match.
	 */
	public void keyBg(int[] step_tuple){
		if(PreData.pd.getBgMove()==1){
			PreData.pd.setBgX(PreData.pd.getBgX()-step_tuple[0]);
			if(PreData.pd.getBgX()<=0)PreData.pd.setBgX(0);
			if(PreData.pd.getBgX()>=w_fixed)PreData.pd.setBgX(w_fixed);
			for(int i=0;i<agg.size();i++){
				agg.get(i).runMoveX(-step_tuple[0]);
			}
			for(int i=0;i<card_array.size();i++){
				card_array.get(i).runMoveX(-step_tuple[0]);
			}
			for(int i=0;i<task_array.size();i++){
				task_array.get(i).runMoveX(-step_tuple[0]);
			}
		}
		// An x step of 0 counts as moving right. Moving right, mode 0 becomes 1 once the lead's x
		// reaches w_fixed/2-40, and mode 1 becomes 2 when BgX hits 0. Moving left reverses this:
		// mode 1 becomes 0 at BgX == w_fixed, and mode 2 becomes 1 once the lead's x is at most
		// w_fixed/2+40.
		if(step_tuple[0]>=0){
			switch(PreData.pd.getBgMove()){
			case 0:if(lead.getLead(0)>=w_fixed/2-40)PreData.pd.setBgMove(1);break;
			case 1:if(PreData.pd.getBgX()==0)PreData.pd.setBgMove(2);break;
			}
		}else{
			switch(PreData.pd.getBgMove()){
			case 1:if(PreData.pd.getBgX()==w_fixed)PreData.pd.setBgMove(0);break;
			case 2:if(lead.getLead(0)<=w_fixed/2+40)PreData.pd.setBgMove(1);break;
			}
		}
	}
	@Override
	public void keyAction() {
		super.keyAction();
		ButtonData.bd.pause.setTBData(398, 25, 107, 50);
		ButtonData.bd.pause.keyAction(mPoint);
		if(ButtonData.bd.pause.getTouchClick()){
			getGamePlay().setStatus(GamePlay.status_1);
		}else{
			ButtonData.bd.weap.setTBData(744, 81, 112, 66);
			ButtonData.bd.weap.keyAction(mPoint);
			if(ButtonData.bd.weap.getTouchClick()){
				keyWeap();
			}else{
				ButtonData.bd.blood.setTBData(656, 52, 66, 66);
				ButtonData.bd.blood.keyAction(mPoint);
				if(ButtonData.bd.blood.getTouchClick()){
					keyBlood();
				}else{
					ButtonData.bd.smap.setTBData(590, 71, 68, 44);
					ButtonData.bd.smap.keyAction(mPoint);
					if(ButtonData.bd.smap.getTouchClick()){
						// The value flips between 0 and 1; runSmap then folds or unfolds the
						// mini-map.
						smapSta_int = 1-smapSta_int;
					}else{
						ButtonData.bd.skill.setTBData(399, 437, 328, 85);
						ButtonData.bd.skill.keyAction(mPoint);
						if(ButtonData.bd.skill.getTouchClick()){
							keySkill();
						}else{
							ButtonData.bd.att.setTBData(709, 409, 130, 130);
							ButtonData.bd.att.keyAction(mPoint);
							if(ButtonData.bd.att.getTouchClick()){
								// On layer 0, if the attack lands in a task area, runAreaLT takes
								// it and no attack is made.
								if(!runAreaLT()){
									lead.keyAtt();
								}
							}else{
								// This must run before the dir button so that csX and csY follow
								// the finger that holds the joystick.
								trackDirPointer();
								// The touch area is a circle of radius 62+60 = 122, the same as
								// the grab radius in trackDirPointer.
								ButtonData.bd.dir.setTMBData(leadDir_tuple[0], leadDir_tuple[1], leadDir_tuple[2]+60, 0);
								ButtonData.bd.dir.keyAction(mPoint);
								// The joystick drives the lead only in lead status 0 or 1;
								// otherwise the knob is re-centred and the lead waits.
								if(ButtonData.bd.dir.getTouchIng()&&(lead.isStatus(0)||lead.isStatus(1))){
									if(isMove()){
										keyDir();
									}else{
										getGamePlay().setStatus(GamePlay.status_3);
									}
								}else{
									initLeadDir();
									lead.setWait();
								}
							}
						}
					}
				}
			}
		}
	}
	private int getLeadPro(int page,int item,int iDex){return LeadPro.lp.getLeadPro(page, item, iDex);}
	private GamePlay getGamePlay(){return MainActivity.mainAct.canvasView4.getGamePlay();}
	private int getStaNum(int iDex){return getGamePlay().gp.getStaNum(iDex);}
	private void setLeadPro(int page,int item,int iDex,int value){LeadPro.lp.setLeadPro(page, item, iDex, value);}
	/**
	 * Index 0 or 1 picks an arrow list; any other index returns null.
	 */
	public ArrayList<Arrow> getArrow(int iDex){
		ArrayList<Arrow> arrow_array = null;
		switch(iDex){
		case 0:arrow_array = arrow1_array;break;
		case 1:arrow_array = arrow2_array;break;
		}
		return arrow_array;
	}
	public void addTip(int[] pre_tuple,String name_str,int founder_int){
		tip_array.add(new WordTip(pre_tuple, name_str, founder_int));
	}
	public void addCard(int[] pre_tuple) {
		card_array.add(new Card(pre_tuple));
	}
	@Override
	public void runThread() {}
	/**
	 * Phase 1 grows hitZ by speeds 1, 3, 5, 7, 9, giving 1, 4, 9, 16, then 25 clamped to 20, so
	 * the pop takes five frames. Phase 2 holds for 10 frames. Phase 3 fades the alpha by 15 per
	 * frame, 17 frames from 255 to 0. In phase 0, 30 idle frames reset the count, and any new
	 * initHit(1) restarts that wait.
	 */
	private void runHit(){
		switch(hitSta_int){
		case 0:
			hitTime2_int++;
			if(hitTime2_int>=30){
				initHit(0);
			}
			break;
		case 1:
			hitZ_int+=hitZSpe_int;
			hitZSpe_int+=2;
			if(hitZ_int>=20){
				hitZ_int = 20;
				hitSta_int++;
			}
			break;
		case 2:
			hitTime1_int++;
			if(hitTime1_int>=10){
				hitTime1_int = 10;
				hitSta_int++;
			}
			break;
		case 3:
			hitAph_int-=15;
			if(hitAph_int<=0){
				hitAph_int = 0;
				hitSta_int = 0;
			}
			break;
		}
	}
	/**
	 * The shake steps once through LayerData.shock2 and stops at index 0, which paintScreen also
	 * uses while idle.
	 */
	private void runScreen(){
		if(isScreen_boolean){
			screenIndex_int++;
			if(screenIndex_int>=LayerData.shock2.length){screenIndex_int = 0;isScreen_boolean = false;}
		}
	}
	private void runSmap(){
		// The frame counter cycles 0..7; paintSmap divides it by 4, so the lead marker changes
		// frame every four ticks.
		smapCur_int++;if(smapCur_int>=8)smapCur_int = 0;
		switch(smapSta_int){
		case 0:
			// Scale moves by 0.1 per tick, about ten ticks to fold or unfold; the clamps stop
			// float drift past 0 or 1.
			smapScale_float+=0.1;if(smapScale_float>=1)smapScale_float = 1;
			break;
		case 1:
			smapScale_float-=0.1;if(smapScale_float<=0)smapScale_float = 0;
			break;
		}
	}
	/**
	 * The tip shows at most once per instance: on layers above 0, in the cell given by
	 * LayerData.smapIO[1][layer], once the agg list is empty.
	 */
	private void runTip(){
		if(!isTip_boolean){
			if(PreData.pd.getLayer()>0){
				if(PreData.pd.getMapI()==LayerData.smapIO[1][PreData.pd.getLayer()][0]&&
						PreData.pd.getMapJ()==LayerData.smapIO[1][PreData.pd.getLayer()][1]){
					if(agg.size()==0){
						Eff.eff.initTip(StrData.tip[23]);
						isTip_boolean = true;
					}
				}
			}
		}
	}
	private void runWeap(){
		getGamePlay().setTip(LeadPro.lp.getLeadPro(2, 6, 0));
	}

	/**
	 * Returns true at the first task whose runArea reports a hit, and only on layer 0.
	 */
	private boolean runAreaLT() {
		if(PreData.pd.getLayer()==0){
			for(int i=0;i<task_array.size();i++){
				if(task_array.get(i).runArea()){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void run() {
		timeO = WELVIRO.getTimec()- timeC;
		runScreen();
		runSmap();
		runHit();
		runWeap();
		runTip();
	}
	/**
	 * The first card that accepts the area stores its name in aggTip, plays AU_7 and returns two
	 * of its values; when no card accepts, the result is {-1,-1}.
	 */
	public int[] runAreaLC(int[] arrow_tuple) {
		for(int i=0;i<card_array.size();i++){
			if(card_array.get(i).runArea(arrow_tuple)){
				aggTip = card_array.get(i).getName();
				SoundPlayer.sp.aupStart(SoundSta.AU_7);
				return new int[]{card_array.get(i).getCardPre(0),card_array.get(i).getCardPre(1)};
			}
		}
		return new int[]{-1,-1};
	}
	/**
	 * isAction reports whether any agg was hit. With isOne the method returns true at the first
	 * hit; otherwise it tests every agg and returns false even after hits, so callers must read
	 * isAction. Each hit with impact adds one to the hit count through initHit(1).
	 */
	public boolean runAreaLA(int[] area_tuple, int attack_int, int durable_int, boolean isLead_boolean, boolean isImpact_boolean, boolean isOne_boolean) {
		isAction = false;
		for(int i=0;i<agg.size();i++){
			if(agg.get(i).runArea(area_tuple, attack_int, durable_int,isLead_boolean,isImpact_boolean)){
				isAction = true;
				if(isImpact_boolean){
					initHit(1);
				}
				if(isOne_boolean){
					return true;
				}
			}
		}
		return false;
	}
	public boolean runAreaAL(int[] lead_tuple,int attack_int,int durable_int) {
		return lead.runArea(lead_tuple,attack_int,durable_int);
	}
	@Override
	public void paint(Canvas canvas_canvas, Paint p_paint) {
		paintStatus(canvas_canvas, p_paint);
		paintDebug(canvas_canvas, p_paint);
		paintTest(canvas_canvas, p_paint);
	}

	@Override
	public void paintStatus(Canvas canvas_canvas, Paint p_paint) {
		paintScreen(canvas_canvas,p_paint);
		paintUp(canvas_canvas, p_paint);
		paintDown(canvas_canvas, p_paint);
	}
	/**
	 * Only the background and middle layer get the shake translation; the overlay drawn after
	 * restore stays still.
	 */
	private void paintScreen(Canvas canvas_canvas, Paint p_paint){
		canvas_canvas.save();
		Matrix matrix = new Matrix();
		matrix.setTranslate(LayerData.shock2[screenIndex_int][0], LayerData.shock2[screenIndex_int][1]);
		canvas_canvas.setMatrix(matrix);
		paintBg(canvas_canvas, p_paint);
		paintMiddle(canvas_canvas, p_paint);
		canvas_canvas.restore();
		
	}
	private void paintBg(Canvas canvas_canvas, Paint p_paint){
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(PicData.bgUp[PreData.pd.getBg()]), w_fixed/2, 0, WELVIRO.ANCHOR_CHU);
		// Two copies of bgDown, anchored right-down and left-down at BgX, meet at BgX, so changing
		// BgX slides the seam across the screen.
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(PicData.bgDown[PreData.pd.getBg()]), PreData.pd.getBgX(), h_fixed, WELVIRO.ANCHOR_RD);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(PicData.bgDown[PreData.pd.getBg()]), PreData.pd.getBgX(), h_fixed, WELVIRO.ANCHOR_LD);
	}
	private void paintMiddle(Canvas canvas_canvas, Paint p_paint){
		paintConvey1(canvas_canvas, p_paint);
		paintObj(canvas_canvas, p_paint);
		paintEff(canvas_canvas, p_paint);
		paintTip(canvas_canvas, p_paint);
	}
	private void paintConvey1(Canvas canvas_canvas,Paint p_paint){for(int i=0;i<con1.size();i++){con1.get(i).paint(canvas_canvas, p_paint);}}
	private void paintObj(Canvas canvas_canvas, Paint p_paint){
		// Lists are rebuilt each frame; dead entries are removed here, not during run.
		ArrayList<Object> sortObj_array = new ArrayList<Object>();
		sortObj_array.add(lead);
		// Dead enemies and cards are pruned while the draw list is built, backwards so a removal
		// skips no one.
		for(int i=agg.size()-1;i>=0;i--){if(agg.get(i).isDead())agg.remove(i);else sortObj_array.add(agg.get(i));}
		for(int i=0;i<con2_array.size();i++){sortObj_array.add(con2_array.get(i));}
		for(int i=card_array.size()-1;i>=0;i--){if(card_array.get(i).isDead())card_array.remove(i);else sortObj_array.add(card_array.get(i));}
		for(int i=0;i<task_array.size();i++){sortObj_array.add(task_array.get(i));}
		sortObj(sortObj_array);
		for(Object tempObj:sortObj_array){
			if(tempObj instanceof Lead){
				((Lead)tempObj).paintObj(canvas_canvas, p_paint);
			}else if(tempObj instanceof Agg){
				((Agg)tempObj).paintObj(canvas_canvas, p_paint);
			}else if(tempObj instanceof Convey2){
				((Convey2)tempObj).paint(canvas_canvas, p_paint);
			}else if(tempObj instanceof Card){
				((Card)tempObj).paint(canvas_canvas, p_paint);
			}else if(tempObj instanceof Task){
				((Task)tempObj).paintObj(canvas_canvas, p_paint);
			}
		}
	}
	/**
	 * A swap sort by ascending y (getLead(5), getAgg(5) or getY), so objects lower on screen draw
	 * later and on top. Any other type counts as y 0. The sort is O(n²) and not stable.
	 */
	private void sortObj(ArrayList<Object> sortObj_array){
		int y1_int,y2_int;
		for(int i=0;i<sortObj_array.size()-1;i++){
			for(int j=i+1;j<sortObj_array.size();j++){
				y1_int = 0;Object tempObj1 = sortObj_array.get(i);
				if(tempObj1 instanceof Lead){
					y1_int = ((Lead)tempObj1).getLead(5);
				}else if(tempObj1 instanceof Agg){
					y1_int = ((Agg)tempObj1).getAgg(5);
				}else if(tempObj1 instanceof Convey2){
					y1_int = ((Convey2)tempObj1).getY();
				}else if(tempObj1 instanceof Card){
					y1_int = ((Card)tempObj1).getY();
				}else if(tempObj1 instanceof Task){
					y1_int = ((Task)tempObj1).getY();
				}
				y2_int = 0;Object tempObj2 = sortObj_array.get(j);
				if(tempObj2 instanceof Lead){
					y2_int = ((Lead)tempObj2).getLead(5);
				}else if(tempObj2 instanceof Agg){
					y2_int = ((Agg)tempObj2).getAgg(5);
				}else if(tempObj2 instanceof Convey2){
					y2_int = ((Convey2)tempObj2).getY();
				}else if(tempObj2 instanceof Card){
					y2_int = ((Card)tempObj2).getY();
				}else if(tempObj2 instanceof Task){
					y2_int = ((Task)tempObj2).getY();
				}
				if(y2_int<y1_int){
					sortObj_array.set(i, tempObj2);
					sortObj_array.set(j, tempObj1);
				}
			}
		}
	}
	private void paintEff(Canvas canvas_canvas, Paint p_paint){
		Eff.eff.paintLight(canvas_canvas, p_paint);
		// Dead arrows and tips are dropped while drawing, walking backwards so a removal skips no
		// entry.
		for(int i=arrow1_array.size()-1;i>=0;i--){if(arrow1_array.get(i).isDead())arrow1_array.remove(i);else arrow1_array.get(i).paint(canvas_canvas, p_paint);}
		for(int i=arrow2_array.size()-1;i>=0;i--){if(arrow2_array.get(i).isDead())arrow2_array.remove(i);else arrow2_array.get(i).paint(canvas_canvas, p_paint);}
	}
	private void paintTip(Canvas canvas_canvas, Paint p_paint){
		for(int i=tip_array.size()-1;i>=0;i--){if(tip_array.get(i).isDead())tip_array.remove(i);else tip_array.get(i).paint(canvas_canvas, p_paint);}
	}
	private void paintUp(Canvas canvas_canvas, Paint p_paint){
		paintPro(canvas_canvas, p_paint);
		paintSmap(canvas_canvas, p_paint);
		paintHit(canvas_canvas, p_paint);
	}
	private void paintPro(Canvas canvas_canvas, Paint p_paint){
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(49), w_fixed/2, 55, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(221), 596, 70, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(59), w_fixed/2, -156, WELVIRO.ANCHOR_CVR);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(59), w_fixed/2, -156, WELVIRO.ANCHOR_CVL,WELVIRO.TRANS_MIRROR);
		// hp
		canvas_canvas.save();
		// The clip width is proportional: HM(0) out of getStaNum(6) over 154 px, so 50 of 200
		// gives 50*154/200 = 38 px.
		canvas_canvas.clipRect(107, 26, 107+PreData.pd.getHM(0)*154/getStaNum(6), 46);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(50), 184, 36, WELVIRO.ANCHOR_CHV);
		canvas_canvas.restore();
		// mp
		canvas_canvas.save();
		canvas_canvas.clipRect(114, 55, 114+PreData.pd.getHM(1)*119/getStaNum(7), 65);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(215), 173, 60, WELVIRO.ANCHOR_CHV);
		canvas_canvas.restore();
		// ep
		canvas_canvas.save();
		// Same scheme over 114 px, with LeadPro (0,8) against getLeadExp().
		canvas_canvas.clipRect(108, 74, 108+getLeadPro(0, 8, 0)*114/PreData.pd.getLeadExp(),84);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(214), 165, 79, WELVIRO.ANCHOR_CHV);
		canvas_canvas.restore();
		WELVIRO.EP.paintNumberX(canvas_canvas, p_paint, BitGame.imageSrcs(51),getLeadPro(0, 9, 0), 54, 96, 0, WELVIRO.ANCHOR_CVL);
		WELVIRO.EP.paintNumberX(canvas_canvas, p_paint, BitGame.imageSrcs(51),getLeadPro(2, 5, 0), 599, 37, 0, WELVIRO.ANCHOR_CVL);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(52), 655, 56, WELVIRO.ANCHOR_CHV);
		for(int i=0;i<leadWeap_tuple.length;i++){
			// Image index is PicData.weap[id] + (i+1)/2*3: slot 0 adds 0, and slots 1 and 2 add 3
			// by integer division.
			WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(PicData.weap[getLeadPro(2, i+6, 0)]+(i+1)/2*3), leadWeap_tuple[i][0], leadWeap_tuple[i][1], WELVIRO.ANCHOR_CHV);
		}
	}
	private void paintSmap(Canvas canvas_canvas, Paint p_paint){
		canvas_canvas.save();
		Matrix matrix = new Matrix();
		// Scaling x only, around (w_fixed/2, 119), folds the mini-map sideways into its centre
		// line.
		matrix.setScale(smapScale_float, 1, w_fixed/2, 119);
		canvas_canvas.setMatrix(matrix);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(202), w_fixed/2, 119, WELVIRO.ANCHOR_CHV);
		for(int i=0;i<smap_tuple.length;i++){
			for(int j=0;j<smap_tuple[i].length;j++){
				if(smap_tuple[i][j][2]!=0){
					if(i==smapLoc_tuple[0]&&j==smapLoc_tuple[1]){
						WELVIRO.EP.paintImageX_FV(canvas_canvas, p_paint, BitGame.imageSrcs(203), smap_tuple[i][j][0], smap_tuple[i][j][1], 0,2,WELVIRO.ANCHOR_CHV);
						// The current cell uses frame 0 and the others frame 1. The marker maps
						// the lead's position into a 26 px span, so x = w_fixed/2 gives 13-11 = 2
						// px right of the cell centre.
						WELVIRO.EP.paintImageX_FV(canvas_canvas, p_paint, BitGame.imageSrcs(204), lead.getLead(4)*26/w_fixed+smap_tuple[i][j][0]-11, lead.getLead(5)*26/h_fixed+smap_tuple[i][j][1]-13, smapCur_int/4,2,WELVIRO.ANCHOR_CHV);
					}else{
						WELVIRO.EP.paintImageX_FV(canvas_canvas, p_paint, BitGame.imageSrcs(203), smap_tuple[i][j][0], smap_tuple[i][j][1], 1,2,WELVIRO.ANCHOR_CHV);
					}
					WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(205), smap_tuple[i][j][0], smap_tuple[i][j][1], WELVIRO.ANCHOR_CHV);
				}
			}
		}
		canvas_canvas.restore();
	}
	private void paintHit(Canvas canvas_canvas, Paint p_paint){
		// Alpha is set on the shared paint, so it is put back to 255 afterwards or later drawing
		// would fade.
		p_paint.setAlpha(hitAph_int);
		canvas_canvas.save();
		Matrix matrix = new Matrix();
		// Scale hitZ/20 around (648,163): the counter grows from nothing in phase 1 and stays full
		// size after.
		matrix.setScale(hitZ_int/20f, hitZ_int/20f, 648, 163);
		canvas_canvas.setMatrix(matrix);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(223), 595, 156, WELVIRO.ANCHOR_CHV);
		// hitSta/2 picks image 224 in phases 0 and 1, and 225 in phases 2 and 3.
		WELVIRO.EP.paintNumberX(canvas_canvas, p_paint, BitGame.imageSrcs(224+hitSta_int/2), hitNum_int, 673, 163, -5, WELVIRO.ANCHOR_CVL);
		canvas_canvas.restore();
		p_paint.setAlpha(255);
	}
	private void paintDown(Canvas canvas_canvas, Paint p_paint){
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(36), w_fixed/2, 440, WELVIRO.ANCHOR_CHV);
		for(int i=0;i<leadSkill_tuple.length;i++){
			// The same availability test as keySkill (weapon*7+slot), but the icon comes from
			// skillB at weapon*4+slot.
			if(getGamePlay().gp.getSkiNum(getLeadPro(2, 6, 0)*7+i)>0){
				WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(PicData.skillB[getLeadPro(2, 6, 0)*4+i]), leadSkill_tuple[i][0], leadSkill_tuple[i][1], WELVIRO.ANCHOR_CHV);
			}
		}
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(199), leadDir_tuple[0], leadDir_tuple[1], WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(200), leadRou_tuple[0], leadRou_tuple[1], WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(canvas_canvas, p_paint, BitGame.imageSrcs(201), 709, 409, WELVIRO.ANCHOR_CHV);
	}
	@Override
	public void paintDebug(Canvas canvas_canvas, Paint p_paint) {
		// Draws the debug view of all seven buttons that keyAction places.
		ButtonData.bd.pause.paintDebug(canvas_canvas, p_paint);
		ButtonData.bd.weap.paintDebug(canvas_canvas, p_paint);
		ButtonData.bd.blood.paintDebug(canvas_canvas, p_paint);
		ButtonData.bd.smap.paintDebug(canvas_canvas, p_paint);
		ButtonData.bd.skill.paintDebug(canvas_canvas, p_paint);
		ButtonData.bd.dir.paintDebug(canvas_canvas, p_paint);
		ButtonData.bd.att.paintDebug(canvas_canvas, p_paint);
	}
	
	@Override
	public void paintTest(Canvas canvas_canvas, Paint p_paint) {}
	@Override
	public void paintStatus_0(Canvas canvas_canvas, Paint p_paint) {}
	@Override
	public void paintStatus_1(Canvas canvas_canvas, Paint p_paint) {}
	
	
	@Override
	public void backPress() {
		// Back leaves through the activity's backExit rather than changing the game status.
		MainActivity.mainAct.backExit();
	}

}
