/*
 * A conveyor belt anchored to the scrolling background: each paint recomputes its position from
 * the background offset and LayerData.convey for its direction. When visible, it advances four
 * rollers along the LayerData.circle path and draws the belt and the rollers. While the belt is
 * off-screen, the rollers neither move nor draw.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.LayerData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class Convey1 {

	/*
	 * 传输带1
	 */
	
	private int[] convey = new int[4];
	private int[] circle;
	private int dir;
	
	public Convey1(int dir) {
		
		// Fixed size 108x48, used only through getConvey(2) and getConvey(3).
		convey[2] = 108;
		convey[3] = 48;
		
		circle = new int[4];
		
		this.dir = dir;

		initConvey();
		initCircle();
		
	}
	
	private void initCircle() {
		
		// Spreads the four rollers evenly along the path; a path of 20 points starts them at 0, 5,
		// 10 and 15.
		for(int i = 0; i < circle.length; i++)
			circle[i] = LayerData.circle.length * i / circle.length;
		
	}
	
	private void initConvey() {
		
		convey[0] = PreData.pd.getBgX() + LayerData.convey[PreData.pd.getBg()][dir][0];
		convey[1] = LayerData.convey[PreData.pd.getBg()][dir][1];
		
	}
	
	private boolean isScreen() {
		
		// Returns true when the belt is off-screen, using margins of 60 px on the right and 54 px
		// on the left.
		return convey[0] - 60 >= MainCanvas.w_fixed || convey[0] + 54 <= 0;
		
	}
	
	private void paintStatus(Canvas canvas, Paint paint) {
		
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(206), convey[0], convey[1], WELVIRO.ANCHOR_CHV);
		
		for(int i = 0; i < circle.length; i++)
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(208), convey[0] + LayerData.circle[circle[i]][0] * 4 / 5, convey[1] + LayerData.circle[circle[i]][1] * 4 / 5, WELVIRO.ANCHOR_CHV);
		
	}
	
	private void paintTest(Canvas canvas, Paint paint) {
		
	}
	
	private void runCircle() {
		
		for(int i = 0; i < circle.length; i++) {
			circle[i]++;
			if(circle[i] >= LayerData.circle.length)
				circle[i] = 0;
		}
		
	}
	
	public int getConvey(int type) {
		
		return convey[type];
		
	}
	
	public int getDir() {
		
		return dir;
		
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		// Recomputed every frame so the belt follows the background as it scrolls.
		initConvey();
		
		if(!isScreen()) {
		
			runCircle();
			
			paintStatus(canvas, paint);
			
			paintTest(canvas, paint);
		
		}
		
	}

}
