/*
 * Pairs a caption with an icon id; toString returns the caption, so a plain list row shows it.
 */
package com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view;

/**
 * A row of a dialog list: its caption, which the row shows, and its icon.
 */
public class Item {

	public final String text;
	public final int icon;

	public Item(String text, int icon) {
		this.text = text;
		this.icon = icon;
	}

	@Override
	public String toString() {
		return text;
	}
}
