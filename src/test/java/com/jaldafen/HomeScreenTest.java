/*
 * Covers GameHomeScreen, the first-launch choice between the older and newer character maps, later
 * starts and the About, Contact and Help pages. The choice lives in the "glgame_db" preferences:
 * userFlag marks that the question was answered, and fontSelection holds "new" or "old". On later
 * starts the saved choice picks which map fills GlobalVariables.charMap, sets
 * Constant.higherVersion and sets ApplicationVariables.fontSize before the home screen opens.
 * Tiles are read from the home GridView by position.
 */
package com.jaldafen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldafen.glgame.ApplicationVariables;
import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgame.SplashScreen;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.staticpg.About;
import com.jaldafen.staticpg.Contact;
import com.jaldafen.staticpg.Help;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/**
 * The home screen, the first-launch font question, later starts and the static pages.
 */
public class HomeScreenTest extends AppTestBase {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("glgame_db", Context.MODE_PRIVATE);
	}

	private static void saveChoice(String selection) {
		// Writes what a first-launch answer stores, so the next start treats the question as
		// already answered.
		prefs().edit().putBoolean("userFlag", true).putString("fontSelection", selection).commit();
	}

	private static View tile(GameHomeScreen home, int position) {
		// Position 0 is the quiz tile, 1 the crossword tile, and 2 to 4 the static pages.
		return ((GridView) home.findViewById(R.id.gridView1)).getChildAt(position);
	}

	private static String tileLabel(GameHomeScreen home, int position) {
		return ((TextView) tile(home, position).findViewById(R.id.grid_item_label)).getText().toString();
	}

	private static void tapTile(GameHomeScreen home, int position) {
		click(tile(home, position).findViewById(R.id.grid_item_image));
	}

	@Test
	public void firstLaunchAsksOnceAndLoadsTheChosenMap() {
		start(GameHomeScreen.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GL Game", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		// The positive answer stores "new", loads the newer map and sets higherVersion. The
		// negative answer below stores "old" and loads the older map.
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(prefs().getBoolean("userFlag", false));
		assertEquals("new", prefs().getString("fontSelection", null));
		assertEquals("ક0ACD", GlobalVariables.charMap.get("k"));
		assertEquals("0ABF", GlobalVariables.charMap.get("i~"));
		assertTrue(Constant.higherVersion);

		// Clearing the preferences makes the next start a first launch again.
		prefs().edit().clear().commit();
		start(GameHomeScreen.class);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals("old", prefs().getString("fontSelection", null));
		assertEquals("AA95", GlobalVariables.charMap.get("k~"));
		assertFalse(Constant.higherVersion);

		// With userFlag already saved, no dialog opens, which reset makes visible.
		ShadowAlertDialog.reset();
		start(GameHomeScreen.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterStartsLoadTheSavedMapBeforeTheHomeScreen() throws Exception {
		ShadowBuild.setVersionRelease("4.1.2");
		saveChoice("old");
		((ApplicationVariables) RuntimeEnvironment.getApplication()).onCreate();
		// Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper on each turn, and
		// stops as soon as the map is filled after onCreate.
		for (int wait = 0; wait < 500 && GlobalVariables.charMap.isEmpty(); wait++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals("0AF0", GlobalVariables.charMap.get("r#"));
		assertFalse(Constant.higherVersion);

		for (String selection : new String[] { "new", "old" }) {
			saveChoice(selection);
			GlobalVariables.charMap.clear();
			// The map is read right after start, so the splash must load it before it hands over
			// to the home screen.
			Activity splash = start(SplashScreen.class);
			assertEquals("અ", GlobalVariables.charMap.get("a"));
			assertEquals(selection.equals("new"), Constant.higherVersion);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			// The saved choice also sets the font size: 18 with the newer map and 17 with the
			// older one.
			assertEquals(selection.equals("new") ? 18 : 17, ApplicationVariables.fontSize);
			assertEquals(GameHomeScreen.class.getName(), nextScreen(splash));
		}
	}

	@Test
	public void homeGridOpensPagesAndExitLeaves() {
		saveChoice("new");
		GameHomeScreen home = start(GameHomeScreen.class);
		assertEquals("Advertisement", ((TextView) home.findViewById(R.id.adView)).getText().toString());
		String[] labels = { "Quick Quiz", "Crossword", "Contact Us", "About Us", "Help" };
		int[] images = { R.drawable.quickquiz, R.drawable.crossword, R.drawable.contact, R.drawable.about, R.drawable.help };
		for (int i = 0; i < 5; i++) {
			assertEquals(labels[i], tileLabel(home, i));
			ImageView image = tile(home, i).findViewById(R.id.grid_item_image);
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		Class<?>[] pages = { Contact.class, About.class, Help.class };
		for (int i = 0; i < 3; i++) {
			// A fresh home screen for each page, since each tap is checked through the next
			// started activity.
			home = start(GameHomeScreen.class);
			tapTile(home, i + 2);
			assertEquals(pages[i].getName(), nextScreen(home));
		}

		home = start(GameHomeScreen.class);
		// Exit and the back key both send a HOME-category main intent and finish the home screen.
		click(home.findViewById(R.id.exit));
		Intent exit = next(home);
		assertEquals(Intent.ACTION_MAIN, exit.getAction());
		assertTrue(exit.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());
		home = start(GameHomeScreen.class);
		pressBack(home);
		assertTrue(next(home).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());

		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Connectivity.isConnected is false, so the quiz tile restarts
		// GameHomeScreen instead of fetching quiz ids.
		shadowOf(manager).setActiveNetworkInfo(null);
		home = start(GameHomeScreen.class);
		tapTile(home, 0);
		assertEquals(GameHomeScreen.class.getName(), nextScreen(home));
		assertTrue(home.isFinishing());
	}

	@Test
	public void staticPagesShowTheirTitleAndTextsAndGoBackHome() {
		Class<?>[] pages = { About.class, Contact.class, Help.class };
		String[] titles = { "About Us", "Contact Us", "Help" };
		int[] texts = { R.id.about_desc2, R.id.contact_email, R.id.proverbs_gg_heading };
		int[] strings = { R.string.about_desc2, R.string.contact_email, R.string.help_proverbs_gg };
		for (int i = 0; i < 3; i++) {
			@SuppressWarnings("unchecked")
			Activity page = start((Class<Activity>) pages[i]);
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
			TextView text = page.findViewById(texts[i]);
			assertEquals(page.getString(strings[i]), text.getText().toString());
			// Page text is 3 smaller than fontSize; with the 18 set by resetApp, that is 15.
			assertEquals(ApplicationVariables.fontSize - 3, text.getTextSize(), 0.01);
			click(page.findViewById(R.id.back));
			assertEquals(GameHomeScreen.class.getName(), nextScreen(page));
			assertTrue(page.isFinishing());
			@SuppressWarnings("unchecked")
			Activity again = start((Class<Activity>) pages[i]);
			// The back key leads home just as the back button does.
			pressBack(again);
			assertEquals(GameHomeScreen.class.getName(), nextScreen(again));
		}
		assertTrue(RuntimeEnvironment.getApplication().getString(R.string.contact_email).endsWith("@example.com"));
	}

	@Test
	public void searchBoxSizeFollowsScreenSizeAndDensity() {
		DisplayMetrics high = new DisplayMetrics();
		high.densityDpi = DisplayMetrics.DENSITY_HIGH;
		// The sizes returned for each screen size and density: 480 by 800 at high density gives
		// 240 and 384 in landscape and 240 and 216 in portrait; 720 by 720 at extra-extra-high
		// density gives 420 and 345 in landscape.
		assertArrayEquals(new int[] { 240, 384 }, ApplicationVariables.displayMetricsForLandscape(480, 800, high));
		assertArrayEquals(new int[] { 240, 216 }, ApplicationVariables.displayMetricsForPortait(800, 480, high));
		DisplayMetrics other = new DisplayMetrics();
		other.densityDpi = DisplayMetrics.DENSITY_XXHIGH;
		assertArrayEquals(new int[] { 420, 345 }, ApplicationVariables.displayMetricsForLandscape(720, 720, other));
	}
}
