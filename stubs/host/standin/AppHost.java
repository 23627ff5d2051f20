/*
 * Unlike a device launcher, runs the app in Robolectric. It jumps the main looper ahead a fixed
 * 2500 ms instead of waiting, follows each started activity until none is left, and then prints
 * the final screen's visible texts and any showing dialog.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Stand-in for the Android host that starts the app: it starts the game server stand-in, boots
 * the app in Robolectric as the manifest declares it (application class, then the launcher
 * activity), lets the splash time pass and prints the text of the screen the app lands on.
 * Usage: AppHost DATA_FOLDER (the game server stand-in's data).
 */
public class AppHost {
	static final int PORT = 8765;

	public static void main(String[] args) throws Exception {
		GameServer server = new GameServer(PORT, new File(args[0]));
		server.start();
		Result result = JUnitCore.runClasses(Boot.class);
		server.stop();
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Boot {
		@Test
		public void boot() throws Exception {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity activity = start(launch);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			Intent next = shadowOf(activity).getNextStartedActivity();
			while (next != null) {
				activity = start(next);
				next = shadowOf(activity).getNextStartedActivity();
			}
			System.out.println("Screen: " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
			}
		}

		@SuppressWarnings("unchecked")
		private static Activity start(Intent intent) throws ClassNotFoundException {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		}

		private static void print(View view) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
