/*
 * Builds its layout in code: a colour swatch, then four sliders from 0 to 255, each tinted for its
 * channel and reporting to this dialog. Every slider move repaints the swatch from getColor, which
 * reads all four sliders, so the swatch always matches what a caller would get.
 */
package com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with sliders for red, green, blue and, when shown, alpha, above them a swatch of
 * the colour picked.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	private View mSwatch;
	private SeekBar mAlpha, mRed, mGreen, mBlue;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		mSwatch = new View(context);
		layout.addView(mSwatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
		mAlpha = addSlider(layout, Color.alpha(initialColor), Color.GRAY);
		mRed = addSlider(layout, Color.red(initialColor), Color.RED);
		mGreen = addSlider(layout, Color.green(initialColor), Color.GREEN);
		mBlue = addSlider(layout, Color.blue(initialColor), Color.BLUE);
		// GONE means the slider takes no room, but getColor still reads it, so the initial
		// colour's alpha is kept.
		setAlphaSliderVisible(false);
		// Paints the swatch with the initial colour before any slider moves; the method ignores
		// its arguments, so passing null works.
		onProgressChanged(null, 0, false);
		setView(layout);
	}

	private SeekBar addSlider(LinearLayout layout, int value, int tint) {
		SeekBar slider = new SeekBar(getContext());
		slider.setMax(255);
		slider.setProgress(value);
		slider.setProgressTintList(ColorStateList.valueOf(tint));
		slider.setThumbTintList(ColorStateList.valueOf(tint));
		// Listening starts only after setProgress, so building one slider never calls getColor
		// while the later sliders are still null.
		slider.setOnSeekBarChangeListener(this);
		layout.addView(slider);
		return slider;
	}

	public void setAlphaSliderVisible(boolean visible) {
		mAlpha.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		return Color.argb(mAlpha.getProgress(), mRed.getProgress(), mGreen.getProgress(), mBlue.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		mSwatch.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
