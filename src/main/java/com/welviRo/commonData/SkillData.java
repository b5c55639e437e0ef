package com.welviRo.commonData;

/**
 * Skill cards of the pause menu, per weapon kind: cards 0..3 the active skills of the skill bar,
 * 4..6 passive masteries. Each chain (0..3 and 4..6) is learned in order.
 */
public class SkillData {
	/** Centre of card i on the skill page. */
	public static final int[][] skillCard = {{330, 140}, {410, 140}, {490, 140}, {570, 140}, {370, 196}, {450, 196}, {530, 196}};
	/** [0][weapon][card] highest level; [1][weapon][card] level the card before must have. */
	public static final int[][][] leadSki = {
			{{5, 5, 5, 3, 5, 5, 5}, {5, 5, 5, 3, 5, 5, 5}, {5, 5, 5, 3, 5, 5, 5}},
			{{0, 1, 2, 3, 0, 1, 2}, {0, 1, 2, 3, 0, 1, 2}, {0, 1, 2, 3, 0, 1, 2}}};
	/** [weapon][mastery 0..2][talent 0..3]: talent points each level of card 4+mastery adds. */
	public static final int[][][] skillPre = {
			{{2, 0, 0, 0}, {0, 2, 0, 0}, {0, 0, 1, 1}},
			{{2, 0, 0, 0}, {0, 2, 0, 0}, {0, 0, 1, 1}},
			{{1, 1, 0, 0}, {0, 3, 0, 0}, {0, 0, 1, 1}}};
	/** Links drawn between the cards; the last one is drawn turned by 35 degrees. */
	public static final int[][] skillLine = {{370, 140}, {450, 140}, {530, 140}, {410, 196}, {490, 196}, {350, 168}};
}
