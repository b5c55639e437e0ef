/*
 * A single rising arrow. Each paint moves it up 5 px and grows it from nothing to full size over
 * 10 frames, then lowers its alpha by 15 per frame until it reaches 0 and is marked dead. That is
 * about 27 frames and 135 px of rise in total.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.PreData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

public class Convey3 {

	/*
	 * 传输箭头
	 */
	
	private int[] convey = new int[5];
	
	private boolean isFading;
	private boolean isDead;
	
	/**
	 * convey holds x relative to the background, y, alpha, screen x and scale in tenths.
	 */
	public Convey3(int[] arrow) {
		
		convey[0] = arrow[0];
		convey[1] = arrow[1];
		convey[2] = 255;
		convey[3] = 0;
		convey[4] = 0;
		
		isDead = false;
		
	}
	
	private void paintStatus(Canvas canvas, Paint paint) {
		
		paint.setAlpha(convey[2]);
		
		// Scale is in tenths, so at 5 the image is half size; it is centred horizontally on the
		// screen x, with its top at y.
		int iW = BitGame.imageSrcs(209).getWidth() * convey[4] / 10;
		int iH = BitGame.imageSrcs(209).getHeight() * convey[4] / 10;
		WELVIRO.EP.paintImageZoom(canvas, paint, BitGame.imageSrcs(209), convey[3] - iW / 2, convey[1], iW, iH);
		
		// Alpha is restored because the Paint is shared with other drawing.
		paint.setAlpha(255);
		
	}
	
	private void run() {
		
		convey[3] = convey[0] + PreData.pd.getBgX();
		
		convey[1] -= 5;
		
		if(!isFading) {
			convey[4]++;
			if(convey[4] >= 10) {
				convey[4] = 10;
				isFading = true;
			}
		}else {
			// From 255, 17 steps of 15 reach 0.
			convey[2] -= 15;
			if(convey[2] <= 0) {
				convey[2] = 0;
				isDead = true;
			}
		}
		
	}
	
	public boolean isDead() {
		
		return isDead;
		
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		run();
		
		paintStatus(canvas, paint);
		
	}

}
