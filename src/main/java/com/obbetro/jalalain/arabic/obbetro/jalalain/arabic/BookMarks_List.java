/*
 * Shows a sorted list of bookmarks kept in the shared static lists of Obbetro_MyApp, reading
 * bookmarkList when Obbetro_MyApp.bookmarkflag is set and AllbookmarkList otherwise. Each entry is
 * a colon-separated string whose first four fields are book, chapter, hadith and name. onResume
 * hands a message from a background thread to the handler, which builds the adapter on the main
 * thread. A row tap opens displaydata at that chapter and hadith. A row's delete icon opens a
 * confirmation dialog that removes the matching entry from the same list and rebuilds the view.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetro.jalalain.arabic.R;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.classes.AdsIds_handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMarks_List extends Activity {

	TextView txtViewTitle;
	ListView bookmarks_list;
	/**
	 * arrBookmarks holds the sorted entries the list shows; click positions and
	 * Obbetro_MyApp.bookMarkPosition index into it, not into the shared lists.
	 */
	String[] arrBookmarks, arrBMInfo;
	String bookmarkStr = "";
	int book = 0;
	String[] bookmarkInfo;

	String[] bookmarktitle;

	// Dialogs Ids
	public static final int DIALOG_BOOKMARKS_ALL = 2;
	public static final int DELETE_BOOKMARKE = 4;

	Typeface font = null;
	AlertDialog deleteBookmarkDilog;
	// width,height of the screen
	int width, height;
	// progress bar
	ProgressDialog pDialog;
	List<String> list = new ArrayList<String>();

	View admob;

	// admob api
	private InterstitialAd interstitialAd;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks_list);
		
		adView = findViewById(R.id.mainBanner);
		new AdsIds_handler().BannerAdmob(adView);
		
		 // The interstitial is requested here so it can already be loaded when a row tap wants to
		 // show it.
		 interstitialAd= new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));

		AdRequest adRequest = new AdRequest.Builder().addTestDevice("MD")
				.build();
		interstitialAd.loadAd(adRequest);

		txtViewTitle = findViewById(R.id.bookmarks_title);
		bookmarks_list = findViewById(R.id.bookmarks_list);
		font = Typeface.createFromAsset(getAssets(),
				"Fonts/ARABICBOLD.TTF");

		Obbetro_MyApp.flag = false;
		
		txtViewTitle.setText(Obbetro_MyApp.Books_title_arabic[2]);

		txtViewTitle.setTextColor(Color.parseColor("#FFF6B1"));

		 admob = findViewById(R.id.adView);

		Display display = getWindowManager().getDefaultDisplay();
		height = display.getHeight();
		width = display.getWidth();

		// Each pair of checks tests one size threshold in portrait and then in landscape, largest
		// first, and the first match wins. For 720x1280, both 750/1200 checks fail, and width 720
		// >= 600 with height 1280 >= 1024 gives size 20. Below 240x320 in both orientations no
		// size is set, and the layout's default stays.
		if ((width >= 750) && (height >= 1200)) {
			txtViewTitle.setTextSize(25);
		} else if ((height >= 750) && (width >= 1200)) {

			txtViewTitle.setTextSize(25);

		} else if ((width >= 600) && (height >= 1024)) {
			txtViewTitle.setTextSize(20);
		} else if ((height >= 600) && (width >= 1024)) {

			txtViewTitle.setTextSize(20);

		}

		else if ((width >= 480) && (height >= 800)) {
			txtViewTitle.setTextSize(15);

		} else if ((height >= 480) && (width >= 800)) {

			txtViewTitle.setTextSize(15);

		}

		else if ((width >= 240) && (height >= 400)) {
			txtViewTitle.setTextSize(13);
		}

		else if ((height >= 240) && (width >= 400)) {

			txtViewTitle.setTextSize(13);

		}

		else if ((width >= 240) && (height >= 320)) {
			txtViewTitle.setTextSize(12);
		}

		else if ((height >= 240) && (width >= 320)) {

			txtViewTitle.setTextSize(12);

		}

		bookmarks_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				bookmarkStr = arrBookmarks[position];
				// These replacements turn a "book, Chapter c, Hadith h" form into colon form. For
				// example, "3, Chapter 5, Hadith 7" becomes "3: Chapter 5: Hadith 7", then "3:5:
				// Hadith 7", then "3:5:7". An entry already in colon form passes through
				// unchanged.
				bookmarkStr = bookmarkStr.replace(",", ":");
				bookmarkStr = bookmarkStr.replace(" Chapter ", "");
				bookmarkStr = bookmarkStr.replace(" Hadith ", "");

				GotoBookmark(bookmarkStr);
				
				// (position+1)%3 is zero for positions 2, 5, 8 and so on, so only every third row
				// offers the ad, and only if one has finished loading.
				if ((position+1)%3==0) {
					if (interstitialAd.isLoaded()) {
						 interstitialAd.show();
						
						// Listen for events
						 interstitialAd.setAdListener(new AdListener() {
							 
		                       @Override
		                      public void onAdClosed() {
		                     super.onAdClosed();
		                     AdRequest adRequest = new AdRequest.Builder()
		                             .addTestDevice("MD").build();
		                      interstitialAd.loadAd(adRequest);
		                     
		                }
		         });
						 
					}
				}
			
			}

		});

	}

	public void papulateList() {

		if (Obbetro_MyApp.bookmarkflag) {
			arrBookmarks = Obbetro_MyApp.bookmarkList.toArray(new String[0]);
		} else {
			arrBookmarks = Obbetro_MyApp.AllbookmarkList.toArray(new String[0]);
		}

		// Sorting is by plain string order, so "10:..." comes before "2:...".
		Arrays.sort(arrBookmarks);

		BookmarkCustomAdapter bcAdpater = new BookmarkCustomAdapter(
				arrBookmarks);

		bookmarks_list.setAdapter(bcAdpater);

	}

	// Here Custom Adapter
	public class BookmarkCustomAdapter extends BaseAdapter {
		String[] bmdetail;

		public BookmarkCustomAdapter(String[] bmdetail) {
			this.bmdetail = bmdetail;
		}

		@Override
		public int getCount() {
			return bmdetail.length;
		}

		@Override
		public Object getItem(int position) {
			// This returns the position itself rather than the entry string.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not reused.
			View row = getLayoutInflater().inflate(R.layout.custom_list_bookmarks,
					parent, false);

			TextView bmname = row.findViewById(R.id.bookmarkname);
			TextView bmdetail = row.findViewById(R.id.bookmarkdetail);
			ImageView deleteIcon = row.findViewById(R.id.deleteicon);

			deleteIcon.setImageResource(R.drawable.delete_bookmark_selector);

			// arrBMInfo and book are activity fields, so they hold the fields of whichever row was
			// drawn last. An entry with fewer than four fields throws here.
			arrBMInfo = this.bmdetail[position].split(":");
			String bookmarkName = arrBMInfo[3];
			book = Integer.parseInt(arrBMInfo[0]);
		
			int chapter = Integer.parseInt(arrBMInfo[1]);
			String ayatNumber = (arrBMInfo[2]);
		
			bmdetail.setText(Obbetro_MyApp.Books_title[book] +", Chapter "
					+chapter + ", Hadith " + ayatNumber);
			
	
			
			bmname.setText(bookmarkName);

		
			bmdetail.setTextColor(Color.parseColor("#574217"));
			bmname.setTextColor(Color.parseColor("#7B3E14"));
			
			
			deleteIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is stored in Obbetro_MyApp because onCreateDialog has no other
					// way to learn which row was chosen.
					Obbetro_MyApp.bookMarkPosition = position;
					// Removing the managed dialog first forces onCreateDialog to run again, so the
					// message names the row just tapped and not the one cached from an earlier
					// call.
					removeDialog(DELETE_BOOKMARKE);
					showDialog(DELETE_BOOKMARKE);

				}
			});

			if ((width >= 750) && (height >= 1200)) {
				bmname.setTextSize(25);

				bmdetail.setTextSize(20);

			} else if ((height >= 750) && (width >= 1200)) {

				bmname.setTextSize(25);

				bmdetail.setTextSize(20);

			} else if ((width >= 600) && (height >= 1024)) {
				bmname.setTextSize(20);

				bmdetail.setTextSize(15);

			} else if ((height >= 600) && (width >= 1024)) {

				bmname.setTextSize(20);

				bmdetail.setTextSize(15);

			}

			else if ((width >= 480) && (height >= 800)) {
				bmname.setTextSize(15);

				bmdetail.setTextSize(10);

			} else if ((height >= 480) && (width >= 800)) {

				bmname.setTextSize(15);

				bmdetail.setTextSize(10);

			}

			else if ((width >= 240) && (height >= 400)) {
				bmname.setTextSize(13);

				bmdetail.setTextSize(8);

			}

			else if ((height >= 240) && (width >= 400)) {

				bmname.setTextSize(13);

				bmdetail.setTextSize(8);

			}

			else if ((width >= 240) && (height >= 320)) {
				bmname.setTextSize(12);

				bmdetail.setTextSize(7);

			}

			else if ((height >= 240) && (width >= 320)) {

				bmname.setTextSize(12);

				bmdetail.setTextSize(7);

			}

			return row;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The thread only posts message 1. The list itself is built inside the handler, on the
		// thread that created it.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

			}
		}).start();

	}

	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {

				papulateList();

				// Dialog id 1 is the progress dialog; removing it and dismissing pDialog clears it
				// if it was ever created.
				removeDialog(1);

				if (pDialog != null) {
					pDialog.dismiss();
				}
			}

		}
	};

	/**
	 * Creates the progress dialog and the delete bookmark dialog
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {

		try {
			// Id 1 is the progress dialog that the handler clears once the list is built.
			if (id == 1) {

				pDialog = new ProgressDialog(this);
				pDialog.setMessage("Please wait...");

				pDialog.setIndeterminate(true);
				pDialog.setCancelable(true);

				return pDialog;
			}

			else if (id == DELETE_BOOKMARKE) {

				AlertDialog.Builder bookDeleteDailog = new AlertDialog.Builder(
						this);

				bookDeleteDailog.setTitle("Delete Bookmark");
				bookDeleteDailog
						.setMessage("Do you want to delete "
								+ arrBookmarks[Obbetro_MyApp.bookMarkPosition]
								+ " Bookmark?");

				bookDeleteDailog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								String toDelte = arrBookmarks[Obbetro_MyApp.bookMarkPosition];
								toDelte = toDelte.replace(",", ":");
								toDelte = toDelte.replace(" Chapter ", "");
								toDelte = toDelte.replace(" Hadith ", "");

								// Only the first three fields are compared, and they are compared
								// as integers, so "05" matches "5". The bookmark name takes no
								// part in the match.
								String[] arrtoDelte = toDelte.split(":");
								// The entry is searched for by its fields because bookMarkPosition
								// indexes the sorted array, not the shared list.
								if (Obbetro_MyApp.bookmarkflag) {

									for (int i = 0; i < Obbetro_MyApp.bookmarkList
											.size(); i++) {
										String data[] = Obbetro_MyApp.bookmarkList
												.get(i).split(":");

										if (Integer.parseInt(data[0]) == Integer
												.parseInt(arrtoDelte[0])) {
											if (Integer.parseInt(data[1]) == Integer
													.parseInt(arrtoDelte[1])) {
												if (Integer.parseInt(data[2]) == Integer
														.parseInt(arrtoDelte[2])) {
													Obbetro_MyApp.bookmarkList
															.remove(i);

												}

											}
										}

									}

									// Rebuilding re-sorts the shorter list and replaces the
									// adapter, so the deleted row disappears.
									papulateList();

								} else {
									for (int i = 0; i < Obbetro_MyApp.AllbookmarkList
											.size(); i++) {
										String data[] = Obbetro_MyApp.AllbookmarkList
												.get(i).split(":");

										if (Integer.parseInt(data[0]) == Integer
												.parseInt(arrtoDelte[0])) {
											if (Integer.parseInt(data[1]) == Integer
													.parseInt(arrtoDelte[1])) {
												if (Integer.parseInt(data[2]) == Integer
														.parseInt(arrtoDelte[2])) {
													Obbetro_MyApp.AllbookmarkList
															.remove(i);

												}

											}
										}

									}

									papulateList();

								}

							}
						});
				bookDeleteDailog.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				// show() displays the dialog at once. The same instance is returned so the
				// activity manages it under DELETE_BOOKMARKE.
				deleteBookmarkDilog = bookDeleteDailog.show();

				return deleteBookmarkDilog;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onCreateDialog(id);
	}

	/** Goto selected bookmark */
	private void GotoBookmark(String bmInfo) {

		bookmarkInfo = bmInfo.split(":");
		Integer.parseInt(bookmarkInfo[0]);
		// The chapter and hadith numbers are stored as zero-based indexes. For example, "3:5:7"
		// sets whichSurah to 4 and whichAyat to 6.
		Obbetro_MyApp.whichSurah = Integer.parseInt(bookmarkInfo[1]) - 1;
		Obbetro_MyApp.whichAyat = Integer.parseInt(bookmarkInfo[2]) - 1;

		// Every chapter opens from the assets, as the surah list opens it.
		Obbetro_MyApp.loadDataFromNet = false;
		Obbetro_MyApp.previousReadingPageNumber = 0;
		Intent intent = new Intent(this, displaydata.class);
		// The flag starts displaydata as a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}


}
