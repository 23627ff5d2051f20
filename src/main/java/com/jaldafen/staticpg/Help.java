/*
 * Shows a static help screen made of paired headings and descriptions for each reference section,
 * with proverbs split under three sub-headings. onCreate sets a custom title bar and layout, loads
 * a banner ad, and then calls getViewResources, which fills every field and scales the content
 * texts from the shared font size. Both the back label and the device back key start the home
 * screen and finish this activity.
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

public class Help extends Activity{
	
	/**
	 * Each field is null until getViewResources runs; title and back only get text and a click
	 * handler, while the rest only get their size set.
	 */
	private TextView title, back;
	private TextView dictionary_heading;
	private TextView dict_desc;
	private TextView gg_heading;
	private TextView ggdict_desc;
	private TextView ge_heading;
	private TextView gedict_desc;
	private TextView eg_heading;
	private TextView egdict_desc;
	private TextView opp_heading;
	private TextView opposites_desc;
	private TextView thes_heading;
	private TextView thesaurus_desc;
	private TextView idioms_heading;
	private TextView idioms_desc;
	private TextView proverbs_heading;
	private TextView proverbs_gg_heading;
	private TextView proverbs_ge_heading;
	private TextView proverbs_eg_heading;
	private TextView gg_proverbs_desc;
	private TextView ge_proverbs_desc;
	private TextView eg_proverbs_desc;
	private TextView proverbs_desc;
	private TextView phrases_heading;
	private TextView phrases_desc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title feature is requested before setContentView and its layout applied after it,
		// because the window accepts the request only before content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.static_help);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.egtitlebar);
		
		// Look up the AdView as a resource and load a request.
	    AdView mAdView = (AdView)this.findViewById(R.id.adView);
	    // The ad request is built with no extra options.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		// Must come before the setText and setOnClickListener calls, since those use fields this
		// lookup assigns.
		getViewResources();
		title.setText("Help");
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The intent is built from the application context, and finish then removes this
				// screen so the home screen takes its place.
				Intent intent = new Intent(getApplicationContext(),GameHomeScreen.class);
				startActivity(intent);
				finish();
				
			}
		});
	}
	
	/**
	 * Looks up each view by id and casts it to TextView; the layout must hold every id, or the
	 * matching setTextSize call below throws on null.
	 */
	private void getViewResources(){
		
		 title = (TextView) findViewById(R.id.title);
		 back = (TextView) findViewById(R.id.back);
		 dictionary_heading = (TextView) findViewById(R.id.dictionary_heading);
		 dict_desc = (TextView) findViewById(R.id.dict_desc);
		 gg_heading = (TextView) findViewById(R.id.gg_heading);
		 ggdict_desc = (TextView) findViewById(R.id.ggdict_desc);
		 ge_heading = (TextView) findViewById(R.id.ge_heading);
		 gedict_desc = (TextView) findViewById(R.id.gedict_desc);
		 eg_heading = (TextView) findViewById(R.id.eg_heading);
		 egdict_desc = (TextView) findViewById(R.id.egdict_desc);
		 opp_heading = (TextView) findViewById(R.id.opp_heading);
		 opposites_desc = (TextView) findViewById(R.id.opposites_desc);
		 thes_heading = (TextView) findViewById(R.id.thes_heading);
		 thesaurus_desc = (TextView) findViewById(R.id.thesaurus_desc);
		 idioms_heading = (TextView) findViewById(R.id.idioms_heading);
		 idioms_desc = (TextView) findViewById(R.id.idioms_desc);
		 proverbs_heading = (TextView) findViewById(R.id.proverbs_heading);
		 proverbs_desc = (TextView) findViewById(R.id.proverbs_desc);
		 proverbs_gg_heading = (TextView) findViewById(R.id.proverbs_gg_heading);
		 proverbs_ge_heading = (TextView) findViewById(R.id.proverbs_ge_heading);
		 proverbs_eg_heading = (TextView) findViewById(R.id.proverbs_eg_heading);
		 gg_proverbs_desc = (TextView) findViewById(R.id.gg_proverbs_desc);
		 ge_proverbs_desc = (TextView) findViewById(R.id.ge_proverbs_desc);
		 eg_proverbs_desc = (TextView) findViewById(R.id.eg_proverbs_desc);
		 phrases_heading = (TextView) findViewById(R.id.phrases_heading);
		 phrases_desc = (TextView) findViewById(R.id.phrases_desc);
		
		
		// Every content text gets the shared font size minus three, read once here, so a later
		// change to fontSize does not resize a screen that is already open; a size of 20 gives 17
		// scaled pixels.
		dictionary_heading.setTextSize(ApplicationVariables.fontSize-3);
		dict_desc.setTextSize(ApplicationVariables.fontSize-3);
		gg_heading.setTextSize(ApplicationVariables.fontSize-3);
		ggdict_desc.setTextSize(ApplicationVariables.fontSize-3);
		ge_heading.setTextSize(ApplicationVariables.fontSize-3);
		gedict_desc.setTextSize(ApplicationVariables.fontSize-3);
		eg_heading.setTextSize(ApplicationVariables.fontSize-3);
		egdict_desc.setTextSize(ApplicationVariables.fontSize-3);
		opp_heading.setTextSize(ApplicationVariables.fontSize-3);
		opposites_desc.setTextSize(ApplicationVariables.fontSize-3);
		thes_heading.setTextSize(ApplicationVariables.fontSize-3);
		thesaurus_desc.setTextSize(ApplicationVariables.fontSize-3);
		idioms_heading.setTextSize(ApplicationVariables.fontSize-3);
		idioms_desc.setTextSize(ApplicationVariables.fontSize-3);
		proverbs_heading.setTextSize(ApplicationVariables.fontSize-3);
		proverbs_gg_heading.setTextSize(ApplicationVariables.fontSize-3);
		proverbs_ge_heading.setTextSize(ApplicationVariables.fontSize-3);
		proverbs_eg_heading.setTextSize(ApplicationVariables.fontSize-3);
		eg_proverbs_desc.setTextSize(ApplicationVariables.fontSize-3);
		ge_proverbs_desc.setTextSize(ApplicationVariables.fontSize-3);
		gg_proverbs_desc.setTextSize(ApplicationVariables.fontSize-3);
		proverbs_desc.setTextSize(ApplicationVariables.fontSize-3);
		phrases_heading.setTextSize(ApplicationVariables.fontSize-3);
		phrases_desc.setTextSize(ApplicationVariables.fontSize-3);
	}
	
	/**
	 * The back key is handled like the back label, and the event is still passed to the superclass
	 * afterwards.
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
