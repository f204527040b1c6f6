/*
 * Runs a timed grid game on the AndEngine engine: an 8-by-6 board of 80-pixel cells holding food
 * objects, a cat sprite moved by four on-screen arrow buttons, and a side panel with score, time,
 * restart and menu buttons. The engine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, so the board size and textures set in the second are ready when the
 * third builds sprites. A 2-second timer places food through chainfood and a 1-second timer
 * advances the clock through dongho. Each move runs checkkatty to score the cell under the cat. At
 * 60 seconds both timers stop and kethuc turns scoring off and asks for a name, which saveScore
 * sends with the score over HTTP through Volley.
 */
package brivivo.katty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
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
import org.andengine.util.debug.Debug;
import org.json.JSONArray;

public class MainActivity extends SimpleBaseGameActivity {
	/**
	 * Scene size in pixels. The board takes the left 640 pixels (8 cells of 80), and the remaining
	 * 160 hold the side panel; for example, the score text is centred at x = 9 * 80 = 720.
	 */
	private static int CAMERA_WIDTH = 800;
	private static int CAMERA_HEIGHT = 480;
	private Katty katty;
	/**
	 * Board width in cells, board height in cells and cell size in pixels. They are set in
	 * onCreateResources and must match the 8-by-6 size of ffood, because every loop and random
	 * pick indexes that array within these bounds.
	 */
	public int n_cot;
	public int n_dong;
	public int d_cot;
	private Scene scene;
	/**
	 * Seconds elapsed in the current game, raised by dongho. The game ends once it reaches 60, and
	 * from then on chainfood places no more food.
	 */
	private int thoigian;
	/**
	 * Set to 1 by kethuc when time is up, which makes checkkatty ignore moves. choilai sets it
	 * back to 0.
	 */
	private int trangthai;
	/**
	 * Becomes 1 once moveTimer has ticked during the current press, so releasing a held button
	 * adds no extra step. It is reset to 0 on every release.
	 */
	private int touchdown;
	public Font mFont;
	public Text text;
	public Text texttime;
	public Sprite sstart;
	public Sprite sstart_p;
	public Text textbonus;
	public Text textbonus1;
	public Text endtext;
	public RequestQueue requestQueue;
	
	private Sound movesound;
	private Sound onesound;
	private Sound twosound;
	
	private TimerHandler foodTimer;
	private TimerHandler clockTimer;
	private TimerHandler moveTimer;
	private ITextureRegion mBackgroundTextureRegion;
	private ITextureRegion mKattyTextureRegion;
	private ITextureRegion mRing1;
	private ITextureRegion mRing2;
	private ITextureRegion mRing3;
	private ITextureRegion mRing4;
	private ITextureRegion mFood;
	private ITextureRegion mFood2;
	private ITextureRegion mFood3;
	private ITextureRegion bAgain;
	private ITextureRegion bstart;
	private ITextureRegion bstart_p;
	private Sprite mKatty;
	private Sprite mTower2;
	private Sprite mTower3;
	/**
	 * Food objects indexed [column][row]. They are created once in onCreateResources and reused
	 * across games; restarts reset them but never replace them.
	 */
	private Food[][] ffood = new Food[8][6];
	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d("loi", "engine");
		// The camera spans the fixed 800 by 480 scene. RatioResolutionPolicy scales it to the
		// screen while keeping the 5:3 ratio, so every position in this class is in scene pixels.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions en = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// The SoundFactory calls in onCreateResources use the engine's sound manager, which needs
		// sound enabled in these options.
		en.getAudioOptions().setNeedsSound(true);
		return en;
	}

	@Override
	protected void onCreateResources() {
		// Board dimensions are set here rather than in onCreateScene because the food loop at the
		// end of this method already needs them.
		n_cot = 8;
		n_dong = 6;
		d_cot = 80;
		thoigian = 0;
		trangthai = 0;
		touchdown=0;
		// If a sound asset fails to load, the stack trace is printed and loading continues with
		// the textures below.
		try {
			this.movesound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this.getApplicationContext(), "mfx/move.ogg");
			this.onesound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this.getApplicationContext(), "mfx/one.ogg");
			this.twosound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this.getApplicationContext(), "mfx/two.ogg");

		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// Each texture gets its image from the named asset through its opener. An IOException
			// from any of these textures skips the rest of the try block, including the creation
			// of the food grid.
			final ITexture backgroundTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/map.png");
						}
					});
			final ITexture kattyTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/katty.png");
						}
					});
			final ITexture ring1 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/left.png");
						}
					});
			final ITexture ring2 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/right.png");
						}
					});
			final ITexture ring3 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/up.png");
						}
					});
			final ITexture ring4 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/down.png");
						}
					});
			final ITexture food = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/food.png");
						}
					});
			final ITexture again = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/again.png");
						}
					});
			final ITexture start = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/menu.png");
						}
					});
			final ITexture start_p = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/menu_p.png");
						}
					});
			// load() makes each texture available for drawing, and each region extracted below
			// covers its whole texture.
			backgroundTexture.load();
			kattyTexture.load();
			ring1.load();
			ring2.load();
			ring3.load();
			ring4.load();
			food.load();
			again.load();
			start.load();
			start_p.load();
			
			this.mBackgroundTextureRegion = TextureRegionFactory
					.extractFromTexture(backgroundTexture);
			this.mKattyTextureRegion = TextureRegionFactory
					.extractFromTexture(kattyTexture);
			this.mRing1 = TextureRegionFactory.extractFromTexture(ring1);
			this.mRing2 = TextureRegionFactory.extractFromTexture(ring2);
			this.mRing3 = TextureRegionFactory.extractFromTexture(ring3);
			this.mRing4 = TextureRegionFactory.extractFromTexture(ring4);
			this.mFood = TextureRegionFactory.extractFromTexture(food);
			this.bAgain = TextureRegionFactory.extractFromTexture(again);
			this.bstart = TextureRegionFactory.extractFromTexture(start);
			this.bstart_p = TextureRegionFactory.extractFromTexture(start_p);
			

			// khởi tạo các đối tượng có sẵng
			int x, y = 0;
			// Each food sits at the centre of its cell: cell (2, 3) gives x = 2 * 80 + 40 = 200
			// and y = 3 * 80 + 40 = 280.
			for (int i = 0; i < n_cot; i++)
			for (int j = 0; j < n_dong; j++) {
				x = i * d_cot + d_cot / 2;
				y = j * d_cot + d_cot / 2;
				this.ffood[i][j] = new Food(x, y, this.mFood,
						this.getVertexBufferObjectManager());
			}
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		this.scene = new Scene();
		Log.d("loi", "sence");
		// Sprites are placed by their centre, so the background is placed at (400, 240) to cover
		// the whole scene.
		final Sprite backgroundSprite = new Sprite(CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2, this.mBackgroundTextureRegion,
				this.getVertexBufferObjectManager());
		scene.attachChild(backgroundSprite);
		// The cat sprite is created at (0, 0); its grid position, used to index ffood, is read
		// through katty.X and katty.Y.
		this.katty = new Katty(0, 0, this.mKattyTextureRegion,
				this.getVertexBufferObjectManager());
		this.mFont = FontFactory.create(this.getFontManager(),
				this.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
		this.mFont.load();
		// The score and time texts sit at x = 720 in the side panel, at y = 440 and y = 360. Every
		// later update detaches the old Text and attaches a new one at the same spot.
		this.text = new Text((n_cot + 1) * d_cot, d_cot * (n_dong - 1) + d_cot / 2, this.mFont,
				"Score: 0", this.getVertexBufferObjectManager());
		this.scene.attachChild(this.text);
		this.texttime = new Text((n_cot + 1) * d_cot, d_cot * (n_dong - 2) + d_cot / 2,
				this.mFont, "Time: " + thoigian, this.getVertexBufferObjectManager());
		this.scene.attachChild(this.texttime);
		// Gives textbonus a value before the first chainfood call, which detaches it. The
		// placeholder itself is never attached.
		this.textbonus = new Text(0, 0, this.mFont, "aaaaa", this.getVertexBufferObjectManager());

		// Arrow buttons: left at (675, 240), right at (770, 240), and the other two at x = 725
		// with y = 300 and y = 180. The four handlers differ only in which move they call.
		Ring ring1 = new Ring(1, 675, 240, this.mRing1,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press starts a 0.2 s repeating move, and every tick sets touchdown to 1. All
				// four rings share moveTimer, so the newest press owns the field.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					moveTimer = new TimerHandler(0.2f, true,

							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									katty.moveCatLeft();
									checkkatty();
									touchdown=1;
								}
							});
							scene.registerUpdateHandler(moveTimer);
				}
				// On release the repeat stops. A press released before the first 0.2 s tick still
				// moves once, while a press held 0.5 s moves at 0.2 s and at 0.4 s and adds
				// nothing on release.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					scene.unregisterUpdateHandler(moveTimer);
					if (touchdown==0)
					{
						katty.moveCatLeft();
						checkkatty();
					}
					touchdown=0;
				}
				return true;

			}
		};

		Ring ring2 = new Ring(2, 770, 240, this.mRing2,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					moveTimer = new TimerHandler(0.2f, true,

							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									katty.moveCatRight();
									checkkatty();
									touchdown=1;
								}
							});
							scene.registerUpdateHandler(moveTimer);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					scene.unregisterUpdateHandler(moveTimer);
					if (touchdown==0)
					{
						katty.moveCatRight();
						checkkatty();
					}
					touchdown=0;
				}
				return true;
			}

		};

		Ring ring3 = new Ring(3, 725, 300, this.mRing3,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					moveTimer = new TimerHandler(0.2f, true,

							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									katty.moveCatUp();
									checkkatty();
									touchdown=1;
								}
							});
							scene.registerUpdateHandler(moveTimer);				
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					scene.unregisterUpdateHandler(moveTimer);
					if (touchdown==0)
					{
						katty.moveCatUp();
						checkkatty();
					}
					touchdown=0;
				}
				
				return true;
			}

		};

		Ring ring4 = new Ring(3, 725, 180, this.mRing4,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					moveTimer = new TimerHandler(0.2f, true,

							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									katty.moveCatDown();
									checkkatty();
									touchdown=1;
								}
							});
							scene.registerUpdateHandler(moveTimer);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					scene.unregisterUpdateHandler(moveTimer);
					if (touchdown==0)
					{
						katty.moveCatDown();
						checkkatty();
					}
					touchdown=0;
				}
				return true;
			}

		};

		// Restart button at 9 * 80 + 40 - 10 = 750 and 80 + 40 - 5 = 115; choilai runs on release.
		Sprite again = new Sprite(d_cot * 9 + d_cot / 2 - 10, d_cot + d_cot / 2 - 5, this.bAgain,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					choilai();
				}
				return true;
			}

		};

		// While the menu button is held, a second sprite with the pressed image is attached on top
		// of it. On release that sprite is removed and the player goes to the menu.
		sstart = new Sprite(d_cot * 9 + d_cot / 2 - 10, d_cot / 2, this.bstart,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					sstart_p = new Sprite(d_cot * 9 + d_cot / 2 - 10, d_cot / 2,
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
		
		
		// Attach order is draw order: the food is attached after the panel and the cat last, so
		// the cat is drawn over the food.
		scene.attachChild(ring1);
		scene.attachChild(ring2);
		scene.attachChild(ring3);
		scene.attachChild(ring4);
		scene.attachChild(again);
		scene.attachChild(sstart);
		for (int i = 0; i < n_cot; i++)
		for (int j = 0; j < n_dong; j++) {
			scene.attachChild(this.ffood[i][j]);
		}

		scene.registerTouchArea(ring1);
		scene.registerTouchArea(ring2);
		scene.registerTouchArea(ring3);
		scene.registerTouchArea(ring4);
		scene.registerTouchArea(again);
		scene.registerTouchArea(sstart);
		this.scene.attachChild(this.katty);
		// One food is placed straight away, so the board is not empty during the first 2 seconds.
		this.chainfood();
		this.foodTimer = new TimerHandler(2f, true,

				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						chainfood();
					}
				});
		this.scene.registerUpdateHandler(this.foodTimer);

		this.clockTimer = new TimerHandler(1f, true,

				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						dongho();
						Log.d("abc", "loopdh");
						// The check runs after dongho, so the tick that brings the time to 60 ends
						// the game; the clock handler then removes itself along with the food
						// timer.
						if (thoigian >= 60) {
							endtext = new Text(240,d_cot * (n_dong / 2) + d_cot / 2, mFont,
									"End game with score: "+katty.diem, getVertexBufferObjectManager());
							scene.attachChild(endtext);
							scene.unregisterUpdateHandler(clockTimer);
							scene.unregisterUpdateHandler(foodTimer);
							kethuc();
						}
					}
				});
		this.scene.registerUpdateHandler(this.clockTimer);
		// This binds a touch to the area that got ACTION_DOWN. The ACTION_UP then reaches the same
		// ring even if the finger has slid off, so moveTimer is always unregistered.
		this.scene.setTouchAreaBindingOnActionDownEnabled(true);
		return this.scene;
	}
	private void backmenu()
	{
		try {
			// finish() closes this game so it does not stay behind the menu. Any exception from
			// starting the activity is only logged.
			Intent myIntent = new Intent(MainActivity.this,
					MenuActivity.class);
			MainActivity.this.startActivity(myIntent);
			MainActivity.this.finish();
		} catch (Exception e) {
			Log.d("loi", e.toString());
		}

	}
	private void choilai() {
		// Both timers are removed first because during a game they are still registered, and they
		// are registered again at the end of this method.
		this.scene.unregisterUpdateHandler(this.foodTimer);
		this.scene.unregisterUpdateHandler(this.clockTimer);
		// thoigian must be back to 0 before chainfood runs, because it places nothing once time
		// has reached 60. Setting trangthai to 0 lets checkkatty score again.
		thoigian = 0;
		trangthai = 0;
		katty.choilai();
		resetfood();
		chainfood();
		// New score and time texts replace the old ones, and the end text and the last bonus text
		// are taken off the board.
		scene.detachChild(text);
		this.text = new Text((n_cot + 1) * d_cot, d_cot * (n_dong - 1) + d_cot / 2, this.mFont,
				"Score: 0", this.getVertexBufferObjectManager());
		this.scene.attachChild(this.text);
		scene.detachChild(texttime);
		this.texttime = new Text((n_cot + 1) * d_cot, d_cot * (n_dong - 2) + d_cot / 2,
				this.mFont, "Time: 0", this.getVertexBufferObjectManager());
		this.scene.attachChild(this.texttime);
		scene.detachChild(endtext);
		scene.detachChild(textbonus);
		// Reset, so that the first second and the first food interval after a restart are whole.
		this.foodTimer.reset();
		this.clockTimer.reset();
		this.scene.registerUpdateHandler(this.foodTimer);
		this.scene.registerUpdateHandler(this.clockTimer);

	}

	private void resetfood() {
		// Calls closefood on all 48 cells, the same call made on a single cell when the cat eats
		// from it.
		for (int i = 0; i < n_cot; i++)
		for (int j = 0; j < n_dong; j++) {
			ffood[i][j].closefood();
		}
	}

	private void chainfood() {
		// The last bonus text is removed on each call, so a "+N" stays visible at most until the
		// next 2-second tick.
		scene.detachChild(this.textbonus);
		if (thoigian < 60) {
			Random rand = new Random();
			// Picks are uniform over columns 0 to 7 and rows 0 to 5 and are retried until one
			// fits. With the cat at column 3, row 2, only the 7 * 5 = 35 cells outside that column
			// and row qualify, minus any that already hold food.
			int x = rand.nextInt(n_cot);
			int y = rand.nextInt(n_dong);
			// pick an empty cell outside the cat's row and column
			while (ffood[x][y].value != 0 || x == katty.X || y == katty.Y) {
				x = rand.nextInt(n_cot);
				y = rand.nextInt(n_dong);
			}
			ffood[x][y].thaydoi(scene);
		}
	}

	private void checkkatty() {
		// Runs after every move. Once kethuc has set trangthai to 1, moves no longer score.
		if (trangthai != 1) {
			// The previous "+N" text is removed on every move, so it lasts only until the cat
			// moves again.
			scene.detachChild(textbonus1);
			// A positive value is added to katty.diem. For example, a cell of value 2 raises a
			// score of 5 to 7, shows " + 2" at the cell and plays the second sound; value 1 plays
			// the first sound instead.
			if (ffood[katty.X][katty.Y].value > 0) {
				katty.diem += ffood[katty.X][katty.Y].value;
				scene.detachChild(text);
				this.text = new Text((n_cot + 1) * d_cot, d_cot * (n_dong - 1) + d_cot / 2, mFont,
						"Score: " + katty.diem,
						this.getVertexBufferObjectManager());
				scene.attachChild(text);
				textbonus = new Text(ffood[katty.X][katty.Y].getX(),
						ffood[katty.X][katty.Y].getY(), mFont, " + "
								+ ffood[katty.X][katty.Y].value,
						this.getVertexBufferObjectManager());
				
				this.scene.attachChild(textbonus);
				if (ffood[katty.X][katty.Y].value==1)
				{
					this.onesound.play();
				}
				else
					this.twosound.play();
				// textbonus1 remembers this text so that the next move can remove it.
				textbonus1=textbonus;
				// closefood runs only after the value has been read for the score, the text and
				// the sound.
				ffood[katty.X][katty.Y].closefood();

			}
			// A cell with value -1 is closed without changing the score.
			if (ffood[katty.X][katty.Y].value == -1) {
				ffood[katty.X][katty.Y].closefood();
			}
			
		}

	}

	private void dongho() {
		// Each tick adds one second and redraws "Time: n". The clock timer is removed when the
		// count reaches 60, so the count does not go past 60.
		if (thoigian <= 60) {
			thoigian++;
			scene.detachChild(this.texttime);
			this.texttime = new Text((n_cot + 1) * d_cot, d_cot * (n_dong - 2) + d_cot / 2,
					this.mFont, "Time: " + thoigian, this.getVertexBufferObjectManager());
			this.scene.attachChild(this.texttime);
		}

	}

	private void kethuc() {
		// Set before the dialog opens, so moves made while it is showing no longer score.
		trangthai = 1;
		try {
			// The clock timer calls this method on the engine's update thread, but Android views
			// such as this dialog must be built on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					final EditText input = new EditText(MainActivity.this);
					input.setId(0);
					builder.setView(input);
					// Send saves whatever name was typed, including an empty one. A cancelled
					// dialog saves nothing.
					builder.setMessage("Your name ")
							.setCancelable(true)
							.setPositiveButton("Send",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											String value = input.getText()
													.toString();
											try {
												// katty.diem is read when Send is pressed; by then
												// scoring is off, so it holds the final score.
												saveScore(value, katty.diem);
											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}

										}
									});
					final AlertDialog alert = builder.create();
					alert.show();
				}
			});
		} catch (Exception err) {
			Log.d("loi", err.toString());
		}

	}
	private void saveScore(String ten, int diem)
			throws UnsupportedEncodingException {
		// The name is URL-encoded as UTF-8, so "Cat Fan" becomes "Cat+Fan", and the score is
		// appended as a plain integer, giving ?ten=Cat+Fan&diem=12. Every Java platform must
		// support UTF-8, so the declared exception is not expected in practice.
		String DATA_URL = "http://scores.example/json/save_game_katty_user.php?ten="
				+ URLEncoder.encode(ten, "UTF-8") + "&diem=" + diem;
		Log.d("DATA_URL", DATA_URL);
		// Volley delivers only a reply that parses as a JSON array to onResponse. Any other reply,
		// or a network error, goes to the error listener, which tells the player.
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(DATA_URL,

				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						Log.d("DATA_URL", "traloi");
						Toast.makeText(getApplicationContext(),"score has saved", Toast.LENGTH_SHORT)
								.show();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), "score was not saved",
								Toast.LENGTH_SHORT).show();
					}
				});

		// All saves share one queue, stopped when the screen is destroyed.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsonArrayRequest);

	}

	@Override
	protected void onDestroy() {
		// The queue exists only if a save was attempted. stop() ends its dispatcher threads before
		// the activity is torn down.
		if (requestQueue != null)
			requestQueue.stop();
		super.onDestroy();
	}
}
