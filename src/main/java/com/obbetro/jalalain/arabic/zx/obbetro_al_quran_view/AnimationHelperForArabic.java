package com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view;

/**
 * The same slides for the Arabic reader; the reader itself mirrors which one a swipe plays.
 */
public class AnimationHelperForArabic extends AnimationHelperForEnglish {
}
