/*
 * Drives reading end to end: choosing a surah and an ayat, paging a long section from a stored
 * book file, pinch zoom, next and previous, the Goto dialog and sharing selected text. Touches are
 * built as MotionEvents, dispatched to the activity, and then the looper is drained. Tests that
 * need real text write Al-Fatihah's file to external storage and set loadDataFromNet so that the
 * loaders read it.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obbetro.jalalain.arabic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Native graphics measure text with real fonts, so the page-fit and pinch checks rest on true
 * sizes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest extends AppTestBase {

	@Test
	public void surahThenAyatOpensTheReaderOnThatSection() {
		Obbetro_Surah_List surahs = Robolectric.buildActivity(Obbetro_Surah_List.class).setup().get();
		final ListView surahRows = (ListView) surahs.findViewById(R.id.TopicsListsurahmain);
		waitUntil(() -> surahRows.getAdapter() != null);
		// One row per surah in TOPICS_NAMES_ARRAY; row 1 is Al-Baqarah.
		assertEquals(114, surahRows.getAdapter().getCount());
		tapRow(surahRows, 1);

		Obbetro_Ayyat_list ayat = next(surahs, Obbetro_Ayyat_list.class);
		final ListView ayatRows = (ListView) ayat.findViewById(R.id.TopicsListsurahmain);
		waitUntil(() -> ayatRows.getAdapter() != null);
		// 286 is AYAT_NAME_ARRAY[2], Al-Baqarah's count, and the title is its Arabic name.
		assertEquals(286, ayatRows.getAdapter().getCount());
		assertEquals("البقرة", text(ayat, R.id.textView1));
		tapRow(ayatRows, 4);

		displaydata reader = next(ayat, displaydata.class);
		ViewFlipper pages = pagesOf(reader);
		// With no stored book file the single page shows the ayat number, so tapping row 4 gives
		// "5" on page 1 of 1.
		assertEquals("5", ((TextView) pages.getCurrentView()).getText().toString());
		assertEquals("1/1", text(reader, R.id.textCurrPage));
		assertEquals("Al-Baqarah, Ayat 5", text(reader, R.id.textbookTitle));
	}

	@Test
	public void anAyatListOpensWhenTheStoredBookFileHasNoSections() throws IOException {
		// An empty 1.bok: the row count must still come from AYAT_NAME_ARRAY, 7 for Al-Fatihah,
		// not from the file's sections.
		new FileWriter(storedBookFile()).close();
		Obbetro_MyApp.loadDataFromNet = true;
		Obbetro_Ayyat_list ayat = Robolectric.buildActivity(Obbetro_Ayyat_list.class).setup().get();
		final ListView ayatRows = (ListView) ayat.findViewById(R.id.TopicsListsurahmain);
		waitUntil(() -> ayatRows.getAdapter() != null);
		assertEquals(7, ayatRows.getAdapter().getCount());
	}

	static void touch(android.app.Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle();
	}

	static void swipe(android.app.Activity activity, float fromX, float toX) {
		// y moves only 10 pixels, so the gesture is horizontal, and fromX and toX set its
		// direction.
		touch(activity, MotionEvent.ACTION_DOWN, fromX, 200);
		touch(activity, MotionEvent.ACTION_UP, toX, 210);
	}

	/** The first surah's book file on external storage, where the loaders read with loadDataFromNet. */
	static File storedBookFile() {
		// The path is Obbetro/ plus OBBETRO_BOOK_ARRAY[2], and the file is
		// CHAPTER_NAMES_ARRAY_BOK[0] with .bok for Al-Fatihah. mkdirs makes the folder so that
		// FileWriter can create the file.
		File folder = new File(Environment.getExternalStorageDirectory(), "Obbetro/Obbetro_Jalalain_Arabic");
		folder.mkdirs();
		return new File(folder, "1.bok");
	}

	/** A section long enough for several pages, where the loader's other branch reads. */
	static String writeLongSection() throws IOException {
		StringBuilder section = new StringBuilder();
		for (int i = 0; i < 150; i++) {
			section.append("قال الله تعالى ").append(i).append(' ');
		}
		FileWriter out = new FileWriter(storedBookFile());
		// One section between two ##### lines, then a line holding 2. The trimmed section is
		// returned because the reader's pages, joined together, must equal it after reshaping.
		out.write("#####\n" + section + "\n#####\n2\n");
		out.close();
		Obbetro_MyApp.loadDataFromNet = true;
		return section.toString().trim();
	}

	@Test
	public void aLongSectionIsCutIntoPagesThatFitAndASwipeTurnsThem() throws IOException {
		String section = writeLongSection();
		displaydata reader = openReader();
		ViewFlipper pages = pagesOf(reader);
		int count = pages.getChildCount();
		assertTrue(count > 1);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < count; i++) {
			TextView page = (TextView) pages.getChildAt(i);
			all.append(page.getText());
			// Each page is measured at the flipper's width with no height limit; its natural
			// height must fit inside the flipper, so no page overflows.
			page.measure(View.MeasureSpec.makeMeasureSpec(pages.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			assertTrue(page.getMeasuredHeight() <= pages.getHeight());
		}
		// The joined pages equal the reshaped section, so splitting it into pages dropped and
		// repeated nothing.
		assertEquals(com.eAlim.utils.ArabicUtilities.reshape(section), all.toString());
		assertEquals("1/" + count, text(reader, R.id.textCurrPage));

		// A left-to-right swipe moves forward in this reader, to child 1, and the reverse swipe
		// comes back.
		swipe(reader, 50, 250);
		assertEquals(1, pages.getDisplayedChild());
		assertEquals("2/" + count, text(reader, R.id.textCurrPage));
		swipe(reader, 250, 50);
		assertEquals(0, pages.getDisplayedChild());
		assertEquals("1/" + count, text(reader, R.id.textCurrPage));
	}

	static void twoFingers(android.app.Activity activity, int action, float apart) {
		// Two pointers with ids 0 and 1, at x 150 and y 200 minus and plus apart, so they are
		// twice apart from each other.
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			fingers[i].id = i;
			at[i].x = 150;
			at[i].y = i == 0 ? 200 - apart : 200 + apart;
		}
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		idle();
	}

	static void pinch(android.app.Activity activity, float fromApart, float toApart) {
		// Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
		// second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The first finger goes down alone, the second joins at the starting spacing, both move to
		// the final spacing, then they lift in reverse order.
		touch(activity, MotionEvent.ACTION_DOWN, 150, 200 - fromApart);
		twoFingers(activity, MotionEvent.ACTION_POINTER_DOWN | second, fromApart);
		twoFingers(activity, MotionEvent.ACTION_MOVE, toApart);
		twoFingers(activity, MotionEvent.ACTION_POINTER_UP | second, toApart);
		touch(activity, MotionEvent.ACTION_UP, 155, 200 - toApart);
	}

	@Test
	public void pinchingInMakesTheTextSmallerAndOutLarger() throws IOException {
		writeLongSection();
		displaydata reader = openReader();
		ViewFlipper pages = pagesOf(reader);
		int pageCount = pages.getChildCount();
		float textSize = ((TextView) pages.getChildAt(0)).getTextSize();

		// Fingers going from 240 to 120 pixels apart shrink the text, and smaller text fits into
		// fewer pages.
		pinch(reader, 120, 60);
		assertTrue(((TextView) pages.getChildAt(0)).getTextSize() < textSize);
		assertTrue(pages.getChildCount() < pageCount);

		// Two outward pinches, each doubling the spacing, so the size ends above where it started.
		pinch(reader, 60, 120);
		pinch(reader, 60, 120);
		assertTrue(((TextView) pages.getChildAt(0)).getTextSize() > textSize);
		assertTrue(pages.getChildCount() > pageCount);
		// Re-paging puts the counter back at page 1 of the new page count.
		assertEquals("1/" + pages.getChildCount(), text(reader, R.id.textCurrPage));
	}

	@Test
	public void nextAndPreviousStopAtTheLastAndFirstAyat() {
		// whichSurah stays 0, so index 6 is Al-Fatihah's last ayat, 7; Next must start nothing and
		// leave the index as it is.
		Obbetro_MyApp.whichAyat = 6;
		displaydata reader = openReader();
		pressKey(reader, KeyEvent.KEYCODE_MENU);
		clickMenuItem("Next");
		assertNull(shadowOf(reader).getNextStartedActivity());
		assertEquals(6, Obbetro_MyApp.whichAyat);

		pressKey(reader, KeyEvent.KEYCODE_MENU);
		clickMenuItem("Previous");
		// Previous steps back to index 5 and opens a new reader showing ayat 6.
		assertEquals(5, Obbetro_MyApp.whichAyat);
		assertEquals("6", ((TextView) pagesOf(next(reader, displaydata.class)).getCurrentView()).getText().toString());

		// At the first ayat, Previous starts nothing and the reader stays open.
		Obbetro_MyApp.whichAyat = 0;
		reader = openReader();
		pressKey(reader, KeyEvent.KEYCODE_MENU);
		clickMenuItem("Previous");
		assertNull(shadowOf(reader).getNextStartedActivity());
		assertFalse(reader.isFinishing());
	}

	static AlertDialog openGoto(displaydata reader) {
		pressKey(reader, KeyEvent.KEYCODE_MENU);
		clickMenuItem("Goto");
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void pickSurah(AlertDialog gotoDialog, int surah) {
		// Tapping the surah name opens a list chooser; clickOnItem takes the 0-based surah index,
		// and the positive button confirms.
		gotoDialog.findViewById(R.id.txtSurahName).performClick();
		idle();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(chooser).clickOnItem(surah);
		clickButton(chooser, AlertDialog.BUTTON_POSITIVE);
	}

	static displaydata pressGoto(displaydata reader, AlertDialog gotoDialog) {
		gotoDialog.findViewById(R.id.ButtonGoto).performClick();
		idle();
		return next(reader, displaydata.class);
	}

	@Test
	public void gotoOpensTheChosenSurahAndAyat() {
		displaydata reader = openReader();
		AlertDialog gotoDialog = openGoto(reader);
		// Index 2 is Aal-Imran, and bar progress 3 is expected to open ayat 3.
		pickSurah(gotoDialog, 2);
		assertEquals("Aal-Imran", ((TextView) gotoDialog.findViewById(R.id.txtSurahName)).getText().toString());
		((SeekBar) gotoDialog.findViewById(R.id.AyahSeekBar)).setProgress(3);

		displaydata opened = pressGoto(reader, gotoDialog);
		assertEquals("3", ((TextView) pagesOf(opened).getCurrentView()).getText().toString());
		assertEquals("Aal-Imran, Ayat 3", text(opened, R.id.textbookTitle));
	}

	@Test
	public void gotoAnotherSurahReachesItsFirstAndLastAyat() {
		displaydata reader = openReader();
		AlertDialog gotoDialog = openGoto(reader);
		pickSurah(gotoDialog, 2);
		SeekBar ayah = (SeekBar) gotoDialog.findViewById(R.id.AyahSeekBar);
		// The full bar reaches ayat 200, Aal-Imran's count in AYAT_NAME_ARRAY[3].
		ayah.setProgress(ayah.getMax());
		assertEquals("Aal-Imran, Ayat 200", text(pressGoto(reader, gotoDialog), R.id.textbookTitle));

		reader = openReader();
		gotoDialog = openGoto(reader);
		((SeekBar) gotoDialog.findViewById(R.id.AyahSeekBar)).setProgress(0);
		// The bar was set to 0 before Al-Baqarah is picked, and the reader must still open at ayat
		// 1.
		pickSurah(gotoDialog, 1);
		displaydata opened = pressGoto(reader, gotoDialog);
		assertEquals("1", ((TextView) pagesOf(opened).getCurrentView()).getText().toString());
		assertEquals("Al-Baqarah, Ayat 1", text(opened, R.id.textbookTitle));
	}

	@Test
	public void shareSendsTheTextDraggedOver() throws IOException {
		writeLongSection();
		displaydata reader = openReader();
		pressKey(reader, KeyEvent.KEYCODE_MENU);
		clickMenuItem("Share");
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		// The prompt is accepted before the drag, as the share flow requires.
		clickButton(prompt, AlertDialog.BUTTON_POSITIVE);

		// Dragging from (300, 100) to (200, 200) marks text on the current page.
		touch(reader, MotionEvent.ACTION_DOWN, 300, 100);
		touch(reader, MotionEvent.ACTION_MOVE, 200, 200);
		touch(reader, MotionEvent.ACTION_UP, 200, 200);
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 of the options is expected to share, through a chooser that wraps an ACTION_SEND
		// intent.
		shadowOf(options).clickOnItem(0);

		Intent chooser = shadowOf(reader).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Spanned page = (Spanned) ((TextView) pagesOf(reader).getCurrentView()).getText();
		// The selection is the page's first BackgroundColorSpan, and its text must be exactly what
		// was sent.
		BackgroundColorSpan selection = page.getSpans(0, page.length(), BackgroundColorSpan.class)[0];
		String selected = page.subSequence(page.getSpanStart(selection), page.getSpanEnd(selection)).toString();
		assertFalse(selected.isEmpty());
		assertEquals(selected, send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
