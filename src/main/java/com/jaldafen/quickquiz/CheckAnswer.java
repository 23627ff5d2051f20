/*
 * Shows the result of a finished quick quiz: up to five question rows, each with its question, its
 * correct answer and a right or wrong mark, plus the score and a dropdown of quiz ids. onCreate
 * binds the views through getActivityResources and sizes them from setDisplayMetrics. It then
 * fills the rows from the intent extras, whose question list and three answer arrays are read in
 * parallel by index. Tapping a wrong row's mark opens showPopUp, which reuses that row's colour
 * and the popup size that setDisplayMetrics stored in fields. The go button, the back view and the
 * back key all start QuickQuiz with the current quizId and finish this screen; no network or any
 * caught exception goes to GameHomeScreen through backToHomeScreen instead.
 */
package com.jaldafen.quickquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldafen.glgame.ApplicationVariables;
import com.jaldafen.glgame.Connectivity;
import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.ConsoleOutput;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.Rendering;

import java.util.ArrayList;
import java.util.List;

public class CheckAnswer extends Activity{
	private TextView title;
	private Spinner quizSpinner;
	private Button go,a1,a2,a3,a4,a5,q1,q2,q3,q4,q5;
	private TextView back,scoreView,markView,outOfView;
	private ImageView iv1,iv2,iv3,iv4,iv5;
	private Button chk;
	int typeBar;
	int screenHeight=0;
	int screenWidth=0;
	int searchBoxHt=0;
	int searchBoxWd=0;
	int fontSize=0;
	/**
	 * width and height hold the pair returned by setDisplayMetrics and size every question and
	 * answer button; the go button gets half of each.
	 */
	int height=0;
	int width=0;
	/**
	 * Set as a side effect of setDisplayMetrics and read by the wrong-answer listeners only when
	 * clicked, so they carry the size worked out for the orientation seen in onCreate.
	 */
	int popHeight = 0;
	int popWidth = 0;
	/**
	 * Numeric form of the incoming quizId; 0 means no preselection, so an incoming id of "0" also
	 * leaves the spinner's selection to its default.
	 */
	int setSpinnerid = 0;
	private String TAG="CheckAnswer";
	int delay = 40;
	int maxBarValue=200;
	TextView explorePrevious = null;

	TextView wquestion = null;
	TextView wActAns = null;
	TextView wUserAns = null;
	Button okButton = null;
	
	TextView note=null;
	TextView plsNote=null;
	
	Drawable backgroundColor=null;
	
	/**
	 * Index i of each list holds row i+1, added in order in onCreate; the loop indexes them by
	 * question position, which caps the shown rows at five.
	 */
	private ArrayList <Button> questArray = new ArrayList<Button>();
	private ArrayList <Button> ansArray = new ArrayList<Button>();
	private ArrayList<ImageView> userAnswer = new ArrayList<ImageView>();

	/**
	 * Question strings from the "questionsList" extra; its size decides how many rows stay visible
	 * and how far the loop reads the three arrays below.
	 */
	ArrayList quesList = new ArrayList();

	/**
	 * Parallel to quesList by index: the correct answer, the "wrong" marker or another value, and
	 * the text the user chose.
	 */
	String []answerArr=null;
	String []userSelectionArr=null;
	String []userSelectedAns=null;
	String mark=null;
	String outOfValue=null;
	/**
	 * Starts as the id sent from the play screen and is replaced by the spinner's selected item;
	 * go, back and the back key all pass it on as "checkQuizId".
	 */
	String quizId;
	Rendering rendering = new Rendering();
	
	DisplayMetrics dm=null;
	Button button1, button2;
	Typeface fontface = null;
	
	PopupWindow pw = null;
	/**
	 * One colour per row, shared by that row's question button, its answer button and, in
	 * showPopUp, the popup background for the same index.
	 */
	GradientDrawable gd1 = null;
	GradientDrawable gd2 = null;
	GradientDrawable gd3 = null;
	GradientDrawable gd4 = null;
	GradientDrawable gd5 = null;
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);

			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.quickquiz_checkanswer);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.egtitlebar);
			title = (TextView)findViewById(R.id.title);
			title.setText("Check Answer");
			boolean ntwConnection = Connectivity.isConnected(getApplicationContext());
			ConsoleOutput.println("Network Connection ::"+ntwConnection);
			// backToHomeScreen calls finish(), which does not end this method, so the rest of the
			// setup still runs after it.
			if(!ntwConnection)
			{
				backToHomeScreen();
			}
			getActivityResources();
			ConsoleOutput.println("LOADING");
			// Order matters: a button's position in these lists is the question index used in the
			// loop below.
			questArray.add(q1);
			questArray.add(q2);
			questArray.add(q3);
			questArray.add(q4);
			questArray.add(q5);
			ansArray.add(a1);
			ansArray.add(a2);
			ansArray.add(a3);
			ansArray.add(a4);
			ansArray.add(a5);
			userAnswer.add(iv1);
			userAnswer.add(iv2);
			userAnswer.add(iv3);
			userAnswer.add(iv4);
			userAnswer.add(iv5);
			// get system configuration details
			Configuration configuration = getResources().getConfiguration();
			// setDisplayMetrics also stores popHeight and popWidth for later popups; in portrait
			// at 480x800 it returns {192, 80}, so each row button is 192 by 80 and go is 96 by 40.
			int []displayMetrics=setDisplayMetrics(configuration);
			width=displayMetrics[0];
			height=displayMetrics[1];
			
			q1.setTextSize(ApplicationVariables.fontSize);
			q1.setHeight(height);
			q1.setWidth(width);
			a1.setTextSize(ApplicationVariables.fontSize);
			a1.setHeight(height);
			a1.setWidth(width);
			
			gd1 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] {0xfffb753e,0xfffb753e});//orange
			gd1.setCornerRadius(5f);
			q1.setBackgroundDrawable(gd1);
			a1.setBackgroundDrawable(gd1);
			
			q2.setTextSize(ApplicationVariables.fontSize);
			q2.setHeight(height);
			q2.setWidth(width);
			a2.setTextSize(ApplicationVariables.fontSize);
			a2.setHeight(height);
			a2.setWidth(width);
			
			gd2 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] {0xffb6d064,0xffb6d064});//green
			gd2.setCornerRadius(5f);
			q2.setBackgroundDrawable(gd2);
			a2.setBackgroundDrawable(gd2);
			
			q3.setTextSize(ApplicationVariables.fontSize);
			q3.setHeight(height);
			q3.setWidth(width);
			a3.setTextSize(ApplicationVariables.fontSize);
			a3.setHeight(height);
			a3.setWidth(width);
			gd3 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] {0xfffed15b,0xfffed15b});//yellow
			gd3.setCornerRadius(5f);
			q3.setBackgroundDrawable(gd3);
			a3.setBackgroundDrawable(gd3);
			
			q4.setTextSize(ApplicationVariables.fontSize);
			q4.setHeight(height);
			q4.setWidth(width);
			a4.setTextSize(ApplicationVariables.fontSize);
			a4.setHeight(height);
			a4.setWidth(width);
			gd4 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] {0xffd3e74f,0xffd3e74f});//lime
			gd4.setCornerRadius(5f);
			q4.setBackgroundDrawable(gd4);
			a4.setBackgroundDrawable(gd4);
			
			q5.setTextSize(ApplicationVariables.fontSize);
			q5.setHeight(height);
			q5.setWidth(width);
			a5.setTextSize(ApplicationVariables.fontSize);
			a5.setHeight(height);
			a5.setWidth(width);
			gd5 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] {0xff55c7e6,0xff55c7e6});//blue
			gd5.setCornerRadius(5f);
			q5.setBackgroundDrawable(gd5);
			a5.setBackgroundDrawable(gd5);
			
			go.setTextSize(ApplicationVariables.fontSize);
			go.setHeight(height*50/100);
			go.setWidth(width*50/100);
            
			// fontface is loaded only on this path, and every later use of it sits under the same
			// check.
			if(!Constant.higherVersion) {
				fontface = Typeface.createFromAsset(getAssets(),"fonts/padmaa.ttf");
			}
			Bundle extras = getIntent().getExtras(); 
			if(extras!=null)
			{
				mark = extras.getString("userScore");
				outOfValue = extras.getString("outOfValue");
				quesList = extras.getStringArrayList("questionsList");
				answerArr = new String[quesList.size()];
				userSelectionArr = new String[quesList.size()];
				userSelectedAns = new String[quesList.size()];
				// These arrays need at least quesList.size() entries; a shorter array or a null
				// entry in userSelectedAns or userSelectionArr throws, and the outer catch then
				// sends the user home.
				answerArr=extras.getStringArray("correctAns");
				userSelectionArr=extras.getStringArray("userSelectionChoice");
				userSelectedAns=extras.getStringArray("userSelectedAns");
				quizId = extras.getString("quizId");
				if(quizId!=null)
				{
					// A non-numeric id throws NumberFormatException here, which the outer catch
					// turns into a return to the home screen.
					setSpinnerid = Integer.parseInt(quizId);
				}

				// An empty question list skips all row filling, leaving the layout's default rows
				// and marks.
				if(quesList.size()!=0)
				{	//hide the question and answer rows that have no question
					// Five questions hide nothing; three, for example, hide rows four and five.
					// INVISIBLE keeps the hidden rows' space in the layout.
					if(quesList.size()==1)
					{
						q2.setVisibility(View.INVISIBLE);
						q3.setVisibility(View.INVISIBLE);
						q4.setVisibility(View.INVISIBLE);
						q5.setVisibility(View.INVISIBLE);
						
						a2.setVisibility(View.INVISIBLE);
						a3.setVisibility(View.INVISIBLE);
						a4.setVisibility(View.INVISIBLE);
						a5.setVisibility(View.INVISIBLE);
					}
					else if(quesList.size()==2)
					{
						q3.setVisibility(View.INVISIBLE);
						q4.setVisibility(View.INVISIBLE);
						q5.setVisibility(View.INVISIBLE);
						
						a3.setVisibility(View.INVISIBLE);
						a4.setVisibility(View.INVISIBLE);
						a5.setVisibility(View.INVISIBLE);
					}
					else if(quesList.size()==3)
					{
						q4.setVisibility(View.INVISIBLE);
						q5.setVisibility(View.INVISIBLE);
						
						a4.setVisibility(View.INVISIBLE);
						a5.setVisibility(View.INVISIBLE);
					}
					else if(quesList.size()==4)
					{
						q5.setVisibility(View.INVISIBLE);
						a5.setVisibility(View.INVISIBLE);
					}

					// More than five questions makes questArray.get(5) throw, which ends in the
					// outer catch.
					for(int i=0;i<quesList.size();i++)
					{
						String t=(String)quesList.get(i);
						String textQues=t;
						
						if(!Constant.higherVersion)
						{
							textQues=rendering.getCorrectFontRendering(textQues);
							questArray.get(i).setTypeface(fontface, Typeface.NORMAL);
						}
						questArray.get(i).setText(textQues);

						String ans=answerArr[i];
						
						if(!Constant.higherVersion)
						{
							ans=rendering.getCorrectFontRendering(ans);
							ansArray.get(i).setTypeface(fontface, Typeface.NORMAL);
						}
						ansArray.get(i).setText(ans);

						String act="";
						
						// act is the empty string for a null or empty correct answer, otherwise
						// the raw answer rather than the rendered ans shown on the button.
						if(answerArr[i]==null||answerArr[i].equalsIgnoreCase(""))
						{
							act = "";
						}
						else {
							act=answerArr[i].toString();	
						}
						// Final copies are needed because the anonymous click listener captures
						// them; post keeps the index i so the popup uses the row's colour.
						final String ques = t;
						final String actualAns=act;
						final int post = i;
						final String userAnswer1=userSelectedAns[i].toString();
						// Only rows marked "wrong", in any letter case, get a click listener; any
						// other value shows the right mark and the image does nothing when tapped.
						if(userSelectionArr[i].equalsIgnoreCase("wrong")){
							userAnswer.get(i).setImageResource(R.drawable.wrong_30);
							userAnswer.get(i).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									showPopUp(post,ques,actualAns,userAnswer1,popHeight,popWidth);
								}
							});
						}
						else
							userAnswer.get(i).setImageResource(R.drawable.right_30);
					}
				}
			}
			scoreView.setTextColor(Color.BLACK);
			scoreView.setText("Your score is ");
			scoreView.setTextSize(ApplicationVariables.fontSize-2);
			markView.setTextColor(Color.RED);
			// Without extras, mark and outOfValue stay null and print as "null"; with mark "80"
			// the view shows "80%", and five questions append "5)" after outOfValue.
			markView.setText(mark+"%");
			markView.setTextSize(ApplicationVariables.fontSize-2);
			outOfView.setTextColor(Color.BLACK);
			outOfView.setText(outOfValue+quesList.size()+")");
			outOfView.setTextSize(ApplicationVariables.fontSize-2);
			List <String>quizIdList= GlobalVariables.gvQuizIdList;
			// With no quiz ids, the home screen is started and this activity finished. The
			// listeners below are still attached.
			if(quizIdList.size()==0)
			{
				Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
				Intent intent=new Intent(this,GameHomeScreen.class);
				startActivity(intent);
				finish();
			}
			else
			{
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,quizIdList);
				quizSpinner.setAdapter(adapter);
				//remember the quiz id chosen in the dropdown
				quizSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
				{
					@Override
					public void onItemSelected(AdapterView<?> av, View v,int pos, long lpos) 
					{
						// From the first reported selection on, go, back and the back key send the
						// dropdown's choice rather than the incoming id.
						quizId =(String) quizSpinner.getSelectedItem();
					}
					public void onNothingSelected(AdapterView<?> arg0) 
					{
						ConsoleOutput.println("Nothing selected");
					}
				});
				//If a quiz id came from the play screen, display this selected quiz id in dropdown.
				if(setSpinnerid!=0)
				{
					// getPosition finds where the incoming quizId string sits in quizIdList.
					quizSpinner.setSelection(adapter.getPosition(quizId));
				}
			}
			  //once selecting particular quiz go to play screen for solving this quiz..
			go.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View arg0) {
					
					// Finishing after the start keeps this screen off the back stack, so leaving
					// QuickQuiz does not come back here.
					Intent intent = new Intent(CheckAnswer.this, QuickQuiz.class);
					// intent for giving quiz id to QuickQuiz.java
					intent.putExtra("checkQuizId", quizId);
					startActivity(intent);
					finish();

				}
			});
			//back button in check answer screen, used to navigate to the quiz screen...
			back.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					// Same hand-off as the go button.
					Intent intent = new Intent(getApplicationContext(), QuickQuiz.class);
					//intent for giving quiz id to QuickQuiz.java
					intent.putExtra("checkQuizId", quizId);
					startActivity(intent);
					finish();

				}
			});
		}
		catch(Exception e)
		{
			// Any exception during setup, such as bad extras, a missing view or too many
			// questions, ends here and is shown with the same network message.
			backToHomeScreen();
		}
	}
	//get layout Id's from xml file...
	private void getActivityResources() {
		// Views come from the layout set in onCreate, so this must run after setContentView; a
		// missing id gives null and the size calls below throw.
		q1=(Button)findViewById(R.id.question1);
		q2=(Button)findViewById(R.id.question2);
		q3=(Button)findViewById(R.id.question3);
		q4=(Button)findViewById(R.id.question4);
		q5=(Button)findViewById(R.id.question5);

		a1=(Button)findViewById(R.id.answer1);
		a2=(Button)findViewById(R.id.answer2);
		a3=(Button)findViewById(R.id.answer3);
		a4=(Button)findViewById(R.id.answer4);
		a5=(Button)findViewById(R.id.answer5);

		iv1=(ImageView)findViewById(R.id.userSelection1);
		iv2=(ImageView)findViewById(R.id.userSelection2);
		iv3=(ImageView)findViewById(R.id.userSelection3);
		iv4=(ImageView)findViewById(R.id.userSelection4);
		iv5=(ImageView)findViewById(R.id.userSelection5);
		quizSpinner=(Spinner)findViewById(R.id.spin);
		go=(Button)findViewById(R.id.go);
		back=(TextView)findViewById(R.id.back);
		explorePrevious=(TextView)findViewById(R.id.explorePrevious);
		// Label sizes derive from ApplicationVariables.fontSize: two smaller here and for the
		// score views, six smaller for the two notes.
		explorePrevious.setTextSize(ApplicationVariables.fontSize-2);
		scoreView=(TextView)findViewById(R.id.scores);
		markView=(TextView)findViewById(R.id.mark);
		outOfView=(TextView)findViewById(R.id.correctAns);
		note=(TextView)findViewById(R.id.note);
		plsNote=(TextView)findViewById(R.id.pls_note);
		note.setTextSize(ApplicationVariables.fontSize-6);
		plsNote.setTextSize(ApplicationVariables.fontSize-6);
	}
	//popup showing the question, the correct answer and the user's answer
	private void showPopUp(int post,String ques, String ans, String userAns,int popHeight,int popWidth){
		try
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new popup layout and replaces pw, okButton and the three text
			// fields.
			View layout = inflater.inflate(R.layout.quickquiz_popupscreen, (ViewGroup) findViewById(R.id.popupscreen));
			okButton=(Button)layout.findViewById(R.id.wok);
			okButton.setTextSize(ApplicationVariables.fontSize);
			okButton.setHeight(50);
			okButton.setWidth(100);
			// post is the row index 0 to 4, so the popup matches that row's colour; any other
			// value leaves the layout's own background.
			if(post==0){layout.setBackgroundDrawable(gd1);}
			else if(post==1){layout.setBackgroundDrawable(gd2);}
			else if(post==2){layout.setBackgroundDrawable(gd3);}
			else if(post==3){layout.setBackgroundDrawable(gd4);}
			else if(post==4){layout.setBackgroundDrawable(gd5);}
			
			wquestion=(TextView)layout.findViewById(R.id.ques);
			wActAns=(TextView)layout.findViewById(R.id.answer);
			wUserAns=(TextView)layout.findViewById(R.id.uAns);
			
			
			// The popup is focusable and sized popWidth by popHeight from setDisplayMetrics, for
			// example 384 by 304 in portrait at 480x800.
			pw = new PopupWindow(layout, popWidth, popHeight, true);
			wquestion.setText("");
			wActAns.setText("");
			wUserAns.setText("");

			// On this path the strings are rendered and shown in fontface, with the user's answer
			// two sizes smaller; the other path makes it four smaller.
			if(!Constant.higherVersion) {
				ques = rendering.getCorrectFontRendering(ques);
				ans = rendering.getCorrectFontRendering(ans);
				userAns = rendering.getCorrectFontRendering(userAns);

				wquestion.setTextSize(ApplicationVariables.fontSize);
				wActAns.setTextSize(ApplicationVariables.fontSize);
				wUserAns.setTextSize(ApplicationVariables.fontSize - 2);

				wquestion.setTypeface(fontface, Typeface.NORMAL);
				wActAns.setTypeface(fontface, Typeface.NORMAL);
				wUserAns.setTypeface(fontface, Typeface.NORMAL);
			}else {
				wquestion.setTextSize(ApplicationVariables.fontSize);
				wActAns.setTextSize(ApplicationVariables.fontSize);
				wUserAns.setTextSize(ApplicationVariables.fontSize - 4);
			}
			
			wquestion.setText(ques);
			wActAns.setText(ans);
			// An empty user answer from the caller shows "Not Selected" instead of a blank line.
			if(userAns.equalsIgnoreCase(""))
			{
				wUserAns.setText("Not Selected");
			}
			else{
				wUserAns.setText(userAns);
			}

			// display the popup in the center
			pw.showAtLocation((View) findViewById(R.id.question2), Gravity.CENTER, 0, 0);
			okButton.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					// Dismisses whichever popup the pw field holds when tapped.
					pw.dismiss();
				}
			});
		}
		catch(Exception e)
		{
			backToHomeScreen();
		}
	}
	//UI for setting width and height for layout Id's
	private int[] setDisplayMetrics(Configuration newConfig) {
		// Despite its name it only reads the display size: it fills the searchBoxHt, popHeight and
		// popWidth fields and returns {box width, box height} for the row buttons.
		ConsoleOutput.println("NEW ORENTATION ::" + newConfig.orientation);
		int []arr = new int[2];
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		ConsoleOutput.println("DENSITY :: " + dm.density);
		ConsoleOutput.println("DENSITY DPI :: " + dm.densityDpi);
		ConsoleOutput.println("XDPI DPI :: " + dm.xdpi);
		ConsoleOutput.println("YDPI DPI :: " + dm.ydpi);
		ConsoleOutput.println("screenWidth ::" + screenWidth);
		ConsoleOutput.println("screenHeight ::" + screenHeight);
		// This local width is the one returned; the field of the same name stays unchanged.
		int searchBoxWd = 0;
		// Landscape picks its band by screenHeight, portrait by screenWidth; values below 240 fall
		// into the last band too. Landscape at 800x480 lands in the last band: boxes 320 by 48,
		// popup 480 wide and 158 high.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenHeight >= 240 && screenHeight < 320) {
				// Give Height and width
				searchBoxHt = screenHeight * 13 / 100;
				searchBoxWd = screenWidth * 40 / 100;

				popHeight=screenHeight*60/100;
				popWidth = screenWidth * 80 / 100;
			} else if (screenHeight >= 320 && screenHeight < 480) {
				searchBoxHt = screenHeight * 13 / 100;
				searchBoxWd = screenWidth * 40 / 100;
				popHeight=screenHeight*60/100;
				popWidth = screenWidth * 80 / 100;
			} else {
				searchBoxHt = screenHeight * 10 / 100;
				searchBoxWd = screenWidth * 40 / 100;
				popHeight=screenHeight*33/100;
				popWidth = screenWidth * 60 / 100;
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait at 480x800: 480 is not below 480, so the last band gives boxes 192 by 80
			// and a popup 384 wide and 304 high.
			if (screenWidth >= 240 && screenWidth < 320) {
				// Give Height and width
				searchBoxHt = screenHeight * 13 / 100;
				searchBoxWd = screenWidth * 40 / 100;

				popHeight=screenHeight*60/100;
				popWidth = screenWidth * 80 / 100;
			} else if (screenWidth >= 320 && screenWidth < 480) {
				searchBoxHt = screenHeight * 13 / 100;
				searchBoxWd = screenWidth * 40 / 100;
				popHeight=screenHeight*60/100;
				popWidth = screenWidth * 80 / 100;
			} else {
				searchBoxHt = screenHeight * 10 / 100;
				searchBoxWd = screenWidth * 40 /100;
				popHeight=screenHeight*38/100;
				popWidth = screenWidth * 80 / 100;
			}
		}			
		ConsoleOutput.println("searchBoxWd ::" + searchBoxWd);
		ConsoleOutput.println("searchBoxHt ::" + searchBoxHt);

		arr[0] = searchBoxWd;
		arr[1] = searchBoxHt;

		return arr;
	}

	//on back key go back to the quiz screen.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key starts QuickQuiz with the current quizId like the back view; the event is
		// still passed on to the superclass afterwards.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			System.gc();
			Intent intent = new Intent(getApplicationContext(), QuickQuiz.class);
			// intent for giving quiz id to QuickQuiz.java
			intent.putExtra("checkQuizId", quizId);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Shared exit for a missing network and for exceptions caught in onCreate and showPopUp; it
	 * shows the network toast, starts GameHomeScreen and finishes this activity.
	 */
	private void backToHomeScreen()
	{
		Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
		Intent intent=new Intent(getApplicationContext(),GameHomeScreen.class);
		startActivity(intent);
		finish();
	}

}
