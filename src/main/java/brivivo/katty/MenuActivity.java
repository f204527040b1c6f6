/*
 * Builds the launch menu on an 800 by 480 landscape camera. onCreateResources loads five images
 * from the app's assets, and onCreateScene, which needs them loaded, lays a centred background and
 * two buttons into one scene. Each button is a sprite registered as a touch area: ACTION_DOWN lays
 * the pressed image over it, and ACTION_UP removes that image, starts the target activity and
 * finishes the menu. The button handlers reach the scene through the scene field, so button must
 * run after it is set.
 */
package brivivo.katty;

import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Launcher screen: one button opens the game, one the high scores.
 */
public class MenuActivity extends SimpleBaseGameActivity {
	private static int CAMERA_WIDTH = 800;
	private static int CAMERA_HEIGHT = 480;

	private ITextureRegion mBackgroundTextureRegion;

	private ITextureRegion bplay, bplay_p, bscore, bscore_p;

	private Scene scene;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() throws IOException {
		this.mBackgroundTextureRegion = region("gfx/menubg.png");
		this.bplay = region("gfx/play.png");
		this.bplay_p = region("gfx/play_p.png");
		this.bscore = region("gfx/highscore.png");
		this.bscore_p = region("gfx/highscore_p.png");
	}

	/**
	 * Wraps one asset path in a texture whose opener reads it from the asset manager, loads it and
	 * returns a region covering the whole texture, so a missing asset throws IOException out of
	 * onCreateResources.
	 */
	private ITextureRegion region(final String path) throws IOException {
		final ITexture texture = new BitmapTexture(getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open(path);
					}
				});
		texture.load();
		return TextureRegionFactory.extractFromTexture(texture);
	}

	@Override
	protected Scene onCreateScene() {
		this.scene = new Scene();
		scene.attachChild(new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				this.mBackgroundTextureRegion, getVertexBufferObjectManager()));
		// y counts from the bottom, so play at 300 sits above high scores at 160.
		button(300, bplay, bplay_p, MainActivity.class);
		button(160, bscore, bscore_p, HighScoreActivity.class);
		// Binds the release to the button that got ACTION_DOWN.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	// A button in the middle at height y: the pressed image is laid over it while the finger is
	// down, and the release opens the screen and leaves the menu.
	private void button(final float y, ITextureRegion image, final ITextureRegion pressed,
			final Class<?> screen) {
		final Sprite button = new Sprite(CAMERA_WIDTH / 2, y, image,
				getVertexBufferObjectManager()) {
			// Holds the overlay from the latest ACTION_DOWN so that ACTION_UP can detach that same
			// sprite.
			private Sprite spressed;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					spressed = new Sprite(CAMERA_WIDTH / 2, y, pressed,
							getVertexBufferObjectManager());
					scene.attachChild(spressed);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					scene.detachChild(spressed);
					startActivity(new Intent(MenuActivity.this, screen));
					finish();
				}
				// Returning true for every action, MOVE included, claims the touch so that no area
				// beneath gets it.
				return true;
			}
		};
		scene.attachChild(button);
		// Only registered areas get touches; attaching alone just shows the sprite.
		scene.registerTouchArea(button);
	}
}
