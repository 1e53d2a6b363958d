package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad (Google Mobile Ads): no ad ever loads, so
 * isLoaded() is false and every screen goes on the no-ad way.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Fixed false; the real one is true once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void setAdListener(AdListener listener) {
	}
}
