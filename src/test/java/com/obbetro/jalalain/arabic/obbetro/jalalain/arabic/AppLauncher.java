/*
 * Starts the app from its splash screen and lets the splash's timer run. It then prints the surah
 * list's title, its row count and its first ten rows to standard output. It asserts nothing beyond
 * what the helpers check.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetro.jalalain.arabic.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start: runs mainSplash in Robolectric, lets the splash pass and prints what the screen that
 * opens shows. Not part of the test run: mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTestBase {

	@Test
	public void launch() {
		mainSplash splash = Robolectric.buildActivity(mainSplash.class).setup().get();
		// 2600 ms covers the splash's wait and fade; LaunchTest shows the list starts after 1900
		// ms and by 2600 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		final Obbetro_Surah_List list = next(splash, Obbetro_Surah_List.class);
		final ListView rows = (ListView) list.findViewById(R.id.TopicsListsurahmain);
		waitUntil(() -> rows.getAdapter() != null);
		System.out.println("Screen: " + list.getClass().getSimpleName());
		System.out.println("Title: " + ((TextView) list.findViewById(R.id.textView1)).getText());
		System.out.println("Rows: " + rows.getAdapter().getCount());
		// Reading ten rows relies on the list having at least ten; it has 114.
		for (int i = 0; i < 10; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			System.out.println(((TextView) row.findViewById(R.id.ListItemNumber)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.ListItemText)).getText());
		}
	}
}
