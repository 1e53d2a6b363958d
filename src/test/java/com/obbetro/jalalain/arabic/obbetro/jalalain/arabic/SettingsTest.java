/*
 * Robolectric tests of the settings screen Obbetro_Settings. Each test taps a row of its list and
 * works the dialog that opens, then checks what landed in the "MY_SHARED_PREF" preferences store
 * and what the row now shows; some tests then open the reader, displaydata, to check it applies
 * the stored value. The only state the tests share with the app is that store, and it is seeded
 * before the activity is built because the screen reads it when it opens.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obbetro.jalalain.arabic.R;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.ColorPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

	/**
	 * Each read below passes a default that differs from the expected value, such as 0 against 40,
	 * so a key that was never written fails the check.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
	}

	static ListView rowsOf(Obbetro_Settings settings) {
		return (ListView) settings.findViewById(R.id.SettingsList);
	}

	/**
	 * Builds a fresh row view from the adapter with no recycled view, so it reflects the adapter's
	 * data at call time rather than whatever the list last drew.
	 */
	static View row(Obbetro_Settings settings, int position) {
		ListView rows = rowsOf(settings);
		return rows.getAdapter().getView(position, null, rows);
	}

	/**
	 * Takes the latest dialog ShadowDialog recorded, so the tap has to open a new dialog before
	 * this returns.
	 */
	static AlertDialog openRow(Obbetro_Settings settings, int position) {
		tapRow(rowsOf(settings), position);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Moves every slider that the colour picker shows. */
	static void moveSliders(View view, int value) {
		// A SeekBar is not a ViewGroup, so a hidden one is neither set nor searched.
		if (view instanceof SeekBar && view.getVisibility() == View.VISIBLE) {
			((SeekBar) view).setProgress(value);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				moveSliders(((ViewGroup) view).getChildAt(i), value);
			}
		}
	}

	/**
	 * The cast holds only for a dialog that is a ColorPickerDialog, as the one from row 2 is.
	 */
	static int colourOf(AlertDialog picker) {
		return ((ColorPickerDialog) picker).getColor();
	}

	@Test
	public void aTextSizeSetInSettingsIsUsedByTheReader() {
		displaydata reader = openReader();
		// Reaches the settings screen through the reader's menu, so the flow covers the way a user
		// gets there.
		pressKey(reader, KeyEvent.KEYCODE_MENU);
		ReadingTest.clickMenuItem("Settings");
		Obbetro_Settings settings = next(reader, Obbetro_Settings.class);

		AlertDialog size = openRow(settings, 0);
		((SeekBar) size.findViewById(R.id.ArbSizeSeekBar)).setProgress(30);
		// A progress of 30 is stored as 40, so the stored size is the slider's progress plus 10.
		size.findViewById(R.id.ButtonOk).performClick();
		assertEquals(40, prefs().getInt("fontSize", 0));
		assertEquals("[40]", ((TextView) row(settings, 0).findViewById(R.id.textViewChanging)).getText().toString());
		settings.findViewById(R.id.buttonDone).performClick();
		assertTrue(settings.isFinishing());

		displaydata again = openReader();
		// A new reader opens its current page at the stored size of 40.
		assertEquals(40f, ((TextView) pagesOf(again).getCurrentView()).getTextSize(), 0.01f);
	}

	@Test
	public void theColourPickerOpensOnTheStoredColourAndOnlyOkStoresIt() {
		prefs().edit().putInt("fontColorNew", Color.rgb(10, 20, 30)).commit();
		Obbetro_Settings settings = Robolectric.buildActivity(Obbetro_Settings.class).setup().get();

		AlertDialog picker = openRow(settings, 2);
		assertEquals(Color.rgb(10, 20, 30), colourOf(picker));
		// All four visible sliders, alpha included, go to 200.
		moveSliders(picker.getWindow().getDecorView(), 200);
		clickButton(picker, AlertDialog.BUTTON_NEGATIVE);
		// Cancel leaves the seeded colour untouched.
		assertEquals(Color.rgb(10, 20, 30), prefs().getInt("fontColorNew", 0));

		picker = openRow(settings, 2);
		moveSliders(picker.getWindow().getDecorView(), 200);
		clickButton(picker, AlertDialog.BUTTON_POSITIVE);
		// OK stores alpha, red, green and blue all at 200, matching the slider value.
		assertEquals(Color.argb(200, 200, 200, 200), prefs().getInt("fontColorNew", 0));
		View swatch = row(settings, 2).findViewById(R.id.textViewChanging);
		// The row's swatch is refreshed to the new colour without reopening the screen.
		assertEquals(Color.argb(200, 200, 200, 200), ((ColorDrawable) swatch.getBackground()).getColor());
	}

	static void resetAndCheckTheDefaults(Obbetro_Settings settings) {
		// Every value is seeded away from its default, so the reset has to overwrite each one.
		prefs().edit().putInt("fontSize", 60).putString("fontFace", "PDMS_ISLAMICFONT").putInt("Margin", 30)
				.putInt("fontColorNew", Color.BLUE).putInt("BackGroundColorNew", Color.BLACK)
				.putBoolean("EnableScrTimeOut", false).commit();
		settings.findViewById(R.id.ButtonReset).performClick();

		SharedPreferences prefs = prefs();
		assertEquals(25, prefs.getInt("fontSize", 0));
		assertEquals("ARABICBOLD", prefs.getString("fontFace", ""));
		assertEquals(5, prefs.getInt("Margin", 0));
		assertEquals(Color.rgb(114, 45, 21), prefs.getInt("fontColorNew", 0));
		assertEquals(Color.rgb(243, 232, 207), prefs.getInt("BackGroundColorNew", 0));
		assertTrue(prefs.getBoolean("EnableScrTimeOut", false));
		// The size row is redrawn to show the new value.
		assertEquals("[25]", ((TextView) row(settings, 0).findViewById(R.id.textViewChanging)).getText().toString());
	}

	@Test
	public void resetWritesTheDefaultsAlsoAfterTheScreenIsRecreated() {
		resetAndCheckTheDefaults(Robolectric.buildActivity(Obbetro_Settings.class).setup().get());
		// The second run recreates the activity before pressing reset, and its fresh seeding
		// overwrites the first run's defaults.
		resetAndCheckTheDefaults(Robolectric.buildActivity(Obbetro_Settings.class).setup().recreate().get());
	}

	@Test
	public void theFontDialogStoresAnArabicFaceWhenTheStoredFaceIsNotOne() {
		prefs().edit().putString("fontFace", "ARIAL").putInt("Margin", 8).commit();
		Obbetro_Settings settings = Robolectric.buildActivity(Obbetro_Settings.class).setup().get();
		// Row 4's dialog is shown and cancelled first, so the font dialog opens after another
		// dialog has come and gone.
		clickButton(openRow(settings, 4), AlertDialog.BUTTON_NEGATIVE);
		// OK is pressed without choosing any face, so the Arabic face is stored as the fallback.
		clickButton(openRow(settings, 1), AlertDialog.BUTTON_POSITIVE);
		assertEquals("ARABICBOLD", prefs().getString("fontFace", ""));
	}

	@Test
	public void turningTheTimeOutOffKeepsTheReaderScreenOn() {
		Obbetro_Settings settings = Robolectric.buildActivity(Obbetro_Settings.class).setup().get();
		// The click goes to a row view built by the adapter, not the one on screen, yet it still
		// writes the preference.
		row(settings, 5).findViewById(R.id.checkBox1).performClick();
		assertFalse(prefs().getBoolean("EnableScrTimeOut", true));

		displaydata reader = openReader();
		int flags = reader.getWindow().getAttributes().flags;
		// The reader sets the keep-screen-on bit in its window flags.
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}
}
