/*
 * Gives the tests one way to drive screens in Robolectric. The helpers send keys, taps and clicks,
 * then drain the main looper so that any posted work has run before the next assertion. Screens
 * that load on worker threads are awaited with waitUntil, which alternates draining the looper
 * with short sleeps. next turns the intent a screen has just started into a created, resumed
 * activity.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obbetro.jalalain.arabic.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Starts the app's screens as the app starts them, and waits for their worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Obbetro_MyApp and displaydata.listPages are static, so without this reset a value left by
	 * one test would reach the next. A test that changes any other static field must reset it here
	 * too.
	 */
	@Before
	public void resetAppState() {
		Obbetro_MyApp.bookmarkList.clear();
		Obbetro_MyApp.AllbookmarkList.clear();
		Obbetro_MyApp.whichSurah = 0;
		Obbetro_MyApp.whichAyat = 0;
		Obbetro_MyApp.loadDataFromNet = false;
		Obbetro_MyApp.previousReadingPageNumber = 0;
		Obbetro_MyApp.timeOutFlag = true;
		displaydata.listPages.clear();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitUntil(BooleanSupplier condition) {
		// 500 rounds of idle plus a 10 ms sleep allow about five seconds. The sleep lets the
		// worker thread progress, and idle runs whatever it has posted to the main thread.
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** The activity that from started last, created and resumed as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// This is null if from started nothing, and then getComponent throws. The intent is passed
		// on so that its extras reach the new screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Both halves are sent because a screen may act on key down or on key up.
	 */
	static void pressKey(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void clickButton(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/** Taps the item of the Costummenu that shows. */
	static void clickMenuItem(String caption) {
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText collects the views whose text matches the caption. The first one's
		// parent, the item view that Costummenu.show gave the click listener, is the one clicked.
		menu.getContentView().findViewsWithText(found, caption, View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).performClick();
		idle();
	}

	/** Waits for the reader's loader thread to place the pages. */
	static ViewFlipper pagesOf(displaydata reader) {
		final ViewFlipper pages = (ViewFlipper) reader.findViewById(R.id.viewFlipper1);
		waitUntil(() -> pages.getChildCount() > 0);
		return pages;
	}

	static displaydata openReader() {
		displaydata reader = Robolectric.buildActivity(displaydata.class).setup().get();
		pagesOf(reader);
		return reader;
	}
}
