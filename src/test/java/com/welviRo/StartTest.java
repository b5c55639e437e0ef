package com.welviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.view.CanvasView1;
import com.welviRo.CanvasView.view.CanvasView2;
import com.welviRo.CanvasView.view.CanvasView3;
import com.welviRo.commonTool.PreSta;

import org.junit.Test;

/** J1-J6: launch, the sound prompt and the title. */
public class StartTest extends GameTest {

	@Test
	public void launchShowsLoadingThenSoundPrompt() throws Exception {
		assertTrue(shown() instanceof CanvasView1);
		frame();
		// the loading screen's backdrop (image 1) and its green counter are drawn
		assertNotEquals(0xFF000000, pixel(400, 100));
		loaded();
		assertTrue(shown() instanceof CanvasView2);
		frame();
		// the sound prompt draws its yes button at (87,430)
		assertNotEquals(pixel(87, 430), pixel(400, 20));
	}

	@Test
	public void soundOnStartsMusicAndOpensTitle() throws Exception {
		loaded();
		tap(87, 430);
		assertTrue(PreSta.IS_SoundMU);
		assertTrue(PreSta.IS_SoundAU);
		assertTrue(shown() instanceof CanvasView1);
		loaded();
		assertTrue(shown() instanceof CanvasView3);
	}
}
