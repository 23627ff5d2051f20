/*
 * Runs a matching quiz in which up to five question buttons are paired with five answer buttons,
 * all filled from a list of strings that QuickQuizService returns for a quiz id. Tapping a
 * question stores its colour drawable and index in backgroundColor and qnum, and tapping an answer
 * then paints that answer in the same colour and records the answer's number in userChoice at
 * qnum. Go reloads the quiz for the id picked in the spinner. Check scores the choices through
 * checkAnswer and passes the results to CheckAnswer. getGlServiceValues must size the per-question
 * arrays before any answer tap or check uses them, and every failure ends in backToHomeScreen.
 */
package com.jaldafen.quickquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.jaldafen.util.QuickQuizService;
import com.jaldafen.util.Rendering;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.xml.sax.SAXParseException;

public class QuickQuiz extends Activity { 
	
	private static final String TAG = "QuickQuiz";
	
	private  TextView back;
	private  Button q1;
	private  Button q2;
	private  Button q3;
	private  Button q4;
	private  Button q5;
	private  Button a1;
	private  Button a2;
	private  Button a3;
	private  Button a4;
	private  Button a5;
	private  Button go;
	private  Button chk;
	Button button1;
	Button button2;
	private Spinner quizSpinner;
	private TextView title;
	private LinearLayout linProgressBar;

	int screenHeight = 0;
	int screenWidth = 0;
	int searchBoxHt = 0;
	int searchBoxWd = 0;
	int fontSize = 0;

	/**
	 * Score out of 100, rebuilt by each checkAnswer call and sent to CheckAnswer as "userScore".
	 */
	int mark = 0;
	/**
	 * Number of right answers, worked back from mark at the end of checkAnswer.
	 */
	int correct = 0;
	/**
	 * Index 0 to 4 of the last tapped question; each answer tap writes its choice to userChoice at
	 * this index.
	 */
	int qnum = 0;
	/**
	 * Set from the checkQuizId extra; when it is nonzero, onCreate moves the spinner to that quiz
	 * id.
	 */
	int setSpinnerid = 0;
	int delay = 40;
	int maxBarValue = 200;
	private boolean isUpdateRequired = false;
	Typeface fontface;
	/**
	 * Passed as the first argument of transportViaHTTP on every load.
	 */
	String methodName = "Quize";
	/**
	 * Quiz requested when the intent carries no extras.
	 */
	String quizId = "0";
	String dictType = "";
	String leftPanel = null;
	String rightPanel = null;
	String answer = null;
	String markStatus;
	int typeBar;
	String checkAnswerQuizId;
	/**
	 * Text of the answer button the user chose, one per question, filled by checkAnswer.
	 */
	String[] userChoiceAnsVal = null;
	/**
	 * Per question, the number "1" to "5" of the answer button linked to it, or "" when none is
	 * linked.
	 */
	String[] userChoice = null;
	/**
	 * Per question, the text of the answer button at the correct index, filled at the end of
	 * checkAnswer.
	 */
	String[] correctAns = null;
	/**
	 * Per question, the correct answer number, or "" when that number is larger than the question
	 * count.
	 */
	String[] correctAnsIndex = null;
	String[] quesLeftArr = null;
	String[] ansRightArr = null;
	String[] ansArr = null;
	/**
	 * Per question, "correct" or "wrong" after checkAnswer.
	 */
	String[] quizIdArr = null;
	String[] userChoiceAns = null;
	TextView explorePrevious=null;
	TextView titleText=null;
	/**
	 * Position i in these lists is row i of the screen, so entry i of the service list fills
	 * questArray and ansArray at i.
	 */
	private ArrayList<Button> questArray = new ArrayList<Button>();
	private ArrayList<Button> ansArray = new ArrayList<Button>();
	List glServiceList = null;
	List glArrayList = null;
	/**
	 * Question texts as received, before any font rendering, sent to CheckAnswer as
	 * "questionsList".
	 */
	ArrayList collectionQuesList = new ArrayList();
	/**
	 * Answer texts in on-screen order, so position k holds the text of answer button k+1.
	 */
	ArrayList collectionAnsList = new ArrayList();
	/**
	 * Correct answer number string for each question, in service order.
	 */
	ArrayList ansList = new ArrayList();
	ArrayList colorList = new ArrayList();
	ArrayAdapter<String> adapter=null;
	/**
	 * Original background of a1, used to reset every answer button to its unlinked look.
	 */
	Drawable answerColor=null;
	Rendering rendering=new Rendering();
	/**
	 * Drawable of the last tapped question; it stays null until the first question tap, and until
	 * then answer taps do nothing.
	 */
	Drawable backgroundColor=null;
	Bundle extras=null;
	Collection collection;
	QuickQuizService quizService;
	private final Handler uiHandler = new Handler();	
	Bundle savedInstanceState1=null;
	GradientDrawable gd1=null,gd2=null,gd3=null,gd4=null,gd5=null;
	GradientDrawable gdNormalColor=null;
	DisplayMetrics dm=null;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		try{
			super.onCreate(savedInstanceState);		   
			savedInstanceState1=savedInstanceState;
			// The custom title must be requested before setContentView, and its layout can only be
			// set after it.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.quickquiz_question);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.egtitlebar);
			boolean ntwConnection = Connectivity.isConnected(getApplicationContext());
			ConsoleOutput.println("Network Connection ::"+ntwConnection);
			// Without a network the activity leaves before any view or service setup; the return
			// keeps the rest of onCreate from running on a finishing activity.
			if(ntwConnection == false){
				Toast.makeText(getApplicationContext(), "Please check your network connection",Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getApplicationContext(), GameHomeScreen.class);
				startActivity(intent);
				finish();
				return;
			}
			quizService = new QuickQuizService(); 
			// The asset font is loaded only on this branch, and getGlServiceValues applies it on
			// the same branch.
			if(!Constant.higherVersion){
				fontface=Typeface.createFromAsset(getAssets(), "fonts/padmaa.ttf");
			}
			title = (TextView) findViewById(R.id.title);
			title.setText("QuickQuiz");		
			q1 = (Button) findViewById(R.id.question1);
			q2 = (Button) findViewById(R.id.question2); 
			q3 = (Button) findViewById(R.id.question3); 
			q4 = (Button) findViewById(R.id.question4); 
			q5 = (Button) findViewById(R.id.question5); 
			a1 = (Button) findViewById(R.id.answer1); 
			a2 = (Button) findViewById(R.id.answer2); 
			a3 = (Button) findViewById(R.id.answer3); 
			a4 = (Button) findViewById(R.id.answer4); 
			a5 = (Button) findViewById(R.id.answer5); 
			go = (Button) findViewById(R.id.go); 
			chk = (Button) findViewById(R.id.check); 
			explorePrevious = (TextView) findViewById(R.id.explorePrevious);
			titleText = (TextView) findViewById(R.id.match);
			explorePrevious.setTextSize(ApplicationVariables.fontSize-2);
			titleText.setTextSize(ApplicationVariables.fontSize);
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
			extras = getIntent().getExtras();
			// A checkQuizId extra such as "7" sets both quizId and setSpinnerid to 7; a quizId
			// extra, when present, then replaces the id that is loaded. A non-numeric checkQuizId
			// makes parseInt throw, and the outer catch sends the user home.
			if(extras!=null){
				if(quizId!=null){
					quizId = extras.getString("checkQuizId");
					if(quizId!=null){
						setSpinnerid = Integer.parseInt(quizId);
					}
				}			
				if(extras.getString("quizId")!=null){
					quizId=extras.getString("quizId"); 
				}
			}			
			// Runs after questArray and ansArray are filled, since loading writes the texts into
			// their buttons by position.
			getGlServiceValues(quizId);
			Configuration  configuration = getResources().getConfiguration();
			// Every button gets the same width and height from setDisplayMetrics, except go, which
			// is half of each, and chk, which is three quarters as wide.
			int [] displayMetrics = setDisplayMetrics(configuration);
			int width = displayMetrics[0];
			int height = displayMetrics[1];
			a1.setTextSize(ApplicationVariables.fontSize);
			a1.setHeight(height);
			a1.setWidth(width);
			a2.setTextSize(ApplicationVariables.fontSize);
			a2.setHeight(height);
			a2.setWidth(width);
			a3.setTextSize(ApplicationVariables.fontSize);
			a3.setHeight(height);
			a3.setWidth(width);
			a4.setTextSize(ApplicationVariables.fontSize);
			a4.setHeight(height);
			a4.setWidth(width);
			a5.setTextSize(ApplicationVariables.fontSize);
			a5.setHeight(height);
			a5.setWidth(width);
			q1.setTextSize(ApplicationVariables.fontSize);
			q1.setHeight(height);
			q1.setWidth(width);
			q2.setTextSize(ApplicationVariables.fontSize);
			q2.setHeight(height);
			q2.setWidth(width);
			q3.setTextSize(ApplicationVariables.fontSize);
			q3.setHeight(height);
			q3.setWidth(width);
			q4.setTextSize(ApplicationVariables.fontSize);
			q4.setHeight(height);
			q4.setWidth(width);
			q5.setTextSize(ApplicationVariables.fontSize);
			q5.setHeight(height);
			q5.setWidth(width);
			go.setTextSize(ApplicationVariables.fontSize);
			go.setHeight(height*50/100);
			go.setWidth(width*50/100);
			chk.setTextSize(ApplicationVariables.fontSize);
			chk.setHeight(height);
			chk.setWidth(width*75/100);
			
			gdNormalColor=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xc0c0cccc,0xc0c0cccc});
            gdNormalColor.setCornerRadius(10f);
            chk.setBackgroundDrawable(gdNormalColor);
            
            // Taken before any answer is painted, so it is a1's background from the layout.
            answerColor = a1.getBackground();
            
            // Each question gets its own colour, so an answer painted in that colour shows which
            // question it is linked to.
            gd1=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfffb753e,0xfffb753e});
            gd1.setCornerRadius(10f);
            q1.setBackgroundDrawable(gd1);
			q1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Only records the selection; the question button itself does not change.
					backgroundColor = q1.getBackground();
					qnum=0;
				}
				
			});
			// visibleAnswer first unpaints any answer already showing this question's colour, so a
			// question links to one answer at most. The loop then removes "1" from every other
			// question, so an answer belongs to one question at most. Example: q2 then a1 sets
			// userChoice[1]="1"; q4 then a1 clears userChoice[1] and sets userChoice[3]="1".
			a1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(backgroundColor != null){
						visibleAnswer();
						a1.setBackgroundDrawable(backgroundColor);
						for(int i=0;i<glServiceList.size();i++){
							if(userChoice[i].equalsIgnoreCase("1")){
								userChoice[i]="";
							}
						}
						userChoice[qnum]="1";
					}
				}
			});
			gd2=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffb6d064,0xffb6d064});
            gd2.setCornerRadius(10f);
            q2.setBackgroundDrawable(gd2);
			q2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					backgroundColor = q2.getBackground();
					qnum=1;
				}
			});
			// Same steps as a1, for answer number "2".
			a2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(backgroundColor != null){
						visibleAnswer();
						a2.setBackgroundDrawable(backgroundColor);
						for(int i=0;i<userChoice.length;i++){
							if(userChoice[i].equalsIgnoreCase("2")){
								userChoice[i]="";
							}
						}
						userChoice[qnum]="2";
					}
				}
			});
			gd3=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfffed15b,0xfffed15b});
            gd3.setCornerRadius(10f);
            q3.setBackgroundDrawable(gd3);
			q3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					backgroundColor = q3.getBackground();
					qnum=2;
				}
			});
			// Same steps as a1, for answer number "3".
			a3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(backgroundColor != null){
						visibleAnswer();
						a3.setBackgroundDrawable(backgroundColor);
						for(int i=0;i<userChoice.length;i++){
							if(userChoice[i].equalsIgnoreCase("3")){
								userChoice[i]="";
							}
						}
						userChoice[qnum]="3";
					}
				}
			});
			gd4=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffd3e74f,0xffd3e74f});
            gd4.setCornerRadius(10f);
            q4.setBackgroundDrawable(gd4);
			q4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					backgroundColor = q4.getBackground();
					qnum=3;
				}
			}); 
			// Same steps as a1, for answer number "4".
			a4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(backgroundColor != null){
						visibleAnswer();
						a4.setBackgroundDrawable(backgroundColor);
						for(int i=0;i<userChoice.length;i++){
							if(userChoice[i].equalsIgnoreCase("4")){
								userChoice[i]="";
							}
						}
						userChoice[qnum]="4";
					}
				}
			});
			gd5=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xff55c7e6,0xff55c7e6});
            gd5.setCornerRadius(10f);
            q5.setBackgroundDrawable(gd5);
			q5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					backgroundColor = q5.getBackground();
					qnum=4;
				}
			}); 
			// Same steps as a1, for answer number "5".
			a5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(backgroundColor != null){
						visibleAnswer();
						a5.setBackgroundDrawable(backgroundColor);
						for(int i=0;i<userChoice.length;i++){
							if(userChoice[i].equalsIgnoreCase("5")){
								userChoice[i]="";
							}
						}
						userChoice[qnum]="5";
					}
				}
			});
			quizSpinner = (Spinner)findViewById(R.id.spin);
			// The spinner lists GlobalVariables.gvQuizIdList; choosing an item only changes
			// quizId, and nothing loads until go is tapped.
			adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item,GlobalVariables.gvQuizIdList); 
			quizSpinner.setAdapter(adapter);
			quizSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> av, View v, int pos,long lpos) {
					quizId =(String)quizSpinner.getSelectedItem();
					ConsoleOutput.println("Quiz id ::"+quizId);
				}
				public void onNothingSelected(AdapterView<?> parent) {}
			});
			// adapter.getPosition looks up the id string, so the spinner shows the quiz that was
			// requested.
			if(setSpinnerid!=0){
				quizSpinner.setSelection(adapter.getPosition(quizId));
			}
			go.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Resets the answer colours first, because the reload sets userChoice back to
					// empty strings and painted buttons would no longer match.
					clearAnswerButton();
					getGlServiceValues(quizId);
				}
			});
			// The results go out as extras: mark and correct as strings, the question list and the
			// per-question arrays by position, and the quiz id so the next screen can refer to it.
			chk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) { 
					Log.e(TAG, "Check ONCLICk ============>");
					checkAnswer();
					// A failed check has already sent the user home.
					if(isFinishing()){
						return;
					}
					clearAnswerButton();
					Intent intent = new Intent(QuickQuiz.this,CheckAnswer.class);
					intent.putExtra("userScore",Integer.toString(mark));
					intent.putExtra("outOfValue","("+correct+" Correct answers out of ");
					intent.putStringArrayListExtra("questionsList",collectionQuesList);
					intent.putExtra("correctAns",correctAns);
					intent.putExtra("userSelectionChoice",userChoiceAns);
					intent.putExtra("userSelectedAns",userChoiceAnsVal);
					intent.putExtra("quizId",quizId);
					startActivity(intent);
					finish();
				} 
			}); 
			back = (TextView) findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), GameHomeScreen.class);
					startActivity(intent);
					finish();
				}
			});
		}catch(Exception e){
			backToHomeScreen();
		}
	}


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		// Keeps the current quiz id so onRestoreInstanceState can load the same quiz again.
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("quizId1", quizId);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		// Reloading resizes and empties userChoice, so links made before the state change are not
		// kept.
		super.onRestoreInstanceState(savedInstanceState);      
		quizId = savedInstanceState.getString("quizId1");	
		getGlServiceValues(quizId);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}


	/**
	 * Compares drawables by identity, and only resets the first answer in a1 to a5 order that
	 * carries the current question's colour. The answer taps keep this colour on one answer at
	 * most, so one reset is enough.
	 */
	public void visibleAnswer(){
		if(a1.getBackground()!=answerColor&&a1.getBackground()==backgroundColor){
			a1.setBackgroundDrawable(answerColor);
		}
		else if(a2.getBackground()!=answerColor&&a2.getBackground()==backgroundColor){
			a2.setBackgroundDrawable(answerColor);
		}
		else if(a3.getBackground()!=answerColor&&a3.getBackground()==backgroundColor){
			a3.setBackgroundDrawable(answerColor);
		}
		else if(a4.getBackground()!=answerColor&&a4.getBackground()==backgroundColor){
			a4.setBackgroundDrawable(answerColor);
		}
		else if(a5.getBackground()!=answerColor&&a5.getBackground()==backgroundColor){
			a5.setBackgroundDrawable(answerColor);
		}
	}

	/**
	 * Fetches the quiz, resets the per-question state, shows one question and answer row per entry
	 * and hides the rest, then parses each entry. Example: "q~Sun;a~Star;c~2" puts "Sun" on the
	 * question button and "Star" on the answer button of that row, and adds "2" to ansList. More
	 * than five entries make questArray.get(5) throw, and the catch then sends the user home.
	 */
	public void getGlServiceValues(String quizId){
		try{
			glServiceList = quizService.transportViaHTTP(methodName,quizId);
			ConsoleOutput.println("quick quiz list :: glServiceList :: "+glServiceList);
			ConsoleOutput.println("quick quiz :: glServiceList.size() :: "+glServiceList.size());
			if(glServiceList!=null){
				collectionAnsList.clear();
				collectionQuesList.clear();
				ansList.clear();
				// These arrays are sized afresh on each load, so a newly loaded quiz starts with
				// no choices, and checkAnswer indexes them by question position.
				correctAnsIndex=new String[glServiceList.size()];
				userChoiceAnsVal=new String[glServiceList.size()];
				userChoice=new String[glServiceList.size()];
				correctAns=new String[glServiceList.size()];			
				userChoiceAns=new String[glServiceList.size()];
				for(int i=0;i<glServiceList.size();i++){
					userChoice[i]="";
				}	
				// All rows are made visible first, so the hiding below only has to cover rows past
				// the count; a shorter quiz after a longer one hides the extra rows again.
				q1.setVisibility(Button.VISIBLE);
				q2.setVisibility(Button.VISIBLE);
				q3.setVisibility(Button.VISIBLE);
				q4.setVisibility(Button.VISIBLE);
				q5.setVisibility(Button.VISIBLE);
				a1.setVisibility(Button.VISIBLE);
				a2.setVisibility(Button.VISIBLE);
				a3.setVisibility(Button.VISIBLE);
				a4.setVisibility(Button.VISIBLE);
				a5.setVisibility(Button.VISIBLE);
				if(glServiceList.size() != 0){				
					if(glServiceList.size() == 1){
						q2.setVisibility(Button.INVISIBLE);
						q3.setVisibility(Button.INVISIBLE);
						q4.setVisibility(Button.INVISIBLE);
						q5.setVisibility(Button.INVISIBLE);
						a2.setVisibility(Button.INVISIBLE);
						a3.setVisibility(Button.INVISIBLE);
						a4.setVisibility(Button.INVISIBLE);
						a5.setVisibility(Button.INVISIBLE);
					}else if(glServiceList.size() == 2){
						q3.setVisibility(Button.INVISIBLE);
						q4.setVisibility(Button.INVISIBLE);
						q5.setVisibility(Button.INVISIBLE);
						a3.setVisibility(Button.INVISIBLE);
						a4.setVisibility(Button.INVISIBLE);
						a5.setVisibility(Button.INVISIBLE);
					}else if(glServiceList.size() == 3){
						q4.setVisibility(Button.INVISIBLE);
						q5.setVisibility(Button.INVISIBLE);
						a4.setVisibility(Button.INVISIBLE);
						a5.setVisibility(Button.INVISIBLE);
					}else if(glServiceList.size() == 4){
						q5.setVisibility(Button.INVISIBLE);
						a5.setVisibility(Button.INVISIBLE);
					}

					// Each entry is "key~question;key~answer;key~correctIndex"
					for(int i=0;i<glServiceList.size();i++){									
						String[] rightLeftPanels = ((String) glServiceList.get(i)).split(";");
						quesLeftArr = rightLeftPanels[0].toString().split("~");
						ansRightArr = rightLeftPanels[1].toString().split("~");
						ansArr = rightLeftPanels[2].toString().split("~");
						String answervalue = ansArr[1];
						ansList.add(answervalue);
						String textquesLeftArr=quesLeftArr[1];
						// On this branch the text goes through Rendering and the asset font is
						// set, while collectionQuesList still gets the text as received.
						if(!Constant.higherVersion){
							textquesLeftArr=rendering.getCorrectFontRendering(textquesLeftArr);
							questArray.get(i).setTypeface(fontface, Typeface.NORMAL);
						}
						questArray.get(i).setText(textquesLeftArr);
						String textansRightArr=ansRightArr[1];
						if(!Constant.higherVersion){
							textansRightArr=rendering.getCorrectFontRendering(textansRightArr);
							ansArray.get(i).setTypeface(fontface, Typeface.NORMAL);
						}
						ansArray.get(i).setText(textansRightArr);
						// The length check uses the received text, and long answers drop to size
						// 14 to fit the fixed button size.
						if (ansRightArr[1].length() > 20){
							ansArray.get(i).setTextSize(14);
						}
						collection = Arrays.asList(quesLeftArr[1]);
						collectionQuesList.addAll(collection);									
						collectionAnsList.addAll(Arrays.asList(ansRightArr[1]));
					}	
				}
			}
		}catch(UnknownHostException e){
			backToHomeScreen();
		}catch(SocketException e){
			backToHomeScreen();
		} catch (SAXParseException e) {
			backToHomeScreen();
		} catch(Exception e){
			backToHomeScreen();
		}
	}


	/**
	 * Compares each recorded choice with the correct number for its question and builds the mark,
	 * the count and the per-question arrays that the check button sends on. Example with four
	 * questions and three right: mark is 75, and correct is 75/25 = 3.
	 */
	public void checkAnswer(){
		try{
			mark = 0;
			// Clears the outputs of any earlier check so that only the current choices count.
			for(int j=0; j<userChoiceAns.length; j++){
				userChoiceAns[j] = "";
				userChoiceAnsVal[j] = "";
			}
			for(int i=0;i<ansList.size();i++){
				if(userChoice[i]!=null&&userChoice[i]!=""){
					if(userChoice[i]!=null||userChoice[i]!=""){
						// val is a button number from 1 to 5, so val-1 picks that answer button
						// and its shown text.
						int val = Integer.parseInt(userChoice[i]);
						userChoiceAnsVal[i]=ansArray.get(val-1).getText().toString();
					}
				}else{
					userChoiceAnsVal[i]="";
				}
				String ansVal = ansList.get(i).toString();
				// Unanswered questions hold "", which never equals a number string, so they count
				// as wrong.
				if(userChoice[i].equalsIgnoreCase(ansVal))
				{
					// Each correct answer is worth 100/n with integer division. With three
					// questions the mark is set again from the count below.
					if(ansList.size() == 5){
						mark = mark+20;
					}else if(ansList.size() == 4){
						mark = mark+25;
					}
					else if(ansList.size() == 3){
						mark = mark+33;
					}
					else if(ansList.size() == 2){
						mark = mark+50;
					}
					else if(ansList.size() == 1){
						mark = mark+100;
					}
					userChoiceAns[i] = "correct";
				}else{
					userChoiceAns[i] = "wrong";
				}
				// parseInt throws on a correct index that is not a number, and the catch then
				// sends the user home. An index above the question count gets "" and so has no
				// answer text below.
				if(Integer.parseInt(ansVal) > ansList.size()){
					correctAnsIndex[i] = "";
				}else
					correctAnsIndex[i] = ansList.get(i).toString();
			}
			// Turns the mark back into a count by the same weight. For three questions, 99/33 = 3,
			// and the mark becomes correct*100/3, so all three right score 100.
			if(ansList.size() == 5){
				correct = mark/20;
			}else if(ansList.size() == 4){
				correct = mark/25;
			}
			else if(ansList.size() == 3){
				correct = mark/33;
				mark = correct*100/3;
			}
			else if(ansList.size() == 2){
				correct = mark/50;
			}
			else if(ansList.size() == 1){
				correct = mark/100;
			}
			qnum=0;
			// Maps each correct index to the answer text shown at that position. One question takes
			// the two-question branch. The five-question branch also checks the list size before
			// each get.
			if(correctAnsIndex.length==1||correctAnsIndex.length==2){
				for(int j=0;j<correctAnsIndex.length;j++){
					if(correctAnsIndex[j] != null){
						// Example: index "2" takes collectionAnsList.get(1), which is the text on
						// a2.
						if(correctAnsIndex[j].equalsIgnoreCase("")){
							correctAns[j]="";
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("1")){
							if(collectionAnsList.get(0) != null)
								correctAns[j]=collectionAnsList.get(0).toString();									
						}else if(correctAnsIndex[j].equalsIgnoreCase("2")){
							if(collectionAnsList.get(1) != null)
								correctAns[j]=collectionAnsList.get(1).toString();
						}
					}
				} 
			}else if(correctAnsIndex.length==3){
				for(int j=0;j<correctAnsIndex.length;j++){
					if(correctAnsIndex[j] != null){
						if(correctAnsIndex[j].equalsIgnoreCase("")){
							correctAns[j]="";
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("1")){
							if(collectionAnsList.get(0) != null)
								correctAns[j]=collectionAnsList.get(0).toString();									
						}else if(correctAnsIndex[j].equalsIgnoreCase("2")){
							if(collectionAnsList.get(1) != null)
								correctAns[j]=collectionAnsList.get(1).toString();
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("3")){
							if(collectionAnsList.get(2) != null)
								correctAns[j]=collectionAnsList.get(2).toString();
						}

					}
				} 
			}else if(correctAnsIndex.length==4){
				for(int j=0;j<correctAnsIndex.length;j++){
					if(correctAnsIndex[j] != null){
						if(correctAnsIndex[j].equalsIgnoreCase("")){
							correctAns[j]="";
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("1")){
							if(collectionAnsList.get(0) != null)
								correctAns[j]=collectionAnsList.get(0).toString();									
						}else if(correctAnsIndex[j].equalsIgnoreCase("2")){
							if(collectionAnsList.get(1) != null)
								correctAns[j]=collectionAnsList.get(1).toString();
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("3")){
							if(collectionAnsList.get(2) != null)
								correctAns[j]=collectionAnsList.get(2).toString();
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("4")){
							if(collectionAnsList.get(3) != null)
								correctAns[j]=collectionAnsList.get(3).toString();
						}
					}
				} 
			}
			else if(correctAnsIndex.length==5){
				for(int j=0;j<correctAnsIndex.length;j++){
					if(correctAnsIndex[j] != null){
						// This branch has no case for "", so a question whose index is larger than
						// the count keeps correctAns null.
						if(correctAnsIndex[j].equalsIgnoreCase("1")){
							if(collectionAnsList.get(0) != null)
								correctAns[j]=collectionAnsList.get(0).toString();									
						}else if(correctAnsIndex[j].equalsIgnoreCase("2")){
							if(collectionAnsList.size()>1){
								if(collectionAnsList.get(1) != null)
									correctAns[j]=collectionAnsList.get(1).toString();
							}
						}else if(correctAnsIndex[j].equalsIgnoreCase("3")){
							if(collectionAnsList.size()>2){
								if(collectionAnsList.get(2) != null)
									correctAns[j]=collectionAnsList.get(2).toString();
							}
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("4")){
							if(collectionAnsList.size()>3){
								if(collectionAnsList.get(3) != null)
									correctAns[j]=collectionAnsList.get(3).toString();
							}
						}
						else if(correctAnsIndex[j].equalsIgnoreCase("5")){
							if(collectionAnsList.size()>4){
								if(collectionAnsList.get(4) != null)
									correctAns[j]=collectionAnsList.get(4).toString();
							}
						}
					}
				} 
			}
		}catch(Exception e){
			backToHomeScreen();
		}
	}

	/**
	 * Only the colours are reset; userChoice keeps its values until the next load.
	 */
	public void clearAnswerButton(){
		a1.setBackgroundDrawable(answerColor);
		a2.setBackgroundDrawable(answerColor);
		a3.setBackgroundDrawable(answerColor);
		a4.setBackgroundDrawable(answerColor);
		a5.setBackgroundDrawable(answerColor);
	}

	/**
	 * Reads the current display size and returns {width, height} for the buttons. The height is
	 * 13% of the screen height when the checked side is 240 to 479 pixels, and 10% otherwise. The
	 * width is always 40% of the screen width. Landscape checks the height, portrait the width.
	 * Example: portrait 320x480 gives 128 wide and 62 high. Portrait 480x800 gives 192 wide and 80
	 * high.
	 */
	private int[] setDisplayMetrics(Configuration newConfig) {
		ConsoleOutput.println("NEW ORENTATION ::"+newConfig.orientation);
		int [] displayMetrics = new int[2];
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screenHeight = dm.heightPixels;
		screenWidth  = dm.widthPixels;
		ConsoleOutput.println("DENSITY :: "+dm.density);
		ConsoleOutput.println("DENSITY DPI :: "+dm.densityDpi);
		ConsoleOutput.println("XDPI DPI :: "+dm.xdpi);
		ConsoleOutput.println("YDPI DPI :: "+dm.ydpi);
		ConsoleOutput.println("screenWidth ::"+screenWidth);
		ConsoleOutput.println("screenHeight ::"+screenHeight);		

		// This local hides the field of the same name, so the field stays 0.
		int searchBoxWd = 0;
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			if (screenHeight>=240 && screenHeight<320){
				searchBoxHt = screenHeight*13/100;
				searchBoxWd = screenWidth*40/100;
			}else if(screenHeight>=320 && screenHeight<480){
				searchBoxHt = screenHeight*13/100;
				searchBoxWd = screenWidth*40/100;
			}else{
				searchBoxHt = screenHeight*10/100;
				searchBoxWd = screenWidth*40/100;
			}
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			if (screenWidth>=240 && screenWidth<320){
				searchBoxHt = screenHeight*13/100;
				searchBoxWd = screenWidth*40/100;
			}else if(screenWidth>=320 && screenWidth<480){
				searchBoxHt = screenHeight*13/100;
				searchBoxWd = screenWidth*40/100;
			}else{
				searchBoxHt = screenHeight*10/100;
				searchBoxWd = screenWidth*40/100;
			}
		}
		ConsoleOutput.println("searchBoxWd ::"+searchBoxWd);
		ConsoleOutput.println("searchBoxHt ::"+searchBoxHt);
		displayMetrics[0] = searchBoxWd;
		displayMetrics[1] = searchBoxHt;
		return displayMetrics;
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the home screen and finishes this activity; the key is still passed to
		// super afterwards.
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			System.gc();
			Intent intent = new Intent(getApplicationContext(), GameHomeScreen.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Shared exit for the network check and every caught failure, always showing the network
	 * message.
	 */
	private void backToHomeScreen() {
		Toast.makeText(getApplicationContext(), "Please check your network connection",Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(getApplicationContext(), GameHomeScreen.class);
		startActivity(intent);
		finish();
	}

}
