/*
 * Runs one crossword screen. It fetches a puzzle by id through CrosswordService, parses the reply
 * into grid and clue lists, and draws the grid as a TableLayout of EditText cells. Loading always
 * runs clearListValues, getServerdatas, setPositionValues, setQuestionNumbers, then setTableGrid
 * with all flags false, both in onCreate and from the Go button. Three grids share the same
 * [row][col] indexing: cellValueArr holds the solution, quesNumArr the clue numbers and
 * userCellValue the player's entries. The row and col fields, set by each cell's focus listener,
 * tell the shared TextWatcher which entry to write. The Down and Across views list sorted clues,
 * and picking one redraws the grid with that clue highlighted.
 */
package com.jaldafen.crossword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldafen.glgame.ActivityResources;
import com.jaldafen.glgame.ApplicationVariables;
import com.jaldafen.glgame.Connectivity;
import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.ConsoleOutput;
import com.jaldafen.util.Constant;
import com.jaldafen.util.CrosswordService;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.NewTransliteration;
import com.jaldafen.util.Rendering;
import com.jaldafen.util.Transliteration;
import com.jaldafen.util.UnicodeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameProcess extends Activity implements ActivityResources {
	public static boolean getStartingTime = true;
	int screenHeight = 0;
	int screenWidth = 0;
	int searchBoxHt = 0;
	int searchBoxWd = 0;
	/**
	 * Number of solution entries counted by setPositionValues; the submit handler needs this many
	 * filled cells before it judges the answers. clearListValues and getActivityResources reset it
	 * to zero.
	 */
	int serverCount = 0;
	/**
	 * sizeOfGrid is the side length of the square grid, read from the GridSize entry of the server
	 * reply; it sizes every [row][col] array and every grid loop.
	 */
	int popWidth = 0, sizeOfGrid = 0;
	int setFlag = 0;
	/**
	 * Coordinates of the cell being worked on. setTableGrid sets them while building and leaves
	 * them at the last cell built. The focus listener then overwrites them with the focused cell,
	 * which the TextWatcher uses as its write index.
	 */
	int row = 0, col = 0;
	int textColor = Color.BLACK, tvBGColor = Color.WHITE, editBGColor = Color.WHITE;

	Button gameButton, go;
	Button acrossButton;
	Button downButton;
	Button clueGo;
	TextView back;
	TextView clueBack;

	ListAdapter adapter;
	ListView listDown;
	ListView downClueList;
	ListView acrossClueList;
	ScrollView gameScrollView;
	int popHeight;
	float density = 0;
	float densityDpi = 0;
	boolean cellChange = false;
	/**
	 * Records which clue list is on screen, so the back label and the hardware back key first
	 * return to the grid and only leave the screen when neither list is showing.
	 */
	boolean downClicked = false, acrossClicked = false;
	String methodName = "Crossword", TAG = "GameProcess";
	String expression = "";
	String dictType = "";
	String gridSize = null;
	String crossDate = null;
	String crossId = null;
	String crosswordId = "";
	/**
	 * Text returned by the transliteration for the focused cell; the watcher's handler writes it
	 * into the cell and into userCellValue.
	 */
	String charSeq = null;
	/**
	 * Start of the chosen clue as "col_row", split on "_" with the column first; an empty string
	 * means no clue is highlighted, and clearListValues resets it to empty.
	 */
	String cellPosition = "";
	/**
	 * Answer length of the chosen clue, kept as text and parsed with Integer.parseInt when the
	 * grid is drawn.
	 */
	String length = "";
	/**
	 * Either "Across" or "Down", set together with cellPosition and length when a clue is picked
	 * from a list.
	 */
	String direction = null;
	String currentSelection = "";
	String charSequence = null;
	/**
	 * Last character of the field text, which is the character just typed because the caret is
	 * kept at the end of the cell.
	 */
	String engChar=null;
	String item;
	private String timerStop1;
	int setSpinnerid;
	String submitTypeHead = null, revealHead = null, downHead = null,
			acrossHead = null, prevPosition=null, currPosition=null;
	/**
	 * Working arrays for downMethod and acrossMethod; each holds one slot per clue of the list
	 * being built, in the order the server sent them.
	 */
	int[] clueNoArr = null;
	String[] numArr = null, posArr = null, lenArr = null, ansArr = null,
			quesArr = null, valArr = null, clueLenArr = null, clueQuesArr = null,
			cluePosArr = null, tempQNoArr = null, qNoArr = null,
			questionNumber = null, cellPosArr = null, cellPosValArr = null,
			iJVal = null;
	/**
	 * All three grids are [row][col]. A null solution cell marks a black square. A quesNumArr
	 * entry is split on "~", and its second part is shown as the cell's number.
	 */
	String[][] cellValueArr = null,  quesNumArr = null, userCellValue = null;
	Spinner crossSpinner, clueSpinner;
	List webServiceList = null;

	List quesNoList = new ArrayList();
	List positionList = new ArrayList();
	List lengthList = new ArrayList();
	List answerList = new ArrayList();
	List questionList = new ArrayList();
	List cellPositionList = new ArrayList();
	List lenList = new ArrayList();
	/**
	 * qNoList, lenList, questionList and positionList are rebuilt by downMethod and acrossMethod
	 * in ascending clue-number order, so a clicked list position indexes all four consistently.
	 */
	List qNoList = new ArrayList();

	List serverHQuesList = new ArrayList();
	List serverHAnsList = new ArrayList();
	List serverHPosList = new ArrayList();
	List serverHLenList = new ArrayList();
	/**
	 * Parallel lists for across clues, filled in the same order from one value list per clue:
	 * number, position, length, answer, question.
	 */
	List serverHQuesNumList = new ArrayList();

	List serverVQuesList = new ArrayList();
	List serverVAnsList = new ArrayList();
	List serverVPosList = new ArrayList();
	List serverVLenList = new ArrayList();
	/**
	 * Parallel lists for down clues, filled the same way as the across lists above.
	 */
	List serverVQuesNumList = new ArrayList();

	List listArr = new ArrayList();
	List quesArrList = new ArrayList();
	List collectionList = new ArrayList();
	List quesCollectionList = new ArrayList();
	List glServiceListSpinner = new ArrayList();
	ArrayList list_name = null;
	/**
	 * Each element is the whole value list of one across or down clue; the clue builders split
	 * each item on "~" and use the part after it.
	 */
	ArrayList serverHorizantalList = new ArrayList();
	ArrayList serverVerticalList = new ArrayList();

	TextView headerTextView = null;
	TextView selectCrossword = null;
	TextView title, submitAnswer = null, revealAnswer = null;
	EditText colText = null;
	EditText tv1 = null;
	EditText columnEditText = null;

	TableLayout tableLayout = null;
	TableRow tableRow = null;
	ArrayAdapter<String> gameAdapter = null;
	ArrayAdapter<String> clueDownAdapter = null;
	ArrayAdapter<String> clueAcrossAdapter = null;
	LinearLayout headerLinearLayout = null;
	LinearLayout cellLinearLayout = null;
	LinearLayout gameLayout = null, downLayout = null, acrossLayout = null;
	/**
	 * Maps a clue start position "col_row" to its number entry; rebuilt on each fetch and read by
	 * setQuestionNumbers.
	 */
	HashMap questionNumMap = null;

	/**
	 * Elapsed-time parts written by the submit handler's calculateTime and read by its success
	 * dialog.
	 */
	static int seconds, minutes, hour, numofDays;
	/**
	 * startingTime is set when a puzzle loads (onCreate and Go); endingTime is set on a correct
	 * submission.
	 */
	long startingTime, endingTime;
	DisplayMetrics dm = null;
	Typeface fontface = null;

	/**
	 * One drawable marks the active tab button and the other the inactive ones; the same two
	 * objects are shared by all three buttons.
	 */
	GradientDrawable gdPressedColor;
	GradientDrawable gdNormalColor;

	CrosswordService crosswordService = null;

	/**
	 * translit and newTranslit are replaced by the focus listener whenever focus moves to another
	 * cell or lands on an empty one, so their state covers only the current cell. translit is also
	 * used by the submit handler to decode entries.
	 */
	Transliteration translit = null;
	Rendering rendering = new Rendering();
	NewTransliteration newTranslit = new NewTransliteration();
	private Handler mHandler = new Handler();
	private long mStartTime = 0L;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		// Window features must be requested before setContentView adds content, while
		// setFeatureInt for the custom title comes after it, so these calls keep this order.
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.crossword_game);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.egtitlebar);
		// Binds every view field; all code below dereferences those fields, so this has to run
		// first.
		getActivityResources();
		ConsoleOutput.println("Font SIZE ::" + ApplicationVariables.fontSize);
		
		try {
			boolean ntwConnection = Connectivity.isConnected(getApplicationContext());
			ConsoleOutput.println("Network Connection ::" +ntwConnection);
			
			// backToHomeScreen calls finish(), which does not return from onCreate, so the setup
			// below still runs after the toast.
			if (!ntwConnection) {
				Toast.makeText(getApplicationContext(),
						"Please check your network connection", Toast.LENGTH_SHORT)
						.show();
				backToHomeScreen();
			}
			
			
			// Start of the solve timer; calculateTime subtracts this from endingTime.
			startingTime = System.currentTimeMillis();
			
			Toast.makeText(getApplicationContext(), "Please wait game is loading !!!", Toast.LENGTH_LONG).show();

			crosswordService = new CrosswordService();

			Bundle extras = getIntent().getExtras();
			// The id chosen on the previous screen arrives as the "crosswordId" extra; when it is
			// absent, crosswordId keeps its initial empty string.
			if (extras.getString("crosswordId") != null) {
				crosswordId = extras.getString("crosswordId");
				Log.e(TAG, "getExtra ==> " + crosswordId);
			}

			if (crosswordId != null) { 
				setSpinnerid = Integer.parseInt(crosswordId); 
			}

			/*****************************
			 * Clear list and then call server data *
			 ******************************/

			clearListValues();

			/*****************************
			 * Getting value from server ***
			 ******************************/

			getServerdatas(crosswordId);
			// The order matters. setPositionValues needs the sizeOfGrid and cellPositionList set
			// by getServerdatas, and setQuestionNumbers needs questionNumMap. setTableGrid with
			// all flags false allocates a fresh userCellValue and also fills screenWidth and
			// densityDpi through setDisplayMetrics.
			setPositionValues(); 
			setQuestionNumbers(); 
			setTableGrid(false, false, false,false); 
			
			// Button sizes depend on screen width and density
			gameButton.setWidth(screenWidth * 30 / 100);
			// screenWidth was filled by setDisplayMetrics inside the setTableGrid call above, so
			// the widths are only correct after it; a 480 px wide screen gives 144 px per button.
			acrossButton.setWidth(screenWidth * 30 / 100);
			downButton.setWidth(screenWidth * 30 / 100);

			// Heights are in pixels by density bucket: up to 160 dpi gives 50, up to 240 dpi gives
			// 80, and anything above gives 120.
			if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
				gameButton.setHeight(50);
				acrossButton.setHeight(50);
				downButton.setHeight(50);
			} else if (densityDpi > DisplayMetrics.DENSITY_MEDIUM && densityDpi <= DisplayMetrics.DENSITY_HIGH) {
				gameButton.setHeight(80);
				acrossButton.setHeight(80);
				downButton.setHeight(80);
			} else if (densityDpi > DisplayMetrics.DENSITY_HIGH) {
				gameButton.setHeight(120);
				acrossButton.setHeight(120);
				downButton.setHeight(120);
			}

			// Gradients with equal start and end colours and rounded corners; the game tab starts
			// as the active one.
			gdPressedColor = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] { 0xffff9933, 0xffff9933 });
			gdPressedColor.setCornerRadius(10);

			gdNormalColor = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] { 0xc0c0cccc, 0xc0c0cccc });
			gdNormalColor.setCornerRadius(10);

			gameButton.setBackgroundDrawable(gdPressedColor);
			acrossButton.setBackgroundDrawable(gdNormalColor);
			downButton.setBackgroundDrawable(gdNormalColor);

			// Localization for button String

			gameButton.setTextSize(ApplicationVariables.fontSize - 2);
			// On older versions each heading passes through rendering.getCorrectFontRendering and
			// is shown in the font asset loaded in getActivityResources. Otherwise the Unicode
			// text is set as it is, at the plain fontSize.
			String downHeading = "\u0a8a\u0aad\u0ac0 \u0a9a\u0abe\u0ab5\u0ac0";
			if (!Constant.higherVersion) {
				downHeading = rendering.getCorrectFontRendering(downHeading);
				downButton.setTypeface(fontface);
				downButton.setTextSize(ApplicationVariables.fontSize - 5);
			} else {
				downButton.setTextSize(ApplicationVariables.fontSize);
			}
			downButton.setText(downHeading); 
			ConsoleOutput.println("DOWN BUTTON ::" + downHeading); 
			ConsoleOutput.println("DOWN BUTTON 1::" + downHeading);
			ConsoleOutput.println("down btn height" + downButton.getHeight());


			String acrossHeading = "\u0a86\u0aa1\u0ac0 \u0a9a\u0abe\u0ab5\u0ac0";
			if (!Constant.higherVersion) {
				acrossHeading = rendering.getCorrectFontRendering(acrossHeading);
				acrossButton.setTypeface(fontface);
				acrossButton.setTextSize(ApplicationVariables.fontSize - 5);
			} else {
				acrossButton.setTextSize(ApplicationVariables.fontSize);
			}
			acrossButton.setText(acrossHeading);

			String submitAnswerHeading = "\u0a95\u0acd\u0ab0\u0acb\u0ab8\u0ab5\u0ab0\u0acd\u0aa1 \u0a9a\u0a95\u0abe\u0ab8\u0acb";
			if (!Constant.higherVersion) {
				submitAnswerHeading = rendering.getCorrectFontRendering(submitAnswerHeading);
				submitAnswer.setTypeface(fontface);
			}
			submitAnswer.setText(submitAnswerHeading);
			// Submit and reveal labels use a fixed size of 20 rather than
			// ApplicationVariables.fontSize.
			submitAnswer.setTextSize(20);
			String revealAnswerHeading = "\u0a89\u0a95\u0ac7\u0ab2";
			if (!Constant.higherVersion) {
				revealAnswerHeading = rendering.getCorrectFontRendering(revealAnswerHeading);
				revealAnswer.setTypeface(fontface);
			}
			revealAnswer.setText(revealAnswerHeading);
			revealAnswer.setTextSize(20);
			selectCrossword.setTextSize(ApplicationVariables.fontSize);

			/*****************************
			 * Setting layout properties ***
			 *****************************/

			downLayout.setVisibility(View.GONE);
			// The screen opens on the grid, with both clue lists hidden.
			acrossLayout.setVisibility(View.GONE);

			/*****************************
			 * Game,Down, Go,Back got clicked ***
			 *****************************/

			gameButton.setOnClickListener(new View.OnClickListener() {
				// Redraws with gameFlag set, which keeps the entries in userCellValue because only
				// the all-false call replaces it. It also points the spinner back at the current
				// crosswordId.
				public void onClick(View arg0) {
					gameButton.setBackgroundDrawable(gdPressedColor);
					acrossButton.setBackgroundDrawable(gdNormalColor);
					downButton.setBackgroundDrawable(gdNormalColor);

					gameLayout.setVisibility(View.VISIBLE);
					gameScrollView.setVisibility(View.VISIBLE);
					downLayout.setVisibility(View.GONE);
					acrossLayout.setVisibility(View.GONE);
					submitAnswer.setVisibility(View.VISIBLE);
					revealAnswer.setVisibility(View.VISIBLE);

					setTableGrid(true, false, false,false);
					// Set game screen crossword
					ConsoleOutput.println("CROSS WORD IN GAME ::"+crosswordId);
					crossSpinner.setSelection(gameAdapter
							.getPosition(crosswordId));

				}
			});

			// Shows the down clue list; the keyboard is hidden through the window token of
			// columnEditText, which is the last cell built.
			downButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					gameButton.setBackgroundDrawable(gdNormalColor);
					acrossButton.setBackgroundDrawable(gdNormalColor);
					downButton.setBackgroundDrawable(gdPressedColor);

					gameLayout.setVisibility(View.GONE);
					gameScrollView.setVisibility(View.GONE);
					downLayout.setVisibility(View.VISIBLE);
					acrossLayout.setVisibility(View.GONE);

					downClicked = true;

					InputMethodManager imm = (InputMethodManager) getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(columnEditText.getWindowToken(), 0);

					
					// The clue list is rebuilt on every press from the lists fetched for the
					// current puzzle.
					downMethod();

				}

				

			});

			// Mirror of the down handler for the across clue list.
			acrossButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					gameButton.setBackgroundDrawable(gdNormalColor);
					acrossButton.setBackgroundDrawable(gdPressedColor);
					downButton.setBackgroundDrawable(gdNormalColor);

					gameLayout.setVisibility(View.GONE);
					gameScrollView.setVisibility(View.GONE);
					downLayout.setVisibility(View.GONE);
					acrossLayout.setVisibility(View.VISIBLE);

					acrossClicked = true;

					InputMethodManager imm = (InputMethodManager) getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(columnEditText.getWindowToken(), 0);

					
					acrossMethod();

				}
			});

			// Acts like the hardware back key in onKeyDown: it closes an open clue list first and
			// leaves the screen only from the grid.
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (downClicked) {
						gameButton.setBackgroundDrawable(gdPressedColor);
						downButton.setBackgroundDrawable(gdNormalColor);
						acrossButton.setBackgroundDrawable(gdNormalColor);

						gameLayout.setVisibility(View.VISIBLE);
						gameScrollView.setVisibility(View.VISIBLE);
						downLayout.setVisibility(View.GONE);
						acrossLayout.setVisibility(View.GONE);
						submitAnswer.setVisibility(View.VISIBLE);
						revealAnswer.setVisibility(View.VISIBLE);

						downClicked = false;
					} 
					else if (acrossClicked) {
						gameButton.setBackgroundDrawable(gdPressedColor);
						acrossButton.setBackgroundDrawable(gdNormalColor);
						downButton.setBackgroundDrawable(gdNormalColor);

						gameLayout.setVisibility(View.VISIBLE);
						gameScrollView.setVisibility(View.VISIBLE);
						downLayout.setVisibility(View.GONE);
						acrossLayout.setVisibility(View.GONE);
						submitAnswer.setVisibility(View.VISIBLE);
						revealAnswer.setVisibility(View.VISIBLE);

						acrossClicked = false;
					}
					else
						backToHomeScreen();
				}
			});

			/*****************************
			 * Submit , Reveal got clicked ***
			 *****************************/

			submitAnswer.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// usersCount counts cells that have both a solution and an entry, and
					// checkCount counts those whose entry differs ignoring case. With 40 solution
					// cells, 40 filled and 2 wrong, the grid is redrawn and a retry message shows.
					int usersCount = 0, checkCount = 0;
					for (int i = 0; i < sizeOfGrid; i++) {
						for (int j = 0; j < sizeOfGrid; j++) {

							ConsoleOutput.println("USER CELL VALUE _____>"	+ userCellValue[i][j] + "::"+ cellValueArr[i][j]);
							if (userCellValue[i][j] != null) {
								userCellValue[i][j] = userCellValue[i][j].trim();
								// Entries are stored in display form, so they are trimmed and
								// passed through translit.decodingProcess before being compared
								// with the server's solution values.
								userCellValue[i][j] = translit.decodingProcess(userCellValue[i][j]);
							}

							if (cellValueArr[i][j] != null
									&& userCellValue[i][j] != null) {
								usersCount++;
							}
							if (cellValueArr[i][j] != null	&& userCellValue[i][j] != null) {
								if (!cellValueArr[i][j].equalsIgnoreCase(userCellValue[i][j])) {
									ConsoleOutput.println("Wrong cell value ::i - " + i+ " - j - " + j + " - "
											+ userCellValue[i][j] + "::"
											+ cellValueArr[i][j]);
									checkCount++;
								}
							}
						}
					}
					ConsoleOutput.println("USERS COUNT ::" + usersCount);
					ConsoleOutput.println("SERVER COUNT ::" + serverCount);
					ConsoleOutput.println("WRONG ENTRY COUNT ::" + checkCount);

					// The answers are judged only when every solution cell is filled; the watcher
					// stores null for an emptied cell, so an erased cell counts as unfilled.
					if (usersCount != serverCount) {
						Toast.makeText(getApplicationContext(),"Please complete and try", Toast.LENGTH_SHORT).show();
					} else {
						// Redrawing with checkAnswerFlag paints each filled cell whose trimmed
						// entry does not equal the solution red.
						setTableGrid(false, true, false, false);
						
						if (checkCount == 0) {
							endingTime = System.currentTimeMillis();
							calculateTime();
							dialogDisplay();
						} else {
							Toast.makeText(getApplicationContext(),"Well try,Please check the right answer!!!",Toast.LENGTH_SHORT).show();
						}
					}
				}

				// The message shows minutes and zero-padded seconds only; the hour and day parts
				// computed by calculateTime are not included.
				private void dialogDisplay() {

					AlertDialog.Builder dialog = new AlertDialog.Builder(	GameProcess.this);
					dialog.setMessage("Congratulations! You have solved the puzzle in " + minutes+ " minutes "+ String.format("%02d", seconds)+ " seconds");
					dialog.setPositiveButton(" OK ",new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.dismiss();
								}
							});
					dialog.show();

				}

				// Splits elapsed whole seconds into days, hours, minutes and seconds. For 125000
				// ms, elapsed is 125, so days and hours are 0, minutes is 2 and seconds is 5. A
				// negative elapsed leaves the static fields unchanged.
				private void calculateTime() {
					long secondsLeft, elapsed, remaining;
					elapsed = (endingTime - startingTime) / 1000;
					remaining = elapsed;
					if (elapsed >= 0) {
						numofDays = (int) (remaining / (86400));
						remaining = remaining - (numofDays * 86400);
						hour = (int) (remaining / 3600);
						remaining = remaining - (hour * (3600));
						minutes = (int) (remaining / 60);
						secondsLeft = remaining - minutes * 60;
						seconds = (int) secondsLeft;
					}

				}

			});

			revealAnswer.setOnClickListener(new View.OnClickListener() {
				// Revealing redraws every white cell with its solution text and disables editing
				// there.
				public void onClick(View v) {

					// reveal
					setTableGrid(false, false, true, false);
				}
			});

			/*****************************
			 * Spinner for Crossword ids ***
			 *****************************/

			gameAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, GlobalVariables.crosswordIdList);
			// The spinner lists the ids in GlobalVariables.crosswordIdList. Selecting one only
			// changes crosswordId; the puzzle itself loads when Go is pressed.
			crossSpinner.setAdapter(gameAdapter); 
			crossSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> av, View v,int pos, long lpos) {
							crosswordId = (String) crossSpinner.getSelectedItem();
						}

						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
			
			try {
				// Moves the spinner to the launched id when one was given; a failure here is
				// caught locally so the rest of the setup still runs.
				if (setSpinnerid != 0) {
					if (crossSpinner.getCount() > gameAdapter.getPosition(crosswordId)) {
						crossSpinner.setSelection(gameAdapter.getPosition(crosswordId));
					}
				}
			} 
			catch (Exception e1) {
				e1.printStackTrace();
			}
			
			go.setTextSize(ApplicationVariables.fontSize-2);

			// Repeats the loading order used in onCreate. clearListValues runs first so the
			// appended clue lists do not mix with the previous puzzle, and the timer restarts.
			go.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					try {
						clearListValues();
						startingTime = System.currentTimeMillis();
						getServerdatas(crosswordId);
						setPositionValues();
						setQuestionNumbers();
						setTableGrid(false, false, false,false);

						gameButton.setBackgroundDrawable(gdPressedColor);
						acrossButton.setBackgroundDrawable(gdNormalColor);
						downButton.setBackgroundDrawable(gdNormalColor);

						gameLayout.setVisibility(View.VISIBLE);
						gameScrollView.setVisibility(View.VISIBLE);
						downLayout.setVisibility(View.GONE);
						acrossLayout.setVisibility(View.GONE);
						submitAnswer.setVisibility(View.VISIBLE);
						revealAnswer.setVisibility(View.VISIBLE);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

		} catch (Exception e1) {
			Log.e(TAG, "GameProcess :: Exception in onCreate => " + e1.getMessage());
			e1.printStackTrace();
		}

	}

	/**
	 * Parses the CrosswordService reply, a list of LinkedHashMaps whose keys look like
	 * "type@suffix" and whose values are ArrayLists. Grid entries become "suffix~value" strings.
	 * Across and down entries fill the parallel lists and questionNumMap. GridSize and Id take
	 * their values from indexes 1 and 2.
	 */
	public void getServerdatas(String crosswordId) {
		// cellPositionList and questionNumMap are replaced here, but the across and down lists
		// only append, so they rely on clearListValues having run before.
		cellPositionList = new ArrayList();
		questionNumMap = new HashMap();
		try {
			webServiceList = crosswordService.transportViaHTTP("Crossword",	crosswordId);
			if (webServiceList != null && webServiceList.size() > 0) {
				for (int i = 0; i < webServiceList.size(); i++) {
					LinkedHashMap map = (LinkedHashMap) webServiceList.get(i);
					Set set = map.entrySet();
					Iterator iterator = set.iterator();
					while (iterator.hasNext()) {
						Map.Entry me = (Map.Entry) iterator.next();
						String[] mapKey = ((String) me.getKey()).split("@"); 
						ArrayList valueList = (ArrayList) map.get(me.getKey());

						if (mapKey[0].startsWith("grid")) {
							cellPositionList.add(mapKey[1] + "~" + valueList.get(0));
						} else if (mapKey[0].startsWith("horizontalkeys")) {
							serverHorizantalList.add(valueList);
							serverHQuesNumList.add(valueList.get(0));
							serverHPosList.add(valueList.get(1));
							serverHLenList.add(valueList.get(2));
							serverHAnsList.add(valueList.get(3));
							serverHQuesList.add(valueList.get(4));
							// A cell that starts both an across and a down clue gets a single map
							// entry, and the later put replaces the earlier one.
							questionNumMap.put(mapKey[1], valueList.get(0));
						} else if (mapKey[0].startsWith("verticalkeys")) {
							serverVerticalList.add(valueList);
							serverVQuesNumList.add(valueList.get(0));
							serverVPosList.add(valueList.get(1));
							serverVLenList.add(valueList.get(2));
							serverVAnsList.add(valueList.get(3));
							serverVQuesList.add(valueList.get(4));
							questionNumMap.put(mapKey[1], valueList.get(0));
						} else if (mapKey[0].equalsIgnoreCase("Date")) {
							crossDate = (String) valueList.get(0);
						} else if (mapKey[0].equalsIgnoreCase("GridSize")) {
							gridSize = (String) valueList.get(1);
							// sizeOfGrid is read inside the loop, but it is only used after
							// parsing ends, so the position of GridSize within the reply does not
							// matter.
							sizeOfGrid = Integer.parseInt(gridSize);
						} else if (mapKey[0].equalsIgnoreCase("Id")) {
							crossId = (String) valueList.get(2);
						}
					}
				}
			}
		} catch (Exception e) {
			// On any parse or network exception the stack trace is printed and whatever was read
			// so far is kept.
			e.printStackTrace();
		}

	}

	/**
	 * Turns each "a_b~value" string into a solution cell, with a as the column and b as the row;
	 * "3_1~K" stores K at cellValueArr[1][3]. If the list is empty, cellValueArr keeps its
	 * previous array.
	 */
	public void setPositionValues() {
		if (cellPositionList.size() != 0) {
			cellValueArr = new String[sizeOfGrid][sizeOfGrid];
			for (int i = 0; i < cellPositionList.size(); i++) {
				String posArr = (String) cellPositionList.get(i);

				String positionMandN = posArr.split("~")[0];
				String value = posArr.split("~")[1];

				String postM = positionMandN.split("_")[0];
				String postN = positionMandN.split("_")[1];
				int n = Integer.parseInt(postM);
				int m = Integer.parseInt(postN);
				ConsoleOutput.println("POST :: m,n ::(" + m + "," + n + ") - " + value);
				cellValueArr[m][n] = value;
				// Counted once per entry, so a repeated position overwrites the same cell but is
				// still counted again.
				serverCount++;
			}
		}

	}

	/**
	 * Uses the same "col_row" key convention as setPositionValues to place each clue number at
	 * quesNumArr[row][col]; the array is reallocated on every call, so numbers from an earlier
	 * puzzle do not stay.
	 */
	public void setQuestionNumbers() {
		ConsoleOutput.println("QUSETION NUMBER LOADED");
		quesNumArr = new String[sizeOfGrid][sizeOfGrid];
		Set set = questionNumMap.entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry me = (Map.Entry) iterator.next();
			String key = (String) me.getKey();
			String value = (String) me.getValue();
			String postM = key.split("_")[0];
			String postN = key.split("_")[1];
			int n = Integer.parseInt(postM);
			int m = Integer.parseInt(postN);
			ConsoleOutput.println("QUES POST :: m,n ::(" + m + "," + n + ")");
			quesNumArr[m][n] = value;
		}
	}

	/**
	 * Rebuilds every cell view from the three grids. Only checkAnswerFlag and revealAnswerFlag
	 * change what is drawn. gameFlag and clueFlag matter only in the all-false test below, and
	 * highlighting follows cellPosition instead.
	 */
	public void setTableGrid(boolean gameFlag, boolean checkAnswerFlag,	boolean revealAnswerFlag, boolean clueFlag) {

		boolean headerColour = false;

		if (!gameFlag && !checkAnswerFlag && !revealAnswerFlag && !clueFlag) {
			ConsoleOutput.println("********USER CELL CREATED***************");
			// Only a fresh load calls with all flags false, so this is the one place entries are
			// discarded.
			userCellValue = new String[sizeOfGrid][sizeOfGrid];

		}

		if (tableLayout != null) {
			// The whole table is rebuilt on each call, so old cell views and their listeners are
			// dropped first.
			tableLayout.removeAllViews();
			if (tableRow != null) {
				tableRow.removeAllViews();
			}
		}

		Configuration configuration = getResources().getConfiguration();
		// Returns the cell box size in pixels as {width, height}, both derived from the screen
		// width, and refreshes screenWidth and densityDpi as a side effect.
		int[] displayMetrics = setDisplayMetrics(configuration);
		int width = displayMetrics[0];
		int height = displayMetrics[1];

		tableLayout.setGravity(Gravity.TOP);
		tableLayout.setBackgroundColor(Color.WHITE);
		tableLayout.setScrollContainer(true);

		for (int i = 0; i < sizeOfGrid; i++) {
			// The row and col fields are assigned here because the highlight tests and
			// userCellValue lookups below read the fields rather than i and j.
			row = i;

			TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT);

			tableRowParams.setMargins(1, 1, 1, 1);
			// The same params object is also applied to each cell's LinearLayout further down.
			tableRowParams.height = height;
			tableRowParams.weight = 1;
			tableRowParams.gravity = Gravity.TOP;
			tableRow = new TableRow(this);

			tableRow.setLayoutParams(tableRowParams);
			tableRow.setBackgroundColor(Color.WHITE);
			tableRow.setGravity(Gravity.TOP);
			tableRow.setPadding(1, 0, 0, 0);

			tableRow.setFocusable(true);
			tableRow.setFocusableInTouchMode(true);
			for (int j = 0; j < sizeOfGrid; j++) {

				col = j;

				// Each cell gets new views. The columnEditText field is left pointing at the last
				// cell built, which is the one the later focus calls and the keyboard-hiding calls
				// use.
				headerTextView = new TextView(this);
				columnEditText = new EditText(this);
				colText= new EditText(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT);
				headerTextView.setGravity(Gravity.TOP);
				headerTextView.setPadding(0, 0, 0, 0);
				if (sizeOfGrid<=7){
					headerTextView.setTextSize(12);
				}
				else {
					headerTextView.setTextSize(10);
				}
				headerTextView.setEnabled(false);
				headerTextView.setHeight(height);
				// The number label takes 35% and the entry 75% of the box width; with a 40 px box
				// that is 14 px and 30 px.
				headerTextView.setWidth(width * 35 / 100);
				headerTextView.setTextColor(Color.BLACK);
				headerTextView.setCursorVisible(true);
				headerTextView.setLayoutParams(params);
				columnEditText.setLayoutParams(params);
				columnEditText.setHeight(height);
				columnEditText.setWidth(width * 75 / 100);

				// At 160 dpi or lower the text size scales with the box width, so a 40 px box
				// gives 20, or 18 on grids of 7 or less. Denser screens use a fixed 20 or 18.
				// setTextSize takes these values in scaled pixels.
				if (sizeOfGrid <= 7 && densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
					int fontSize= width*50/100;
					ConsoleOutput.println("Fontsixe:::"+fontSize);
					columnEditText.setTextSize(fontSize-2);
				} else if (sizeOfGrid <= 7 && densityDpi > DisplayMetrics.DENSITY_MEDIUM) {
					int fontSize= 20;
					columnEditText.setTextSize(fontSize);
				} else if (sizeOfGrid > 7 && densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
					int fontSize= width*50/100;
					columnEditText.setTextSize(fontSize);
				} else if (sizeOfGrid > 7 && densityDpi > DisplayMetrics.DENSITY_MEDIUM) {
					int fontSize= 18;
					columnEditText.setTextSize(fontSize);
				}
				columnEditText.setPadding(0, 5, 0, 0);
				columnEditText.setTextColor(Color.BLACK);

				// Limits each cell to four characters, and this limit also applies to text written
				// back by the transliteration.
				InputFilter[] FilterArray = {new InputFilter.LengthFilter(4)};
				columnEditText.setFilters(FilterArray);

				columnEditText.setSingleLine();
				headerLinearLayout = new LinearLayout(tableRow.getContext());
				headerLinearLayout.setOrientation(LinearLayout.VERTICAL);
				headerLinearLayout.addView(headerTextView);
				cellLinearLayout = new LinearLayout(tableRow.getContext());
				cellLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				cellLinearLayout.addView(headerLinearLayout);
				cellLinearLayout.addView(columnEditText);
				cellLinearLayout.setLayoutParams(tableRowParams);

				String[] cluePositionValues = null;

				// cluePositionValues stays null until a clue has been picked, which turns off all
				// highlighting in this pass.
				if (cellPosition != null && cellPosition.length() > 0)
					cluePositionValues = cellPosition.split("_");
				// A cell with no solution value is a black square.
				if (cellValueArr[i][j] == null) 
				{
					columnEditText.setBackgroundColor(Color.BLACK);
					headerTextView.setBackgroundColor(Color.BLACK);
					headerTextView.setGravity(Gravity.TOP);
					tableRow.setBackgroundColor(Color.BLACK);
				} else {
					columnEditText.setBackgroundColor(Color.WHITE);
					headerTextView.setBackgroundColor(Color.WHITE);

					// These locals shadow the fields of the same name and restart as black text on
					// white for every cell.
					int textColor = Color.BLACK;
					int tvBGColor = Color.WHITE;
					int editBGColor = Color.WHITE;

					tableRow.setBackgroundColor(Color.BLACK);

					if (quesNumArr[i][j] == null) 
					{
						
							if (!revealAnswerFlag) 
							{
								if (cluePositionValues != null) 
								{
									int clue_row = Integer.parseInt(cluePositionValues[1]);
									int clue_col = Integer.parseInt(cluePositionValues[0]);
									int ansLen = Integer.parseInt(length);

									// Across highlighting paints orange the cells in the clue's
									// row from clue_col up to clue_col plus ansLen; every other
									// cell goes back to white.
									if (direction.equals("Across")) 
									{
										int lastFocusCol = clue_col + ansLen;

										if (row == clue_row
												&& (col == clue_col || (col > clue_col && lastFocusCol - col >= 0)))
										{
											Log.v(TAG, "Match found :: Col ["+ col + "] Row [" + row	+ "]");
											tvBGColor = Color.rgb(255, 165, 0);
											editBGColor = Color.rgb(255, 165, 0);
										} 
										else 
										{
											tvBGColor = Color.WHITE;
											editBGColor = Color.WHITE;
										}
									} 
									else if (direction.equals("Down")) 
									{
										// Down highlighting works the same way along the clue's
										// column, from clue_row up to clue_row plus ansLen.
										int lastFocusRow = clue_row + ansLen;
										if (col == clue_col	&& (row == clue_row || (row > clue_row && lastFocusRow	- row >= 0))) 
										{
											Log.v(TAG, "Match found :: Col ["+ col + "] Row [" + row+ "]");
											tvBGColor = Color.rgb(255, 165, 0);
											editBGColor = Color.rgb(255, 165, 0);
										} 
										else 
										{
											tvBGColor = Color.WHITE;
											editBGColor =Color.WHITE;
										}
									}
								}
								// Puts the saved entry back into the rebuilt cell, passed through
								// the older font rendering when needed.
								if (userCellValue != null && userCellValue[row][col] != null) 
								{
									String value = userCellValue[row][col];
									if (!Constant.higherVersion) {
										columnEditText.setTypeface(fontface, Typeface.NORMAL);
										value=rendering.getCorrectFontRendering(value);
									}
									columnEditText.setText(value);
									ConsoleOutput.println("VALUE::"+value);
								}
								// This comparison is case-sensitive and skips empty entries,
								// unlike the case-insensitive count in the submit handler.
								if (userCellValue != null && userCellValue[row][col] != null && cellValueArr[row][col] != null && checkAnswerFlag) 
								{
									userCellValue[row][col] = userCellValue[row][col].trim();
									if (  userCellValue[row][col].length()>0 && !userCellValue[row][col].equals(cellValueArr[row][col])) 
									{
										tvBGColor = Color.RED;
										editBGColor = Color.RED;
									}
								}
							}
							columnEditText.setBackgroundColor(editBGColor);
							headerTextView.setBackgroundColor(tvBGColor);
					} 
					else if (quesNumArr[i][j] != null) 
					{
						// In a numbered cell, the first cell in this pass that lies inside the
						// clue range turns yellow and sets headerColour. Because rows and columns
						// are scanned from the top-left, that is normally the clue's start cell,
						// and any later numbered cells in range turn orange.
						if (!revealAnswerFlag) 
						{
							if (cluePositionValues != null) 
								{
									int clue_row = Integer.parseInt(cluePositionValues[1]);
									int clue_col = Integer.parseInt(cluePositionValues[0]);
									int ansLen = Integer.parseInt(length);

									if (direction.equals("Across")) 
									{
										int lastFocusCol = clue_col + ansLen;

										if (!headerColour && row == clue_row	&& (col == clue_col || (col > clue_col && lastFocusCol	- col >= 0))) 
										{
											tvBGColor = Color.YELLOW;
											editBGColor = Color.YELLOW;
											headerColour = true;
										} 
										else 
										{
											if (row == clue_row	&& (col == clue_col || (col > clue_col && lastFocusCol	- col >= 0))) 
											{
												tvBGColor = Color.rgb(255, 165, 0);
												editBGColor = Color.rgb(255, 165, 0);
											}
										}
									} 
									else if (direction.equals("Down")) 
									{
										int lastFocusRow = clue_row + ansLen;
										if (!headerColour && col == clue_col && (row == clue_row || (row > clue_row && lastFocusRow - row >= 0))) 
										{
											tvBGColor = Color.YELLOW;
											editBGColor = Color.YELLOW;
											headerColour = true;
										} 
										else if (col == clue_col && (row == clue_row || (row > clue_row && lastFocusRow - row >= 0)))
										{
											tvBGColor = Color.rgb(255, 165, 0);
											editBGColor = Color.rgb(255, 165, 0);
										}
									}
								}
								if (userCellValue != null && userCellValue[row][col] != null) {
									String value = userCellValue[row][col];
									
									
									if (!Constant.higherVersion) {
										value = rendering.getCorrectFontRendering(value);
										columnEditText.setTypeface(fontface, Typeface.NORMAL);
									}
									columnEditText.setText(value);
								}
								

								if (userCellValue != null && userCellValue[row][col] != null && cellValueArr[row][col] != null && checkAnswerFlag) 
								{

									ConsoleOutput.println("USER CELL VALUE ::"	+ userCellValue[row][col]);
									ConsoleOutput.println("CELL VALUE ARR ::"	+ cellValueArr[row][col]);
									ConsoleOutput.println("TRIM ::"+ userCellValue[row][col].trim());

									userCellValue[row][col] = userCellValue[row][col].trim();
									
									ConsoleOutput.println("LENGHT ::"+ userCellValue[row][col].length());
									ConsoleOutput.println("EQUALS ::"+userCellValue[row][col].trim().equals(cellValueArr[row][col]));


									if (userCellValue[row][col].length()>0 && !userCellValue[row][col].trim().equals(cellValueArr[row][col])) 
									{
										tvBGColor = Color.RED;
										editBGColor = Color.RED;
									}
								}
							}
							ConsoleOutput.println("*****************QUESTION NUMBER LOADED**************");
							// The part after "~" is the number shown in the label; quesArrList
							// gains one item per numbered cell on every redraw until
							// clearListValues empties it.
							questionNumber = quesNumArr[i][j].split("~");
							
							quesArrList.add(questionNumber[1]);
							ConsoleOutput.println("QUESTUON LIST ::"+ quesArrList);
							headerTextView.setText(questionNumber[1]);
							headerTextView.setTextColor(textColor);
							headerTextView.setBackgroundColor(tvBGColor);
							columnEditText.setBackgroundColor(editBGColor);
					}
					// Reveal writes the solution into every white cell, whether numbered or not,
					// and disables the field so it cannot be edited.
					if (revealAnswerFlag) 
					{
						ConsoleOutput.println("SET TEXT :: "+ cellValueArr[i][j]);
						ConsoleOutput.println("Constant.higherVersion: "+ Constant.higherVersion);
						String value = cellValueArr[i][j];
						if (!Constant.higherVersion)
						{
							value = rendering.getCorrectFontRendering(value);
							columnEditText.setTypeface(fontface, Typeface.NORMAL);
						}
						ConsoleOutput.println("COL TEXT ::" + value);
						columnEditText.setText(value);
						ConsoleOutput.println("col TEXT ::" + columnEditText.getText());
						columnEditText.setEnabled(false);
						columnEditText.setTextColor(Color.BLACK);
					}
				}

				// All cells in a row share id i, so the cell's position travels in its tag
				// instead.
				columnEditText.setId(i);
				headerTextView.setId(i);

				tableRow.addView(cellLinearLayout);

				columnEditText.setFocusable(true);
				
				// ColumnPosition carries (row, column); the focus listener reads getX as the row
				// and getY as the column.
				columnEditText.setTag(new ColumnPosition(i,j));
				columnEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					// On gaining focus the listener points the row and col fields at this cell,
					// which decides where the TextWatcher stores text.
					public void onFocusChange(View v, boolean hasFocus) {

						if (hasFocus == true) {
							ConsoleOutput.println("COL ID ::"+ columnEditText.getId());
							colText = (EditText) v;
							ColumnPosition post = (ColumnPosition) colText.getTag();
							row = post.getX();
							col = post.getY();
							currPosition = row + "_" + col;
							ConsoleOutput.println("Curr Postion ::" + currPosition);

							// Fresh Transliteration and NewTransliteration objects are made when
							// the focused cell changes or its text is empty; otherwise the
							// existing ones are reused.
							if(!currPosition.equalsIgnoreCase(prevPosition) || colText.getText().length()==0){
								translit = new Transliteration();
								newTranslit = new NewTransliteration();
							}
								
							prevPosition = currPosition;
							ConsoleOutput.println("PREV Postion ::" + prevPosition);
							
							ConsoleOutput.println("Row ===> " + row + " :: Col ==>"+ col);

							// A black cell that gets focus is disabled and given no input type, so
							// no keyboard input reaches it.
							if(cellValueArr[row][col] == null){
								colText.setEnabled(false);
								colText.setInputType(InputType.TYPE_NULL);
							}
						}
					}
				});
				// The watcher is attached after the text is set above, so restoring entries or
				// revealing answers does not run transliteration or write to userCellValue.
				columnEditText.addTextChangedListener(textWatcher);

			}
			tableLayout.addView(tableRow);
			// This requests focus on the row's last cell, which columnEditText refers to after the
			// inner loop.
			columnEditText.requestFocus();

		}
		int findRow=0, findCol=0;
		// findCol and findRow come from the chosen clue's "col_row" position and stay 0 when none
		// is chosen, in which case the loop below does not run.
		if (cellPosition != null && cellPosition.length() > 0) {
			String[] cluePositionValue = cellPosition.split("_");
			findCol = Integer.parseInt(cluePositionValue[0]);
			findRow = Integer.parseInt(cluePositionValue[1]);
		}
		// Each pass targets the same last-built cell, and the clearFocus call that follows leaves
		// no cell focused after the redraw.
		for (int row = 0; row < findRow; row++) {
			for (int cell = 0; cell < findCol; cell++) {
				columnEditText.setFocusable(true);
				columnEditText.requestFocus();
			}
		}
		columnEditText.clearFocus();
		
	}

	/**
	 * A single watcher instance serves every cell. It writes to userCellValue[row][col], so it
	 * depends on the focus listener having set row and col to the cell being edited.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Only insertions into a non-empty field are converted. before == 0 means no characters
			// were replaced; after a deletion or replacement the field's text is stored as it is,
			// and an emptied cell counts as unfilled.
			boolean flagNew= before==0 && s.length()>0;
			// userCellValue is null only before the first load, and this check guards that case.
			if (!flagNew && userCellValue != null) {
				userCellValue[row][col] = s.length() > 0 ? String.valueOf(s) : null;
			}

			if(flagNew){
				charSequence= String.valueOf(s);
				// The last typed latin character drives the transliteration
				int appendedCount = s.length();
				// Because flagNew already requires before to be 0, this flag becomes true only
				// when count is also 0.
				boolean prevTextDeleted = false;
				
				engChar= String.valueOf(s.charAt(appendedCount-1));
				Log.e("GUJ", "currentlatin ===> "+ engChar +" :: charSequence ==>"+s);

				if (start >= 0 && count == 0) {
					prevTextDeleted = true;
				}

				Log.e("OTFCheck :: ", "Eng char ===> "+ engChar +" :: charSequence ==>"+charSeq);

				// NewTransliteration serves higher-version devices and Transliteration the older
				// font path; both receive the whole field text along with the latest character.
				if(Constant.higherVersion){
					charSeq =  newTranslit.getSoftKeyPressForDisplay(engChar, getApplicationContext(), s, prevTextDeleted);
				}else{
					charSeq =  translit.getSoftKeyPressForDisplay(engChar, getApplicationContext(), s, prevTextDeleted);
				}

				UnicodeUtil.println("Opposites ::CHAR GOT AFTER PROCESS ::: "+charSeq);
					
				// A Handler made with no arguments binds to the current thread's looper, here the
				// UI thread running onTextChanged. The thread below only sends message 0, so the
				// cell is replaced after this callback returns.
				final Handler handler = new Handler() {
					
					@Override
						public void handleMessage(Message msg) {
							//Setting the append shape to the cell
							if(Constant.higherVersion){
								colText.setTextSize(ApplicationVariables.fontSize);
							}else{
								colText.setTypeface(fontface, Typeface.NORMAL);
							}
							
							// Replacing the text fires onTextChanged again with before equal to
							// the old length, so the check above stores that text without converting
							// it again unless the field was empty.
							colText.setText(charSeq);
							
							if (userCellValue != null) {
								ConsoleOutput.println("USER CELL VALUE FOR ROW ::"+row+" - COL -"+col+" - "+charSeq);
								// Entries are stored in display form; the submit handler decodes
								// them before comparing.
								userCellValue[row][col]	=	charSeq;
								ConsoleOutput.println("CELL VALUE ::"+userCellValue[row][col]);
							} 
							// Keeping the caret at the end makes the next typed character the last
							// one in the text, which the engChar extraction depends on.
							colText.setSelection(colText.length());
						}
					};
					
					Thread t = new Thread() {

						@Override
						public void run() {

							handler.sendEmptyMessage(0);
						}
					
					};

					t.start();
				}
			}

		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		
		public void afterTextChanged(Editable s) {

		}
		
	};	

	/**
	 * Empties every fetched and derived list, clears the chosen clue and resets serverCount. The
	 * grids are not touched here because the load sequence replaces them.
	 */
	public void clearListValues() {
		if (serverHorizantalList.size() != 0 || serverVerticalList.size() != 0
				|| cellPositionList.size() != 0
				|| glServiceListSpinner.size() != 0
				|| collectionList.size() != 0 || quesArrList.size() != 0
				|| quesCollectionList.size() != 0 || quesNoList.size() != 0
				|| questionList.size() != 0 || serverHAnsList.size() != 0
				|| serverHLenList.size() != 0 || serverHPosList.size() != 0
				|| serverHQuesList.size() != 0
				|| serverHQuesNumList.size() != 0 || serverVAnsList.size() != 0
				|| serverVLenList.size() != 0 || serverVPosList.size() != 0
				|| serverVQuesList.size() != 0
				|| serverVQuesNumList.size() != 0 || positionList.size() != 0
				|| lengthList.size() != 0 || answerList.size() != 0
				|| listArr.size() != 0 || quesArrList.size() != 0) {
			serverHorizantalList.clear();
			serverVerticalList.clear();
			cellPositionList.clear();
			glServiceListSpinner.clear();
			collectionList.clear();
			quesArrList.clear();
			quesCollectionList.clear();
			quesNoList.clear();
			questionList.clear();

			serverHAnsList.clear();
			serverHLenList.clear();
			serverHPosList.clear();
			serverHQuesList.clear();
			serverHQuesNumList.clear();

			serverVAnsList.clear();
			serverVLenList.clear();
			serverVPosList.clear();
			serverVQuesList.clear();
			serverVQuesNumList.clear();

			positionList.clear();
			lengthList.clear();
			answerList.clear();
			listArr.clear();
			quesArrList.clear();
			cellPosition = "";
			serverCount = 0;

		}
	}

	/**
	 * Builds the down clue list. Each vertical entry is split on "~" into number, length, question
	 * and position. The numbers are sorted ascending, then the entries matching each number are
	 * collected, so clues 5, 1, 3 are listed as 1, 3, 5.
	 */
	private void downMethod() {

		try {
			boolean ntwConnection = Connectivity.isConnected(getApplicationContext());
			
			// As in onCreate, the method keeps running after backToHomeScreen.
			if (!ntwConnection) {
				Toast.makeText(getApplicationContext(),"Please check your network connection", Toast.LENGTH_SHORT).show();
				backToHomeScreen();
			}

			// The launch id is read from the Intent only when no id is set yet, so an id picked in
			// the spinner stays.
			Bundle extras = getIntent().getExtras();
			// The id from the Intent is used only when none is set yet, so an id picked in the
			// spinner is kept.
			if (crosswordId.length() == 0 && extras.getString("crosswordId") != null) {
				crosswordId = extras.getString("crosswordId");
				Log.e(TAG, "getExtra ==> " + crosswordId);
			}

			if (crosswordId != null) {
				setSpinnerid = Integer.parseInt(crosswordId);
			}

			// Every slot is pre-filled, then overwritten with the part after "~" of each clue
			// item, in the order the server sent them.
			if (serverVerticalList.size() != 0) {
				clueNoArr = new int[serverVerticalList.size()];
				clueLenArr = new String[serverVerticalList.size()];
				clueQuesArr = new String[serverVerticalList.size()];
				tempQNoArr = new String[serverVerticalList.size()];
				cluePosArr = new String[serverVerticalList.size()];

				for (int j = 0; j < serverVerticalList.size(); j++) {
					clueNoArr[j] = 0;
					clueLenArr[j] = "";
					clueQuesArr[j] = "";
					cluePosArr[j] = "";
					tempQNoArr[j] = "";
				}

				for (int i = 0; i < serverVerticalList.size(); i++) {
					ArrayList listVal = (ArrayList) serverVerticalList.get(i);
					qNoArr = listVal.get(0).toString().split("~");
					posArr = listVal.get(1).toString().split("~");
					lenArr = listVal.get(2).toString().split("~");
					quesArr = listVal.get(4).toString().split("~");

					clueNoArr[i] = Integer.parseInt(qNoArr[1].toString());
					clueLenArr[i] = lenArr[1].toString();
					clueQuesArr[i] = quesArr[1].toString();
					cluePosArr[i] = posArr[1].toString();
					tempQNoArr[i] = qNoArr[1].toString();
				}
			}
			ConsoleOutput.println("clueNoArr length ====> " + clueNoArr.length);
			qNoList.clear();
			lenList.clear();
			questionList.clear();
			positionList.clear();
			// The adapter is replaced on each pass, and the last pass leaves it showing the
			// complete sorted lists.
			for (int j = 0; j < clueNoArr.length; j++) {

				Arrays.sort(clueNoArr);
				String val1 = Integer.toString(clueNoArr[j]);
				for (int i = 0; i < clueNoArr.length; i++) {
					String val = tempQNoArr[i];
					if (val1.equalsIgnoreCase(val)) {
						qNoList.add(val);
						lenList.add(clueLenArr[i].toString());
						questionList.add(clueQuesArr[i].toString());
						positionList.add(cluePosArr[i].toString());
					}
				}
				downClueList.setAdapter(new ListAdapter(this, qNoList, lenList,	questionList));
			}

			downClueList.setFocusable(true);
			downClueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// Selecting a clue returns to the grid and stores direction, start position and
				// length from the sorted lists at the clicked index. It then redraws with
				// clueFlag, which keeps the entries and paints the clue's cells.
				public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
					gameButton.setBackgroundDrawable(gdPressedColor);
					acrossButton.setBackgroundDrawable(gdNormalColor);
					downButton.setBackgroundDrawable(gdNormalColor);

					downLayout.setVisibility(View.GONE);
					acrossLayout.setVisibility(View.GONE);
					gameLayout.setVisibility(View.VISIBLE);
					gameScrollView.setVisibility(View.VISIBLE);

					view.setBackgroundColor(Color.GREEN);
					view.refreshDrawableState();

					direction="Down";
					cellPosition = positionList.get(position).toString();
					length = lenList.get(position).toString();

					setTableGrid(false, false, false, true);
				}
			});

		} 
		catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Same steps as downMethod, applied to the across clues and the across list view.
	 */
	private void acrossMethod() {

		try {
			boolean ntwConnection = Connectivity.isConnected(getApplicationContext());

			if (!ntwConnection) {
				Toast.makeText(getApplicationContext(),
						"Please check your network connection",
						Toast.LENGTH_SHORT).show();
				backToHomeScreen();
			}

			Bundle extras = getIntent().getExtras();
			if (crosswordId.length() == 0 && extras.getString("crosswordId") != null) {
				crosswordId = extras.getString("crosswordId");
				Log.e(TAG, "getExtra ==> " + crosswordId);
			}

			if (crosswordId != null) {
				setSpinnerid = Integer.parseInt(crosswordId);
			}

			if (serverHorizantalList.size() != 0) {
				clueNoArr = new int[serverHorizantalList.size()];
				clueLenArr = new String[serverHorizantalList.size()];
				clueQuesArr = new String[serverHorizantalList.size()];
				tempQNoArr = new String[serverHorizantalList.size()];
				cluePosArr = new String[serverHorizantalList.size()];

				for (int j = 0; j < serverHorizantalList.size(); j++) {
					clueNoArr[j] = 0;
					clueLenArr[j] = "";
					clueQuesArr[j] = "";
					cluePosArr[j] = "";
					tempQNoArr[j] = "";
				}

				for (int i = 0; i < serverHorizantalList.size(); i++) {
					ArrayList listVal = (ArrayList) serverHorizantalList.get(i);
					qNoArr = listVal.get(0).toString().split("~");
					posArr = listVal.get(1).toString().split("~");
					lenArr = listVal.get(2).toString().split("~");
					quesArr = listVal.get(4).toString().split("~");

					clueNoArr[i] = Integer.parseInt(qNoArr[1].toString());
					clueLenArr[i] = lenArr[1].toString();
					clueQuesArr[i] = quesArr[1].toString();
					cluePosArr[i] = posArr[1].toString();
					tempQNoArr[i] = qNoArr[1].toString();
				}
			}

			qNoList.clear();
			lenList.clear();
			questionList.clear();
			positionList.clear();
			for (int j = 0; j < clueNoArr.length; j++) {

				Arrays.sort(clueNoArr);
				String val1 = Integer.toString(clueNoArr[j]);
				for (int i = 0; i < clueNoArr.length; i++) {
					String val = tempQNoArr[i];
					if (val1.equalsIgnoreCase(val)) {
						qNoList.add(val);
						lenList.add(clueLenArr[i].toString());
						questionList.add(clueQuesArr[i].toString());
						positionList.add(cluePosArr[i].toString());
					}
				}
				// The adapter is reset on each pass; the final one holds all across clues in
				// ascending number order.
				acrossClueList.setAdapter(new ListAdapter(this, qNoList, lenList,	questionList));
			}
			acrossClueList.setFocusable(true);
			acrossClueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// Stores the chosen across clue's start and length, then redraws the grid with
				// that clue highlighted and the entries kept.
				public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
					gameButton.setBackgroundDrawable(gdPressedColor);
					acrossButton.setBackgroundDrawable(gdNormalColor);
					downButton.setBackgroundDrawable(gdNormalColor);
					
					ConsoleOutput.println("ENTER INTO USERCELLVALUE IN Across::::");
					downLayout.setVisibility(View.GONE);
					acrossLayout.setVisibility(View.GONE);
					gameLayout.setVisibility(View.VISIBLE);
					gameScrollView.setVisibility(View.VISIBLE);
				 
					direction = "Across";
					cellPosition = positionList.get(position).toString();
					length = lenList.get(position).toString();

					setTableGrid(false, false, false, true);
				}
			
			});

		} 
		catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Reads the display metrics into the screen fields. The box size is screenWidth divided by
	 * sizeOfGrid*120/100 in integer arithmetic: a 480 px width with grid 10 gives 480/12 = 40, and
	 * grid 7 gives 480/8 = 60. Height uses the same formula, so cells are square.
	 */
	private int[] setDisplayMetrics(Configuration newConfig) {

		ConsoleOutput.println("NEW ORENTATION ::" + newConfig.orientation);

		int[] displayMetrics = new int[2];
		dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		density = dm.density;
		densityDpi = dm.densityDpi;
		ConsoleOutput.println("DENSITY :: " + dm.density);
		ConsoleOutput.println("DENSITY DPI :: " + dm.densityDpi);
		ConsoleOutput.println("Screen Ht ::" + screenHeight);
		ConsoleOutput.println("Screen Wd ::" + screenWidth);

		ConsoleOutput.println("Size of GRID ::" + sizeOfGrid);
		ConsoleOutput.println("screenWidth ::" + screenWidth);
		ConsoleOutput.println("screenHeight ::" + screenHeight);
		// This local shadows the searchBoxWd field, which therefore stays 0.
		int searchBoxWd = screenWidth / (sizeOfGrid * 120 / 100);
		searchBoxHt = screenWidth / (sizeOfGrid * 120 / 100);

		ConsoleOutput.println("searchBoxWd ::" + searchBoxWd);
		ConsoleOutput.println("searchBoxHt ::" + searchBoxHt);

		displayMetrics[0] = searchBoxWd;
		displayMetrics[1] = searchBoxHt;

		return displayMetrics;
	}

	/**
	 * Opens the home screen and finishes this activity, so back from home does not return here.
	 */
	public void backToHomeScreen() {
		Intent intent = new Intent(getApplicationContext(),
				GameHomeScreen.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Returning true consumes the back key; from a clue list it returns to the grid, and from the
	 * grid it goes to the home screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConsoleOutput.println("Downclicked ::" + downClicked);
			ConsoleOutput.println("acrossclicked ::" + acrossClicked);
			if (downClicked) {
				gameButton.setBackgroundDrawable(gdPressedColor);
				downButton.setBackgroundDrawable(gdNormalColor);
				acrossButton.setBackgroundDrawable(gdNormalColor);

				gameLayout.setVisibility(View.VISIBLE);
				gameScrollView.setVisibility(View.VISIBLE);
				downLayout.setVisibility(View.GONE);
				acrossLayout.setVisibility(View.GONE);
				submitAnswer.setVisibility(View.VISIBLE);
				revealAnswer.setVisibility(View.VISIBLE);

				downClicked = false;
			} 
			else if (acrossClicked) {
				gameButton.setBackgroundDrawable(gdPressedColor);
				acrossButton.setBackgroundDrawable(gdNormalColor);
				downButton.setBackgroundDrawable(gdNormalColor);

				gameLayout.setVisibility(View.VISIBLE);
				gameScrollView.setVisibility(View.VISIBLE);
				downLayout.setVisibility(View.GONE);
				acrossLayout.setVisibility(View.GONE);
				submitAnswer.setVisibility(View.VISIBLE);
				revealAnswer.setVisibility(View.VISIBLE);

				acrossClicked = false;
			}
			else
				backToHomeScreen();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Binds the layout's views to fields, and on older versions loads the font asset used for all
	 * font-rendered text.
	 */
	public void getActivityResources() {
		title = (TextView) findViewById(R.id.title);
		title.setText("Crossword");
		downClueList = (ListView) findViewById(R.id.down_clues);
		acrossClueList = (ListView) findViewById(R.id.across_clues);

		tableLayout = (TableLayout) findViewById(R.id.crosswordTableLayout);

		downLayout = (LinearLayout) findViewById(R.id.down_layout);
		acrossLayout = (LinearLayout) findViewById(R.id.across_layout);
		gameLayout = (LinearLayout) findViewById(R.id.game_layout);
		submitAnswer = (TextView) findViewById(R.id.submit);
		revealAnswer = (TextView) findViewById(R.id.revealAnswer);

		crossSpinner = (Spinner) findViewById(R.id.spin);

		gameScrollView = (ScrollView) findViewById(R.id.scrollView1);

		gameButton = (Button) findViewById(R.id.game);
		downButton = (Button) findViewById(R.id.down);
		acrossButton = (Button) findViewById(R.id.across);

		back = (TextView) findViewById(R.id.crs_back);

		selectCrossword = (TextView) findViewById(R.id.selectCrossword);

		go = (Button) findViewById(R.id.go);

		serverCount = 0;

		if (!Constant.higherVersion) {
			fontface = Typeface.createFromAsset(getAssets(), "fonts/padmaa.ttf");
		}
	}

	/******* AlertBox *******/
	public static void showAlert(String message, Context con) {
		// Static helper that shows a message with a single OK button that closes the dialog, on
		// whatever context is passed in.
		AlertDialog.Builder dialog = new AlertDialog.Builder(con);
		dialog.setMessage(message);
		dialog.setPositiveButton(" OK ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
