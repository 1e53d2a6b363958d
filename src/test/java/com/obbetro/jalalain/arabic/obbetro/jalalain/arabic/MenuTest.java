/*
 * Checks the Costummenu that the menu key opens on the surah list and on the reader, and the exit
 * dialog that the back key opens. Popups are found through the application's latest PopupWindow.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.obbetro.jalalain.arabic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTestBase {

	@Test
	public void bookMarksFromTheSurahListMenuOpensTheBookmarksOrSaysThereAreNone() {
		Obbetro_Surah_List surahs = Robolectric.buildActivity(Obbetro_Surah_List.class).setup().get();
		pressKey(surahs, KeyEvent.KEYCODE_MENU);
		clickMenuItem("Book Marks");
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		// With bookmarkList empty, the Book Marks item only shows this explanation and starts
		// nothing.
		assertEquals("No Bookmarks made yet.Press Bookmark Icon to bookmark it.", shadowOf(none).getMessage().toString());
		assertNull(shadowOf(surahs).getNextStartedActivity());

		// One entry is enough for the same item to open BookMarks_List.
		Obbetro_MyApp.bookmarkList.add("2:1:1:start");
		pressKey(surahs, KeyEvent.KEYCODE_MENU);
		clickMenuItem("Book Marks");
		next(surahs, BookMarks_List.class);
	}

	@Test
	public void aSecondMenuKeyOrATapOnThePageHidesTheMenu() {
		displaydata reader = openReader();
		pressKey(reader, KeyEvent.KEYCODE_MENU);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		// The reader shows its header together with the menu, and the second menu key hides both.
		assertTrue(reader.findViewById(R.id.lLayoutHeader).isShown());

		pressKey(reader, KeyEvent.KEYCODE_MENU);
		assertFalse(menu.isShowing());
		assertFalse(reader.findViewById(R.id.lLayoutHeader).isShown());

		// The same start and end x make this swipe a tap; one tap shows the menu and the next
		// hides it.
		ReadingTest.swipe(reader, 100, 100);
		menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		ReadingTest.swipe(reader, 100, 100);
		assertFalse(menu.isShowing());
	}

	@Test
	public void theExitDialogFinishesOnYesOnly() {
		Obbetro_Surah_List surahs = Robolectric.buildActivity(Obbetro_Surah_List.class).setup().get();
		// Back on the surah list shows CustomDialogClass. Pressing no dismisses it and leaves the
		// activity running.
		pressKey(surahs, KeyEvent.KEYCODE_BACK);
		CustomDialogClass exit = (CustomDialogClass) ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.btn_no).performClick();
		assertFalse(exit.isShowing());
		assertFalse(surahs.isFinishing());

		// A new dialog is fetched, since the first one was dismissed.
		pressKey(surahs, KeyEvent.KEYCODE_BACK);
		exit = (CustomDialogClass) ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.btn_yes).performClick();
		assertTrue(surahs.isFinishing());
	}
}
