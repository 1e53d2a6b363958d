package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (Google Mobile Ads). No ad loads, so nothing calls it.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
