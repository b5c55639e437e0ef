package com.welviRo.commonData;

/**
 * Image ids (assets/wzlrGame/<id>.png, or .jpg for bgUp and dialog) of the sets the screens load.
 */
public class PicData {
	/** Sound dialog: 6 the panel, 7 the yes/no buttons. */
	public static final int[] sound = {6, 7};
	/** Dialog questions: 0 sound on, 1 leave the game, 2 back to the map. */
	public static final int[] menu2 = {8, 9, 10};
	public static final int[] help = {13};
	/** Item icons by item id = kind*9+level. */
	public static final int[] good = {
			68, 69, 70, 71, 72, 73, 74, 75, 76,
			77, 78, 79, 80, 81, 82, 83, 84, 85,
			86, 87, 88, 89, 90, 91, 92, 93, 94,
			95, 96, 97, 98, 99, 100, 101, 102, 103,
			104, 105, 106, 107, 108, 109, 110, 111, 112,
			113, 114, 115, 116, 117, 118, 119, 120, 121};
	/** Skill cards [weapon][card]. */
	public static final int[][] skillS = {
			{136, 137, 138, 139, 140, 141, 142},
			{143, 144, 145, 146, 147, 148, 149},
			{150, 151, 152, 153, 154, 155, 156}};
	/** Sky (JPG) and ground (PNG) of background bg; bg 0 is the camp, bg n layer n. */
	public static final int[] bgUp = {169, 170, 171, 172, 173, 174, 175, 176};
	public static final int[] bgDown = {177, 178, 179, 180, 181, 182, 183, 184};
	/** Skill buttons [weapon*4+skill]. */
	public static final int[] skillB = {37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48};
	/** Weapon icons: 0..2 large, 3..5 the same weapons small (weap[k]+3). */
	public static final int[] weap = {53, 54, 55, 56, 57, 58};
	/** Arrows by Arrow type. */
	public static final int[] arrow = {210, 211, 212};
	/** Hit sparks, 3 vertical frames each. */
	public static final int[] attEff = {216, 217};
	/** Dialog: 219 the portraits (4 vertical frames), 220 the box. */
	public static final int[] task = {219, 220};
	/** Tutorial pictures (JPG). */
	public static final int[] dialog = {230, 231, 232, 233};
}
