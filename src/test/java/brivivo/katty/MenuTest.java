/*
 * Checks the menu's navigation under Robolectric by tapping scene points and reading the next
 * started activity from the shadow. assertOpens also requires the left screen to be finishing.
 */
package brivivo.katty;

import static brivivo.katty.Screen.launch;
import static brivivo.katty.Screen.start;
import static brivivo.katty.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static void assertOpens(Activity from, Class<?> screen) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheGameAndTheHighScores() throws Exception {
		Activity menu = launch();
		assertEquals(MenuActivity.class, menu.getClass());
		// (400, 300) is the play button's centre, and (400, 160) the high-score button's.
		tap(menu, 400, 300);
		assertOpens(menu, MainActivity.class);

		menu = launch();
		tap(menu, 400, 160);
		assertOpens(menu, HighScoreActivity.class);
	}

	@Test
	public void menuButtonOfTheGameGoesBackToTheMenu() {
		MainActivity game = start(MainActivity.class, new Intent());
		// (750, 40) is where the test expects the game's menu button.
		tap(game, 750, 40);
		assertOpens(game, MenuActivity.class);
	}
}
