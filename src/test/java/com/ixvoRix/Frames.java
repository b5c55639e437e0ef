package com.ixvoRix;

import java.lang.reflect.Field;

/**
 * Runs the game loop for the tests: MainDisplay's own threads are stopped and each frame is run on
 * the test's thread, in the loop's own order.
 */
public class Frames {

	public static void stopThreads() throws Exception {
		for (String name : new String[] {"EDT", "EDT2"}) {
			Field f = MainDisplay.class.getDeclaredField(name);
			f.setAccessible(true);
			Thread t = (Thread) f.get(MainDisplay.INSTANCE);
			f.set(MainDisplay.INSTANCE, null);
			if (t != null) {
				t.join();
			}
		}
	}

	/** Drops the screen a previous launch left, so the new launch's threads start with none. */
	public static void forget() throws Exception {
		Field f = MainDisplay.class.getDeclaredField("icanvas");
		f.setAccessible(true);
		f.set(MainDisplay.INSTANCE, null);
	}

	public static void frame() {
		MainDisplay.INSTANCE.mainEDTLoop();
	}

	/** The canvas the loop runs. */
	public static MainCanvas shown() throws Exception {
		Field f = MainDisplay.class.getDeclaredField("icanvas");
		f.setAccessible(true);
		return (MainCanvas) f.get(MainDisplay.INSTANCE);
	}
}
