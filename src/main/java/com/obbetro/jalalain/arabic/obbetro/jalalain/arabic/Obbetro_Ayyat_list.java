/*
 * Shows the ayat of the current surah (Obbetro_MyApp.whichSurah) as a numbered, bookmark-marked
 * list, with a custom two-item menu, a banner ad and an interstitial ad. onCreate sets up the ads
 * and the menu, records the screen size, and counts sections in a book file on external storage
 * when loadDataFromNet is set. onResume opens progress dialog 1 and has a background thread post
 * message 1 to handler, which runs on the main thread; it builds the row labels and the adapter,
 * then closes the dialog. Tapping a row stores the position in Obbetro_MyApp.whichAyat and starts
 * displaydata. Most shared state lives in static fields of Obbetro_MyApp and Obbetro_Surah_List.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetro.jalalain.arabic.R;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.Costummenu;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.Costummenu.OnMenuItemSelectedListener;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.classes.AdsIds_handler;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.custummenuitem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ayat of the surah at Obbetro_MyApp.whichSurah, one row each, with bookmark icons, a
 * custom Costummenu menu and a banner and interstitial ad. The list is built in handler after
 * onResume, not in onCreate.
 */
public class Obbetro_Ayyat_list extends Activity implements OnMenuItemClickListener, OnMenuItemSelectedListener
{
	/**
	 * Menu ids for the Settings and Book Marks items built in loadMenuItems; MenuItemSelectedEvent
	 * switches on these same values.
	 */
	public static final int MENU_ITEM_1 = Menu.FIRST;
	public static final int MENU_ITEM_2 = Menu.FIRST + 1;

	/**
	 * Set from the saved bundle in onRestoreInstanceState, which runs before onResume, so onResume
	 * can reopen the custom menu after a recreation.
	 */
	private boolean menuWasShowing = false;
	boolean dilogWasShowing = false;
	private Costummenu mMenu;
	/**
	 * DialogNo records which dialog was open when state was saved (4 or 2); it is static, so it
	 * outlives the instance and is shared by all instances.
	 */
	public static int DialogNo = 5,bookmarkSelection;

	String TOPICS_NAMES_ARRAY2[] = new String[400], PriousSearched[], TOPICS_NAMES_ARRAY[], arrayForList[];
	String titleName = "Unable to load title!", sessionListItems[];
	BufferedReader br = null;
	String arrBookmarks[], bookmarkInfo[];
	InputStreamReader reader;
	Typeface font;
	List<String> arrayList, mOriginalValues;
	WindowManager windowManager;
	Context context;
	int height, width;
	View admob;
	String bookmarkStr = "";
	AlertDialog allBookmarkDilog, deleteBookmarkDilog;
	ArrayAdapter<String> adapter = null;
	ListView topiclist;
	int textlength = 0, x = 0;
	String forsearching = "";
	int numberofWords = 0;
	ProgressDialog pDialog;
	/**
	 * Starts at 1 and is tested before it is incremented, so the interstitial check passes on taps
	 * 5, 10, 15 and so on.
	 */
	private int counter = 1;
	private AdView adView;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obbetro_surah_index);
		adView = findViewById(R.id.mainBanner);
		new AdsIds_handler().BannerAdmob(adView);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("MD").build();
		// Load ads into Interstitial Ads
		interstitialAd.loadAd(adRequest);
		
		mMenu = new Costummenu(this, this, getLayoutInflater());
		// hide the menu once an item has been selected
		mMenu.setHideOnSelect(true);
		
		// optional settings
		mMenu.setItemsPerLineInPortraitOrientation(5);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		admob = findViewById(R.id.adView);

		// If Book Load into SD card
		if (Obbetro_MyApp.loadDataFromNet == true)
		{
			loadData();
		}
		
		// Menu Item 
		loadMenuItems();
		
		context = this;
		// height and width must be set before handler fills the list, because NumberofAyat and
		// getView choose text sizes from them. onCreate always runs before the message posted in
		// onResume.
		Display display = getWindowManager().getDefaultDisplay();
		// Raw pixel size in the current orientation, e.g. 720 by 1280 in portrait or 1280 by 720
		// in landscape; both size ladders below test each tier in both orders.
		height = display.getHeight();
		width = display.getWidth();
		// flag true selects the Arabic titles in NumberofAyat and right gravity for the row
		// labels in getView.
		Obbetro_MyApp.flag = true;
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Only id 1, the progress dialog, is built here; every other id goes to the superclass.
		if (id == 1)
		{
			try
			{

				pDialog = new ProgressDialog(Obbetro_Ayyat_list.this);
				pDialog.setMessage("Please wait...");
				pDialog.setIndeterminate(true);
				pDialog.setCancelable(true);
				return pDialog;

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPause()
	{

		// Cycles CUR_AIR through 1..MAXAIR on each pause, e.g. with MAXAIR 3 the values run 1, 2,
		// 3, 1.
		if (Obbetro_Surah_List.CUR_AIR >= Obbetro_Surah_List.MAXAIR) {
			Log.d("CUR_AIR", "true");
			Obbetro_Surah_List.CUR_AIR = 1;
		}
		else
			Obbetro_Surah_List.CUR_AIR++;
		

		if (mMenu.isShowing())
		{
			mMenu.hide();
		}
		super.onPause();
		menuWasShowing = false;
	}

	@Override
	protected void onDestroy()
	{

		if (mMenu.isShowing())
		{
			mMenu.hide();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			doMenu();
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// Back hides the menu but is not consumed, so super.onKeyDown still handles it and can
			// close the activity.
			if (mMenu.isShowing())
			{
				mMenu.hide();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Obbetro_MyApp.checkbookmarks = false;
		Obbetro_MyApp.bookmarkflag = true;
        showDialog(1);
		
		// The thread only posts message 1; handler runs it on the main thread after onResume
		// returns, so progress dialog 1 is shown before the list is filled.
		new Thread(new Runnable(){

			public void run()
			{

				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

			}
		}).start();

		if (menuWasShowing)
		{
			doMenu();
		}

		// timeOutFlag false keeps the screen on while this list is visible; true clears the flag
		// so the normal timeout applies.
		if (!Obbetro_MyApp.timeOutFlag)
		{
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else
		{
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	public void NumberofAyat()
	{

		TextView textV = findViewById(R.id.textView1);
		font = Typeface.createFromAsset(getAssets(), "Fonts/ARABICBOLD.TTF");

		// The ayat count is read at index whichSurah + 1, not whichSurah. Each entry gets the same
		// label, and the row number is added later in getView. If the count is 0 the array is
		// empty, the loop body never runs and the title text keeps its layout value.
		TOPICS_NAMES_ARRAY = new String[Obbetro_MyApp.AYAT_NAME_ARRAY[Obbetro_MyApp.whichSurah + 1]];
		for (int i = 0; i < Obbetro_MyApp.AYAT_NAME_ARRAY[Obbetro_MyApp.whichSurah + 1]; i++)
		{
			if (Obbetro_MyApp.flag)
			{
				TOPICS_NAMES_ARRAY[i] = ArabicUtilities.reshape(" \u0622\u064a\u062a ").trim();
				textV.setText(Obbetro_MyApp.surahArabicName[Obbetro_MyApp.whichSurah].trim().replace("\n", ""));
			} else
			{
				textV.setText(Obbetro_MyApp.TOPICS_NAMES_ARRAY[Obbetro_MyApp.whichSurah].trim().replace("\n", ""));
				TOPICS_NAMES_ARRAY[i] = "Ayat";
			}
		}

		// text size by screen resolution, portrait or landscape
		if (width >= 750 && height >= 1200)
		{
			textV.setTextSize(20);
		} else if (height >= 750 && width >= 1200)
		{
			textV.setTextSize(20);
		} else if (width >= 600 && height >= 1024)
		{
			textV.setTextSize(15);
		} else if (height >= 600 && width >= 1024)
		{
			textV.setTextSize(15);
		} else if (width >= 480 && height >= 800)
		{
			textV.setTextSize(10);
		} else if (height >= 480 && width >= 800)
		{
			textV.setTextSize(10);
		} else if (width >= 240 && height >= 400)
		{
			textV.setTextSize(10);
		} else if (height >= 240 && width >= 400)
		{
			textV.setTextSize(10);
		} else if (width >= 240 && height >= 320)
		{
			textV.setTextSize(10);
		} else if (height >= 240 && width >= 320)
		{
			textV.setTextSize(10);
		}

		textV.setTypeface(font);
		textV.setTextColor(Color.parseColor("#FFF6B1"));
	}

	private void papulateList(Obbetro_Ayyat_list ayyat_list)
	{

		NumberofAyat();
		// NumberofAyat must run first, because the adapter is built on the TOPICS_NAMES_ARRAY it
		// fills.
		topiclist = findViewById(R.id.TopicsListsurahmain);
		topiclist.isTextFilterEnabled();
		adapter = new CustomListAdapter(this, R.layout.obbetro_listitem, TOPICS_NAMES_ARRAY);
		topiclist.setAdapter(adapter);
		// Scrolls to the last ayat opened from this list, since listItemClick stores the tapped
		// position in whichAyat.
		topiclist.setSelection(Obbetro_MyApp.whichAyat);
		topiclist.setScrollingCacheEnabled(false);
		topiclist.setOnItemClickListener(listItemClick);

	}

	/**
	 * Adapter over a fixed label array; getView inflates a new row for every call, adds a
	 * zero-padded number and chooses a bookmark icon per row.
	 */
	class CustomListAdapter extends ArrayAdapter<String> implements android.widget.Filterable
	{
		String[] arrayOfList;
		View.OnClickListener mObjKItemClickListner = null;

		CustomListAdapter(Context parentActivity, int id, String[] arrayOFList)
		{
			super(parentActivity, id, arrayOFList);
			this.arrayOfList = arrayOFList;
		}

		@Override
		public String getItem(int position)
		{
			return super.getItem(position);
		}

		@Override
		public int getCount()
		{
			return super.getCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.obbetro_listitem, parent, false);
			TextView label = row.findViewById(R.id.ListItemText);
			TextView parah_no = row.findViewById(R.id.ListItemNumber);
			ImageView book_icon = row.findViewById(R.id.ListItemImg);
			// From here position is 1-based; the label array and bookMarked use position - 1.
			// Padding examples: 7 gives "007", 42 gives "042", 123 gives "123".
			position = position + 1;
			if (position < 10)
			{
				parah_no.setText("00" + position);
			} else if ((position >= 10) && (position < 100))
			{
				parah_no.setText("0" + position);
			} else if (position >= 100)
			{
				parah_no.setText("" + position);
			}

			label.setText(arrayOfList[position - 1].replace("\n", ""));

			label.setTextColor(Color.parseColor("#7B3E14"));
			parah_no.setTextColor(Color.parseColor("#7B3E14"));
			if (Obbetro_MyApp.flag)
			{
				label.setGravity(Gravity.RIGHT);
			} else
			{
				label.setGravity(Gravity.LEFT);
			}

			font = Typeface.createFromAsset(Obbetro_Ayyat_list.this.getAssets(), "Fonts/ARABICBOLD.TTF");
			label.setTypeface(font);

			// text size by screen resolution, portrait or landscape
			if (width >= 750 && height >= 1200)
			{
				label.setTextSize(25);
				parah_no.setTextSize(20);
			} else if (height >= 750 && width >= 1200)
			{
				label.setTextSize(25);
				parah_no.setTextSize(20);
			} else if (width >= 600 && height >= 1024)
			{
				label.setTextSize(20);
				parah_no.setTextSize(20);
			} else if (height >= 600 && width >= 1024)
			{
				label.setTextSize(20);
				parah_no.setTextSize(20);
			} else if (width >= 480 && height >= 800)
			{
				label.setTextSize(15);
				parah_no.setTextSize(15);
			} else if (height >= 480 && width >= 800)
			{
				label.setTextSize(15);
				parah_no.setTextSize(15);
			} else if (width >= 240 && height >= 400)
			{
				label.setTextSize(13);
				parah_no.setTextSize(13);
			} else if (height >= 240 && width >= 400)
			{
				label.setTextSize(13);
				parah_no.setTextSize(13);
			} else if (width >= 240 && height >= 320)
			{
				label.setTextSize(12);
				parah_no.setTextSize(12);
			} else if (height >= 240 && width >= 320)
			{
				label.setTextSize(12);
				parah_no.setTextSize(12);
			}

			if (bookMarked(position - 1))
			{
				book_icon.setImageResource(R.drawable.bookmarkedicon);
			} else
			{
				book_icon.setImageResource(R.drawable.bookopenicon);
			}

			return row;
		}

		/**
		 * Takes the 0-based row index and scans the whole bookmarkList on each call. It matches
		 * only entries whose first field is 2, so "2:3:15" marks row index 14 when whichSurah is
		 * 2. Each entry needs at least three numeric fields.
		 */
		private boolean bookMarked(int position)
		{
			boolean bookMarked = false;
			arrBookmarks = Obbetro_MyApp.bookmarkList.toArray(new String[0]);
			for (int i = 0; i < arrBookmarks.length; i++)
			{
				// bookmark entries are "book:surah:ayat"
				bookmarkInfo = arrBookmarks[i].split(":");

				if (Integer.parseInt(bookmarkInfo[2]) == (position + 1)
						&& Integer.parseInt(bookmarkInfo[1]) == (Obbetro_MyApp.whichSurah + 1)
						&& Integer.parseInt(bookmarkInfo[0]) == 2)
				{
					bookMarked = true;
					break;
				}
			}
			return bookMarked;

		}

	}

	/**
	 * Created with the activity on the main thread, so handleMessage can touch views; message 1
	 * fills the list and removes progress dialog 1.
	 */
	public Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				Obbetro_Ayyat_list.this.papulateList(Obbetro_Ayyat_list.this);
				// removeDialog drops the managed dialog so onCreateDialog builds a new one on the
				// next resume; the extra dismiss covers a dialog still on screen.
				Obbetro_Ayyat_list.this.removeDialog(1);
				if (pDialog != null)
					pDialog.dismiss();

			}

		}

	};

	private OnItemClickListener listItemClick = new OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Rows whose text is "NO Results" are ignored; labels built here are always the ayat
			// label, so every row opens.
			if (!(parent.getItemAtPosition(position).toString().equalsIgnoreCase("NO Results")))
			{
				if (adapter != null)
					Obbetro_MyApp.whichAyat = position;

				// Resetting the page number makes displaydata start the chosen ayat from the
				// beginning.
				Obbetro_MyApp.previousReadingPageNumber = 0;

				Intent intent = new Intent(Obbetro_Ayyat_list.this, displaydata.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				// show an interstitial on every fifth opened ayat
				if (counter % 5 == 0)
				{
					// If the ad is not loaded on a fifth tap it is skipped; counter still grows,
					// so the next chance is the tenth tap.
					if (interstitialAd.isLoaded())
					{
						interstitialAd.show();
						// The listener is set after show and loads a fresh ad when this one
						// closes, so a later fifth tap has one ready.
						interstitialAd.setAdListener(new AdListener()
						{
							@Override
							public void onAdClosed()
							{
								super.onAdClosed();
								// Request for Ads
								AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("MD").build();

								// Load ads into Interstitial Ads
								interstitialAd.loadAd(adRequest1);
							}
						});
					}
				}
				counter++;
			}
		}
	};
	
	/**
	 * Counts the "#####" lines in the .bok file for whichSurah under
	 * Obbetro/<OBBETRO_BOOK_ARRAY[2]>/ on external storage and stores the count in Total_section.
	 * It then builds x - 1 section labels, e.g. 4 separators give "Section  1" to "Section  3", and
	 * none for fewer than two separators. If the file is missing, it shows a toast and returns,
	 * leaving sessionListItems as it was.
	 */
	public void loadData()
	{
		int i = 0;
		try
		{
			File sdcard = Environment.getExternalStorageDirectory();
			File file = new File(sdcard + "/Obbetro/" + Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2] + "/" + Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[Obbetro_MyApp.whichSurah] + ".bok");
			if (file.exists())
			{
				titleName = Obbetro_MyApp.Books_title[2] + " Chapter " + (Obbetro_MyApp.whichSurah + 1);
				setTitle(titleName);
				br = new BufferedReader(new FileReader(file));
				x = 0;
				String line = null;
				if (br != null)
				{
					// sections are separated by "#####" lines
					while ((line = br.readLine()) != null)
					{
						// Spaces are stripped before the comparison, so a line such as "# # # # #"
						// also counts as a separator.
						line = line.replace(" ", "").replace("\n", "");
						if (line.equalsIgnoreCase("#####"))
							x++;
					}
					br.close();
				}
				// Only set when the file exists and reading got this far; the missing-file branch
				// returns before sessionListItems is touched.
				Obbetro_MyApp.Total_section = x;
			} else
			{
				Toast.makeText(getApplicationContext(), "No Data Fond in SDcard", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Math.max keeps the size at 0 when x is 0, where x - 1 would be -1.
		String[] section = new String[Math.max(x - 1, 0)];
		for (i = 0; i < (x - 1); i++)
		{
			if (Obbetro_MyApp.flag)
			{
				section[i] = (i + 1) + "." + ArabicUtilities.reshape("\u062d\u062f\u06cc\u062b");
			} else
			{
				section[i] = "Section  " + (i + 1);
			}
		}
		sessionListItems = section;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// The layout and banner are set again and the list rebuilt at once, so rows appear before
		// onResume's handler message rebuilds them.
		setContentView(R.layout.obbetro_surah_index);
		adView = findViewById(R.id.mainBanner);
		new AdsIds_handler().BannerAdmob(adView);
		papulateList(this);
		DialogNo = savedInstanceState.getInt("DialogNo");
		dilogWasShowing = savedInstanceState.getBoolean("dilogWasShowing");
		menuWasShowing = savedInstanceState.getBoolean("menuWasShowing");

		if (dilogWasShowing)
		{
			// Ids 2 to 4 are cleared first so a recreated dialog starts from its builder. Id 2 is
			// never reshown here.
			for (int i = 2; i < 5; i++)
			{
				removeDialog(i);
			}

			if (DialogNo != 2)
			{
				showDialog(DialogNo);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		// If both bookmark dialogs are open, allBookmarkDilog is checked last, so DialogNo ends as
		// 2.
		dilogWasShowing = false;
		if (deleteBookmarkDilog != null)
			if (deleteBookmarkDilog.isShowing())
			{
				deleteBookmarkDilog.dismiss();
				DialogNo = 4; // 4 for deleteBookmarkDilog
				dilogWasShowing = true;
			}
		if (allBookmarkDilog != null)
			if (allBookmarkDilog.isShowing())
			{
				allBookmarkDilog.dismiss();
				DialogNo = 2;// 2 for allBookmarkDilog
				dilogWasShowing = true;
			}

		// Removing dialogs 2 to 4 keeps the framework from restoring them itself;
		// onRestoreInstanceState decides which one to show again.
		for (int i = 2; i < 5; i++)
		{
			removeDialog(i);
		}

		// Make sure we hide any current menu
		if (mMenu.isShowing())
		{
			mMenu.hide();
			menuWasShowing = true;
		} else
		{
			menuWasShowing = false;
		}
		savedInstanceState.putBoolean("menuWasShowing", menuWasShowing);
		savedInstanceState.putInt("DialogNo", DialogNo);
		savedInstanceState.putBoolean("dilogWasShowing", dilogWasShowing);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public boolean onMenuItemClick(MenuItem arg0)
	{
		return false;
	}

	/**
	 * Turns a non-negative int into Arabic-Indic digits, one per decimal digit, e.g. 105 gives the
	 * characters for 1, 0 and 5 in that order. The '-' of a negative number matches no branch and
	 * is dropped.
	 */
	public String ArabicNumber(int number)
	{
		char[] number1 = Integer.toString(number).toCharArray();
		StringBuilder stringBuilder = new StringBuilder();		
		for (int i = 0; i < number1.length; i++)
		{
			if (number1[i] == '0')
				stringBuilder.append("\u0660");
			else if (number1[i] == '1')
				stringBuilder.append("\u0661");
			else if (number1[i] == '2')
				stringBuilder.append("\u0662");
			else if (number1[i] == '3')
				stringBuilder.append("\u0663");
			else if (number1[i] == '4')
				stringBuilder.append("\u0664");
			else if (number1[i] == '5')
				stringBuilder.append("\u0665");
			else if (number1[i] == '6')
				stringBuilder.append("\u0666");
			else if (number1[i] == '7')
				stringBuilder.append("\u0667");
			else if (number1[i] == '8')
				stringBuilder.append("\u0668");
			else if (number1[i] == '9')
				stringBuilder.append("\u0669");
		}
		return stringBuilder.toString();
	}
	/**
	 * Builds the two menu entries whose ids MenuItemSelectedEvent later checks; items are only set
	 * while the menu is hidden, and a failure shows its message in an alert.
	 */
	private void loadMenuItems()
	{
		ArrayList<custummenuitem> list = new ArrayList<custummenuitem>();
		custummenuitem curitem = new custummenuitem();
		curitem.setCaption("Settings");
		curitem.setImageResourceId(R.drawable.settingiconmenu);
		curitem.setId(MENU_ITEM_1);
		list.add(curitem);

		curitem = new custummenuitem();
		curitem.setCaption("Book Marks");
		curitem.setImageResourceId(R.drawable.bookmarkforcustummenu);
		curitem.setId(MENU_ITEM_2);
		list.add(curitem);
	
		if (!mMenu.isShowing())
		{
			try
			{
				mMenu.setMenuItems(list);
			} catch (Exception e)
			{
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("Egads!");
				dialog.setMessage(e.getMessage());

				dialog.show();
			}
		}

	}

	private void doMenu()
	{
		// Toggles the menu; called from the menu key and from onResume when menuWasShowing is
		// true.
		if (mMenu.isShowing())
		{
			mMenu.hide();
		} else
		{
			// we will anchor to the whole layout so the menu stays in the same
			// location within the screen every time
			View anchor = findViewById(R.id.html_linearsurah);
			mMenu.show(anchor);
		}
	}

	@Override
	public void MenuItemSelectedEvent(custummenuitem selection)
	{
		switch (selection.getId())
		{
		case MENU_ITEM_1:
			Intent Settings = new Intent(getApplicationContext(), Obbetro_Settings.class);
			startActivity(Settings);

			break;

		case MENU_ITEM_2:
			// With no bookmarks at all, a notice is shown through Obbetro_Surah_List.NoneBookMark
			// using the context saved in onCreate instead of opening BookMarks_List.
			if(Obbetro_MyApp.bookmarkList.isEmpty())
				Obbetro_Surah_List.NoneBookMark(context);
			else
			{
				Intent booksmarklist = new Intent(this, BookMarks_List.class);
				startActivity(booksmarklist);
			}
			break;
		}
	}
}
