/*
 * Models one enemy on the battle screen, spawned from slot dw of the spawn table for the map cell
 * currently set in PreData.pd, which also yields its class index aggPre[1]. Each frame paintObj
 * advances it through runStatus (animation state changes, arrows, sounds), runMove (per-frame
 * drift and box rebuild), runAtt (chasing and attacking the lead) and runColl (passing its attack
 * box to the game logic), then draws sprite, health bar and hit spark. Other code calls runArea to
 * hit it, which lowers HP, starts a reaction state or kills it and raises kill counters in
 * PreData.pd; the owner reads isDead to remove it.
 */
package com.welviRo.commonObj.agg;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.AggData;
import com.welviRo.commonData.Alg;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.singleObj.Arrow;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.PeoUtil;

public class Agg extends PeoUtil {
	
	private int screenW,screenH;//screen WH
	private int aggPre[]=new int[3];//dw,agg class,dir(1-right,-1-left)
	/**
	 * Body box as centre x, centre y, width, height, rebuilt from absX/absY plus class offsets on
	 * each initAgg call.
	 */
	private int agg[]=new int[4];//middlLoc x y w h
	/**
	 * HPO is the starting HP and serves as the denominator of the health bar.
	 */
	private int HPC,HPO;//hp current,hp od
	
	/**
	 * attTimeO is the number of frames to wait before the next attack, rerolled after each attack.
	 */
	private int attTimeC,attTimeO;//current attTime
	private int attRad;//range attack Check
	/**
	 * 0 idle, 1 moving to the lead, 2 in position and attacking, as handled in runAtt.
	 */
	private int attSta;//attack status
	private int attType;//attack type
	private int power;//power
	
	private int attEffNum;//attack effective number
	private int attStyle;//attack effective style
	private int[] attEff=new int[2];//attack effective Locx,y

	private int stunNum;//stun number
	private int[] attArea=new int[4];//attack area
	private int[] unAttArea=new int[4];//unattack Area
	
	/**
	 * Codes used here: 0 patrol, 1 chase, 2 stun, 3 slide-off, 4 dead, 5-8 hit reactions, 9-11
	 * attacks.
	 */
	private int status;//status
	private boolean isAttEff;//attack effective

	private boolean isDead;//agg is dead not remove sometime
	/**
	 * Lets the dead state reset its frame index exactly once before its animation plays.
	 */
	private boolean isNew;//is new

	
	private GamePlay getGamePlay(){
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}
	
	/**
	 * Index 0 of the lead is compared with agg[0], index 2 is added to agg[2] as a width, and
	 * index 5 is compared with absY.
	 */
	private int getLead(int i){return getGamePlay().gl.lead.getLead(i);}
	//constructor
	public Agg(int dw) {
		super();
		// Order matters: every later step reads aggPre, initAgg builds boxes from the absX/absY
		// set by initAction, and initAtt and initPre look up tables by the class index.
		initData(dw);
		initAction();
		initAgg(false);
		initAtt();
		// -10000 is the sentinel for no hit spark, so isAttEff starts false.
		initAttEff(new int[]{-10000,0});
		initPre();
	}
	//initData
	private void initData(int dw){
		screenW=MainCanvas.w_fixed;
		screenH=MainCanvas.h_fixed;
		aggPre[0]=dw;
		// Class index is the spawn entry's third value minus 3; it selects the row in each AggData
		// and LeadData table.
		aggPre[1]=AggData.aggLoc[PreData.pd.getLayer()][PreData.pd.getMapI()][PreData.pd.getMapJ()][aggPre[0]][2]-3;
		aggPre[2]=1;
	}
	//initPre
	private void initPre() {
		// Base HP depends on class group aggPre[1]/9 and lead level bucket LeadPro/5, then is
		// scaled by a random percentage; a base of 200 with a roll of 120 gives 240.
		HPO=HPC=AggData.aggHp[aggPre[1]/9][LeadPro.lp.getLeadPro(0, 9,0)/5]
				*WELVIRO.getRandom(100,150)/100;
		// Example: level 2 with a roll of 85 gives 10*85/100=8, tripled to 24 for classes 9 and
		// above.
		power=(LeadPro.lp.getLeadPro(0, 9, 0)+8)*WELVIRO.getRandom(70,101)/100
				*(aggPre[1]/9==0?1:3);
		
		isDead=false;
		isNew=false;
	}
	
	//initAction
	private void initAction(){
		// Animation set is class+3, so runStatus sees 9 and 10 for the arrow-shooting classes 6
		// and 7.
		actionDatIndex=aggPre[1]+3;
		actionDelay=50;
		actionStatus=0;
		actionDirNum=1;
		actionWait=actionStatus;
		visible=true;
		absX=AggData.aggLoc[PreData.pd.getLayer()][PreData.pd.getMapI()][PreData.pd.getMapJ()][aggPre[0]][0];
		absY=AggData.aggLoc[PreData.pd.getLayer()][PreData.pd.getMapI()][PreData.pd.getMapJ()][aggPre[0]][1];
		setStatus(0);
	}
	
	//initAgg
	private void initAgg(boolean isRun) {
		if(isRun){
				if(isStatus(0)||isStatus(1)){
					// While patrolling or chasing, faces toward the lead: 1 when at or right of
					// the lead's x, otherwise -1.
					aggPre[2]=agg[0]>=getLead(0)?1:-1;					
				}
				//agg left right
				if(aggPre[1]!=5||!isStatus(3)){
					if(PreData.pd.getBgMove()==0&&absX<0){
						absX=0;
					}
					if(PreData.pd.getBgMove()==2&&absX>screenW-agg[2]){
						absX=screenW-agg[2];
					}					
				}

		}
		agg[0]=absX+AggData.aggWH[aggPre[1]][0];
		agg[1]=absY+AggData.aggWH[aggPre[1]][1];
		agg[2]=AggData.aggWH[aggPre[1]][2];
		agg[3]=AggData.aggWH[aggPre[1]][3];
		
		unAttArea[0]=absX+AggData.aggArea[aggPre[1]][0];
		unAttArea[1]=absY+AggData.aggArea[aggPre[1]][1];
		unAttArea[2]=AggData.aggArea[aggPre[1]][2];
		unAttArea[3]=AggData.aggArea[aggPre[1]][3];
		
		if(isAtt()){
			// Mirrored offset when facing -1: with offset 30, width 80 and absX 100, facing 1
			// gives 130 and facing -1 gives 150.
			attArea[0]=aggPre[2]==1?
					LeadData.attArea[actionDatIndex][attType][actionFrameIndex][0]+absX:
					absX+agg[2]-LeadData.attArea[actionDatIndex][attType][actionFrameIndex][0];
			attArea[1]=LeadData.attArea[actionDatIndex][attType][actionFrameIndex][1]+absY;
			attArea[2]=LeadData.attArea[actionDatIndex][attType][actionFrameIndex][2];
			attArea[3]=LeadData.attArea[actionDatIndex][attType][actionFrameIndex][3];
		}else{
			attArea[0]=absX;
			attArea[1]=absY;
			// A width of -1 means no attack box, so runColl sends nothing.
			attArea[2]=-1;
			attArea[3]=-1;
		}
	}
	//initAtt
	private void initAtt() {
		setAttSta(0);
		attRad=AggData.attRad[aggPre[1]];
		attTimeO=attTimeC=0;
	}
	//init attEff
	private void initAttEff(int[] s){
		attEff=s;
		isAttEff=attEff[0]>-10000;
		attEffNum=0;
		attStyle=WELVIRO.getRandom(2);
	}
	
	//set status
	private void setStatus(int status) {
		// Restarts the animation at frame 0, so calling it with the current status replays that
		// animation, as stun and chase do.
		this.status=status;
		actionFrameIndex=0;
		setActionStatus(status, 1);
	}
	
	//set attack status
	private void setAttSta(int i){
		switch(i){
		case 0:
			break;
		case 1:
			// Guarded so the chase animation is not restarted on every call.
			if(!isStatus(1)){
				setStatus(1);
			}
			break;
		case 2:
			setStatus(0);
			break;
		}
		attSta=i;
	}
	
	////////////////////////////////////
	//judging
	//isStatus
	private boolean isStatus(int status){
		return this.status==status;
	}
	//is attack type
	private boolean isAtt(){
		return status==9||status==10||status==11;
	}
	//is down
	private boolean isDown() {
		return isStatus(7)||isStatus(8);
	}
	//is unattack type
	private boolean isUnAtt(){
		return isStatus(5)||isStatus(6);
	}
	//is screen
	private boolean isScreen1(){
		// True when the centre is more than half a width past either edge; isScreen2 widens that
		// by 20 px for drawing.
		return agg[0]<=-agg[2]/2||agg[0]>=screenW+agg[2]/2;
	}
	//is screen2
	private boolean isScreen2(){
		return agg[0]<=-agg[2]/2-20||agg[0]>=screenW+agg[2]/2+20;
	}
	
	/////////////////////////////////////
	//action
	//run
	private void run(){
		// Status changes come first so the drift uses the new state's frame; runColl uses the
		// attack box rebuilt in runMove.
		runStatus();
		runMove();
		runAtt();
		runColl();
	}
	//run status
	private void runStatus(){
		switch(status){
		case 0://patrol
			break;
		case 1://attack target
			// When actionFrameo is set, the chase animation replays while attSta stays 1,
			// otherwise the enemy returns to patrol.
			if(actionFrameo){
				if(attSta==1){
					setStatus(1);
				}else{
					setStatus(0);
				}
			}
			break;
		case 2://stun
			if(actionFrameo){
				// Replays the stun animation aggStun[class] more times before returning to patrol.
				if(stunNum<AggData.aggStun[aggPre[1]]){
					stunNum++;
					setStatus(2);
				}else{
					setStatus(0);
				}
			}
			break;
		case 3://unattack2
			if(aggPre[1]==5){
				// Class 5 slides 10 px per frame against its facing and is marked dead once wholly
				// past the edge it heads for; facing 1 ends when absX <= -agg[2].
				absX-=aggPre[2]*10;
				switch (aggPre[2]) {
				case -1:
					if(absX>=screenW+agg[2]){
						isDead=true;
					}
					break;
				case 1:
					if(absX<=-agg[2]){
						isDead=true;
					}
					break;
				}
				if(actionFrameo){
					setStatus(3);
				}
			}else{
				if(actionFrameo){
					setStatus(0);
				}
			}
			break;
		case 4://dead
			// On entering the dead state the frame is reset once; when the animation ends a card
			// drops if getRandom(100) is below 5, and class 5 then slides off through status 3
			// instead of being removed at once.
			if(!isNew){
				actionFrameIndex=0;
				isNew=true;
			}else if(actionFrameo){
				if(WELVIRO.getRandom(100)<5){
					getGamePlay().gl.addCard(new int[]{agg[0],absY});
				}
				if(aggPre[1]==5){
					setStatus(3);
				}else{
					isDead=true;
				}
			}
			break;
		case 5://unattack0
			if(actionFrameo){
				setStatus(0);
			}
			break;
		case 6://unattack1
			if(actionFrameo){
				setStatus(0);
			}
			break;
		case 7://unattack
			if(actionFrameo){
				setStatus(3);
			}
			break;
		case 8://unattack
			if(actionFrameo){
				setStatus(3);
			}
			break;
		case 9://attack0
			if(actionFrameo){
				setStatus(0);
			}
			break;
		case 10://attack1
			if(actionFrameo){
				setStatus(0);
			}
			break;
		case 11://attack2
			if(actionFrameo){
				setStatus(0);
			}
			break;
		}
		// Arrow classes fire one arrow at a fixed frame of any attack animation, only while on
		// screen, flying opposite to aggPre[2].
		if(isAtt()&&!isScreen1()){
			switch(actionDatIndex){
			case 9:
				if(actionFrameIndex==9){
					addArrow(new int[]{
							(aggPre[2]==1?absX+15:absX+25),
							absY-60,
							-aggPre[2],
							0,
							0,
					});
				}				
				break;
			case 10:
				if(actionFrameIndex==7){
					addArrow(new int[]{
							(aggPre[2]==1?absX-42:absX-10),
							absY-65,
							-aggPre[2],
							2,
							0,
					});
				}				
				break;
			}
		}
		//sound
		if(isAtt()&&actionFrameIndex==AggData.attSound[aggPre[1]][status-9][0]){
			SoundPlayer.sp.aupStart(AggData.attSound[aggPre[1]][status-9][1]);
		}
	}
	//add arrow
	public void addArrow(int[] s) {
		// Arrows go into the game logic's arrow list 0, carrying this enemy's power.
		getGamePlay().gl.getArrow(0).add(new Arrow(s,1,power,0));
	}	
	//run move
	private void runMove(){
		// Only the x drift is scaled by the facing, which mirrors horizontally.
		int moveX=aggPre[2]*LeadData.drift[actionDatIndex][status][actionFrameIndex][0];
		int moveY=LeadData.drift[actionDatIndex][status][actionFrameIndex][1];
		absX+=moveX;
		absY+=moveY;
		// Refaces, clamps and rebuilds the boxes from the moved position.
		initAgg(true);
	}
	//run att
	private void runAtt() {
		if(isScreen1()){
			setAttSta(0);
		}else if(isStatus(0)||isStatus(1)){
				// Entering attRad of the lead starts pursuit; leaving it drops back to idle.
				int leadDis=Alg.alg.getLineSize(agg[0], agg[1], getLead(0), getLead(1));
				int yMax=AggData.aggSpe[aggPre[1]]*3;
				if(leadDis<=attRad){//target ok
					if(attSta==0){
						setAttSta(1);
					}
				}else{//target outRange
					if(attSta!=0){
						setAttSta(0);
					}
				}
				switch (attSta) {
					case 0://normal walk
						break;
					case 1://move to target
						// Aims half the summed widths beyond the lead on the side it faces from:
						// lead x 400, widths 60 and 80, facing 1 gives 470; class 7 adds 140 more,
						// giving 610.
						int movXAim=getLead(0)+aggPre[2]*(getLead(2)+agg[2])/2;
						if(aggPre[1]==6||aggPre[1]==7){
							movXAim+=aggPre[2]*(100+40*(aggPre[1]-6));
						}
						int angle=Alg.alg.getPointAngle(agg[0], absY, movXAim, getLead(5));
						int[] move=Alg.alg.getPointMove(0, 0, angle, AggData.aggSpe[aggPre[1]]);
						absX+=move[0];
						absY+=move[1];
						// Within yMax (three times speed) vertically, classes 6 and 7 attack at
						// once; the others also need the x gap within half the widths plus 20.
						if(Math.abs(absY-getLead(5))<=yMax){
							if(aggPre[1]==6||aggPre[1]==7){
								setAttSta(2);
							}else{
								if(Math.abs(agg[0]-getLead(0))<=(getLead(2)+agg[2])/2+20){
									setAttSta(2);
								}
							}
						}
						break;
					case 2://attack
						attTimeC++;
						// attTimeO starts at 0, so the first attack comes on the first frame here;
						// the wait range narrows with layer, e.g. row {60,90,5,5} at layer 2 gives
						// getRandom(50,80).
						if(attTimeC>=attTimeO){
							attTimeC=0;
							attTimeO=WELVIRO.getRandom(
									AggData.attRate[aggPre[1]][0]-AggData.attRate[aggPre[1]][2]*PreData.pd.getLayer(), 
									AggData.attRate[aggPre[1]][1]-AggData.attRate[aggPre[1]][3]*PreData.pd.getLayer());
							attType=WELVIRO.getRandom(AggData.aggAtt[aggPre[1]]);
							setStatus(attType+9);
						}
						//check area
						if(Math.abs(absY-getLead(5))>yMax){//y blocked
							setAttSta(1);
						}
						if(aggPre[1]!=6&&aggPre[1]!=7){
							if(Math.abs(agg[0]-getLead(0))>(getLead(2)+agg[2])/2+20){//x no effect
								setAttSta(1);
							}
						}
						break;
				}
			}
	}
	//run coll
	private void runColl() {
		//attack collision
		if(attArea[2]>-1&&isAtt()){
			// Hit direction is the facing for classes up to 8 and 2 for the others.
			getGamePlay().gl.runAreaAL(new int[]{
					attArea[0],attArea[1],attArea[2],attArea[3]},power,aggPre[1]<=8?aggPre[2]:2);
		}
	}
	//run x
	@Override
	public void runX(Object o) {
	}

	@Override
	public void runX() {
	}
	@Override
	public void runThreadX() {
	}

	@Override
	public void keyActionX() {

	}
	//////////////////////////
	//paintObj
	public void paintObj(Canvas canvas, Paint paint) {
		run();
		// Still drawn off screen while a spark or an unfinished animation is running.
		if(!isScreen2()||isAttEff||actionFrameIndex!=0){
			paintStatus(canvas,paint);
			//test
			paintTest(canvas,paint);
		}

	}

	private void paintTest(Canvas canvas, Paint paint) {
	}

	//paintstatus
	private void paintStatus(Canvas canvas, Paint paint) {
		paintAgg(canvas,paint);
		paintHp(canvas,paint);
		paintAttEff(canvas,paint);
	}
		
	//paint agg
	private void paintAgg(Canvas canvas, Paint paint) {
		canvas.save();
		Matrix matrix=new Matrix();
		// A scale of -1 mirrors the sprite about its centre x when facing left.
		matrix.setScale(aggPre[2], 1, agg[0],absY);
		canvas.setMatrix(matrix);
			paintX(canvas,paint);
		canvas.restore();
	}
	//paitAttEff	
	private void paintAttEff(Canvas canvas, Paint paint) {
		if(isAttEff){
			WELVIRO.EP.paintImageX_FV(canvas, paint,BitGame.imageSrcs(PicData.attEff[attStyle]),
					attEff[0], attEff[1], attEffNum/2, 3, WELVIRO.ANCHOR_CHV);
			attEffNum++;
			if(attEffNum>=6){
				attEffNum=0;
				isAttEff=false;
			}
		}
	}
	//paintHp
	private void paintHp(Canvas canvas, Paint paint) {
		if(HPC>0){
			// Two grey outlines 1 and 2 px larger, then a red fill of 60*HPC/HPO px; 30 of 120 HP
			// gives 15 px.
			for(int l=1;l<3;l++){
				Eff.eff.paintShady4(canvas, paint,
						agg[0]-30-l, agg[1]-agg[3]/2-6-5-l, 
						agg[0]+30+l, agg[1]-agg[3]/2-5+l, 
						new int[]{200,200,200}, 255, 1,1,false);
			}

			Eff.eff.paintShady4(canvas, paint,
					agg[0]-30, agg[1]-agg[3]/2-6-5, 
					agg[0]-30+60*HPC/HPO, agg[1]-agg[3]/2-5, 
					new int[]{200,0,0}, 255, 3,3,true);
		}
	}
	////////////////////////////////////////
//	runArea int[]{x,y,w,h}
	//damage　power,dirPower hit direction or type
	public boolean runArea(int[] area, int damage, int dirPower,boolean isLead,boolean isTip) {
		// Hits are ignored off screen, while sliding away, dying or knocked down, and for lead
		// hits unless absY is strictly within 30 px of the lead's index 5.
		if(isScreen1()){
			return false;
		}else if(isStatus(3)){
			return false;
		}else if(isStatus(4)){
			return false;
		}else if(isDown()){
			return false;
		}else if(isLead&&(absY<=getLead(5)-30||absY>=getLead(5)+30)){
			return false;
		}else{
		//hit check
		if(WELVIRO.EM.intersectRectWithRect(
				unAttArea[0]-unAttArea[2]/2,unAttArea[1]-unAttArea[3]/2,
				unAttArea[2],unAttArea[3],
				area[0]-area[2]/2,area[1]-area[3]/2,
				area[2],area[3])){
			if(isTip){
			// The lead's stat 5 is the percent chance of a 150% hit, shown as a tip with the
			// damage.
			if(WELVIRO.getRandom(100)<getGamePlay().gl.lead.getStaNum(5)){
				damage=damage*150/100;
				getGamePlay().gl.lead.addTip(StrData.leadTip[4]+damage,1);
			}
			}
			HPC-=damage;
			// A kill clamps HP to 0, starts the dead state, grants experience, plays one of two
			// sounds and raises the group's kill counter, with tips at 100, 30 or 2/10/30 kills.
			if(HPC<=0){
				HPC=0;
				setStatus(4);
				//addExp
				getGamePlay().gl.lead.addExp(AggData.value[aggPre[1]][0],AggData.value[aggPre[1]][1]);	
				SoundPlayer.sp.aupStart(SoundSta.AU_9+WELVIRO.getRandom(2));
				//task
				if(aggPre[1]==0||aggPre[1]==1||aggPre[1]==2){
					PreData.pd.addAggData(0);
					if(PreData.pd.getAggData(0)==100){
						getGamePlay().setTip(20);
					}
				}
				if(aggPre[1]==6||aggPre[1]==7){
					PreData.pd.addAggData(1);
					if(PreData.pd.getAggData(1)==30){
						getGamePlay().setTip(21);
					}
				}
				if(aggPre[1]==3){
					PreData.pd.addAggData(2);
					if(PreData.pd.getAggData(2)==30){
						getGamePlay().setTip(22);
					}
				}
				if(aggPre[1]==5){
					PreData.pd.addAggData(3);
					if(PreData.pd.getAggData(3)==30){
						getGamePlay().setTip(23);
					}
				}
				if(aggPre[1]==4){
					PreData.pd.addAggData(4);
					if(PreData.pd.getAggData(4)==30){
						getGamePlay().setTip(24);
					}
				}
				if(aggPre[1]==8){
					PreData.pd.addAggData(5);
					if(PreData.pd.getAggData(5)==100){
						getGamePlay().setTip(25);
					}
				}
				if(aggPre[1]==9||aggPre[1]==10||aggPre[1]==11||aggPre[1]==12||aggPre[1]==13){
					PreData.pd.addAggData(6);
					if(PreData.pd.getAggData(6)==2){
						getGamePlay().setTip(26);
					}
					if(PreData.pd.getAggData(6)==10){
						getGamePlay().setTip(27);
					}
					if(PreData.pd.getAggData(6)==30){
						getGamePlay().setTip(28);
					}					
				}
			}else{
				// -1 picks a reaction via getRandom(5,7), 0 and 1 map to statuses 5 and 6, 2 and 3
				// to knock-down statuses 7 and 8 except class 5 which flinches, and 4 starts a
				// stun counted from zero.
				switch (dirPower) {
				case -1:
					setStatus(WELVIRO.getRandom(5,7));
					initAttEff(new int[]{agg[0]+WELVIRO.getRandom(-10,10),agg[1]+WELVIRO.getRandom(-10,10)});
					break;
				case 0:
				case 1:
					setStatus(dirPower+5);
					initAttEff(new int[]{agg[0]+WELVIRO.getRandom(-10,10),agg[1]+WELVIRO.getRandom(-10,10)});
					break;
				case 2:
				case 3:
					if(aggPre[1]==5){
						setStatus(WELVIRO.getRandom(5,7));
						initAttEff(new int[]{agg[0]+WELVIRO.getRandom(-10,10),agg[1]+WELVIRO.getRandom(-10,10)});
					}else{
						setStatus(dirPower+5);						
					}
					break;
				//stun
				case 4:
					setStatus(2);
					stunNum=0;
					break;
				}
				//hitMessage
				PreData.pd.setHM(1, PreData.pd.getHM(1)+2);				
			}
			//clear
			switch(attSta){
			case 1:
				setAttSta(0);
				break;
			case 2:
				setAttSta(0);
				break;
			}
			return true;
		}
		return false;
		}
	}
	//////////////////////////////
	public int getAgg(int i) {
		// 0-3 read the body box, 4 and 5 the absolute position.
		switch(i){
		case 0:
			return agg[0];
		case 1:
			return agg[1];
		case 2:
			return agg[2];
		case 3:
			return agg[3];
		case 4:
			return absX;
		case 5:
			return absY;
		}
		return agg[i];
	}

	public boolean isDead() {
		return isDead;
	}

	public void runMoveX(int x) {
		// Moves absX only; the boxes catch up on the next runMove.
		absX+=x;
	}
	
	
	
	
}
