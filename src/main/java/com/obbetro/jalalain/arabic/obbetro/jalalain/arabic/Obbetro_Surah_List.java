/*
 * Shows the chapter index of the book at index 2 of the shared Obbetro_MyApp arrays, opens the
 * verse screen for a tapped row, and offers to download missing chapter files. onCreate sets up
 * ads, the custom menu and the bookmark list. Each onResume then posts a message from a worker
 * thread to handler, which builds the list adapter on the UI thread. Downloads run in this order:
 * DownloadChapters dialog, then MakeDownloadChapterLink or MakeDownloadAllchapterLink, then
 * SyncedDownloader, then downloadResponse, which chains the next chapter. State is shared through
 * static fields here and in Obbetro_MyApp, notably whichSurah and bookmarkList.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eAlim.utils.DownloadCallback;
import com.eAlim.utils.SyncedDownloader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetro.jalalain.arabic.R;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.Costummenu;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.classes.AdsIds_handler;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.custummenuitem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DownloadCallback so that SyncedDownloader reports back through downloadResponse.
 * Costummenu.OnMenuItemSelectedListener delivers custom menu taps to MenuItemSelectedEvent.
 */
public class Obbetro_Surah_List extends Activity implements DownloadCallback,
		MenuItem.OnMenuItemClickListener,
		Costummenu.OnMenuItemSelectedListener {

	Display display;
	public static final int MAXAIR = 6;
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static int CUR_AIR = 4;

	private Costummenu mMenu;
	/**
	 * Set by onSaveInstanceState when the custom menu was open, restored in
	 * onRestoreInstanceState, and used by onResume to reopen the menu after the activity is
	 * recreated.
	 */
	private boolean menuWasShowing = false;
	/**
	 * Chapter files live at rootPath + OBBETRO_BOOK_ARRAY[2] + "/" + chapter name + ".bok".
	 * isDataExist, isDataFileExist and both link builders all build this same path.
	 */
	private String rootPath = "/sdcard/Obbetro/";
	WindowManager windowManager;
	ListView topiclist;
	/**
	 * True while a download-all sequence is running. downloadResponse reads it to decide whether
	 * to start the next chapter or to finish.
	 */
	boolean isAllchpaterDwn = false;
	/**
	 * Indices of chapters whose file is missing, filled by CheckTotalDownloadChapters after the
	 * caller clears it. Because it is static, every instance of this screen shares it.
	 */
	public static List<Integer> listchpaterDownload = new ArrayList<Integer>();
	/**
	 * Name of the last tapped row, later used as the title of the download dialog.
	 */
	public static String downlodetitle = "";
	/**
	 * Position in listchpaterDownload, not a chapter index, of the chapter now downloading. It
	 * starts at 0 and is advanced by downloadResponse.
	 */
	int dwnLoadChapter;
	int surahDownload;
	ArrayAdapter<String> adp = null;
	/**
	 * Current downloader. downloadResponse sets it to null after each reported result.
	 */
	public static SyncedDownloader dwn = null;
	Context context;
	/**
	 * Destination paths built by the last link-building call, read later by downloadResponse.
	 * Static, so they survive until the next download overwrites them.
	 */
	static String[] arrDesFiles;
	int height;
	int width;
	public static int bookmarkSelection = 0;
	Display display1;
	String bookmarkStr = "";
	Typeface font;
	/**
	 * Set true in onCreate and false when the rate dialog's Exit button closes the screen.
	 */
	private static Boolean flag = false;
	String[] bookmarkInfo;
	/**
	 * Id of the dialog in progress. The value 2 marks the download choice dialog and is the only
	 * value onSaveInstanceState treats as a showing dialog. It is reset to 0 on pause, on resume
	 * and on "Not Now".
	 */
	int DilogeNo = 0;
	Boolean dilogWasShowing = false;
	String[] arrTrackLinks;
	String[] arrBookmarks;
	/**
	 * True after onPause and false after onResume.
	 */
	public static boolean activityActivFlag = false;
	ProgressDialog pDialog;
	/**
	 * Counts row taps, starting at 1. An interstitial is tried only when the count is a multiple
	 * of 5, so on the 5th, 10th, 15th tap and so on.
	 */
	private int counter = 1;
	
	private InterstitialAd interstitialAd;	
	
	AlertDialog BuyfullversionDiloge, deleteBookmarkDilog, allBookmarkDilog;
	SharedPreferences mPrefs;
	private AdView adView;
	View admob;
	/**
	 * Loads the interstitial here, long before it can be shown, so it may be ready by the fifth
	 * row tap. The list itself is not filled here; onResume does that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowManager = getWindowManager();
		setContentView(R.layout.obbetro_surah_index);
		
		  adView = this.findViewById(R.id.mainBanner);
		  new AdsIds_handler().BannerAdmob(adView);
		  
		  
		  interstitialAd = new InterstitialAd(this);
		  interstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));

		  AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("MD").build();
		
			interstitialAd.loadAd(adRequest);
		

		topiclist = findViewById(R.id.TopicsListsurahmain);
		
		flag = true;
		Obbetro_MyApp.flag = true;
		SharedPreferences sharedPreferences = this.getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
		// The default of true means screen timeout stays enabled. onResume keeps the screen on
		// only when this flag is false.
		Obbetro_MyApp.timeOutFlag = sharedPreferences.getBoolean("EnableScrTimeOut", true);
		mMenu = new Costummenu(Obbetro_Surah_List.this, Obbetro_Surah_List.this,
				getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(5);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
		
		// Clears the shared list before reading, so reopening this screen never appends a second
		// copy of the saved bookmarks.
		Obbetro_MyApp.bookmarkList.clear();
		ReadBookmarks();
		context = Obbetro_Surah_List.this;
		admob = findViewById(R.id.adView);
		TextView tv = findViewById(R.id.textView1);

		// Raw display size in pixels. The same width and height also pick the text sizes in
		// CustomListAdapter.getView.
		display1 = getWindowManager().getDefaultDisplay();
		height = display1.getHeight();
		width = display1.getWidth();
		font = Typeface.createFromAsset(getAssets(),
				"Fonts/ARABICBOLD.TTF");
		Obbetro_MyApp.flag = false;
		tv.setText(Obbetro_MyApp.Books_title_arabic[2]);
		tv.setTextColor(Color.parseColor("#FFF6B1"));

		// Checks the buckets from largest to smallest, trying both orientations, and the first
		// match wins. A 720x1280 portrait screen fails the first two checks (720 < 750, then 720 <
		// 1200) and gets 15 from the third. Screens smaller than 240x320 in both orientations
		// match nothing and keep the layout's size.
		if (width >= 750 && height >= 1200) {

			tv.setTextSize(20);
		}

		else if (height >= 750 && width >= 1200) {

			tv.setTextSize(20);
		}

		else if (width >= 600 && height >= 1024) {

			tv.setTextSize(15);
		}

		else if (height >= 600 && width >= 1024) {

			tv.setTextSize(15);
		}

		else if (width >= 480 && height >= 800) {

			tv.setTextSize(12);
		}

		else if (height >= 480 && width >= 800) {

			tv.setTextSize(12);
		}

		else if (width >= 240 && height >= 400) {

			tv.setTextSize(10);
		}

		else if (height >= 240 && width >= 400) {

			tv.setTextSize(10);
		}
		else if (width >= 240 && height >= 320) {

			tv.setTextSize(10);
		}

		else if (height >= 240 && width >= 320) {

			tv.setTextSize(10);
		}
		tv.setTypeface(font);
	}

	/**
	 * Created on the main thread, so handleMessage runs there even when the message is sent from a
	 * worker thread. Only what == 1 is acted on: it rebuilds the list and dismisses any loading
	 * dialog.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				PopulateList();
				removeDialog(12);
				if (pDialog != null) {
					pDialog.dismiss();
				}
			}
		}
	};

	/**
	 * Builds a new adapter on every call, so each resume re-reads TOPICS_NAMES_ARRAY. The click
	 * listener depends on ArrayAdapter item ids equalling row positions.
	 */
	public void PopulateList() {
		adp = new CustomListAdapter(Obbetro_Surah_List.this,
				R.layout.obbetro_listitem,
				Obbetro_MyApp.TOPICS_NAMES_ARRAY);
		topiclist.setAdapter(adp);

		topiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// For an ArrayAdapter the id equals the position, so whichSurah becomes the
				// zero-based row index, and Obbetro_Ayyat_list later reads it from Obbetro_MyApp.
				Obbetro_MyApp.whichSurah = (int) id;
				downlodetitle = Obbetro_MyApp.TOPICS_NAMES_ARRAY[Obbetro_MyApp.whichSurah];
				Obbetro_MyApp.loadDataFromNet = false;
				// The worker thread dismisses this "Loading..." dialog after about 1.5 seconds,
				// independently of when the verse screen finishes starting.
				final ProgressDialog pd = ProgressDialog.show(
						Obbetro_Surah_List.this, "", "Loading...", true);
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(1500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						pd.dismiss();
					}
				}).start();
				Intent intent = new Intent(Obbetro_Surah_List.this,
						Obbetro_Ayyat_list.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);				
				startActivity(intent);
				
				
				
				// The ad is shown only when it has finished loading. If tap 5 arrives before
				// loading ends, the next chance is tap 10, because counter still increases.
				if (counter % 5 == 0  && interstitialAd.isLoaded() ) {
					interstitialAd.show();
					interstitialAd.setAdListener(new AdListener(){
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							// Requests a fresh interstitial after each one closes, since a shown
							// interstitial cannot be shown again.
							AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice("MD").build();
					
							interstitialAd.loadAd(adRequest);
							
						}
					});
				} 
				
				counter++;
			}
		});
	}

	/**
	 * Inflates a new row for every position instead of reusing convertView. It takes the row count
	 * from TOPICS_NAMES_ARRAY but the label from surahArabicName, so that array must be at least
	 * as long.
	 */
	class CustomListAdapter extends ArrayAdapter<String> {
		CustomListAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		View.OnClickListener mObjKItemClickListner = null;

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.obbetro_listitem, parent,
					false);
			row.setId(position + 1000);
			TextView label = row.findViewById(R.id.ListItemText);
			TextView num = row.findViewById(R.id.ListItemNumber);

			// Zero-pads the one-based number to three digits: position 6 gives "007", position 41
			// gives "042", and position 113 gives "114".
			int listNo = position + 1;
			if (listNo < 10)
				num.setText("00" + listNo + "");
			else if (listNo < 100)
				num.setText("0" + listNo + "");
			else
				num.setText(listNo + "");

			// Uses the same size buckets as the title in onCreate, with larger values. Below
			// 240x320 the layout's own sizes stay.
			if (width >= 750 && height >= 1200) {
				label.setTextSize(25);
				num.setTextSize(20);
			}

			else if (height >= 750 && width >= 1200) {

				label.setTextSize(25);
				num.setTextSize(20);
			}

			else if (width >= 600 && height >= 1024) {

				label.setTextSize(20);
				num.setTextSize(20);
			}

			else if (height >= 600 && width >= 1024) {

				label.setTextSize(20);
				num.setTextSize(20);
			}

			else if (width >= 480 && height >= 800) {

				label.setTextSize(15);
				num.setTextSize(15);
			}

			else if (height >= 480 && width >= 800) {

				label.setTextSize(15);
				num.setTextSize(15);
			}

			else if (width >= 240 && height >= 400) {

				label.setTextSize(13);
				num.setTextSize(13);
			}

			else if (height >= 240 && width >= 400) {

				label.setTextSize(13);
				num.setTextSize(13);
			}
			else if (width >= 240 && height >= 320) {

				label.setTextSize(12);
				num.setTextSize(12);
			}

			else if (height >= 240 && width >= 320) {

				label.setTextSize(12);
				num.setTextSize(12);
			}

			ImageView icon = row.findViewById(R.id.ListItemImg);
			label.setTextColor(Color.parseColor("#7B3E14"));
			num.setTextColor(Color.parseColor("#7B3E14"));
			label.setText(Obbetro_MyApp.surahArabicName[position].trim());
			label.setGravity(Gravity.RIGHT);
			label.setTypeface(font);
				icon.setImageResource(R.drawable.bookclosemarkedicon);
			
			return row;
		}
	}

	@Override
	protected void onPause() {
		// Hides the popup menu before the activity leaves the foreground, because the menu is a
		// window tied to this activity's views.
		if (mMenu.isShowing())
			mMenu.hide();
		super.onPause();
		DilogeNo = 0;
		activityActivFlag = true;
	}

	@Override
	protected void onDestroy() {
		if (mMenu.isShowing())
			mMenu.hide();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Obbetro_MyApp.checkbookmarks = false;
		Obbetro_MyApp.bookmarkflag = true;
		DilogeNo = 0;
		activityActivFlag = false;
		// Keeps the screen on only when the saved "EnableScrTimeOut" preference is false.
		// Otherwise it clears the flag that an earlier resume may have set.
		if (!Obbetro_MyApp.timeOutFlag)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		// Sends what == 1 from a worker thread, so PopulateList runs later on the UI thread
		// through handler rather than inside onResume.
		Thread t = new Thread(new Runnable() {
			public void run() {
				final Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		});
		t.start();
		if (menuWasShowing) {
			doMenu();
		}

	}

	/**
	 * The menu key toggles the custom menu and consumes the event. The back key first saves
	 * bookmarks to storage and then passes the key on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WriteBookmarks();

			if (mMenu.isShowing()) {

				mMenu.hide();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads one bookmark per line from the private file "2_bookmarks.vm", keeping file order. If
	 * the file is missing or unreadable, the exception is swallowed and the list stays empty after
	 * the clear.
	 */
	void ReadBookmarks() {
		try {
			Obbetro_MyApp.bookmarkList.clear();
			FileInputStream fstream = openFileInput("2_bookmarks.vm");
			InputStreamReader in = new InputStreamReader(fstream, "UTF-8");
			BufferedReader br = new BufferedReader(in);
			String strLine;
			// Read file line by line
			while ((strLine = br.readLine()) != null) {
				Obbetro_MyApp.bookmarkList.add(strLine);
			}
			System.gc();
			fstream.close();
			br.close();
			in.close();

		} catch (Exception e) {

		}

	}

	/**
	 * Overwrites "2_bookmarks.vm" with every entry followed by the platform line separator, which
	 * matches ReadBookmarks' line-by-line read. An entry that itself contains a line break would
	 * come back as two entries.
	 */
	void WriteBookmarks() {
		String lineSeparator = System.getProperty("line.separator");
		try {
			OutputStream fostream = openFileOutput(
					"2_bookmarks.vm", MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fostream);
			
			
			for (int i = 0; i < Obbetro_MyApp.bookmarkList.size(); i++) {

				osw.write(Obbetro_MyApp.bookmarkList.get(i) + lineSeparator);

			}
			osw.flush();
			osw.close();
			fostream.close();
		} catch (Exception io) {
		}

	}

	public String ArabicNumber(int number) {
		char[] numarray = Integer.toString(number).toCharArray();
		StringBuilder buf = new StringBuilder();
		int i = 0;
		while (i < numarray.length) {
			if (numarray[i] == '0') {
				buf.append("\u0660");
			}

			else if (numarray[i] == '1') {
				buf.append("\u0661");
			} else if (numarray[i] == '2') {
				buf.append("\u0662");
			} else if (numarray[i] == '3') {
				buf.append("\u0663");
			} else if (numarray[i] == '4') {
				buf.append("\u0664");
			} else if (numarray[i] == '5') {
				buf.append("\u0665");
			} else if (numarray[i] == '6') {
				buf.append("\u0666");
			} else if (numarray[i] == '7') {
				buf.append("\u0667");
			} else if (numarray[i] == '8') {
				buf.append("\u0668");
			} else if (numarray[i] == '9') {
				buf.append("\u0669");
			}
			i++;
		}

		return buf.toString();

	}

	/**
	 * Registers a single "Book Marks" entry with id MENU_ITEM_2, which MenuItemSelectedEvent
	 * handles. Items are set only while the menu is hidden, and any failure is shown in an alert
	 * with the exception message.
	 */
	private void loadMenuItems() {
		ArrayList<custummenuitem> menuItems = new ArrayList<custummenuitem>();
		
		custummenuitem menuItem2 = new custummenuitem();
		menuItem2.setCaption("Book Marks");
		menuItem2.setImageResourceId(R.drawable.bookmarkforcustummenu);
		menuItem2.setId(MENU_ITEM_2);
		menuItems.add(menuItem2);
		if (!mMenu.isShowing()) {
			try {

				mMenu.setMenuItems(menuItems);

			} catch (Exception e) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Egads!");
				builder.setMessage(e.getMessage());
				builder.show();
			}
		}

	
	}

	/**
	 * Toggles the popup, anchored to the R.id.html_linearsurah view. It is used by the menu key
	 * and by onResume's restore.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			// Show the menu; this view acts as the parent for the popup window
			mMenu.show(findViewById(R.id.html_linearsurah));
		}
	}

	/**
	 * When the download choice dialog was showing, it is rebuilt twice: once as a managed dialog
	 * through removeDialog and showDialog, and once by DownloadChapters. Menu state is only stored
	 * here; onResume acts on it.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		dilogWasShowing = savedInstanceState.getBoolean("dilogWasShowing");
		menuWasShowing = savedInstanceState.getBoolean("menuWasShowing");
		DilogeNo = savedInstanceState.getInt("DilogeNo", 0);
		if (dilogWasShowing) {
			removeDialog(DilogeNo);
			showDialog(DilogeNo);
		}
		
		if (dilogWasShowing)
			DownloadChapters();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		dilogWasShowing = false;
		if (DilogeNo == 2)
			dilogWasShowing = true;
		
		if (mMenu.isShowing()) {
			mMenu.hide();
			menuWasShowing = true;
		} else {
			menuWasShowing = false;
		}
		outState.putBoolean("menuWasShowing", menuWasShowing);
		outState.putBoolean("dilogWasShowing", dilogWasShowing);
		outState.putInt("DilogeNo", DilogeNo);
	}

	@Override
	public void MenuItemSelectedEvent(custummenuitem menuItem) {
		int mnuItemId = menuItem.getId();

		switch (mnuItemId) {
		case MENU_ITEM_1:
			break;
		case MENU_ITEM_2:
			if (Obbetro_MyApp.bookmarkList.isEmpty()) {
				NoneBookMark(context);
			}

			else {
				Intent intent = new Intent(Obbetro_Surah_List.this,
						BookMarks_List.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Returns true only when the current chapter's file exists. For whichSurah above 4 with
	 * availableBooks[2] false, it returns false without offering a download, so only indices 0 to
	 * 4 can prompt one. A missing file opens the download dialog and returns false, and any
	 * exception also gives false.
	 */
	public boolean isDataExist() {
		try {

			File data_file = new File(rootPath
					+ Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2]
					+ "/"
					+ Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[Obbetro_MyApp.whichSurah]
					+ ".bok");
			if(Obbetro_MyApp.whichSurah>4 && !Obbetro_MyApp.availableBooks[2]){
				return false;
			}
			if (data_file.exists()) {
				return true;

			}

			else {// Download data
				DownloadChapters();
			}
		} catch (Exception e) {

		}
		return false;

	}

	/**
	 * Option 0 downloads only the current chapter. Option 1 downloads every missing chapter, but
	 * only when availableBooks[2] is true. If option 1 finds no missing files, the button does
	 * nothing.
	 */
	private void DownloadChapters() {

		try {

			final CharSequence[] items = { "Download this chapter",
					"Download All Chapters" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(downlodetitle);
			DilogeNo = 2;
			builder.setIcon(R.drawable.bookcloseicon);
			builder.setSingleChoiceItems(items, 0,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							// The choice is kept in the selectOption field and read later by the
							// positive button's listener.
							selectOption = item;
						}
					});
			builder.setPositiveButton("Server 1",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if (selectOption == 0) {
								isAllchpaterDwn = false;
								MakeDownloadChapterLink();
							}

							else if (selectOption == 1&& Obbetro_MyApp.availableBooks[2]) {
								listchpaterDownload.clear();
								CheckTotalDownloadChapters();
								if (listchpaterDownload.size() > 0) {
									isAllchpaterDwn = true;
									// Starts at the first entry of listchpaterDownload.
									// downloadResponse then advances through the rest one at a
									// time.
									dwnLoadChapter = 0;
									MakeDownloadAllchapterLink();
								}

							}

						}
					});	

			builder.setNegativeButton("Not Now",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							DilogeNo = 0;
						}
					});

			AlertDialog alert = builder.create();
			alert.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same path rule as isDataExist, but for any chapter index and without the
	 * availability check or a download prompt.
	 */
	public boolean isDataFileExist(int whcsurah) {
		File data_file = new File(rootPath
				+ Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2]
				+ "/" + Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[whcsurah]
				+ ".bok");
		if (data_file.exists()) {
			return true;

		}

		return false;

	}

	/**
	 * Adds the index of every chapter with no file on disk. It needs adp to be set, which means
	 * PopulateList has already run, and it relies on the caller to clear the list first.
	 */
	private void CheckTotalDownloadChapters() {
		for (int wh = 0; wh < adp.getCount(); wh++) {
			if (!isDataFileExist(wh)) {
				listchpaterDownload.add(wh);
			}
		}
	}

	/**
	 * Builds the link and destination for the single chapter at
	 * listchpaterDownload[dwnLoadChapter]. Only one file is requested per call, so the sequence
	 * moves forward only through downloadResponse.
	 */
	private void MakeDownloadAllchapterLink() {

		String path = "",link = "";
		path = rootPath
				+ Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2]
				+ "/";
		link = "http://files.example/data/tafseerdata/"
				+ Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2]
				+ "/";

		String pathnew = "", linknew = "";

		/*
		 * Preparing Book for download
		 */
		int whchDoc = listchpaterDownload.get(dwnLoadChapter);
		StringBuffer str = new StringBuffer(""
				+ Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[whchDoc]);
		str.append(".bok");
		File file_doc = new File(path + str.toString());
		if (!file_doc.exists()) {
			linknew = linknew + link + str.toString();
			pathnew = pathnew + path + str.toString();
		}
		// Splitting on commas turns the single link and the single path into one-element arrays,
		// which is the form downloadfiles and downloadResponse loop over.
		String[] arrDwnLink = linknew.split(",");
		arrDesFiles = pathnew.split(",");
		// Creates the book folder on external storage before the download starts. If mkdirs fails,
		// an alert is shown.
		File file = new File(path);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();
				alertDialog.setTitle("Directory Making Error");
				alertDialog.setMessage("Check your SD card properly inserted?");
				alertDialog.setButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				alertDialog.show();
			}
		}

		dwn = new SyncedDownloader(Obbetro_Surah_List.this, path,
				"Downloading Chapter Text: "
						+ Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[whchDoc]);
		dwn.downloadfiles(arrDwnLink);
	}

	/**
	 * Same as MakeDownloadAllchapterLink, but the chapter comes from Obbetro_MyApp.whichSurah
	 * instead of the pending list.
	 */
	private void MakeDownloadChapterLink() {
		String path = "", link = "";
		path = rootPath
				+ Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2]
				+ "/";
		link = "http://files.example/data/tafseerdata/"
				+ Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2]
				+ "/";

		String pathnew = "", linknew = "";

		/*
		 * Preparing Book for download
		 */
		int whchDoc = Obbetro_MyApp.whichSurah;
		StringBuffer str = new StringBuffer(""
				+ Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[whchDoc]);
		str.append(".bok");
		File file_doc = new File(path + str.toString());
		if (!file_doc.exists()) {
			linknew = linknew + link + str.toString();
			pathnew = pathnew + path + str.toString();
		}

		String[] arrDwnLink = linknew.split(",");
		arrDesFiles = pathnew.split(",");
		File file = new File(path);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();
				alertDialog.setTitle("Directory Making Error");
				alertDialog.setMessage("Check your SD card properly inserted?");
				alertDialog.setButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				alertDialog.show();
			}
		}
		dwn = new SyncedDownloader(this, path,
				"Downloading Chapter Text: "
						+ Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[Obbetro_MyApp.whichSurah]);
		dwn.downloadfiles(arrDwnLink);

	}

	@Override
	public void downloadResponse(int success) {
		if (success == 2) {
			new AlertDialog.Builder(this)
					.create().getVolumeControlStream();
			for (int i = 0; i < arrDesFiles.length; i++) {
				File f1 = new File(arrDesFiles[i]);
				File f2 = new File(arrDesFiles[i]);
				if (!f1.renameTo(f2))
					Toast.makeText(getApplicationContext(),
							"Error in renaming file", Toast.LENGTH_LONG).show();
			}
			topiclist.setAdapter(adp);
			// With three missing chapters, positions 0, 1 and 2 are downloaded in turn. After the
			// third, 2 + 1 < 3 fails, so the run ends and the verse screen opens.
			if (isAllchpaterDwn && dwnLoadChapter + 1 < listchpaterDownload.size()) {
				dwnLoadChapter++;
				MakeDownloadAllchapterLink();
				dwn = null;
				return;
			}
			isAllchpaterDwn = false;

			dwn = null;
			final ProgressDialog pd = ProgressDialog.show(
					Obbetro_Surah_List.this, "", "Loading...", true);
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					pd.dismiss();
				}
			}).start();
			Intent intent = new Intent(Obbetro_Surah_List.this,
					Obbetro_Ayyat_list.class);
			startActivity(intent);

		} else if (success == 4) {
			for (int i = 0; i < arrDesFiles.length; i++) {
				File f1 = new File(arrDesFiles[i]);
				File f2 = new File(arrDesFiles[i]);
				if (f1.exists())
					if (!f1.renameTo(f2))
						Toast.makeText(getApplicationContext(),
								"Error in renaming file", Toast.LENGTH_LONG)
								.show();
			}
			dwn = null;
			Toast.makeText(this, "Error in Network Connection",
					Toast.LENGTH_LONG).show();
		} else if (success == 3) {
			for (int i = 0; i < arrDesFiles.length; i++) {
				File f1 = new File(arrDesFiles[i]);
				File f2 = new File(arrDesFiles[i]);
				if (f1.exists())
					if (!f1.renameTo(f2))
						Toast.makeText(getApplicationContext(),
								"Error in renaming file", Toast.LENGTH_LONG)
								.show();
			}
			dwn = null;
		}

	}

	/**
	 * Replaces the default back action with CustomDialogClass, stretched to full width. The
	 * activity therefore does not finish here.
	 */
	public void onBackPressed() {

		CustomDialogClass cdd = new CustomDialogClass(Obbetro_Surah_List.this);

		cdd.show();
		cdd.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

	}

	int selectOption;
	/**
	 * Builds the rating dialog in code: a message and two buttons inside a ScrollView.
	 * requestFeature must run before content is set on the dialog's window, which is why it comes
	 * first.
	 */
	public void showRateDialog() {
		final Dialog dialog = new Dialog(Obbetro_Surah_List.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		String appname = getResources().getString(R.string.app_name);

		dialog.setTitle("Rate '" + appname + "'");

		dialog.setCancelable(true);

		LinearLayout ll = new LinearLayout(Obbetro_Surah_List.this);

		ll.setOrientation(LinearLayout.VERTICAL);

		ScrollView scrollView = new ScrollView(Obbetro_Surah_List.this);

		scrollView.setBackgroundColor(Color.parseColor("#73612f"));

		TextView tv = new TextView(Obbetro_Surah_List.this);

		tv.setText("If you like \"" + appname
				+ " \", please take a moment to rate it. Thanks for your support!");

		tv.setWidth(320);

		tv.setPadding(4, 0, 4, 10);

		tv.setTextSize(15);

		ll.addView(tv);

		Button b1 = new Button(Obbetro_Surah_List.this);

		b1.setText("Rate '" + appname + "'");

		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tries the store app scheme first. If no app handles it, startActivity throws,
				// and the code falls back to a web page and then to a toast.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=" + getPackageName()));
					startActivity(intent);
				} catch (Exception e) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("https://market.android.com/details?id="
										+ getPackageName()));
						startActivity(intent);
					} catch (Exception ee) {
						Toast.makeText(getApplicationContext(),
								"No Application Found to open link",
								Toast.LENGTH_SHORT).show();
					}
				}
				dialog.dismiss();
			}
		});

		ll.addView(b1);

		Button b2 = new Button(Obbetro_Surah_List.this);

		b2.setText("Exit");

		b2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Clears flag before finishing, so this screen is no longer marked as open.
				flag = false;

				Obbetro_Surah_List.this.finish();

			}
		});
		ll.addView(b2);

		scrollView.addView(ll);

		dialog.setContentView(scrollView);

		dialog.show();

	}
	
	/**
	 * On "Yes", it first stores true under "purcahse" in the "PAYPAL_PREF" preferences, then tries
	 * a store deep link and falls back to a web page. "No" only closes the dialog.
	 */
	public void GetFullVersion(){
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		 alertDialog.setTitle("Buy Full version");
		 alertDialog.setMessage("Do you want to buy the full version?");
		 alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
		 public void onClick(final DialogInterface dialog, int which) {
			 getSharedPreferences("PAYPAL_PREF", MODE_PRIVATE).edit()
						.putBoolean("purcahse", true).commit();
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				 intent.setData(Uri.parse("samsungapps://ProductDetail/com.zox.hadith.english.demo"));
				 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						 | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				 startActivity(intent);
			} catch (Exception e) {
		        
				try{
					
					Uri uri = Uri.parse("http://apps.samsung.com/venus/topApps/topAppsDetail.as?productId=000000594084#");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					
				}catch (Exception eD) {
					Toast.makeText(Obbetro_Surah_List.this, 
							"No Application Found to open link",
							Toast.LENGTH_SHORT).show();
				}
			}	
		 
		 }
		 });
		 alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		 
		 }
		 }
		 );
		 alertDialog.show(); 
	}
	
/**
 * Static so any screen can show the "no bookmarks" notice with its own Context. The Ok button just
 * dismisses it.
 */
public static void NoneBookMark(Context c)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(c);
		// Setting Dialog Title
		alertDialog.setTitle("Bookmarks");
		// Setting Dialog Message
		alertDialog.setMessage("No Bookmarks made yet.Press Bookmark Icon to bookmark it.");
		alertDialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertDialog.show().show();

	}
	
	/**
	 * Returns false, so standard options-menu clicks are never consumed here and fall through to
	 * default handling.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}
	
	
}
