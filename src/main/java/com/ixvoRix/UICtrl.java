package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.util.HashSet;

/**
 * Data of the interface sprites, in PeoCtrl's format: wzlrUI/iui<id>.jpg per sprite id (actions,
 * frames, frame ints, then the image numbers it uses) and the shared pack wzlrUI/iui.jpg (images
 * as length-prefixed bytes, then the imageIndex pairs).
 */
public class UICtrl {

	public static UICtrl uic = new UICtrl();

	public int[][][][] spxAction;
	public Bitmap[] images;
	public int[][] imageIndex;

	public UICtrl() {
		uic = this;
	}

	/**
	 * Reloads from scratch; allLen must exceed every id.
	 */
	public void loadingData(int[] ids, int allLen) {
		disingData();
		spxAction = new int[allLen][][][];
		HashSet<Integer> used = new HashSet<Integer>();
		try {
			for (int id : ids) {
				DataInputStream in = open("wzlrUI/iui" + id + ".jpg");
				spxAction[id] = new int[in.readInt()][][];
				for (int a = 0; a < spxAction[id].length; a++) {
					spxAction[id][a] = new int[in.readInt()][];
					for (int f = 0; f < spxAction[id][a].length; f++) {
						spxAction[id][a][f] = readInts(in, in.readInt());
					}
				}
				for (int k : readInts(in, in.readInt())) {
					used.add(k);
				}
				in.close();
			}
			DataInputStream in = open("wzlrUI/iui.jpg");
			images = new Bitmap[in.readInt()];
			for (int i = 0; i < images.length; i++) {
				byte[] bytes = new byte[in.readInt()];
				in.readFully(bytes);
				if (used.contains(i)) {
					images[i] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				}
			}
			imageIndex = new int[in.readInt()][];
			for (int i = 0; i < imageIndex.length; i++) {
				imageIndex[i] = readInts(in, 2);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void disingData() {
		spxAction = null;
		images = null;
		imageIndex = null;
	}

	private DataInputStream open(String path) throws Exception {
		return new DataInputStream(WELVIRO.resources.getAssets().open(path));
	}

	private int[] readInts(DataInputStream in, int n) throws Exception {
		int[] ints = new int[n];
		for (int i = 0; i < n; i++) {
			ints[i] = in.readInt();
		}
		return ints;
	}
}
