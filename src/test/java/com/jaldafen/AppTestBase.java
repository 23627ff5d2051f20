package com.jaldafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.jaldafen.glgame.ApplicationVariables;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/**
 * Runs each test in the app as its manifest joins it, against the game server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static GameServer server;
	static int port;

	@Before
	public void resetApp() throws Exception {
		if (server == null) {
			server = new GameServer(0, new File("stubs/data"));
			port = server.start();
		}
		Constant.serverAddress = "http://localhost:" + port + "/";
		Constant.higherVersion = false;
		GlobalVariables.charMap = new LinkedHashMap<String, String>();
		GlobalVariables.gvQuizIdList = new ArrayList<String>();
		GlobalVariables.crosswordIdList = new ArrayList<String>();
		ApplicationVariables.fontSize = 18;
	}

	/** Loads a character map as the first-launch answer does: higher is the "Yes" answer. */
	protected static void useMap(boolean higher) throws Exception {
		Constant.higherVersion = higher;
		InputStream in = RuntimeEnvironment.getApplication().getAssets()
				.open(higher ? "newgujaratifonts.xml" : "gujaratifonts.xml");
		GlobalVariables.charMap = new ApplicationVariables().loadXMLData(in);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, String key, String value) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(View view) {
		view.performClick();
		idle();
	}

	/** The device back key, pressed and released. */
	protected static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static CharSequence dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage();
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The class name of the next screen that the activity started, or null. */
	protected static String nextScreen(Activity activity) {
		Intent intent = next(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	protected static void ids(ArrayList<String> list, String... ids) {
		list.clear();
		list.addAll(Arrays.asList(ids));
	}

	/** The entry of crossword cell (row, col). */
	protected static EditText cell(Activity game, int row, int col) {
		TableLayout table = game.findViewById(R.id.crosswordTableLayout);
		LinearLayout box = (LinearLayout) ((TableRow) table.getChildAt(row)).getChildAt(col);
		return (EditText) box.getChildAt(1);
	}

	/** Types each cell's keys; null is a black cell. */
	protected static void typeAll(Activity game, String[][] keys) throws Exception {
		for (int row = 0; row < keys.length; row++) {
			for (int col = 0; col < keys.length; col++) {
				if (keys[row][col] != null) {
					type(cell(game, row, col), keys[row][col]);
				}
			}
		}
	}

	/**
	 * Focuses the cell, then inserts the keys one at a time, as a keyboard does; after each key it
	 * waits for the cell's converter thread and runs the text it posts.
	 */
	protected static String type(EditText cell, String keys) throws InterruptedException {
		cell.requestFocus();
		for (char key : keys.toCharArray()) {
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			cell.getText().insert(cell.length(), String.valueOf(key));
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
					thread.join(2000);
				}
			}
			idle();
		}
		return cell.getText().toString();
	}
}
