/*
 * Drives GameProcess through crosswords 1 and 2 from the local GameServer, with the newer
 * character map loaded before each test. Cells are reached through the table layout: each cell is
 * a box whose first child holds the clue-number corner and whose second is the EditText. Typing
 * goes through AppTestBase.type, so each key is converted as on a device. Colours are read from
 * ColorDrawable backgrounds, and toasts and dialogs through the Robolectric shadows.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jaldafen.crossword.GameProcess;
import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.Rendering;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Crossword: load a puzzle, browse its clues, submit, reveal and pick another.
 */
public class CrosswordTest extends AppTestBase {
	/** Crossword 1's keys, cell by cell; null is a black cell. */
	static final String[][] KEYS = { { "k", "m", "L", null, "gaa" }, { "l", null, null, null, "m" },
			{ "m", "kaa", "n", null, null }, { null, "g", null, "gh", "r" }, { "ph", "L", null, null, null } };
	/**
	 * The text each KEYS entry turns into with the newer map, in the same cell layout; null cells
	 * are black.
	 */
	static final String[][] ANSWERS = { { "ક", "મ", "ળ", null, "ગા" }, { "લ", null, null, null, "મ" },
			{ "મ", "કા", "ન", null, null }, { null, "ગ", null, "ઘ", "ર" }, { "ફ", "ળ", null, null, null } };
	/**
	 * The colour a selected clue gives to the cells after its first one.
	 */
	static final int ORANGE = Color.rgb(255, 165, 0);

	/**
	 * Runs after AppTestBase.resetApp, so the newer map replaces the empty one and the crossword
	 * spinner offers ids 1 and 2.
	 */
	@Before
	public void crosswordIds() throws Exception {
		useMap(true);
		ids(GlobalVariables.crosswordIdList, "1", "2");
	}

	/**
	 * GameProcess reads the puzzle id from the "crosswordId" extra.
	 */
	private static GameProcess open(String id) {
		return start(GameProcess.class, "crosswordId", id);
	}

	/**
	 * The cast holds only while the cell's background is a plain colour; another drawable would
	 * throw ClassCastException.
	 */
	private static int colour(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** The clue-number corner of cell (row, col). */
	private static String number(GameProcess game, int row, int col) {
		TableLayout table = game.findViewById(R.id.crosswordTableLayout);
		LinearLayout box = (LinearLayout) ((TableRow) table.getChildAt(row)).getChildAt(col);
		// Child 0 of the box is a row layout whose first TextView holds the clue number, or ""
		// when no clue starts in that cell.
		return ((TextView) ((LinearLayout) box.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	/** The rows that a clue list shows. */
	private static List<String> clues(GameProcess game, int list) {
		ListView view = game.findViewById(list);
		List<String> rows = new ArrayList<String>();
		// Each row is built through the adapter, so every clue is read whether or not the ListView
		// has laid out that row.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			rows.add(((TextView) row.findViewById(R.id.clue)).getText().toString());
		}
		return rows;
	}

	@Test
	public void loadDrawsTheGridWithBlackCellsAndClueNumbers() {
		// Crossword 2 has a 6 by 6 grid, one more than crossword 1's five rows.
		GameProcess game = open("2");
		assertEquals("Crossword", ((TextView) game.findViewById(R.id.title)).getText().toString());
		assertEquals("2", ((Spinner) game.findViewById(R.id.spin)).getSelectedItem());
		TableLayout table = game.findViewById(R.id.crosswordTableLayout);
		assertEquals(6, table.getChildCount());
		assertEquals(6, ((TableRow) table.getChildAt(0)).getChildCount());
		assertEquals(Color.BLACK, colour(cell(game, 0, 3)));
		assertEquals(Color.WHITE, colour(cell(game, 0, 2)));
		assertEquals("1", number(game, 0, 0));
		assertEquals("5", number(game, 3, 3));
		assertEquals("", number(game, 0, 1));
	}

	@Test
	public void clueListsAreSortedAndATappedClueIsHighlighted() {
		GameProcess game = open("1");
		click(game.findViewById(R.id.down));
		assertEquals(View.VISIBLE, game.findViewById(R.id.down_layout).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.game_layout).getVisibility());
		// Clue rows read "(number) text [length]", sorted by clue number.
		assertEquals("[(1) લખવાનું સાધન [3], (2) નાની વસ્તી [2], (4) પત્ર લખવા માટે [3]]",
				clues(game, R.id.down_clues).toString());
		click(game.findViewById(R.id.crs_back));
		assertEquals(View.VISIBLE, game.findViewById(R.id.game_layout).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.down_layout).getVisibility());

		click(game.findViewById(R.id.across));
		assertEquals("[(1) તળાવનું ફૂલ [3], (3) રહેઠાણ [3], (5) કુટુંબનો નિવાસ [2], (6) કેરી કે કેળું [2]]",
				clues(game, R.id.across_clues).toString());
		// The back key in a clue list returns to the grid and leaves the activity open.
		pressBack(game);
		assertEquals(View.VISIBLE, game.findViewById(R.id.game_layout).getVisibility());
		assertFalse(game.isFinishing());

		click(game.findViewById(R.id.down));
		ListView down = game.findViewById(R.id.down_clues);
		// Row 2 of the down list is clue 4, three cells long from (2,1). The tapped clue's first
		// cell turns yellow, (3,1) and (4,1) orange, and a cell outside the clue, (2,0), stays
		// white.
		down.performItemClick(down.getAdapter().getView(2, null, down), 2, 2);
		idle();
		assertEquals(View.VISIBLE, game.findViewById(R.id.game_layout).getVisibility());
		assertEquals(Color.YELLOW, colour(cell(game, 2, 1)));
		assertEquals(ORANGE, colour(cell(game, 3, 1)));
		assertEquals(ORANGE, colour(cell(game, 4, 1)));
		assertEquals(Color.WHITE, colour(cell(game, 2, 0)));

		// From the grid, both the back button and the back key open the home screen.
		game = open("1");
		click(game.findViewById(R.id.crs_back));
		assertEquals(GameHomeScreen.class.getName(), nextScreen(game));
		game = open("1");
		pressBack(game);
		assertEquals(GameHomeScreen.class.getName(), nextScreen(game));
	}

	@Test
	public void submitAsksForAFullGridMarksWrongCellsAndCongratulates() throws Exception {
		GameProcess game = open("1");
		// An empty grid is rejected before any cell is checked.
		click(game.findViewById(R.id.submit));
		assertEquals("Please complete and try", toast());

		// clone is shallow, so row 0 is replaced with a new array instead of being edited; KEYS
		// itself stays as it was. "g" in place of "k" makes only cell (0,0) wrong.
		String[][] wrong = KEYS.clone();
		wrong[0] = new String[] { "g", "m", "L", null, "gaa" };
		typeAll(game, wrong);
		click(game.findViewById(R.id.submit));
		assertEquals("Well try,Please check the right answer!!!", toast());
		// Only the wrong cell turns red, and no dialog opens while an answer is wrong.
		assertEquals(Color.RED, colour(cell(game, 0, 0)));
		assertEquals(Color.WHITE, colour(cell(game, 0, 1)));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		EditText first = cell(game, 0, 0);
		first.requestFocus();
		// Clearing one cell makes the grid incomplete again, so the earlier wrong answer is no
		// longer what submit reports.
		first.getText().clear();
		click(game.findViewById(R.id.submit));
		assertEquals("Please complete and try", toast());
		type(first, "k");
		click(game.findViewById(R.id.submit));
		// Only the start of the message is checked, with the minutes at 0.
		assertTrue(String.valueOf(dialogMessage()),
				String.valueOf(dialogMessage()).startsWith("Congratulations! You have solved the puzzle in 0 minutes "));
	}

	@Test
	public void revealWritesEveryAnswerAndLocksTheCells() {
		GameProcess game = open("1");
		// Reveal fills every open cell with its answer and disables it, so the answers cannot be
		// edited afterwards.
		click(game.findViewById(R.id.revealAnswer));
		for (int row = 0; row < 5; row++) {
			for (int col = 0; col < 5; col++) {
				if (ANSWERS[row][col] != null) {
					assertEquals(ANSWERS[row][col], cell(game, row, col).getText().toString());
					assertFalse(cell(game, row, col).isEnabled());
				}
			}
		}
	}

	@Test
	public void goLoadsThePuzzlePickedInTheSpinnerAfresh() throws Exception {
		GameProcess game = open("1");
		type(cell(game, 0, 0), "k");
		((Spinner) game.findViewById(R.id.spin)).setSelection(1);
		idle();
		click(game.findViewById(R.id.go));
		TableLayout table = game.findViewById(R.id.crosswordTableLayout);
		assertEquals(6, table.getChildCount());
		assertEquals("", cell(game, 0, 0).getText().toString());
		assertEquals(Color.BLACK, colour(cell(game, 0, 3)));
		click(game.findViewById(R.id.submit));
		// The new grid starts empty, so submit again asks for a full grid.
		assertEquals("Please complete and try", toast());
		click(game.findViewById(R.id.across));
		assertEquals("(1) દરિયો [3]", clues(game, R.id.across_clues).get(0));
		// The game button leaves the clue list, and the spinner still shows the puzzle that Go
		// loaded.
		click(game.findViewById(R.id.game));
		assertEquals("2", ((Spinner) game.findViewById(R.id.spin)).getSelectedItem());
	}

	@Test
	public void showAlertShowsItsDialog() {
		GameProcess game = open("1");
		// showAlert is static and takes the activity that owns the dialog; its positive button
		// dismisses it.
		GameProcess.showAlert("Loaded", game);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loaded", String.valueOf(dialogMessage()));
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void oldFontRendersCluesLabelsAndAnswers() throws Exception {
		// The older map is loaded after the newer one from crosswordIds, so every text the screen
		// shows must be the output of Rendering.getCorrectFontRendering for the legacy font.
		useMap(false);
		Rendering rendering = new Rendering();
		GameProcess game = open("1");
		assertEquals(rendering.getCorrectFontRendering("\u0a8a\u0aad\u0ac0 \u0a9a\u0abe\u0ab5\u0ac0"),
				((Button) game.findViewById(R.id.down)).getText().toString());
		// The button must have a typeface set, since the legacy font is needed to draw the
		// converted text.
		assertNotNull(((Button) game.findViewById(R.id.down)).getTypeface());
		click(game.findViewById(R.id.down));
		assertEquals("(4) " + rendering.getCorrectFontRendering("પત્ર લખવા માટે") + " [3]", clues(game, R.id.down_clues).get(2));
		click(game.findViewById(R.id.crs_back));
		click(game.findViewById(R.id.submit));
		assertEquals("Please complete and try", toast());
		click(game.findViewById(R.id.revealAnswer));
		assertEquals(rendering.getCorrectFontRendering("કા"), cell(game, 2, 1).getText().toString());

		game = open("2");
		typeAll(game, TypingTest.CROSSWORD_2);
		click(game.findViewById(R.id.revealAnswer));
		// Reveal writes this conjunct as the single legacy glyph that UnicodeUtil maps it to.
		assertEquals(rendering.getCorrectFontRendering("ક્ષ"), cell(game, 3, 3).getText().toString());
		click(game.findViewById(R.id.submit));
		// After reveal the grid is full and correct, so submit congratulates.
		assertTrue(String.valueOf(dialogMessage()), String.valueOf(dialogMessage()).startsWith("Congratulations!"));
	}
}
