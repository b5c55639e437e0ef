/*
 * Keeps an in-memory copy of the leader's attributes, items and tasks, and moves it to and from
 * whichever of two save slots PreData.pd.getArcSel() reports. initLeadPro fills memory from the
 * slot through getDB; getLeadPro and setLeadPro touch memory only; setDB copies the arrays into
 * the slot and saves it. Teaching values skip the memory copy, and setTeach saves at once. A slot
 * number other than 0 or 1 gives 0 from getDB, -1 from getTeach, and writes nothing.
 */
package com.welviRo.commonData;

import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;

/**
 * 领导属性
 */
public class LeadPro{
	//领导属性引用
	public static LeadPro lp = new LeadPro();
	
	/**
	 * initLeadPro indexes the slot data over these lengths, so the slot's arrays must be at least
	 * this long.
	 */
	private int[] leadPeo = new int[11];//人事属性
	private int[] leadSki = new int[22];//技术属性
	private int[] leadGod = new int[13];//神通属性
	private int[] leadAch = new int[33];//政绩属性
	private int[][] good = new int[2][40];//物品
	private int[] task = new int[2];//任务
	//-------------------------------------------------------------------------------
	//从当前存档获取领导属性
	public int getDB(int leadType,int x,int y){
		// leadType 0–6 picks the data; only type 4 uses y as a second index. An unknown type or
		// slot leaves the result at 0.
		int result = 0;
		switch(PreData.pd.getArcSel()){
		case 0://存档1
			switch(leadType){
			case 0:
				result = GameBase1.gb1.getLeadPeo()[x];
				break;
			case 1:
				result = GameBase1.gb1.getLeadSki()[x];
				break;
			case 2:
				result = GameBase1.gb1.getLeadGod()[x];
				break;
			case 3:
				result = GameBase1.gb1.getLeadAch()[x];
				break;
			case 4:
				result = GameBase1.gb1.getGood()[x][y];
				break;
			case 5:
				result = GameBase1.gb1.getTask()[x];
				break;
			case 6:
				result = GameBase1.gb1.getTeach(x);
				break;
			}
			break;
		case 1://存档2
			switch(leadType){
			case 0:
				result = GameBase2.gb2.getLeadPeo()[x];
				break;
			case 1:
				result = GameBase2.gb2.getLeadSki()[x];
				break;
			case 2:
				result = GameBase2.gb2.getLeadGod()[x];
				break;
			case 3:
				result = GameBase2.gb2.getLeadAch()[x];
				break;
			case 4:
				result = GameBase2.gb2.getGood()[x][y];
				break;
			case 5:
				result = GameBase2.gb2.getTask()[x];
				break;
			case 6:
				result = GameBase2.gb2.getTeach(x);
				break;
			}
			break;
		}
		return result;
	}
	public int getLeadPro(int leadType,int x,int y){//得到内存的领导属性
		// Has no case 6, so teaching values read here always give 0; use getTeach for those.
		int result = 0;
		switch(leadType){
		case 0:
			result = leadPeo[x];
			break;
		case 1:
			result = leadSki[x];
			break;
		case 2:
			result = leadGod[x];
			break;
		case 3:
			result = leadAch[x];
			break;
		case 4:
			result = good[x][y];
			break;
		case 5:
			result = task[x];
			break;
		}
		return result;
	}
	public int getTeach(int type){//获取教学
		int result = -1;
		switch(PreData.pd.getArcSel()){
		case 0://存档1
			result = GameBase1.gb1.getTeach(type);
			break;
		case 1://存档2
			result = GameBase2.gb2.getTeach(type);
			break;
		}
		return result;
	}
	//初始化内部状态
	public void initLeadPro(){
		//从存档读取
		for(int i=0;i<leadPeo.length;i++){
			// Must run after a slot is selected, because each getDB call reads from the current
			// slot.
			leadPeo[i] = getDB(0,i,0);
		}
		for(int i=0;i<leadSki.length;i++){
			leadSki[i] = getDB(1,i,0);
		}
		for(int i=0;i<leadGod.length;i++){
			leadGod[i] = getDB(2,i,0);
		}
		for(int i=0;i<leadAch.length;i++){
			leadAch[i] = getDB(3,i,0);
		}
		for(int i=0;i<good.length;i++){
			for(int j=0;j<good[i].length;j++){
				good[i][j] = getDB(4,i,j);
			}
		}
		for(int i=0;i<task.length;i++){
			task[i] = getDB(5,i,0);
		}
	}
	//保存数据
	public void setDB(){
		//leadPeo[9]非0时才保存
		if(leadPeo[9]!=0){
			//初始化保存数组
			int[] leadPeo = new int[this.leadPeo.length];
			int[] leadSki = new int[this.leadSki.length];
			int[] leadGod = new int[this.leadGod.length];
			int[] leadAch = new int[this.leadAch.length];
			// Every row of good is assumed to be as long as row 0.
			int[][] good = new int[this.good.length][this.good[0].length];
			int[] task = new int[this.task.length];
			//赋值 元素
			for(int i=0;i<leadPeo.length;i++){
				leadPeo[i] = this.leadPeo[i];
			}
			for(int i=0;i<leadSki.length;i++){
				leadSki[i] = this.leadSki[i];
			}
			for(int i=0;i<leadGod.length;i++){
				leadGod[i] = this.leadGod[i];
			}
			for(int i=0;i<leadAch.length;i++){
				leadAch[i] = this.leadAch[i];
			}
			for(int i=0;i<good.length;i++){
				for(int j=0;j<good[i].length;j++){
					good[i][j] = this.good[i][j];
				}
			}
			for(int i=0;i<task.length;i++){
				task[i] = this.task[i];
			}
			//保存数据到存档
			switch(PreData.pd.getArcSel()){
			case 0://存档1
				GameBase1.gb1.setLeadPeo(leadPeo);
				GameBase1.gb1.setLeadSki(leadSki);
				GameBase1.gb1.setLeadGod(leadGod);
				GameBase1.gb1.setLeadAch(leadAch);
				GameBase1.gb1.setGood(good);
				GameBase1.gb1.setTask(task);
				GameBase1.gb1.saveDB();
				break;
			case 1://存档2
				GameBase2.gb2.setLeadPeo(leadPeo);
				GameBase2.gb2.setLeadSki(leadSki);
				GameBase2.gb2.setLeadGod(leadGod);
				GameBase2.gb2.setLeadAch(leadAch);
				GameBase2.gb2.setGood(good);
				GameBase2.gb2.setTask(task);
				GameBase2.gb2.saveDB();
				break;
			}
		}
	}
	/**
	 * Changes memory only; nothing is kept across a save until setDB runs.
	 */
	public void setLeadPro(int leadType,int x,int y,int data){//设置内存的领导属性
		switch(leadType){
		case 0:
			leadPeo[x] = data;
			break;
		case 1:
			leadSki[x] = data;
			break;
		case 2:
			leadGod[x] = data;
			break;
		case 3:
			leadAch[x] = data;
			break;
		case 4:
			good[x][y] = data;
			break;
		case 5:
			task[x] = data;
			break;
		}
	}
	public void setTeach(int type,int data){//设置教学
		// Writes and saves straight away, without the leadPeo[9] check that setDB applies.
		switch(PreData.pd.getArcSel()){
		case 0://存档1
			GameBase1.gb1.setTeach(type, data);
			GameBase1.gb1.saveDB();
			break;
		case 1://存档2
			GameBase2.gb2.setTeach(type, data);
			GameBase2.gb2.saveDB();
			break;
		}
	}
	//-------------------------------------------------------------------------------
}
