/*
 * Builds a new slide animation for each page turn, lasting 350 ms and accelerating; each public
 * method only chooses where the slide starts and ends.
 */
package com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The reader's page-turn slides: a page slides in or out by the whole width of its parent.
 */
public class AnimationHelperForEnglish {

	public static Animation inFromRightAnimation() {
		return slide(1.0f, 0.0f);
	}

	public static Animation outToLeftAnimation() {
		return slide(0.0f, -1.0f);
	}

	public static Animation inFromLeftAnimation() {
		return slide(-1.0f, 0.0f);
	}

	public static Animation outToRightAnimation() {
		return slide(0.0f, 1.0f);
	}

	/**
	 * RELATIVE_TO_PARENT values are fractions of the parent's size: 1.0 starts a page one full
	 * width to the right, -1.0 ends it one width to the left, and Y stays at 0.
	 */
	private static Animation slide(float fromXDelta, float toXDelta) {
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromXDelta,
				Animation.RELATIVE_TO_PARENT, toXDelta, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		slide.setDuration(350);
		slide.setInterpolator(new AccelerateInterpolator());
		return slide;
	}
}
