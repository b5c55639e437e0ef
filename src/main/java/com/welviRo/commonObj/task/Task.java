/*
 * Drives a task marker, placed from LayerData.task[obj], that faces the lead, bobs a prompt icon
 * while it is the current task, and reports contact with the lead. paintObj is the per-frame entry
 * point. Only while part of the box is on screen does it call run(), which updates facing and then
 * the task check and bob frame, and then paint, so dir, isTask and taskCur stay frozen off screen.
 * runMoveX scrolls the marker sideways. runArea is called separately; on contact it passes obj to
 * PreData and switches GamePlay to status_2.
 */
package com.welviRo.commonObj.task;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.UIUtil;

public class Task extends UIUtil{
	
	/*const--常量*/
	private final int task[] = new int[4];//0,1--x,y; 2,3--w,h;
	
	/*value--变量*/
	private int obj;
	private int dir;
	private int taskCur;
	private boolean isTask;
	
	/*构造器*/
	public Task(int obj) {
		this.obj = obj;
		this.initAction();
		this.initData();
	}
	
	/*GET*/
	private GamePlay getGamePlay(){
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}
	
	private int getLead(int obj){
		return getGamePlay().gl.lead.getLead(obj);
	}
	
	private int getTask(int obj){
		return LeadPro.lp.getLeadPro(5, obj, 0);
	}
	
	/*初始化--初始化列表*/
	private void initAction(){
		this.actionDatIndex = obj;
		this.actionDelay = 45;
		this.actionStatus = 0;
		this.actionDirNum = 1;
		this.visible = true;
		
		task[2] = LayerData.task[obj][2];
		task[3] = LayerData.task[obj][3];
		
		absX = task[0] = LayerData.task[obj][0];
		absY = LayerData.task[obj][1];
		// With h=40 and absY=300, task[1]=280 and the box spans y 260 to 300.
		task[1] = absY - task[3]/2;
		
		setActionStatus(0, true);
	}
	
	private void initData(){
		this.dir = -1;
		this.taskCur = 0;
	}
	
	/*执行--执行方法列表*/
	//	run
	private void run(){
		runDir();
		
		runTask();
	}
	
	private void runDir(){
		// dir is the horizontal scale used in paintPeo. It is 1 when the lead is to the right and
		// -1 otherwise, including when equal, which mirrors the drawing about absX.
		dir = absX<this.getLead(0)?1:-1;
	}
	
	private void runTask(){
		// The current task's id is parsed from column 4 of StrData.task. Non-numeric text there
		// throws NumberFormatException.
		isTask = obj==Integer.parseInt(StrData.task[getTask(0)][4]);
		if(isTask){
			taskCur++;
			if(taskCur>=LayerData.shock1.length) taskCur = 0;
		}
	}
	
	//	boolean
	private boolean isScreen(){
		// True only when the box lies wholly off screen: its right edge is at or left of 0, or its
		// left edge is at or beyond w_fixed.
		return absX+task[2]/2<=0||absX-task[2]/2>=MainCanvas.w_fixed;
	}
	
	/*绘制*/
	//	paint
	private void paintPeo(Canvas canvas, Paint paint){
		canvas.save();
    	Matrix mx = new Matrix(); 
		mx.setScale(dir, 1, absX, absY);
    	canvas.setMatrix(mx); 
    	
    	paintX(canvas, paint);
    	
		canvas.restore();
	}
	
	private void paintPre(Canvas canvas, Paint paint){
		if(isTask){
			// The icon sits 6 px above the box top plus the bob offset. Its frame is getTask(1)
			// capped at 2, so a value of 5 gives 2.
			WELVIRO.EP.paintImageX_FH(canvas, paint, BitGame.imageSrcs(222), task[0], task[1]-task[3]/2-6+LayerData.shock1[taskCur], this.getTask(1)>=3?2:this.getTask(1), 3, WELVIRO.ANCHOR_CHD);
		}
	}
	
	private void paintStatus(Canvas canvas, Paint paint){
		paintPeo(canvas, paint);
		
		paintPre(canvas, paint);
	}
	
	private void paintTest(Canvas canvas, Paint paint){
	}
	
	/*按键*/
	@Override
	public void keyActionX(){
		
	}
	
	/*get--返回参数*/
	public int getY(){
		return absY;
	}
	
	/*触发*/
	public boolean runArea(){
		// Contact needs absY within 20 px of getLead(5) and an overlap with the lead's box,
		// widened by 15 px on each side.
		if(absY>=this.getLead(5)-20&&absY<=this.getLead(5)+20
			&&WELVIRO.EM.intersectRectWithRect(task[0]-task[2]/2, task[1]-task[3]/2, task[2], task[3]
					, this.getLead(0)-this.getLead(2)/2-15, this.getLead(1)-this.getLead(3)/2, this.getLead(2)+30, this.getLead(3))){
			PreData.pd.setTask(obj);
			getGamePlay().setStatus(GamePlay.status_2);
			return true;
		}else
			return false;
	}
	
	public void runMoveX(int absOffset){
		task[0] = absX += absOffset;
	}

	@Override
	public void runThreadX(){
		
	}
	
	@Override
	public void runX(){
		
	}
	
	@Override
	public void runX(Object obj){
		
	}
	
	public void paintObj(Canvas canvas, Paint paint) {
		if(!isScreen()){
			run();
			
			paintStatus(canvas, paint);
			
			paintTest(canvas, paint);			
		}
	}
}
