/*
 * Holds game-wide battle state in the single static instance pd: an 800x480 RGB_565 off-screen
 * bitmap with a canvas that draws into it, a snapshot of that bitmap, the current map cell given
 * by layer, mapI and mapJ, and counter arrays for passes, hit messages and kills. The bg-agg
 * getter and setter index their table with the current layer, mapI and mapJ, so those must be set,
 * and be in range, before either is called.
 */
package com.welviRo.commonData;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class PreData {
	
	//prepare Data
	
	
	public static PreData pd=new PreData();
	
	//battle scene
	Bitmap bitmap=Bitmap.createBitmap(800,480,Bitmap.Config.RGB_565);
	/**
	 * Bound to the bitmap created above; setBitmap swaps the bitmap without rebinding this canvas,
	 * so drawing reaches a new bitmap only if setCanvas is given a canvas on it.
	 */
	Canvas canvas=new Canvas(bitmap);
	
	/**
	 * Stays null until setBitmapT is first called.
	 */
	Bitmap bitmapT;
	
	private int layer;//layer
	private int mapI;//mapI
	private int mapJ;//mapJ
	private int bgMove;//background move
	private int bgX;//background X
	private int bg;//background
	private int arcSel;//arc sel
	private int task;//task 
	/**
	 * Indexed [layer][mapI][mapJ], so layer runs 0-7, mapI 0-2 and mapJ 0-3; every entry starts at
	 * 0 and setBgAgg marks the current cell with 1.
	 */
	private int[][][] bgAgg={
			{new int[4],new int[4],new int[4]},
			{new int[4],new int[4],new int[4]},
			{new int[4],new int[4],new int[4]},
			{new int[4],new int[4],new int[4]},
			{new int[4],new int[4],new int[4]},
			{new int[4],new int[4],new int[4]},
			{new int[4],new int[4],new int[4]},
			{new int[4],new int[4],new int[4]},
	};//agg class per map
	private int pass[]=new int[3];//pass 
	private int HM[]=new int[3];//health message
	
	private int leadExp;//lead experience
	
	/**
	 * Kill counts for seven enemy groups; Agg.runArea raises them on each kill and shows tips at
	 * set thresholds.
	 */
	private int aggData[]=new int[7];//agg Data
	

	//copy of the battle bitmap
	public void setBitmapT() {
		bitmapT=null;
		// Rebuilt from the current battle bitmap on every call.
		bitmapT=Bitmap.createBitmap(bitmap);
	}

	//get set
	public int getArcSel() {
		return arcSel;
	}

	public void setArcSel(int arcSel) {
		this.arcSel = arcSel;
	}

	public int getBgAgg() {
		// Reads the flag of the cell selected by the current layer, mapI and mapJ.
		return bgAgg[layer][mapI][mapJ];
	}

	public void setBgAgg() {
		bgAgg[layer][mapI][mapJ]=1;
	}

	//reset
	public void resetBgAgg() {
		// Drops every cell flag back to 0 by replacing the whole table.
		bgAgg=new int[][][]{
				{new int[4],new int[4],new int[4]},
				{new int[4],new int[4],new int[4]},
				{new int[4],new int[4],new int[4]},
				{new int[4],new int[4],new int[4]},
				{new int[4],new int[4],new int[4]},
				{new int[4],new int[4],new int[4]},
				{new int[4],new int[4],new int[4]},
				{new int[4],new int[4],new int[4]},
		};

	}
	
	
	public int getPass(int i) {
		return pass[i];
	}

	public void setPass(int i,int value) {
		pass[i]=value;
	}
	public void resetPass() {
		pass=new int[3];
	}

	public int getHM(int i) {
		return HM[i];
	}

	public void setHM(int i,int value) {
		HM[i]=value;
	}
	public void resetHM() {
		HM=new int[3];
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getBg() {
		return bg;
	}

	public void setBg(int bg) {
		this.bg = bg;
	}
	public int getLeadExp() {
		return leadExp;
	}

	public void setLeadExp() {
		// Threshold is 100 plus the cube of the LeadPro value at (0,9,0); for a value of 4 this
		// gives 100+4*4*4=164.
		leadExp=100+LeadPro.lp.getLeadPro(0, 9,0)*LeadPro.lp.getLeadPro(0, 9,0)*LeadPro.lp.getLeadPro(0,9,0);
	}

	public int getTask() {
		return task;
	}

	public void setTask(int task) {
		this.task = task;
	}

	public int getMapI() {
		return mapI;
	}

	public void setMapI(int mapI) {
		this.mapI = mapI;
	}

	public int getMapJ() {
		return mapJ;
	}

	public void setMapJ(int mapJ) {
		this.mapJ = mapJ;
	}

	public int getAggData(int i) {
		return aggData[i];
	}

	public void addAggData(int i) {
		aggData[i]++;
	}

	public int getBgX() {
		return bgX;
	}

	public void setBgX(int bgX) {
		this.bgX = bgX;
	}

	public int getBgMove() {
		return bgMove;
	}

	public void setBgMove(int bgMove) {
		this.bgMove = bgMove;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmapT() {
		return bitmapT;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}
	
	
	
	
	
	
	
	
}
