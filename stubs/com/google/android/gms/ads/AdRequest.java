package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request (Google Mobile Ads).
 */
public class AdRequest {

	public static class Builder {

		/**
		 * Drops the id; the real builder records a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
