/*
 * Runs HighScoreActivity and the save dialog against a ScoreServer, reached by pointing the JVM's
 * HTTP proxy at the port it reports. ask sends the same kind of request directly and parses the
 * JSON array it gets back. waitFor drains the main looper, where Volley delivers answers, for a
 * bounded time. Each test gets a new server, started before it and stopped after it.
 */
package brivivo.katty;

import static brivivo.katty.Screen.pass;
import static brivivo.katty.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import scores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	ScoreServer server;

	@Before
	public void startServer() throws Exception {
		server = new ScoreServer(0);
		// System properties are global to the JVM, so every HTTP request in the process, Volley's
		// included, goes to the server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Asks the score server, through the proxy setting, as the app does. */
	static JSONArray ask(String query) throws Exception {
		try (InputStream in = new URL("http://scores.example/json/" + query).openStream()) {
			return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Waits, for a bounded time, for Volley's answer on the main looper. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 100 rounds of 20 ms bound the wait near two seconds; it ends early once done holds.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void highScoresShowTheBestTenInRankOrder() throws Exception {
		List<String> expected = new ArrayList<>();
		for (int i = 1; i <= 11; i++) {
			// Eleven saves score 10 to 110. Only the best ten show, so cat1 drops out, and i = 11
			// yields "1.cat11-110", inserted last at the front.
			ask("save_game_katty_user.php?ten=cat" + i + "&diem=" + i * 10);
			if (i > 1)
				expected.add(0, (12 - i) + ".cat" + i + "-" + i * 10);
		}
		Activity scores = Screen.start(HighScoreActivity.class, new Intent());
		waitFor(() -> !texts(scores).isEmpty());
		assertEquals(expected, texts(scores));
	}

	@Test
	public void highScoresWithNoneShowNoEntry() throws Exception {
		Activity scores = Screen.start(HighScoreActivity.class, new Intent());
		// Never true, so it waits the full bound and gives a late answer time to arrive before the
		// empty check.
		waitFor(() -> false);
		assertEquals(List.of(), texts(scores));
	}

	@Test
	public void sendSavesTheNameAndScoreOfTheRound() throws Exception {
		MainActivity game = Screen.start(MainActivity.class, new Intent());
		((Katty) ReflectionHelpers.getField(game, "katty")).diem = 7;
		pass(60);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Tom & Jerry");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("score has saved", ShadowToast.getTextOfLatestToast());
		JSONArray saved = ask("get_game_katty_user.php");
		assertEquals(1, saved.length());
		assertEquals("Tom & Jerry", saved.getJSONObject(0).getString("ten"));
		assertEquals(7, saved.getJSONObject(0).getInt("diem"));
	}
}
