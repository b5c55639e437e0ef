package com.welviRo.commonTool;

/**
 * Sound settings; the sound prompt sets both at each start.
 */
public class PreSta {
	public static boolean IS_SoundMU = false;
	public static boolean IS_SoundAU = false;
}
