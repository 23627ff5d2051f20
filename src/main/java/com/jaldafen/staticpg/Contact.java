/*
 * Shows a static contact screen with a custom title bar and a banner ad, followed by a
 * description, an email line and two titled addresses, each sized from the shared font size.
 * onCreate calls getViewResources before it sets the title text and the back handler, since both
 * use fields that lookup assigns.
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

public class Contact extends Activity{
	
	private TextView contactDesc;
	private TextView contactEmail;
	private TextView ahdOfficeTitle;
	private TextView ahdOfficeAddress;
	private TextView chandFoundationTitle;
	private TextView chandFoundationAddress;
	
	private TextView title, back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView, and setFeatureInt after it, for
		// the custom title layout to apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.static_contact);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.egtitlebar);
		
		// Look up the AdView as a resource and load a request.
	    AdView mAdView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		
		getViewResources();
		title.setText("Contact Us");
		
		// Leaving starts the home screen anew and finishes this activity instead of popping back
		// to whatever opened it.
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
	 * Fills the view fields; the layout must hold each id, or the size calls below throw on a null
	 * field.
	 */
	private void getViewResources(){
		
		contactDesc = (TextView) findViewById(R.id.contact_desc);
		contactEmail = (TextView) findViewById(R.id.contact_email);
		ahdOfficeTitle = (TextView) findViewById(R.id.ct_off);
		ahdOfficeAddress = (TextView) findViewById(R.id.cont_details);
		chandFoundationTitle = (TextView) findViewById(R.id.cf_txt);
		chandFoundationAddress = (TextView) findViewById(R.id.ct_address);
		
		title = (TextView) findViewById(R.id.title);
		back = (TextView) findViewById(R.id.back);
		
		// Text size is fontSize minus three in scaled pixels, so a fontSize of 16 gives 13.
		contactDesc.setTextSize(ApplicationVariables.fontSize-3);
		contactEmail.setTextSize(ApplicationVariables.fontSize-3);
		ahdOfficeTitle.setTextSize(ApplicationVariables.fontSize-3);
		ahdOfficeAddress.setTextSize(ApplicationVariables.fontSize-3);
		chandFoundationTitle.setTextSize(ApplicationVariables.fontSize-3);
		chandFoundationAddress.setTextSize(ApplicationVariables.fontSize-3);
			
	}

	/**
	 * The device back key repeats the back label's navigation before it passes the event to the
	 * superclass.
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
