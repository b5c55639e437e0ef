/*
 * A conveyor effect that, while on screen, spawns a rising Convey3 arrow every fourth paint at a
 * random point around the belt. It draws the live arrows and removes the dead ones, then draws
 * image 207 over them. Its position is recomputed from the background offset on each paint.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.LayerData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

import java.util.ArrayList;

public class Convey2 {

	/*
	 * 传输带2
	 */
	
	private int[] convey = new int[2];
	private ArrayList<Convey3> arrow = new ArrayList<Convey3>();
	private int dir;
	private byte arrowTime;
	
	public Convey2(int dir) {
		
		this.dir = dir;
		
		initConvey();
		initArrow();
		
	}
	
	private void initArrow() {
		
		arrow.clear();
		arrowTime = 0;
		
	}
	
	private void initConvey() {
		
		convey[0] = PreData.pd.getBgX() + LayerData.convey[PreData.pd.getBg()][dir][0];
		convey[1] = LayerData.convey[PreData.pd.getBg()][dir][1];
		
	}
	
	private boolean isScreen() {
		
		return convey[0] - 102 >= MainCanvas.w_fixed || convey[0] + 100 <= 0;
		
	}
	
	private void paintStatus(Canvas canvas, Paint paint) {
		
		// Iterating backwards keeps remove(i) from skipping the next element.
		for(int i = arrow.size() - 1; i >= 0; i--) {
			if(arrow.get(i).isDead())
				arrow.remove(i);
			else
				arrow.get(i).paint(canvas, paint);
		}
		
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(207), convey[0] - 2, convey[1] - 91, WELVIRO.ANCHOR_CHV);
		
	}
	
	private void runArrow() {
		
		arrowTime++;
		
		// Resetting the counter to 0 keeps the byte small, and an arrow spawns on every fourth
		// call.
		if(arrowTime % 4 == 0) {
			arrowTime = 0;
			// The spawn x leaves out the background offset because Convey3 adds it back each
			// frame, which keeps arrows fixed to the background as it scrolls.
			int xy = LayerData.convey[PreData.pd.getBg()][dir][0];
			arrow.add(new Convey3(new int[] {WELVIRO.getRandom(xy - 40, xy + 34), WELVIRO.getRandom(convey[1] - 15, convey[1] + 17)}));
		}
		
	}
	
	public int getY() {
		
		// The reported y is 25 px below the belt's anchor point.
		return convey[1] + 25;
		
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		initConvey();
		
		if(!isScreen()) {
		
			runArrow();
			
			paintStatus(canvas, paint);
		
		}
		
	}

}
