package com.welviRo.commonData;

import com.welviRo.commonTool.SoundSta;

/**
 * Enemies: where they stand in each map cell, and their stats by class 0..13 (sprite id class+3;
 * 6 and 7 shoot arrows, 9..13 are the layers' bosses).
 */
public class AggData {
	/** [layer][mapI][mapJ]: sprite ids of the enemies in the cell. */
	public static final int[][][][] aggType = {
			{{{}, {}, {}, {}},
			 {{}, {}, {}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{3,4}, {3,12}, {}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{4,5,6}, {4,5,6}, {4,13}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{5,6,7}, {5,6,7}, {5,6,7}, {5,14}},
			 {{}, {}, {}, {}}},
			{{{}, {7,8,9}, {7,15}, {}},
			 {{7,8,9}, {7,8,9}, {}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{8,9,10}, {8,9,10}, {}, {}},
			 {{}, {8,9,10}, {8,16}, {}}},
			{{{}, {}, {9,10,11}, {10,15}},
			 {{9,10,11}, {9,10,11}, {9,10,11}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{6,10,11}, {6,10,11}, {}, {}},
			 {{}, {6,10,11}, {6,10,11}, {11,16}}}};
	/** [layer][mapI][mapJ][n] = {x at the start of the scroll, y of the feet, sprite id}. */
	public static final int[][][][][] aggLoc = {
			{{{}, {}, {}, {}},
			 {{}, {}, {}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{{460,300,3}, {900,360,4}}, {{1000,330,12}, {560,300,3}}, {}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{{460,300,4}, {900,360,5}, {1300,330,6}}, {{460,300,5}, {900,360,6}, {1300,330,4}}, {{1000,330,13}, {560,300,4}}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{{460,300,5}, {900,360,6}, {1300,330,7}}, {{460,300,6}, {900,360,7}, {1300,330,5}}, {{460,300,7}, {900,360,5}, {1300,330,6}}, {{1000,330,14}, {560,300,5}}},
			 {{}, {}, {}, {}}},
			{{{}, {{460,300,9}, {900,360,7}, {1300,330,8}}, {{1000,330,15}, {560,300,7}}, {}},
			 {{{460,300,7}, {900,360,8}, {1300,330,9}}, {{460,300,8}, {900,360,9}, {1300,330,7}}, {}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{{460,300,8}, {900,360,9}, {1300,330,10}}, {{460,300,9}, {900,360,10}, {1300,330,8}}, {}, {}},
			 {{}, {{460,300,10}, {900,360,8}, {1300,330,9}}, {{1000,330,16}, {560,300,8}}, {}}},
			{{{}, {}, {{460,300,10}, {900,360,11}, {1300,330,9}}, {{1000,330,15}, {560,300,10}}},
			 {{{460,300,10}, {900,360,11}, {1300,330,9}}, {{460,300,11}, {900,360,9}, {1300,330,10}}, {{460,300,9}, {900,360,10}, {1300,330,11}}, {}},
			 {{}, {}, {}, {}}},
			{{{}, {}, {}, {}},
			 {{{460,300,11}, {900,360,6}, {1300,330,10}}, {{460,300,6}, {900,360,10}, {1300,330,11}}, {}, {}},
			 {{}, {{460,300,10}, {900,360,11}, {1300,330,6}}, {{460,300,11}, {900,360,6}, {1300,330,10}}, {{1000,330,16}, {560,300,11}}}}};
	/** [0 common, 1 boss][player level / 5]: hit points, times 1.00..1.49. */
	public static final int[][] aggHp = {{60, 120, 200, 300, 420}, {400, 800, 1300, 1900, 2600}};
	/** [class] = body box {dx, dy, w, h} from (absX, absY). */
	public static final int[][] aggWH = new int[14][];
	/** [class] = box the hero's hits must touch. */
	public static final int[][] aggArea = new int[14][];
	/** [class]: distance at which the enemy comes for the hero. */
	public static final int[] attRad = {300, 300, 320, 320, 340, 340, 450, 450, 340, 380, 380, 380, 380, 380};
	/** [class]: pixels a frame. */
	public static final int[] aggSpe = {3, 3, 4, 3, 5, 4, 3, 3, 4, 3, 3, 4, 4, 4};
	/** [class]: extra replays of the stun. */
	public static final int[] aggStun = {1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0};
	/** [class]: number of attacks it picks from. */
	public static final int[] aggAtt = {1, 1, 2, 2, 2, 2, 1, 1, 3, 2, 3, 3, 3, 3};
	/** [class] = {min, max, min less per layer, max less per layer} ticks between attacks. */
	public static final int[][] attRate = new int[14][];
	/** [class][attack] = {frame, sound}. */
	public static final int[][][] attSound = new int[14][3][];
	/** [class] = {min, max} refine points a kill pays. */
	public static final int[][] value = new int[14][];

	static {
		for (int c = 0; c < 14; c++) {
			boolean boss = c >= 9;
			boolean archer = c == 6 || c == 7;
			aggWH[c] = boss ? new int[] {50, -65, 90, 130} : new int[] {40, -50, 70, 100};
			aggArea[c] = boss ? new int[] {50, -65, 80, 120} : new int[] {40, -50, 60, 90};
			attRate[c] = boss ? new int[] {30, 60, 2, 4} : archer ? new int[] {50, 90, 3, 6} : new int[] {40, 70, 3, 5};
			value[c] = boss ? new int[] {50, 100} : archer ? new int[] {8, 18} : new int[] {5, 15};
			for (int k = 0; k < 3; k++) {
				attSound[c][k] = new int[] {5, archer ? SoundSta.AU_8 : SoundSta.AU_20 + (c + k) % 7};
			}
		}
	}
}
