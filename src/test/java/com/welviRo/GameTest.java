package com.welviRo;

import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.menu.Menu;
import com.welviRo.CanvasView.view.CanvasView1;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.Frames;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.WELVIRO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Launches the game as a fresh install and plays it the way a player does: touches on the 800x480
 * screen, the back key, the app going to the background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {

	protected ActivityController<MainActivity> ctl;
	protected MainActivity act;

	@Before
	public void launch() throws Exception {
		// The game's singletons outlive a test in this JVM; a new process would start them anew.
		Frames.forget();
		MainCanvas.w_fixed = 800;
		MainCanvas.h_fixed = 480;
		BitGame.clearSrcs();
		PreData.pd = new PreData();
		LeadPro.lp = new LeadPro();
		Eff.eff = new Eff();
		ButtonData.bd = new ButtonData();
		SoundPlayer.sp = new SoundPlayer();
		GameSta.MENU = GameSta.GAME = 0;
		PreSta.IS_SoundMU = PreSta.IS_SoundAU = false;
		rand().set(null, new Random());
		// The device plays every sound file; here each plays for 2 seconds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ctl = Robolectric.buildActivity(MainActivity.class).setup();
		act = ctl.get();
		Frames.stopThreads();
		WELVIRO.cv.surfaceChanged(WELVIRO.cv.getHolder(), 0, 800, 480);
		new GameBase1();
		new GameBase2();
	}

	@After
	public void end() throws Exception {
		until(() -> !act.isLoading);
	}

	protected void frame() {
		Frames.frame();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Runs frames until the condition holds, for 40 seconds of play at most. */
	protected void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 800; i++) {
			if (condition.call()) {
				return;
			}
			frame();
		}
		fail("the game never got there");
	}

	protected MainCanvas shown() throws Exception {
		return Frames.shown();
	}

	/** Waits out the loading screen, and lets the new screen run a frame. */
	protected void loaded() throws Exception {
		until(() -> !act.isLoading && !(shown() instanceof CanvasView1));
		frame();
	}

	protected void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		WELVIRO.cv.onTouchEvent(e);
		e.recycle();
	}

	protected void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
	}

	protected void release() {
		touch(MotionEvent.ACTION_UP, 0, 0);
		frame();
	}

	protected void tap(int x, int y) {
		press(x, y);
		release();
	}

	protected void back() {
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
	}

	private static Field rand() throws Exception {
		Field f = WELVIRO.class.getDeclaredField("rand");
		f.setAccessible(true);
		return f;
	}

	/** Every draw of WELVIRO.getRandom from now on takes value as the generator's output. */
	protected void rolls(final int value) throws Exception {
		rand().set(null, new Random() {
			@Override
			public int nextInt() {
				return value;
			}
		});
	}

	protected int pixel(int x, int y) {
		return BitGame.screenBuffer.getPixel(x, y);
	}

	protected Bitmap screen() {
		return BitGame.screenBuffer;
	}

	// ---- the ways into the game ----

	/** Launch, then the sound prompt with sound off: the title. */
	protected void toTitle() throws Exception {
		loaded();
		tap(713, 430);
		loaded();
	}

	/** Title, then the save slots with the panels at rest. */
	protected void toSlots() throws Exception {
		toTitle();
		tap(400, 374);
		loaded();
		frames(40);
	}

	/** Title, the save slots, then slot 1's enter box: its map, or the story for an empty slot. */
	protected void toSlot1() throws Exception {
		toSlots();
		tap(239, 313);
		loaded();
	}

	/**
	 * Slot 1 saved as a player who has reached layer (its first task taken, every tutorial seen),
	 * then the map, then that layer's marker: the layer's entry cell (or the camp for 0).
	 */
	protected void toLayer(int layer) throws Exception {
		int[] taskLayer = {0, 0, 4, 8, 10, 13, 15, 17};
		GameBase1.gb1.setLayer(Math.max(1, layer));
		GameBase1.gb1.setTask(new int[] {taskLayer[layer], 1});
		for (int i = 0; i < 4; i++) {
			GameBase1.gb1.setTeach(i, 1);
		}
		GameBase1.gb1.saveDB();
		toSlot1();
		tap(LayerData.mapPoint[layer][0], LayerData.mapPoint[layer][1]);
		loaded();
	}

	/** Holds the joystick pushed by (dx, dy) until the condition holds, then lets go. */
	protected void walk(int dx, int dy, Callable<Boolean> condition) throws Exception {
		press(92 + dx, 409 + dy);
		until(condition);
		release();
	}

	/** Walks right to the exit pad at the far end of the scene. */
	protected void toRightPad() throws Exception {
		walk(60, 0, () -> PreData.pd.getBgX() == 0 && play().gl.lead.getLead(4) >= 610);
	}

	protected int lead(int k) {
		return play().gl.lead.getLead(k);
	}

	/** The menu on screen. */
	protected Menu menu() throws Exception {
		return (Menu) field(act.canvasView3, "menu");
	}

	/** The tip Eff shows, the last one started. */
	protected static String tip() throws Exception {
		return (String) field(Eff.eff, "tipStr");
	}

	/** The words floating over the scene, oldest first. */
	protected List<String> words() throws Exception {
		List<String> words = new ArrayList<String>();
		for (Object w : (List<?>) field(play().gl, "tip_array")) {
			words.add((String) field(w, "tipS"));
		}
		return words;
	}

	/** A field of the game's, private ones too, looked up the class's parents. */
	protected static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	protected GamePlay play() {
		return act.canvasView4.getGamePlay();
	}
}
