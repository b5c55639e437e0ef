package com.welviRo;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches the game and writes what the screen shows, on the loading
 * screen and then on the sound prompt, to target/screens.
 */
public class Play extends GameTest {

	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		frames(5);
		save(new File(dir, "1-loading.png"));
		loaded();
		frames(5);
		save(new File(dir, "2-sound-prompt.png"));
	}

	private void save(File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file.getAbsolutePath());
	}
}
