/*
 * Keeps a process-wide cache of Bitmaps keyed by integer image id. Each Bitmap is created by
 * WELVIRO.EP.createImage from a folder and a file name built from the id. loadImage and
 * loadImageThread add only ids not yet cached, the latter on a new thread. disImage and
 * disImageThread remove the listed ids except those named in imageSrcsNoDis. Drawing code reads
 * entries through imageSrcs(int), which gives null for an id not yet loaded or already removed,
 * and draws frames into the shared screenBuffer.
 */
package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welviRo.wzlr.MainActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitGame {
	private static final String pathA = "hxxdgame/";
	private static final String pathB = "";
	/**
	 * Ids listed here survive every disImage call. The array may be reassigned, so disImage copies
	 * it again on each call.
	 */
	public static int[] imageSrcsNoDis = new int[]{};
	/**
	 * Boxed copy of imageSrcsNoDis, so indexOf can match the Integer keys taken from the caller's
	 * lists.
	 */
	private static final ArrayList aimageSrcsNoDis = new ArrayList();
	// Shared by the game thread and the loading and eviction threads, so every access is locked.
	private static final Map imageSrcs = Collections.synchronizedMap(new HashMap());
	/**
	 * Target bitmap for every frame; MainCanvas.repaint draws nothing while it is null.
	 */
	public static Bitmap screenBuffer = null;

	/**
	 * Drops every cached image, including ids listed in imageSrcsNoDis.
	 */
	public static void clearSrcs() {
		imageSrcs.clear();
	}

	/**
	 * Synchronized on the class, so two eviction threads never rebuild aimageSrcsNoDis at the same
	 * time. A null list is skipped, and each element must be an Integer or the cast throws.
	 * Example: with imageSrcsNoDis = {3} and imageAsPNG = [3, 5], only id 5 is removed.
	 */
	public static synchronized void disImage(ArrayList imageAsPNG, ArrayList imageAsJPG) { // array,array
		aimageSrcsNoDis.clear() ;
		for (int n = 0; n < imageSrcsNoDis.length; n++) {
			aimageSrcsNoDis.add(imageSrcsNoDis[n]);
		}
		Integer key;
		if (imageAsPNG != null) {
			for (int i = 0; i < imageAsPNG.size(); i++) {
				key = (Integer) imageAsPNG.get(i);
				// indexOf compares with equals, so an id matches a protected id of the same value
				// even when the Integer objects differ.
				if (aimageSrcsNoDis.indexOf(key) == -1) {
					imageSrcs.remove(key);
				}
			}
		}
		if (imageAsJPG != null) {
			for (int i = 0; i < imageAsJPG.size(); i++) {
				key = (Integer) imageAsJPG.get(i);
				if (aimageSrcsNoDis.indexOf(key) == -1) {
					imageSrcs.remove(key);
				}
			}
		}
		System.gc();
	}

	/**
	 * Returns at once and the removal runs later on a new thread, so images can still be read
	 * right after this call.
	 */
	public static void disImageThread(final ArrayList imageAsPNG, final ArrayList imageAsJPG) { // array,array
		Runnable runnable = new Runnable() {
			public void run() {
				disImage(imageAsPNG, imageAsJPG);
			}
		};
		new Thread(runnable).start();
	}

	public static Bitmap imageSrcs(int key) {
		return (Bitmap) imageSrcs.get(key);
	}

	/**
	 * Runs on the caller's thread, so every listed image is cached when it returns. Ids already
	 * present are not reloaded, and null lists are skipped.
	 */
	public static void loadImage(ArrayList imageAsPNG, ArrayList imageAsJPG) { // array,array
		switch (0) {
		case 0:
			if (imageAsPNG != null) {
				Integer key;
				for (int i = 0; i < imageAsPNG.size(); i++) {
					key = (Integer) imageAsPNG.get(i);
					if (imageSrcs.get(key) == null) {
						// The file name is the decimal id plus the extension, so id 12 gives
						// "12.png"; the JPG loop below uses ".jpg".
						imageSrcs.put(key, WELVIRO.EP.createImage("wzlrGame/" , key.intValue() + ".png"));
					}
				}
			}
			if (imageAsJPG != null) {
				Integer key;
				for (int i = 0; i < imageAsJPG.size(); i++) {
					key = (Integer) imageAsJPG.get(i);
					if (imageSrcs.get(key) == null) {
						imageSrcs.put(key, WELVIRO.EP.createImage("wzlrGame/" , key.intValue() + ".jpg"));
					}
				}
			}
			break;
		default:
			if (imageAsPNG != null && imageAsJPG != null) {
				InputStream inputStream = null;
				DataInputStream data = null;
				try {
					inputStream = MainActivity.mainAct.getAssets().open("hxxd0.png");
					data = new DataInputStream(inputStream);
					int num = data.readInt();
					for (int i = 0; i < num; i++) {
						int aImage = data.readInt();
						int aId = data.readInt();
						String path = "hxxd" + aId + ".jpg";
						InputStream imagejpgInputStream = MainActivity.mainAct.getAssets().open(path);
						DataInputStream imagejpgData = new DataInputStream(imagejpgInputStream);
						int aByte = data.readByte();
						switch (aByte) {
						case 0:
							break;
						case 1:
							System.out.println("") ;
							break;
						default:
							break;
						}
						int aIndex = data.readInt();
						imagejpgData.skip(aIndex);
						int bL = imagejpgData.readInt();
						byte[] bA = new byte[bL];
						imagejpgData.readFully(bA);
						Bitmap aBit = android.graphics.BitmapFactory.decodeByteArray(bA, 0, bL);
						imageSrcs.put(aImage, aBit);
						imagejpgInputStream.close();
						imagejpgData.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (data != null) {
						try {
							data.close();
							data = null;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Loads from the pathA folder on a new thread. The call returns before any image is cached, so
	 * imageSrcs(int) may give null until the thread reaches that id.
	 */
	public static void loadImageThread(final ArrayList imageAsPNG, final ArrayList imageAsJPG) { // array,array
		Runnable runnable = new Runnable() {
			public void run() {
				if (imageAsPNG != null) {
					Integer key;
					for (int i = 0; i < imageAsPNG.size(); i++) {
						key = (Integer) imageAsPNG.get(i);
						if (imageSrcs.get(key) == null) {
							imageSrcs.put(key, WELVIRO.EP.createImage(pathA , key.intValue() + ".png"));
						}
					}
				}
				if (imageAsJPG != null) {
					Integer key;
					for (int i = 0; i < imageAsJPG.size(); i++) {
						key = (Integer) imageAsJPG.get(i);
						if (imageSrcs.get(key) == null) {
							imageSrcs.put(key, WELVIRO.EP.createImage(pathA , key.intValue() + ".jpg"));
						}
					}
				}
			}
		};
		new Thread(runnable).start();
	}
}
