package com.welviRo.commonData;

import android.graphics.Point;

import com.ixvoRix.WELVIRO;

/**
 * Plane geometry on screen coordinates (y down); angles as EPMath gives them, 0 up and clockwise.
 */
public class Alg {

	public static Alg alg = new Alg();

	public int getLineSize(int x1, int y1, int x2, int y2) {
		return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
	}

	/**
	 * Direction from point 1 to point 2; -1 when they are the same point.
	 */
	public int getPointAngle(int x1, int y1, int x2, int y2) {
		return WELVIRO.EM.getAngle(new Point(x2 - x1, y2 - y1));
	}

	/**
	 * (x,y) moved dist along angle; a negative angle does not move it.
	 */
	public int[] getPointMove(int x, int y, int angle, int dist) {
		Point p = WELVIRO.EM.getMxyORangle(angle, dist);
		return new int[] {x + p.x, y + p.y};
	}
}
