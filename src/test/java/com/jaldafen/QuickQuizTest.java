/*
 * Drives the QuickQuiz and CheckAnswer screens through Robolectric. A question is matched to an
 * answer row by tapping the question button and then the answer button. Tapping check makes
 * QuickQuiz start CheckAnswer, and the test builds that screen from next(quiz). The static
 * Constant.higherVersion flag and GlobalVariables.gvQuizIdList are set before each test, and the
 * helpers below convert 1-based row numbers into view ids.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.quickquiz.CheckAnswer;
import com.jaldafen.quickquiz.QuickQuiz;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.Rendering;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Quick Quiz: play a quiz, check it and pick another.
 */
public class QuickQuizTest extends AppTestBase {
	/**
	 * Index i holds the view id of row i+1, so match() subtracts one from its 1-based arguments.
	 */
	static final int[] QUESTIONS = { R.id.question1, R.id.question2, R.id.question3, R.id.question4, R.id.question5 };
	static final int[] ANSWERS = { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5 };
	/**
	 * Unlike match(), markOf() indexes this array from 0, so row 3 is the fourth question's mark.
	 */
	static final int[] MARKS = { R.id.userSelection1, R.id.userSelection2, R.id.userSelection3, R.id.userSelection4,
			R.id.userSelection5 };

	@Before
	public void quizIds() {
		// The oldFont test sets this static flag to false, so it is set back to true here and each
		// other test starts in the higher-version mode.
		Constant.higherVersion = true;
		// Two quiz ids make the spinner offer "1" and "2". Spinner position 1 is quiz "2" in the
		// tests below.
		ids(GlobalVariables.gvQuizIdList, "1", "2");
	}

	private static Button button(Activity activity, int id) {
		return activity.findViewById(id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Matches question i to answer row a (both from 1) with two taps. */
	private static void match(QuickQuiz quiz, int question, int answer) {
		// The order matters: an answer tapped with no question selected changes nothing, as the
		// first test checks.
		click(button(quiz, QUESTIONS[question - 1]));
		click(button(quiz, ANSWERS[answer - 1]));
	}

	/** Plays quiz 1 with three right (questions 1 to 3), a wrong one and one left out, then checks. */
	private CheckAnswer checkThreeOutOfFive() {
		// Quiz 1's right pairs include 1→2, 2→4 and 3→1. Pairing 4→5 is wrong and question 5 stays
		// unmatched, so the check shows rows 0–2 right and rows 3–4 wrong, for a score of 3 of 5 =
		// 60%.
		QuickQuiz quiz = start(QuickQuiz.class, "quizId", "1");
		match(quiz, 1, 2);
		match(quiz, 2, 4);
		match(quiz, 3, 1);
		match(quiz, 4, 5);
		click(button(quiz, R.id.check));
		return start(CheckAnswer.class, next(quiz));
	}

	private static int markOf(Activity activity, int row) {
		// Robolectric's shadow drawable reports the resource it was inflated from, so the mark can
		// be compared with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(MARKS[row])).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playShowsTheQuizAndColoursTheMatchedAnswer() {
		QuickQuiz quiz = start(QuickQuiz.class, "quizId", "1");
		assertEquals("QuickQuiz", text(quiz, R.id.title));
		assertEquals("રાત", text(quiz, R.id.question1));
		assertEquals("પાછળ", text(quiz, R.id.answer5));
		// assertSame compares Drawable instances. A lone answer tap must leave the very same
		// background object in place.
		Drawable plain = button(quiz, R.id.answer1).getBackground();
		click(button(quiz, R.id.answer1));
		assertSame(plain, button(quiz, R.id.answer1).getBackground());

		match(quiz, 1, 2);
		Drawable first = button(quiz, R.id.question1).getBackground();
		// A matched question and answer share one background instance, so sameness identifies the
		// pair.
		assertSame(first, button(quiz, R.id.answer2).getBackground());
		// Question 1 stays selected after the match, so tapping answer 3 moves the match there.
		// Answer 2 then falls back to the plain background.
		click(button(quiz, R.id.answer3));
		assertSame(first, button(quiz, R.id.answer3).getBackground());
		assertSame(plain, button(quiz, R.id.answer2).getBackground());
	}

	@Test
	public void checkScoresTheChoicesAndExplainsTheWrongOnes() {
		CheckAnswer check = checkThreeOutOfFive();
		assertEquals("Your score is ", text(check, R.id.scores));
		// Three right out of five gives 3 / 5 = 60%.
		assertEquals("60%", text(check, R.id.mark));
		assertEquals("(3 Correct answers out of 5)", text(check, R.id.correctAns));
		assertEquals("રાત", text(check, R.id.question1));
		// The check screen lists answers in question order: question 1's answer, found in quiz row
		// 2, appears in row 1 here.
		assertEquals("દિવસ", text(check, R.id.answer1));
		assertEquals("દુઃખ", text(check, R.id.answer4));
		for (int row = 0; row < 5; row++) {
			assertEquals(row < 3 ? R.drawable.right_30 : R.drawable.wrong_30, markOf(check, row));
		}

		// A wrong mark opens a popup with the question, the right answer and the user's pick.
		// Question 4's pick was row 5, "પાછળ", the answer shown on the quiz at row 5.
		click(check.findViewById(MARKS[3]));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		assertEquals("સુખ", ((TextView) content.findViewById(R.id.ques)).getText().toString());
		assertEquals("દુઃખ", ((TextView) content.findViewById(R.id.answer)).getText().toString());
		assertEquals("પાછળ", ((TextView) content.findViewById(R.id.uAns)).getText().toString());
		// The popup's wok button dismisses it.
		click(content.findViewById(R.id.wok));
		assertFalse(popup.isShowing());

		click(check.findViewById(MARKS[4]));
		content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Question 5 was never matched, so its popup shows "Not Selected" instead of an answer.
		assertEquals("Not Selected", ((TextView) content.findViewById(R.id.uAns)).getText().toString());
	}

	@Test
	public void anotherQuizIsPickedInTheSpinnerOrBroughtBackFromTheCheck() {
		QuickQuiz quiz = start(QuickQuiz.class, "quizId", "1");
		((Spinner) quiz.findViewById(R.id.spin)).setSelection(1);
		// idle() lets the spinner's selection callback run before go is tapped.
		idle();
		click(button(quiz, R.id.go));
		assertEquals("ગાય", text(quiz, R.id.question1));
		assertEquals(View.VISIBLE, button(quiz, R.id.answer3).getVisibility());
		// Quiz 2 fills fewer rows: question 4 and answer 5 are hidden while answer 3 is still
		// shown.
		assertEquals(View.INVISIBLE, button(quiz, R.id.question4).getVisibility());
		assertEquals(View.INVISIBLE, button(quiz, R.id.answer5).getVisibility());

		CheckAnswer check = checkThreeOutOfFive();
		click(check.findViewById(R.id.go));
		// Both go and back on the check screen send the quiz id back under "checkQuizId".
		assertEquals("1", next(check).getStringExtra("checkQuizId"));
		check = checkThreeOutOfFive();
		click(check.findViewById(R.id.back));
		assertEquals("1", next(check).getStringExtra("checkQuizId"));

		quiz = start(QuickQuiz.class, "checkQuizId", "2");
		// Starting with a checkQuizId preselects that quiz in the spinner and loads it.
		assertEquals("2", ((Spinner) quiz.findViewById(R.id.spin)).getSelectedItem());
		assertEquals("ગાય", text(quiz, R.id.question1));

		quiz = start(QuickQuiz.class, "quizId", "2");
		// This match is made on quiz 2 before switching. The 20% score (1 of 5) shows that only
		// the 5→5 pair made on quiz 1 counts.
		match(quiz, 2, 1);
		((Spinner) quiz.findViewById(R.id.spin)).setSelection(0);
		idle();
		click(button(quiz, R.id.go));
		match(quiz, 5, 5);
		click(button(quiz, R.id.check));
		assertEquals("20%", text(start(CheckAnswer.class, next(quiz)), R.id.mark));
	}

	@Test
	public void backAndLostNetworkReturnHome() {
		QuickQuiz quiz = start(QuickQuiz.class, "quizId", "1");
		click(quiz.findViewById(R.id.back));
		assertEquals(GameHomeScreen.class.getName(), nextScreen(quiz));
		// The back button also finishes the quiz activity.
		assertTrue(quiz.isFinishing());

		quiz = start(QuickQuiz.class, "quizId", "1");
		pressBack(quiz);
		assertEquals(GameHomeScreen.class.getName(), nextScreen(quiz));

		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, starting the quiz shows a toast and sends the user home.
		shadowOf(manager).setActiveNetworkInfo(null);
		quiz = start(QuickQuiz.class, "quizId", "1");
		assertEquals("Please check your network connection", toast());
		assertEquals(GameHomeScreen.class.getName(), nextScreen(quiz));
	}

	@Test
	public void oldFontRendersTheTextsAndScoresTheSame() {
		// In this mode every text passes through Rendering.getCorrectFontRendering and the buttons
		// get a typeface. Scoring stays the same.
		Constant.higherVersion = false;
		QuickQuiz quiz = start(QuickQuiz.class, "quizId", "1");
		Rendering rendering = new Rendering();
		assertEquals(rendering.getCorrectFontRendering("ઊંચું"), text(quiz, R.id.question2));
		assertEquals(rendering.getCorrectFontRendering("દિવસ"), text(quiz, R.id.answer2));
		assertNotNull(button(quiz, R.id.answer2).getTypeface());

		CheckAnswer check = checkThreeOutOfFive();
		assertEquals("60%", text(check, R.id.mark));
		assertEquals(rendering.getCorrectFontRendering("દિવસ"), text(check, R.id.answer1));
	}
}
