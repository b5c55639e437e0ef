/*
 * Splits a packed 0xRRGGBB int into its red, green and blue components.
 */
package com.ixvoRix;

public class EPColor {
	
	public EPColor(){}
	
	public int[] getRGB(int color) {
		int[] rgb = new int[3];
		rgb[0] = (color & 0xff0000) >> 16;
		rgb[1] = (color & 0xff00) >> 8;
		rgb[2] = (color & 0xff);
		return rgb ;
	}
	
}
