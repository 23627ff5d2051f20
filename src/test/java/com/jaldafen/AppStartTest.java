/*
 * Starts the app through the launcher intent and checks where the splash screen leads. launch
 * starts SplashScreen with the package's launch intent, then runs 2.5 s of main-looper time so the
 * splash can hand over. With the server up, the splash fills the quiz id list before
 * GameHomeScreen opens. With no server it shows a toast, leaves the list empty and still opens the
 * home screen.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jaldafen.glgame.GameHomeScreen;
import com.jaldafen.glgame.SplashScreen;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts through its launcher activity, as the manifest declares it.
 */
public class AppStartTest extends AppTestBase {

	private Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = start(SplashScreen.class, intent);
		assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
		// Runs queued work up to 2500 ms of looper time, so the splash's delayed start of the next
		// screen has been posted before the caller reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		return splash;
	}

	@Test
	public void bootsThroughTheLauncherAndLandsOnTheHomeScreen() throws Exception {
		Activity splash = launch();
		assertEquals(Arrays.asList("1", "2"), GlobalVariables.gvQuizIdList);
		assertEquals(GameHomeScreen.class.getName(), nextScreen(splash));
	}

	@Test
	public void splashWithNoServerWarnsAndStillOpensTheHomeScreen() throws Exception {
		// Binding port 0 and then closing the socket leaves a port that nothing listens on, so
		// every request to the server is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			Constant.serverAddress = "http://localhost:" + socket.getLocalPort() + "/";
		}
		Activity splash = launch();
		assertEquals("Please check your network connection", toast());
		assertEquals(0, GlobalVariables.gvQuizIdList.size());
		assertEquals(GameHomeScreen.class.getName(), nextScreen(splash));
	}
}
