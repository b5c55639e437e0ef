/*
 * The player character: each paint call first advances one tick of game logic, then draws the
 * mirrored sprite with its hit and level-up effects. That tick runs in a fixed order: animation
 * drift and position clamping, the status state machine, screen effects, collisions, regeneration,
 * then HP/MP caps. Input methods (keyMove, keyAtt, keySkill) only change status and flags, and
 * runStatus moves the state machine forward frame by frame. HP and MP live in
 * PreData.pd.getHM(0/1), and level, experience and skill levels live in LeadPro.lp, so they
 * persist outside this object. Enemies call runArea to deal damage, and the attack key doubles as
 * the map-portal trigger through keyConvey.
 */
package com.welviRo.commonObj.lead;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.singleObj.Arrow;
import com.welviRo.commonObj.singleObj.Convey1;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.PeoUtil;

import java.util.ArrayList;

public class Lead extends PeoUtil{
	//外部变量
	private int screenW=0,screenH=0;
	public boolean isDead=false;
	/**
	 * Statuses 9..17 are attack and skill actions, and LeadData tables such as hurtNum, screen and
	 * attSound are indexed with status-9, so those lookups are only valid in that range.
	 */
	private int status=0;//状态,0默认、1移动、3倒地后起身、4死亡、
							 	//5和6受攻、7和8倒地、9~12技能、13~17近攻

	private int direct=1;//方向,1右、-1左
	
	/**
	 * absX is the sprite's left edge and absY its feet, so with absX 90 the centre x is
	 * 90+82/2=131.
	 */
	private int[] lead={0,0,82,128};//角色的矩形,中点坐标,宽度,高度
	/**
	 * Foot strip used for item pickup in runCard and for the portal containment test in keyConvey.
	 */
	private int[] leadD={0,0,50,10};//角色的下矩形,左上坐标,宽度,高度
	/**
	 * Hurt box, centre-based, tested against enemy attack rectangles in runArea.
	 */
	private int[] unAttArea={0,0,18,82};//受攻区域矩形,中点坐标,宽度,高度
	
	/**
	 * Hit box for the current attack frame, centre x/y plus size; a width of -1 means no hit box,
	 * which runAgg checks.
	 */
	private int[] attArea=new int[4];
	/**
	 * Position of the hurt flash; an x of -10000 or less disables it (see initAttEff).
	 */
	private int[] attEff=new int[2];
	private boolean isAttEff=false;
	private int attEffNum=0,attStyle=0;
	
	/**
	 * Combo step index: combo status is 13+attSta, so steps 0..4 map to statuses 13..17.
	 */
	private int attSta=0;//近攻状态
	private boolean isNextAtt=false;//可以下一个近攻
	private int skillIndex=0;//招式序号
	private long lifeTime=0;//回血时间
	private boolean isGrade=false;
	private int gradeCur=0;
	
	/**
	 * Counts ticks of the status-12 arrow rain, which ends at 200.
	 */
	private int arrowTime=0;//持续箭计数
	/**
	 * Action that has already landed a hit, so runAgg skips it until setActionStatus clears it.
	 */
	private int hitAction=-1;//上一个有攻击区域的动作
	
	/**
	 * Order matters: initAction sets absX, absY and actionDatIndex, and initData sets status and
	 * direct, before initLead derives every box from them.
	 */
	public Lead(){
		initAction();
		initData();
		initLead();
		initPre();
		initAttEff(new int[]{-10000,0});
		initGrade(false);
	}
	
	@Override
	public void runX() {}
	@Override
	public void runX(Object s) {}
	@Override
	public void runThreadX() {}
	@Override
	public void keyActionX() {}
	
	private void initAction(){
		// Action set chosen from saved data; set 2 has the arrow behaviours in runStatus and
		// reset.
		actionDatIndex=LeadPro.lp.getLeadPro(2,6,0);
		actionDelay=50;
		actionStatus=0;
		actionDirNum=1;
		actionWait=actionStatus;
		visible=true;
		absX=90;
		// Starts midway in the background's y range, e.g. a range of 300..400 gives 350.
		absY=LeadData.leadY[PreData.pd.getBg()][0]
				+(LeadData.leadY[PreData.pd.getBg()][1]-LeadData.leadY[PreData.pd.getBg()][0])/2;
	}
	private void initAttEff(int[] k){
		attEff=k;
		isAttEff=attEff[0]>-10000;
		attEffNum=0;
		attStyle=WELVIRO.getRandom(2);
	}
	private void initData(){
		screenW=MainCanvas.w_fixed;screenH=MainCanvas.h_fixed;
		status=0;
		direct=1;
	}
	private void initGrade(boolean isG){
		isGrade=isG;
		gradeCur=0;
	}
	private void initLead(){
		// Facing left, the foot box is pushed to the right edge: absX 90 gives 90+82-50=122
		// instead of 90.
		lead[0]=absX+lead[2]/2;
		lead[1]=absY-lead[3]/2;
		leadD[0]=direct==1?absX:absX+lead[2]-50;
		leadD[1]=absY-10;
		unAttArea[0]=direct==1?absX+36:absX+50;
		unAttArea[1]=absY-70;
		if(isAtt()){
			// Table x offsets are measured from the left edge and mirrored when facing left:
			// offset 60 at absX 90 gives 150 facing right and 90+82-60=112 facing left.
			attArea[0]=direct==1?LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][0]+absX
					:absX+lead[2]-LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][0];
			attArea[1]=LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][1]+absY;
			attArea[2]=LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][2];
			attArea[3]=LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][3];
		}else if(isSkill()){
			attArea[0]=direct==1?LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][0]+absX
					:absX+lead[2]-LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][0];
			attArea[1]=LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][1]+absY;
			attArea[2]=LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][2];
			attArea[3]=LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][3];
		}else{
			attArea[0]=absX;
			attArea[1]=absY;
			attArea[3]=attArea[2]=-1;
		}
	}
	private void initPre(){
		attSta=0;
		isNextAtt=false;
		skillIndex=0;
		// Restarts the one-second regeneration timer from now.
		lifeTime=WELVIRO.getTimec();
		isDead=false;
	}
	
	public void setHM(int[] k){
		// Only takes effect while HM flag 2 is 0; it sets the flag to 1, so later calls do nothing
		// while it stays 1.
		if(PreData.pd.getHM(2)==0){
			PreData.pd.setHM(0,k[0]);
			PreData.pd.setHM(1,k[1]);
			PreData.pd.setHM(2, 1);
		}
	}
	
	/**
	 * Only ends walking; attacks, hits and skills are left to finish.
	 */
	public void setWait(){
		if(isStatus(1)){
			setStatus(0);
		}
	}
	
	//设置动画状态
	public void setStatus(int j){
		// Setting the current status again is ignored, so calling keyMove every frame does not
		// restart the walk animation.
		if(!isStatus(j)){
			status=j;
			actionFrameIndex=0;
			setActionStatus(status,1);
		}
	}
	
	//切换动作时清除已记录的攻击动作
	@Override
	public void setActionStatus(int action,int mode){
		// A new play of the action that last hit gets to hit again.
		if(hitAction==action){
			hitAction=-1;
		}
		super.setActionStatus(action,mode);
	}
	
	//角色移动
	public void keyMove(int[]k){
		// No clamping here; runMove clamps on the next tick.
		absX+=k[0];
		absY+=k[1];
		// A zero horizontal step keeps the facing.
		if(k[0]!=0)direct=k[0]>0?1:-1;
		setStatus(1);
	}
	
	//普通攻击
	public void keyAtt(){
		if(isStatus(0)||isStatus(1)||isAtt()){
			// Standing in a portal makes the attack key travel instead of attacking.
			if(!keyConvey()){
				if(attSta==0){
					setStatus(13);
				}
				if(attSta!=LeadData.leadAtt[actionDatIndex].length-1){
					// Presses before the step's threshold frame are ignored; with a threshold of
					// 4, a press at frame 2 does nothing and a press at frame 5 queues the next
					// step.
					if(actionFrameIndex>=LeadData.leadAtt[actionDatIndex][attSta]){
						isNextAtt=true;
					}
				}
			}
		}
	}
	
	//招数攻击
	public void keySkill(int k){
		if(isStatus(0)||isAtt()){
			// Only checks MP here; runStatus deducts the cost later, at frame 2 of the skill.
			if(PreData.pd.getHM(1)>=LeadData.skillRed[actionDatIndex][k]){
				actionFrameIndex=0;
				setStatus(k+9);
				skillIndex=k;
				attSta=0;
				isNextAtt=false;
				// Skill 3 of set 2 is the arrow rain, which runs until arrowTime reaches 200.
				if(actionDatIndex==2){
					if(skillIndex==3){
						arrowTime=0;
						Eff.eff.setLight(true);
					}
				}
			}else{
				addTip(StrData.leadTip[0],0);
				SoundPlayer.sp.aupStart(SoundSta.AU_6);
			}
		}
	}
	
	/*------------------------------------绘画------------------------------*/
	//绘画
	public void paintObj(Canvas g,Paint p){
		// Game logic advances once per paint, so the frame rate drives game speed.
		run();
		paintStatus(g, p);
		paintTest(g, p);
	}
	//状态绘画
	public void paintStatus(Canvas g,Paint p){
		//人物绘画
		paintLead(g,p);
		//近攻效果绘画
		paintAttEff(g,p);
		//升级效果绘画
		paintGrade(g,p);
	}
	private void paintAttEff(Canvas g,Paint p){
		if(isAttEff){
			// attEffNum/2 picks the frame, so six ticks show frames 0, 1 and 2 for two ticks each.
			WELVIRO.EP.paintImageX_FV(g,p,BitGame.imageSrcs(PicData.attEff[attStyle]),
					attEff[0],attEff[1],attEffNum/2,3,WELVIRO.ANCHOR_CHV);
			attEffNum++;
			if(attEffNum>=6){
				attEffNum=0;
				isAttEff=false;
			}
		}
	}
	private void paintGrade(Canvas g,Paint p){
		if(isGrade){
			// gradeCur/3 over 15 ticks shows frames 0..4, each for three ticks.
			WELVIRO.EP.paintImageX_FV(g,p,
					BitGame.imageSrcs(218),lead[0],absY,gradeCur/3,5,WELVIRO.ANCHOR_CHD);
			gradeCur++;
			if(gradeCur>=15){
				initGrade(false);
			}
		}
	}
	
	private void paintLead(Canvas g,Paint p){
		g.save();
		Matrix m=new Matrix();
		// Scaling x by direct about the sprite centre mirrors it when direct is -1; save/restore
		// puts back the canvas matrix that setMatrix replaced.
		m.setScale(direct,1f,lead[0],absY);
		g.setMatrix(m);
			super.paintX(g, p);
		g.restore();
	}
	public void paintTest(Canvas g,Paint p){
	}
	
	/* --------------------------------------------运行------------------------*/
	//人物运行
	private void run(){
		//人物移动
		runMove();
		//状态运行
		runStatus();
		//屏幕效果处理
		runScreen();
		//碰撞处理
		runColl();
		//回血
		runLife();
		//血量和魔法上限限制
		runHM();
	}
	private void runAgg(){
		// Runs only when initLead built a hit box for this frame.
		if(attArea[2]>-1){
			// hitAction keeps one attack action from hitting more than once while it plays.
			if((isAtt()||isSkill())&&actionStatus!=hitAction){
				getGamePlay().gl.runAreaLA(new int[]{attArea[0],attArea[1],attArea[2],attArea[3]},getAttack(0),getAttack(1),true,isAtt(),false);
				// isAction, read right after runAreaLA, reports whether something was hit, and it
				// marks the action as spent.
				if(getGamePlay().gl.isAction){
					hitAction=actionStatus;
				}
			}
		}
	}
	private void runCard(){
		// The foot box is converted to centre coordinates; l[0] of -1 means nothing was picked up.
		int[] l=getGamePlay().gl.runAreaLC(new int[]{leadD[0]+leadD[2]/2,leadD[1]+leadD[3]/2,leadD[2],leadD[3]});
		if(l[0]!=-1){
			// Stores the item in the first empty slot (-1) of the 40 in table 4, skipping slot 7;
			// if none is free a tip is shown instead.
			for(int k=0;k<40;k++){
				if(k!=7&&LeadPro.lp.getLeadPro(4,0,k)==-1){
					LeadPro.lp.setLeadPro(4,0,k,l[0]);
					LeadPro.lp.setLeadPro(4,1,k,l[1]);
					addTip(StrData.leadTip[3]+getGamePlay().gl.aggTip,0);
					return;
				}
			}
			addTip(StrData.tip[1],0);
		}
	}
	//碰撞处理
	private void runColl(){
		runAgg();
		runCard();
	}
	private void runHM(){
		for(int k=0;k<2;k++){
			// Caps HP and MP at the maxima from stats 6 and 7, which also trims regeneration
			// overshoot from runLife.
			if(PreData.pd.getHM(k)>getStaNum(k+6)){
				PreData.pd.setHM(k,getStaNum(k+6));
			}
		}
	}
	//每秒回血
	private void runLife(){
		// Restarting from the current time rather than adding 1000 means a late check drops the
		// leftover milliseconds.
		if(WELVIRO.getTimec()-lifeTime>=1000L){
			lifeTime=WELVIRO.getTimec();
			PreData.pd.setHM(0,PreData.pd.getHM(0)+getGamePlay().gp.life);
		}
	}
	private void runMove(){
		int[] k={0,0};
		// The x drift is multiplied by direct, which mirrors horizontally. When the background
		// scrolls, X moves at 3/10 of the drift, so 10 becomes 3 using integer division.
		int rx=direct*LeadData.drift[actionDatIndex][status][actionFrameIndex][0];
		// The drift table gives per-frame movement for each status, so animations such as
		// knockdowns move the character.
		int ry=LeadData.drift[actionDatIndex][status][actionFrameIndex][1];
		if(rx!=0||ry!=0){
			k[0]=rx;k[1]=ry;
			absX+=(PreData.pd.getBgMove()==1?rx*3/10:rx);
			absY+=ry;
			// The background receives the unscaled drift, while absX only moves by 3/10 of it when
			// the background scrolls.
			getGamePlay().gl.keyBg(k);
		}
		if(absX<0){
			absX=0;
		}
		// Keeps absX in 0..screenW-82 so the whole sprite stays on screen.
		if(absX>screenW-lead[2]){
			absX=screenW-lead[2];
		}
		if(absY<LeadData.leadY[PreData.pd.getBg()][0]){
			absY=LeadData.leadY[PreData.pd.getBg()][0];
		}
		if(absY>LeadData.leadY[PreData.pd.getBg()][1]){
			absY=LeadData.leadY[PreData.pd.getBg()][1];
		}
		// Rebuilds every box after clamping, so runColl sees the new position.
		initLead();
	}
	//屏幕效果处理
	private void runScreen(){
		if(isAtt()||isSkill()){
			// Fires when the action reaches the frame stored for it in LeadData.screen.
			if(actionFrameIndex==LeadData.screen[actionDatIndex][status-9]){
				getGamePlay().gl.initScreen(true);
			}
		}
	}
	//状态运行
	private void runStatus(){
		switch(status){
		case 1://移动
			// Walking loops its animation; most other statuses fall back to idle when actionFrameo
			// is set.
			if(actionFrameo){
				actionFrameIndex=0;
			}
			break;
		case 2:
		case 3:
			if(actionFrameo){
				setStatus(0);
			}
			break;
		case 4://死亡
			if(actionFrameo){
				MainActivity.mainAct.canvasView4.showGame(3);
			}
			break;
		case 5://受攻
		case 6:
			if(actionFrameo){
				setStatus(0);
			}
			break;
		case 7://倒地
		case 8:
			if(actionFrameo){
				// Knockdowns pass through status 3 (getting up) before idle.
				setStatus(3);
			}
			break;
		case 9://蓄力
		case 10:
		case 11://出手
			if(actionFrameo){
				setStatus(0);
			}
			break;
		case 12://大招
			// Set 2's arrow rain is ended by arrowTime below, not by the animation.
			if(actionDatIndex!=2&&actionFrameo){
				setStatus(0);
			}
			break;
		case 13://近攻
		case 14:
		case 15:
		case 16:
			if(actionFrameo){
				// A queued press advances the combo, e.g. attSta 1 gives status 14; otherwise the
				// combo resets to idle.
				if(isNextAtt){
					attSta++;
					isNextAtt=false;
					setStatus(attSta+13);
				}else{
					attSta=0;
					setStatus(0);
				}
			}
			break;
		case 17://终极
			if(actionFrameo){
				attSta=0;
				isNextAtt=false;
				setStatus(0);
			}
			break;
		}
		switch(actionDatIndex){
		case 2:
			switch(status){
			case 9://技能-蓄力1
				if(actionFrameIndex==5){
					addArrow(0,new int[]{direct==1?absX+36:absX+42,
							absY-90,direct,1,1});
				}
				break;
			case 11://技能-出手
				// Status 11 fires an arrow on each frame listed in isArrow.
				if(isArrow()){
					addArrow(0,new int[]{direct==1?absX+36:absX+42,
							absY-90,direct,1,1});
				}
				break;
			case 12://技能-火焰烈光
				// Holds at frame 5 and spawns one arrow per tick from off screen behind the
				// character at a random height; after 200 ticks it clears list 1 and returns to
				// idle.
				if(actionFrameIndex>=5){
					actionFrameIndex=5;
					addArrow(1,new int[]{direct==1?WELVIRO.getRandom(-120,-60):
						WELVIRO.getRandom(screenW+60,screenW+120),WELVIRO.getRandom(85,444),direct,0,0});
					arrowTime++;
					if(arrowTime>=200){
						arrowTime=0;
						getGamePlay().gl.getArrow(1).clear();
						Eff.eff.setLight(false);
						setStatus(0);
					}
				}
				break;
			case 13://近攻
				if(actionFrameIndex==5){
					addArrow(0,new int[]{direct==1?absX+36:absX+42,
							absY-90,direct,1,0});
				}
				break;
			}
			break;
		}
		if(isSkill()){
			// The skill cost is taken when the animation reaches frame 2, not when keySkill
			// accepts the skill.
			if(actionFrameIndex==2){
				PreData.pd.setHM(1,PreData.pd.getHM(1)-LeadData.skillRed[actionDatIndex][skillIndex]);
			}
		}
		if(isAtt()||isSkill()){
			// Each attSound row holds the frame that triggers the sound, then the sound id.
			if(actionFrameIndex==LeadData.attSound[actionDatIndex][status-9][0]){
				SoundPlayer.sp.aupStart(LeadData.attSound[actionDatIndex][status-9][1]);
			}
		}
	}
	//获取位置数据
	public int getLead(int k){
		int tt=0;
		switch(k){
		case 4://X
			tt=absX;
			break;
		case 5://Y
			tt=absY;
			break;
		default:
			tt=lead[k];
			break;
		}
		return tt;
	}
	public void addArrow(int index,int[] k){
		// Damage and type come from the current status when the arrow is created.
		getGamePlay().gl.getArrow(index).add(new Arrow(k,0,getAttack(0),getAttack(1)));
	}
	//获取攻击伤害与类型
	public int getAttack(int k){
		int tt=0;
		switch(k){
		case 0://伤害
			// Skill level is stored as seven entries per action set, at
			// actionDatIndex*7+skillIndex.
			int l=LeadPro.lp.getLeadPro(1,actionDatIndex*7+skillIndex,0);
			int k2=getStaNum(4);
			// Base damage plus level times increment, scaled by stat 4 in percent: base 50, level
			// 2, increment 10 and stat 120 give (50+20)*120/100=84.
			tt=(LeadData.hurtNum[actionDatIndex][status-9]+l*LeadData.hurtAdd[actionDatIndex][status-9])*k2/100;
			break;
		case 1://类型
			tt=LeadData.hurtType[actionDatIndex][status-9];
			break;
		}
		return tt;
	}
	public int getStaNum(int k){
		return getGamePlay().gp.getStaNum(k);
	}
	//----------------------------------------
	public boolean isStatus(int k){
		return status==k;
	}
	private boolean isArrow(){
		// Frames of status 11 that release an arrow.
		int[] kk={3,7,11,15,17,21,25,29};
		for(int k=0;k<kk.length;k++){
			if(actionFrameIndex==kk[k]){
				return true;
			}
		}
		return false;
	}
	private boolean isDown(){
		return isStatus(7)||isStatus(8);
	}
	private boolean isSkill(){
		return isStatus(9)||isStatus(10)||isStatus(11)||isStatus(12);
	}
	private boolean isAtt(){
		return isStatus(13)||isStatus(14)||isStatus(15)||isStatus(16)||isStatus(17);
	}
	private boolean isUnAtt(){
		return isStatus(5)||isStatus(6);
	}
	//----------------------------------------
	public void addExp(int j){
		// Experience is in entry 8 and level in entry 9, and nothing is gained at gradeMax; on
		// level-up leftover experience is dropped, so 95+20 against a threshold of 100 leaves 0,
		// not 15.
		if(LeadPro.lp.getLeadPro(0,9,0)<LeadData.gradeMax){
			LeadPro.lp.setLeadPro(0,8,0,LeadPro.lp.getLeadPro(0,8,0)+j);
			if(LeadPro.lp.getLeadPro(0,8,0)>=PreData.pd.getLeadExp()){
				LeadPro.lp.setLeadPro(0,8,0,0);
				LeadPro.lp.setLeadPro(0,9,0,LeadPro.lp.getLeadPro(0,9,0)+1);
				PreData.pd.setLeadExp();
				// Each level adds 5 to entry 10 and 1 to table 1 entry 21, refills HP and MP, and
				// starts the level-up effect, during which runArea ignores hits.
				LeadPro.lp.setLeadPro(0,10,0,LeadPro.lp.getLeadPro(0,10,0)+5);
				LeadPro.lp.setLeadPro(1,21,0,LeadPro.lp.getLeadPro(1,21,0)+1);
				PreData.pd.setHM(0,getStaNum(6));
				PreData.pd.setHM(1,getStaNum(7));
				initGrade(true);
				addTip(StrData.leadTip[1]+LeadPro.lp.getLeadPro(0,9,0)+StrData.leadTip[2],0);
				SoundPlayer.sp.aupStart(SoundSta.AU_2);
			}
		}
	}
	public void addExp(int a,int b){
		// The random amount goes to table 2 entry 4; the experience gain below does not depend on
		// a or b.
		LeadPro.lp.setLeadPro(2,4,0,LeadPro.lp.getLeadPro(2,4,0)+WELVIRO.getRandom(a,b));
		if(LeadPro.lp.getLeadPro(0,9,0)<LeadData.gradeMax){
			LeadPro.lp.setLeadPro(0,8,0,LeadPro.lp.getLeadPro(0,8,0)
					+PreData.pd.getLeadExp()/((LeadPro.lp.getLeadPro(0,9,0)-1)*5+20));
			if(LeadPro.lp.getLeadPro(0,8,0)>=PreData.pd.getLeadExp()){
				LeadPro.lp.setLeadPro(0,8,0,0);
				LeadPro.lp.setLeadPro(0,9,0,LeadPro.lp.getLeadPro(0,9,0)+1);
				PreData.pd.setLeadExp();
				LeadPro.lp.setLeadPro(0,10,0,LeadPro.lp.getLeadPro(0,10,0)+5);
				LeadPro.lp.setLeadPro(1,21,0,LeadPro.lp.getLeadPro(1,21,0)+1);
				PreData.pd.setHM(0,getStaNum(6));
				PreData.pd.setHM(1,getStaNum(7));
				initGrade(true);
				addTip(StrData.leadTip[1]+LeadPro.lp.getLeadPro(0,9,0)+StrData.leadTip[2],0);
				SoundPlayer.sp.aupStart(SoundSta.AU_2);
			}
		}
	}
	/**
	 * Same level-up as addExp but unconditional and without the sound.
	 */
	public void addLevel(){
		if(LeadPro.lp.getLeadPro(0,9,0)<LeadData.gradeMax){
			LeadPro.lp.setLeadPro(0,8,0,0);
			LeadPro.lp.setLeadPro(0,9,0,LeadPro.lp.getLeadPro(0,9,0)+1);
			PreData.pd.setLeadExp();
			LeadPro.lp.setLeadPro(0,10,0,LeadPro.lp.getLeadPro(0,10,0)+5);
			LeadPro.lp.setLeadPro(1,21,0,LeadPro.lp.getLeadPro(1,21,0)+1);
			PreData.pd.setHM(0,getStaNum(6));
			PreData.pd.setHM(1,getStaNum(7));
			initGrade(true);
			addTip(StrData.leadTip[1]+LeadPro.lp.getLeadPro(0,9,0)+StrData.leadTip[2],0);
		}
	}
	public void reset(){
		actionFrameIndex=0;
		attSta=0;
		isNextAtt=false;
		switch (actionDatIndex) {
		case 2:
			switch(status){
			case 12://技能-火焰烈光
				arrowTime=0;
				// Stops the arrow rain before actionDatIndex is reloaded, because the check needs
				// the old set.
				getGamePlay().gl.getArrow(1).clear();
				Eff.eff.setLight(false);
				break;
			}
			break;
		}
		actionDatIndex=LeadPro.lp.getLeadPro(2,6,0);
		if(isAtt()||isSkill()){
			setStatus(0);
		}
	}
	private GamePlay getGamePlay(){
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}
	private ArrayList<Convey1> getConvey(){
		return getGamePlay().gl.con1;
	}
	//------------------------------------------------碰撞
	public boolean runArea(int[] area,int damage,int dir){
    	// Returns whether the hit landed; nothing can hurt the character while getting up, dead,
    	// knocked down, using a skill or playing the level-up effect.
    	boolean t=true;
    	if(isStatus(3)){
    		t=false;
		}else if(isStatus(4)){
			t=false;
		}else if(isDown()){
    		t=false;
		}else if(isSkill()){
			t=false;
		}else if(isGrade){
			t=false;
		}else{
			if(WELVIRO.EM.intersectRectWithRect(unAttArea[0]-unAttArea[2]/2,unAttArea[1]-unAttArea[3]/2,
	    		unAttArea[2],unAttArea[3],area[0]-area[2]/2,area[1]-area[3]/2,area[2],area[3])){
				// The hurt is damage × (1 - defe/500 - defePow). With damage 100, defe 100 and defePow
				// 0.1, the damage is 70. A negative result is raised to 0.
				int hurt=(int)(damage*(1f-getGamePlay().gp.defe/500f-getGamePlay().gp.defePow));
				if(hurt<0){
					hurt=0;
				}
				PreData.pd.setHM(0,PreData.pd.getHM(0)-hurt);
				if(PreData.pd.getHM(0)<=0){
					PreData.pd.setHM(0,0);
					// Death status 4 later switches to game screen 3 in runStatus.
					setStatus(4);
					isDead=true;
				}else{
					switch(dir){
					case 1:
					case -1:
						// dir is the attacker's direction: opposite the facing gives status 6, the
						// same gives 5, and 2 knocks down; any other value still deals damage
						// without changing status.
						if(direct!=dir){
							setStatus(6);
						}else{
							setStatus(5);
						}
						initAttEff(new int[]{lead[0]+WELVIRO.getRandom(-10,10),
								lead[1]+WELVIRO.getRandom(-10,10)});
						break;
					case 2:
						setStatus(WELVIRO.getRandom(7,9));
						break;
					}
					// Pass counter 1 counts hits taken and survived.
					PreData.pd.setPass(1,PreData.pd.getPass(1)+1);
				}
				// Any hit cancels a combo and its queued press.
				attSta=0;
				isNextAtt=false;
				t=true;
			}else{
				t=false;
			}
		}
		return t;
	}
	
	//------------------------------------------------传送
	private boolean keyConvey(){
		boolean t=false;
		// Portals only work once no enemies remain, and the foot box must lie fully inside the
		// portal.
		if(getGamePlay().gl.agg.size()<=0){
			for(int i=0;i<getConvey().size();i++){//检测机关
				if(WELVIRO.EM.inclusionRectWithRect(getConvey().get(i).getConvey(0)-getConvey().get(i).getConvey(2)/2,
						getConvey().get(i).getConvey(1)-getConvey().get(i).getConvey(3)/2,
						getConvey().get(i).getConvey(2),getConvey().get(i).getConvey(3),
						leadD[0],leadD[1],leadD[2],leadD[3])){
					if(PreData.pd.getLayer()==0){
						MainActivity.mainAct.canvasView4.showMenu(2);
					}else{
						PreData.pd.setBgAgg();
						// Adds the elapsed level time, in whole seconds, to pass counter 0.
						PreData.pd.setPass(0,PreData.pd.getPass(0)+(int)(getGamePlay().gl.timeO/1000L));
						// On the layer's exit map, layer 7 ends the game; any other layer unlocks
						// the next one in the selected save slot, but only when this layer was the
						// furthest reached.
						if(PreData.pd.getMapI()==LayerData.smapIO[1][PreData.pd.getLayer()][0]
								&&PreData.pd.getMapJ()==LayerData.smapIO[1][PreData.pd.getLayer()][1]){
							if(PreData.pd.getLayer()==7){
								getGamePlay().setTip(9);
								getGamePlay().setTip(30);
								MainActivity.mainAct.canvasView4.showGame(4);
							}else{
								switch(PreData.pd.getArcSel()){
								case 0:
									if(PreData.pd.getLayer()==GameBase1.gb1.getLayer()){
										GameBase1.gb1.setLayer(PreData.pd.getLayer()+1);
									}
									break;
								case 1:
									if(PreData.pd.getLayer()==GameBase2.gb2.getLayer()){
										GameBase2.gb2.setLayer(PreData.pd.getLayer()+1);
									}
									break;
								}
								getGamePlay().setTip(PreData.pd.getLayer()+2);
								task();
								PreData.pd.setLayer(0);
								MainActivity.mainAct.canvasView4.showGame(2);
							}
						}else{
							// Elsewhere the map coordinate moves by the portal direction (0/1
							// change I, 2/3 change J) and the map reloads.
							switch(getConvey().get(i).getDir()){
							case 0:
								PreData.pd.setMapI(PreData.pd.getMapI()-1);
								break;
							case 1:
								PreData.pd.setMapI(PreData.pd.getMapI()+1);
								break;
							case 2:
								PreData.pd.setMapJ(PreData.pd.getMapJ()-1);
								break;
							case 3:
								PreData.pd.setMapJ(PreData.pd.getMapJ()+1);
								break;
							}
							MainActivity.mainAct.canvasView4.showGame(0);
						}
					}
					t=true;
					return t;
				}
			}
		}else{
			t=false;
		}
		return t;
	}
	private void task(){
		// Maps the task index to its layer; index 3 is skipped, and the index must stay below 18.
		int[] tArr={1,1,1,1,2,2,2,2,3,3,4,4,4,5,5,6,6,7};
		if(LeadPro.lp.getLeadPro(5,0,0)!=3){
			if(PreData.pd.getLayer()==tArr[LeadPro.lp.getLeadPro(5,0,0)]){
				// Moves the task from state 1 to 2 when its layer is cleared.
				if(LeadPro.lp.getLeadPro(5,1,0)==1){
					LeadPro.lp.setLeadPro(5,1,0,2);
				}
			}
		}
	}
	public void addTip(String s,int type){
		// Tips appear at the top centre of the sprite, since lead[1]-lead[3]/2 equals absY-128.
		getGamePlay().gl.addTip(new int[]{lead[0],lead[1]-lead[3]/2},s,type);
	}
}
