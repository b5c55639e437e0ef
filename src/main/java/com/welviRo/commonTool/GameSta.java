package com.welviRo.commonTool;

/**
 * Screen to load next: MENU 0 title, 1 save slots, 2 map; GAME 0 play, 1 story, 2 results,
 * 3 death, 4 ending, 5 tutorial.
 */
public class GameSta {
	public static int MENU = 0;
	public static int GAME = 0;
}
