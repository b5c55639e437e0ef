/*
 * Floating text that rises with decreasing speed while fading out, in a colour chosen by showType
 * from ColorData.wordTip.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.commonTool.ColorData;
import com.ixvoRix.WELVIRO;

public class WordTip {

	/*
	 * 文字提示
	 */
	
	private int[] tip = new int[2];
	private int[] color = new int[3];
	
	private String tipS;
	
	private int speed;
	private int alpha;
	
	private boolean isDead;
	
	public WordTip(int[] tip, String tipS, int showType) {
		
		// Stores the caller's array itself, so the upward movement changes the caller's values
		// too.
		this.tip = tip;
		
		this.tipS = tipS;
		
		speed = 16;
		alpha = 255;
		
		for(int i = 0; i < color.length; i++) {
			color[i] = ColorData.wordTip[showType][i];
		}
		
	}
	
	private void paintStatus(Canvas canvas, Paint paint) {
		
		paint.setColor(Color.rgb(color[0], color[1], color[2]));
		
		paint.setAlpha(alpha);
		
		// The text is centred horizontally on tip[0].
		canvas.drawText(tipS, tip[0] - WELVIRO.EF.stringWidth(paint, tipS) / 2, tip[1], paint);
		
		paint.setAlpha(255);
		
	}
	
	private void run() {
		
		tip[1] -= speed;
		
		// Upward steps go 16, 12, 8, 4 and then stay at 2.
		speed -= 4;
		
		if(speed <= 2)
			speed = 2;
		
		// Alpha drops 8 per frame, so 255 reaches -1 on the 32nd run and is then clamped to 0 and
		// marked dead.
		alpha -= 8;
		
		if(alpha <= 0) {
			alpha = 0;
			isDead = true;
		}
		
	}
	
	public boolean isDead() {
		
		return isDead;
		
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		// Draws before moving, so the first frame shows the starting position.
		paintStatus(canvas, paint);
		
		run();
		
	}

}
