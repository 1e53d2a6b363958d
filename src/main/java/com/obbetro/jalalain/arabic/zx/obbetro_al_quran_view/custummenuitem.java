/*
 * A plain holder that Costummenu.show reads for each item's caption and icon, and hands back whole
 * to the listener on a tap. The fields start as an empty caption and zero ids.
 */
package com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view;

/**
 * One item of a Costummenu: its caption, its icon and the id that MenuItemSelectedEvent gets.
 */
public class custummenuitem {

	private String mCaption = "";
	private int mImageResourceId = 0;
	private int mId = 0;

	public String getCaption() {
		return mCaption;
	}

	public void setCaption(String caption) {
		mCaption = caption;
	}

	public int getImageResourceId() {
		return mImageResourceId;
	}

	public void setImageResourceId(int imageResourceId) {
		mImageResourceId = imageResourceId;
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}
}
