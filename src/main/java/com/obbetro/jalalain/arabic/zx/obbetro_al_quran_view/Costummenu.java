/*
 * Builds a new popup on every call to show: it inflates custom_menu, fills it with rows of
 * weighted item views and shows it at the bottom of the screen. mMenu holds the popup while it
 * shows. hide dismisses the popup and clears mMenu, which is what isShowing checks and what
 * setMenuItems needs before it accepts new items.
 */
package com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbetro.jalalain.arabic.R;

import java.util.ArrayList;

/**
 * The popup menu of the lists and the reader: its items laid out so many per line, as the
 * orientation asks, at the bottom of the screen. A tap on an item goes to the listener.
 */
public class Costummenu {

	public interface OnMenuItemSelectedListener {
		public void MenuItemSelectedEvent(custummenuitem selection);
	}

	private Context mContext;
	private OnMenuItemSelectedListener mListener;
	private LayoutInflater mLayoutInflater;
	private ArrayList<custummenuitem> mMenuItems = new ArrayList<custummenuitem>();
	private PopupWindow mMenu;
	/**
	 * When true, a tap hides the popup before the listener runs.
	 */
	private boolean mHideOnSelect = true;
	private int mItemsPerLinePortrait = 3;
	private int mItemsPerLineLandscape = 6;

	public Costummenu(Context context, OnMenuItemSelectedListener listener, LayoutInflater inflater) {
		mContext = context;
		mListener = listener;
		mLayoutInflater = inflater;
	}

	public boolean isShowing() {
		return mMenu != null && mMenu.isShowing();
	}

	public void setHideOnSelect(boolean doHideOnSelect) {
		mHideOnSelect = doHideOnSelect;
	}

	public void setItemsPerLineInPortraitOrientation(int count) {
		mItemsPerLinePortrait = count;
	}

	public void setItemsPerLineInLandscapeOrientation(int count) {
		mItemsPerLineLandscape = count;
	}

	/** The items can't be changed while the menu shows. */
	public void setMenuItems(ArrayList<custummenuitem> items) throws Exception {
		if (isShowing()) {
			throw new Exception("The menu's items can't be changed while it shows.");
		}
		mMenuItems = items;
	}

	public void show(View anchor) {
		LinearLayout table = (LinearLayout) mLayoutInflater.inflate(R.layout.custom_menu, null);
		boolean landscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// The orientation is read when show runs, so turning the device takes effect at the next
		// show. A count of 0 makes i % itemsPerLine throw ArithmeticException.
		int itemsPerLine = landscape ? mItemsPerLineLandscape : mItemsPerLinePortrait;
		LinearLayout line = null;
		for (int i = 0; i < mMenuItems.size(); i++) {
			// Starts a new row every itemsPerLine items. With 7 items and 3 per line the rows hold
			// 3, 3 and 1, and the weight sum of 3 keeps the lone last item a third of the width.
			if (i % itemsPerLine == 0) {
				line = new LinearLayout(mContext);
				line.setWeightSum(itemsPerLine);
				table.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			final custummenuitem item = mMenuItems.get(i);
			// The row is passed only to resolve layout attributes; addView below attaches the item
			// with width 0 and weight 1.
			View itemView = mLayoutInflater.inflate(R.layout.custom_menu_item, line, false);
			((ImageView) itemView.findViewById(R.id.custom_menu_item_icon)).setImageResource(item.getImageResourceId());
			((TextView) itemView.findViewById(R.id.custom_menu_item_caption)).setText(item.getCaption());
			itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Hiding runs before the listener, so the listener already sees isShowing
					// return false.
					if (mHideOnSelect) {
						hide();
					}
					mListener.MenuItemSelectedEvent(item);
				}
			});
			line.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		mMenu = new PopupWindow(table, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mMenu.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void hide() {
		if (mMenu != null) {
			mMenu.dismiss();
			mMenu = null;
		}
	}
}
