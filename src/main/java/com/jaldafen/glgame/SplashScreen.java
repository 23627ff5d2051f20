/*
 * Shows a splash layout, loads the character map from the asset picked by the saved font
 * preference, and after a fixed delay fetches quiz ids, sets the font size and opens the home
 * screen. onCreate does the map loading and posts a delayed message to splashHandler. Because the
 * handler is created on the main thread, the network fetch, the sizing in setDisplayMetrics and
 * the launch all run there. onDestroy removes the pending message. The screen shares its results
 * through static state: GlobalVariables.charMap, GlobalVariables.gvQuizIdList,
 * Constant.higherVersion and ApplicationVariables.fontSize.
 */
package com.jaldafen.glgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.ConsoleOutput;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.QuickQuizService;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

 public class SplashScreen extends Activity
 {
	/**
	 * Message code the handler acts on. SPLASHTIME is the delay in milliseconds before that
	 * message is handled, 2500 ms here.
	 */
	private static final int STOPSPLASH = 0;
	private static final long SPLASHTIME= 2500;
	int screenHeight = 0;
	int screenWidth = 0;
	int searchBoxHt = 0;
	int searchBoxWd = 0;
	int fontSize = 0;
	
	String quizId       = null;
	String prevChar     = "";
	String fileName     = null;
	
	ArrayList QuizIdList = null;
	ArrayList valueList =null;
	QuickQuizService quizService = new QuickQuizService();
	
	DisplayMetrics dm = null;
	Context context   = null;
	StringBuffer charAppend = new StringBuffer();
	Message msg = new Message();
	SharedPreferences.Editor prefsEditor = null;
	AssetManager assets = null;
	private EditText name;
	private TextView textView;
	private Button textButton;
	private EditText word_text;
	ApplicationVariables appVariables = new ApplicationVariables();
	
	
	@Override
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		setContentView(R.layout.splashscreen);
		
		// Reads the "fontSelection" key from the "glgame_db" preferences file, which stays null
		// until a choice has been saved, so the map is not loaded on that path.
		SharedPreferences myPrefs = this.getApplicationContext().getSharedPreferences("glgame_db", Context.MODE_WORLD_READABLE);
	    prefsEditor = myPrefs.edit();
		String userSelection = myPrefs.getString("fontSelection",null);
		ConsoleOutput.println("USER SELECTION IN APPL VARIABLE ::"+userSelection);
		ConsoleOutput.println("GlobalVariables VARIABLE ::"+GlobalVariables.charMap);
		ConsoleOutput.println("GlobalVariables VARIABLE SIZE::"+GlobalVariables.charMap.size());
		
		// Loads only when a choice exists and no map is held yet, so a map already loaded earlier
		// in the same process is kept.
		if(userSelection != null && (GlobalVariables.charMap == null || GlobalVariables.charMap.size() ==0))
		{
			ConsoleOutput.println("if in ss");
			// "old" selects the older map on every OS version, as the first-launch answer does.
			if(userSelection.equals("old"))
			{
				fileName = "gujaratifonts.xml";
				ConsoleOutput.println("--gujaratifonts.xml-in SS--");
				// With higherVersion false, setDisplayMetrics picks the lower size of each pair,
				// for example 17 instead of 18.
				Constant.higherVersion = false;
			}
			else if(userSelection.equals("new"))
			{
				// The "new" map sets higherVersion, which adds one to every font size chosen in
				// setDisplayMetrics.
				fileName = "newgujaratifonts.xml";
				ConsoleOutput.println("CHAR MAP ::"+GlobalVariables.charMap);
				ConsoleOutput.println("--newgujaratifonts.xml-in SS--");
				Constant.higherVersion = true;
			}
			assets = this.getApplicationContext().getAssets();
			try 
			{
				// The parsed map replaces GlobalVariables.charMap, and an IOException leaves the
				// map as it was before.
				InputStream in = assets.open(fileName);
				GlobalVariables.charMap = appVariables.loadXMLData(in);
				in.close();
				ConsoleOutput.println("char Map IN SPLASH SCREEN "+GlobalVariables.charMap);
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
		}
		else
		{
			ConsoleOutput.println("Else in ss");
			
		}
		
		// The handler runs after SPLASHTIME ms and checks what against STOPSPLASH.
		Message msg = new Message();
		msg.what = STOPSPLASH;
	    splashHandler.sendMessageDelayed(msg, SPLASHTIME);
	}
	
	
	/**
	 * Set the font size for the screen size and orientation
	 */
	private int[] setDisplayMetrics(Configuration newConfig)
	{
		ConsoleOutput.println("NEW ORENTATION ::"+newConfig.orientation);
		
		// Index 0 gets the local searchBoxWd and index 1 the field searchBoxHt. Neither is
		// assigned in this method, so the real output is the side effect on
		// ApplicationVariables.fontSize.
		int[] displayMetrics = new int[2];		
		
		dm = new DisplayMetrics();
	    // The default display reports its size for the current rotation, so width and height swap
	    // when the device turns.
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    
	    screenHeight = dm.heightPixels;
	    screenWidth  = dm.widthPixels;
	    
	     
	     ConsoleOutput.println("DENSITY :: " + dm.density);
	     ConsoleOutput.println("DENSITY DPI :: " + dm.densityDpi);
	     ConsoleOutput.println("XDPI DPI :: " + dm.xdpi);
	     ConsoleOutput.println("YDPI DPI :: " + dm.ydpi);
	     
	     ConsoleOutput.println("Screen Ht ::"+screenHeight);
	     ConsoleOutput.println("Screen Wd ::"+screenWidth);
	     
	     int searchBoxWd = 0;
	     
	     // Bands use heightPixels in portrait and widthPixels in landscape. Each band includes
	     // its lower bound; anything under 240 or from 1280 up falls to the final else. For
	     // example, a portrait height of 320 gives 17 or 18.
	     if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) 
	     {    	
	    	
		     // Portrait heights from 320 to 899 all map to 17 or 18, and 900 to 1279 map to 22 or
		     // 23. For example, a height of 1000 with higherVersion true gives 23.
		     if(screenHeight>=240 && screenHeight <320)
		     {
		    	if (!Constant.higherVersion)
		    	{
		    		ApplicationVariables.fontSize = 16;
		    		
				}
		    	else
		    	{
		    		ApplicationVariables.fontSize = 17;	
		    		
				}
			      
		     }
		     else if(screenHeight>=320 && screenHeight <480)
		     {
		    	if (!Constant.higherVersion)
		    	{
		    		ApplicationVariables.fontSize = 17;
					
				}
		    	else
		    	{
		    		ApplicationVariables.fontSize = 18;
		    		
				} 
				
			 }else if(screenHeight>=480 && screenHeight <800)
		     {
				if (!Constant.higherVersion)
				{
					ApplicationVariables.fontSize = 17;
					
				}
				else
				{
					ApplicationVariables.fontSize = 18;
			
				}
				
			 }
		     else if(screenHeight>=800 && screenHeight <900)
		     {
				if (!Constant.higherVersion)
				{
					ApplicationVariables.fontSize = 17;
					
				}
				else
				{
					ApplicationVariables.fontSize = 18;
					
				}
				
			 }
		     else if(screenHeight>=900 && screenHeight <1280)
		     {
				if (!Constant.higherVersion)
				{
					ApplicationVariables.fontSize = 22;
					
				}
				else
				{
					ApplicationVariables.fontSize = 23;
					
				}
				
			 }
		     else
		     {
				if (!Constant.higherVersion)
				{
					ApplicationVariables.fontSize = 18;
					
				}
				else
				{
					ApplicationVariables.fontSize = 19;
					
				}
			}
	
		} 
	     else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
	     {
	         
		     if(screenWidth>=240 && screenWidth <320)
		     {
		    	 if (!Constant.higherVersion)
		    	 {
		    		 ApplicationVariables.fontSize = 16;
		    		 
				 }
				else
				{
					ApplicationVariables.fontSize = 17;
					
				}
				
			 }
		     else if(screenWidth>=320 && screenWidth <480)
			 {
				 if (!Constant.higherVersion)
				 {
					 ApplicationVariables.fontSize = 17;
					
				 }
				 else
				 {
					 ApplicationVariables.fontSize = 18;
					
				 }
				
			 }
		     else if(screenWidth>=480 && screenWidth <800)
			 {
				 if (!Constant.higherVersion)
				 {
					 ApplicationVariables.fontSize = 17;
					
				 }
				 else
				 {
					 ApplicationVariables.fontSize = 18;
					
				 }
				
			 }
		     else if(screenWidth>=800 && screenWidth <1280)
			 {
				 if (!Constant.higherVersion)
				 {
					 ApplicationVariables.fontSize = 22;
					
				 }
				 else
				 {
					 ApplicationVariables.fontSize = 23;
					
				 }
				
			 }
		     else
		     {
				if (!Constant.higherVersion)
				{
					ApplicationVariables.fontSize = 18;
		
				}
				else
				{
					ApplicationVariables.fontSize = 19;
					
				}
			}
	    } 
	     
	     ConsoleOutput.println("fontSize ::"+ApplicationVariables.fontSize);
	     ConsoleOutput.println("screenWidth ::"+screenWidth);
	     ConsoleOutput.println("screenHeight ::"+screenHeight);
	     ConsoleOutput.println("searchBoxWd ::"+searchBoxWd);
	     ConsoleOutput.println("searchBoxHt ::"+searchBoxHt);
	     
	     displayMetrics[0] = searchBoxWd;
	     displayMetrics[1] = searchBoxHt;
	     
	     return displayMetrics;
		 	
	}
	
	/**
	 * method is used for handling the delay for splash screen
	 */	
	@SuppressWarnings("unchecked")
	private Handler splashHandler = new Handler()
	{
		@SuppressWarnings("rawtypes")
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what)
			{
				case STOPSPLASH:
				
					int[] displayMetrics = null;
					
					// When offline, the fetch is skipped and only a toast appears, but font sizing
					// and the move to the home screen still happen.
					boolean ntwConnection = Connectivity.isConnected(getApplicationContext());
					
					ConsoleOutput.println("Network Connection ::"+ntwConnection);
					
					if(ntwConnection)
					{
						try
						{
					        // A null or empty result shows a toast and leaves gvQuizIdList
					        // untouched, so the home screen adapter fetches again on the first
					        // quiz tap.
					        QuizIdList = (ArrayList)quizService.transportViaHTTP("QuizId", "");
							
					        if(QuizIdList == null || QuizIdList.size()==0)
							{
								Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
							}else
							{
								  GlobalVariables.gvQuizIdList = QuizIdList;
							}
						 }
						  catch (UnknownHostException e)
						  {
							  ConsoleOutput.println("Unknown host exception");
							  Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
						  catch (SocketException e)
						  {
							  ConsoleOutput.println("Socket Exception");
							  Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
						  catch(Exception e)
						  {
							  ConsoleOutput.println("Exception");
							  Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
					}
					else
					  {
						Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
					  }

					  Configuration configuration = getResources().getConfiguration();
					  
					  // Only the fontSize set inside this call is used, and the returned array
					  // stays in a local.
					  displayMetrics = setDisplayMetrics(configuration);
						 
					 // The splash finishes right after the launch, so pressing back from the home
					 // screen does not return to it.
					 Intent intent = new Intent(getApplicationContext(), GameHomeScreen.class);
					 startActivity(intent);
					 SplashScreen.this.finish();
					
					
					break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	public void onDestroy() 
	{
		// Leaving the splash early cancels the pending launch of the home screen.
		splashHandler.removeMessages(STOPSPLASH);
		super.onDestroy();
	} 
	@Override
	public void onPause()
	{
		super.onPause();
	}
}
