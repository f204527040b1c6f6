package brivivo.katty;

import android.app.Activity;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scores.ScoreServer;

/**
 * The README's start, not a test: with the score server stand-in up and the proxy setting pointing at
 * it, starts the launcher screen as Android would and prints what its scene shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ScoreServer server = new ScoreServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		Activity screen = Screen.launch();
		System.out.println("started " + screen.getClass().getName() + "; score server on port " + server.getPort());
		Scene scene = ((SimpleBaseGameActivity) screen).getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			String what = child instanceof Text ? "text \"" + ((Text) child).getText() + "\""
					: "image " + ((Sprite) child).getWidthScaled() + "x" + ((Sprite) child).getHeightScaled();
			System.out.println("  " + what + " at (" + child.getX() + ", " + child.getY() + ")");
		}
		server.stop();
	}
}
