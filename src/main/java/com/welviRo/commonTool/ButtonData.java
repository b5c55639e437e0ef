package com.welviRo.commonTool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.ixvoRix.WELVIRO;

import java.util.TreeMap;

/**
 * The touch buttons the screens share. Each screen sets a button's box every frame, then tests the
 * touch points with keyAction.
 */
public class ButtonData {

	public static ButtonData bd = new ButtonData();

	public Button tbsl = new Button(), tbsr = new Button(), tb_l = new Button(), tb_r = new Button(),
			tb_u = new Button(), tb_d = new Button(), tb_s = new Button(), pause = new Button(),
			weap = new Button(), blood = new Button(), smap = new Button(), skill = new Button(),
			att = new Button(), dir = new Button(), goodSel = new Button(), good = new Button(),
			sta = new Button(), ski = new Button(), skiTea = new Button(), arc = new Button(),
			system = new Button(), pauseBg = new Button();

	/**
	 * Run as each screen loads: every button forgets its state and waits for its box to be free of
	 * fingers, so the finger that changed screens does not click on the new one.
	 */
	public void refUIB() {
		for (Button b : new Button[] {tbsl, tbsr, tb_l, tb_r, tb_u, tb_d, tb_s, pause, weap, blood, smap,
				skill, att, dir, goodSel, good, sta, ski, skiTea, arc, system, pauseBg}) {
			b.inside = b.click = b.armed = false;
		}
	}

	public static class Button {
		private int x, y, w, h, r;
		private boolean round;
		private boolean inside, click, armed;

		/**
		 * A box w x h centred on (x,y).
		 */
		public void setTBData(int x, int y, int w, int h) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			round = false;
		}

		/**
		 * A circle of radius r centred on (x,y), the joystick's; k is not used.
		 */
		public void setTMBData(int x, int y, int r, int k) {
			setTBData(x, y, r * 2, r * 2);
			this.r = r;
			round = true;
		}

		/**
		 * Tests every touch point. A click is a press inside the box, once per press: the button
		 * arms again only after a frame with no point inside.
		 */
		public void keyAction(TreeMap<Integer, Point> mPoint) {
			inside = false;
			for (Point p : mPoint.values()) {
				if (round ? (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y) <= r * r
						: WELVIRO.EM.intersectRectWithRect(p.x, p.y, 1, 1, x - w / 2, y - h / 2, w, h)) {
					inside = true;
				}
			}
			click = inside && armed;
			armed = !inside;
		}

		public boolean getTouchClick() {
			return click;
		}

		/**
		 * A point is held inside the box.
		 */
		public boolean getTouchIng() {
			return inside;
		}

		public void paintDebug(Canvas canvas, Paint paint) {
			if (WELVIRO.isDebug) {
				CommonCtrl.cc.paintDebugRect(canvas, paint, x - w / 2, y - h / 2, w, h, inside ? 2 : 1);
			}
		}
	}
}
