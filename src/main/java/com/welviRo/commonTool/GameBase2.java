/*
 * Keeps a single game save in a SQLite table, with six scalar progress fields in their own columns
 * and every array packed into the text column other. Building an instance opens the database
 * through the inner helper and runs initDB, which loads the stored row or inserts a reset one.
 * setSAnalysis packs the arrays and getSAnalysis unpacks them, so both must keep the same part
 * order. Callers change state through the setters or through the arrays the getters return, then
 * call saveDB to write it, or delDB to reset memory and storage alike.
 */
package com.welviRo.commonTool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;

public class GameBase2 {
	
	/**
	 * Built when the class loads, so MainActivity.mainAct must already be set by then; the
	 * constructor also points gb2 at any later instance, replacing this one.
	 */
	public static GameBase2 gb2=new GameBase2();
	private int layer=1;
	private int layers=0;
	private int grade=0;
	private int score=0;
	private int gmode=0;
	private int isold=0;
	/**
	 * Starting values; setSAnalysis(true) repeats every array literal here, so changing one
	 * default means changing both.
	 */
	private int[] leadPeo={0,25,0,10,0,10,0,15,0,1,0};
	private int[] leadSki=new int[22];
	private int[] leadGod={0,-1,-1,-1,0,10,0,1,2,0,-1,-1,-1};
	private int[] leadAch={1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Two rows of 40 values each; each row becomes its own part of the packed string, so adding a
	 * row shifts the task and teach parts.
	 */
	private int[][] good={{0,0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},{9,18,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}};
	private int[] task={0,0};
	private int[] teach={0,0,0,0};
    /**
     * Raising VERSION makes the helper's onUpgrade drop the table, after which initDB finds it
     * empty and inserts a reset row, so the stored save is lost.
     */
    private final String DB_NAME="wzlr2gameData.db";
    private final int VERSION=1;
    private final String TB_NAME="wzlr2gameData";
    private final String ID="_id";
    private final String LAYER="layer";
    private final String LAYERS="layers";
    private final String GRADE="grade";
    private final String SCORE="score";
    private final String GMODE="gmode";
    private final String ISOLD="isold";
    private final String OTHER="other";
    private String other="";
    private MyHelper m_Helper;
    private SQLiteDatabase dbsql;
	
	public GameBase2() {
		GameBase2.gb2=this;
		initData();
	}
	
	/**
	 * Reverses setSAnalysis: parts 0 to 3 fill the lead arrays, the next good.length parts fill
	 * good row by row, and the two after them fill task and teach; with two good rows, task is
	 * part 6 and teach part 7. A blank string leaves every array as it is.
	 */
	private void getSAnalysis(String str) {
		if(!str.trim().equals("")) {
			String[] parts=WELVIRO.ES.split(str, "|");
			leadPeo=WELVIRO.ES.getInts(parts[0], ",");
			leadSki=WELVIRO.ES.getInts(parts[1], ",");
			leadGod=WELVIRO.ES.getInts(parts[2], ",");
			leadAch=WELVIRO.ES.getInts(parts[3], ",");
			for(int ii=0;ii<good.length;ii++) {
				good[ii]=WELVIRO.ES.getInts(parts[ii+4], ",");
			}
			task=WELVIRO.ES.getInts(parts[good.length+4], ",");
			teach=WELVIRO.ES.getInts(parts[good.length+5], ",");
		}
	}
	
	/**
	 * reset true resets every field and array to the starting values; false marks the save as old
	 * (isold=1). setSAnalysis must run before OTHER is put, because it rebuilds other.
	 */
	private ContentValues getValue(boolean reset) {
		ContentValues cv=new ContentValues();
		if(reset) {
			layer=1;
			cv.put(LAYER, layer);
			layers=0;
			cv.put(LAYERS, layers);
			grade=0;
			cv.put(GRADE, grade);
			score=0;
			cv.put(SCORE, score);
			gmode=0;
			cv.put(GMODE,gmode);
			isold=0;
			cv.put(ISOLD,isold);
			setSAnalysis(reset);
			other="";
			cv.put(OTHER, other);
		}else {
			cv.put(LAYER, layer);
			cv.put(LAYERS, layers);
			cv.put(GRADE, grade);
			cv.put(SCORE, score);
			cv.put(GMODE,gmode);
			isold=1;
			cv.put(ISOLD,isold);
			setSAnalysis(reset);
			cv.put(OTHER, other);
		}
		return cv;
	}
	
	/**
	 * With rows present, each row's columns are copied in turn, so if more than one row exists the
	 * last row's values remain; the packed arrays are unpacked once after the loop. An empty table
	 * gets one reset row, which SQLite numbers _id 1, the row saveDB and delDB update.
	 */
	private void initDB() {
		Cursor cursor=dbsql.query(TB_NAME, null, null, null, null, null, null);
		if(!cursor.isAfterLast()) {
			int keyLayer=cursor.getColumnIndexOrThrow(LAYER);
			int keyLayers=cursor.getColumnIndexOrThrow(LAYERS);
			int keyGrade=cursor.getColumnIndexOrThrow(GRADE);
			int keyScore=cursor.getColumnIndexOrThrow(SCORE);
			int keyGmode=cursor.getColumnIndexOrThrow(GMODE);
			int keyIsold=cursor.getColumnIndexOrThrow(ISOLD);
			int keyOther=cursor.getColumnIndexOrThrow(OTHER);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				layer=cursor.getInt(keyLayer);
				layers=cursor.getInt(keyLayers);
				grade=cursor.getInt(keyGrade);
				score=cursor.getInt(keyScore);
				gmode=cursor.getInt(keyGmode);
				isold=cursor.getInt(keyIsold);
				other=cursor.getString(keyOther);
				cursor.moveToNext();
			}
			getSAnalysis(other);
		}else {
			dbsql.insert(TB_NAME, ID, getValue(true));
		}
		cursor.close();		
	}
	
	private void initData() {
		m_Helper=new MyHelper(MainActivity.mainAct,DB_NAME,null,VERSION);
        dbsql=m_Helper.getWritableDatabase();
        initDB();
	}
	
	/**
	 * Rebuilds other from the current arrays in the order getSAnalysis reads, each part ending in
	 * |; reset first puts every array back to its starting literal.
	 */
	private void setSAnalysis(boolean reset) {
		other="";
		if(reset) {
			leadPeo=new int[]{0,25,0,10,0,10,0,15,0,1,0};
			leadSki=new int[22];
			leadGod=new int[]{0,-1,-1,-1,0,10,0,1,2,0,-1,-1,-1};
			leadAch=new int[]{1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
			good=new int[][]{{0,0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},{9,18,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}};
			task=new int[]{0,0};
			teach=new int[]{0,0,0,0};
		}
		other+=WELVIRO.ES.getStrs(leadPeo, ",")+"|";
		other+=WELVIRO.ES.getStrs(leadSki, ",")+"|";
		other+=WELVIRO.ES.getStrs(leadGod, ",")+"|";
		other+=WELVIRO.ES.getStrs(leadAch, ",")+"|";
		for(int ii=0;ii<good.length;ii++) {
			other+=WELVIRO.ES.getStrs(good[ii], ",")+"|";
		}
		other+=WELVIRO.ES.getStrs(task, ",")+"|";
		other+=WELVIRO.ES.getStrs(teach, ",")+"|";
	}
	
	/**
	 * Resets the in-memory fields and the stored row together; only the row with _id 1 is changed.
	 */
	public void delDB() {
		ContentValues cv=getValue(true);
		dbsql.update(TB_NAME, cv, ID+" = 1", null);
	}

	public int getGmode() {
		return gmode;
	}

	/**
	 * Returns the live array, not a copy, so changes made through it are written by the next
	 * saveDB.
	 */
	public int[][] getGood() {
		return good;
	}

	public int getGrade() {
		return grade;
	}

	/**
	 * True once saveDB has run, since getValue(false) sets isold to 1; delDB sets it back to 0.
	 */
	public boolean getIsold() {
		return isold==1;
	}

	public int getLayer() {
		return layer;
	}

	public int getLayers() {
		return layers;
	}

	public int[] getLeadAch() {
		return leadAch;
	}

	public int[] getLeadGod() {
		return leadGod;
	}

	public int[] getLeadPeo() {
		return leadPeo;
	}

	public int[] getLeadSki() {
		return leadSki;
	}

	public int getScore() {
		return score;
	}

	public int[] getTask() {
		return task;
	}

	/**
	 * index must be below teach.length, which is 4 for a fresh save, or the array access throws.
	 */
	public int getTeach(int index) {
		return teach[index];
	}
	
	public void saveDB() {
		ContentValues cv=getValue(false);
		dbsql.update(TB_NAME, cv, ID+" = 1", null);
	}

	public void setGmode(int gmode) {
		this.gmode = gmode;
	}

	public void setGood(int[][] good) {
		this.good = good;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void setLayers(int layers) {
		this.layers = layers;
	}

	public void setLeadAch(int[] leadAch) {
		this.leadAch = leadAch;
	}

	public void setLeadGod(int[] leadGod) {
		this.leadGod = leadGod;
	}

	public void setLeadPeo(int[] leadPeo) {
		this.leadPeo = leadPeo;
	}

	public void setLeadSki(int[] leadSki) {
		this.leadSki = leadSki;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTask(int[] task) {
		this.task = task;
	}

	public void setTeach(int index,int value) {
		this.teach[index] = value;
	}

	@Override
	public String toString() {
		return layer+" "+layers+" "+grade+" "+score+" "+gmode+" "+isold+" "+other;
	}

	class MyHelper extends SQLiteOpenHelper{

		public MyHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// One row holds the save: the six scalar fields get their own columns and the packed
			// arrays go into other as text.
			db.execSQL("CREATE TABLE IF NOT EXISTS "+TB_NAME+" ("+ID+" INTEGER PRIMARY KEY,"+LAYER+" INTEGR,"+LAYERS+" INTEGR,"+GRADE+" INTEGR,"+SCORE+" INTEGR,"+GMODE+" INTEGR,"+ISOLD+" INTEGR,"+OTHER+" VARCHAR )");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS "+TB_NAME);
			this.onCreate(db);
		}
	}
	

}
