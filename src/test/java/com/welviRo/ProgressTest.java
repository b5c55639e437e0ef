package com.welviRo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.game.GameAll;
import com.welviRo.CanvasView.game.GameErr;
import com.welviRo.CanvasView.game.GamePass;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.view.CanvasView1;
import com.welviRo.CanvasView.view.CanvasView3;
import com.welviRo.CanvasView.view.CanvasView4;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.agg.Agg;
import com.welviRo.commonObj.singleObj.Card;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.IntSupplier;

/** J24-J29: camp tasks, drops, exit pads, results, death and the ending, and the rules they rest on. */
public class ProgressTest extends GameTest {

	@Test
	public void campPeopleGiveTasksAndPayRewards() throws Exception {
		start(1, 0, 0, 0);
		toPerson(0);
		tap(709, 409);
		assertEquals(GamePlay.status_2, play().status);
		tap(400, 240);
		assertArrayEquals(new int[] {0, 1}, task());
		tap(400, 240);
		assertEquals(GamePlay.status_0, play().status);
		// task 0 done: the exit of layer 1 was reached (see the rule tests)
		LeadPro.lp.setLeadPro(5, 1, 0, 2);
		tap(709, 409);
		tap(400, 240);
		assertArrayEquals(new int[] {0, 3}, task());
		tap(400, 240);
		assertEquals(50, money());
		assertArrayEquals(new int[] {1, 0}, task());
		// the next task is the healer's, and pays a sword +1 instead of money
		toPerson(1);
		tap(709, 409);
		tap(400, 240);
		tap(400, 240);
		assertArrayEquals(new int[] {1, 1}, task());
		LeadPro.lp.setLeadPro(5, 1, 0, 2);
		tap(709, 409);
		tap(400, 240);
		tap(400, 240);
		assertEquals(50, money());
		assertArrayEquals(new int[] {1, 1}, bag(2));
		assertArrayEquals(new int[] {2, 0}, task());
		// the camp's pad saves and opens the map
		toPad();
		tap(709, 409);
		loaded();
		assertTrue(onMap());
		GameBase1 row = new GameBase1();
		assertArrayEquals(new int[] {2, 0}, row.getTask());
		assertEquals(50, row.getLeadGod()[4]);
		assertEquals(1, row.getGood()[1][2]);
	}

	@Test
	public void killedEnemyDropsACardThatWalkingOverPutsInTheBag() throws Exception {
		start(1, 0, 1, 1);
		// every roll 0: the 5% drop happens, and the card is the first item in reach, an iron sword
		rolls(0);
		kill(1);
		walkOver(() -> bag(2)[1] != -1);
		assertArrayEquals(new int[] {0, 0}, bag(2));
		assertTrue(words().contains(StrData.leadTip[3] + StrData.equipName[0][0]));
	}

	@Test
	public void exitPadWorksOnceTheCellIsClearedAndLeadsToTheNextCell() throws Exception {
		start(1, 0, 1, 1);
		kill(1);
		toPad();
		// one enemy is left: the press is only an attack
		tap(709, 409);
		assertTrue(shown() instanceof CanvasView4 && PreData.pd.getMapJ() == 0);
		kill(0);
		toPad();
		int hp = PreData.pd.getHM(0);
		tap(709, 409);
		loaded();
		assertEquals(1, PreData.pd.getMapJ());
		assertEquals(hp, PreData.pd.getHM(0));
		assertEquals(2, play().gl.agg.size());
		assertEquals(money(), new GameBase1().getLeadGod()[4]);
	}

	@Test
	public void exitCellOpensResultsWhereABoxPaysMoneyThenTheCamp() throws Exception {
		start(1, 0, 1, 1);
		toExit(1, 1);
		assertTrue(act.canvasView4.game instanceof GamePass);
		assertEquals(2, GameBase1.gb1.getLayer());
		assertArrayEquals(new int[] {0, 2}, task());
		int m = money();
		tap(500, 343);
		assertTrue(money() - m >= 10 && money() - m <= 99);
		until(() -> shown() instanceof CanvasView1);
		loaded();
		assertEquals(0, PreData.pd.getLayer());
		assertEquals(LayerData.smapIO[0][0][1], PreData.pd.getMapJ());
		assertEquals(money(), new GameBase1().getLeadGod()[4]);
	}

	@Test
	public void deathOpensGameErrWhereRetryRestartsTheLayerAndTheOtherButtonOpensTheMap() throws Exception {
		start(1, 0, 1, 1);
		die();
		tap(102, 429);
		loaded();
		assertEquals(1, PreData.pd.getLayer());
		assertEquals(0, PreData.pd.getMapJ());
		assertEquals(play().gp.getStaNum(6), PreData.pd.getHM(0));
		assertEquals(2, play().gl.agg.size());
		die();
		tap(698, 429);
		loaded();
		assertTrue(onMap());
	}

	@Test
	public void exitCellOfLayer7OpensTheEndingThenTheMap() throws Exception {
		start(7, 17, 1, 7);
		toExit(2, 3);
		assertTrue(act.canvasView4.game instanceof GameAll);
		tap(400, 240);
		loaded();
		assertTrue(onMap());
		GameBase1 row = new GameBase1();
		assertEquals(1, row.getLeadAch()[9]);
		assertEquals(1, row.getLeadAch()[30]);
	}

	// ---- the rules ----

	@Test
	public void layerExitFinishesOnlyItsOwnTaskAndUnlocksOnlyPastTheFurthestLayer() throws Exception {
		// layer 3 reached; task 4 is one of layer 2
		start(3, 4, 1, 1);
		toExit(1, 1);
		assertTrue(act.canvasView4.game instanceof GamePass);
		assertArrayEquals(new int[] {4, 1}, task());
		assertEquals(3, GameBase1.gb1.getLayer());
	}

	@Test
	public void task3IsFinishedByRefiningAWeaponToPlus7NotByALayerExit() throws Exception {
		GameBase1.gb1.getGood()[0][2] = 6; // a sword +6 in bag cell 2
		GameBase1.gb1.getGood()[1][2] = 1;
		GameBase1.gb1.getLeadGod()[4] = 1000;
		start(1, 3, 1, 1);
		toExit(1, 1);
		assertArrayEquals(new int[] {3, 1}, task());
		tap(500, 343);
		until(() -> shown() instanceof CanvasView1);
		loaded();
		int m = money();
		tap(398, 25);
		frames(20);
		// bag cell 2, then "refine continuously": sure, for twice the cost
		tap(351, 80);
		tap(442, 202);
		assertEquals(m - 2 * 65, money());
		assertArrayEquals(new int[] {3, 2}, task());
	}

	@Test
	public void cardOnAFullBagShowsTip1() throws Exception {
		int[][] good = GameBase1.gb1.getGood();
		for (int i = 0; i < 40; i++) {
			good[0][i] = i == 7 ? -1 : 0; // cell 7 is never filled
			good[1][i] = i == 7 ? -1 : 27;
		}
		start(1, 0, 1, 1);
		rolls(0);
		kill(1);
		walkOver(() -> words().contains(StrData.tip[1]));
		assertArrayEquals(new int[] {-1, -1}, bag(7));
	}

	// ---- helpers ----

	/**
	 * Slot 1 saved as a strong returning player who has reached layer saved, with task {t, step}
	 * and every tutorial seen; then the map and marker: that layer's entry cell, or the camp.
	 */
	private void start(int saved, int t, int step, int marker) throws Exception {
		GameBase1 row = GameBase1.gb1;
		row.setLayer(saved);
		row.setTask(new int[] {t, step});
		for (int i = 0; i < 4; i++) {
			row.setTeach(i, 1);
		}
		row.getLeadPeo()[7] = 2000; // strength: any hit kills
		row.getLeadPeo()[1] = 2000; // constitution: 20000 HP
		row.saveDB();
		toSlot1();
		tap(LayerData.mapPoint[marker][0], LayerData.mapPoint[marker][1]);
		loaded();
	}

	/** Clears the entry cell and, standing on its pad, uses it as if it were cell (i, j). */
	private void toExit(int i, int j) throws Exception {
		kill(0);
		toPad();
		PreData.pd.setMapI(i); // skips the cells between: minutes of play
		PreData.pd.setMapJ(j);
		tap(709, 409);
		loaded();
	}

	/** Walks onto the exit pad at the scene's right end: (650, 335) from the scroll origin bgX. */
	private void toPad() throws Exception {
		IntSupplier x = () -> PreData.pd.getBgX() + 650;
		walk(x, () -> 340, () -> Math.abs(x.getAsInt() - lead(0)) <= 12 && Math.abs(340 - lead(5)) <= 10);
	}

	/** Lets the enemies kill the hero, left 1 HP: the GameErr screen. */
	private void die() throws Exception {
		PreData.pd.setHM(0, 1);
		walk(() -> play().gl.agg.get(0).getAgg(0), () -> play().gl.agg.get(0).getAgg(5),
				() -> shown() instanceof CanvasView1);
		loaded();
		assertTrue(act.canvasView4.game instanceof GameErr);
	}

	private boolean onMap() throws Exception {
		return shown() instanceof CanvasView3 && GameSta.MENU == 2;
	}

	private int[] task() {
		return new int[] {LeadPro.lp.getLeadPro(5, 0, 0), LeadPro.lp.getLeadPro(5, 1, 0)};
	}

	private int money() {
		return LeadPro.lp.getLeadPro(2, 4, 0);
	}

	/** Bag cell i: {grade, item id}. */
	private int[] bag(int i) {
		return new int[] {LeadPro.lp.getLeadPro(4, 0, i), LeadPro.lp.getLeadPro(4, 1, i)};
	}

	/** Holds the joystick towards the point (x, y) for the hero's feet until done holds. */
	private void walk(IntSupplier x, IntSupplier y, Callable<Boolean> done) throws Exception {
		until(() -> {
			if (done.call()) {
				return true;
			}
			push(x.getAsInt() - lead(0), y.getAsInt() - lead(5));
			return false;
		});
		release();
	}

	/** Pushes the joystick 60 px towards (dx, dy) for a frame. */
	private void push(double dx, double dy) {
		double l = Math.hypot(dx, dy) + 1e-9;
		press(92 + (int) (60 * dx / l), 409 + (int) (60 * dy / l));
	}

	/** Walks to camp person n: its spot moves with the scroll, bgX 800 at the scene's start. */
	private void toPerson(int n) throws Exception {
		IntSupplier x = () -> LayerData.task[n][0] + PreData.pd.getBgX() - 800;
		IntSupplier y = () -> LayerData.task[n][1];
		walk(x, y, () -> Math.abs(x.getAsInt() - lead(0)) < 20 && Math.abs(y.getAsInt() - lead(5)) < 10);
	}

	/** Fights until n enemies of the cell are dead (all for n = 0). */
	private void kill(int n) throws Exception {
		int goal = n == 0 ? 0 : play().gl.agg.size() - n;
		until(() -> {
			List<Agg> agg = play().gl.agg;
			if (agg.size() <= goal) {
				return true;
			}
			Agg a = agg.get(0);
			int dx = a.getAgg(0) - lead(0), dy = a.getAgg(5) - lead(5);
			if (Math.abs(dx) > 100 || Math.abs(dy) > 12) {
				push(dx, dy);
			} else {
				release();
				tap(709, 409);
			}
			return false;
		});
		release();
	}

	@SuppressWarnings("unchecked")
	private List<Card> cards() throws Exception {
		return (List<Card>) field(play().gl, "card_array");
	}

	/** Waits for the dead enemy's card, then walks onto it until done holds. */
	private void walkOver(Callable<Boolean> done) throws Exception {
		until(() -> !cards().isEmpty());
		Card c = cards().get(0);
		walk(() -> c.getCardArea(0), () -> c.getY() - 5, done);
	}

}
