package com.welviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.agg.Agg;
import com.welviRo.commonObj.lead.Lead;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.StrData;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J16-J23 and J30: camp tutorial, moving, fighting, skills, potion, weapons, mini-map, pause, levels. */
public class FightTest extends GameTest {

	private final Set<Integer> foeStates = new HashSet<>();

	@Test
	public void firstJoystickUseInCampShowsTutorial() throws Exception {
		// an empty slot starts a new game: skip the story, then push the joystick in the camp
		toSlot1();
		tap(726, 443);
		loaded();
		press(150, 409);
		release();
		assertEquals(3, play().status);
		assertEquals(90, lead(4));
		// a tap closes it after its first second
		frames(21);
		tap(400, 240);
		assertEquals(0, play().status);
		assertEquals(1, new GameBase1().getTeach(0));
		walk(60, 0, () -> lead(4) > 150);
	}

	@Test
	public void joystickWalksInGroundBandAndScrolls() throws Exception {
		toLayer(1);
		// the hero is drawn where he stands, and his idle frames bob (the sprite's top moves)
		assertNotEquals(pixel(lead(4) + 41, lead(5) + 20), pixel(lead(4) + 41, lead(5) - 60));
		int top = pixel(lead(4) + 41, lead(5) - 122);
		frame();
		assertNotEquals(top, pixel(lead(4) + 41, lead(5) - 122));
		// up, then down, to the edges of the band the feet walk in
		press(92, 349);
		frames(20);
		assertEquals(LeadData.leadY[PreData.pd.getBg()][0], lead(5));
		press(92, 469);
		frames(40);
		assertEquals(LeadData.leadY[PreData.pd.getBg()][1], lead(5));
		// facing left, a step straight up keeps him facing left
		press(32, 409);
		press(92, 349);
		assertEquals(-1, field(play().gl.lead, "direct"));
		release();
		Agg far = play().gl.agg.get(1);
		walk(60, 0, () -> PreData.pd.getBgX() <= 700);
		// past mid-screen the ground and the enemies slide left while the hero keeps his place
		assertEquals(1, PreData.pd.getBgMove());
		assertTrue(lead(4) < 400);
		assertEquals(900 - (800 - PreData.pd.getBgX()), far.getAgg(4));
	}

	@Test
	public void attackComboHurtsAndKills() throws Exception {
		// at level 5 an enemy has 120-179 HP, more than a whole combo takes
		GameBase1.gb1.getLeadPeo()[9] = 5;
		rolls(99);
		toLayer(1);
		kill(play().gl.agg.get(0));
		// flinched, knocked down, dead and gone
		assertTrue(foeStates.contains(5) || foeStates.contains(6));
		assertTrue(foeStates.contains(7));
		frame();
		assertEquals(1, play().gl.agg.size());
		// 225 exp to the next level, a fortieth of it a kill; 5-15 refine points
		assertEquals(5, pro(0, 8));
		assertEquals(99 % 10 + 5, pro(2, 4));
		assertTrue(PreData.pd.getPass(2) >= 2);
	}

	@Test
	public void skillHurtsAndCostsMpOrTips() throws Exception {
		for (int i = 1; i < 4; i++) {
			GameBase1.gb1.getLeadSki()[i] = 1;
		}
		rolls(99);
		toLayer(1);
		Agg foe = play().gl.agg.get(0);
		walk(60, 0, () -> foe.getAgg(4) - lead(4) <= 250);
		until(() -> Math.abs(foe.getAgg(5) - lead(5)) < 20 && foe.getAgg(4) - lead(4) < 150
				&& play().gl.lead.isStatus(0));
		int hp = (Integer) field(foe, "HPC");
		// skill 4 costs 30 of the 50 MP; with too little left it is refused
		tap(525, 434);
		assertEquals(12, status(play().gl.lead));
		until(() -> play().gl.lead.isStatus(0));
		assertTrue((Integer) field(foe, "HPC") < hp);
		assertEquals(20, PreData.pd.getHM(1));
		tap(525, 434);
		assertTrue(play().gl.lead.isStatus(0));
		assertEquals(20, PreData.pd.getHM(1));
		assertEquals(StrData.leadTip[0], floatTip());
	}

	@Test
	public void potionHealsThirtyPercent() throws Exception {
		toLayer(1);
		PreData.pd.setHM(0, 100);
		tap(656, 52);
		assertEquals(100 + 250 * 30 / 100, PreData.pd.getHM(0));
		assertEquals(9, pro(2, 5));
	}

	@Test
	public void hudWeaponSwitchChangesMoveset() throws Exception {
		toLayer(1);
		tap(708, 93);
		// the spear (item 9) is equipped, the sword (item 0) takes its bag cell, the kinds swap
		assertEquals(1, pro(2, 6));
		assertEquals(0, pro(2, 7));
		assertEquals(9, pro(2, 9));
		assertEquals(0, LeadPro.lp.getLeadPro(4, 1, 0));
		assertEquals(1, field(play().gl.lead, "actionDatIndex"));
		assertTrue(play().gp.getSkiNum(7) > 0);
	}

	@Test
	public void miniMapFoldsAndUnfolds() throws Exception {
		toLayer(1);
		int open = pixel(330, 150);
		tap(590, 71);
		frames(12);
		assertNotEquals(open, pixel(330, 150));
		tap(590, 71);
		frames(12);
		assertEquals(open, pixel(330, 150));
	}

	@Test
	public void pauseButtonAndBackgroundOpenPauseMenu() throws Exception {
		toLayer(1);
		tap(398, 25);
		assertEquals(1, play().status);
		// the panel takes the buttons once it has slid in
		frames(15);
		tap(400, 420);
		until(() -> play().status == 0);
		ctl.pause();
		assertEquals(1, play().status);
		ctl.resume();
	}

	@Test
	public void levelUpAtHundredPlusLevelCubed() throws Exception {
		GameBase1.gb1.getLeadPeo()[8] = 100;
		rolls(99);
		toLayer(1);
		// 100 of 101 exp, hurt and out of MP
		PreData.pd.setHM(0, 100);
		PreData.pd.setHM(1, 0);
		kill(play().gl.agg.get(0));
		assertEquals(2, pro(0, 9));
		assertEquals(0, pro(0, 8));
		assertEquals(5, pro(0, 10));
		assertEquals(1, pro(1, 21));
		assertEquals(play().gp.getStaNum(6), PreData.pd.getHM(0));
		assertEquals(play().gp.getStaNum(7), PreData.pd.getHM(1));
		assertEquals(100 + 2 * 2 * 2, PreData.pd.getLeadExp());
	}

	// ---- the rules these rest on ----

	@Test
	public void comboChainsOnlyWhenPressedFromLeadAttFrame() throws Exception {
		toLayer(1);
		Lead lead = play().gl.lead;
		int from = LeadData.leadAtt[0][0];
		for (int late = 0; late < 2; late++) {
			press(709, 409);
			release();
			final int at = from - 1 + late;
			until(() -> frameIndex(lead) == at);
			tap(709, 409);
			until(() -> !lead.isStatus(13));
			assertEquals(late == 0 ? 0 : 14, status(lead));
			until(() -> lead.isStatus(0));
		}
	}

	@Test
	public void skillSpendsMpAtFrameTwoOrIsRefused() throws Exception {
		toLayer(1);
		Lead lead = play().gl.lead;
		for (int mp = 50; mp > 0; mp -= 10) {
			tap(276, 434);
			until(() -> frameIndex(lead) == 2);
			assertEquals(mp, PreData.pd.getHM(1));
			until(() -> frameIndex(lead) == 3);
			assertEquals(mp - 10, PreData.pd.getHM(1));
			until(() -> lead.isStatus(0));
			assertEquals(mp - 10, PreData.pd.getHM(1));
		}
		tap(276, 434);
		frames(3);
		assertTrue(lead.isStatus(0));
		assertEquals(0, PreData.pd.getHM(1));
		assertEquals(StrData.leadTip[0], floatTip());
	}

	@Test
	public void hudWeaponSwitchRefusesOrTakesPickedUpWeapon() throws Exception {
		int[][] bag = GameBase1.gb1.getGood();
		bag[1][0] = 10; // a spear that needs level 3
		bag[0][1] = bag[1][1] = -1; // no bow
		toLayer(1);
		tap(708, 93);
		assertEquals(StrData.tip[21], tip());
		tap(783, 93);
		assertEquals(StrData.tip[12], tip());
		assertEquals(0, pro(2, 6));
		// every draw 600: a critical hit each time, and a level 1 bow card (item 18) dropped
		rolls(600);
		Agg foe = play().gl.agg.get(0);
		kill(foe);
		int cx = foe.getAgg(0), cy = foe.getAgg(5);
		for (int i = 0; i < 100 && LeadPro.lp.getLeadPro(4, 1, 1) == -1; i++) {
			int dx = cx - lead(4) - 25, dy = cy - 5 - lead(5);
			double d = Math.max(1, Math.hypot(dx, dy));
			press(92 + (int) (40 * dx / d), 409 + (int) (40 * dy / d));
		}
		release();
		assertEquals(18, LeadPro.lp.getLeadPro(4, 1, 1));
		// the bow picked up since the pause menu last opened can be taken; nothing is lost
		tap(783, 93);
		assertEquals(2, pro(2, 6));
		assertEquals(18, pro(2, 9));
		assertEquals(0, LeadPro.lp.getLeadPro(4, 1, 1));
		assertEquals(10, LeadPro.lp.getLeadPro(4, 1, 0));
		assertEquals(2, field(play().gl.lead, "actionDatIndex"));
	}

	@Test
	public void levelUpOnlyAtThresholdAndNotPastGradeMax() throws Exception {
		int[] peo = GameBase1.gb1.getLeadPeo();
		peo[9] = LeadData.gradeMax - 1;
		peo[7] = 105; // strength talents spent
		// 100+19^3 = 6959 needed; a kill at level 19 gives 6959/110 = 63
		peo[8] = 6959 - 63;
		rolls(99);
		toLayer(1);
		kill(play().gl.agg.get(0));
		assertEquals(LeadData.gradeMax, pro(0, 9));
		assertEquals(0, pro(0, 8));
		frame();
		int money = pro(2, 4);
		// at the top level a kill still pays money but no exp
		kill(play().gl.agg.get(0));
		assertEquals(LeadData.gradeMax, pro(0, 9));
		assertEquals(0, pro(0, 8));
		assertTrue(pro(2, 4) > money);
	}

	/** Walks up to the enemy and keeps the combo going until it is dead. */
	private void kill(Agg foe) throws Exception {
		walk(60, 0, () -> foe.getAgg(4) - lead(4) <= 250);
		for (int i = 0; i < 150 && !foe.isDead(); i++) {
			tap(709, 409);
			foeStates.add(status(foe));
			frame();
			foeStates.add(status(foe));
		}
		assertTrue(foe.isDead());
	}

	private static int pro(int page, int x) {
		return LeadPro.lp.getLeadPro(page, x, 0);
	}

	private static int status(Object o) throws Exception {
		return (Integer) field(o, "status");
	}

	private static int frameIndex(Lead lead) throws Exception {
		return (Integer) field(lead, "actionFrameIndex");
	}

	private String floatTip() throws Exception {
		List<String> words = words();
		return words.get(words.size() - 1);
	}

}
