/*
 * Gives names to plain int values and has nothing to run: the sound keys and two load states.
 */
package com.welviRo.commonTool;

/**
 * Sound keys (AU_n plays R.drawable.au<n>) and SoundPlayer's load states.
 */
public class SoundSta {
	/**
	 * Each key's value is the number in its name, and the keys run without a gap from 0 to 26,
	 * twenty-seven in all.
	 */
	public static final int AU_0 = 0;
	public static final int AU_1 = 1;
	public static final int AU_2 = 2;
	public static final int AU_3 = 3;
	public static final int AU_4 = 4;
	public static final int AU_5 = 5;
	public static final int AU_6 = 6;
	public static final int AU_7 = 7;
	public static final int AU_8 = 8;
	public static final int AU_9 = 9;
	public static final int AU_10 = 10;
	public static final int AU_11 = 11;
	public static final int AU_12 = 12;
	public static final int AU_13 = 13;
	public static final int AU_14 = 14;
	public static final int AU_15 = 15;
	public static final int AU_16 = 16;
	public static final int AU_17 = 17;
	public static final int AU_18 = 18;
	public static final int AU_19 = 19;
	public static final int AU_20 = 20;
	public static final int AU_21 = 21;
	public static final int AU_22 = 22;
	public static final int AU_23 = 23;
	public static final int AU_24 = 24;
	public static final int AU_25 = 25;
	public static final int AU_26 = 26;

	/**
	 * Of the two load states only LOAD is nonzero, as DIS is 0.
	 */
	public static final int LOAD = 1;
	public static final int DIS = 0;
}
