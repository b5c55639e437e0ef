package com.welviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.welviRo.CanvasView.view.CanvasView3;
import com.welviRo.commonData.EquipData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.SkillData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.StrData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** J31-J36: the pause menu's items, talents, skills, achievements and system pages. */
public class PauseTest extends GameTest {

	@Test
	public void itemsEquipUnequipScrapAndRefine() throws Exception {
		bag(2, 0, 27); // armour, level 0
		GameBase1.gb1.getLeadGod()[4] = 100;
		paused();
		item(0, 2, 0);
		assertEquals(StrData.tip[2], tip());
		tap(190, 176); // the armour slot, then "unequip"
		tap(261, 181);
		assertEquals(StrData.tip[0], tip());
		rolls(7);
		item(0, 0, 1); // the spear scraps for 5 + 7 % (15 - 5)
		assertEquals(StrData.tip[3] + 12 + StrData.tip[8], tip());
		item(0, 1, 2); // the bow: 10 points; 0 % 100 is below its 100 % chance
		assertEquals(StrData.tip[5], tip());
		item(0, 1, 3); // again, guaranteed for twice the 15 points
		assertEquals(StrData.tip[7], tip());
		tap(400, 420);
		assertEquals(112 - 10 - 30, god(4));
		assertEquals(-1, LeadPro.lp.getLeadPro(4, 1, 0));
		assertEquals(2, LeadPro.lp.getLeadPro(4, 0, 1));
		assertEquals(27, LeadPro.lp.getLeadPro(4, 1, 2));
		assertEquals(-1, god(10));
	}

	@Test
	public void talentPlusSpendsPoints() throws Exception {
		GameBase1.gb1.getLeadPeo()[10] = 1;
		paused();
		tap(298, 354);
		tap(488, 90);
		assertEquals(16, LeadPro.lp.getLeadPro(0, 7, 0));
		assertEquals(0, LeadPro.lp.getLeadPro(0, 10, 0));
		tap(488, 90);
		assertEquals(StrData.tip[18], tip());
		assertEquals(16, LeadPro.lp.getLeadPro(0, 7, 0));
	}

	@Test
	public void skillCardLearnsWithAPoint() throws Exception {
		GameBase1.gb1.getLeadSki()[21] = 1;
		paused();
		tap(400, 354);
		card(0);
		assertEquals(StrData.tip[16], tip());
		assertEquals(1, LeadPro.lp.getLeadPro(1, 0, 0));
		assertEquals(0, LeadPro.lp.getLeadPro(1, 21, 0));
		card(0);
		assertEquals(StrData.tip[14], tip());
		assertEquals(1, LeadPro.lp.getLeadPro(1, 0, 0));
	}

	@Test
	public void achievementsScrollByDragging() throws Exception {
		paused();
		tap(502, 354);
		int[][] rows = (int[][]) field(play().gp, "arc"); // [achievement] = {x, y}
		drag(385, 180, 385, 280); // the top row goes no lower than it starts
		assertEquals(132, rows[0][1]);
		drag(385, 280, 385, 180);
		assertEquals(32, rows[0][1]);
		drag(385, 280, 385, 180); // the list goes on from where it was left
		assertEquals(-68, rows[0][1]);
	}

	@Test
	public void systemSoundShopAndBackToMap() throws Exception {
		paused();
		item(0, 0, 0); // the spear, to see it saved
		tap(604, 354);
		tap(404, 97);
		tap(87, 430);
		assertTrue(PreSta.IS_SoundMU && PreSta.IS_SoundAU);
		tap(404, 188);
		assertEquals("商店暂无商品", ShadowToast.getTextOfLatestToast());
		tap(404, 279);
		tap(713, 430); // cancel: the System page again
		assertEquals(-1, field(play().gp, "pause"));
		tap(404, 279);
		tap(87, 430);
		loaded();
		assertTrue(shown() instanceof CanvasView3);
		assertEquals(2, GameSta.MENU);
		assertEquals(9, new GameBase1().getLeadGod()[9]);
	}

	@Test
	public void closeOrBackResumesPlay() throws Exception {
		paused();
		tap(400, 420);
		until(() -> play().status == 0);
		frame();
		tap(398, 25);
		frames(14);
		tap(247, 80); // a bag cell's menu: back closes it first
		back();
		assertEquals(1, play().status);
		back();
		until(() -> play().status == 0);
	}

	/** Refine outcomes by EquipData.equipPow, its cost and its refusals. */
	@Test
	public void refineOutcomes() throws Exception {
		int[] grade = {2, 9, 15, 5, 20};
		for (int i = 0; i < grade.length; i++) {
			bag(i, grade[i], 0);
		}
		int[][] cost = EquipData.equipPow[0];
		int money = cost[0][2] + cost[0][9] + cost[0][15] + cost[0][5] + 10;
		GameBase1.gb1.getLeadGod()[4] = money;
		paused();
		rolls(99); // 99 % 100 fails every chance below 100 %
		item(0, 0, 2);
		assertEquals(StrData.tip[6], tip());
		item(0, 1, 2);
		assertEquals(StrData.tip[6] + StrData.tip[10] + cost[3][9] + StrData.tip[11], tip());
		item(0, 2, 2);
		assertEquals(StrData.tip[6] + StrData.tip[9], tip());
		rolls(0);
		item(0, 3, 2); // +5 to +6
		assertEquals(StrData.tip[5], tip());
		assertEquals(10, god(4));
		item(0, 4, 2);
		assertEquals(StrData.tip[19], tip());
		item(0, 3, 2);
		assertEquals(StrData.tip[4], tip());
		assertEquals(10, god(4));
		tap(400, 420);
		int[] left = {2, cost[3][9], -1, 6, 20};
		for (int i = 0; i < left.length; i++) {
			assertEquals(left[i], LeadPro.lp.getLeadPro(4, 0, i));
		}
		assertEquals(-1, LeadPro.lp.getLeadPro(4, 1, 2));
	}

	/** Equipping needs the item's level; unequipping needs a free bag cell and not the weapon. */
	@Test
	public void equipRefusals() throws Exception {
		for (int i = 0; i < 40; i++) {
			bag(i, 0, 18);
		}
		bag(2, 0, 11); // a spear that needs level 5
		GameBase1.gb1.getLeadGod()[1] = 0;
		GameBase1.gb1.getLeadGod()[10] = 27;
		paused();
		item(0, 2, 0);
		assertEquals(StrData.tip[20], tip());
		tap(190, 124); // the weapon
		tap(261, 129);
		assertEquals(StrData.tip[17], tip());
		tap(190, 176); // the armour, into a full bag
		tap(261, 181);
		assertEquals(StrData.tip[1], tip());
		tap(400, 420);
		assertEquals(0, god(9));
		assertEquals(27, god(10));
		assertEquals(11, LeadPro.lp.getLeadPro(4, 1, 2));
	}

	/** A card needs the card before it at SkillData.leadSki[1] and stops at leadSki[0]. */
	@Test
	public void skillCardOrderAndMaximum() throws Exception {
		int[] ski = GameBase1.gb1.getLeadSki();
		ski[21] = 5;
		ski[0] = 1;
		ski[1] = 2;
		ski[2] = 3;
		ski[3] = 3; // the highest
		paused();
		tap(400, 354);
		card(5);
		assertEquals(StrData.tip[15], tip());
		card(4); // the first of its chain
		assertEquals(StrData.tip[16], tip());
		card(5); // card 4 is at 1 now
		assertEquals(StrData.tip[16], tip());
		card(3);
		assertEquals(StrData.tip[13], tip());
		assertEquals(3, LeadPro.lp.getLeadPro(1, 21, 0));
		assertEquals(3, LeadPro.lp.getLeadPro(1, 3, 0));
		assertEquals(1, LeadPro.lp.getLeadPro(1, 5, 0));
	}

	// ---- helpers ----

	/** The camp of slot 1, then the pause menu, slid in. */
	private void paused() throws Exception {
		toLayer(0);
		tap(398, 25);
		frames(14);
	}

	/** Puts item id at grade into bag cell i of slot 1's row. */
	private void bag(int i, int grade, int id) {
		GameBase1.gb1.getGood()[0][i] = grade;
		GameBase1.gb1.getGood()[1][i] = id;
	}

	/** Taps bag cell (row, col), then option k of its menu: 0 equip, 1 scrap, 2 refine, 3 refine x2. */
	private void item(int row, int col, int k) {
		int x = 247 + 52 * col, y = 80 + 47 * row;
		tap(x, y);
		tap(x + 91, y + 2 + 40 * k);
	}

	/** Taps skill card i, then "learn" in its popup. */
	private void card(int i) {
		int x = SkillData.skillCard[i][0], y = SkillData.skillCard[i][1];
		tap(x, y);
		tap(x + 57, y - 2);
	}

	private void drag(int x0, int y0, int x1, int y1) {
		press(x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		frame();
		release();
	}

	private int god(int i) {
		return LeadPro.lp.getLeadPro(2, i, 0);
	}

}
