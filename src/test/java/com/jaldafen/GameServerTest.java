/*
 * Calls QuickQuizService and CrosswordService against the local GameServer, and opens the quiz and
 * crossword tiles on the home screen. Replies without child elements become plain id strings; quiz
 * questions become joined "name~text" strings; crossword records become one-entry maps. A refused
 * connection propagates out of transportViaHTTP as ConnectException.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.Button;
import android.widget.GridView;
import android.widget.TableLayout;

import com.jaldafen.crossword.GameProcess;
import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.quickquiz.QuickQuiz;
import com.jaldafen.util.Constant;
import com.jaldafen.util.CrosswordService;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.QuickQuizService;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * QuickQuizService and CrosswordService against the game server stand-in.
 */
public class GameServerTest extends AppTestBase {

	@Test
	public void quizServiceListsIdsAndQuestions() throws Exception {
		QuickQuizService service = new QuickQuizService();
		// Id records have no child elements, so each becomes its text. The empty param is
		// URL-encoded into "?id=".
		assertEquals(Arrays.asList("1", "2"), service.transportViaHTTP("QuizId", ""));
		List<Object> quiz = service.transportViaHTTP("Quize", "2");
		assertEquals(Arrays.asList("q~ગાય;a~મધ;c~3", "q~મધમાખી;a~અજવાળું;c~1", "q~સૂરજ;a~દૂધ;c~2"), quiz);
		assertEquals(5, service.transportViaHTTP("Quize", "1").size());
		// An unknown id gives a reply with no records, so the list is empty and no exception is
		// thrown.
		assertTrue(service.transportViaHTTP("Quize", "9").isEmpty());
	}

	@Test
	public void crosswordServiceListsIdsAndRecords() throws Exception {
		CrosswordService service = new CrosswordService();
		assertEquals(Arrays.asList("1", "2"), service.transportViaHTTP("CrosswordId", ""));
		List<Object> records = service.transportViaHTTP("Crossword", "1");
		Map<?, ?> info = (Map<?, ?>) records.get(0);
		// LinkedHashMap keeps insertion order, so the keys come back as Date, GridSize, Id, and
		// every key holds the same three-item list.
		assertEquals(Arrays.asList("Date", "GridSize", "Id"), Arrays.asList(info.keySet().toArray()));
		assertEquals(Arrays.asList("2026-12-01", "5", "1"), info.get("GridSize"));
		// A grid record has no child fields, so its text becomes its only field, keyed by tag and
		// pos.
		assertEquals(Arrays.asList("ક"), ((Map<?, ?>) records.get(1)).get("grid@0_0"));
		Map<?, ?> across = (Map<?, ?>) records.get(15);
		assertEquals(Arrays.asList("qno~1", "pos~0_0", "len~3", "ans~કમળ", "ques~તળાવનું ફૂલ"),
				across.get("horizontalkeys@0_0"));
		// One info record, 14 letter cells (4, 2, 3, 3 and 2 by row, as in CrosswordTest.KEYS) and
		// 7 clues (4 across, 3 down): 22 records, with the first clue at index 15.
		assertEquals(1 + 14 + 7, records.size());
		assertTrue(service.transportViaHTTP("Crossword", "9").isEmpty());
	}

	@Test
	public void noServerRaisesTheConnectionsException() throws Exception {
		// Binding port 0 and closing the socket leaves a port with no listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			Constant.serverAddress = "http://localhost:" + socket.getLocalPort() + "/";
		}
		try {
			new QuickQuizService().transportViaHTTP("QuizId", "");
			fail();
		} catch (ConnectException expected) {
		}
		try {
			new CrosswordService().transportViaHTTP("CrosswordId", "");
			fail();
		} catch (ConnectException expected) {
		}
	}

	@Test
	public void homeTilesOpenTheFirstQuizAndCrosswordFromTheServer() throws Exception {
		ids(GlobalVariables.gvQuizIdList, "1", "2");
		GameHomeScreen home = start(GameHomeScreen.class);
		GridView grid = home.findViewById(R.id.gridView1);
		click(grid.getChildAt(0).findViewById(R.id.grid_item_image));
		QuickQuiz quiz = start(QuickQuiz.class, next(home));
		assertEquals("1", quiz.getIntent().getStringExtra("quizId"));
		assertEquals("રાત", ((Button) quiz.findViewById(R.id.question1)).getText().toString());

		home = start(GameHomeScreen.class);
		grid = home.findViewById(R.id.gridView1);
		// The crossword tile fills crosswordIdList from the server, which resetApp left empty,
		// then starts GameProcess with the first id.
		click(grid.getChildAt(1).findViewById(R.id.grid_item_image));
		assertEquals(Arrays.asList("1", "2"), GlobalVariables.crosswordIdList);
		GameProcess game = start(GameProcess.class, next(home));
		assertEquals("1", game.getIntent().getStringExtra("crosswordId"));
		assertEquals(5, ((TableLayout) game.findViewById(R.id.crosswordTableLayout)).getChildCount());
	}
}
