package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * 字符工具: splits and joins the save strings, and draws text wrapped into a box.
 */
public class EPStr {

	public EPStr() {
	}

	/**
	 * Splits on the literal delimiter and keeps empty pieces, so "1||2" gives {"1","","2"}.
	 */
	public String[] split(String src, String delim) {
		ArrayList<String> list = new ArrayList<String>();
		int from = 0;
		int at;
		while ((at = src.indexOf(delim, from)) != -1) {
			list.add(src.substring(from, at));
			from = at + delim.length();
		}
		list.add(src.substring(from));
		return list.toArray(new String[list.size()]);
	}

	/**
	 * "3,-1,5" gives {3,-1,5}; empty pieces are skipped.
	 */
	public int[] getInts(String src, String delim) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (String s : split(src, delim)) {
			if (!s.trim().equals("")) {
				list.add(Integer.parseInt(s.trim()));
			}
		}
		int[] ints = new int[list.size()];
		for (int i = 0; i < ints.length; i++) {
			ints[i] = list.get(i);
		}
		return ints;
	}

	/**
	 * Joins the values with the delimiter, with none at the end: {0,25} gives "0,25".
	 */
	public String getStrs(int[] values, String delim) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(delim);
			}
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/**
	 * Same as paintStringX_V; the last argument is not used.
	 */
	public void paintStringX(Canvas canvas, Paint paint, String s, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut, int type, int extra) {
		paintStringX_V(canvas, paint, s, x, y, w, h, rgbIn, rgbOut, type);
	}

	/**
	 * Draws s into the box whose top-left is (x,y), wrapped per character at the width w and at
	 * each '\n', one line of EF.getHeight a row from the top, clipped to the box. Every caller
	 * passes type STR_TNONE, the static layout, the only one drawn.
	 */
	public void paintStringX_V(Canvas canvas, Paint paint, String s, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut, int type) {
		int lineH = WELVIRO.EF.getHeight(paint);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		int top = y;
		for (String part : split(s, "\n")) {
			int start = 0;
			do {
				int end = start + paint.breakText(part, start, part.length(), true, w, null);
				if (end == start && end < part.length()) {
					end++;
				}
				WELVIRO.EF.drawString(canvas, paint, part.substring(start, end), x, top, WELVIRO.ANCHOR_LU, rgbIn, rgbOut);
				top += lineH;
				start = end;
			} while (start < part.length());
		}
		canvas.restore();
	}
}
