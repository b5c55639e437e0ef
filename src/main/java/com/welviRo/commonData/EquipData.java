package com.welviRo.commonData;

/**
 * Items: id = kind*9 + level, kind 0 sword, 1 spear, 2 bow, 3 armour, 4 talisman, 5 accessory.
 */
public class EquipData {
	/**
	 * [kind][row][level]. Row 0 is the player level the item needs. Weapons: 1 attack, 2 体质,
	 * 3 精神, 4 敏捷, 5 力量 (talents 2, 3, 1, 0), 6 critical chance, 7..10 levels added to skill
	 * cards 0..3. Armour: 1 defence, 2 HP back each second, 3 more MP. Talisman: 1 敏捷, 2 力量.
	 * Accessory: 1 体质, 2 精神.
	 */
	public static final int[][][] equipPro = {
			{{1, 3, 5, 7, 9, 11, 13, 15, 17}, {20, 28, 36, 46, 56, 68, 80, 95, 110}, {0, 1, 1, 2, 2, 3, 3, 4, 5},
					{0, 0, 1, 1, 2, 2, 3, 3, 4}, {0, 1, 2, 3, 4, 5, 6, 7, 8}, {0, 1, 2, 3, 4, 5, 6, 7, 8},
					{2, 2, 3, 3, 4, 4, 5, 5, 6}, {1, 1, 1, 1, 2, 2, 2, 2, 3}, {0, 0, 1, 1, 1, 1, 2, 2, 2},
					{0, 0, 0, 1, 1, 1, 1, 2, 2}, {0, 0, 0, 0, 1, 1, 1, 1, 2}},
			{{1, 3, 5, 7, 9, 11, 13, 15, 17}, {22, 30, 40, 50, 62, 74, 88, 102, 120}, {1, 1, 2, 2, 3, 3, 4, 4, 5},
					{0, 1, 1, 2, 2, 3, 3, 4, 4}, {0, 1, 1, 2, 3, 4, 5, 6, 7}, {0, 0, 1, 2, 3, 4, 5, 6, 7},
					{1, 2, 2, 3, 3, 4, 4, 5, 5}, {1, 1, 1, 1, 2, 2, 2, 2, 3}, {0, 0, 1, 1, 1, 1, 2, 2, 2},
					{0, 0, 0, 1, 1, 1, 1, 2, 2}, {0, 0, 0, 0, 1, 1, 1, 1, 2}},
			{{1, 3, 5, 7, 9, 11, 13, 15, 17}, {18, 25, 33, 42, 52, 63, 75, 88, 102}, {0, 1, 1, 1, 2, 2, 3, 3, 4},
					{1, 1, 2, 2, 3, 3, 4, 4, 5}, {1, 2, 3, 4, 5, 6, 7, 8, 9}, {0, 0, 1, 1, 2, 2, 3, 3, 4},
					{3, 3, 4, 4, 5, 5, 6, 6, 7}, {1, 1, 1, 1, 2, 2, 2, 2, 3}, {0, 0, 1, 1, 1, 1, 2, 2, 2},
					{0, 0, 0, 1, 1, 1, 1, 2, 2}, {0, 0, 0, 0, 1, 1, 1, 1, 2}},
			{{1, 3, 5, 7, 9, 11, 13, 15, 17}, {10, 16, 22, 30, 38, 48, 58, 70, 85}, {1, 1, 2, 2, 3, 3, 4, 5, 6},
					{0, 5, 10, 15, 20, 25, 30, 35, 40}},
			{{1, 3, 5, 7, 9, 11, 13, 15, 17}, {1, 2, 3, 4, 5, 6, 8, 10, 12}, {1, 2, 3, 4, 5, 6, 8, 10, 12}},
			{{1, 3, 5, 7, 9, 11, 13, 15, 17}, {1, 2, 3, 4, 5, 6, 8, 10, 12}, {1, 2, 3, 4, 5, 6, 8, 10, 12}}};

	/**
	 * Refining, [kind][row][grade]: 0 the refine points one try costs (grades 0..gradeMax-1);
	 * 1 the bonus of the grade (weapons % attack, armour % defence, the others points on every
	 * talent); 2 the chance of success in %; 3 what a failure leaves: 0 the grade as it was, -1 the
	 * item broken, else the grade it drops to.
	 */
	public static final int[][][] equipPow = new int[6][][];

	/** [level/3] = {min, max} refine points an item scraps for. */
	public static final int[][] equipRes = {{5, 15}, {15, 40}, {40, 90}};

	static {
		int[] cost = {10, 15, 20, 30, 40, 50, 65, 80, 100, 120, 140, 160, 180, 200, 230, 260, 300, 340, 380, 420};
		int[] chance = {100, 95, 90, 85, 80, 70, 60, 50, 45, 40, 35, 30, 25, 20, 15, 10};
		int[] fail = {0, 0, 0, 0, 0, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, -1};
		int[] percent = {0, 5, 10, 15, 20, 26, 32, 38, 45, 52, 60, 68, 76, 85, 95, 105};
		int[] armour = {0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30};
		int[] points = {0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 8, 10};
		for (int k = 0; k < 6; k++) {
			equipPow[k] = new int[][] {cost, k < 3 ? percent : k == 3 ? armour : points, chance, fail};
		}
	}
}
