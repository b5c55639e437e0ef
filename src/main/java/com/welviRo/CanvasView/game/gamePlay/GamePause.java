/*
 * Runs the in-game pause menu that slides down over play, with five tabs: bag and equipment, stat
 * points, skill cards per weapon, a scrolling achievement list, and system options (sound, shop,
 * return to menu). Persistent values live in LeadPro, reached through getLeadPro/setLeadPro, which
 * shift the kind down by one. initGood copies the bag and equipment slots into local arrays, and
 * setLead writes them back when the item tab is left or the menu closes. keyAction routes each
 * touch by tab (status) and sub-state (goodSta, skillSta, pause) to a key* method. That method
 * changes data and then recomputes derived values with initStaNum, initSkiNum and initLife. run
 * animates the slide through matSta: 0 slides in, 1 is open and accepts input, 2 slides out and
 * returns control to GamePlay.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.EquipData;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonData.SkillData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

/**
 * Uses the touch point csX/csY, the pointer list mPoint and the screen size w_fixed/h_fixed from
 * GameIn. Every hit test treats x and y as a rectangle centre, except the popup option rectangles
 * in goodSel.
 */
public class GamePause extends GameIn{
	/***********************************************************************
	 * 属性区
	 * ********************************************************************/
	private final int status_0 = 0;//物品
	private final int status_1 = 1;//天赋
	private final int status_2 = 2;//技能
	private final int status_3 = 3;//成就
	private final int status_4 = 4;//系统
	/**
	 * Index of the open tab, 0..4. keyPB sets it to the index of the tapped pb button, so tab
	 * order equals button order.
	 */
	private int status;
	
	private final int pause_ = -1;
	private final int pause_0 = 0;//音效
	private final int pause_1 = 1;//帮助
	private final int pause_2 = 2;//返回菜单
	/**
	 * -1 while the system tab shows its three buttons, otherwise the open sub-screen. It is only
	 * assigned in setPause.
	 */
	private int pause;
	
	private final int goodSta_ = -1;
	private final int goodSta_0 = 0;//物品选择
	/**
	 * -1 while browsing. 0 while the option popup for a selected item is open.
	 */
	private int goodSta;
	
	private final int skillSta_ = -1;
	private final int skillSta_0 = 0;//技能选择
	/**
	 * -1 while browsing cards. 0 while the two-button popup beside a selected card is open.
	 */
	private int skillSta;

	/**
	 * Filled by initLife from the armour in equipment slot 1. Left at 0 when that slot is empty.
	 */
	public int life;//生命
	public float defe;//减伤
	public float defePow;//减伤
	
	
	/**
	 * matSpe[0] is the current slide speed and matSpe[1] the value it resets to. matY[0] is the
	 * live vertical offset, matY[1] the open position and matY[2] the hidden position.
	 */
	private int[] matSpe = new int[2];
	private int[] matY = new int[3];
	private Matrix mat = new Matrix();
	private int matSta;
	/**
	 * Tick counter and on-flag for the press animation of a stat plus-button, advanced by runSta.
	 */
	private int staCur;
	private int staSta;//升级状态
	
	/**
	 * Five tab buttons, each as x and y of the centre, then width and height.
	 */
	private int[][] pb = new int[5][4];//五按钮//0——横坐标//1——纵坐标//2——宽//3——高
	private int[][] sys = new int[3][4];//三按钮
	/**
	 * 5 rows by 8 bag cells. Each cell holds centre x, centre y, width, height, grade and a kind
	 * code. A kind code of -1 (grade -1) marks an empty cell. For a code, /9 gives the kind and %9
	 * the level, e.g. 21 is kind 2, level 3.
	 */
	private int[][][] good = new int[5][8][6];
	/**
	 * Four equipment slots in the same layout as bag cells. Slot 0 holds weapons (kinds 0..2) and
	 * slots 1..3 hold kinds 3..5.
	 */
	private int[][] equip = new int[4][6];
	/**
	 * 0 when the open popup belongs to an equipment slot, 1 when it belongs to a bag cell. It
	 * picks both the option labels and the action taken in keyGoodSel.
	 */
	private int goodIndex;
	/**
	 * Cycles 0..8 in run while a popup is open. /3 turns it into highlight frames 0..2.
	 */
	private int goodSelCur;
	/**
	 * Option rectangles of the open popup, stored as top-left x, top-left y, width and height.
	 * keyGood appends to it, and setGoodSta(-1) empties it.
	 */
	private ArrayList<int[]> goodSel = new ArrayList<int[]>();
	/**
	 * Two popup panels stored as left, top, right, bottom: [0] is the item description and [1] is
	 * the option list.
	 */
	private int[][] goodShady = new int[2][4];//物品详情
	private int goodSelX;
	private int goodSelY;
	/**
	 * Row and column of the selected item. For an equipment slot the row is the slot index and the
	 * column is -1.
	 */
	private int[] goodSelLoc = new int[2];
	
	private int[][] staUp = new int[4][4];
	/**
	 * Eight stat readouts, each holding x, y, shown value and the LeadPro kind-0 index the value
	 * starts from.
	 */
	private int[][] staNum = new int[8][4];
	/**
	 * Last plus-button pressed, or -1. It picks which stat description paintSta shows.
	 */
	private int staSel;
	
	private int[][] skillName = new int[3][2];
	private int[][] skillCard = new int[7][4];
	private int[][] skillTea = new int[2][4];
	private int[] skillTeaArea = new int[4];
	/**
	 * Card levels for 3 weapons × 7 cards, indexed weapon*7+card, including the equipped weapon's
	 * bonus.
	 */
	private int skiNum[] = new int[21];
	/**
	 * -1 until a card is tapped. After that it keeps the last card, so its description stays on
	 * screen.
	 */
	private int skillCSel;//选择卡牌
	private int skillNSel;//选择面版
	
	/**
	 * Achievement rows as x and current y. Scrolling moves every row by the same amount.
	 */
	private int[][] arc = new int[33][2];
	/**
	 * [0] is where the current drag began and [1] the latest touch point.
	 */
	private Point[] arcP = new Point[2];//触碰点
	private int arcY;//起始坐标
	private int arcTY;//横线间距
	/**
	 * arcPSta is 0 until the first sample of a drag is taken. arcPTY is the drag offset already
	 * added to the rows.
	 */
	private int arcPSta;
	private int arcPTY;
	/**
	 * Left, top, right and bottom of the achievement list's clip area.
	 */
	private int[] arcColl = {173,119,597,309};//填充框
	/**
	 * Set false when a popup option is chosen. This blocks one tab-bar click until a keyAction
	 * call runs to its end.
	 */
	boolean isSun = true;
	
	/**
	 * Builds all menu state at once, so GamePlay must already be reachable (initStaNum calls into
	 * it).
	 */
	public GamePause(){
		initData();
	}
	/***********************************************************************
	 * 获取区
	 * ********************************************************************/
	//get装备属性
	private int getEquip(int index){
		// Index matches a staNum row. Indices 0..3 are attribute bonuses from the weapon (slot 0)
		// and slots 2/3, plus mastery and weapon-card contributions. Indices 4..7 are derived from
		// staNum rows 0..3, so initStaNum must have refreshed those rows earlier in the same pass.
		// Grades above 15 are clamped to 15 before indexing equipPow.
		int bonus = 0;
		switch(index){
		case 0:
			if(this.equip[0][5] != -1){
				bonus += EquipData.equipPro[this.equip[0][5]/9][5][this.equip[0][5]%9];//生命加成
			}
			if(this.equip[2][5] != -1){
				bonus += EquipData.equipPro[4][2][this.equip[2][5]%9];//体魄
			}
			break;
		case 1:
			if(this.equip[0][5] != -1){
				bonus += EquipData.equipPro[this.equip[0][5]/9][4][this.equip[0][5]%9];//攻击加成
			}
			if(this.equip[2][5] != -1){
				bonus += EquipData.equipPro[4][1][this.equip[2][5]%9];//力量
			}
			break;
		case 2:
			if(this.equip[0][5] != -1){
				bonus += EquipData.equipPro[this.equip[0][5]/9][2][this.equip[0][5]%9];//攻速加成
			}
			if(this.equip[3][5] != -1){
				bonus += EquipData.equipPro[5][1][this.equip[3][5]%9];//意志
			}
			break;
		case 3:
			if(this.equip[0][5] != -1){
				bonus += EquipData.equipPro[this.equip[0][5]/9][3][this.equip[0][5]%9];//移速加成
			}
			if(this.equip[3][5] != -1){
				bonus += EquipData.equipPro[5][2][this.equip[3][5]%9];//灵巧
			}
			break;
		case 4:
			// Base attack is twice the first attribute. If staNum[0][2] is 10, this adds 20. A
			// weapon with minimum 30 and mastery value 50 then adds 30 + 50*30/100 = 45.
			bonus += staNum[index-4][2] * 2;//基础攻击力
			if(this.equip[0][5] != -1){
				int min = EquipData.equipPro[this.equip[0][5]/9][1][this.equip[0][5]%9];
				int pow = this.equip[0][4] > 15 ? 15 : this.equip[0][4];
				bonus += min + EquipData.equipPow[this.equip[0][5]/9][1][pow] * min / 100;
			}
			break;
		case 5:
			// Integer division: an attribute of 7 gives 14/10 = 1.
			bonus += staNum[index-4][2] * 2 / 10;//基础攻速
			if(this.equip[0][5] != -1){
				bonus += EquipData.equipPro[this.equip[0][5]/9][6][this.equip[0][5]%9];//基础移速
			}
			break;
		case 6:
			bonus += staNum[index-4][2] * 10;//生命
			break;
		case 7:
			bonus += staNum[index-4][2] * 5;//移速
			if(this.equip[1][5] != -1){
				bonus += EquipData.equipPro[3][3][this.equip[1][5]%9];//最大生命
			}
			break;
		}
		if(index < 4){
			if(this.equip[2][5] != -1){
				bonus += EquipData.equipPow[4][1][this.equip[2][4] > 15 ? 15 : this.equip[2][4]];//力量精通
			}
			if(this.equip[3][5] != -1){
				bonus += EquipData.equipPow[5][1][this.equip[3][4] > 15 ? 15 : this.equip[3][4]];//意志精通
			}
			// Adds the current weapon's cards 4..6 (their levels are LeadPro kind-1 entries
			// weapon*7+4+i), each weighted by its skillPre factor for this attribute.
			for(int i = 0; i < 3; i++){
				bonus += SkillData.skillPre[this.getLeadPro(3, 6, 0)][i][index] * LeadPro.lp.getLeadPro(1, this.getLeadPro(3, 6, 0) * 7 + 4 + i, 0);//技能精通
			}
		}
		return bonus;
	}
	
	//get游戏界面
	private GamePlay getGamePlay(){
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}
	
	/***********************************************************************
	 * 初始化区
	 * ********************************************************************/
	private void initAch(){
		// Rows sit 27 px apart from y=132 when not scrolled. A row can move up at most 26
		// spacings: row 0 ranges from 132 down to 132-26*27 = -570.
		arcY = 132;
		arcTY = 27;
		for(int i = 0; i < arc.length; i++){
			arc[i][0] = 177;
			arc[i][1] = arcY + arcTY * i;
		}
		this.initArcP();
	}
	
	private void initArcP(){
		// Fresh Point objects each time, so a new drag never sees the old coordinates.
		for(int i = 0; i < arcP.length; i++){
			arcP[i] = new Point();
		}
		arcPTY = 0;
		arcPSta = 0;
	}
	
	//initGood 物品数据
	private void initGood(){
		// Bag cell (i,j) loads from LeadPro kind 4 at index 8*i+j. Each equipment slot reads its
		// grade from kind-2 index slot and its kind code from index slot+9. setLead writes both
		// back to the same places. Any popup selection is also reset.
		for(int i = 0; i < good.length; i++){
			for(int j = 0; j < good[i].length; j++){
				good[i][j][0] = 247 + j * 52;//横坐标
				good[i][j][1] = 80 + i * 47;//纵坐标
				good[i][j][2] = 51;//宽
				good[i][j][3] = 46;//高
				good[i][j][4] = getLeadPro(5, 0, good[i].length*i + j);//等级
				good[i][j][5] = getLeadPro(5, 1, good[i].length*i + j);//种类
			}
		}
		for(int i = 0; i < equip.length; i++){
			equip[i][0] = 190;//横坐标
			equip[i][1] = 124+i*52;//纵坐标
			equip[i][2] = 53;//宽
			equip[i][3] = 50;//高
			equip[i][4] = getLeadPro(3,i,0);//等级
			equip[i][5] = getLeadPro(3,i+9,0);//种类
		}
		goodIndex = 0;
		for(int i = 0; i < goodShady.length; i++){
			for(int j = 0; j < goodShady[i].length; j++){
				goodShady[i][j] = 0;
			}
		}
		goodSelLoc[1] = goodSelLoc[0] = 0;
		goodSelCur = 0;
		goodSelX = goodSelY = 0;
	}
	
	private void initLife(){
		// The grade doubles as the empty-slot test. defePow is a percentage: an armour defence of
		// 10 with mastery 50 gives 10 + 10*0.5 = 15.
		life = 0;
		if(equip[1][4] != -1)
			life = EquipData.equipPro[3][2][equip[1][5]%9];
		defe = 0;
		defePow = 0;
		if(equip[1][4] != -1){
			defe = EquipData.equipPro[3][1][equip[1][5]%9];
			defePow = EquipData.equipPow[3][1][equip[1][4] > 15 ? 15 : equip[1][4]] / 100f;
			defe = defe + defe * defePow;
		}
	}
	
	//initMat 初始化mat
	private void initMat(){
		// The menu starts hidden at -396 and is opened by run raising the offset to 0.
		matSta = 0;//状态
		matSpe[0] = matSpe[1] = 5;//速度
		matY[0] = matY[2] = -396;//起始位置
		matY[1] = 0;//结束位置
	}
	
	private void initSkiNum(){
		// Base level comes from LeadPro kind 1, entry i. The equipped weapon's bonus sits in
		// equipPro columns 7..10.
		for(int i = 0; i < skiNum.length; i++){
			skiNum[i] = LeadPro.lp.getLeadPro(1, i, 0);
			// Only cards 0..3 of each weapon get the equipped weapon's bonus, from its own kind's
			// table.
			if(i%7<4){
				skiNum[i] += EquipData.equipPro[this.equip[0][5]/9][i%7+7][this.equip[0][5]%9];
			}
		}
	}
	
	private void initSkill(){
		for(int i = 0; i < skillName.length; i++){
			skillName[i][0] = 240 + i*161;
			skillName[i][1] = 75;
		}
		// The skill tab opens on the weapon currently in use.
		skillNSel = getLeadPro(3, 6, 0);
		for(int i = 0; i < skillCard.length; i++){
			skillCard[i][0] = SkillData.skillCard[i][0];
			skillCard[i][1] = SkillData.skillCard[i][1];
			skillCard[i][3] = skillCard[i][2] = 44;
		}
		skillCSel = -1;
		// Closes any card popup left open from an earlier visit.
		this.setSkillSta(skillSta_);
		initSkiNum();
	}
	
	//initSta 初始化屏幕
	private void initSta(){
		// Four plus-buttons stacked 33 px apart, matching the first four readouts row for row.
		for(int i = 0; i < staUp.length; i++){
			staUp[i][0] = 488;//横坐标
			staUp[i][1] = 90+i*33;//纵坐标
			staUp[i][2] = 54;//宽
			staUp[i][3] = 32;//高
		}
		initStaNum();
		staSel = -1;//选择
		staCur = 0;//计数器
		staSta = 0;//状态
	}
	
	private void initStaNum(){
		// aid maps readout rows to LeadPro kind-0 entries. aid[6] is left at 0, so row 6 reads
		// entry 0.
		int[] aid = new int[8];
		aid[0] = 7;
		aid[1] = 5;
		aid[2] = 1;
		aid[3] = 3;
		aid[4] = 6;
		aid[5] = 4;
		aid[7] = 2;
		// Rows 0..3 form the column at x=412 and rows 4..7 the column at x=587. Rows are computed
		// in order, because getEquip(4..7) reads rows 0..3 from this same pass.
		for(int i = 0; i < staNum.length; i++){
			staNum[i][0] = 412 + i/4*175;//横坐标
			staNum[i][1] = 92 + i%4*33;//纵坐标
			staNum[i][3] = aid[i];
			staNum[i][2] = getLeadPro(1, staNum[i][3], 0) + getEquip(i);
		}
		// Rows 6 and 7 are passed on to the lead character after every recompute.
		this.getGamePlay().gl.lead.setHM(new int[]{this.staNum[6][2],this.staNum[7][2]});
	}
	
	//initStatus 初始化状态值
	private void initStatus(){
		// status starts at the field default 0, so this call saves nothing and initialises no tab.
		setStatus(status_0);
		setPause(pause_);
		setGoodSta(goodSta_);
	}
	
	//initSys 初始化按钮
	private void initSys(){
		for(int i = 0; i < pb.length; i++){
			pb[i][0] = 196+i*102;//横坐标
			pb[i][1] = 354;//纵坐标
			pb[i][2] = 98;//宽
			pb[i][3] = 44;//高
		}
		for(int i = 0; i < sys.length; i++){
			sys[i][0] = 404;//横坐标
			sys[i][1] = 97+i*91;//纵坐标
			sys[i][2] = 302;//宽
			sys[i][3] = 77;//高
		}
	}
	
	/***********************************************************************
	 * 判断区
	 * ********************************************************************/
	//isGoodSta 判断状态
	private boolean isGoodSta(int sta){
		// Small state tests used by keyAction, backPress and the paint methods.
		return goodSta == sta;
	}
	
	private boolean isMatSta(int sta){
		return matSta == sta;
	}
	
	//isPause 判断按钮
	private boolean isPause(int Num){
		return pause == Num;
	}
	
	//isShow 判断按钮是否显示 true--未开启，false--开启
	private boolean isShow(){
		// True whenever no system sub-screen is open. The tab bar and close button are drawn and
		// touchable only then.
		return isPause(pause_);
	}
	
	/***********************************************************************
	 * 按键区
	 * ********************************************************************/
	//keyArc 成就触屏
	private void keyArc(){
		// Takes back the previously applied offset, then applies the total distance from the drag
		// start, so the offset never compounds within one drag. initArcP zeroes arcPTY without
		// moving the rows, so the next drag continues from the current scroll. Example: dragging
		// up 100 px moves row 0 from 132 to 32.
		for(int i = 0; i < arc.length; i++){
			arc[i][1] -= arcPTY;
		}
		arcPTY = arcP[1].y - arcP[0].y;
		for(int i = 0; i < arc.length; i++){
			arc[i][1] += arcPTY;
		}
		// Each row is clamped between its own top and bottom limits. All rows share the same
		// travel, so the list moves as one block.
		for(int i = 0; i < arc.length; i++){
			if(arc[i][1] <= arcY - (26 - i) * arcTY)
				arc[i][1] = arcY - (26 - i) * arcTY;
			if(arc[i][1] >= arcY + arcTY * i)
				arc[i][1] = arcY + arcTY * i;
		}
	}
	
	//keyGood 点击物品
	private void keyGood(){
		// Equipment slots are tested before the bag, and only filled cells react. Panel 0 opens
		// left of the item: 160 wide, from y=56 to 326. Panel 1 opens on its right. An equipment
		// slot gets one option rectangle and a bag cell gets four, 40 px apart.
		for(int i = 0; i < equip.length; i++){
			if(equip[i][4] > -1 && 
				WELVIRO.EM.intersectRectWithRect
					(csX, csY, 1, 1, equip[i][0]-equip[i][2]/2, equip[i][1]-equip[i][3]/2, equip[i][2], equip[i][3])){
				goodIndex = 0;
				goodSelX = equip[i][0];
				goodSelY = equip[i][1];
				goodSelLoc[0] = i;
				goodSelLoc[1] = -1;
				goodShady[0][2] = equip[i][0] - equip[i][2]/2 - 3;
				goodShady[0][1] = 56;
				goodShady[0][0] = goodShady[0][2] - 160;
				goodShady[0][3] = goodShady[0][1] + 270;
				goodShady[1][0] = equip[i][0] + equip[i][2]/2 + 3;
				goodShady[1][1] = equip[i][1] - equip[i][3]/2 + 6;
				goodShady[1][2] = goodShady[1][0] + 75;
				goodShady[1][3] = goodShady[1][1] + 40;
				goodSel.add(new int[] {equip[i][0] + equip[i][2]/2+8, equip[i][1] - equip[i][3]/2+10, 75, 40});
				this.setGoodSta(goodSta_0);
				return;
			}
		}
		for(int i = 0; i < good.length; i++){
			for(int j = 0; j < good[i].length; j++){
				if(good[i][j][4] > -1 && 
					WELVIRO.EM.intersectRectWithRect
						(csX, csY, 1, 1, good[i][j][0]-good[i][j][2]/2, good[i][j][1]-good[i][j][3]/2
							, good[i][j][2], good[i][j][3])){
					goodIndex = 1;
					goodSelX = good[i][j][0];
					goodSelY = good[i][j][1];
					goodSelLoc[0] = i;
					goodSelLoc[1] = j;
					goodShady[0][2] = good[i][j][0] - good[i][j][2]/2 - 5;
					goodShady[0][1] = 56;
					goodShady[0][0] = goodShady[0][2] - 160;
					goodShady[0][3] = goodShady[0][1] + 270;
					goodShady[1][0] = good[i][j][0] + good[i][j][2]/2 + 4;
					goodShady[1][1] = good[i][j][1] - good[i][j][3]/2 + 3;
					goodShady[1][2] = goodShady[1][0] + 124;
					goodShady[1][3] = goodShady[1][1] + 160;
					for(int k = 0; k < 4; k++){
						goodSel.add(new int[] {good[i][j][0] + good[i][j][2]/2+4, good[i][j][1] - good[i][j][3]/2+5+k*40, 124, 40});
					}
					this.setGoodSta(goodSta_0);
					return;
				}
			}
		}
	}

	//keyGoodSel 点击物品
	private void keyGoodSel(){
		// The option index decides the action. Equipment popups have one option (unequip). Bag
		// options are 0 equip, 1 break down for experience, 2 single refine, 3 repeated refine. A
		// tap outside every option closes the popup and re-runs keyGood, so tapping another item
		// opens its popup at once.
		for(int i = 0; i < goodSel.size(); i++){
			if(WELVIRO.EM.intersectRectWithRect(
					csX, csY, 1, 1, goodSel.get(i)[0], goodSel.get(i)[1]
					, goodSel.get(i)[2], goodSel.get(i)[3])){
				switch(goodIndex){
				case 0:
					setGood();
					break;
				case 1:
					switch(i){
					case 0:
						setEquip();
						break;
					case 1:
						//添加经验
						int tier = this.good
								[goodSelLoc[0]][goodSelLoc[1]][5] % 9/3;
						int exp = WELVIRO.getRandom(EquipData.equipRes[tier][0]
								,EquipData.equipRes[tier][1]);
						this.setLeadPro(3, 4, 0, this.getLeadPro(3,4,0)+exp);
						good[goodSelLoc[0]][goodSelLoc[1]][5]
								= good[goodSelLoc[0]][goodSelLoc[1]][4] = -1;
						Eff.eff.initTip(StrData.tip[3] + exp + StrData.tip[8]);
						SoundPlayer.sp.aupStart(SoundSta.AU_4);
						break;
					case 2:
						//单次精炼
						this.power(1);
						break;
					case 3:
						//连续精炼
						this.power(2);
						break;
					}
					break;
				}
				this.setGoodSta(goodSta_);
				return;
			}
		}
		this.setGoodSta(goodSta_);
		keyGood();
	}
	
	//keyPB 点击标签按钮
	private void keyPB() {
		// Stops at the first button hit. A tap between buttons leaves the tab unchanged.
		for(int i = 0; i < pb.length; i++){
			if(WELVIRO.EM.intersectRectWithRect(
					csX, csY, 1, 1, pb[i][0]-pb[i][2]/2, pb[i][1]-pb[i][3]/2, pb[i][2], pb[i][3])){
				setStatus(i);
				break;
			}
		}
	}
	
	/**
	 * The popup area opens at the card's right edge, 70×80. Its two buttons are 40 px tall, one
	 * above the other, centred 35 px in.
	 */
	private void keySkill(){
		for(int i = 0; i < skillCard.length; i++){
			if(WELVIRO.EM.intersectRectWithRect(
					csX, csY, 1, 1, skillCard[i][0]-skillCard[i][2]/2
							, skillCard[i][1]-skillCard[i][3]/2, skillCard[i][2], skillCard[i][3])){
				this.skillCSel = i;
				this.setSkillSta(skillSta_0);
				skillTeaArea[0] = skillCard[i][0]+skillCard[i][2]/2;
				skillTeaArea[1] = skillCard[i][1]-skillCard[i][3]/2;
				skillTeaArea[2] = skillTeaArea[0] + 70;
				skillTeaArea[3] = skillTeaArea[1] + 80;
				for(int j = 0; j < skillTea.length; j++){
					skillTea[j][0] = skillTeaArea[0]+35;
					skillTea[j][1] = skillTeaArea[1]+20+j*40;
					skillTea[j][2] = 70;
					skillTea[j][3] = 40;
				}
				break;
			}
		}
	}
	
	/**
	 * Only button 0 changes data. Any other button, or a miss, just closes the popup, and a miss
	 * also re-runs keySkill. Cards 0..3 and 4..6 form two chains, and a card past the first of its
	 * chain needs the previous card at leadSki[1]'s level. Example: weapon 1, card 5 gives j=12,
	 * which needs entry 11 (card 4) to be high enough.
	 */
	private void keySkillTea(){
		for(int i = 0; i < skillTea.length; i++){
			if(WELVIRO.EM.intersectRectWithRect(
					csX, csY, 1, 1, skillTea[i][0]-skillTea[i][2]/2
							, skillTea[i][1]-skillTea[i][3]/2, skillTea[i][2], skillTea[i][3])){
				switch(i){
				case 0:
					if(this.getLeadPro(2, 21, 0) <= 0){
						Eff.eff.initTip(StrData.tip[14]);
						SoundPlayer.sp.aupStart(SoundSta.AU_6);
					}else{
						// Card levels live at kind-1 index weapon*7+card, and the shared point
						// pool is entry 21.
						int j = this.skillCSel + this.skillNSel * this.skillCard.length;
						if(this.getLeadPro(2, j, 0) < SkillData.leadSki[0][this.skillNSel][this.skillCSel]){
							int l = this.skillCSel < 4 ? 0 : 4;
							if(this.skillCSel == l || this.getLeadPro(2, j-1, 0) >= SkillData.leadSki[1][this.skillNSel][this.skillCSel]){
								Eff.eff.initTip(StrData.tip[16]);
								this.setLeadPro(2, 21, 0, this.getLeadPro(2, 21, 0)-1);
								this.setLeadPro(2, j, 0, this.getLeadPro(2, j, 0)+1);
								// Cards 4..6 feed getEquip through skillPre, so the stat readouts
								// are rebuilt as well.
								if(this.skillCSel >= 4){
									this.initStaNum();
								}
								this.initSkiNum();
								this.skillArc();
							}else{
								Eff.eff.initTip(StrData.tip[15]);
								SoundPlayer.sp.aupStart(SoundSta.AU_6);
							}
						}else{
							Eff.eff.initTip(StrData.tip[13]);
						}
					}
					break;
				}
				this.setSkillSta(skillSta_);
				return;
			}
		}
		this.setSkillSta(skillSta_);
		keySkill();
	}
	
	//keySta 点击屏幕
	private void keySta(){
		// The caller has already checked that points remain. A press moves one point from kind-0
		// entry 10 to the stat named in staNum[i][3], then restarts the 6-tick press animation.
		for(int i = 0; i < staUp.length; i++){
			if(WELVIRO.EM.intersectRectWithRect(
					csX, csY, 1, 1, staUp[i][0]-staUp[i][2]/2, staUp[i][1]-staUp[i][3]/2, staUp[i][2], staUp[i][3])){
				staSel = i;
				staSta = 1;
				staCur = 0;
				//数据增加
				setLeadPro(1, staNum[i][3], 0, this.getLeadPro(1, staNum[i][3], 0)+1);
				setLeadPro(1, 10, 0, this.getLeadPro(1, 10, 0)-1);
				this.initStaNum();
				break;
			}
		}
	}
	//keySys 点击系统按钮
	private void keySys(){
		// Stops at the first hit. setPause may open the shop instead of a sub-screen.
		for(int i = 0; i < sys.length; i++){
			if(WELVIRO.EM.intersectRectWithRect(
					csX, csY, 1, 1, sys[i][0]-sys[i][2]/2, sys[i][1]-sys[i][3]/2, sys[i][2], sys[i][3])){
				setPause(i);
				break;
			}
		}
	}
	
	/***********************************************************************
	 * 绘画区
	 * ********************************************************************/
	//paintAch 成就
	private void paintArc(Canvas c, Paint p){
		// The knob's position is how far the last row has left its rest position, divided by the
		// full travel. arcyl = 132+32*27 = 996 and the lowest allowed y is 294, so the divisor is
		// 702 and fy runs 0..1, moving the knob from y=166 to 266.
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(130), w_fixed/2, 184, WELVIRO.ANCHOR_CHV);//背景
		int arcyl = arcY + (arc.length -1) * arcTY;
		float fy = (float)(arcyl - arc[arc.length-1][1]) / (arcyl - (arcY + arcTY*6));
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(129), 620, (int) (166 + 100 * fy), WELVIRO.ANCHOR_CHV);//按钮
		c.save();//保存
		c.clipRect(this.arcColl[0], this.arcColl[1], this.arcColl[2], this.arcColl[3]);//截取图像集合框
		for(int i = 0; i < arc.length; i++){
			// Only rows within half a text height of the clip area are drawn. The row's
			// achievement state (kind-3 entry i) picks both the colours and the status text.
			if(arc[i][1] > arcColl[1] - WELVIRO.EF.getHeight(p)/2 && arc[i][1] < arcColl[3]+WELVIRO.EF.getHeight(p)/2){
				//成就名称
				WELVIRO.EF.drawString(c, p, StrData.arcName[i], arc[i][0],arc[i][1],
						WELVIRO.ANCHOR_CVL, ColorData.arcFontI[this.getLeadPro(4, i, 0)], ColorData.arcFontO[this.getLeadPro(4, i, 0)]);
				//成就状态
				WELVIRO.EF.drawString(c, p, StrData.arcTip[0] + StrData.arcTip[this.getLeadPro(4, i, 0)+2] + StrData.arcTip[1],
						arcColl[2]-10,arc[i][1],WELVIRO.ANCHOR_CVR, ColorData.arcFontI[this.getLeadPro(4, i, 0)]
								, ColorData.arcFontO[this.getLeadPro(4, i, 0)]);
			}
		}
		c.restore();//重载
	}
//	paintGood 物品
	private void paintGood(Canvas c, Paint p){
		// The number drawn here is the refine experience pool.
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(64), 181, 203, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(65), 429, 174, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(66), 551, 308, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintNumberX(c, p, BitGame.imageSrcs(67)
				, this.getLeadPro(3, 4, 0), 537, 307, 0, WELVIRO.ANCHOR_CVL);
		for(int i = 0; i < good.length; i++){
			for(int j = 0; j < good[i].length; j++){
				if(good[i][j][4] != -1){
					WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(PicData.good[good[i][j][5]]),
							good[i][j][0], good[i][j][1], WELVIRO.ANCHOR_CHV);
				}
			}
		}
		for(int i = 0; i < equip.length; i++){
			if(equip[i][4] != -1){
				WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(PicData.good[equip[i][5]]),
						equip[i][0], equip[i][1], WELVIRO.ANCHOR_CHV);
			}
		}
		if(this.isGoodSta(goodSta_0)){
			WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(122)
					,goodSelX ,goodSelY, goodSelCur/3, 3, WELVIRO.ANCHOR_CHV);
			for(int i = 0; i < goodShady.length; i++){
				Eff.eff.paintShady3(c, p, goodShady[i][0]-2, goodShady[i][1]-2
						, goodShady[i][2]+2, goodShady[i][3]+2, 200, 200, 4, 4);
				Eff.eff.paintShady3(c, p, goodShady[i][0], goodShady[i][1]
						, goodShady[i][2], goodShady[i][3], 0, 200, 4, 4);
			}
			for(int i = 0; i < this.goodSel.size(); i++){
				WELVIRO.EF.drawString(c, p, StrData.equipSel[this.goodIndex][i], 
						goodSel.get(i)[0]+12, goodSel.get(i)[1], WELVIRO.ANCHOR_LU
						, ColorData.goodFontI[0], ColorData.goodFontO[0]);
			}
			// Builds the description: header with grade, name and required level (column 0),
			// nonzero attributes from columns 1..6, and card bonuses from columns 7 onward for
			// weapons only. Mastery uses the grade clamped to 15. The text colour depends on
			// level: 6 and up uses colour 2, otherwise even levels use 0 and odd levels 1 (level 5
			// gives 1).
			int kind = 0;//种类--->武器 铠甲 护宝 饰品
			int level = 0;//级别--->由上至下
			int grade = 0;//等级
			int pro = 0;//属性
			int sks = 0;//技能
			String su = "";
			switch(this.goodIndex){
			case 0:
				kind = equip[goodSelLoc[0]][5]/9;
				level = equip[goodSelLoc[0]][5]%9;
				grade = equip[goodSelLoc[0]][4];
				break;
			case 1:
				kind = good[goodSelLoc[0]][goodSelLoc[1]][5]/9;
				level = good[goodSelLoc[0]][goodSelLoc[1]][5]%9;
				grade = good[goodSelLoc[0]][goodSelLoc[1]][4];
				break;
			}
			if(level >= 6){
				sks = 2;
			}else {
				if(level % 2 == 0){
					sks = 0;
				}else{
					sks = 1;
				}
			}
			// Kinds 0..2 share label set 0, and kinds 3..5 use sets 1..3.
			int i = kind <= 2 ? 0 : kind -2;
			for(int j = 0; j < StrData.equipPro[i].length; j++){
				if(EquipData.equipPro[kind][j+1][level] != 0){
					su += StrData.equipPro[i][j] + EquipData.equipPro[kind][j+1][level] + StrData.equipTip[0];
				}
			}
			if(i == 0){
				for(int j = 0; j < StrData.skillName[kind].length; j++){
					if(EquipData.equipPro[kind][j+7][level] != 0){
						su += StrData.skillName[kind][j] + StrData.equipTip[1] 
								+ EquipData.equipPro[kind][j+7][level] + StrData.equipTip[0];
					}
				}
			}
			pro =  grade > 15 ? 15 : grade;
			su += StrData.equipPow[0][i] + EquipData.equipPow[kind][1][pro]
					+ StrData.equipPow[1][i] + StrData.equipTip[0];
			su = StrData.equipTip[1] + grade + " " + StrData.equipName[kind][level]
					+ StrData.equipTip[0] + StrData.equipTip[2]
							+ EquipData.equipPro[kind][0][level] + StrData.equipTip[0] + su;
			//横左x，纵上y，宽右x，高下y
			WELVIRO.ES.paintStringX_V(c, p, su, 
					goodShady[0][0] + 5, goodShady[0][1] + 5, 
					goodShady[0][2] - goodShady[0][0] - 10, goodShady[0][3] - goodShady[0][1] - 10, 
					ColorData.goodFontI[sks], ColorData.goodFontO[sks], WELVIRO.STR_TNONE);
		}
	}
	
	//paintPauseBg 标签按钮与暂停
	private void paintPauseBg(Canvas c, Paint p){
		// One image is drawn twice, once mirrored, to form the background from two halves. The
		// selected tab uses frame 1 of the frame image and the highlighted label strip.
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(59), w_fixed/2,h_fixed/2,WELVIRO.ANCHOR_CVR);
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(59), w_fixed/2,h_fixed/2,WELVIRO.ANCHOR_CVL,WELVIRO.TRANS_MIRROR);
		for(int i = 0; i < pb.length; i++){
			if(i == status){
				WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(62),
						pb[i][0], pb[i][1], 1, 2, WELVIRO.ANCHOR_CHV);
				WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(61),
						pb[i][0], pb[i][1], status, 5, WELVIRO.ANCHOR_CHV);
			}else{
				WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(62),
						pb[i][0], pb[i][1], 0, 2, WELVIRO.ANCHOR_CHV);
				WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(60),
						pb[i][0], pb[i][1], i, 5, WELVIRO.ANCHOR_CHV);
			}
		}
	}
	
	/**
	 * The tab strip highlights the weapon being viewed. The number under each card is its skiNum,
	 * bonus included.
	 */
	private void paintSkill(Canvas c, Paint p){
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(131), w_fixed/2, 215, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(132), 398, 78, WELVIRO.ANCHOR_CHV);
		for(int i = 0; i < this.skillName.length; i++){
			if(i == this.skillNSel)
				WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(133)
						, this.skillName[i][0], this.skillName[i][1], i, 3, WELVIRO.ANCHOR_CHV);
			else
				WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(134)
						, this.skillName[i][0], this.skillName[i][1], i, 3, WELVIRO.ANCHOR_CHV);
		}
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(PicData.weap[this.skillNSel])
				, 226, 150, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintNumberX(c, p, BitGame.imageSrcs(125), this.getLeadPro(2, 21, 0), 251, 207, 0, WELVIRO.ANCHOR_CVL);
		for(int i = 0; i < SkillData.skillLine.length; i++){
			// Every connector line but the last is drawn straight. The last is rotated 35 degrees
			// about its centre.
			if(i < SkillData.skillLine.length - 1)
				WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(135), SkillData.skillLine[i][0], SkillData.skillLine[i][1], WELVIRO.ANCHOR_CHV);
			else{
				WELVIRO.EP.paintImageRotate(c, p, BitGame.imageSrcs(135)
						, BitGame.imageSrcs(135).getWidth()/2
						, BitGame.imageSrcs(135).getHeight()/2
						, 35, SkillData.skillLine[i][0], SkillData.skillLine[i][1]);
			}
		}
		for(int i = 0; i < this.skillCard.length; i++){
			WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(PicData.skillS[this.skillNSel][i])
					, this.skillCard[i][0], this.skillCard[i][1], WELVIRO.ANCHOR_CHV);
			WELVIRO.EP.paintNumberX(c, p, BitGame.imageSrcs(125)
					, this.skiNum[this.skillNSel * this.skillCard.length + i]
							, this.skillCard[i][0]+22, this.skillCard[i][1]+11, 0, WELVIRO.ANCHOR_CVL);
		}
		if(this.skillCSel != -1)
			WELVIRO.ES.paintStringX_V(c, p, StrData.skillExplain[this.skillNSel][this.skillCSel]
				, 170, 243, 460, 58, ColorData.goodFontI[0], ColorData.goodFontO[0], WELVIRO.STR_TNONE);
		// The popup is drawn as two layered shaded boxes, the outer one 2 px larger.
		if(this.skillSta == skillSta_0){
			Eff.eff.paintShady3(c, p, skillTeaArea[0]-2, skillTeaArea[1]-2, skillTeaArea[2]+2, skillTeaArea[3]+2
					, 200, 200, 4, 4);
			Eff.eff.paintShady3(c, p, skillTeaArea[0], skillTeaArea[1], skillTeaArea[2], skillTeaArea[3]
					, 0, 200, 4, 4);
			for(int i = 0; i < this.skillTea.length; i++){
				WELVIRO.EF.drawString(c, p, StrData.skillTip[i], 
						this.skillTea[i][0], this.skillTea[i][1]-5, WELVIRO.ANCHOR_CHV
					, ColorData.goodFontI[0], ColorData.goodFontO[0]);
			}
		}
	}
	
	//paintSta 屏幕界面
	private void paintSta(Canvas c, Paint p){
		// The bar is clipped to exp*104/needed pixels, so 50 of 200 shows 26 px. The needed value
		// comes through getLeadPro kind 6.
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(124), 404, 199, WELVIRO.ANCHOR_CHV);//背景
		c.save();
		c.clipRect(220, 256, this.getLeadPro(1, 8, 0) * 104 / this.getLeadPro(6, 0, 0) + 220, 269);
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(127), 272, 262, WELVIRO.ANCHOR_CHV);//进度条
		c.restore();
		WELVIRO.EP.paintNumberX(c, p, BitGame.imageSrcs(125), this.getLeadPro(1, 9, 0), 262, 233, 0, WELVIRO.ANCHOR_CVL);//等级
		WELVIRO.EP.paintNumberX(c, p, BitGame.imageSrcs(125), this.getLeadPro(1, 10, 0), 258, 305, 0, WELVIRO.ANCHOR_CVL);//预备天赋值
		// With no points left every button shows frame 1. Otherwise the pressed one animates
		// through frames 0..1 (staCur/3) and the rest show frame 0.
		for(int i = 0; i < staUp.length; i++){//增加按钮
			if(this.getLeadPro(1, 10, 0) > 0)
				if(staSel == i){
					WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(128), 
							staUp[i][0], staUp[i][1], staCur/3, 2, WELVIRO.ANCHOR_CHV);
				}else{
					WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(128), 
							staUp[i][0], staUp[i][1], 0, 2, WELVIRO.ANCHOR_CHV);
				}
			else
				WELVIRO.EP.paintImageX_FV(c, p, BitGame.imageSrcs(128), 
							staUp[i][0], staUp[i][1], 1, 2, WELVIRO.ANCHOR_CHV);
		}
		for(int i = 0; i < staNum.length; i++){//数字
			WELVIRO.EP.paintNumberX(c, p, BitGame.imageSrcs(125), staNum[i][2]
					, staNum[i][0], staNum[i][1], 0, WELVIRO.ANCHOR_CVL);
		}
		if(staSel != -1)//显示天赋介绍
			WELVIRO.ES.paintStringX_V(c, p, StrData.staTip[staSel], 366, 239, 262, 64
					, ColorData.goodFontI[0], ColorData.goodFontO[0], WELVIRO.STR_TNONE);
	}
	
	//paintSys 系统界面
	private void paintSys(Canvas c, Paint p){
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(63), 403, 190, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(234), 205, 189, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(c, p, BitGame.imageSrcs(235), 597, 189, WELVIRO.ANCHOR_CHV);
	}
	/**
	 * Mode 1 pays the cost once and succeeds with the percentage chance in equipPow row 2. Mode 2
	 * pays twice the cost and always gains one grade. The cost is row 0 at the current grade ×
	 * times, so a row-0 value of 30 costs 60 in mode 2. If experience is short, nothing is spent.
	 */
	private void power(int times){
		int cost;
		int grade = good[goodSelLoc[0]][goodSelLoc[1]][4];
		if(grade >= LeadData.gradeMax){
			Eff.eff.initTip(StrData.tip[19]);
			return;
		}else{
			cost = EquipData.equipPow[this.good
					[goodSelLoc[0]][goodSelLoc[1]][5] / 9][0][this.good
							[goodSelLoc[0]][goodSelLoc[1]][4]] * times;//消耗资源
			if(this.getLeadPro(3, 4, 0) >= cost){//并且判断 经验
				this.setLeadPro(3, 4, 0, this.getLeadPro(3,4,0)-cost);
				switch(times){
				case 1:
					if(grade > 15){
						grade = 15;
					}
					if(WELVIRO.getRandom(100)
							< EquipData.equipPow[
							            this.good[goodSelLoc[0]][goodSelLoc[1]][5] / 9][2][grade]){
						//成功
						good[goodSelLoc[0]][goodSelLoc[1]][4]++;//强化等级
						Eff.eff.initTip(StrData.tip[5]);
						SoundPlayer.sp.aupStart(SoundSta.AU_5);
					}else{
						// Row 3 gives the failure outcome: 0 keeps the grade, -1 destroys the
						// item, and any other value becomes the new grade.
						switch(EquipData.equipPow[
						            this.good[goodSelLoc[0]][goodSelLoc[1]][5] / 9][3][grade]){
						case 0:
							Eff.eff.initTip(StrData.tip[6]);
							//失败
							break;
						case -1:
							//破碎
							good[goodSelLoc[0]][goodSelLoc[1]][5] 
									= good[goodSelLoc[0]][goodSelLoc[1]][4] = -1;
							Eff.eff.initTip(StrData.tip[6] + StrData.tip[9]);
							break;
						default:
							//降级
							good[goodSelLoc[0]][goodSelLoc[1]][4] 
									= EquipData.equipPow[
							            this.good[goodSelLoc[0]][goodSelLoc[1]][5] / 9][3][grade];
							Eff.eff.initTip(StrData.tip[6] + StrData.tip[10]
									+ good[goodSelLoc[0]][goodSelLoc[1]][4] + StrData.tip[11]);
							break;
						}
						SoundPlayer.sp.aupStart(SoundSta.AU_6);
					}
					break;
				case 2:
					//连续精炼
					good[goodSelLoc[0]][goodSelLoc[1]][4]++;//强化等级
					Eff.eff.initTip(StrData.tip[7]);
					SoundPlayer.sp.aupStart(SoundSta.AU_5);
					break;
				}
			}else{
				Eff.eff.initTip(StrData.tip[4]);
				SoundPlayer.sp.aupStart(SoundSta.AU_6);
				return;
			}
			// Milestone tips, with most levels applying to weapons only. A destroyed item has
			// grade -1 and kind code -1 (-1/9 is 0 in Java), so it matches no milestone.
			if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 3){
				this.getGamePlay().setTip(10);
			}
			if(good[goodSelLoc[0]][goodSelLoc[1]][5] / 9 < 3){
				if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 7){
					this.getGamePlay().setTip(11);
					// Moves a LeadPro kind-5 record from 1 to 2 when its first entry is 3 and a
					// weapon first reaches grade 7.
					if(LeadPro.lp.getLeadPro(5, 0, 0) == 3 && LeadPro.lp.getLeadPro(5, 1, 0) == 1){
						LeadPro.lp.setLeadPro(5, 1, 0, 2);
					}
				}
				if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 10){
					this.getGamePlay().setTip(12);
				}
				if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 11){
					this.getGamePlay().setTip(13);
				}
				if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 12){
					this.getGamePlay().setTip(14);
				}
				if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 13){
					this.getGamePlay().setTip(15);
				}
				if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 15){
					this.getGamePlay().setTip(16);
				}
			}
		}
	}
	
	//runSta 屏幕运行
	private void runSta(){
		// The press animation lasts 6 ticks, giving frames 0,0,0,1,1,1.
		switch(staSta){
		case 1:
			staCur++;
			if(staCur >= 6){
				staSta = 0;
				staCur = 0;
			}
			break;
		}
	}
	
	private void setEquip(){
		// Checks the lead's level (kind-0 entry 9) against the item's required level in equipPro
		// column 0.
		if(LeadPro.lp.getLeadPro(0, 9, 0) < EquipData.equipPro
				[this.good[this.goodSelLoc[0]][this.goodSelLoc[1]][5]/9][0]
						[this.good[this.goodSelLoc[0]][this.goodSelLoc[1]][5]%9]){
			Eff.eff.initTip(StrData.tip[20]);
		}else{
			// Kinds 0..2 go to slot 0, and kinds 3..5 to slots 1..3.
			int kind = this.good[this.goodSelLoc[0]][this.goodSelLoc[1]][5]/9;
			int slot = 0;
			if(kind >= 3)
				slot = kind-2;
			int fm = 0;
			// Kind-2 entries 6..8 hold the three weapon kinds in order. When a weapon that is not
			// the current one goes on, it swaps places with entry 6 so it becomes current, and the
			// lead is reset.
			if(slot == 0){
				if(kind != this.getLeadPro(3, 6, 0)){
					for(int i = 1; i < 3; i++){
						if(this.getLeadPro(3,6+i,0) == kind){
							fm = this.getLeadPro(3, 6, 0);
							this.setLeadPro(3, 6, 0, this.getLeadPro(3,6+i,0));
							this.setLeadPro(3, 6+i, 0, fm);
							break;
						}
					}
				}
				this.getGamePlay().gl.lead.reset();
			}
			// An empty slot takes the item and clears the cell. A filled slot swaps grade and kind
			// with the cell.
			if(equip[slot][4] == -1){
				equip[slot][4] = good[goodSelLoc[0]][goodSelLoc[1]][4];
				equip[slot][5] = good[goodSelLoc[0]][goodSelLoc[1]][5];
				good[goodSelLoc[0]][goodSelLoc[1]][5] = good[goodSelLoc[0]][goodSelLoc[1]][4] = -1;
			}else{
				fm = equip[slot][4];
				equip[slot][4] = good[goodSelLoc[0]][goodSelLoc[1]][4];
				good[goodSelLoc[0]][goodSelLoc[1]][4] = fm;
				fm = equip[slot][5];
				equip[slot][5] = good[goodSelLoc[0]][goodSelLoc[1]][5];
				good[goodSelLoc[0]][goodSelLoc[1]][5] = fm;
			}
			// Every stat derived from equipment is rebuilt after the change.
			Eff.eff.initTip(StrData.tip[2]);
			this.initStaNum();
			this.initSkiNum();
			this.initLife();
			SoundPlayer.sp.aupStart(SoundSta.AU_3);
		}
	}
	//setGood 设置物品
	private void setGood(){
		// Slot 0 (the weapon) cannot be emptied. Other slots move into the first empty bag cell in
		// row-major order, skipping cell (0,7). If no cell is free, only a tip is shown.
		if(goodSelLoc[0] != 0){
			for(int i = 0; i < good.length; i++){
				for(int j = 0; j < good[i].length; j++){
					if(!(i == 0 && j == 7) && good[i][j][4] == -1){
						good[i][j][4] = equip[this.goodSelLoc[0]][4];
						good[i][j][5] = equip[this.goodSelLoc[0]][5];
						equip[this.goodSelLoc[0]][5] = 
								equip[this.goodSelLoc[0]][4] = -1;
						Eff.eff.initTip(StrData.tip[0]);
						this.initStaNum();
						this.initSkiNum();
						this.initLife();
						return;
					}
				}
			}
			Eff.eff.initTip(StrData.tip[1]);
		}else{
			Eff.eff.initTip(StrData.tip[17]);
		}
	}
	//setGoodSta 设置状态
	private void setGoodSta(int sta){
		// Only -1 clears the option rectangles. keyGood appends to them, so they must be empty
		// before a popup opens.
		goodSta = sta;
		switch(sta){
		case goodSta_:
			this.goodSel.clear();
			break;
		}
	}
	
	/**
	 * Reverses initGood, writing the local bag and slots back to LeadPro kinds 4 and 2.
	 */
	private void setLead(){
		for(int i = 0; i < good.length; i++){
			for(int j = 0; j < good[i].length; j++){
				setLeadPro(5, 0, good[i].length*i + j, good[i][j][4]);//等级
				setLeadPro(5, 1, good[i].length*i + j, good[i][j][5]);//种类
			}
		}
		for(int i = 0; i < equip.length; i++){
			setLeadPro(3,i,0,equip[i][4]);//等级
			setLeadPro(3,i+9,0,equip[i][5]);//种类
		}
	}
	
	/**
	 * pause_1 opens the shop and leaves the sub-screen unchanged. 0 and 2 open the sound dialog in
	 * two modes.
	 */
	private void setPause(int Num){
		if(Num == pause_1){
			MainActivity.mainAct.showShop();
		}else{
			pause = Num;//当前
			switch(Num){
			case pause_0://音效
				Eff.eff.initSound(0);
				break;
			case pause_1://帮助
				Eff.eff.initHelp(0);
				break;
			case pause_2://返回菜单
				Eff.eff.initSound(2);
				break;
			}
		}
	}
	
	/**
	 * Only stores the state.
	 */
	private void setSkillSta(int sta){
		this.skillSta = sta;
		switch(sta){
		
		}
	}
	
	//setStatus 设置选中状态
	private void setStatus(int sta){
		// Leaving the item tab saves the bag first. Entering tabs 1 and 2 rebuilds them from
		// LeadPro, which also clears the stat selection and any card popup.
		if(status == status_0){
			if(sta != status_0){
				setLead();
			}
		}
		status = sta;//当前
		switch(sta){
		case status_1:
			initSta();//初始化屏幕界面
			break;
		case status_2:
			this.initSkill();
			break;
		}
	}
	
	/**
	 * Sets tip 17+weapon once every one of that weapon's seven cards (bonus included) is nonzero.
	 * Tip 29 follows once tips 17, 18 and 19 are all set.
	 */
	private void skillArc(){
		if(!this.getGamePlay().isTip(17+this.skillNSel)){
			for(int m = 0; m < 7; m++){
				if(this.skiNum[this.skillNSel*7+m] == 0)
					return;
			}
			this.getGamePlay().setTip(17+this.skillNSel);
		}
		if(this.getGamePlay().isTip(17) && this.getGamePlay().isTip(18) && this.getGamePlay().isTip(19)){
			this.getGamePlay().setTip(29);
		}
	}

	/***********************************************************************
	 * 重载区
	 * ********************************************************************/
	//backPress 
	@Override
	public void backPress() {
		// Back closes an open popup or system sub-screen first. Otherwise it saves the bag and
		// starts the slide-out.
		switch(status){
		case status_0:
			switch(goodSta){
			case goodSta_0:
				this.setGoodSta(goodSta_);
				break;
			default:
				matSta = 2;//返回更改
				this.setLead();
				break;
			}
			break;
		case status_2:
			switch(skillSta){
			case skillSta_0:
				this.setSkillSta(skillSta_);
				break;
			default:
				matSta = 2;//返回更改
				this.setLead();
				break;
			}
			break;
		case status_4:
			switch(pause){
			case pause_0:
			case pause_2:
			case pause_1:
				this.setPause(pause_);
				break;
			default:
				matSta = 2;//返回更改
				this.setLead();
				break;
			}
			break;
		default:
			matSta = 2;//返回更改
			this.setLead();
		}
	}
	
	//获取数据
	/***********************************************************************
	 * 工具区值
	 * ********************************************************************/
	public int getLeadPro(int kind, int sta, int data){
		// kind is offset by one from LeadPro's: getLeadPro(3,6,0) reads LeadPro kind 2, entry 6.
		// Kind 0 always gives 0, and kind 6 gives the experience needed for the next level.
		switch(kind){
		case 0:
			return 0;
		case 6:
			return PreData.pd.getLeadExp();
		default:
			return LeadPro.lp.getLeadPro(kind-1, sta, data);
		}
	}
	
	/**
	 * Both return values as last computed by initSkiNum and initStaNum.
	 */
	public int getSkiNum(int index){
		return skiNum[index];
	}
	
	public int getStaNum(int index){
		return staNum[index][2];
	}
	
	//initData 初始化
	public void initData() {
		// Order matters. initGood fills equip before initSta, initSkill and initLife read it, and
		// initSta rebuilds the stats through GamePlay.
		super.initCS();//初始化触屏
		initMat();//初始化Mat
		initStatus();//初始化选中状态
		initSys();//初始化按钮
		initGood();//初始化物品数据
		initSta();//初始化人物	
		initSkill();
		initAch();
		initLife();
	}
	
	/***********************************************************************
	 * 接口区
	 * ********************************************************************/
	//keyAction 按键
	@Override
	public void keyAction() {
		// Each touch sample updates the drag points first. The first sample sets start and current
		// to the same point. Input counts only while fully open (matSta 1). Each tab checks a
		// coarse ButtonData region and then passes to its key* method for exact hits. A handled
		// touch returns early, so it cannot also reach the tab bar.
		super.keyAction();//变量更改
		if(mPoint.get(0) != null){
			switch(arcPSta){
			case 0:
				arcP[1].x = arcP[0].x = csX;
				arcP[1].y = arcP[0].y = csY;
				arcPSta++;
				break;
			case 1:
				arcP[1].x = csX;
				arcP[1].y = csY;
				break;
			}
		}
		if(this.isMatSta(1)){//动画状态
			switch(this.status){
			case status_0:
				switch(this.goodSta){
				case goodSta_0:
				{
					ButtonData.bd.goodSel.setTBData
					(w_fixed/2, h_fixed/2, w_fixed, h_fixed);
					ButtonData.bd.goodSel.keyAction(mPoint);
					if(ButtonData.bd.goodSel.getTouchClick()){
						isSun = false;
						this.keyGoodSel();
						return;
					}
				}
					break;
				case goodSta_:
				{
					ButtonData.bd.good.setTBData(
							400, 188, 516, 274);
					ButtonData.bd.good.keyAction(mPoint);
					if(ButtonData.bd.good.getTouchClick()){
						this.keyGood();
						return;
					}
				}
					break;
				}	
				break;
			case status_1:
				ButtonData.bd.sta.setTBData(488, 141, 56, 136);
				ButtonData.bd.sta.keyAction(mPoint);
				if(ButtonData.bd.sta.getTouchClick()){
					if(this.getLeadPro(1, 10, 0) > 0)
						keySta();
					else{
						Eff.eff.initTip(StrData.tip[18]);
					}
					return;
				}
				break;
			case status_2:
			{
				switch(skillSta){
				case skillSta_:
					ButtonData.bd.ski.setTBData(468, 165, 357, 115);
					ButtonData.bd.ski.keyAction(mPoint);
					if(ButtonData.bd.ski.getTouchClick()){
						keySkill();
						return;
					}
					break;
				case skillSta_0:
					ButtonData.bd.skiTea.setTBData(w_fixed/2, h_fixed/2, w_fixed, h_fixed);
					ButtonData.bd.skiTea.keyAction(mPoint);
					if(ButtonData.bd.skiTea.getTouchClick()){
						keySkillTea();
						return;
					}
					break;
				}
			}
				break;
			case status_3:
				// The region is the clip area of the list. It uses a held touch rather than a
				// click, and on release initArcP lets the next drag start fresh.
				ButtonData.bd.arc.setTBData((arcColl[0] + (arcColl[2] - arcColl[0])/2)
						, (arcColl[1] + (arcColl[3] - arcColl[1])/2)
							, (arcColl[2] - arcColl[0]), (arcColl[3] - arcColl[1]));
				ButtonData.bd.arc.keyAction(mPoint);
				if(ButtonData.bd.arc.getTouchIng()){
					keyArc();
					return;
				}else
					this.initArcP();
				break;
			case status_4:
				//系统
				switch(pause){
				case pause_:
					ButtonData.bd.system.setTBData
						(405, 187, 329, 274);
					ButtonData.bd.system.keyAction(mPoint);
					if(ButtonData.bd.system.getTouchClick()){
						keySys();
						return;
					}
					break;
				case pause_0:
					ButtonData.bd.tbsl.setTBData
						(87, 430, 130, 80);
					ButtonData.bd.tbsl.keyAction(mPoint);//开启
					if(ButtonData.bd.tbsl.getTouchClick()){
						// Turns music and sound effects on, reloads the audio and starts the
						// music. The off button below does the reverse.
						PreSta.IS_SoundMU = true;
						PreSta.IS_SoundAU = true;
						SoundPlayer.sp.loadMAData();
						SoundPlayer.sp.mupStart();
						this.setPause(pause_);
						return;
					}
					ButtonData.bd.tbsr.setTBData
						(713, 430, 130, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);//关闭
					if(ButtonData.bd.tbsr.getTouchClick()){
						PreSta.IS_SoundMU = false;
						PreSta.IS_SoundAU = false;
						SoundPlayer.sp.mupStop();
						SoundPlayer.sp.aupStopAll();
						SoundPlayer.sp.disMAData();
						this.setPause(pause_);
						return;
					}
					break;
				case pause_1:
					ButtonData.bd.tbsr.setTBData
					(686, 430, 140, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);//关闭
					if(ButtonData.bd.tbsr.getTouchClick()){
						this.setPause(pause_);
						return;
					}
					break;
				case pause_2:
					ButtonData.bd.tbsl.setTBData
						(87, 430, 130, 80);
					ButtonData.bd.tbsl.keyAction(mPoint);//主菜单
					if(ButtonData.bd.tbsl.getTouchClick()){
						MainActivity.mainAct.canvasView4.showMenu(2);
						return;
					}
					ButtonData.bd.tbsr.setTBData
						(713, 430, 130, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);//返回
					if(ButtonData.bd.tbsr.getTouchClick()){
						this.setPause(pause_);
						return;
					}
					break;
				}
				break;
			}
			// The tab bar and close button are checked only after the open tab declined the touch.
			if(this.isShow()){
				//暂停
				ButtonData.bd.pauseBg.setTBData(
						400, 354, 516, 50);
				ButtonData.bd.pauseBg.keyAction(mPoint);
				if(ButtonData.bd.pauseBg.getTouchClick()&&isSun){
					keyPB();
					return;
				}
				ButtonData.bd.tb_d.setTBData(
						400, 420, 131, 52);
				ButtonData.bd.tb_d.keyAction(mPoint);
				if(ButtonData.bd.tb_d.getTouchClick()){
					matSta = 2;//返回更改
					this.setLead();
					return;
				}
			}
			isSun = true;
		}
	}
	
	
	//paint 绘画
	@Override
	public void paint(Canvas c, Paint p) {
		// The background and shading are drawn before the translation, so only the menu slides.
		// The matrix is reset afterwards so later drawing is not shifted.
		WELVIRO.EP.paintImage(c, p, 
				PreData.pd.getBitmapT(), w_fixed/2,h_fixed/2,WELVIRO.ANCHOR_CHV);//背景
		Eff.eff.paintShady1(c, p);//阴影代替
		mat.setTranslate(0, matY[0]);
		c.setMatrix(mat);
		paintStatus(c, p);//绘画 各状态
		paintDebug(c, p);
		paintTest(c, p);//测试语句
		mat.setTranslate(0, 0);
		c.setMatrix(mat);
	}

	//paintDebug 边框调试打印
	@Override
	public void paintDebug(Canvas c, Paint p) {
		if(isShow()){
			ButtonData.bd.pauseBg.paintDebug(c, p);
			ButtonData.bd.tb_d.paintDebug(c, p);
		}
		switch(status){
		case status_0:
			switch(goodSta){
			case goodSta_:
				ButtonData.bd.good.paintDebug(c, p);
				break;
			case goodSta_0:
				ButtonData.bd.goodSel.paintDebug(c, p);
				break;
			}
			break;
		case status_1:
			ButtonData.bd.sta.paintDebug(c, p);
			break;
		case status_2:
			switch(this.skillSta){
			case skillSta_:
				ButtonData.bd.ski.paintDebug(c, p);
				break;
			case skillSta_0:
				ButtonData.bd.skiTea.paintDebug(c, p);
				break;
			}
			break;
		case status_3:
			ButtonData.bd.arc.paintDebug(c, p);
			break;
		case status_4:
			switch(pause){
			case pause_:
				ButtonData.bd.system.paintDebug(c, p);
				break;
			case pause_0:
				ButtonData.bd.tbsl.paintDebug(c, p);
				ButtonData.bd.tbsr.paintDebug(c, p);
				break;
			case pause_2:
				ButtonData.bd.tbsl.paintDebug(c, p);
				ButtonData.bd.tbsr.paintDebug(c, p);
				break;
			case pause_1:
				ButtonData.bd.tbsr.paintDebug(c, p);
				break;
			}
			break;
		}
	}
	
	//paintStatus 绘画 各状态
	@Override
	public void paintStatus(Canvas c, Paint p) {
		// Tabs are drawn first, then the content of the open tab.
		this.paintStatus_0(c, p);//背景
		this.paintStatus_1(c, p);//主体
	}

	//paintStatus_0 绘画 各状态
	@Override
	public void paintStatus_0(Canvas c, Paint p) {
		// The tab bar is hidden while a system sub-screen is open.
		if(this.isShow())
			paintPauseBg(c, p);//标签按钮与暂停
		switch(status){
		case status_4:
			switch(pause){
			case pause_:
				//系统
				break;
			}
			break;
		}
	}//仅绘画图片
	
	//paintStatus_1 绘画 各状态
	@Override
	public void paintStatus_1(Canvas c, Paint p) {
		switch(status){
		case status_0:
			this.paintGood(c, p);
			break;
		case status_1:
			paintSta(c, p);
			break;
		case status_2:
			paintSkill(c, p);
			break;
		case status_3:
			this.paintArc(c, p);
			break;
		case status_4:
			switch(pause){
			case pause_:
				//系统
				paintSys(c, p);
				break;
			case pause_1:
				//帮助
				Eff.eff.paintHelp(c, p);
				break;
			case pause_0:
			case pause_2:
				//音量
				Eff.eff.paintSound(c, p);
				break;
			}
			break;
		}
	}//绘画除去背景和暂停
	
	//paintTest 测试语句
	@Override
	public void paintTest(Canvas c, Paint p) {
	}
	
	//重载 更改数值 run
	@Override
	public void run() { 
		// Slide-in speed starts at 5 and grows by 5 each tick: the offset goes -396, -391, -381,
		// -366 … and is clamped at 0 after 13 ticks. Slide-out mirrors this, and on reaching -396
		// hands control back to GamePlay's status_0.
		switch(this.matSta){
		case 0:
			matY[0] += matSpe[0];
			matSpe[0] += 5;
			if(matY[0] >= matY[1]){
				matY[0] = matY[1];
				matSpe[0] = matSpe[1];
				matSta = 1;
			}
			break;
		case 1:
			switch(status){
			case status_0:
				switch(goodSta){
				case goodSta_0:
					this.goodSelCur++;
					if(goodSelCur >= 9)
						goodSelCur = 0;
					break;
				}
				break;
			case status_1:
				runSta();
				break;
			}
			break;
		case 2:
			matY[0] -= matSpe[0];
			matSpe[0] += 5;
			if(matY[0] <= matY[2]){
				matY[0] = matY[2];
				matSpe[0] = matSpe[1];
				matSta = 0;
				this.getGamePlay().setStatus(GamePlay.status_0);
			}
			break;
		}
	}
	
	//重载 更改数值 runThread
	@Override
	public void runThread() {
		
	}
	
	/***********************************************************************
	 * 工具区数值
	 * ********************************************************************/
	public void setLeadPro(int kind, int sta, int data, int value){
		// Same kind offset as getLeadPro. For kind 6, sta, data and value are ignored and only
		// setLeadExp is called.
		switch(kind){
		case 0:
			break;
		case 6:
			PreData.pd.setLeadExp();
			break;
		default:
			LeadPro.lp.setLeadPro(kind-1, sta, data, value);
			break;
		}
	}
	
	//resetEquip 处理装备
	public boolean resetEquip(int kind){
		// The bag is read again first: items picked up since the menu last opened are only in
		// LeadPro, and setLead below writes the whole bag back.
		initGood();
		// Takes the first bag item in row-major order with the given kind that the lead is high
		// enough to use, and swaps it into slot 0. The bag is then saved and the stats rebuilt. If
		// nothing qualifies, it shows one tip for "only too-high items" and another for "none",
		// and returns false.
		boolean tooLow = false;//存在等级不足的装备
		for(int i = 0; i < this.good.length; i++){
			for(int j = 0; j < this.good[i].length; j++){
				if(this.good[i][j][5] != -1 && this.good[i][j][5]/9 == kind){
					if(LeadPro.lp.getLeadPro(0, 9, 0) < EquipData.equipPro
							[good[i][j][5]/9][0]
							[good[i][j][5]%9]){
						tooLow = true;
						continue;
					}
					int Num = equip[0][4];
					equip[0][4] = good[i][j][4];
					good[i][j][4] = Num;
					Num = equip[0][5];
					equip[0][5] = good[i][j][5];
					good[i][j][5] = Num;
					this.setLead();
					this.initStaNum();
					this.initSkiNum();
					return true;
				}
			}
		}
		Eff.eff.initTip(StrData.tip[tooLow ? 21 : 12]);
		return false;
	}
}
