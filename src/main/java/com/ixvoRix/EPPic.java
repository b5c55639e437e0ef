package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * 图片工具: loads asset images and draws them with the anchors (WELVIRO.ANCHOR_*) and transforms
 * (WELVIRO.TRANS_*, all but 5 and 7, which nothing uses) of the engine. Every painter draws inside
 * the caller's matrix and clip, with the caller's Paint, and draws nothing for a null bitmap.
 */
public class EPPic {

	public EPPic() {
	}

	/**
	 * Decodes the asset dir+fileName, or returns null when it is missing or unreadable.
	 */
	public Bitmap createImage(String dir, String fileName) {
		try {
			InputStream in = WELVIRO.resources.getAssets().open(dir + fileName);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public void paintImage(Canvas canvas, Paint paint, Bitmap img, int x, int y, int anchor) {
		paintImage(canvas, paint, img, x, y, anchor, WELVIRO.TRANS_NONE);
	}

	public void paintImage(Canvas canvas, Paint paint, Bitmap img, int x, int y, int anchor, int trans) {
		if (img != null) {
			paintRegion(canvas, paint, img, new Rect(0, 0, img.getWidth(), img.getHeight()), x, y, anchor, trans);
		}
	}

	/**
	 * Frame of a strip whose frames are stacked vertically.
	 */
	public void paintImageX_FV(Canvas canvas, Paint paint, Bitmap img, int x, int y, int frame, int frames, int anchor) {
		paintImageX_FV(canvas, paint, img, x, y, frame, frames, anchor, WELVIRO.TRANS_NONE);
	}

	public void paintImageX_FV(Canvas canvas, Paint paint, Bitmap img, int x, int y, int frame, int frames, int anchor, int trans) {
		if (img != null) {
			int fh = img.getHeight() / frames;
			paintRegion(canvas, paint, img, new Rect(0, frame * fh, img.getWidth(), (frame + 1) * fh), x, y, anchor, trans);
		}
	}

	/**
	 * Frame of a strip whose frames stand side by side.
	 */
	public void paintImageX_FH(Canvas canvas, Paint paint, Bitmap img, int x, int y, int frame, int frames, int anchor) {
		if (img != null) {
			int fw = img.getWidth() / frames;
			paintRegion(canvas, paint, img, new Rect(frame * fw, 0, (frame + 1) * fw, img.getHeight()), x, y, anchor, WELVIRO.TRANS_NONE);
		}
	}

	/**
	 * Stretches the whole image into the box whose top-left is (x,y).
	 */
	public void paintImageZoom(Canvas canvas, Paint paint, Bitmap img, int x, int y, int w, int h) {
		if (img != null) {
			canvas.drawBitmap(img, null, new Rect(x, y, x + w, y + h), paint);
		}
	}

	/**
	 * Rotates the image by degrees (clockwise on screen) about its own point (pivotX,pivotY),
	 * which lands on (x,y).
	 */
	public void paintImageRotate(Canvas canvas, Paint paint, Bitmap img, int pivotX, int pivotY, int degrees, int x, int y) {
		if (img != null) {
			canvas.save();
			canvas.translate(x, y);
			canvas.rotate(degrees);
			canvas.drawBitmap(img, -pivotX, -pivotY, paint);
			canvas.restore();
		}
	}

	/**
	 * Draws value in decimal from a strip of ten equal digit cells "0123456789", gap pixels between
	 * digits; the anchor applies to the whole number.
	 */
	public void paintNumberX(Canvas canvas, Paint paint, Bitmap digits, int value, int x, int y, int gap, int anchor) {
		if (digits != null) {
			String s = String.valueOf(Math.abs(value));
			int cw = digits.getWidth() / 10;
			int h = digits.getHeight();
			int w = s.length() * cw + (s.length() - 1) * gap;
			int left = x - anchorX(anchor, w);
			int top = y - anchorY(anchor, h);
			for (int i = 0; i < s.length(); i++) {
				int d = s.charAt(i) - '0';
				int dx = left + i * (cw + gap);
				canvas.drawBitmap(digits, new Rect(d * cw, 0, (d + 1) * cw, h), new Rect(dx, top, dx + cw, top + h), paint);
			}
		}
	}

	/**
	 * Draws the region src of img, transformed, so that the anchor point of the transformed box
	 * lands on (x,y).
	 */
	private void paintRegion(Canvas canvas, Paint paint, Bitmap img, Rect src, int x, int y, int anchor, int trans) {
		int w = src.width();
		int h = src.height();
		// Rotations by 90 and 270 swap the box's width and height.
		boolean swap = trans == WELVIRO.TRANS_ROT90 || trans == WELVIRO.TRANS_ROT270;
		int bw = swap ? h : w;
		int bh = swap ? w : h;
		int left = x - anchorX(anchor, bw);
		int top = y - anchorY(anchor, bh);
		if (trans == WELVIRO.TRANS_NONE) {
			canvas.drawBitmap(img, src, new Rect(left, top, left + w, top + h), paint);
			return;
		}
		canvas.save();
		canvas.translate(left, top);
		switch (trans) {
		case WELVIRO.TRANS_ROT90:
			canvas.translate(h, 0);
			canvas.rotate(90);
			break;
		case WELVIRO.TRANS_ROT180:
			canvas.translate(w, h);
			canvas.rotate(180);
			break;
		case WELVIRO.TRANS_ROT270:
			canvas.translate(0, w);
			canvas.rotate(270);
			break;
		case WELVIRO.TRANS_MIRROR:
			canvas.translate(w, 0);
			canvas.scale(-1, 1);
			break;
		case WELVIRO.TRANS_MIRROR_ROT180:
			canvas.translate(0, h);
			canvas.scale(1, -1);
			break;
		}
		canvas.drawBitmap(img, src, new Rect(0, 0, w, h), paint);
		canvas.restore();
	}

	/**
	 * Distance from the box's left edge to its anchor point.
	 */
	static int anchorX(int anchor, int w) {
		switch (anchor) {
		case WELVIRO.ANCHOR_CVL:
		case WELVIRO.ANCHOR_LU:
		case WELVIRO.ANCHOR_LD:
			return 0;
		case WELVIRO.ANCHOR_CVR:
		case WELVIRO.ANCHOR_RU:
		case WELVIRO.ANCHOR_RD:
			return w;
		default:
			return w / 2;
		}
	}

	/**
	 * Distance from the box's top edge to its anchor point.
	 */
	static int anchorY(int anchor, int h) {
		switch (anchor) {
		case WELVIRO.ANCHOR_CHU:
		case WELVIRO.ANCHOR_LU:
		case WELVIRO.ANCHOR_RU:
			return 0;
		case WELVIRO.ANCHOR_CHD:
		case WELVIRO.ANCHOR_LD:
		case WELVIRO.ANCHOR_RD:
			return h;
		default:
			return h / 2;
		}
	}
}
