package com.welviRo.commonTool;

/**
 * Text colours as {r,g,b}; the I/O pairs are the fill and the outline.
 */
public class ColorData {
	public static final int[] fontColorI = {255, 255, 255};
	public static final int[] fontColorO = {40, 30, 20};
	public static final int[] tipRGBin = {255, 255, 255};
	public static final int[] tipRGBout = {0, 0, 0};
	public static final int[] tipWFontI = {255, 240, 120};
	/** Flash colours of the bow's big skill. */
	public static final int[][] light = {{255, 80, 0}, {255, 200, 0}, {255, 255, 255}};
	/** Floating words: 0 the hero's news, 1 a critical hit. */
	public static final int[][] wordTip = {{120, 255, 120}, {255, 60, 60}};
	/** Achievement rows: 0 not done, 1 done. */
	public static final int[][] arcFontI = {{160, 160, 160}, {255, 220, 80}};
	public static final int[][] arcFontO = {{0, 0, 0}, {80, 40, 0}};
	/** Item text: 0 and 1 by level parity, 2 for levels 6 and up. */
	public static final int[][] goodFontI = {{255, 255, 255}, {120, 200, 255}, {255, 160, 60}};
	public static final int[][] goodFontO = {{0, 0, 0}, {0, 0, 60}, {60, 20, 0}};
}
