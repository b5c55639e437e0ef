package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 字体工具: text drawn with an anchor (WELVIRO.ANCHOR_*) on its box, whose height is getHeight and
 * width stringWidth. The paint's colour, alpha and style are put back afterwards.
 */
public class EPFont {

	public EPFont() {
	}

	/**
	 * Draws in the paint's own colour and alpha.
	 */
	public void drawString(Canvas canvas, Paint paint, String s, int x, int y, int anchor) {
		drawString(canvas, paint, s, x, y, anchor, null, null);
	}

	/**
	 * Draws an outline in rgbOut, then the fill in rgbIn; both are {r,g,b}.
	 */
	public void drawString(Canvas canvas, Paint paint, String s, int x, int y, int anchor, int[] rgbIn, int[] rgbOut) {
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		float stroke = paint.getStrokeWidth();
		int left = x - EPPic.anchorX(anchor, stringWidth(paint, s));
		int baseline = y - EPPic.anchorY(anchor, getHeight(paint)) - (int) paint.getFontMetrics().ascent;
		if (rgbOut != null) {
			paint.setColor(Color.rgb(rgbOut[0], rgbOut[1], rgbOut[2]));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			canvas.drawText(s, left, baseline, paint);
		}
		if (rgbIn != null) {
			paint.setColor(Color.rgb(rgbIn[0], rgbIn[1], rgbIn[2]));
		} else {
			paint.setColor(color);
		}
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText(s, left, baseline, paint);
		paint.setColor(color);
		paint.setStyle(style);
		paint.setStrokeWidth(stroke);
	}

	/**
	 * Line height of the paint's current text size.
	 */
	public int getHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int stringWidth(Paint paint, String s) {
		return (int) paint.measureText(s);
	}
}
