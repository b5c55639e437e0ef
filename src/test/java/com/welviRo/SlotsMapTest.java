package com.welviRo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.welviRo.CanvasView.game.GameDia;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.game.GameStory;
import com.welviRo.CanvasView.menu.Menu1;
import com.welviRo.CanvasView.menu.Menu2;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.AggData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.LayerData;
import com.ixvoRix.BitGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J7-J15, J38: the save slots, the map, the intro story, the level-1 tutorial, and saves kept. */
public class SlotsMapTest extends GameTest {

	/** J7: a saved slot's enter box opens the map for that slot. */
	@Test
	public void savedSlotOpensItsMap() throws Exception {
		GameBase2.gb2.setLayer(3);
		GameBase2.gb2.setTask(new int[] {8, 1});
		GameBase2.gb2.saveDB();
		toSlots();
		tap(561, 313);
		loaded();
		assertTrue(menu() instanceof Menu3);
		assertEquals(1, PreData.pd.getArcSel());
		// slot 2's current marker, layer 3, is drawn on the map (slot 1 has only reached layer 1)
		int[] p = LayerData.mapPoint[3];
		assertNotEquals(pixel(400, 150), pixel(p[0] - 25, p[1]));
	}

	/** J8: an empty slot starts a new game at layer 0: the story, which runs out into the camp. */
	@Test
	public void emptySlotStartsNewGameWithStoryThenCamp() throws Exception {
		toSlot1();
		assertTrue(act.canvasView4.game instanceof GameStory);
		assertEquals(0, PreData.pd.getLayer());
		assertCell(LayerData.smapIO[0][0]);
		assertFalse(GameBase1.gb1.getIsold());
		// the 48-second scroll, all but its last pixels
		Field y = GameStory.class.getDeclaredField("stroyY");
		y.setAccessible(true);
		y.setInt(act.canvasView4.game, 58 - BitGame.imageSrcs(34).getHeight() / 2 + 5);
		frames(5);
		assertTrue(act.isLoading);
		loaded();
		assertTrue(act.canvasView4.game instanceof GamePlay);
		assertEquals(0, PreData.pd.getLayer());
	}

	/** J9: delete asks first; back and cancel keep the slot, confirm resets its row. */
	@Test
	public void deleteAsksThenResetsTheSlot() throws Exception {
		GameBase1.gb1.getLeadPeo()[9] = 7;
		GameBase1.gb1.getLeadGod()[4] = 345;
		GameBase1.gb1.setLayer(3);
		GameBase1.gb1.saveDB();
		toSlots();
		Menu2 slots = (Menu2) menu();
		tap(239, 107);
		assertEquals(Menu2.status_1, slots.status);
		back();
		assertEquals(Menu2.status_0, slots.status);
		// slot 1's panel drops in again and comes to rest after 21 frames
		frames(25);
		tap(239, 107);
		tap(498, 266);
		assertEquals(Menu2.status_0, slots.status);
		assertEquals(7, new GameBase1().getLeadPeo()[9]);
		frames(25);
		tap(239, 107);
		tap(303, 266);
		assertEquals(Menu2.status_0, slots.status);
		GameBase1 row = new GameBase1();
		assertFalse(row.getIsold());
		assertEquals(1, row.getLayer());
		assertEquals(1, row.getLeadPeo()[9]);
		assertEquals(0, row.getLeadGod()[4]);
		// the panels drop in again from above the screen
		assertEquals(pixel(400, 20), pixel(239, 330));
	}

	/** J10: the back box and the back key lead from the slots to the title. */
	@Test
	public void slotsBackGoesToTitle() throws Exception {
		toSlots();
		tap(712, 432);
		loaded();
		assertTrue(menu() instanceof Menu1);
		tap(400, 374);
		loaded();
		back();
		loaded();
		assertTrue(menu() instanceof Menu1);
	}

	/** J11: the map guide shows while marker 1 is current; a tap closes it and saves teach[2]. */
	@Test
	public void mapGuideClosesOnTapAndIsSaved() throws Exception {
		saved(1, 0, 1);
		toSlot1();
		Menu3 map = (Menu3) menu();
		assertEquals(Menu3.status_1, map.status);
		tap(600, 100);
		assertEquals(Menu3.status_0, map.status);
		assertEquals(1, new GameBase1().getTeach(2));
	}

	/** J12: an open marker loads its layer at the entry cell. */
	@Test
	public void openMarkerLoadsItsLayersEntryCell() throws Exception {
		saved(2, 4, 1);
		toSlot1();
		tap(LayerData.mapPoint[2][0], LayerData.mapPoint[2][1]);
		loaded();
		assertTrue(act.canvasView4.game instanceof GamePlay);
		assertEquals(2, PreData.pd.getLayer());
		assertCell(LayerData.smapIO[0][2]);
	}

	/** J13: the back box and the back key lead from the map to the slots. */
	@Test
	public void mapBackGoesToSlots() throws Exception {
		saved(1, 0, 0);
		toSlot1();
		tap(54, 29);
		loaded();
		assertTrue(menu() instanceof Menu2);
		frames(25);
		tap(239, 313);
		loaded();
		back();
		loaded();
		assertTrue(menu() instanceof Menu2);
	}

	/** J14: the story scrolls; skip opens the camp without saving. */
	@Test
	public void storyScrollsAndSkipGoesToCamp() throws Exception {
		toSlot1();
		Bitmap before = screen().copy(Bitmap.Config.ARGB_8888, false);
		frame();
		assertFalse(before.sameAs(screen()));
		tap(726, 443);
		loaded();
		assertTrue(act.canvasView4.game instanceof GamePlay);
		assertEquals(0, PreData.pd.getLayer());
		assertCell(LayerData.smapIO[0][0]);
		// leaving the story does not save
		assertFalse(new GameBase1().getIsold());
	}

	/** J15: marker 1 the first time opens the tutorial; tap 7 saves teach[3] and starts layer 1. */
	@Test
	public void tutorialTakesSevenTapsThenLayer1() throws Exception {
		GameBase1.gb1.setTeach(2, 1);
		saved(1, 0, 1);
		toSlot1();
		tap(LayerData.mapPoint[1][0], LayerData.mapPoint[1][1]);
		loaded();
		assertTrue(act.canvasView4.game instanceof GameDia);
		for (int i = 0; i < 6; i++) {
			tap(400, 240);
		}
		assertTrue(act.canvasView4.game instanceof GameDia);
		assertEquals(0, new GameBase1().getTeach(3));
		tap(400, 240);
		assertEquals(1, new GameBase1().getTeach(3));
		loaded();
		assertTrue(act.canvasView4.game instanceof GamePlay);
		assertEquals(1, PreData.pd.getLayer());
		assertCell(LayerData.smapIO[0][1]);
	}

	/** J38: progress made in play survives quitting by the exit dialog and restarting. */
	@Test
	public void progressSurvivesLeavingAndRestartingTheApp() throws Exception {
		toLayer(2);
		// minutes of fighting: level 6, 432 refine points, a sword +3 picked up
		LeadPro.lp.setLeadPro(0, 9, 0, 6);
		LeadPro.lp.setLeadPro(2, 4, 0, 432);
		LeadPro.lp.setLeadPro(4, 0, 2, 3);
		LeadPro.lp.setLeadPro(4, 1, 2, 4);
		// the back key's exit dialog: leave; then the app is started again
		back();
		ShadowLooper.idleMainLooper();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(act.isFinishing());
		ctl.pause().stop().destroy();
		launch();
		toSlots();
		// what slot 1's panel shows
		assertEquals(6, GameBase1.gb1.getLeadPeo()[9]);
		assertEquals(432, GameBase1.gb1.getLeadGod()[4]);
		tap(239, 313);
		loaded();
		// layer 2 and its task 4 taken: marker 2 is open
		tap(LayerData.mapPoint[2][0], LayerData.mapPoint[2][1]);
		loaded();
		assertEquals(2, PreData.pd.getLayer());
		assertEquals(6, LeadPro.lp.getLeadPro(0, 9, 0));
		assertEquals(432, LeadPro.lp.getLeadPro(2, 4, 0));
		assertEquals(4, LeadPro.lp.getLeadPro(4, 1, 2));
		assertEquals(3, LeadPro.lp.getLeadPro(4, 0, 2));
	}

	// ---- rules ----

	/** Rule: each section of the save string, -1s too, survives its row; delete resets it. */
	@Test
	public void saveStringRoundTripsThroughItsRowAndDeleteResetsIt() throws Exception {
		GameBase1 row = GameBase1.gb1;
		int[] peo = {5, 30, 2, 12, 1, 11, 3, 16, 777, 9, 4};
		int[] ski = new int[22];
		Arrays.fill(ski, -1);
		ski[21] = 3;
		int[] god = {2, 0, -1, 5, 1234, 0, 2, 0, 1, 20, 27, -1, 45};
		int[] ach = new int[33];
		ach[0] = ach[32] = 1;
		int[][] good = new int[2][40];
		for (int i = 0; i < 40; i++) {
			good[0][i] = i % 3 - 1;
			good[1][i] = i % 3 == 0 ? -1 : i;
		}
		row.setLayer(5);
		row.setLeadPeo(peo.clone());
		row.setLeadSki(ski.clone());
		row.setLeadGod(god.clone());
		row.setLeadAch(ach.clone());
		row.setGood(new int[][] {good[0].clone(), good[1].clone()});
		row.setTask(new int[] {13, 2});
		row.setTeach(1, 1);
		row.setTeach(3, 1);
		row.saveDB();
		row = new GameBase1();
		assertTrue(row.getIsold());
		assertEquals(5, row.getLayer());
		assertArrayEquals(peo, row.getLeadPeo());
		assertArrayEquals(ski, row.getLeadSki());
		assertArrayEquals(god, row.getLeadGod());
		assertArrayEquals(ach, row.getLeadAch());
		assertArrayEquals(good, row.getGood());
		assertArrayEquals(new int[] {13, 2}, row.getTask());
		assertArrayEquals(new int[] {0, 1, 0, 1}, teach(row));
		row.delDB();
		int[] ach0 = new int[33];
		ach0[0] = 1;
		int[][] good0 = new int[2][40];
		Arrays.fill(good0[0], -1);
		Arrays.fill(good0[1], -1);
		good0[0][0] = good0[0][1] = 0;
		good0[1][0] = 9;
		good0[1][1] = 18;
		for (GameBase1 r : new GameBase1[] {row, new GameBase1()}) {
			assertFalse(r.getIsold());
			assertEquals(1, r.getLayer());
			assertArrayEquals(new int[] {0, 25, 0, 10, 0, 10, 0, 15, 0, 1, 0}, r.getLeadPeo());
			assertArrayEquals(new int[22], r.getLeadSki());
			assertArrayEquals(new int[] {0, -1, -1, -1, 0, 10, 0, 1, 2, 0, -1, -1, -1},
					r.getLeadGod());
			assertArrayEquals(ach0, r.getLeadAch());
			assertArrayEquals(good0, r.getGood());
			assertArrayEquals(new int[2], r.getTask());
			assertArrayEquals(new int[4], teach(r));
		}
	}

	/** Rule: a layer's marker opens once its first task (taskLayer, 8 for layer 3) is taken. */
	@Test
	public void markerOpensOnlyOnceItsFirstTaskIsTaken() throws Exception {
		toSlots();
		int[] p = LayerData.mapPoint[3];
		int[] next = LayerData.mapPoint[4];
		for (int[] task : new int[][] {{7, 1}, {8, 0}, {8, 1}, {9, 0}}) {
			saved(3, task[0], task[1]);
			tap(239, 313);
			loaded();
			boolean open = task[0] > 8 || task[0] == 8 && task[1] == 1;
			int bg = pixel(400, 150);
			assertEquals(open, pixel(p[0] - 25, p[1]) != bg);
			// the cleared marker 2 is drawn, the later marker 4 neither drawn nor tappable
			assertNotEquals(bg, pixel(LayerData.mapPoint[2][0] - 25, LayerData.mapPoint[2][1]));
			assertEquals(bg, pixel(next[0] - 25, next[1]));
			tap(next[0], next[1]);
			assertFalse(act.isLoading);
			if (task[0] == 9) {
				break;
			}
			if (!open) {
				tap(p[0], p[1]);
				assertFalse(act.isLoading);
			}
			tap(54, 29);
			loaded();
			frames(25);
		}
		tap(p[0], p[1]);
		loaded();
		assertEquals(3, PreData.pd.getLayer());
	}

	/** Rule: pads lead from entry to exit through mini-map cells; placed enemies' sprites load. */
	@Test
	public void everyLayerLeadsFromEntryToExitThroughShownCellsWithListedEnemies() {
		for (int layer = 1; layer <= 7; layer++) {
			int[][][] cells = LayerData.smap[layer];
			int[] exit = LayerData.smapIO[1][layer];
			boolean[][] seen = new boolean[cells.length][cells[0].length];
			ArrayDeque<int[]> todo = new ArrayDeque<>();
			todo.add(LayerData.smapIO[0][layer]);
			boolean reached = false;
			while (!todo.isEmpty()) {
				int[] c = todo.poll();
				String at = "layer " + layer + " cell " + c[0] + "," + c[1];
				assertTrue(at + " is off the map",
						c[0] >= 0 && c[0] < cells.length && c[1] >= 0 && c[1] < cells[0].length);
				if (seen[c[0]][c[1]]) {
					continue;
				}
				seen[c[0]][c[1]] = true;
				assertEquals(at + " is not on the mini-map", 1, cells[c[0]][c[1]][0]);
				if (Arrays.equals(c, exit)) {
					reached = true;
					continue;
				}
				int[][] step = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
				for (int d = 0; d < 4; d++) {
					if (cells[c[0]][c[1]][d + 1] != 0) {
						todo.add(new int[] {c[0] + step[d][0], c[1] + step[d][1]});
					}
				}
			}
			assertTrue("layer " + layer + " exit not reached", reached);
			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[i].length; j++) {
					List<Integer> listed = new ArrayList<>();
					for (int id : AggData.aggType[layer][i][j]) {
						listed.add(id);
					}
					for (int[] enemy : AggData.aggLoc[layer][i][j]) {
						assertTrue("layer " + layer + " cell " + i + "," + j + " sprite " + enemy[2],
								listed.contains(enemy[2]));
					}
				}
			}
		}
	}

	// ---- helpers ----

	/** Slot 1 saved at the layer with the task at the step, the camp tutorial seen. */
	private void saved(int layer, int task, int step) {
		GameBase1.gb1.setLayer(layer);
		GameBase1.gb1.setTask(new int[] {task, step});
		GameBase1.gb1.setTeach(0, 1);
		GameBase1.gb1.setTeach(1, 1);
		GameBase1.gb1.saveDB();
	}

	private void assertCell(int[] cell) {
		assertArrayEquals(cell, new int[] {PreData.pd.getMapI(), PreData.pd.getMapJ()});
	}

	private static int[] teach(GameBase1 row) {
		return new int[] {row.getTeach(0), row.getTeach(1), row.getTeach(2), row.getTeach(3)};
	}
}
