/*
 * Keeps one game save in a single-row SQLite table and mirrors each column in a field of this
 * object. Scalar progress values map to their own columns, while the array state is packed into
 * the text column `other`, with "|" between arrays and "," between their elements. Construction
 * opens the database and loads the stored row, or inserts a default row if the table is empty.
 * Getters and setters change only memory; nothing reaches the database until saveDB writes the
 * fields back, or delDB restores defaults.
 */
package com.welviRo.commonTool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;

//数据存储类
public class GameBase1 {
	/**
	 * Built when the class is first loaded, and the constructor opens the database with
	 * MainActivity.mainAct as context, so that activity must be set before anything touches this
	 * class.
	 */
	public static GameBase1 gb1= new GameBase1();
	//创建
	class MyHelper extends SQLiteOpenHelper{
		public MyHelper(Context context, String name,SQLiteDatabase.CursorFactory factory,int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			//创建数据库表
			db.execSQL("CREATE TABLE IF NOT EXISTS "+TB_NAME+" ("+
			ID+" INTEGER PRIMARY KEY,"+
			LAYER+" INTEGR,"+
			LAYERS+" INTEGR,"+
			GRADE+" INTEGR,"+
			SCORE+" INTEGR,"+
			GMODE+" INTEGR,"+
			ISOLD+" INTEGR,"+
			OTHER+" VARCHAR"+
			" )");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			//更新数据库表
			db.execSQL("DROP TABLE IF EXISTS "+TB_NAME);
			// The drop above means raising VERSION discards the saved progress; the recreated
			// table is empty, so the next load inserts a default row.
			onCreate(db);
		}
	}
	private MyHelper m_Helper;
	private SQLiteDatabase dbsql;
	//打开的数据库文件名字和版本号
	private final String DB_NAME="wzlr1gameData.db";
	private final int VERSION=1;
	//数据库中的表名
	private final String TB_NAME="wzlr1gameData";
	//表中一行数据中各个列的列名
	private final String ID="_id";
	private final String LAYER="layer";//第几组
	private final String LAYERS="layers";//第几关
	private final String GRADE="grade";//星级
	private final String SCORE="score";//积分
	private final String GMODE="gmode";//进入界面形式
	private final String ISOLD="isold";//是否已存存档
	private final String OTHER="other";//其它必要存档信息
	//表中一行数据的具体数据实例
	private int layer=1;//第几组
	private int layers=0;//第几关
	private int grade=0;//星级
	private int score=0;//积分
	private int gmode=0;//进入界面形式
	private int isold=0;//0 无 1 有
	private String other="";//其它必要存档信息
	//下面是OTHER转换成的各种存档数据对象

	private int[] leadPeo=new int[]{0,25,0,10,0,10,0,15,0,1,0};//将领人数
	private int[] leadSki=new int[22];//将领技能0无1有
	private int[] leadGod=new int[]{0,-1,-1,-1,0,10,0,1,2,0,-1,-1,-1};//神器
	private int[] leadAch=new int[]{1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
			0,0,0,0,0,0,0,0,0,0,0,0,0};//成就
						//0第一次使用城门
	private int[][] good=new int[][]{new int[]{0,0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
		-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},new int[]{9,18,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
		-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}};//好感
	private int[] task=new int[2];	//正在关上兵种
	private int[] teach=new int[4];//教学情况，每教学完一步就标记

	/**
	 * 构造函数
	 */
	public GameBase1() {
		// Any later construction replaces the shared instance with the newest one.
		gb1=this;
		//初始化数据
		initData();
	}

	//从other中解析出各种数据，把other解析成各种数据对象
	private void getSAnalysis(String str) {
		// An empty `other`, which is what a reset stores, parses to nothing and leaves the current
		// arrays unchanged.
		if(!str.trim().equals("")){
			String[] parts=WELVIRO.ES.split(str,"|");

			leadPeo=WELVIRO.ES.getInts(parts[0], ",");//将领人数
			leadSki=WELVIRO.ES.getInts(parts[1], ",");//将领技能
			leadGod=WELVIRO.ES.getInts(parts[2], ",");//神器
			leadAch=WELVIRO.ES.getInts(parts[3], ",");//成就

			// The row count comes from the current `good` array rather than from the text; with
			// two rows, parts 4 and 5 fill good, part 6 fills task and part 7 fills teach.
			for (int i = 0; i < good.length; i++) {
				good[i]=WELVIRO.ES.getInts(parts[i+4], ",");//好感，物品等
			}
			task=WELVIRO.ES.getInts(parts[good.length+4], ",");
			teach=WELVIRO.ES.getInts(parts[good.length+5], ",");

		}
	}

	/**
	 * Builds the column values for one row; when reset is true it also puts every field back to
	 * its default first.
	 */
	private ContentValues getValue(boolean reset){
		ContentValues cv=new ContentValues();
		if(reset){
			layer=1;cv.put(LAYER,layer);
			layers=0;cv.put(LAYERS,layers);
			grade=0;cv.put(GRADE,grade);
			score=0;cv.put(SCORE,score);
			gmode=0;cv.put(GMODE,gmode);
			isold=0;cv.put(ISOLD,isold);
			setSAnalysis(reset);
			// setSAnalysis has just serialized the default arrays, but an empty string is what is
			// stored, so a later load falls back to the field initializers.
			other="";cv.put(OTHER,other);
		}else{
			cv.put(LAYER,layer);
			cv.put(LAYERS,layers);
			cv.put(GRADE,grade);
			cv.put(SCORE,score);
			cv.put(GMODE,gmode);
			// Any normal save marks the row as holding a real save.
			isold=1;cv.put(ISOLD,isold);
			setSAnalysis(reset);
			cv.put(OTHER,other);
		}
		return cv;
	}

	private void initDB(){
		//查询
		Cursor cursor =dbsql.query(TB_NAME, null, null, null, null, null, null);
		// An empty table skips this branch and the default row is inserted instead.
		if(!cursor.isAfterLast()){
			int keyLayer=cursor.getColumnIndexOrThrow(LAYER);//第几组
			int keyLayers=cursor.getColumnIndexOrThrow(LAYERS);//第几关
			int keyGrade=cursor.getColumnIndexOrThrow(GRADE);//星级
			int keyScore=cursor.getColumnIndexOrThrow(SCORE);//积分
			int keyGmode=cursor.getColumnIndexOrThrow(GMODE);//进入界面形式
			int keyIsold=cursor.getColumnIndexOrThrow(ISOLD);//是否已存存档
			int keyOther=cursor.getColumnIndexOrThrow(OTHER);//其它必要存档信息
			cursor.moveToFirst();
			// Every row is read in turn and each overwrites the fields, so the last row wins; only
			// its `other` is parsed after the loop.
			while(!cursor.isAfterLast()){
				//获得具体行的各列值
				layer=cursor.getInt(keyLayer);//第几组
				layers=cursor.getInt(keyLayers);//第几关
				grade=cursor.getInt(keyGrade);//星级
				score=cursor.getInt(keyScore);//积分
				gmode=cursor.getInt(keyGmode);//进入界面形式
				isold=cursor.getInt(keyIsold);//是否已存存档
				other=cursor.getString(keyOther);//其它必要存档信息
				cursor.moveToNext();
			}
			getSAnalysis(other);
		}else{
			// The first row inserted into an empty table gets rowid 1, which is the `_id = 1` row
			// that saveDB and delDB update.
			dbsql.insert(TB_NAME, ID, getValue(true));
		}
		cursor.close();
	}

	//初始化数据
	private void initData() {
		m_Helper = new MyHelper(MainActivity.mainAct, DB_NAME, null, VERSION);//创建对象
		// Calls onCreate when the database file is new, so the table exists before initDB queries
		// it.
		dbsql =m_Helper.getWritableDatabase();
		initDB();
	}

	//把各种数据对象转换成other，把other存进数据库。
	private void setSAnalysis(boolean reset) {
		// Rebuilds `other` from scratch; the order below must match the part indexes read in
		// getSAnalysis.
		other="";
		if(reset){
			leadPeo=new int[]{0,25,0,10,0,10,0,15,0,1,0};//将领人数
			leadSki=new int[22];//将领技能0无1有
			leadGod=new int[]{0,-1,-1,-1,0,10,0,1,2,0,-1,-1,-1};//神器
			leadAch=new int[]{1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
				0,0,0,0,0,0,0,0,0,0,0,0,0};//成就
											//0第一次使用城门
			good=new int[][]{new int[]{0,0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},new int[]{9,18,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}};//好感

			task=new int[2];//正在关上兵种
			teach=new int[4];//教学情况
		}
		// Each array is followed by "|", so the packed string ends with a trailing separator.
		other+=WELVIRO.ES.getStrs(leadPeo, ",")+"|";
		other+=WELVIRO.ES.getStrs(leadSki, ",")+"|";
		other+=WELVIRO.ES.getStrs(leadGod, ",")+"|";
		other+=WELVIRO.ES.getStrs(leadAch, ",")+"|";

		for (int i = 0; i < good.length; i++) {
			other+=WELVIRO.ES.getStrs(good[i], ",")+"|";
		}
		other+=WELVIRO.ES.getStrs(task, ",")+"|";
		other+=WELVIRO.ES.getStrs(teach, ",")+"|";
	}

	/**
	 * 删除、还原数据
	 */
	public void delDB() {
		// Restores defaults both in memory and in row 1, which also clears the isold flag.
		dbsql.update(TB_NAME,getValue(true),ID+" = 1", null);
	}

	//0表示第一次进入界面。1表示已经闯关了。2表示等待第一关结束。
	public int getGmode() {
		return gmode;
	}

	/**
	 * The live array is returned, so a caller's edits change what the next saveDB stores.
	 */
	public int[][] getGood() {
		return good;
	}

	public int getGrade() {
		return grade;
	}

	public boolean getIsold() {
		// Only the value 1 counts as an existing save; getValue(false) sets it, and a reset clears
		// it.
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

	public int getTeach(int pos) {
		// pos must lie within teach, which has 4 slots by default or as many as the stored part
		// held.
		return teach[pos];
	}

	/**
	 * 保存数据
	 */
	public void saveDB() {
		// Only row 1 is written; this saves whatever the setters and shared arrays currently hold.
		dbsql.update(TB_NAME,getValue(false),ID+" = 1", null);
	}

	//0表示第一次进入界面。1表示已经闯关了。2表示等待第一关结束。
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

	public void setTeach(int pos,int value) {
		this.teach[pos] = value;
	}

	@Override
	public String toString() {
		// Shows `other` as last serialized by getValue, which may lag behind later changes to the
		// arrays.
		return layer+" "+layers+" "+grade+" "+score+" "+gmode+" "+isold+" "+other;
	}

}
