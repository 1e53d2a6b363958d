/*
 * Shows a splash image while an interstitial ad loads, then fades the image out after a two-second
 * timer. When the fade ends, a loaded ad is shown and Obbetro_Surah_List opens once the ad is
 * closed. If no ad has loaded, Obbetro_Surah_List opens at once. Either way the splash activity
 * finishes.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetro.jalalain.arabic.R;

public class mainSplash extends Activity {
	//declaring our UI 
	private ImageView mUiBackground      = null;
	protected static final String TAG  	 = null;
	protected boolean _active            = true;
	/**
	 * Used as the fade-out length in milliseconds, so the image fades over 500 ms after the timer
	 * ends.
	 */
	protected int _splashTime            = 500;
	Animation fadeOutAnimation;

	/**
	 * Kept as a field so onDestroy can cancel it.
	 */
	CountDownTimer cdt;
	private InterstitialAd interstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash2);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("MD").build();
		interstitialAd.loadAd(adRequest);        

		//Initialize our UI 
		mUiBackground = findViewById(R.id.splashImagView);
		mUiBackground.setBackgroundResource(R.drawable.zoxcell_splash);
		fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
		fadeOutAnimation.setDuration(_splashTime);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {     
			public void onAnimationStart(Animation animation) {
				mUiBackground.setEnabled(true);
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationEnd(Animation animation) {
				
				// The ad gets only until the timer and fade end (about 2.5 s) to load; otherwise
				// it is skipped.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					interstitialAd.setAdListener(new AdListener() {
					    @Override
					    public void onAdClosed() {
					        super.onAdClosed();				        
					        Intent mainIntent = new Intent(getApplicationContext(), Obbetro_Surah_List.class);
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(mainIntent);
					        // Finishing removes the splash from the back stack, so Back from the
					        // list does not return here.
					        finish();
					    }
					});
				}
				else
				{
					Intent mainIntent = new Intent(getApplicationContext(), Obbetro_Surah_List.class);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(mainIntent);
			        finish();
				}
			}
		});
		// Runs 2000 ms with 1000 ms ticks that do nothing; only onFinish matters, starting the
		// fade.
		cdt = new CountDownTimer(2000, 1000) {
			public void onTick(long millisUntilFinished) {
			}     
			public void onFinish() {
				mUiBackground.startAnimation(fadeOutAnimation);	
			}
		}.start();
	}

	@Override
	protected void onDestroy() {	
		super.onDestroy();
		// Cancelling stops a pending onFinish from starting the fade after the activity is gone.
		cdt.cancel();		
	}
}
