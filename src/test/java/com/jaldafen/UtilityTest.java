/*
 * Exercises RecentService on a SQLite file, recent.db, under the app's database path, opening a
 * new handle for every call through db(). It also exercises ConvertToTinyUrl against a local HTTP
 * server set as the JVM's HTTP proxy, so that requests reach that server.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.jaldafen.util.ConvertToTinyUrl;
import com.jaldafen.util.RecentService;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.TinyUrlServer;

/**
 * RecentService on a real SQLite database, and ConvertToTinyUrl against the TinyURL stand-in.
 */
public class UtilityTest extends AppTestBase {
	private final RecentService service = new RecentService();

	/** A fresh handle on the same database file: every RecentService call closes the one it gets. */
	private static SQLiteDatabase db() {
		File file = RuntimeEnvironment.getApplication().getDatabasePath("recent.db");
		// The databases folder may not exist yet, and opening the file would fail without it.
		file.getParentFile().mkdirs();
		return SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	@Test
	public void recentSearchesKeepTheFiveNewestWordsOfAType() {
		service.createRecentTable(db());
		assertEquals(Collections.emptyList(), service.getRecentValues(db(), "gg"));
		for (String word : new String[] { "ઘર", "ગામ", "ઘર", "નદી", "કમળ" }) {
			service.insertRecentValues(db(), word, "gg");
		}
		service.insertRecentValues(db(), "house", "eg");
		assertEquals(Arrays.asList("house"), service.getRecentValues(db(), "eg"));
		// The results come newest first. The repeated "ઘર" appears once, at the position of its
		// later insert, and the "eg" word is kept apart from the "gg" ones.
		assertEquals(Arrays.asList("કમળ", "નદી", "ઘર", "ગામ"), service.getRecentValues(db(), "gg"));
		service.insertRecentValues(db(), "સાગર", "gg");
		service.insertRecentValues(db(), "ફળ", "gg");
		service.insertRecentValues(db(), "રમત", "gg");
		// Seven distinct words have now gone in. Only the five newest are returned, so "ઘર" and
		// "ગામ" are gone.
		assertEquals(Arrays.asList("રમત", "ફળ", "સાગર", "કમળ", "નદી"), service.getRecentValues(db(), "gg"));
	}

	@Test
	public void loginTableStoresUserIdsAndDropsQuietly() {
		service.createLoginTable(db());
		assertEquals(Collections.emptyList(), service.getLoginValues(db()));
		service.insertLoginValues(db(), "A", "a1", "a@example.com");
		service.insertLoginValues(db(), "B", "b2", "b@example.com");
		// The second argument, the user id, is what getLoginValues returns, in insertion order.
		assertEquals(Arrays.asList("a1", "b2"), service.getLoginValues(db()));
		service.dropLoginTable(db());
		assertEquals(Collections.emptyList(), service.getLoginValues(db()));
		// A second drop on a missing table must not throw, or the test fails.
		service.dropLoginTable(db());
	}

	@Test
	public void tinyUrlAsksTheServiceThroughTheProxySetting() throws Exception {
		// Port 0 lets the system pick a free port. start() returns it.
		TinyUrlServer tiny = new TinyUrlServer(0);
		int port = tiny.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			String first = ConvertToTinyUrl.tinyUrl("http://example.com/quiz/1");
			String second = ConvertToTinyUrl.tinyUrl("http://example.com/quiz/2");
			assertTrue(first, first.startsWith("http://tiny.example/"));
			assertNotEquals(first, second);
			assertEquals(first, ConvertToTinyUrl.tinyUrl("http://example.com/quiz/1"));
			assertNotEquals(ConvertToTinyUrl.tinyUrl("http://example.com/quiz?id=1&page=2"),
					ConvertToTinyUrl.tinyUrl("http://example.com/quiz?id=1&page=3"));
			tiny.stop();
			// The socket closes at the end of this block, which leaves the port free and nothing
			// listening on it. The next call then cannot connect and gets null.
			try (ServerSocket socket = new ServerSocket(0)) {
				System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
			}
			assertNull(ConvertToTinyUrl.tinyUrl("http://example.com/quiz/3"));
		} finally {
			// These are JVM-wide properties. Clearing them keeps later tests from going through
			// the proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
