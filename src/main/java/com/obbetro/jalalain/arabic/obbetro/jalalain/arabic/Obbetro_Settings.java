/*
 * Shows a settings screen whose six list rows change the reading text size, font face, text
 * colour, background colour, line margin and screen time-out, all stored in the private
 * preferences file MY_SHARED_PREF. onCreate reads the stored values, builds the list through
 * PopulateList, and wires the Reset and Done buttons and the ads. Tapping rows 0 to 4 clears every
 * cached managed dialog and calls showDialog with the row position, so onCreateDialog rebuilds
 * that dialog from the current preferences. Each dialog's Ok handler writes one key and then calls
 * PopulateList, so CustomListAdapter reads the preferences again and redraws every row. Row 5
 * holds a check box that writes its own key, and the save and restore callbacks close any open
 * dialog and show it again after the activity is recreated.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetro.jalalain.arabic.R;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.ColorPickerDialog;
import com.obbetro.jalalain.arabic.zx.obbetro_al_quran_view.classes.AdsIds_handler;

import java.util.Locale;

/**
 * Relies on the Activity managed-dialog calls showDialog, removeDialog and onCreateDialog, which
 * use the DIALOG_ ids below as keys.
 */
public class Obbetro_Settings extends Activity 
{
	

/**
 * These dialog ids equal list positions 0 to 4, because onItemClick passes the tapped position
 * straight to showDialog. Row 5 has no id and reaches the default branch of onCreateDialog.
 */
final int DIALOG_FONTSIZE=0;
final int DIALOG_FONT=1;
final int DIALOG_COLOR=2;
final int DIALOG_BGCOLOR=3;
final int DIALOG_MARGIN=4;
/**
 * The last tapped row. onSaveInstanceState stores it so a dialog that was open during recreation
 * can be shown again.
 */
int DialogNo=0;
ColorPickerDialog colorPickerDilogTextColor;
ColorPickerDialog colorPickerDilogTextBGcolor;
AlertDialog alertDialogForMargin;
AlertDialog alertDialogForTextSize;
AlertDialog alertDialogForFont;
AlertDialog.Builder menu;
/**
 * Set in onSaveInstanceState when any of the five dialogs was open, saved in the bundle, and read
 * back in onRestoreInstanceState.
 */
Boolean dilogWasShowing=false;
public CheckBox checkbox1;
/**
 * Mirrors the EnableScrTimeOut preference. When it is false, onCreate adds FLAG_KEEP_SCREEN_ON,
 * and the row 5 check box both shows and edits it.
 */
boolean timeOutFlag =false;	
/**
 * Margin choices kept as strings. The margin dialog lists them and its Ok button runs
 * Integer.parseInt on the picked entry, so every entry must stay a plain decimal integer.
 */
String[] selectLineMargensize = new String[]{"2","5","8","10","15","20","25","30"};
String cur_color;
ArrayAdapter <String>adapter;

/**
 * Pending size from the size dialog's seek bar. Only that dialog's Ok button copies it into the
 * fontSize preference.
 */
int sizeArb=0;
/**
 * Titles for the six rows. The adapter takes its item count from this array's length, and each
 * entry is passed through ArabicUtilities.reshape and trimmed before it is shown.
 */
String[] listHeadings = new String[]{
		ArabicUtilities.reshape("نص الحجم").trim(),
		ArabicUtilities.reshape("نمط النص").trim(),
		ArabicUtilities.reshape("لون النص").trim(),
		ArabicUtilities.reshape("لون الخلية").trim(),
		ArabicUtilities.reshape("الجانبين على الهامش").trim(),
		ArabicUtilities.reshape("شاشة المهلة").trim(),
		};

/**
 * Per-row subtitle cache, indexed like listHeadings. getView reads rows 0, 1, 2 and 4 straight
 * from the preferences and overwrites row 3's text, so entry 5 is the only one it shows as stored
 * here.
 */
String[] listSubHeadings= new String[]{
		"Text Size",
		"Text Style",
		"Text Color",
		"Background Color",
		"Lines Margin",
		"Enable Screen Time Out"
		};



String[] defultSettings= new String[]{
		"25"
		,"ARIAL",
		"Black"
};
/**
 * Faces offered when Obbetro_MyApp.flag is false. getView builds the asset path Fonts/<NAME>.TTF
 * from the stored name, so each entry must match an asset file.
 */
String[] selectFontFaceEnglish= new String[]{
		"ARIAL",
		"AMAZE",
		"NINA",
		"TIMES",
		"VERDANA"
};

/**
 * Faces offered when Obbetro_MyApp.flag is true. They follow the same asset-name rule as the
 * English list.
 */
String[] selectFontFaceArabic= new String[]{
		"ARABICBOLD",
		"PDMS_ISLAMICFONT"
};

String[] settingsDefaults= new String[]{
		"25"
		,"ARIAL",
		"Black"
};
WindowManager windowManager;
Typeface font;
/**
 * Selected row index, shared by the font and margin dialogs. Each tap on a choice updates it, and
 * the Ok handler reads it to know what to store.
 */
int index_=0;
String list_setting="";
/**
 * Last size and margin that getView read for rows 0 and 4.
 */
int size=50;
int margin=20;


private InterstitialAd interstitialAd;
private AdView adView;


@Override
protected void onCreate(Bundle savedInstanceState) 
{	
	super.onCreate(savedInstanceState);
	 windowManager = this.getWindowManager();
	// Typeface for the default face. getView later replaces the font field with one built from the
	// stored face.
	font = Typeface.createFromAsset(getAssets(),"Fonts/"+"ARIAL".toUpperCase(Locale.ENGLISH)+".TTF");	 
	setContentView(R.layout.obbetro_setting);

	// The interstitial starts loading here so it may be ready by the time Done is pressed. Its
	// request adds the test device id MD.
	interstitialAd = new InterstitialAd(Obbetro_Settings.this);

	interstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));

	AdRequest adRequest = new AdRequest.Builder().addTestDevice("MD").build();

	interstitialAd.loadAd(adRequest);
	
	adView = this.findViewById(R.id.mainBanner);	
	new AdsIds_handler().BannerAdmob(adView);

	// The flag is set to true before any preference is read, so the ARABICBOLD branches below are
	// the ones taken in onCreate.
	Obbetro_MyApp.flag = true;
	
	 Display display = getWindowManager().getDefaultDisplay();
     // Raw pixel size of the default display, kept in fields because getView sizes every row's
     // text with the same ladder.
     height = display.getHeight();
     width = display.getWidth();  
    
	
	
	TextView text = findViewById(R.id.SettingsText);
	// The checks run from the largest size to the smallest, testing the portrait order and then
	// the landscape order, and the first match wins. A 720x1280 screen fails both 750 tests and
	// gets size 20 at the 600x1024 test. A screen smaller than 240x320 in both orders keeps the
	// layout's own size.
	text.setText("Settings");
	
	// scale the title to the screen size
	if (width>=750 && height>=1200) {
		text.setTextSize(25);
		} 
	else
		if (height>=750 && width>=1200) {
			text.setTextSize(25);
			}
	else
		if (width>=600 && height>=1024) {
			text.setTextSize(20);
			}
		else
			if (height>=600 && width>=1024) {
				text.setTextSize(20);
				}
		else 
			if (width>=480 && height>=800) {
			text.setTextSize(15);
		 }
		else 
			if (height>=480 && width>=800) {
			text.setTextSize(15);
		 }
		else
			if (width>=240 && height>=400) {
				text.setTextSize(13);
			  }
		else
			if (height>=240 && width>=400) {
				text.setTextSize(13);
			  }
		else 
			if (width>=240 && height>=320) {
			text.setTextSize(12);
		 }
		else	
			if (height>=240 && width>=320) {
			text.setTextSize(12);
		 } 
	
	

	
	// Defaults are size 25, text colour rgb(114,45,21), background rgb(243,232,207), margin 5 and
	// time-out enabled. Both Reset handlers write these same values back.
	SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
	listSubHeadings[0] = ""+preferences.getInt("fontSize", 25);
	if(Obbetro_MyApp.flag)
	{
		listSubHeadings[1] =  preferences.getString("fontFace", "ARABICBOLD");
	} else {
		listSubHeadings[1] =  preferences.getString("fontFace", "ARIAL");
	} 
	listSubHeadings[2] = ""+preferences.getInt("fontColorNew", Color.rgb(114,45,21));
	listSubHeadings[3] = ""+preferences.getInt("BackGroundColorNew", Color.rgb(243,232,207));
	listSubHeadings[4] = ""+preferences.getInt("Margin", 5);
	timeOutFlag = preferences.getBoolean("EnableScrTimeOut", true);


	PopulateList();
	
	Window window = getWindow();
	// The window flag is set only here, in onCreate. Turning off time-out keeps the screen on;
	// when time-out is enabled, no flag is added.
	if(!timeOutFlag)
	window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
	
	Button buttonReset= findViewById(R.id.ButtonReset);	
	buttonReset.setOnClickListener(new View.OnClickListener() 
	{		
		@Override
		public void onClick(View arg0) 
		{
			// Each default is written and committed separately, so all keys are saved before the
			// adapter is rebuilt below.
			SharedPreferences preferences1 = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
			
			preferences1.edit().putInt("fontSize", 25).commit();
			
			if(Obbetro_MyApp.flag)
			{
				preferences1.edit().putString("fontFace","ARABICBOLD").commit();
			} else {
				preferences1.edit().putString("fontFace","ARIAL").commit();
			}
			preferences1.edit().putInt("fontColorNew", Color.rgb(114,45,21)).commit();
			preferences1.edit().putInt("Margin", 5).commit();
			preferences1.edit().putInt("BackGroundColorNew", Color.rgb(243,232,207)).commit();
			preferences1.edit().putBoolean("EnableScrTimeOut", true).commit();
			listSubHeadings[0] = ""+"25";
			if(Obbetro_MyApp.flag)
			{
				listSubHeadings[1] = "ARABICBOLD";	
			} else {
				listSubHeadings[1] = "ARIAL";		
			}
			// These strings are the signed int values of the default colours. rgb(114,45,21) with
			// full alpha is 0xFF722D15, which is -16777216 + 7482645 = -9294571. rgb(243,232,207)
			// gives -16777216 + 15984847 = -792369.
			listSubHeadings[2] = "-9294571";
			listSubHeadings[3] = "-792369";
			listSubHeadings[4] = ""+5;
			timeOutFlag = true;   
			
			// A new adapter makes the ListView redraw every row, and each row reads the freshly
			// written preferences.
			CustomListAdapter adapter = new CustomListAdapter(Obbetro_Settings.this, R.layout.obbetro_itemsettings, listHeadings);
			((ListView)findViewById(R.id.SettingsList)).setAdapter(adapter);    	
		}
	});
	
	Button buttonDone= findViewById(R.id.buttonDone);	
	buttonDone.setOnClickListener(new View.OnClickListener() 
	{		
		@Override
		public void onClick(View arg0) {


			// Without a loaded ad the screen closes at once. Otherwise the ad is shown, and finish
			// waits for onAdClosed, which first requests a new ad.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("MD").build());
						finish();
					}

				});
			}else
				finish();




		}
	});
	
}


 ListView topiclist ;
 
 /**
  * Builds a new adapter on every call, which is how each dialog's Ok handler refreshes the rows.
  * It also attaches the item click listener again.
  */
 public void PopulateList(){
     topiclist = findViewById(R.id.SettingsList);
	 CustomListAdapter adapter = new CustomListAdapter(Obbetro_Settings.this, R.layout.obbetro_itemsettings, listHeadings);
	 topiclist.setAdapter(adapter);    

	  // set an setOnItemClickListener on the ListView
	topiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  @Override
	  public void onItemClick(final AdapterView<?> adapter, final View v, final int position, long id) { 
		 
		  // Recorded so onSaveInstanceState can save which dialog was opened last.
		  DialogNo=position;

		 // drop cached dialogs so they are rebuilt from the saved preferences
		 for(int i=0;i<5;i++){
		 removeDialog(i);
		  } 
		 // The position doubles as the dialog id. Position 5 has no matching case in
		 // onCreateDialog.
		 showDialog(position);
		 
		  }
		
	  });
}

 

 
	 /**
	  * Builds one of five dialogs by id, each seeded from MY_SHARED_PREF. Because onItemClick
	  * removes every managed dialog first, this runs on each tap instead of reusing an earlier
	  * dialog. Ids outside 0 to 4 fall through to the superclass.
	  */
	 @Override
	protected Dialog onCreateDialog(int dialogNo) 
	{ 
	  SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
	  switch (dialogNo) {
	    case DIALOG_FONTSIZE: 	     	
	   
	      int ArbSize=preferences.getInt("fontSize", 25);
	          View rootView = LayoutInflater.from(this).inflate(R.layout.custom_arb_size_dialog, null);
	          AlertDialog.Builder buidler = new AlertDialog.Builder(this);  
	          buidler.setTitle("Text Size");
	          
	          buidler.setView(rootView);
	          final SeekBar seekbarArbSize = rootView.findViewById(R.id.ArbSizeSeekBar);
	          final TextView txtArbSize=rootView.findViewById(R.id.txtArbSize);
	          final TextView txtArbView=rootView.findViewById(R.id.txtArbView);
	          
	          txtArbView.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/" + "ARIAL".toUpperCase(Locale.ENGLISH) + ".TTF"));
	         
	          
	          txtArbView.setText("Text");  
	          txtArbSize.setText("Size "+preferences.getInt("fontSize", 25));
	          // A maximum of 70 plus the offset of 10 gives sizes from 10 to 80. A stored 25
	          // starts the bar at progress 15, and progress 70 means size 80.
	          seekbarArbSize.setMax(70);
	          
	          txtArbView.setTextSize(preferences.getInt("fontSize", 25));
	          txtArbView.setTextColor(Color.BLACK);
	          txtArbView.setGravity(Gravity.CENTER);
	          
	          sizeArb=preferences.getInt("fontSize", 25);
	          
	          // the seek bar starts at size 10
	          seekbarArbSize.setProgress(sizeArb-10);
	          
	          seekbarArbSize
	    		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

	    			@Override
	    			public void onProgressChanged(SeekBar seekBar,
	    					int progress, boolean fromUser) {
	    				// While dragging, only the label and the preview text change. fontSize
	    				// stays untouched until Ok is pressed.
	    				sizeArb = progress+10;
	    				
	    				txtArbSize.setText("Size "+sizeArb);
	    				txtArbView.setTextSize(sizeArb);
	    				
	    				}

	    			@Override
	    			public void onStartTrackingTouch(SeekBar seekBar) {

	    			}

	    			@Override
	    			public void onStopTrackingTouch(SeekBar seekBar) {

	    			}
	    		});
	          
	          Button buttonOk=rootView.findViewById(R.id.ButtonOk);
	          Button buttonCancel =rootView.findViewById(R.id.ButtonCancel);
	          
	          
	          buttonOk.setOnClickListener(new View.OnClickListener() {
	        	  
	              @Override
	              public void onClick(View v) { 	               
		            	  SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
		            	  // Saves the pending size, closes the dialog, and rebuilds the list so
		            	  // row 0 shows the new value.
		            	  preferences.edit().putInt("fontSize", sizeArb).commit();
		            	  
		            	   // alertDialogForTextSize is assigned further down, before the dialog
		            	   // can be shown, so it is already set by the time either button is
		            	   // pressed.
		            	   alertDialogForTextSize.dismiss();
		            	  
		            	  PopulateList();                	  
	              }
	          });
	          
	          buttonCancel.setOnClickListener(new View.OnClickListener() {                
	              @Override
	              public void onClick(View v) { 
	                  
		            	  
		            	  // Cancel writes nothing, so the stored size stays as it was.
		            	  alertDialogForTextSize.cancel(); 
		            	

	              }
	          });            
	          alertDialogForTextSize = buidler.create();
	          
	          	
			return alertDialogForTextSize;
	     


	    case DIALOG_FONT:
	    	
	    	
	    	// The flag chooses between the English and Arabic face lists. onCreate sets it to true
	    	// before any row can be tapped.
	    	if(!Obbetro_MyApp.flag)
	    	{
  		
	    	adapter = new ArrayAdapter<String>(Obbetro_Settings.this,
	    			android.R.layout.simple_spinner_item, selectFontFaceEnglish);
	    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	
	        
	        menu = new AlertDialog.Builder(this);
	        menu.setTitle("Select Style");   
	        
	         String item_title="";
	        if (Obbetro_MyApp.flag) {
	        	item_title = preferences.getString("fontFace", "ARIAL");
	        } else {
	        	item_title = preferences.getString("fontFace", "ARABICBOLD");
	        }
	        
	        
	        
	        for(int i=0;i<selectFontFaceEnglish.length;i++){
	    	if(selectFontFaceEnglish[i].equals(cur_color))
	    	{
	    		index_=i;
	    	}
	        }
	        
	        	menu.setSingleChoiceItems(selectFontFaceEnglish, index_, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				// A tap on a choice only records its index. Nothing is saved until Ok is
    				// pressed.
    				index_ = which;
    			}
    		}).setPositiveButton("Ok", new DialogInterface.OnClickListener() 
    		    		{
    			public void onClick(DialogInterface dialog, int which) { 	
    				
    		
    				
    				SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
    				// Stores the face name. getView turns it into Fonts/<NAME>.TTF for the row
    				// titles.
    				preferences .edit().putString("fontFace",selectFontFaceEnglish[index_]).commit();
    				
    				PopulateList();
    		} 	   
    		   
    		    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) 
    			{

    			}
    		}); 		    
	    	// show both builds and displays the dialog, and the returned object is what this
	    	// method hands back.
	    	alertDialogForFont = menu.show(); 		  
	    	
	    	
	    	}
	    	
	    	else
	    	{
	    	
	    					
	        adapter = new ArrayAdapter<String>(Obbetro_Settings.this,
        			android.R.layout.simple_spinner_item, selectFontFaceArabic);
	    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		
	        menu = new AlertDialog.Builder(this);
	        menu.setTitle("Select Style");   
	        
	    		String item_title=preferences.getString("fontFace", "ARABICBOLD");

	        	// Preselects the stored font. If the stored name is not in the Arabic list, the
	        	// first face is preselected.
	        	index_=0;
	        	for(int i=0;i<selectFontFaceArabic.length;i++){
	    	if(selectFontFaceArabic[i].equals(item_title))
	    	{			
	    		index_=i;
	    	}
	        }
	        
	        	menu.setSingleChoiceItems(selectFontFaceArabic, index_, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				// As in the English branch, a tap only records the index.
    				index_ = which;
    			}
    		}).setPositiveButton("Ok", new DialogInterface.OnClickListener() 
    		    		{
    			public void onClick(DialogInterface dialog, int which) {
    				
    				
    					
    					SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
    					// Stores the Arabic face name. Later, getView loads the asset file of the
    					// same name.
    					preferences .edit().putString("fontFace",selectFontFaceArabic[index_]).commit();
    				
    				
    				PopulateList();
    		}
    		   
    		    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) 
    			{
    				
    			}
    		}); 		    
	    	alertDialogForFont = menu.show(); 		
	    	
	    	
	    
	    	}
	    	return alertDialogForFont;
	   
	    			
	    case DIALOG_COLOR:	  
	 	
	    	// The picker opens on the stored text colour, or on the default colour when none is
	    	// stored.
	    	int defaultTextcolor= preferences.getInt("fontColorNew",  Color.rgb(114,45,21));
	    	
			 colorPickerDilogTextColor = new ColorPickerDialog(Obbetro_Settings.this,defaultTextcolor);
			 colorPickerDilogTextColor.setAlphaSliderVisible(true);
			 // Ok stores the picker's current colour under fontColorNew and refreshes the list.
			 // The Cancel handler below is empty, so cancelling writes nothing.
			 colorPickerDilogTextColor.setButton("Ok", new DialogInterface.OnClickListener() 
	  		{	   			
		    	            public void onClick(DialogInterface dialog, int which) 
		    	            {
		    	            	  int color = colorPickerDilogTextColor.getColor();
				    	            SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
				    	            preferences.edit().putInt("fontColorNew", color).commit();
		    	            	PopulateList();
		    	            	
		    	            }   
		    	        });
			 
			 colorPickerDilogTextColor.setButton2("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
		    	        return colorPickerDilogTextColor;


	    	    case DIALOG_BGCOLOR:	  
	    	 	
	    	    	// Same flow as the text colour dialog, but it uses the BackGroundColorNew key
	    	    	// and its own default.
	    	    	int defaultTextBGcolor= preferences.getInt("BackGroundColorNew",  Color.rgb(243,232,207));
	    	    	
	    			 colorPickerDilogTextBGcolor = new ColorPickerDialog(Obbetro_Settings.this,defaultTextBGcolor);
	    			 colorPickerDilogTextBGcolor.setAlphaSliderVisible(true);
	    			 colorPickerDilogTextBGcolor.setButton("Ok", new DialogInterface.OnClickListener() 
				  		{	   			
					    	            public void onClick(DialogInterface dialog, int which) 
					    	            {
					    	            	  // The colour is read from the picker when Ok is
					    	            	  // pressed, not while the user drags, so only the
					    	            	  // final choice is stored.
					    	            	  int color = colorPickerDilogTextBGcolor.getColor();
					    	            	  
					    	            	  
							    	            SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
							    	            preferences.edit().putInt("BackGroundColorNew", color).commit();
					    	            	PopulateList();
					    	            	
					    	            }   
					    	        });
	    			 
	    			 colorPickerDilogTextBGcolor.setButton2("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
	    			
	    			
	    		       	        return colorPickerDilogTextBGcolor;

	    		       	        
	    			       case DIALOG_MARGIN:	
	    			    	   
		    			    	adapter = new ArrayAdapter<String>(Obbetro_Settings.this,
		    		            			android.R.layout.simple_spinner_item, selectLineMargensize);
		    			    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    			        
		    			        menu = new AlertDialog.Builder(this);	    			  
		    			        menu.setTitle("Select Line margin");	    			        
		    			        
		    			        
		    			    	
		    			    	// The stored margin is matched as text against the choices, so
		    			    	// margin 5 matches "5" at index 1. index_ keeps its earlier value
		    			    	// when no entry matches.
		    			    	int linemargin= preferences.getInt("Margin",  5);
		    			  		     	
		    			    	for(int i=0;i<selectLineMargensize.length;i++){
		    			    		if(selectLineMargensize[i].equals(""+linemargin))
		    			    		{
		    			    			index_=i;
		    			    		}
		    			        }


		    			        	menu.setSingleChoiceItems(selectLineMargensize, index_, new DialogInterface.OnClickListener() {
		    	    			public void onClick(DialogInterface dialog, int which) {
		    	    				index_ = which;    	    				
		    	    				
		    	    			}
		    	    		}).setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		    	    		    		{
		    	    			public void onClick(DialogInterface dialog, int which) {
		    	    				
		    	    				
		    	    				
		    	    					SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
		    	    					// Every choice is numeric, so parseInt turns the picked
		    	    					// string back into the int stored under Margin; for
		    	    					// example, index 3 stores 10.
		    	    					preferences .edit().putInt("Margin",Integer.parseInt(selectLineMargensize [index_])).commit();	    	    					
		    	    				
		    	    				PopulateList();
		    	    		}
		    	    		   
		    	    		    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	    			public void onClick(DialogInterface dialog, int which) 
		    	    			{
		    	    				
		    	    			}
		    	    		}); 
		    	   	    	alertDialogForMargin = menu.show();   		           	        
		    			        
		    			        
		    			       	        return alertDialogForMargin;

	    } 
	    
	  
	    
	    // Reached for any id without a case, such as row 5's position.
	    return super.onCreateDialog(dialogNo);

	 	    
	  }

	 /**
	  * Filled in onCreate and read by the size ladders in getView. They stay zero if getView ran
	  * before onCreate set them.
	  */
	 int height;
	 int width;
 	 
	 /**
	  * ArrayAdapter over listHeadings. getView ignores the recycled convertView, inflates a new
	  * row each time, and reads MY_SHARED_PREF for every row, so a fresh adapter always shows the
	  * latest saved values.
	  */
	 class CustomListAdapter extends ArrayAdapter<String>
	 {
		 View.OnClickListener mObjKItemClickListner = null;

		 CustomListAdapter(Context context, int resource, String[] objects) 
		 {
			 super(context, resource, objects);	
		}

		 
		 @Override
			public View getView(int position, View convertView, ViewGroup parent) 
		 {
			 View view = getLayoutInflater().inflate(R.layout.obbetro_itemsettings, parent, false);
			 TextView txtTitle  = view.findViewById(R.id.textView1); 
			 TextView txtSubtitle  = view.findViewById(R.id.textViewChanging); 
			 SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
			 
			 
			 // The file name is built from the stored face upper-cased with a fixed locale.
			 // "ARABICBOLD" loads Fonts/ARABICBOLD.TTF. The fallback is the one onCreate and the
			 // dialogs use: ARABICBOLD, or ARIAL when the flag is false.
			 String item_title= preferences.getString("fontFace", Obbetro_MyApp.flag ? "ARABICBOLD" : "ARIAL");			 			 			
		  	 
			 // The font field is rebuilt for every row and applied to each row's title. With the
			 // default face, the title uses ARABICBOLD.TTF.
			 font = Typeface.createFromAsset(getAssets(),"Fonts/"+item_title.toUpperCase(Locale.ENGLISH)+".TTF");	 
			 
			 // The position decides what the subtitle shows: 0 is the size, 1 the face name, 2 and
			 // 3 colour swatches, 4 the margin, and 5 a separate check-box layout.
			 switch(position)
			 {			 
			 case 0:					 
				 txtTitle.setTypeface(font);				
				 txtTitle.setGravity(Gravity .RIGHT);
				 txtTitle.setText(listHeadings[position]);
				 
				 size=preferences.getInt("fontSize", 25);
				 // With the default size this shows [25].
				 txtSubtitle.setText("["+size+"]");
				 
				 // Same ladder as the title in onCreate, with the subtitle one step smaller. On a
				 // 720x1280 screen the first match is 600x1024, which gives a subtitle of 18 and a
				 // title of 20.
				 if (width>=750 && height>=1200) {
 					txtSubtitle.setTextSize(20);
 					txtTitle.setTextSize(25);
 					} 
 				else
 					if (height>=750 && width>=1200) {
 						txtSubtitle.setTextSize(20);
 						txtTitle.setTextSize(25);
 						}
 				else
 					if (width>=600 && height>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else
 					if (height>=600 && width>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else 
 					if (width>=480 && height>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else 
 					if (height>=480 && width>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else
 					if (width>=240 && height>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (height>=240 && width>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (width>=240 && height>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
 				else
 					if (height>=240 && width>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
				 
				 
				 break;
				 
			 case 1:
				 txtTitle.setTypeface(font);
				 txtTitle.setGravity(Gravity .RIGHT);
				 txtTitle.setText(listHeadings[position]);
				 // Shows the raw stored face name, for example [ARABICBOLD], and falls back to the
				 // same default used to build the font.
				 txtSubtitle.setText("["+item_title+"]");            	
				 if (width>=750 && height>=1200) {
 					txtSubtitle.setTextSize(20);
 					txtTitle.setTextSize(25);
 					} 
 				else
 					if (height>=750 && width>=1200) {
 						txtSubtitle.setTextSize(20);
 						txtTitle.setTextSize(25);
 						}
 				else
 					if (width>=600 && height>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else
 					if (height>=600 && width>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else 
 					if (width>=480 && height>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else 
 					if (height>=480 && width>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else
 					if (width>=240 && height>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (height>=240 && width>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (width>=240 && height>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
 				else
 					if (height>=240 && width>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
				 
				
				 break;
				
			 case 2:
				 txtTitle.setTypeface(font); 
				 txtTitle.setGravity(Gravity .RIGHT);
				 txtTitle.setText(listHeadings[position]);
				 
				 
				 
				 int color = Color.rgb(114,45,21);
				 int fontcolor=preferences.getInt("fontColorNew", color);		

				 // text drawn in the swatch colour so only the colour shows
				 txtSubtitle.setText("Text     Color");
				 // The fallback matches the default in onCreate and Reset, so an empty preferences
				 // file still shows the brown swatch.
				 txtSubtitle.setBackgroundColor(fontcolor);
				 txtSubtitle.setTextColor(fontcolor);
				 if (width>=750 && height>=1200) {
 					txtSubtitle.setTextSize(20);
 					txtTitle.setTextSize(25);
 					} 
 				else
 					if (height>=750 && width>=1200) {
 						txtSubtitle.setTextSize(20);
 						txtTitle.setTextSize(25);
 						}
 				else
 					if (width>=600 && height>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else
 					if (height>=600 && width>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else 
 					if (width>=480 && height>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else 
 					if (height>=480 && width>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else
 					if (width>=240 && height>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (height>=240 && width>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (width>=240 && height>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
 				else
 					if (height>=240 && width>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
				 break;
				 
			 case 3:
				 txtTitle.setTypeface(font);
				 txtTitle.setGravity(Gravity .RIGHT);
				 txtTitle.setText(listHeadings[position]);
				 
				 
				 
				 
				 txtSubtitle.setText("["+listSubHeadings[position]+"]");
				 
				 int colorBG =Color.rgb(243,232,207);
				 int bgcolor=preferences.getInt("BackGroundColorNew", colorBG);
				 txtSubtitle.setText("TextBGColor");
				 // The earlier setText is replaced at once. Row 3 shows the word TextBGColor drawn
				 // in the stored background colour on that same colour, making a swatch like row
				 // 2.
				 txtSubtitle.setBackgroundColor(bgcolor);
				 txtSubtitle.setTextColor(bgcolor);
				 
				 if (width>=750 && height>=1200) {
 					txtSubtitle.setTextSize(20);
 					txtTitle.setTextSize(25);
 					} 
 				else
 					if (height>=750 && width>=1200) {
 						txtSubtitle.setTextSize(20);
 						txtTitle.setTextSize(25);
 						}
 				else
 					if (width>=600 && height>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else
 					if (height>=600 && width>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else 
 					if (width>=480 && height>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else 
 					if (height>=480 && width>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else
 					if (width>=240 && height>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (height>=240 && width>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (width>=240 && height>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
 				else
 					if (height>=240 && width>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
				 
				 
				 break;
				 
			 case 4:
				 txtTitle.setTypeface(font);
				 txtTitle.setGravity(Gravity .RIGHT);
				 txtTitle.setText(listHeadings[position]);
				 
				margin=preferences.getInt("Margin", 5);				 
				// With the default margin this shows [5].
				txtSubtitle.setText("["+margin+"]");
				
				
				 if (width>=750 && height>=1200) {
					 txtSubtitle.setTextSize(20);
					 txtTitle.setTextSize(25);
 					} 
 				else
 					if (height>=750 && width>=1200) {
 						txtSubtitle.setTextSize(20);
 						txtTitle.setTextSize(25);
 						}
 				else
 					if (width>=600 && height>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else
 					if (height>=600 && width>=1024) {
 						txtSubtitle.setTextSize(18);
 						txtTitle.setTextSize(20);
 						}
 				else 
 					if (width>=480 && height>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else 
 					if (height>=480 && width>=800) {
 						txtSubtitle.setTextSize(13);
 						txtTitle.setTextSize(15);
 					}
 				else
 					if (width>=240 && height>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (height>=240 && width>=400) {
 						txtSubtitle.setTextSize(12);
 						txtTitle.setTextSize(13);
 					}
 				else
 					if (width>=240 && height>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
 				else
 					if (height>=240 && width>=320) {
 						txtSubtitle.setTextSize(10);
 						txtTitle.setTextSize(12);
 					}
				
				 break;

			case 5:
				
				// Row 5 replaces the view inflated above with the timeoutcheck layout, so it has
				// its own title, subtitle and check box.
				view = getLayoutInflater().inflate(R.layout.timeoutcheck, parent, false);
				
				TextView timeOutTitle  = view.findViewById(R.id.arabicsupport);
				timeOutTitle.setText(listHeadings[position]);
				timeOutTitle.setTypeface(font);
				timeOutTitle.setGravity(Gravity .LEFT);
				
				TextView timeOutSubtitle  = view.findViewById(R.id.textViewChanging); 
				// Shows listSubHeadings[5], which no code here changes, so it reads [Enable Screen
				// Time Out].
				timeOutSubtitle.setText("["+listSubHeadings[position]+"]");
				timeOutSubtitle.setGravity(Gravity .LEFT);
				
				
				 if (width>=750 && height>=1200) {
					 timeOutSubtitle.setTextSize(20);
					 timeOutTitle.setTextSize(25);
 
 					} 
 				else
 					if (height>=750 && width>=1200) {
 						timeOutSubtitle.setTextSize(20);
 						timeOutTitle.setTextSize(25);
 						}
 				else
 					if (width>=600 && height>=1024) {
 						timeOutSubtitle.setTextSize(18);
 						timeOutTitle.setTextSize(20);
 						}
 				else
 					if (height>=600 && width>=1024) {
 						timeOutSubtitle.setTextSize(18);
 						timeOutTitle.setTextSize(20);
 						}
 				else 
 					if (width>=480 && height>=800) {
 						timeOutSubtitle.setTextSize(13);
 						timeOutTitle.setTextSize(15);
 					}
 				else 
 					if (height>=480 && width>=800) {
 						timeOutSubtitle.setTextSize(13);
 						timeOutTitle.setTextSize(15);
 					}
 				else
 					if (width>=240 && height>=400) {
 						timeOutSubtitle.setTextSize(12);
 						timeOutTitle.setTextSize(13);
 					}
 				else
 					if (height>=240 && width>=400) {
 						timeOutSubtitle.setTextSize(12);
 						timeOutTitle.setTextSize(13);
 					}
 				else 
 					if (width>=240 && height>=320) {
 						timeOutSubtitle.setTextSize(10);
 						timeOutTitle.setTextSize(12);
 					}
 				else	
 					if (height>=240 && width>=320) {
 						timeOutSubtitle.setTextSize(10);
 						timeOutTitle.setTextSize(12);
 					} 
 				
				
				
				checkbox1 = view.findViewById(R.id.checkBox1);
				// The box starts from timeOutFlag, which onCreate read from EnableScrTimeOut and
				// which either Reset handler sets back to true.
				checkbox1.setChecked(timeOutFlag);
				checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// A change updates the field, the static on Obbetro_MyApp, and then the
						// preference, in that order.
						timeOutFlag = isChecked;
						Obbetro_MyApp.timeOutFlag = timeOutFlag;							
						SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
						preferences .edit().putBoolean("EnableScrTimeOut",timeOutFlag).commit();
					}
				});
				
				break;
				
						 
			 }
			 
			return view;
		}
	 }
	 
	 /**
	  * Runs after onCreate when the activity is recreated. Setting the content view again replaces
	  * the views onCreate wired up, so the banner, the list and both buttons are set up once more
	  * here.
	  */
	 @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
			super.onRestoreInstanceState(savedInstanceState);
			setContentView(R.layout.obbetro_setting);
			adView = this.findViewById(R.id.mainBanner);
			new AdsIds_handler().BannerAdmob(adView);
			setTitle("Settings");

			SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
			listSubHeadings[0] = "" +preferences.getInt("fontSize", 25);
			if(Obbetro_MyApp.flag)
			{
				listSubHeadings[1] = preferences.getString("fontFace", "ARABICBOLD");
			} else {
				listSubHeadings[1] = preferences.getString("fontFace", "ARIAL");
			} 
			
			listSubHeadings[2] = "" +preferences.getInt("fontColorNew", Color.rgb(114,45,21));
			listSubHeadings[3] = "" +preferences.getInt("BackGroundColorNew", Color.rgb(243,232,207));
			listSubHeadings[4] = "" +preferences.getInt("Margin", 5);
			PopulateList();
			
			
			// If a dialog was open when state was saved, all five cached dialogs are cleared and
			// the last one is rebuilt from the current preferences and shown again.
			DialogNo= savedInstanceState.getInt("DialogNo");
			dilogWasShowing = savedInstanceState.getBoolean("dilogWasShowing");
			if(dilogWasShowing){
				for(int i=0;i<5;i++){
					removeDialog(i);
					} 
					showDialog(DialogNo);
			}
			
			
			Button buttonReset= findViewById(R.id.ButtonReset);	
			buttonReset.setOnClickListener(new View.OnClickListener() 
			{		
				@Override
				public void onClick(View arg0) 
				{
					SharedPreferences preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
					
					preferences.edit().putInt("fontSize", 25).commit();
					// Picks the same default face that onCreate and the font dialog fall back to.
					preferences.edit().putString("fontFace",Obbetro_MyApp.flag ? "ARABICBOLD" : "ARIAL").commit();
					preferences.edit().putInt("fontColorNew", Color.rgb(114,45,21)).commit();
					preferences.edit().putInt("Margin", 5).commit();
					preferences.edit().putInt("BackGroundColorNew", Color.rgb(243,232,207)).commit();
					preferences.edit().putBoolean("EnableScrTimeOut", true).commit();
					timeOutFlag = true;
					listSubHeadings[0] = "" +"25";
					if(Obbetro_MyApp.flag)
					{
						listSubHeadings[1] = "ARABICBOLD";					
					} else {
						listSubHeadings[1] = "ARIAL";					
					}
					
					// The same signed colour ints as the Reset handler in onCreate.
					listSubHeadings[2] = "-9294571";
					listSubHeadings[3] = "-792369";
					listSubHeadings[4] = ""+5;
					// Refetches the ListView because setContentView above replaced the one
					// onCreate stored in topiclist.
					CustomListAdapter adapter = new CustomListAdapter(Obbetro_Settings.this, R.layout.obbetro_itemsettings, listHeadings);
					topiclist = findViewById(R.id.SettingsList);	
					topiclist.setAdapter(adapter);    	
				}
			});
			
			Button buttonDone= findViewById(R.id.buttonDone);	
			buttonDone.setOnClickListener(new View.OnClickListener() 
			{		
				@Override
				public void onClick(View arg0) {
					
					
					// This Done handler finishes at once, without the interstitial step of the
					// handler set in onCreate.
					finish();
					
				}
			});
			
			}
	
	 
	 
	 /**
	  * super runs first, then DialogNo and a flag are saved. Each of the five dialogs that is
	  * showing is dismissed and marks the flag, and the last tapped dialog is dropped from the
	  * managed set.
	  */
	 @Override
	protected void onSaveInstanceState(Bundle savedInstanceState) 
	{
		super.onSaveInstanceState(savedInstanceState);
		
		 savedInstanceState.putInt("DialogNo", DialogNo);
		 dilogWasShowing=false;
		 
			if(colorPickerDilogTextColor!=null&&colorPickerDilogTextColor.isShowing()){
				colorPickerDilogTextColor.dismiss();
				dilogWasShowing=true;
			}
			if(colorPickerDilogTextBGcolor!=null && colorPickerDilogTextBGcolor.isShowing()){
				colorPickerDilogTextBGcolor.dismiss();
				dilogWasShowing=true;
			}
			if(alertDialogForTextSize!=null && alertDialogForTextSize.isShowing()){
				alertDialogForTextSize.dismiss();
				dilogWasShowing=true;
			}
			if(alertDialogForFont!=null && alertDialogForFont.isShowing()){
				alertDialogForFont.dismiss();
				dilogWasShowing=true;
			}
			if(alertDialogForMargin!=null && alertDialogForMargin.isShowing()){
				alertDialogForMargin.dismiss();
				dilogWasShowing=true;
			}
		 savedInstanceState.putBoolean("dilogWasShowing", dilogWasShowing);
	 	 // Removing the managed dialog means the next showDialog for this id calls onCreateDialog
	 	 // again, which reads the current preferences.
	 	 removeDialog(DialogNo);
	 }
	 




}
