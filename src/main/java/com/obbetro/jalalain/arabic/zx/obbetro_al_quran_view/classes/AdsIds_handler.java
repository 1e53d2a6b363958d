/*
 * Builds one ad request tagged with a test device id and loads it into the given banner view.
 */
package com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.classes;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Requests the banner ad of a screen.
 */
public class AdsIds_handler {

	public void BannerAdmob(AdView adView) {
		adView.loadAd(new AdRequest.Builder().addTestDevice("MD").build());
	}
}
