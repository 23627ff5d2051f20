/*
 * Shows a static about screen: it sets a custom title bar and layout, loads a banner ad, sizes six
 * description texts from the shared font size, and sends the user to the home screen from either
 * the back label or the device back key. onCreate must call getViewResources before it touches
 * title or back, because both fields stay null until that lookup runs.
 */
package com.jaldafen.staticpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jaldafen.glgame.ApplicationVariables;
import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgamesonline.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class About extends Activity{
	
	TextView textViewAboutHead;
	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;
	private TextView title, back;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The custom title feature has to be requested before setContentView and its layout
		// applied after it, so these three calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.static_about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.egtitlebar);
		
		// Look up the AdView as a resource and load a request.
	    AdView mAdView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		
		getViewResources();
		title.setText("About Us");
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),GameHomeScreen.class);
				startActivity(intent);
				finish();
				
			}
		});
	}
	
	/**
	 * Caches the views and sets each text to the shared font size minus three, in scaled pixels; a
	 * font size of 18 gives 15.
	 */
	private void getViewResources(){
		
		textViewAboutHead = (TextView) findViewById(R.id.abthead);
		textView1 = (TextView) findViewById(R.id.about_desc1);
		textView2 = (TextView) findViewById(R.id.about_desc2);
		textView3 = (TextView) findViewById(R.id.about_desc3);
		textView4 = (TextView) findViewById(R.id.about_desc4);
		textView5 = (TextView) findViewById(R.id.about_desc5);
		
		
		title = (TextView) findViewById(R.id.title);
		back = (TextView) findViewById(R.id.back);
		
		
		
		textViewAboutHead.setTextSize(ApplicationVariables.fontSize-3);
		textView1.setTextSize(ApplicationVariables.fontSize-3);
		textView2.setTextSize(ApplicationVariables.fontSize-3);
		textView3.setTextSize(ApplicationVariables.fontSize-3);
		textView4.setTextSize(ApplicationVariables.fontSize-3);
		textView5.setTextSize(ApplicationVariables.fontSize-3);
	}

	/**
	 * The back key opens a new home screen and finishes this one, the same as the back label, then
	 * still passes the event to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(getApplicationContext(),GameHomeScreen.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
