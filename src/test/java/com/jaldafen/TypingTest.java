package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jaldafen.crossword.GameProcess;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.Rendering;
import com.jaldafen.util.Transliteration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Latin keys typed in a crossword cell turn into Gujarati, through NewTransliteration (the "Yes"
 * answer) or Transliteration and the legacy font (the "No" answer).
 */
public class TypingTest extends AppTestBase {

	/** Keys and the akshara they give in both modes. */
	static final String[][] BOTH = { { "a", "અ" }, { "ka", "ક" }, { "kha", "ખ" }, { "kaa", "કા" }, { "ki", "કિ" },
			{ "kI", "કી" }, { "ku", "કુ" }, { "kU", "કૂ" }, { "ke", "કે" }, { "ko", "કો" }, { "kya", "ક્ય" },
			{ "rka", "ર્ક" }, { "X", "ક્ષ" }, { "cha", "ચ" }, { "Cha", "છ" }, { "Sha", "ષ" }, { "Gya", "જ્ઞ" },
			{ "kra", "ક્ર" }, { "tra", "ત્ર" }, { "shra", "શ્ર" }, { "pre", "પ્રે" }, { "kai", "કૈ" },
			{ "kau", "કૌ" }, { "kaM", "કં" }, { "pta", "પ્ત" }, { "pya", "પ્ય" } };

	/** Crossword 2's keys, cell by cell; null is a black cell. */
	static final String[][] CROSSWORD_2 = { { "saa", "g", "r", null, "n", null }, { "v", null, "m", null, "dI", null },
			{ "j", "g", "t", null, null, null }, { null, null, null, "X", "maa", null },
			{ "di", "shaa", null, "N", null, null }, { null, null, null, null, "dh", "rm" } };

	private GameProcess open(String id) {
		ids(com.jaldafen.util.GlobalVariables.crosswordIdList, "1", "2");
		return start(GameProcess.class, "crosswordId", id);
	}

	/** Types each row of a table in cells (0,0) and (0,1) in turn, each time into an empty cell. */
	private void typeTable(GameProcess game, String[][] table, boolean legacy) throws Exception {
		for (int i = 0; i < table.length; i++) {
			EditText cell = cell(game, 0, i % 2);
			cell.setText("");
			String shown = type(cell, table[i][0]);
			if (legacy) {
				assertEquals(table[i][0], new Rendering().getCorrectFontRendering(table[i][1]), shown);
				assertEquals(table[i][0], table[i][1], new Transliteration().decodingProcess(shown));
			} else {
				assertEquals(table[i][0], table[i][1], shown);
			}
		}
	}

	@Test
	public void keysTurnIntoGujaratiInTheNewMode() throws Exception {
		useMap(true);
		typeTable(open("1"), BOTH, false);
	}

	@Test
	public void keysTurnIntoLegacyGlyphsThatDecodeBackInTheOldMode() throws Exception {
		useMap(false);
		typeTable(open("1"), BOTH, true);
		Transliteration engine = new Transliteration();
		engine.getSoftKeyPressForDisplay("k", RuntimeEnvironment.getApplication(), "k", false);
		assertEquals("", engine.getSoftKeyPressForDisplay("k", RuntimeEnvironment.getApplication(), "", true));
		// After "kty", the cell is emptied and "pi" starts a new word: it takes the one-consonant i-sign.
		String text = "";
		for (String key : "kty pi".split("")) {
			text = key.equals(" ") ? "" : engine.getSoftKeyPressForDisplay(key, RuntimeEnvironment.getApplication(), text + key, false);
		}
		assertEquals("પિ", new Transliteration().decodingProcess(text));
	}

	@Test
	public void typingEveryWhiteCellSolvesThePuzzleInBothModes() throws Exception {
		for (boolean higher : new boolean[] { true, false }) {
			useMap(higher);
			GameProcess game = open("2");
			typeAll(game, CROSSWORD_2);
			click(game.findViewById(R.id.submit));
			assertTrue(String.valueOf(dialogMessage()), String.valueOf(dialogMessage())
					.matches("Congratulations! You have solved the puzzle in \\d+ minutes \\d\\d seconds"));
		}
	}

	@Test
	public void renderingGivesLegacyCodesThatDecodeBack() {
		String[][] words = { { "કિતાબ", "\uaae1કતાબ" }, { "શક્તિ", "શ\uaae2\uaa95ત" }, { "ક્ષમા", "\uaab4મા" },
				{ "ધર્મ", "ધમ\u0af0" }, { "ધાર્મિક", "ધા\uaae1મ\u0af0ક" }, { "સર્વધર્મ", "સવ\u0af0ધમ\u0af0" } };
		for (String[] word : words) {
			String legacy = new Rendering().getCorrectFontRendering(word[0]);
			assertEquals(word[1], legacy);
			assertEquals(word[0], new Transliteration().decodingProcess(legacy));
		}
	}
}
