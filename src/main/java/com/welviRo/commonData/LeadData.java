package com.welviRo.commonData;

import com.welviRo.commonTool.SoundSta;

/**
 * Fighting data by sprite id: 0..2 the hero with weapon kind 0 sword, 1 spear, 2 bow (18 actions
 * of 8 frames), 3..16 the enemies of class id-3 (12 actions of 10 frames). A box is {dx, dy, w, h},
 * centred at (absX+dx, absY+dy) in the art's own facing; w -1 means no box in that frame. For the
 * hero's tables s = status-9: 0..3 the skills, 4..8 the combo stages.
 */
public class LeadData {
	/** Highest player level, and highest refine grade of an item. */
	public static final int gradeMax = 20;
	/** [bg] = {top, bottom} of the band the hero's feet walk in. */
	public static final int[][] leadY = {
			{260, 400}, {260, 400}, {260, 400}, {260, 400}, {260, 400}, {260, 400}, {260, 400}, {260, 400}};
	/** [id][attack][frame]: the hero's 5 combo stages, an enemy's 3 attacks. */
	public static final int[][][][] attArea = new int[17][][][];
	/** [id][skill][frame], hero only. */
	public static final int[][][][] skillArea = new int[3][4][][];
	/** [id][status][frame] = {dx, dy} the action moves the sprite by, forward for the hero. */
	public static final int[][][][] drift = new int[17][][][];
	/** [id][stage]: from this frame of a combo stage a press queues the next stage. */
	public static final int[][] leadAtt = {{2, 2, 2, 2, 2}, {2, 2, 2, 2, 2}, {2, 2, 2, 2, 2}};
	/** [id][skill]: MP the skill costs. */
	public static final int[][] skillRed = {{10, 15, 20, 30}, {10, 15, 20, 30}, {10, 15, 20, 40}};
	/** [id][s]: frame that shakes the screen, -1 none. */
	public static final int[][] screen = {
			{3, 3, 3, 3, -1, -1, -1, -1, 3}, {3, 3, 3, 3, -1, -1, -1, -1, 3}, {3, 3, 3, 3, -1, -1, -1, -1, 3}};
	/** [id][s] = {frame, sound}. */
	public static final int[][][] attSound = new int[3][][];
	/** [id][s]: damage (hurtNum + skill level * hurtAdd) * attack / 100. */
	public static final int[][] hurtNum = {
			{60, 80, 100, 150, 30, 30, 35, 40, 60},
			{70, 90, 110, 160, 32, 32, 36, 42, 62},
			{50, 70, 40, 30, 25, 25, 28, 30, 45}};
	public static final int[][] hurtAdd = {
			{15, 20, 25, 40, 0, 0, 0, 0, 0},
			{15, 20, 25, 40, 0, 0, 0, 0, 0},
			{10, 15, 10, 10, 0, 0, 0, 0, 0}};
	/** [id][s]: what the hit does to an enemy: -1 a random flinch, 0/1 flinch, 2/3 knock down, 4 stun. */
	public static final int[][] hurtType = {
			{0, 4, 2, 3, -1, -1, -1, -1, 2},
			{1, 4, 2, 3, -1, -1, -1, -1, 3},
			{0, 4, 1, 0, -1, -1, -1, -1, 2}};
	/** [arrow type] = {w, h} of its hit box. */
	public static final int[][] arrow = {{50, 10}, {60, 12}, {40, 10}};

	static {
		int[] none = {0, 0, -1, -1};
		// Hit boxes stand in frames 3 and 4 (hero) or 5 and 6 (enemies); the stronger moves reach
		// further.
		int[][] combo = {{90, -64, 80, 80}, {105, -64, 110, 50}, {80, -64, 60, 80}};
		int[][] finish = {{95, -64, 110, 90}, {110, -64, 140, 60}, {85, -64, 80, 90}};
		int[][][] skill = {
				{{100, -64, 120, 90}, {100, -64, 140, 100}, {110, -64, 160, 110}, {40, -64, 300, 140}},
				{{120, -64, 160, 60}, {120, -64, 180, 80}, {130, -64, 220, 80}, {150, -64, 300, 120}},
				{{90, -64, 60, 80}, {100, -64, 120, 100}, none, none}};
		for (int id = 0; id < 3; id++) {
			attArea[id] = new int[5][8][];
			for (int k = 0; k < 5; k++) {
				for (int f = 0; f < 8; f++) {
					attArea[id][k][f] = f == 3 || f == 4 ? (k == 4 ? finish[id] : combo[id]) : none;
				}
			}
			for (int k = 0; k < 4; k++) {
				skillArea[id][k] = new int[8][];
				for (int f = 0; f < 8; f++) {
					skillArea[id][k][f] = f >= 3 && f <= 5 ? skill[id][k] : none;
				}
			}
			attSound[id] = new int[9][];
			for (int s = 0; s < 9; s++) {
				attSound[id][s] = new int[] {s < 4 ? 2 : 1, SoundSta.AU_11 + s};
			}
		}
		for (int id = 3; id < 17; id++) {
			boolean boss = id - 3 >= 9;
			boolean archer = id - 3 == 6 || id - 3 == 7;
			int[] box = archer ? none : boss ? new int[] {-30, -70, 140, 100} : new int[] {-20, -55, 100, 70};
			attArea[id] = new int[3][10][];
			for (int k = 0; k < 3; k++) {
				for (int f = 0; f < 10; f++) {
					attArea[id][k][f] = f == 5 || f == 6 ? box : none;
				}
			}
		}
		// The hero lunges in his combos and is pushed back when hit or knocked down; an enemy's
		// positive dx moves it back, away from the hero.
		for (int id = 0; id < 17; id++) {
			boolean hero = id < 3;
			drift[id] = new int[hero ? 18 : 12][hero ? 8 : 10][2];
			for (int s = 5; s <= 8; s++) {
				for (int f = 0; f < (s < 7 ? 2 : 4); f++) {
					drift[id][s][f][0] = hero ? (s < 7 ? -3 : -6) : (s < 7 ? 3 : 6);
				}
			}
			if (hero) {
				for (int s = 13; s <= 17; s++) {
					drift[id][s][1][0] = drift[id][s][2][0] = 4;
				}
			} else {
				for (int s = 9; s <= 11; s++) {
					drift[id][s][4][0] = drift[id][s][5][0] = -3;
				}
			}
		}
	}
}
