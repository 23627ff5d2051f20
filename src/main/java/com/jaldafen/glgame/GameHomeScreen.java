/*
 * Home screen that sets a custom title bar, loads a banner ad and shows five labeled images in a
 * grid through GameHomeScreenAdapter. On first launch (userFlag false in "glgame_db") it shows a
 * dialog that cannot be cancelled, asking whether a sample Gujarati word displays correctly. The
 * answer is committed as fontSelection "new" or "old" with userFlag true, and onUserInput then
 * loads the matching character map at once. ApplicationVariables applies the same choice on later
 * launches. Both the exit label and the back key open the device home screen and finish this
 * activity.
 */
package com.jaldafen.glgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.ConsoleOutput;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.QuickQuizService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GameHomeScreen extends Activity {
	GridView gridView;
	TextView crosswordTxt;
	TextView title;
	TextView exit;
	ImageView quiz;
	ImageView crossword;
	boolean ntwConnection = false;
	ArrayList QuizIdList = null;
	QuickQuizService quizService = new QuickQuizService();
	/**
	 * Used only for its loadXMLData parser, which reads no fields of the instance.
	 */
	ApplicationVariables appVariables =new ApplicationVariables();
	 SharedPreferences.Editor prefsEditor = null;
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Custom title features must be requested before setContentView, and setFeatureInt can
		// only apply the title layout afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gl_homescreen);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.hometitlebar);

	    // Loading the advertisement
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		SharedPreferences myPrefs = getSharedPreferences("glgame_db",MODE_WORLD_READABLE);
		prefsEditor = myPrefs.edit();
		// Both values are unset on first launch, so the flag defaults to false and the dialog
		// appears.
		boolean flag = myPrefs.getBoolean("userFlag", false);
		String userSelection =myPrefs.getString("fontSelection",null);
		ConsoleOutput.println("USER SELECTION ::"+userSelection);
		// show() does not block, so the grid and listeners below are set up while the dialog is
		// open.
		if(!flag)
		{

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
	 
			alertDialogBuilder.setTitle("GL Game");
	 
			// set dialog message
			alertDialogBuilder
				.setMessage("Are you able to see this 'પ્રેમ(prem)' gujarati fonts properly! \n Note: if you choose option wrongly you need to reinstall again.")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					// The choice is committed before the map loads so that the next launch's
					// background task picks the same asset.
					public void onClick(DialogInterface dialog,int id) {
						prefsEditor.putBoolean("userFlag", true);
						prefsEditor.putString("fontSelection","new");
						prefsEditor.commit();						
						onUserInput("yes");
					}
				  })
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						prefsEditor.putBoolean("userFlag", true);
						prefsEditor.putString("fontSelection","old");
						prefsEditor.commit();						
						onUserInput("no");
					}
				});
	 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
		
		}	

		quiz = (ImageView) findViewById(R.id.quickquiz);
		crossword = (ImageView)findViewById(R.id.crossword);
		exit = (TextView) findViewById(R.id.exit);

		int quickquizImage = R.drawable.quickquiz;
		int crosswordImage = R.drawable.crossword;
		int contactImage = R.drawable.contact;
		int aboutImage = R.drawable.about;
		int helpImage = R.drawable.help;

		// The two arrays are index-aligned: textArray[i] labels imageArray[i] in the grid.
		String[] textArray = { "Quick Quiz", "Crossword", "Contact Us",
				"About Us", "Help" };
		int[] imageArray = { quickquizImage, crosswordImage, contactImage,
				aboutImage, helpImage };
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new GameHomeScreenAdapter(this, imageArray,
				textArray));
		
			exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConsoleOutput.println("Exit button Clicked--->");
				// Opening the launcher's home activity and then finishing hides the app instead of
				// returning to a previous screen.
				Intent e = new Intent(Intent.ACTION_MAIN);
				e.addCategory(Intent.CATEGORY_HOME);
				e.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(e);
				finish();
			}
		});
		
	}
	 /**
	  * "yes" in any letter case selects the newer map and sets higherVersion to true; any other
	  * input selects the older map. ListAdapter reads higherVersion to decide whether clue text
	  * needs its own font.
	  */
	 public void onUserInput(String input)  {
			String fileName=null;
			ConsoleOutput.println("OS VERSION :: " + Constant.OSVersion);
			if(input.equalsIgnoreCase("yes"))
			{
				
				fileName="newgujaratifonts.xml";
				ConsoleOutput.println("--newgujaratifonts.xml---");
				Constant.higherVersion=true;
			}
			else
			{
				fileName="gujaratifonts.xml";
				ConsoleOutput.println("--gujaratifonts.xml---");
				Constant.higherVersion=false;
			}
			
			
			AssetManager assets = getApplicationContext().getAssets();
			InputStream in;
		
			try {
				in = assets.open(fileName);
				// This runs only after the asset opens, so a failed open keeps the previous map. A
				// parse failure leaves charMap null, because loadXMLData returns null.
				GlobalVariables.charMap = null;

				ConsoleOutput.println("char Map value before user input "+GlobalVariables.charMap);

				GlobalVariables.charMap = appVariables.loadXMLData(in);				
				in.close();
				ConsoleOutput.println("char Map value after user input "+GlobalVariables.charMap);

		} catch (IOException e) {
			e.printStackTrace();
		} 

	 }
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key opens the home screen and finishes this activity, and the event is then
		// still passed to the default handler, as every other key is.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConsoleOutput.println("Exit button Clicked--->");
			Intent e = new Intent(Intent.ACTION_MAIN);
			e.addCategory(Intent.CATEGORY_HOME);
			e.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(e);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
