/*
 * Shows one ayat's commentary as swipeable pages, with a popup menu for previous or next ayat,
 * settings, goto and share. onResume reads the text on a worker thread: loadData fills
 * Obbetro_MyApp.strData and TextPages splits it into the static listPages. It then posts a message
 * whose handler builds one TextView per page in the ViewFlipper and jumps back to the saved page.
 * Touches turn into page flips, pinch font resizing, menu toggling or text selection for sharing.
 * Moving to another ayat means changing Obbetro_MyApp.whichSurah/whichAyat, finishing this
 * activity and starting a new one, while dialogs are built by id in onCreateDialog and reopened
 * after rotation from the saved instance state.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetro.jalalain.arabic.R;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.AnimationHelperForArabic;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.AnimationHelperForEnglish;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.Costummenu;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.Item;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.custummenuitem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity receives selections from the custom Costummenu through MenuItemSelectedEvent; the
 * standard MenuItem callback is implemented but always returns false.
 */
public class displaydata extends Activity  implements MenuItem.OnMenuItemClickListener,Costummenu.OnMenuItemSelectedListener
{
	/**
	 * Index of the flipper child shown, reset to 0 in onResume and refreshed after each swipe; it
	 * feeds the "n/total" page label.
	 */
	public static int mScreenIndex=0;
	
	/**
	 * Menu item ids matched in MenuItemSelectedEvent: MENU_ITEM_1 is always "Previous" and
	 * MENU_ITEM_5 always "Next", even though loadMenuItems swaps their positions in Arabic mode.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;

	/**
	 * Page count of the current ayat text, set while paginating in TextPages and overwritten with
	 * the flipper's child count in DisplayTextPages.
	 */
	private static int totalPages;
	/**
	 * Dialog ids for showDialog/onCreateDialog. The save and restore code loops over
	 * DIALOG_GOTO_ID..DIALOG_TEXT_SELECTION_PROMT (2 to 6), so the progress dialog id 1 lies
	 * outside that loop.
	 */
	static final int DIALOG_BOOKMARK_ID = 3;
	static final int DIALOG_GOTO_ID = 2;	
	private static final int DILOG_SHRE_ID = 4;
	private static final int DILOG_SURAH_SELECTION_ID = 5;
	private static final int DIALOG_TEXT_SELECTION_PROMT = 6;
	private Costummenu mMenu;
	/**
	 * Set in onSaveInstanceState and restored after rotation; the load handler reopens the menu
	 * when it is true.
	 */
	private boolean menuWasShowing = false;
	
	/**
	 * Static bookmark target: the book number is fixed at 2 in onCreate, and surah and ayat are
	 * kept 1-based, giving keys of the form "book:surah:ayat".
	 */
	public static int bookmarkSelection;
	public static  int bookmarkbook,surahbookmark;
	public static int ayatbookmark;

	/**
	 * Turned on by the "Select Text" prompt's OK button; while true, downward drags select text,
	 * and sharing clears it.
	 */
	Boolean selectWithMove=false;
	/**
	 * Holds the substring last highlighted by SetTextAndSpan; selectText counts a selection as
	 * made only when this is non-empty.
	 */
	String DataToBeShare="~";

	RelativeLayout layoutHeader;
	SeekBar seekBarkAyah;
	TextView textSurahName,textAyahNo;
	TextView textSectionNo;
	/**
	 * 0-based surah indices used by the surah selection dialog: surahTempIndex follows the radio
	 * choice, chapterIndex takes it on OK, and OldSelected is the value Cancel goes back to.
	 */
	int chapterIndex=0;
	int surahTempIndex=0;
	int OldSelected=0;
	int selectedChapter=0;
	private EditText editBookMark;

	int touchCount=0;
	final int MAX_POINT_CNT=2;
    /**
     * Last x/y of each finger, indexed by pointer id and sized for two pointers, used to measure
     * the pinch distance.
     */
    float pointerX[] = new float[MAX_POINT_CNT];
    float pointerY[]  = new float[MAX_POINT_CNT];
	private InterstitialAd interstitialAd;

	final Item[] items = {new Item("Settings",R.drawable.settingiconmenu), new Item("Goto",R.drawable.gotoicon)};
	/**
	 * Rows of the share dialog; position 0 is Share and position 1 Cancel, matching the item==0
	 * test in its click handler.
	 */
	final Item[] itemsForSharing = {new Item("Share",R.drawable.share), new Item("Cancel",android.R.drawable.ic_menu_close_clear_cancel)};
	
	public static boolean checkbookmark=false;
	/**
	 * Reader opened by loadData from either the bundled asset or the external book file, and
	 * closed there after reading.
	 */
	BufferedReader br = null;

	/**
	 * 1-based surah and ayat chosen in the goto dialog, turned back into 0-based values when Goto
	 * is pressed.
	 */
	int gotoSurah=0;	
	Boolean dilogWasShowing=false;
    int DialogNo=0;
	int gotoAyat=0;
	/**
	 * Text size in sp (default 20) and page padding in pixels (default 10), both read from
	 * preferences; pinch gestures change size directly.
	 */
	int size=20;
	int margin=10;
	/**
	 * Extra height kept free for the page number when fitting lines into a page; currently nothing
	 * is reserved.
	 */
	private final int HEIGHT_PAGENO=0;
	private int textColor=0;
	private int textBackColor=0;
	AlertDialog gotoDialog;	
	AlertDialog alertDialogForGoto;	
	AlertDialog alertDialogForBookmark;
	AlertDialog alertDialogForShare;
	AlertDialog alertDialogForSurahSelection;
	AlertDialog alertDialogForTextSelection;

	AlertDialog.Builder builderForShare;
	/**
	 * Static list of page strings from TextPages; the index of each entry is the index of its
	 * TextView in the flipper, which selectText relies on.
	 */
	public static  List<String> listPages=new ArrayList<String>();
	/**
	 * Position of the last ACTION_DOWN, compared on ACTION_UP to tell taps from swipes and used on
	 * ACTION_MOVE as the selection start.
	 */
	float oldTouchValueX=0;
	float oldTouchValueY=0;
	Typeface font=null;
	Typeface FontArabic;
	Typeface FontEnglish;
	String decmsg;
	ProgressDialog pDialog;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Sets up the interstitial ad, reads the purchase flag, measures the screen, fills the
		// header with "surah name, Ayat n", fits the header text size to the screen, and prepares
		// the bookmark target, custom menu and settings.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flipperview);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));
		// The ad is requested once here; each menu handler that shows it requests a new one when
		// it closes.
		interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("MD").build());

		layoutHeader=findViewById(R.id.lLayoutHeader);
		final TextView showData_Header=findViewById(R.id.textbookTitle);

		SharedPreferences prefs = this.getSharedPreferences(
				"PAYPAL_PREF", 0); 
		// Copies the stored purchase flag into the app-wide Obbetro_MyApp.purchaseFlag, defaulting
		// to false.
		Obbetro_MyApp.purchaseFlag = prefs.getBoolean("purcahse", false);
		 Display display = getWindowManager().getDefaultDisplay(); 
		 height=display.getHeight();
		 width=display.getWidth();
		// Setting flag to true chooses the Arabic path: getSettings loads FontArabic, pages are
		// right-aligned, swipe directions are reversed and menu order is mirrored.
		Obbetro_MyApp.flag=true;
		// whichAyat is 0-based, so the header and the goto dialog show it plus one.
		gotoAyat=Obbetro_MyApp.whichAyat+1;
		showData_Header.setText(Obbetro_MyApp.TOPICS_NAMES_ARRAY[Obbetro_MyApp.whichSurah]+", " +
			"Ayat "+gotoAyat);
		showData_Header.setGravity(Gravity.LEFT);
		// The first matching size rule wins, and each rule is checked for portrait and landscape.
		// For an 800x480 landscape screen the 750/1200 and 600/1024 pairs fail, the portrait
		// 480x800 test fails on height 480, and the landscape test passes, giving size 12. Screens
		// below 240x320 in both orientations keep the layout's size.
		if( (width  >= 750 ) &( height >= 1200)) 
		 {
		     showData_Header.setTextSize(20);
		     
		 }
		 else if ((height >= 750 )&( width  >= 1200))
		  {

			  showData_Header.setTextSize(20);
		  }
		 else if( (width >= 600 )& ( height >= 1024)) 
		 {
		 
		  showData_Header.setTextSize(15);
		 
		 }
		 else if ((height >= 600 )&( width  >= 1024)) 
		 {

			  showData_Header.setTextSize(15);
		 }
		 else if( (width  >= 480 )& ( height >= 800)) 
		 {

			  showData_Header.setTextSize(12);
		 
		 }
		 else if ((height >= 480 )&( width  >= 800))
		  {

			  showData_Header.setTextSize(12);
		  }
		 else if( (width >= 240  )& ( height >= 400)) 
		 {
		 
			  showData_Header.setTextSize(10);
		  
		 }
		 else if ((height >= 240 )&( width  >= 400)) 
		 {
		 
			  showData_Header.setTextSize(10);
		  }
		 
		 else if( (width >= 240 )& ( height >= 320)) 
		 {
		 
			  showData_Header.setTextSize(10);
		 }
		 else if ((height >= 240 )&( width   >= 320)) 
		 
		 {
		 
			  showData_Header.setTextSize(10);
		 }
		
		// These values form the "book:surah:ayat" key checked by CheckExistingBookmark and saved
		// by the bookmark dialog.
		bookmarkbook=2;
		surahbookmark=Obbetro_MyApp.whichSurah+1;
		ayatbookmark=(Obbetro_MyApp.whichAyat+1);
		
		 // The menu hides itself after a selection and shows 5 items per row in portrait and 8 in
		 // landscape.
		 mMenu = new Costummenu(this,this,getLayoutInflater());
		 
	    	mMenu.setHideOnSelect(true);
	    	
	    	mMenu.setItemsPerLineInPortraitOrientation(5);                	
	    	mMenu.setItemsPerLineInLandscapeOrientation(8);
	    	
	    	loadMenuItems();
		bookMarkIt=findViewById(R.id.bookmarkbutton);
		bookMarkIt.setOnClickListener(bookmarkthisAyat);

		vFlipper = this.findViewById(R.id.viewFlipper1);
		txtpageNo=findViewById(R.id.textCurrPage);
		
		// Loads fonts, size, margin and colours; onResume calls it again so values changed in the
		// settings screen take effect.
		getSettings();
		showData_Header.setTypeface(font);
				
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// The menu key toggles the custom menu and is consumed, so the system menu never opens.
		if ((keyCode == KeyEvent.KEYCODE_MENU))
		{
			doMenu();		
			return true;
		}
		
		// Back hides the open menu and header, but the key still reaches super, so the activity
		// also handles back as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && mMenu.isShowing()) {
			layoutHeader.setVisibility(View.INVISIBLE);
			mMenu.hide();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		
		// Hides the popup menu and header before the activity is torn down.
		if(mMenu.isShowing() || layoutHeader.getVisibility()==View.VISIBLE)
		{
			layoutHeader.setVisibility(View.INVISIBLE);
			mMenu.hide(); 
		}
		super.onDestroy();
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the loaded text and the duplicate-bookmark result and re-reads settings, so every
		// return to the front reloads and repaginates from page 0.
		Obbetro_MyApp.strData="";
		checkbookmark=false;
		getSettings();
		mScreenIndex=0;
		
		 // The progress dialog stays up until the worker thread's message reaches the handler,
		 // which removes it.
		 showDialog(DIALOG_PROGRESS_ID);
	        new Thread(new Runnable()
			{
				public void run()
				{
					    // Loading and pagination run off the main thread in this order: TextPages
					    // needs the strData that loadData fills.
					    loadData();
					    TextPages(Obbetro_MyApp.strData);
					    Message msg = new Message();
		                msg.what = DIALOG_PROGRESS_ID;
		                handler.sendMessage(msg);
				}
			}).start();
		 // When timeOutFlag is false the screen is kept on while reading; otherwise the normal
		 // timeout applies.
		 if(!Obbetro_MyApp.timeOutFlag)
			{
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			else
			{	
			    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
	}

	final static int DIALOG_PROGRESS_ID=1;
	/**
	 * Created as a field of the activity, so it handles messages on the main thread, where the
	 * flipper's views can be changed. Pages must be built before
	 * gotoPreviousBeforeOrentationChange, because that method flips through the new children.
	 */
	public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)

        {
            super.handleMessage(msg);
            if (msg.what == DIALOG_PROGRESS_ID)
            {
            	
            	removeDialog(DIALOG_PROGRESS_ID);
            	if(pDialog!=null){pDialog.dismiss();}
            	
            	DisplayTextPages();
            	
            	gotoPreviousBeforeOrentationChange();
            	if(menuWasShowing)
            	{
            		doMenu();
            	}
            }
        }
    };

	void getSettings()
	{
		SharedPreferences appSettings = getSharedPreferences(
				"MY_SHARED_PREF", MODE_PRIVATE);

		size=appSettings.getInt("fontSize", 20);
		margin=appSettings.getInt("Margin",10);
		
		if(!Obbetro_MyApp.flag)
		{
	
			String fonttext = appSettings.getString("fontFace", "Arial");
			FontEnglish = Typeface.createFromAsset(this.getAssets(),
					"Fonts/"+ fonttext.toUpperCase(Locale.ENGLISH) + ".TTF");
		}
		else
		{
			String fonttext = appSettings.getString("fontFace", "PDMS_IslamicFont");
			FontArabic = Typeface.createFromAsset(this.getAssets(),
					"Fonts/"+ fonttext.toUpperCase(Locale.ENGLISH) + ".TTF");
		}

		// Colours are stored as ARGB ints; the defaults are a dark brown text on a light beige
		// background.
		textColor=appSettings.getInt("fontColorNew", 0xff722d15);
		textBackColor=appSettings.getInt("BackGroundColorNew", 0xfff3e8cf);
	}
	
	

	
	@Override
	   public Dialog onCreateDialog(int id)
	    {
	        // Menu and click handlers call removeDialog before showDialog, so each dialog is built
	        // again here from current state; unknown ids return null.
	        switch(id)

	        {

			case DIALOG_PROGRESS_ID:
				pDialog = new ProgressDialog(displaydata.this);
				pDialog.setMessage("Please wait...");
				pDialog.setIndeterminate(true);
				pDialog.setCancelable(true);
				return pDialog;
	                
	         
	            // The goto dialog has a surah name (tapping it or the dropdown opens surah
	            // selection), an ayat seek bar, and Goto/Cancel buttons. The surah selection
	            // dialog writes into textSurahName and seekBarkAyah, so this dialog must exist
	            // first.
	            case DIALOG_GOTO_ID:
                LayoutInflater factory = LayoutInflater.from(this);
				final View gotoView = factory.inflate(
					R.layout.obbetro_custom_goto_dialog, null);
				
				AlertDialog.Builder gotoBuilder = new AlertDialog.Builder(displaydata.this);
				gotoBuilder.setTitle("Goto Ayat/Section");
				gotoBuilder.setView(gotoView);
				gotoDialog = gotoBuilder.create();
				
				
				gotoSurah = Obbetro_MyApp.whichSurah+1;
			   textSurahName = gotoView.findViewById(R.id.txtSurahName);
			   seekBarkAyah = gotoView.findViewById(R.id.AyahSeekBar);
			     
		            ImageView imgSurahDropDown=gotoView.findViewById(R.id.imgSurahDropDown);
					
		            imgSurahDropDown.setOnClickListener(SurahNameClickLstner);
		            textSurahName.setOnClickListener(SurahNameClickLstner);
		            
					gotoAyat=Obbetro_MyApp.whichAyat+1;
					// AYAT_NAME_ARRAY is read with the 1-based surah number as index, while
					// TOPICS_NAMES_ARRAY is read with the 0-based one on the next lines.
					seekBarkAyah.setMax(Obbetro_MyApp.AYAT_NAME_ARRAY[gotoSurah]);
					int DisplayProgress = gotoAyat;
					textSurahName.setText(Obbetro_MyApp.TOPICS_NAMES_ARRAY[gotoSurah-1]+" ");
					
					 textAyahNo = gotoView.findViewById(R.id.txtAyah);
					// The seek bar starts at 0, and a position of 0 is shown and used as ayat 1.
					if(gotoAyat==0){gotoAyat=1;}
					// In Arabic mode the label word is passed through ArabicUtilities.reshape
					// before the number is appended; otherwise an English label is used.
					if(Obbetro_MyApp.flag)
						textAyahNo.setText(ArabicUtilities.reshape(" "+"آيت")
							.trim()+ "  "+gotoAyat);
					else
						textAyahNo.setText(" ayat  "+gotoAyat);
				
					seekBarkAyah.setProgress(DisplayProgress);
					
					seekBarkAyah.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						
						
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
						{
							// Each seek bar move updates gotoAyat and the label together, so Goto
							// always uses the number on screen.
							gotoAyat=progress;
							if(gotoAyat==0){gotoAyat=1;}
							if(Obbetro_MyApp.flag)
							textAyahNo.setText(ArabicUtilities.reshape(" "+"آيت")
									.trim()+ "  "+gotoAyat);
							else
								textAyahNo.setText(" ayat  "+gotoAyat);
						}
					});
								
				Button btnGoto = gotoView
						.findViewById(R.id.ButtonGoto);
				btnGoto.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						
						// Converts the 1-based choices back to the 0-based values kept in
						// Obbetro_MyApp before the activity restarts itself.
						Obbetro_MyApp.whichSurah = gotoSurah-1;
						Obbetro_MyApp.whichAyat = gotoAyat-1;
						// The current instance is finished and a new one is started with page 0
						// and the new surah/ayat; CLEAR_TOP keeps a single reader activity on the
						// back stack.
						finish();
						Obbetro_MyApp.previousReadingPageNumber=0;
						Intent mydata=new Intent(getApplicationContext(),displaydata.class);
						gotoDialog.dismiss();
						mydata.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(mydata);
						
					}
				});
				Button btnCancel=gotoView.findViewById(R.id.ButtonCancel);
				btnCancel.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						gotoDialog.cancel();
						
					}
				});
				alertDialogForGoto=gotoDialog;
				return alertDialogForGoto;

	            // Bookmark dialog: the title shows the 1-based target, and OK stores
	            // "book:surah:ayat:description", for example "2:3:5:my note", through
	            // SaveBookmark.
	            case DIALOG_BOOKMARK_ID:
								                
	            LayoutInflater bookmarkfactory = LayoutInflater.from(this);
				final View bookmarkView = bookmarkfactory.inflate(
					R.layout.bookmark, null);
				AlertDialog.Builder bookmarkbuilder = new AlertDialog.Builder(displaydata.this);
				
				bookmarkbuilder.setTitle("Bookmark: Book " +bookmarkbook+" " +
						"Surah "+ surahbookmark+", " +
						"Ayat "+ayatbookmark);
				bookmarkbuilder.setView(bookmarkView);
				
				final AlertDialog bookmarkDetail=bookmarkbuilder.create();
				TextView textbookmark=bookmarkView.findViewById(R.id.textBookmark);
				if(ayatbookmark==0){ayatbookmark=1;}
				textbookmark.setText("Enter the description of Bookmark");
				editBookMark=bookmarkView.findViewById(R.id.EditText01);
				
				Button btnok=bookmarkView.findViewById(R.id.ButtonOk);
				btnok.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						
						if(ayatbookmark==0){ayatbookmark=1;}
						SaveBookmark(bookmarkbook+":"+surahbookmark+":"+ayatbookmark+":"+editBookMark.getText());
						
						bookmarkDetail.cancel();
				   						
					}
				});
				Button btncancel=bookmarkView.findViewById(R.id.ButtonCancel);
				btncancel.setOnClickListener(new View.OnClickListener()
				{
					
					public void onClick(View v) {
						bookmarkDetail.cancel();
						
					}
				});
				
				alertDialogForBookmark=bookmarkDetail;
				
				return alertDialogForBookmark;
	        
	            case DILOG_SHRE_ID:
					// Share options list: each row shows its icon left of the text. The padding is
					// 5dp in pixels rounded to nearest, so with density 1.5 it is (int)(7.5+0.5) =
					// 8 px.
					ArrayAdapter<Item> adapter1 = new ArrayAdapter<Item>(this, android.R.layout.select_dialog_item, android.R.id.text1, itemsForSharing){
			            public View getView(int position, View convertView, ViewGroup parent) {
			                //Use super class to create the View
			                View v = super.getView(position, convertView, parent);
			                TextView tv = v.findViewById(android.R.id.text1);
			                tv.setCompoundDrawablesWithIntrinsicBounds(itemsForSharing[position].icon, 0, 0, 0);

			                //Add margin between image and text (support various screen densities)
			                int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
			                tv.setCompoundDrawablePadding(dp5);
			                return v;
			            }
			        };
					
					builderForShare = new AlertDialog.Builder(this)
			        

                    .setTitle("Share Options")
                    .setAdapter(adapter1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            // Share sends the selected text only if selection mode is still on.
                            // Cancel restarts the activity with cleared text and pages, which also
                            // drops the highlight.
                            if (item == 0) {
                            	if (selectWithMove)		
                        		{
                            	selectWithMove=false;
                            	Intent sendIntent = new Intent(Intent.ACTION_SEND);
    							sendIntent.setType("text/plain");
    							// The subject carries the 1-based chapter and ayat numbers taken
    							// from the 0-based app state.
    							sendIntent.putExtra(Intent.EXTRA_SUBJECT, "A great Book "
    									+ displaydata.this.getString(R.string.app_name)+" Chapter "+(Obbetro_MyApp.whichSurah+1)+" Hadith "+(Obbetro_MyApp.whichAyat+1));
    							sendIntent.putExtra(Intent.EXTRA_TEXT, DataToBeShare);
    							startActivity(Intent.createChooser(sendIntent,
    									"Select an Action"));
                        		}
                            } else {
                               finish();
                       	       Obbetro_MyApp.strData="";
                       	       listPages.clear();
                    		   Obbetro_MyApp.previousReadingPageNumber=0;
                    		   Intent mydata=new Intent(getApplicationContext(),displaydata.class);
   							   startActivity(mydata);
                            }
                        }

                    });
					alertDialogForShare = builderForShare.show();
					return alertDialogForShare;
	            case DILOG_SURAH_SELECTION_ID:
	            	{
	            		// Surah picker: it opens on the surah currently chosen in the goto dialog.
	            		// A radio tap only records surahTempIndex; OK commits it, and Cancel
	            		// restores gotoSurah from OldSelected.
	            		surahTempIndex = 0;
	            		chapterIndex = 0;
	            		OldSelected=0;
	            		AlertDialog.Builder prompt = new AlertDialog.Builder(
								displaydata.this);

						prompt.setTitle("Chapter Names");
						OldSelected=gotoSurah-1;
						surahTempIndex=OldSelected;
						chapterIndex=OldSelected;
						
						prompt.setSingleChoiceItems(
								Obbetro_MyApp.TOPICS_NAMES_ARRAY,  OldSelected, new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {

										
										surahTempIndex =which;
																				
									}
								});

						prompt.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								DialogNo=0;
								chapterIndex = surahTempIndex;
								gotoSurah = chapterIndex + 1;
								textSurahName.setText(Obbetro_MyApp.TOPICS_NAMES_ARRAY[chapterIndex]);
								// After a new surah is picked, the seek bar range becomes that
								// surah's count and the position goes back to its first ayat.
								seekBarkAyah.setMax(Obbetro_MyApp.AYAT_NAME_ARRAY[gotoSurah]);
								gotoAyat=1;
								seekBarkAyah.setProgress(gotoAyat);
								}
						});

						prompt.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								DialogNo=0;
								gotoSurah = OldSelected+1;
								// Cancel writes back the surah name for chapterIndex, which still
								// holds the value set when this dialog was built.
								textSurahName.setText(Obbetro_MyApp.TOPICS_NAMES_ARRAY[chapterIndex]);
							}
						});
						
						alertDialogForSurahSelection = prompt.show();
						
						return alertDialogForSurahSelection;
	            	}
	            // Prompt that turns on drag selection; its message view exists only after show(),
	            // which is why it is looked up afterwards and then centred.
	            case DIALOG_TEXT_SELECTION_PROMT:
 
				AlertDialog.Builder textSelectionBuilder = new AlertDialog.Builder(displaydata.this);
				textSelectionBuilder.setTitle("Select Text");
				textSelectionBuilder.setMessage("Drag finger on text to select.");
				
				textSelectionBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						selectWithMove=true;
					}
				});
				
				alertDialogForTextSelection = textSelectionBuilder.show();
				TextView messageView=alertDialogForTextSelection.findViewById(android.R.id.message);
				messageView.setGravity(Gravity.CENTER);
				return alertDialogForTextSelection;
	     
	        }
	        return null;
	        	    
	    }
	
	/**
	 * Bookmark button: hides the menu and header, then either reports a duplicate or opens a fresh
	 * bookmark dialog for the current target.
	 */
	View.OnClickListener bookmarkthisAyat=new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			  
			mMenu.hide();
			layoutHeader.setVisibility(View.INVISIBLE);
			
			if(CheckExistingBookmark(bookmarkbook,surahbookmark,ayatbookmark))
			{
				Toast.makeText(displaydata.this,"Book Mark Already Exists.", Toast.LENGTH_LONG).show();
			}
			else
			{
			
			removeDialog(DIALOG_BOOKMARK_ID);
		    showDialog(DIALOG_BOOKMARK_ID);
			}
		}
	};
	
	int height;
	/**
	 * Set by selectText when a non-empty range is highlighted, and cleared on the next ACTION_UP
	 * after the share dialog opens.
	 */
	Boolean textSelected=false;

	int width;
	
	/**
	 * Pixels taken from the screen height in TextPages before the page area is computed.
	 */
	final int BANNAR_SIZE=55;
		TextView showData;
		int preDistance;
		ImageView bookMarkIt;
		ImageView bookmark;
		ViewFlipper vFlipper;
		TextView txtpageNo;
		ImageView prepage;
		ImageView nextpage;
	@Override
     public boolean onTouchEvent(MotionEvent event) {
		// The pointer index is taken from the action's index bits so the pinch code runs only for
		// the first two pointers.
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) 
		                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerCnt = event.getPointerCount();
		final int action = event.getAction() & MotionEvent.ACTION_MASK;         
		// Multi touch was detected
		if ((pointerCnt == 2) && (pointerIndex <= 1)) {
			for (int i = 0; i < pointerCnt; i++) {
		        int id = event.getPointerId(i);
		        pointerX[id] = (int) event.getX(i);
		        pointerY[id] = (int) event.getY(i);
		    }
			switch (action) 
			{
				case MotionEvent.ACTION_POINTER_DOWN:{
					try{
						// Starting finger distance for a pinch, saved when the second finger goes
						// down.
						preDistance = (int)Math.sqrt((pointerX[0]-pointerX[1])*(pointerX[0]-pointerX[1])
								+ (pointerY[0]-pointerY[1])*(pointerY[0]-pointerY[1]));
					}catch(Exception e){e.printStackTrace();}
					break;
				}
				case MotionEvent.ACTION_MOVE:{
					try{

						int curDistance = (int)Math.sqrt((pointerX[0]-pointerX[1])*(pointerX[0]-pointerX[1])
								+ (pointerY[0]-pointerY[1])*(pointerY[0]-pointerY[1]));
						// Each move step changes size by 2: shrinking only while size >= 10 and
						// growing only while size <= 80, so size stays within 8..82. For example,
						// from 10 it drops to 8 and then stops.
						if (preDistance > curDistance) {
							if (size >= 10) {
								size -= 2;
							}
						} else if (preDistance < curDistance) {
							   if (size <= 80) {
								 size += 2;
							}
						}
						// Every size step repaginates and rebuilds all pages on the main thread,
						// then keeps the new distance as the baseline for the next step.
						TextPages(Obbetro_MyApp.strData); 
		        	    DisplayTextPages();
						preDistance = curDistance; 	
						break;
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				case MotionEvent.ACTION_UP:
			}
			
		}
		
			try{
				// The raw action is used here, so pointer-down/up actions that carry index bits
				// match none of these cases.
				int action1 = event.getAction();
				switch (action1) {
				case MotionEvent.ACTION_DOWN:
						oldTouchValueX = event.getX();
						oldTouchValueY = event.getY();
					break;
				
				case MotionEvent.ACTION_UP:
					float currentX = event.getX();
					float currentY = event.getY();
					// Releasing at the same x as the press counts as a tap and toggles the menu
					// instead of flipping.
					if(oldTouchValueX==currentX){
						doMenu();
						return false;
					}
					if (textSelected)
					{
						removeDialog(DILOG_SHRE_ID);
						showDialog(DILOG_SHRE_ID);
						Toast.makeText(getApplicationContext(), "Selected text copied for shearing.", Toast.LENGTH_SHORT).show();
						textSelected=false;
					}
					else
					if ((Math.abs(currentX-oldTouchValueX) < Math.abs(currentY-oldTouchValueY)*2));
					else if (vFlipper.getChildCount() > 1) 
					{
						// A swipe to the right shows the previous page in English but the next
						// page in Arabic, matching right-to-left reading.
						// previousReadingPageNumber moves with each flip so the page can be
						// restored after rotation.
						if (oldTouchValueX < currentX) 
						{					
								if(!Obbetro_MyApp.flag)
								{
									vFlipper.setInAnimation(AnimationHelperForEnglish.inFromLeftAnimation());
						            vFlipper.setOutAnimation(AnimationHelperForEnglish.outToRightAnimation());
						            vFlipper.showPrevious();
						            Obbetro_MyApp.previousReadingPageNumber--;
								}
								else
								{
									vFlipper.setInAnimation(AnimationHelperForArabic.inFromLeftAnimation());
						            vFlipper.setOutAnimation(AnimationHelperForArabic.outToRightAnimation());
						            vFlipper.showNext();
						            Obbetro_MyApp.previousReadingPageNumber++;
								}
						}
						if ((oldTouchValueX > currentX)) 
						{							
								if(!Obbetro_MyApp.flag)
								{
									vFlipper.setInAnimation(AnimationHelperForEnglish.inFromRightAnimation());
								    vFlipper.setOutAnimation(AnimationHelperForEnglish.outToLeftAnimation());
						            vFlipper.showNext();
						            Obbetro_MyApp.previousReadingPageNumber++;
								}
								else
								{
									//animation to show previous right to left
						            vFlipper.setInAnimation(AnimationHelperForArabic.inFromRightAnimation());
						            vFlipper.setOutAnimation(AnimationHelperForArabic.outToLeftAnimation());
						            vFlipper.showPrevious();
						            Obbetro_MyApp.previousReadingPageNumber--;
								}
						}
						// ViewFlipper wraps from the last page to the first, while
						// previousReadingPageNumber just counts up or down; the label uses the
						// actual child index.
						mScreenIndex = vFlipper.indexOfChild(vFlipper.getCurrentView());
						txtpageNo.setVisibility(View.VISIBLE);
						txtpageNo.setText((mScreenIndex+1)+"/"+totalPages);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// In selection mode, a drag that does not go above its start and is steep
					// (|dx| < 2|dy|) re-highlights from the press point to the current point on
					// every move.
					if (selectWithMove) {
						
						float currentX1 = event.getX();
						float currentY1 = event.getY();
						if (!((currentY1 < oldTouchValueY)) &&	Math.abs(currentX1-oldTouchValueX)<
								(Math.abs(currentY1-oldTouchValueY))*2 	) 
						{
							selectText(oldTouchValueX, oldTouchValueY, currentX1, currentY1,
									vFlipper.getDisplayedChild(), vFlipper.getChildAt(vFlipper.getDisplayedChild()));
							
						}
					}
					break;
					
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		
		return true;
	}

	/**
	 * Highlights the text between the start and the end touch points on the shown page
	 * and keeps it for sharing.
	 */
	private void selectText(float startX, float startY,
			float endX, float endY,int displayedChild,
			View childAt) {
		// childAt and chapters are both the displayed flipper child; the plain page text comes
		// from listPages at the same index.
		String data=listPages.get(displayedChild);

		TextView chapters =(TextView)vFlipper.getChildAt(vFlipper.getDisplayedChild());
		int startWordNo = 0;
		int endWordNo = 0;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Layout layout = ((TextView) childAt).getLayout();
		
		if (layout != null) 
		{
			// Both touch points are mapped to character offsets through the page Layout, with the
			// end point moved 2 px up and left. min/max orders them, so dragging in either
			// direction gives a valid range. With no layout both stay 0 and the selection is
			// empty.
			int line = layout.getLineForVertical((int)endY-2);
			int off = layout.getOffsetForHorizontal(line, (int)endX-2);

			int line1 = layout.getLineForVertical((int)startY);
			int off1 = layout.getOffsetForHorizontal(line1, (int)startX);

			startWordNo=Math.min(off1, off);
			endWordNo=Math.max(off1, off);

		}
		SetTextAndSpan(data,chapters,startWordNo,endWordNo);
		if(DataToBeShare.length()==0)
			textSelected=false;
		else 
			textSelected=true;
		
		
	}

	/**
	 * Replaces the page text with its plain string, which removes any earlier highlight, then
	 * highlights [off1, off) in yellow and keeps that substring for sharing. For example, offsets
	 * 10 and 25 select 15 characters.
	 */
	private void SetTextAndSpan(String pageText,
			TextView chapters, int off1, int off) 
	{
		chapters.setText(pageText,TextView.BufferType.SPANNABLE);
		
		Spannable spanText = (Spannable) chapters.getText();
		spanText.setSpan(new BackgroundColorSpan(Color.YELLOW), off1,off,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		chapters.setText(spanText);
		
		DataToBeShare=chapters.getText().toString().substring(off1, off);
		
		
	}
	/**
	 * Loading data from the file
	 */
	private void loadData() 
	{
		String data = " ";
		try
		{
	   // The text comes either from the bundled asset named by the 1-based surah number or from a
	   // ".bok" file under Obbetro/<book name> on external storage.
	   if(!Obbetro_MyApp.loadDataFromNet)
	   {
         InputStream input = this.getAssets().open("data/Obbetro_Jalalain_Arabic/" + (Obbetro_MyApp.whichSurah+1) + ".bok");
         InputStreamReader isr = new InputStreamReader(input);
         br = new BufferedReader(isr);
	   }
	   else
	   {
		    File root = Environment.getExternalStorageDirectory();
			File bookFile = new File(root + "/" + "Obbetro" + "/"
			+ Obbetro_MyApp.OBBETRO_BOOK_ARRAY[2]+"/"+Obbetro_MyApp.CHAPTER_NAMES_ARRAY_BOK[Obbetro_MyApp.whichSurah]+".bok");
			br = new BufferedReader(new FileReader(bookFile));
		    Log.d("Read data", ""+bookFile.getAbsolutePath());
	   }
			if (br == null) {return;}
			int surahNo = 0;
			String currentLine;
			
			// Lines containing "#####" start a new ayat section. Lines are kept while the counter
			// equals whichAyat+1, and reading stops once the counter passes it. For whichAyat=2,
			// the third marker line (marker removed) and the lines after it are kept until the
			// fourth marker.
			while (((currentLine = br.readLine()) != null) && surahNo <= Obbetro_MyApp.whichAyat + 1)
			{
				if (currentLine.contains("#####"))
					surahNo++;

				if (surahNo == Obbetro_MyApp.whichAyat + 1)
				{
					currentLine=currentLine.replace("#####", "");
					// readLine drops line ends and kept lines are joined with no separator, so
					// "$$$$$" is the only source of paragraph breaks; blank lines are skipped.
					currentLine=currentLine.replace("$$$$$", "\n\n");
					if(!currentLine.trim().equalsIgnoreCase(""))
					{
					data=data.concat(currentLine);
					}
					Obbetro_MyApp.strData = data;
				}
			}
			br.close();
			// If no section matched, strData keeps the empty value set in onResume.
			Obbetro_MyApp.strData=Obbetro_MyApp.strData.trim();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * Greedy pagination. The page area is the screen minus 55 px and minus padding on both sides.
	 * With a 1920 px height, margin 10 and line height 60, that gives (1920-55-20)/60 - 1 = 29
	 * lines per page. Each page's text is reshaped through ArabicUtilities.reshape before being
	 * stored.
	 */
	private void TextPages(String input) 
	{
		listPages.clear();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width= metrics.widthPixels;
		int height = metrics.heightPixels;
		height=height-BANNAR_SIZE;
		
		int CurrentMargin=margin;
		totalPages=0;
		input=input.replace("\r", "");
		// This first TextView is used only to measure the line height with the current size and
		// typeface.
		TextView chapters = new TextView(displaydata.this);
		chapters.setFocusable(true);
		chapters.setMaxHeight(height);
		chapters.setMaxWidth(width);                  // Width of the TextView
		chapters.setPadding(margin, margin, margin, margin);
		chapters.setTextSize(size);  
		if(!Obbetro_MyApp.flag)
		{
			  chapters.setGravity(Gravity.LEFT);          // Alignment of text within the TextView
			  chapters.setTypeface(FontEnglish);   
		}
		else
		{
			chapters.setGravity(Gravity.RIGHT);          // Alignment of text within the TextView
			chapters.setTypeface(FontArabic);   
		}
		 width = width-(2*CurrentMargin);                  // Leave room for the padding on both sides
		 height = height- ((2*CurrentMargin)+HEIGHT_PAGENO);
		int len=0,index=0;
		int lines=height/chapters.getLineHeight()-1;
		
		while((input!=null)&&(input.length()!=0))
		{
			totalPages+=1;
			chapters = new TextView(displaydata.this);
			chapters.setMaxHeight(height);
			chapters.setMaxWidth(width);                  // Width of the TextView
			chapters.setPadding(margin, margin, margin, margin);
			chapters.setTextSize(size);  
			if(!Obbetro_MyApp.flag)
			{
				  chapters.setGravity(Gravity.LEFT);          // Alignment of text within the TextView
				  chapters.setTypeface(FontEnglish);   
			}
			else
			{
				chapters.setGravity(Gravity.RIGHT);          // Alignment of text within the TextView
				chapters.setTypeface(FontArabic);   
			}

			Paint chaptersPaint = chapters.getPaint();
			chapters.setLines(lines);

			 len=0;
			 index=0;
			Rect rect = new Rect();
			String tempData;
			int tempLen;
			int indexOfNewline,indexOfSpace;
			while((index <lines)&&(len<input.length()))
			{
				// breakText finds how many characters fit on one line. The line is then cut just
				// after a newline inside it, or else after its last space; a piece with no space
				// keeps its full measured length and splits the word.
				tempLen=chaptersPaint.breakText(input.substring(len),true,width,null);
				tempData=input.substring(len,len+tempLen);
				chaptersPaint.getTextBounds(tempData, 0, tempData.length(), rect);
				float textWidth = chaptersPaint.measureText(tempData);
				indexOfNewline=tempData.indexOf("\n");
				if(indexOfNewline!=-1)
					tempLen=indexOfNewline+1;
				else
				{
					indexOfSpace=tempData.lastIndexOf(" ");
					if((indexOfSpace !=-1) &&indexOfSpace<tempLen)
						tempLen=indexOfSpace+1;
				}
				len+=tempLen;
				index+=1;
			}
			// The consumed prefix becomes one page and the loop continues on the rest until the
			// input is used up.
			String tempDat= input.substring(0,len);
			tempDat=ArabicUtilities.reshape(tempDat);
			input=input.substring(len);
			listPages.add(tempDat);

		}
	}

	/**
	 * Rebuilds every flipper child from listPages with the current size, padding, colours and
	 * typeface. Afterwards totalPages equals the child count and the label shows mScreenIndex+1 of
	 * that count.
	 */
	private void DisplayTextPages() 
	{

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width= metrics.widthPixels;
		int height = metrics.heightPixels;
		vFlipper.removeAllViews();

		for(int textViewIterator=0;textViewIterator<listPages.size();textViewIterator+=1)
		{
			TextView chapters = new TextView(displaydata.this);
			chapters.setMaxHeight(height);
			chapters.setMaxWidth(width);                  // Width of the TextView
			chapters.setPadding(margin, margin, margin, margin);
			chapters.setTextSize(size);  
			if(!Obbetro_MyApp.flag)
			{
				  chapters.setGravity(Gravity.LEFT);          // Alignment of text within the TextView
				  chapters.setTypeface(FontEnglish);   
			}
			else
			{
				chapters.setGravity(Gravity.RIGHT);          // Alignment of text within the TextView
				chapters.setTypeface(FontArabic);   
			}
			// The typeface is set several times; the last assignment inside the try below
			// (FontEnglish or FontArabic) is the one that stays.
			chapters.setTypeface(font); 

			try
			{
				chapters.setTextColor(textColor);
			} catch (Exception ex)
			{
				chapters.setTextColor(0xff063247);
			}
			try
			{
				chapters.setBackgroundColor(textBackColor);
			} catch (Exception ex)
			{
				chapters.setBackgroundColor(0xfff3e8cf);
				Log.i("setBGcolorEXP", "true");
			}
				try
				{
			chapters.setText(listPages.get(textViewIterator),TextView.BufferType.SPANNABLE);	
			if(!Obbetro_MyApp.flag)
			{
				  chapters.setGravity(Gravity.LEFT);          // Alignment of text within the TextView
				  chapters.setTypeface(FontEnglish);   
			}
			else
			{
				chapters.setGravity(Gravity.RIGHT);          // Alignment of text within the TextView
				chapters.setTypeface(FontArabic);   
			}
				} catch(Exception e)
				{
				}
			
			vFlipper.addView(chapters);
			totalPages=vFlipper.getChildCount();
			txtpageNo.setVisibility(View.VISIBLE);
			txtpageNo.setText((mScreenIndex+1)+"/"+totalPages);}
	}
		

		/**
		 * Builds five menu items. In Arabic mode the order is mirrored, with "Next" on the left
		 * and "Previous" on the right, while the ids stay MENU_ITEM_5 for Next and MENU_ITEM_1 for
		 * Previous. The left and right icons stay fixed by position.
		 */
		private void loadMenuItems() 
		{            
			ArrayList<custummenuitem> menuItems = new ArrayList<custummenuitem>();                       

			  custummenuitem custummenuitemFirst = new custummenuitem();
			  if(Obbetro_MyApp.flag)
				{
					custummenuitemFirst.setCaption("Next");

					custummenuitemFirst.setImageResourceId(R.drawable.btn_prev_normal);
					custummenuitemFirst.setId(MENU_ITEM_5);
					menuItems.add(custummenuitemFirst);
				}
				else
				{
				    custummenuitemFirst.setCaption("Previous");
						
					custummenuitemFirst.setImageResourceId(R.drawable.btn_prev_normal);
					custummenuitemFirst.setId(MENU_ITEM_1);
					menuItems.add(custummenuitemFirst);
				}
				

			  custummenuitem custummenuitemSettings = new custummenuitem();
				custummenuitemSettings.setCaption("Settings");
				custummenuitemSettings.setImageResourceId(R.drawable.settingiconmenu);
				custummenuitemSettings.setId(MENU_ITEM_2);
				menuItems.add(custummenuitemSettings);
				
		      
				custummenuitem custummenuitemGoto= new custummenuitem();
				custummenuitemGoto.setCaption("Goto");
				custummenuitemGoto.setImageResourceId(R.drawable.gotoicon);
				custummenuitemGoto.setId(MENU_ITEM_3);
						
				menuItems.add(custummenuitemGoto);

						
		custummenuitem custummenuitemShare= new custummenuitem();
				custummenuitemShare.setCaption("Share");
				custummenuitemShare.setImageResourceId(R.drawable.share);
				custummenuitemShare.setId(MENU_ITEM_4);
				menuItems.add(custummenuitemShare);
			
				custummenuitem custummenuitemLast = new custummenuitem();
				if(Obbetro_MyApp.flag)
				{
				    custummenuitemLast.setCaption("Previous");
						
					custummenuitemLast.setImageResourceId(R.drawable.btn_next_normal);
					custummenuitemLast.setId(MENU_ITEM_1);
					menuItems.add(custummenuitemLast);
				}
				else
				{
					
					custummenuitemLast.setCaption("Next");

					custummenuitemLast.setImageResourceId(R.drawable.btn_next_normal);
					custummenuitemLast.setId(MENU_ITEM_5);
					menuItems.add(custummenuitemLast);
				}				
				// Items are set only while the menu is hidden; a failure is shown in an alert with
				// the exception message.
				if(!(mMenu.isShowing()))
				try {
					mMenu.setMenuItems(menuItems);
				} 
				catch (Exception e)
				{
					
					AlertDialog.Builder builder = new AlertDialog.Builder(displaydata.this);
					builder.setTitle("Egads!");		
					builder.setMessage(e.getMessage());
					builder.show();
				}
		}
		
		
		private void doMenu() 
		{              
			// The menu opens only when both the menu and the header are hidden; otherwise both are
			// hidden, so one call acts as a toggle.
			if(!(mMenu.isShowing())&& layoutHeader.getVisibility()!=View.VISIBLE)
			{
				layoutHeader.setVisibility(View.VISIBLE);
				
				mMenu.show(findViewById(R.id.html_linearWEB));
			}else
			{
				layoutHeader.setVisibility(View.INVISIBLE);
				mMenu.hide(); 						
			}


		}

		public void MenuItemSelectedEvent(custummenuitem selection) 
	        {    
	       	    switch (selection.getId())
				{
				case MENU_ITEM_1:
				{ 
					
					layoutHeader.setVisibility(View.INVISIBLE);
					// Previous ayat: the activity restarts one ayat earlier only when whichAyat >
					// 0; at the first ayat nothing reloads, but the ad may still show.
					if(Obbetro_MyApp.whichAyat>0)
					{
						finish();
						Obbetro_MyApp.strData="";
						listPages.clear();
						Obbetro_MyApp.whichAyat--;
						Obbetro_MyApp.previousReadingPageNumber=0;
						Intent mydata=new Intent(getApplicationContext(),displaydata.class);
						startActivity(mydata);
					}
					// A loaded interstitial is shown, and its close listener requests the next ad.
					if (interstitialAd.isLoaded()) {
	                	    interstitialAd.show();
	                	    interstitialAd.setAdListener(new AdListener() {
	                	    
	        				public void onAdClosed() {
	        					super.onAdClosed();
	        					interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("MD").build());
	        				}

	        				
							});
	    			}
					
				}break;
				
				case MENU_ITEM_2:
			     {
			    	 if(layoutHeader.getVisibility()==View.VISIBLE)layoutHeader.setVisibility(View.INVISIBLE);
			    	 // Resets the saved page so that, on return, onResume reloads from the first
			    	 // page with the new settings.
			    	 Obbetro_MyApp.previousReadingPageNumber=0;
			    	 startActivity(new Intent(this,Obbetro_Settings.class));	
				 }break;
				 
				case MENU_ITEM_3:      
				{       
					   
						 if(layoutHeader.getVisibility()==View.VISIBLE)layoutHeader.setVisibility(View.INVISIBLE);
							
					     // Removing first makes the goto dialog start from the current surah and
					     // ayat each time.
					     removeDialog(DIALOG_GOTO_ID);
						 showDialog(DIALOG_GOTO_ID);
						   if (interstitialAd.isLoaded()) {
		                	    interstitialAd.show();
		                	    interstitialAd.setAdListener(new AdListener() {
		                	    
		        				public void onAdClosed() {
		        					super.onAdClosed();
		        					interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("MD").build());
		        				}

		        				
								});
		    			}
			    }break;
			    // The share item: after a text selection it sends the selected text; otherwise it
			    // first asks the user to select text.
			    case MENU_ITEM_4:
			    {
			    	layoutHeader.setVisibility(View.INVISIBLE);
			    	if (selectWithMove)		
            		{
                	selectWithMove=false;
                	Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, DataToBeShare);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "A great Book "
							+ displaydata.this.getString(R.string.app_name)+" Chapter "+(Obbetro_MyApp.whichSurah+1)+" Hadith "+(Obbetro_MyApp.whichAyat+1));
					startActivity(Intent.createChooser(sendIntent,
							"Select an Action"));
            		}
			    	else 
			    	{
			    		removeDialog(DIALOG_TEXT_SELECTION_PROMT);
						showDialog(DIALOG_TEXT_SELECTION_PROMT);
			    	}
			    }break;
			    case MENU_ITEM_5:
			    {
			    	layoutHeader.setVisibility(View.INVISIBLE);
			    	// Last 0-based ayat of the current surah; if AYAT_NAME_ARRAY gives 7, the
			    	// index is 6, and Next advances only while whichAyat < 6.
			    	int lastAyat=Obbetro_MyApp.AYAT_NAME_ARRAY[(Obbetro_MyApp.whichSurah+1)]-1;
			    	if(Obbetro_MyApp.whichAyat<lastAyat)
					{
			    	finish();
					Obbetro_MyApp.strData="";
					listPages.clear();
					Obbetro_MyApp.whichAyat++;
					Obbetro_MyApp.previousReadingPageNumber=0;
					Intent mydata=new Intent(getApplicationContext(),displaydata.class);
					startActivity(mydata);
					}
			    	
			    	   if (interstitialAd.isLoaded()) {
	                	    interstitialAd.show();
	                	    interstitialAd.setAdListener(new AdListener() {
	                	    
	        				public void onAdClosed() {
	        					super.onAdClosed();
	        					interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("MD").build());
	        				}

	        				
							});
	    			}
			    }break;
			    default :
				 {
					 layoutHeader.setVisibility(View.INVISIBLE);
				 }
				}
	        }
		/**
		 * Appends to the app's in-memory list without checking; duplicates are filtered earlier by
		 * CheckExistingBookmark in the bookmark button.
		 */
		void SaveBookmark(String toSave)
		{
		Obbetro_MyApp.bookmarkList.add(toSave);
		
			
		}
		
		/**
		 * Searches AllbookmarkList when checkbookmarks is set, otherwise bookmarkList, comparing
		 * the first three colon fields as integers. "2:3:5:note" matches (2,3,5); a description
		 * containing ':' does not matter. An empty list leaves the static result as it was
		 * (onResume resets it to false).
		 */
		private boolean CheckExistingBookmark(int currentdisplaybook,int currentdisplaysurah, int currentdisplayayat) {
			if (Obbetro_MyApp.checkbookmarks) {
				if(Obbetro_MyApp.AllbookmarkList.size()!=0){
					for(int i=0;i<Obbetro_MyApp.AllbookmarkList.size();i++){
						String str=Obbetro_MyApp.AllbookmarkList.get(i);
						String[] bookfav=str.split(":");
						if(Integer.parseInt(bookfav[0])==currentdisplaybook&&Integer.parseInt(bookfav[1])==currentdisplaysurah&&Integer.parseInt(bookfav[2])==currentdisplayayat)
						{
							checkbookmark=true;
							
							break;
						}
						else
						{
							checkbookmark=false;
						}
					}
					}
						
			}
			else{
			if(Obbetro_MyApp.bookmarkList.size()!=0){
			for(int i=0;i<Obbetro_MyApp.bookmarkList.size();i++){
				String str=Obbetro_MyApp.bookmarkList.get(i);
				String[] bookfav=str.split(":");
				if(Integer.parseInt(bookfav[0])==currentdisplaybook&&Integer.parseInt(bookfav[1])==currentdisplaysurah&&Integer.parseInt(bookfav[2])==currentdisplayayat)
				{
					checkbookmark=true;
					
					break;
				}
				else
				{
					checkbookmark=false;
				}
			}
			}
			}
			return checkbookmark;
			
		}

		/**
		 * Maps each decimal digit to the Arabic-Indic digits U+0660..U+0669; other characters such
		 * as a minus sign are dropped. 125 becomes U+0661 U+0662 U+0665.
		 */
		public String ArabicNumber(int K) {
			char v[] = new char[1];
			char[] cstring = Integer.toString(K).toCharArray();
			StringBuilder str = new StringBuilder();

			for (int i = 0; i < cstring.length; i++) {
				if (cstring[i] == '0') {
					v[0] = '\u0660';
					str.append(v);
				} else if (cstring[i] == '1') {
					v[0] = '\u0661';
					str.append(v);
				} else if (cstring[i] == '2') {
					v[0] = '\u0662';
					str.append(v);
				} else if (cstring[i] == '3') {
					v[0] = '\u0663';
					str.append(v);
				} else if (cstring[i] == '4') {
					v[0] = '\u0664';
					str.append(v);
				} else if (cstring[i] == '5') {
					v[0] = '\u0665';
					str.append(v);
				} else if (cstring[i] == '6') {
					v[0] = '\u0666';
					str.append(v);
				} else if (cstring[i] == '7') {
					v[0] = '\u0667';
					str.append(v);
				} else if (cstring[i] == '8') {
					v[0] = '\u0668';
					str.append(v);
				} else if (cstring[i] == '9') {
					v[0] = '\u0669';
					str.append(v);
				}
			}
			return str.toString().trim();
		}

		/**
		 * Saves the current page and the dialog or menu that was showing.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			// Saves the shown child index so gotoPreviousBeforeOrentationChange can return to it
			// after repagination.
			Obbetro_MyApp.previousReadingPageNumber = vFlipper.indexOfChild(vFlipper.getCurrentView());
			
			dilogWasShowing=false;
			// Only the first showing dialog in this fixed order is recorded and dismissed; the
			// menu is checked only when no dialog is showing.
			if(alertDialogForBookmark!=null && alertDialogForBookmark.isShowing())
			{
				alertDialogForBookmark.dismiss();
				dilogWasShowing=true;
				DialogNo=DIALOG_BOOKMARK_ID;
			}
			else if(alertDialogForSurahSelection!=null && alertDialogForSurahSelection.isShowing())
			{
				alertDialogForSurahSelection.dismiss();
				dilogWasShowing=true;
				DialogNo=DILOG_SURAH_SELECTION_ID;
			}
			else if(alertDialogForGoto!=null && alertDialogForGoto.isShowing())
			{
				alertDialogForGoto.dismiss();
				DialogNo=DIALOG_GOTO_ID;
				dilogWasShowing=true;
			}
			else if(alertDialogForShare!=null && alertDialogForShare.isShowing())
			{
				alertDialogForShare.dismiss();
				dilogWasShowing=true;
				DialogNo=DILOG_SHRE_ID;
			}
			else if (alertDialogForTextSelection!=null && alertDialogForTextSelection.isShowing())
			{
				alertDialogForTextSelection.dismiss();
				dilogWasShowing=true;
				DialogNo=DIALOG_TEXT_SELECTION_PROMT;
			}
			else if(mMenu.isShowing() || layoutHeader.getVisibility()==View.VISIBLE)
			{
				mMenu.hide();
				menuWasShowing=true;
				layoutHeader.setVisibility(View.VISIBLE);
			}
			else{menuWasShowing=false;
			
			}
			outState.putBoolean("menuWasShowing", menuWasShowing);
			outState.putInt("DialogNo", DialogNo);
			outState.putBoolean("dilogWasShowing", dilogWasShowing);
			outState.putString("DataToBeShare", DataToBeShare);
			outState.putBoolean("selectWithMove", selectWithMove);

			// Managed dialogs 2..6 are removed before super saves state, so the framework does not
			// restore them; onRestoreInstanceState reopens the recorded one instead.
			for(int removeDialogIter=DIALOG_GOTO_ID;removeDialogIter<=DIALOG_TEXT_SELECTION_PROMT;removeDialogIter++)
				removeDialog(removeDialogIter);
			
			super.onSaveInstanceState(outState);
			}

		@Override
		public void onRestoreInstanceState(Bundle savedInstanceState) {
			
			super.onRestoreInstanceState(savedInstanceState);
			// Clears the loaded text and restores the selection and dialog state saved above.
			Obbetro_MyApp.strData="";
			DialogNo=savedInstanceState.getInt("DialogNo");
			dilogWasShowing=savedInstanceState.getBoolean("dilogWasShowing");
			menuWasShowing=savedInstanceState.getBoolean("menuWasShowing");
			DataToBeShare=savedInstanceState.getString("DataToBeShare");
			selectWithMove = savedInstanceState.getBoolean("selectWithMove");
			if(dilogWasShowing)
			{
				for(int removeDialogIter=DIALOG_GOTO_ID;removeDialogIter<=DIALOG_TEXT_SELECTION_PROMT;removeDialogIter++)
					removeDialog(removeDialogIter);

				// The surah picker writes into the goto dialog's views, so the goto dialog is
				// shown first and the picker on top of it.
				if(DialogNo==DILOG_SURAH_SELECTION_ID)
				     showDialog(DIALOG_GOTO_ID);
				 showDialog(DialogNo);
			}
		}

		/**
		 * Flips forward from the first page once per saved page. A saved number beyond the last
		 * page lands on the last page: for saved 7 with 5 pages, four showNext calls give label
		 * "5/5". A saved -1 stays on page 1 and is reset to 0.
		 */
		private void gotoPreviousBeforeOrentationChange()
		{
			
			if(Obbetro_MyApp.previousReadingPageNumber > totalPages-1 )
			{
				for(int currentPage=0;currentPage<totalPages-1;currentPage++)
				{
		        vFlipper.showNext();
			    
				}
				txtpageNo.setVisibility(View.VISIBLE);
				txtpageNo.setText((totalPages)+"/"+totalPages);
				
				
			}else{
				for(int currentPage=0;currentPage<Obbetro_MyApp.previousReadingPageNumber;currentPage++)
				{
		        vFlipper.showNext();
			    
				}
			  	txtpageNo.setVisibility(View.VISIBLE);
			  	if(Obbetro_MyApp.previousReadingPageNumber==-1)
			  	{
			  		Obbetro_MyApp.previousReadingPageNumber=0;
			  	}
			  	txtpageNo.setText((Obbetro_MyApp.previousReadingPageNumber+1)+"/"+totalPages);
			}
			
	    }


		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The custom Costummenu handles selections instead, so this callback handles nothing.
			return false;
		}
		
		/**
		 * Shared by the surah name text and its dropdown image in the goto dialog; each tap builds
		 * a fresh surah picker.
		 */
		private View.OnClickListener SurahNameClickLstner=new View.OnClickListener() 
		{
						
		@Override
		public void onClick(View v) 
		{
					
			removeDialog(DILOG_SURAH_SELECTION_ID);
			showDialog(DILOG_SURAH_SELECTION_ID);
					
		}
	};
}
