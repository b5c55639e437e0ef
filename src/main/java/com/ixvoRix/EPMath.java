/*
 * Integer geometry helpers for hit tests, headings and straight paths. Segment intersection first
 * checks bounding boxes, then the signs of cross products from multiply, and intersectLineWithRect
 * reuses it on each rectangle edge. getAngle turns a vector into a whole-degree heading, and
 * getMxyORangle turns a heading and a length back into an offset. getLine lists every integer
 * point from one end to the other with Bresenham-style stepping.
 */
package com.ixvoRix;

import android.graphics.Point;

public class EPMath {

	/**
	 * 此函数用于判断矩形C与一条经过 A(x1, y1)和 B(x2, y2)的直线是否相交
	 * @param x1 直线上A点x坐标
	 * @param y1 直线上A点y坐标
	 * @param x2 直线上B点x坐标
	 * @param y2 直线上B点y坐标
	 * @param x 矩形的X坐标
	 * @param y 矩形的Y坐标
	 * @param width 矩形的宽
	 * @param height 矩形的高
	 * @return 如果直线与矩形相交，则返回true，否则false
	 */
	public boolean intersectLineWithRect(int x1, int y1, int x2, int y2,
			int x, int y, int width, int height) {
		// Treats A to B as a segment, not an infinite line, so a segment lying wholly inside the
		// rectangle and touching no edge gives false.
		return intersectLineWithLine( x1, y1,  x2,  y2,
				x,  y,  x + width,  y)
				|| intersectLineWithLine( x1,  y1,  x2,  y2,
						x,  y,  x,  y + height)
				|| intersectLineWithLine( x1,  y1,  x2,  y2,
						x + width,  y + height,  x + width,  y)
				|| intersectLineWithLine( x1,  y1,  x2,  y2, x + width,
						y + height,  x,  y + height) ;
		
	} // end of intersectLineWithRect.

	/**
	 * 线段相交检测
	 */
	public final static boolean intersectLineWithLine(int x1, int y1, int x2, int y2,
													int x3, int y3, int x4, int y4) {
		// The bounding boxes must overlap first. Collinear segments give zero products and would
		// pass the test below even when they lie apart.
		if (max(x1, x2) >= min(x3, x4) && 
				max(x3, x4) >= min(x1, x2) &&
				max(y1, y2) >= min(y3, y4) && 
				max(y3, y4) >= min(y1, y2)) {
			// Each product is non-negative when the ends of one segment lie on opposite sides of
			// the other's line or on it, so touching ends count. Example: (0,0)-(2,2) against
			// (0,2)-(2,0) gives (-4)(-4) and 4*4, both 16, so true.
			if (multiply(x3, y3, x2, y2, x1, y1) * multiply(x2, y2, x4, y4, x1, y1) >= 0
					&& multiply(x1, y1, x4, y4, x3, y3) * multiply(x4, y4, x2, y2, x3, y3) >= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	/**
	 * 矩形相交检测
	 */
	public boolean intersectRectWithRect(int Sx,int Sy,int Sw,int Sh,int Cx,int Cy,int Cw,int Ch) {
		// Edges are inclusive, so rectangles that only share an edge or corner intersect. For
		// example, S (0,0,10,10) and C (10,0,5,5) give true.
		int CX = Cx + Cw;
		int CY = Cy + Ch;
		return (CY >= Sy && Cy <= Sy + Sh && CX >= Sx && Cx <= Sx + Sw) ;
	}
	/**
	 * 包含关系
	 */
	public boolean inclusionRectWithRect(int Ax, int Ay, int Aw, int Ah,
	int Bx, int By, int Bw, int Bh) {
		// True when B lies within A, edges included, so B equal to A counts.
		return By >= Ay && By + Bh <= Ay + Ah && Bx >= Ax
				&& Bx + Bw <= Ax + Aw;
	}

	/**
	 * Cross product of p1 - p0 and p2 - p0. Its sign tells which side of the line through p0 and
	 * p1 the point p2 lies on, and zero means the three points are collinear.
	 */
	public final static long multiply(int p1x, int p1y, int p2x, int p2y, int p0x, int p0y) {
		return ((p1x - p0x) * (p2y - p0y) - (p2x - p0x) * (p1y - p0y));
	}
	// 取小
	public final static int min(int a, int b) { return (a < b ? a : b); }
	// 取大
	public final static int max(int a, int b) { return (a > b ? a : b); }
	
	/**
	 * 根据坐标点获取当前角度
	 * @param xy
	 * @return 角度  -1表示原点
	 */
	public int getAngle(Point xy){
		// Each quadrant takes asin of |y| over the length, truncated to whole degrees, then shifts
		// it so 0 is negative y, 90 positive x, 180 positive y and 270 negative x. Example: (3,
		// -4) gives asin(0.8) = 53.13, truncated to 53, so 90 - 53 = 37. (-1, -1) gives 45 + 270 =
		// 315.
		int mAngle = 0 ;
		double x = xy.x ;
		double y = xy.y ;
		if(x==0&&y==0){
			mAngle = -1 ;
		}else if(x<0&&y<0){
			x = Math.abs(x) ;
			y = Math.abs(y) ;
			mAngle = (int) Math.toDegrees(Math.asin(y/Math.sqrt(x*x+y*y)))+270 ;
		}else if(x<0&&y>0){
			x = Math.abs(x) ;
			y = Math.abs(y) ;
			mAngle = 90-(int) Math.toDegrees(Math.asin(y/Math.sqrt(x*x+y*y)))+180 ;
		}else if(x>0&&y<0){
			x = Math.abs(x) ;
			y = Math.abs(y) ;
			mAngle = 90-(int) Math.toDegrees(Math.asin(y/Math.sqrt(x*x+y*y))) ;
		}else if(x>0&&y>0){
			x = Math.abs(x) ;
			y = Math.abs(y) ;
			mAngle = (int) Math.toDegrees(Math.asin(y/Math.sqrt(x*x+y*y)))+90 ;
		}else if(x==0&&y<0){
			// Points on an axis match none of the quadrant tests above, so they take the fixed
			// headings here and below.
			mAngle = 0 ;
		}else if(x==0&&y>0){
			mAngle = 180 ;
		}else if(x<0&&y==0){
			mAngle = 270 ;
		}else if(x>0&&y==0){
			mAngle = 90 ;
		}
		return mAngle ;
	}
	
	/**
	 * 根据量点获取两点间路径
	 * @param ax 始点
	 * @param ay 始点
	 * @param ex 终点
	 * @param ey 终点
	 * @return xy坐标路径
	 */
	public int[][] getLine(int ax, int ay, int ex, int ey){
		// Steps one unit at a time along the longer axis. When the ends run backwards along that
		// axis they are swapped, and points are written from the far end of the array, so the
		// result still starts at the original start. The array holds long length + 1 points, and
		// equal ends give one point. Example: (0,0) to (4,2) gives (0,0), (1,0), (2,1), (3,2),
		// (4,2).
		boolean swap = false;
		int[][] aXY ;
		int mw = ex-ax ;
		int mh = ey-ay ;
		if(Math.abs(mh)<Math.abs(mw)){
			if(mw<0){
				swap = true;
				int ttx = ax;
				ax = ex;
				ex = ttx;
				int tty = ay;
				ay = ey;
				ey = tty;
				mw = -mw;
				mh = -mh;
			}
			int difY = mh < 0 ? -1 : 1;
			int dist = Math.abs(mh);
			// union gains the short length each step. Once it passes d, half the long length, the
			// short coordinate moves one step and union drops by the long length.
			int d = mw >> 1;
			int union = 0;
			aXY = new int [mw+1][2] ;
			for (int i = 0; i < mw; i++) {
				if(swap){
					aXY[mw-i][0] = ax;
					aXY[mw-i][1] = ay;
				}else{
					aXY[i][0] = ax;
					aXY[i][1] = ay;
				}
				ax++;
				union += dist;
				if (union > d) {
					union -= mw;
					ay += difY;
				}
			}
		} else {
			if(mh<0){
				swap = true;
				int ttx = ax;
				ax = ex;
				ex = ttx;
				int tty = ay;
				ay = ey;
				ey = tty;
				mw = -mw;
				mh = -mh;
			}
			int difX = mw < 0 ? -1 : 1;
			int dist = Math.abs(mw);
			int d = mh >> 1;
			int union = 0;
			aXY = new int [mh+1][2] ;
			for (int i = 0; i < mh; i++) {
				if(swap){
					aXY[mh-i][0] = ax;
					aXY[mh-i][1] = ay;
				}else{
					aXY[i][0] = ax;
					aXY[i][1] = ay;
				}
				ay++;
				union += dist;
				if (union > d) {
					union -= mh;
					ax += difX;
				}
			}
		}
		// After a swap, ex and ey hold the original start, which belongs in slot 0 because the
		// loop filled slots from the far end down to 1.
		if(swap){
			aXY[0][0] = ex;
			aXY[0][1] = ey;
		}else{
			aXY[aXY.length-1][0] = ex;
			aXY[aXY.length-1][1] = ey;
		}
		return aXY ;
	}
	
	/**
	 * 根据角度和半径，获取相对路径
	 * @param angle 角度
	 * @param radius 半径
	 * @return xy坐标路径
	 */
	public Point getMxyORangle(int angle,int radius){
		// Inverse of getAngle: 0 points to negative y and angles run clockwise. Results are
		// truncated toward zero, so angle 45 with radius 10 gives (7, -7). Negative angles give (0,
		// 0).
		Point pxy = new Point() ;
		if(angle==0){
			pxy.x = 0;
			pxy.y = -radius ;
		}else if(angle==90){
			pxy.x = radius;
			pxy.y = 0 ;
		}else if(angle==180){
			pxy.x = 0;
			pxy.y = radius ;
		}else if(angle==270){
			pxy.x = -radius;
			pxy.y = 0 ;
		}else if(angle>0&&angle<90){
			pxy.x = (int) (radius * Math.sin(Math.toRadians(angle)));
			pxy.y = (int) (-Math.cos(Math.toRadians(angle)) * radius) ;
		}else if(90<angle&&angle<180){
			pxy.x = (int) (radius * Math.cos(Math.toRadians(angle-90)));
			pxy.y = (int) (radius * Math.sin(Math.toRadians(angle-90))) ;
		}else if(180<angle&&angle<270){
			pxy.x = (int) (-Math.sin(Math.toRadians(angle-180)) * radius);
			pxy.y = (int) (radius * Math.cos(Math.toRadians(angle-180))) ;
		}else if(270<angle){
			// Every angle above 270, including 360 and above, lands here. 360 gives (0, -radius),
			// the same as 0.
			pxy.x = (int) (-Math.cos(Math.toRadians(angle-270)) * radius);
			pxy.y = (int) (-Math.sin(Math.toRadians(angle-270)) * radius) ;
		}
		return pxy;
	}
	
}
