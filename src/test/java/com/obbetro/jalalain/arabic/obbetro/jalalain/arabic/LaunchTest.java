/*
 * Checks the splash timing. After 1900 ms nothing has started and the splash is not finishing. By
 * 2600 ms it has started the surah list and is finishing.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTestBase {

	@Test
	public void splashOpensTheSurahListAfterItsWaitAndFade() {
		mainSplash splash = Robolectric.buildActivity(mainSplash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// 700 ms more brings the clock to 2600 ms, the same wait AppLauncher uses.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		next(splash, Obbetro_Surah_List.class);
		assertTrue(splash.isFinishing());
	}
}
