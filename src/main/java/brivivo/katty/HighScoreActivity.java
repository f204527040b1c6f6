/*
 * An AndEngine screen on a fixed 800x480 landscape camera that lists high scores fetched as a JSON
 * array with Volley. onCreateEngineOptions sets the grid constants, onCreateResources loads the
 * font and textures, and onCreateScene builds the background and a button that returns to the
 * menu, then starts the request. When the response arrives, onResponse adds one text line per
 * entry to the shared scene. onDestroy stops the request queue.
 */
package brivivo.katty;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighScoreActivity extends SimpleBaseGameActivity {
	private static int CAMERA_WIDTH = 800;
	private static int CAMERA_HEIGHT = 480;

	private ITextureRegion mBackgroundTextureRegion;

	private ITextureRegion bstart, bstart_p;

	private Scene scene;

	public Sprite sstart, sstart_p;

	public Font mFont;

	public RequestQueue requestQueue;

	public int n_cot, n_dong, d_cot;

	@Override
	public EngineOptions onCreateEngineOptions() {

		Log.d("loi", "toi1");
		n_cot = 8;
		n_dong = 6;
		d_cot = 80;
		// RatioResolutionPolicy keeps the 800:480 aspect ratio on screens of other shapes.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);

	}

	@Override
	protected void onCreateResources() throws IOException {
		// The glyphs of the bold default typeface at size 32 are packed into a 256x256 texture,
		// and every score line uses this font.
		mFont = FontFactory.create(getFontManager(), getTextureManager(), 256,
				256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
		mFont.load();
		final ITexture backgroundTexture = new BitmapTexture(
				getTextureManager(), new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/menubg.png");
					}
				});
		final ITexture start = new BitmapTexture(getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/menu.png");
					}
				});
		final ITexture start_p = new BitmapTexture(getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/menu_p.png");
					}
				});

		// The textures are loaded before their regions are extracted, and each region covers the
		// whole image.
		backgroundTexture.load();
		start.load();
		start_p.load();
		
		this.mBackgroundTextureRegion = TextureRegionFactory
				.extractFromTexture(backgroundTexture);
		this.bstart = TextureRegionFactory.extractFromTexture(start);
		this.bstart_p = TextureRegionFactory.extractFromTexture(start_p);

	}

	@Override
	protected Scene onCreateScene() {
		this.scene = new Scene();

		// The background is attached first so it is drawn beneath the button and the score lines.
		final Sprite backgroundSprite = new Sprite(CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2, this.mBackgroundTextureRegion,
				getVertexBufferObjectManager());
		scene.attachChild(backgroundSprite);

		// The button sits past the 8 x 80 = 640 grid width, at x = 640 + 40 = 680 and y = 80.
		this.sstart = new Sprite(d_cot * n_cot + d_cot / 2, d_cot, bstart,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press lays a pressed-look sprite over the button at the same spot, and the
				// release detaches it and opens the menu. Touches reach this method only because
				// sstart is registered as a touch area below.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					sstart_p = new Sprite(d_cot * n_cot + d_cot / 2, d_cot,
							bstart_p, getVertexBufferObjectManager());
					scene.attachChild(sstart_p);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					scene.detachChild(sstart_p);
					backmenu();
				}
				return true;
			}

		};
		scene.attachChild(sstart);

		Log.d("loi", "toi2");

		// The request runs asynchronously, so the scene is returned without scores, and the lines
		// are added later in onResponse.
		try {
			getDataUser();
			Log.d("loi", "toi3");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		scene.registerTouchArea(sstart);
		// Binding on ACTION_DOWN keeps sending a touch's later events to the button it started on,
		// even if the finger slides off, so the ACTION_UP branch is still reached.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	// Loads the score list and shows the first ten entries in two columns
	private void getDataUser() throws UnsupportedEncodingException {
		String DATA_URL = "http://scores.example/json/get_game_katty_user.php";
		Log.d("DATA_URL", DATA_URL);

		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(DATA_URL,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						Log.d("loi", "toi4" + response.length());
						JSONObject user;
						int i;
						try {
							
							// Entries 0 to 4 fill the left column at x = 180 with y = 60*(5-i), so
							// the first sits at y 300 and the fifth at y 60. Each line is the
							// rank, the "ten" field, a dash and the "diem" field.
							for (i = 0; i < response.length() && i < 5; i++) {
								user = response.getJSONObject(i);
								final Text textbonus = new Text(180,60*(5-i), mFont, (i+1)
										+ "." + user.getString("ten") + "-"
										+ user.getString("diem"),
										getVertexBufferObjectManager());
								// The scene is changed between engine updates, not while one walks it.
								runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										scene.attachChild(textbonus);
									}
								});
							}
							// i carries on from the first loop, so entries 5 to 9 fill the right
							// column at x = 480 with y = 60*(10-i), from 300 for the sixth down to
							// 60 for the tenth. A shorter array stops early, and an empty one adds
							// nothing.
							for (;i < response.length() && i<10;i++) {
								Log.d("loi", "toi4" + i);
								user = response.getJSONObject(i);
								final Text textbonus = new Text(480,60*(10-i), mFont, (i+1)
										+ "." + user.getString("ten") + "-"
										+ user.getString("diem"),
										getVertexBufferObjectManager());
								runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										scene.attachChild(textbonus);
									}
								});
							}
							

						} catch (JSONException e) {
							// A missing field or an element that is not an object ends both loops
							// here, but lines already queued still appear.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// When the request fails, the screen keeps only the background and the
						// button.
						Toast.makeText(getApplicationContext(), "scores could not be loaded",
								Toast.LENGTH_SHORT).show();
					}
				});
		// A new queue is created on every call, and stopped when the screen is destroyed.
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsonArrayRequest);
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue when the screen closes halts Volley's dispatcher threads for this
		// activity.
		requestQueue.stop();
		super.onDestroy();
	}

	private void backmenu() {
		try {

			// The menu starts as a new activity and this one finishes, so going back does not
			// return here. Any exception is only logged.
			Intent myIntent = new Intent(HighScoreActivity.this,
					MenuActivity.class);
			startActivity(myIntent);
			this.finish();

		} catch (Exception e) {
			Log.d("loi", e.toString());

		}
	}
}
