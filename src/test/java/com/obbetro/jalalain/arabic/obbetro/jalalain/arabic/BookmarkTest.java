/*
 * Checks bookmarks end to end. The reader's bookmark button writes a book:surah:ayat:description
 * entry into Obbetro_MyApp.bookmarkList, and the ayat list marks that ayat. The bookmarks screen
 * lists, opens and deletes entries, and a back press on the surah list saves them for the next
 * start.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetro.jalalain.arabic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class BookmarkTest extends AppTestBase {

	static ListView bookmarkRows(BookMarks_List bookmarks) {
		final ListView rows = (ListView) bookmarks.findViewById(R.id.bookmarks_list);
		waitUntil(() -> rows.getAdapter() != null);
		return rows;
	}

	/**
	 * Returns the resource id the row icon's drawable was loaded from, so that icons can be
	 * compared by resource.
	 */
	static int iconOf(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aBookmarkMadeInTheReaderOpensFromTheBookmarksList() {
		// These are 0-based: surah 1 and ayat 4 are shown as Surah 2, Ayat 5, and Book 2 is the
		// book tables' index 2.
		Obbetro_MyApp.whichSurah = 1;
		Obbetro_MyApp.whichAyat = 4;
		displaydata reader = openReader();
		reader.findViewById(R.id.bookmarkbutton).performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Bookmark: Book 2 Surah 2, Ayat 5", shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.EditText01)).setText("patience");
		dialog.findViewById(R.id.ButtonOk).performClick();
		// The entry uses the same 1-based numbers as the dialog title, followed by the typed
		// description.
		assertEquals(Arrays.asList("2:2:5:patience"), Obbetro_MyApp.bookmarkList);

		Obbetro_Ayyat_list ayat = Robolectric.buildActivity(Obbetro_Ayyat_list.class).setup().get();
		final ListView ayatRows = (ListView) ayat.findViewById(R.id.TopicsListsurahmain);
		waitUntil(() -> ayatRows.getAdapter() != null);
		// Row 4 is ayat 5, the bookmarked one; the row before it keeps the plain icon.
		assertEquals(R.drawable.bookmarkedicon, iconOf(ayatRows.getAdapter().getView(4, null, ayatRows), R.id.ListItemImg));
		assertEquals(R.drawable.bookopenicon, iconOf(ayatRows.getAdapter().getView(3, null, ayatRows), R.id.ListItemImg));

		// Reset so that the reader must take its position from the bookmark, not from the values
		// the first reader left.
		Obbetro_MyApp.whichSurah = 0;
		Obbetro_MyApp.whichAyat = 0;
		BookMarks_List bookmarks = Robolectric.buildActivity(BookMarks_List.class).setup().get();
		ListView rows = bookmarkRows(bookmarks);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("patience", ((TextView) row.findViewById(R.id.bookmarkname)).getText().toString());
		// Books_title[2] names the book; surah and ayat appear as Chapter and Hadith.
		assertEquals("Tafsir al-Jalalayn, Chapter 2, Hadith 5", ((TextView) row.findViewById(R.id.bookmarkdetail)).getText().toString());
		tapRow(rows, 0);

		displaydata opened = next(bookmarks, displaydata.class);
		assertEquals("5", ((TextView) pagesOf(opened).getCurrentView()).getText().toString());
		assertEquals("Al-Baqarah, Ayat 5", text(opened, R.id.textbookTitle));
	}

	@Test
	public void aSecondBookmarkOfTheSameAyatIsRefused() {
		// Surah 1, ayat 1 is where the reader opens when whichSurah and whichAyat are 0.
		Obbetro_MyApp.bookmarkList.add("2:1:1:first");
		displaydata reader = openReader();
		Dialog before = ShadowDialog.getLatestDialog();
		reader.findViewById(R.id.bookmarkbutton).performClick();
		idle();
		assertEquals("Book Mark Already Exists.", ShadowToast.getTextOfLatestToast());
		// No new dialog appears: a refused bookmark never asks for a description.
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertEquals(1, Obbetro_MyApp.bookmarkList.size());
	}

	@Test
	public void deleteRemovesTheTappedBookmarkThoughTheListIsSorted() {
		// Three entries with "a" second; the test checks that row 1 shows "a" before deleting it.
		Obbetro_MyApp.bookmarkList.addAll(Arrays.asList("2:9:3:c", "2:2:7:a", "2:10:1:b"));
		BookMarks_List bookmarks = Robolectric.buildActivity(BookMarks_List.class).setup().get();
		ListView rows = bookmarkRows(bookmarks);
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("a", ((TextView) row.findViewById(R.id.bookmarkname)).getText().toString());

		row.findViewById(R.id.deleteicon).performClick();
		idle();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to delete 2:2:7:a Bookmark?", shadowOf(ask).getMessage().toString());
		// The negative button leaves the list untouched, and the same row's icon is then clicked
		// again.
		clickButton(ask, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, Obbetro_MyApp.bookmarkList.size());

		row.findViewById(R.id.deleteicon).performClick();
		idle();
		clickButton((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		// Only "2:2:7:a" is removed, the others keep their order, and the adapter shrinks with the
		// list.
		assertEquals(Arrays.asList("2:9:3:c", "2:10:1:b"), Obbetro_MyApp.bookmarkList);
		assertEquals(2, rows.getAdapter().getCount());
	}

	@Test
	public void bookmarksWrittenOnBackComeBackOnTheNextStart() {
		Obbetro_Surah_List surahs = Robolectric.buildActivity(Obbetro_Surah_List.class).setup().get();
		// The entries are added after the screen is set up, so only the back press can have saved
		// them.
		Obbetro_MyApp.bookmarkList.addAll(Arrays.asList("2:3:4:one", "2:5:6:two"));
		pressKey(surahs, KeyEvent.KEYCODE_BACK);

		// Cleared so that the restored list can only come from what the back press wrote.
		Obbetro_MyApp.bookmarkList.clear();
		Robolectric.buildActivity(Obbetro_Surah_List.class).setup();
		assertEquals(Arrays.asList("2:3:4:one", "2:5:6:two"), Obbetro_MyApp.bookmarkList);
	}
}
