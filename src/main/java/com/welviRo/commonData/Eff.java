/*
 * A single shared instance, eff, holds the state of the game's overlay effects and draws them: a
 * scrolling help picture, a tip that zooms in and then fades out, a cycling colored light wash, a
 * dialog box with a bouncing arrow, and translucent shade rectangles. The init methods set or
 * reset that state. The paint methods draw from it and then step it forward, so animations move
 * once per paint call, not by elapsed time. paintTip and paintHelp need their init method to have
 * run first, because they read the Matrix, text and scroll values it sets.
 */
package com.welviRo.commonData;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.LayerData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

/**
 * 特效类（绘图部分）
 */
public class Eff{
	//特效类引用
	public static Eff eff = new Eff();
	
	/**
	 * These are read from MainCanvas when the static eff instance is built, so later changes to
	 * the fixed size are not picked up.
	 */
	private int effW = MainCanvas.w_fixed;
	private int effH = MainCanvas.h_fixed;
	//教学
	private int[] helpArea = new int[]{190, 152, 608, 382};
	private int helpType;//教学类型
	private int helpCur;//当前偏移
	private int helpPicH;//提示图片高度
	private int helpSpe;//滚动速度
	//提示
	private String tipStr = "";//提示语
	private int tipSta = -1;//提示的状态,-1未开始,0缩放,1淡出,2结束
	private Matrix tipMat;//提示
	private float tipZoom;//缩放比例
	private int tipAph;//提示透明度
		
	//-----------------------------------------------------------------------------
	//光
	private boolean light;
	private int lightCur;//当前颜色位置
	private int arrowCur = 0;//箭头偏移位置
	private boolean tranOver;//效果是否结束
	//声音设置
	private int soundType;
		
	//-----------------------------------------------------------------------------
	public void initAll(){//初始化全部
	}
	public void initErr(){
	}
	
	public void initHelp(int helpType){//初始化教学
		this.helpType = helpType;
		//初始化
		helpPicH = BitGame.imageSrcs(22).getHeight();
		// helpArea holds left, top, right and bottom of the clip window used in paintHelp. The
		// scroll starts half a picture height below the bottom edge. With a picture height of 200,
		// helpCur starts at 382+100=482 and wraps once it reaches 152-100=52, so at speed 1 one
		// loop takes 430 frames.
		helpCur = helpArea[3] + helpPicH/2;
		helpSpe = 1;
	}
	public void initLayer(){
	}
	public void initPass(){//初始化过关
	}
	public void initSound(int sta){//初始化声音
		soundType = sta;
	}
	public void initStroy(){//初始化故事
	}
	public void initTip(String str){//初始化提示
		// Every call restarts the effect: zoom goes back to 0, alpha to full, and the state to
		// scaling, even if a tip is still showing.
		tipSta = 0;
		tipStr = str;
		tipMat = new Matrix();
		tipZoom = 0;
		tipAph = 255;
	}
	public void initTran(){
	}
	public boolean isTran(){//得到切换状态
		return tranOver;
	}
		
	//-----------------------------------------------------------------------------
	public void paintAll(Canvas canvas,Paint paint){
	}
	public void paintDialog(Canvas canvas,Paint paint,String word,int face,int mx,int my,boolean isStop){//绘制对话框
		WELVIRO.EP.paintImageX_FV(canvas, paint,BitGame.imageSrcs(219),733, 387, face, 4, WELVIRO.ANCHOR_CHD);//底色
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(220), effW/2, effH, WELVIRO.ANCHOR_CHD);//标题
		WELVIRO.ES.paintStringX_V(canvas, paint, word, 26, 400, 748, 64, ColorData.fontColorI,ColorData.fontColorO, WELVIRO.STR_TNONE);//文字
		if(isStop){//绘制跳动的箭头
			// arrowCur indexes the shock1 offset table, so the arrow's y moves through those
			// offsets one entry per frame and wraps back to the first entry.
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(229), mx, my+LayerData.shock1[arrowCur], WELVIRO.ANCHOR_CHD);
			arrowCur++;
			if(arrowCur>=LayerData.shock1.length){
				arrowCur=0;
			}
		}
	}
	public void paintErr(Canvas canvas,Paint paint){
	}
	public void paintHelp(Canvas canvas,Paint paint){//教学
		//背景
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1), effW/2, effH/2, WELVIRO.ANCHOR_CHV);
		//教学背景
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(21), effW/2, effH/2, WELVIRO.ANCHOR_CVR);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(21), effW/2, effH/2, WELVIRO.ANCHOR_CVL,WELVIRO.TRANS_MIRROR);
		//教学标题
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(PicData.help[helpType]), effW/2, 116, WELVIRO.ANCHOR_CHV);
		//教学内容
		switch(helpType){
		case 0:
			//切图
			canvas.save();
			// The save/restore pair limits this clip to the scrolling picture, so the back button
			// drawn afterwards is not cut off.
			canvas.clipRect(helpArea[0], helpArea[1], helpArea[2], helpArea[3]);
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(22), effW/2, helpCur, WELVIRO.ANCHOR_CHV);
			canvas.restore();
			
			// The picture moves up helpSpe pixels per frame and jumps back below the window when
			// it reaches the wrap point set in initHelp.
			helpCur-=helpSpe;
			if(helpCur<=helpArea[1]-helpPicH/2){
				helpCur = helpArea[3]+helpPicH/2;
			}
			break;
		case 1:
			WELVIRO.ES.paintStringX_V(canvas, paint, "", helpArea[0], helpArea[1],
					helpArea[2]-helpArea[0],helpArea[3]-helpArea[1] , ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
			break;
		}
		//返回按钮
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(23), 686, 430, 1, 2, WELVIRO.ANCHOR_CHV);
	}
	public void paintLayer(Canvas canvas,Paint paint){
	}
	public void paintLight(Canvas canvas,Paint paint){//绘制光
		if(light){
			// Halving lightCur keeps each color for two frames: lightCur 0..5 maps to rows
			// 0,0,1,1,2,2 of ColorData.light.
			paint.setColor(Color.rgb(ColorData.light[lightCur/2][0], ColorData.light[lightCur/2][1], ColorData.light[lightCur/2][2]));
			paint.setStyle(Paint.Style.FILL);
			// setColor with Color.rgb sets alpha to 255, so alpha must be set after it. It is put
			// back to 255 afterwards so later draws with this Paint are opaque.
			paint.setAlpha(120);
			canvas.drawRect(0, 0, effW, effH, paint);
			paint.setAlpha(255);
				
			lightCur++;
			if(lightCur>=6){
				lightCur = 0;
			}
		}
	}
		
	public void paintPass(Canvas canvas,Paint paint){
	}
	public void paintShady1(Canvas canvas,Paint paint){//阴影1
		paint.setColor(Color.rgb(0,0,0));
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(100);
		canvas.drawRect(0, 0, effW, effH, paint);
		paint.setAlpha(255);
	}
	public void paintShady2(Canvas canvas,Paint paint,int x1,int y1,int x2,int y2,int gray,int alpha){//阴影2
		paint.setColor(Color.rgb(gray,gray,gray));
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(alpha);
		canvas.drawRect(x1, y1, x2,y2, paint);
		paint.setAlpha(255);
	}
	public void paintShady3(Canvas canvas,Paint paint,int x1,int y1,int x2,int y2,int gray,int alpha,int rx,int ry){//阴影3
		paint.setColor(Color.rgb(gray,gray,gray));
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(alpha);
		// rx and ry are the corner radii of the rounded rectangle.
		canvas.drawRoundRect(new RectF(x1, y1, x2,y2), rx, ry, paint);
		paint.setAlpha(255);
	}
	public void paintShady4(Canvas canvas,Paint paint,int x1,int y1,int x2,int y2,int[] rgb,int alpha,int rx,int ry,boolean fill){//阴影4
		paint.setColor(Color.rgb(rgb[0],rgb[1],rgb[2]));
		// When fill is false only the outline is stroked, using the Paint's current stroke width.
		paint.setStyle(fill?Paint.Style.FILL:Paint.Style.STROKE);
		paint.setAlpha(alpha);
		canvas.drawRoundRect(new RectF(x1, y1, x2,y2), rx, ry, paint);
		paint.setAlpha(255);
	}
	public void paintSound(Canvas canvas,Paint paint){//声音
		//背景
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1), effW/2, effH/2, WELVIRO.ANCHOR_CHV);
		//声音背景
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(6), effW/2, 220, WELVIRO.ANCHOR_CHV);
		//声音图片
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(PicData.menu2[soundType]), effW/2, 220, WELVIRO.ANCHOR_CHV);
		//按钮
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(7), 87, 430, 0, 2, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(7), 713, 430, 1, 2, WELVIRO.ANCHOR_CHV);
	}
	public void paintStroy(Canvas canvas,Paint paint){//故事
	}
	public void paintTip(Canvas canvas,Paint paint){//提示
		// The tip draws only while scaling (0) or fading (1). Before initTip and after the fade it
		// draws nothing.
		if(tipSta!=2&&tipSta!=-1){
			if(tipSta==0){
				// canvas.setMatrix replaces the whole canvas matrix with a scale about the screen
				// center. It is set back to a scale of 1 below so later draws are not shrunk.
				tipMat.setScale(tipZoom, tipZoom, effW/2, effH/2);
				canvas.setMatrix(tipMat);
			}
			//内容区域
			paint.setColor(Color.rgb(ColorData.tipWFontI[0],ColorData.tipWFontI[1],ColorData.tipWFontI[2]));
			// Alpha is applied after setColor because setColor would reset it to opaque.
			if(tipSta==1){
				paint.setAlpha(tipAph);
			}
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(123), effW/2,effH/2, WELVIRO.ANCHOR_CHV);
			// The text's top sits half a font height plus 5 pixels above the screen center.
			WELVIRO.EF.drawString(canvas, paint, tipStr, effW/2, effH/2 - (WELVIRO.EF.getHeight(paint)/2)-5, WELVIRO.ANCHOR_CHU);
			if(tipSta==1){
				paint.setAlpha(255);
			}
			if(tipSta==0){
				tipMat.setScale(1, 1, effW/2, effH/2);
				canvas.setMatrix(tipMat);
			}
				
			switch(tipSta){
			case 0:
				// Zoom grows by 0.1 per frame and is clamped at 1, so the pop-in lasts about ten
				// frames. Because float sums of 0.1 are inexact, it may take one frame more.
				tipZoom+=0.1;
				if(tipZoom>=1){
					tipZoom = 1;
					tipSta++;
				}
				break;
			case 1:
				// From 255, subtracting 8 per frame reaches 7 after 31 frames and goes below zero
				// on the 32nd. It is then clamped to 0 and the tip ends.
				tipAph-=8;
				if(tipAph<=0){
					tipAph = 0;
					tipSta++;
				}
				break;
			}
		}
	}
	
	public void paintTran(Canvas canvas,Paint paint){
	}
		
	//设置
	public void setLight(boolean sta){//设置光
		// The color cycle always restarts at the first color, whether the light is turned on or
		// off.
		light = sta;
		lightCur = 0;
	}
	//--------------------------------------------------------------------------
}
