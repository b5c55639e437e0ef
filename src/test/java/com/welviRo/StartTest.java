/*
 * Plays the game's opening through GameTest's helpers: the launch, the sound prompt's two answers,
 * the title's sound toggle, its sign-in and register buttons, and the ways out through the back
 * key. Each test starts from a fresh launch and drives frames by hand with taps on the 800x480
 * screen. Checks read the shown host, the sound flags, the menu's state or pixels of the screen
 * buffer.
 */
package com.welviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.welviRo.CanvasView.menu.Menu1;
import com.welviRo.CanvasView.menu.Menu2;
import com.welviRo.CanvasView.view.CanvasView1;
import com.welviRo.CanvasView.view.CanvasView2;
import com.welviRo.CanvasView.view.CanvasView3;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.ixvoRix.MainDisplay;
import com.ixvoRix.WELVIRO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;


/** J1-J6 and J37: launch, the sound prompt, the title and the back key. */
public class StartTest extends GameTest {

	@Test
	public void launchShowsLoadingThenSoundPrompt() throws Exception {
		// load(LOGO) in onCreate shows the loading screen before its loading thread ends, so it is
		// on screen before any frame.
		assertTrue(shown() instanceof CanvasView1);
		// Nothing has been drawn into the buffer yet, so one frame is needed before its pixels can
		// be read.
		frame();
		// the loading screen's backdrop (image 1) and its gold shield (image 2) are drawn
		assertNotEquals(0xFF000000, pixel(400, 100));
		assertNotEquals(pixel(400, 100), pixel(400, 219));
		loaded();
		assertTrue(shown() instanceof CanvasView2);
		// the sound prompt draws its yes button at (87,430)
		assertNotEquals(pixel(87, 430), pixel(400, 20));
	}

	@Test
	public void soundOnStartsMusicAndOpensTitle() throws Exception {
		loaded();
		// (87,430) is the prompt's yes button; (713,430) is its no button, the one toTitle taps.
		tap(87, 430);
		assertTrue(PreSta.IS_SoundMU);
		assertTrue(PreSta.IS_SoundAU);
		// Leaving the prompt calls load, which puts the loading screen up at once.
		assertTrue(shown() instanceof CanvasView1);
		loaded();
		assertTrue(menu() instanceof Menu1);
	}

	@Test
	public void soundOffOpensTitleSilently() throws Exception {
		toTitle();
		assertFalse(PreSta.IS_SoundMU);
		assertFalse(PreSta.IS_SoundAU);
		assertTrue(menu() instanceof Menu1);
	}

	@Test
	public void titleSoundButtonTogglesSoundAndMuteMark() throws Exception {
		toTitle();
		// One more frame draws the title before the mute mark's pixel is sampled.
		frame();
		int muted = pixel(638, 424);
		tap(638, 422);
		assertTrue(PreSta.IS_SoundMU);
		assertTrue(PreSta.IS_SoundAU);
		// The tap's own frames handle the touch, and this frame draws the title in its new state.
		frame();
		// image 236 is no longer drawn over the sound button
		assertNotEquals(muted, pixel(638, 424));
		// The player is read while sound is still on, so its shadow can be checked once sound off
		// has ended it.
		MediaPlayer music = (MediaPlayer) field(SoundPlayer.sp, "musicPlayer");
		tap(638, 422);
		assertFalse(PreSta.IS_SoundMU);
		// sound off releases the music player
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		frame();
		assertEquals(muted, pixel(638, 424));
	}

	@Test
	public void titleEntryOpensSaveSlots() throws Exception {
		toTitle();
		assertTrue(act.isCanLogin());
		tap(400, 374);
		loaded();
		assertTrue(menu() instanceof Menu2);
	}

	@Test
	public void exitDialogFinishesOrReturns() throws Exception {
		toTitle();
		Menu1 title = (Menu1) menu();
		back();
		// The back key puts the title into its exit state, status_6, without finishing the
		// activity.
		assertEquals(Menu1.status_6, title.statusSel);
		// (713,430) closes the exit prompt and (741,422) opens it again.
		tap(713, 430);
		assertEquals(Menu1.status_, title.statusSel);
		tap(741, 422);
		assertEquals(Menu1.status_6, title.statusSel);
		back();
		assertEquals(Menu1.status_, title.statusSel);
		assertFalse(act.isFinishing());
		// In the reopened prompt, (87,430) confirms, and only this confirmation finishes the
		// activity.
		tap(741, 422);
		tap(87, 430);
		assertTrue(act.isFinishing());
	}

	@Test
	public void signInAndRegisterLeaveTheTitle() throws Exception {
		toTitle();
		Menu1 title = (Menu1) menu();
		tap(58, 422);
		// Runs the main thread's pending work before the latest toast is read.
		ShadowLooper.idleMainLooper();
		assertEquals("已登录", ShadowToast.getTextOfLatestToast());
		tap(161, 422);
		ShadowLooper.idleMainLooper();
		assertEquals("已注册并登录", ShadowToast.getTextOfLatestToast());
		assertEquals(Menu1.status_, title.statusSel);
		assertTrue(shown() instanceof CanvasView3);
	}

	@Test
	public void backKeyAsksToLeave() throws Exception {
		loaded();
		// a key with no mask reads as none of the mapped keys, the back key among them
		WELVIRO.cv.onKeyDown(KeyEvent.KEYCODE_G, null);
		assertFalse(MainDisplay.INSTANCE.isKeyHeld(268435456));
		back();
		ShadowLooper.idleMainLooper();
		// backExit builds the dialog inside runOnUiThread, so the looper is idled before it is
		// looked up.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(act.isFinishing());
		// Cancelling leaves the sound prompt on screen.
		assertTrue(shown() instanceof CanvasView2);
		back();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(act.isFinishing());
	}
}
