package com.welviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.commonTool.ButtonData;
import com.ixvoRix.WELVIRO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.TreeMap;

/** The rules under every screen: touch buttons and text boxes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {

	private final TreeMap<Integer, Point> touch = new TreeMap<Integer, Point>();

	private boolean click(ButtonData.Button b) {
		b.keyAction(touch);
		return b.getTouchClick();
	}

	@Test
	public void buttonClicksOncePerPress() {
		ButtonData bd = new ButtonData();
		bd.tb_s.setTBData(400, 240, 100, 50);
		assertFalse(click(bd.tb_s));
		touch.put(0, new Point(440, 260));
		assertTrue(click(bd.tb_s));
		// held: no second click
		assertFalse(click(bd.tb_s));
		assertTrue(bd.tb_s.getTouchIng());
		touch.clear();
		assertFalse(click(bd.tb_s));
		// outside the box
		touch.put(0, new Point(460, 240));
		assertFalse(click(bd.tb_s));
		touch.clear();
		click(bd.tb_s);
		// a finger still down when a screen loads does not click there until it is lifted
		touch.put(0, new Point(400, 240));
		bd.refUIB();
		assertFalse(click(bd.tb_s));
		touch.clear();
		assertFalse(click(bd.tb_s));
		touch.put(0, new Point(400, 240));
		assertTrue(click(bd.tb_s));
	}

	@Test
	public void joystickIsARoundAreaAndLetsTheOtherFingerClick() {
		ButtonData bd = new ButtonData();
		bd.dir.setTMBData(92, 409, 122, 0);
		bd.att.setTBData(709, 409, 130, 130);
		click(bd.att);
		touch.put(0, new Point(92 + 100, 409 + 100));
		bd.dir.keyAction(touch);
		// the corner of the square around the circle is outside it
		assertFalse(bd.dir.getTouchIng());
		touch.put(0, new Point(92 + 80, 409 - 80));
		bd.dir.keyAction(touch);
		assertTrue(bd.dir.getTouchIng());
		touch.put(1, new Point(709, 409));
		assertTrue(click(bd.att));
		bd.dir.keyAction(touch);
		assertTrue(bd.dir.getTouchIng());
	}

	@Test
	public void textWrapsInsideItsBox() {
		Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		p.setTextSize(20);
		WELVIRO.ES.paintStringX_V(c, p, "一二三四五六七八九十一二三四五六七八九十\n甲", 10, 10, 100, 100,
				new int[] {255, 255, 255}, new int[] {0, 0, 0}, 0);
		int h = WELVIRO.EF.getHeight(p);
		int[] rows = new int[4];
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 300; x++) {
				if (Color.alpha(b.getPixel(x, y)) != 0) {
					// nothing outside the box
					assertTrue(x >= 10 && x < 110 && y >= 10 && y < 110);
					rows[Math.min(3, (y - 10) / h)]++;
				}
			}
		}
		// twenty characters of 20 px wrap onto four lines of five; "甲" would be the fifth line,
		// cut off by the box
		for (int row : rows) {
			assertTrue(row > 0);
		}
		// the caller's paint keeps its colour
		assertEquals(Color.BLACK, p.getColor());
	}
}
