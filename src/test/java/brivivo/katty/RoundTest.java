/*
 * Plays rounds of the game screen with taps and Robolectric's clock, reading the game's katty and
 * ffood fields by reflection. startRound gives each test a fresh MainActivity, with the cat at
 * cell (0, 0) and one food on the 8 by 6 grid. foodOut and walkTo turn the grid into cell lists
 * and arrow taps, and assertCatAt ties a cell to its drawn centre at 80 pixels per cell.
 */
package brivivo.katty;

import static brivivo.katty.Screen.pass;
import static brivivo.katty.Screen.tap;
import static brivivo.katty.Screen.texts;
import static brivivo.katty.Screen.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	// Scene points of the arrows and of AGAIN.
	static final float[] LEFT = { 675, 240 }, RIGHT = { 770, 240 }, UP = { 725, 300 }, DOWN = { 725, 180 },
			AGAIN = { 750, 115 };

	MainActivity game;
	Katty katty;
	Food[][] food;

	@Before
	public void startRound() {
		game = Screen.start(MainActivity.class, new Intent());
		katty = ReflectionHelpers.getField(game, "katty");
		// Read by field name, so renaming these fields in MainActivity breaks every test here.
		food = ReflectionHelpers.getField(game, "ffood");
	}

	void tapAt(float[] point) {
		tap(game, point[0], point[1]);
	}

	/** The food out on the grid, as cells {x, y}, oldest first where their values tell. */
	List<int[]> foodOut() {
		// The scan runs column by column, so the list is in x then y order; value 0 marks an empty
		// cell.
		List<int[]> out = new ArrayList<>();
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 6; y++)
				if (food[x][y].value != 0)
					out.add(new int[] { x, y });
		return out;
	}

	/** Walks the cat with taps: along its column first when upFirst, else along its row first. */
	void walkTo(int[] cell, boolean upFirst) {
		// Each tap moves one cell. From (0, 0) to (3, 2) with upFirst: UP twice to (0, 2), then
		// RIGHT three times; the last loop then has nothing left.
		while (upFirst && katty.Y != cell[1])
			tapAt(katty.Y < cell[1] ? UP : DOWN);
		while (katty.X != cell[0])
			tapAt(katty.X < cell[0] ? RIGHT : LEFT);
		while (katty.Y != cell[1])
			tapAt(katty.Y < cell[1] ? UP : DOWN);
	}

	/** The cat on that cell, drawn at its centre. */
	void assertCatAt(int x, int y) {
		assertEquals(x, katty.X);
		assertEquals(y, katty.Y);
		// Centre is cell * 80 + 40, so cell (1, 1) is drawn at (120, 120).
		assertEquals(x * 80 + 40, katty.getX(), 0);
		assertEquals(y * 80 + 40, katty.getY(), 0);
	}

	@Test
	public void foodComesEveryTwoSecondsOffTheCatsLinesAndGrowsThenGoes() {
		List<int[]> out = foodOut();
		assertEquals(1, out.size());
		Food first = food[out.get(0)[0]][out.get(0)[1]];
		assertEquals(-1, first.value);
		// One food at the start plus one every two seconds gives two, three, then four.
		for (int n = 2; n <= 4; n++) {
			pass(2);
			assertEquals(n, foodOut().size());
		}
		for (int[] cell : foodOut()) {
			assertNotEquals(0, cell[0]);
			assertNotEquals(0, cell[1]);
		}
		// After six seconds the first food has gone from -1 to 2, and two more clear it to 0.
		assertEquals(2, first.value);
		pass(2);
		assertEquals(0, first.value);
	}

	@Test
	public void aFoodEatenAndChosenAgainKeepsTheTimesOfItsNewCycle() {
		Food again = food[foodOut().get(0)[0]][foodOut().get(0)[1]];
		pass(1);
		// As when the cat eats it and chainfood picks its cell again.
		again.closefood();
		again.thaydoi(game.getEngine().getScene());
		// Times count from thaydoi, not from the food's first showing: -1 at 1.5 s, 1 at 5.5 s, 2
		// at 7.5 s, 0 at 8 s.
		pass(1.5);
		assertEquals(-1, again.value);
		pass(4);
		assertEquals(1, again.value);
		pass(2);
		assertEquals(2, again.value);
		pass(0.5);
		assertEquals(0, again.value);
	}

	@Test
	public void arrowsMoveTheCatACellATapOrEveryFifthOfASecondWithinTheGrid() {
		tapAt(RIGHT);
		tapAt(UP);
		assertCatAt(1, 1);
		tapAt(LEFT);
		tapAt(DOWN);
		assertCatAt(0, 0);
		tapAt(DOWN);
		tapAt(LEFT);
		// From (0, 0), DOWN and LEFT would leave the grid, so the cat stays.
		assertCatAt(0, 0);

		// One second of holding RIGHT ends five cells along, and the release adds no step.
		touch(game, MotionEvent.ACTION_DOWN, RIGHT[0], RIGHT[1]);
		pass(1);
		assertCatAt(5, 0);
		touch(game, MotionEvent.ACTION_UP, RIGHT[0], RIGHT[1]);
		assertCatAt(5, 0);
		touch(game, MotionEvent.ACTION_DOWN, UP[0], UP[1]);
		// Two seconds of holding UP would go ten cells, but the cat stops at row 5 and the extra
		// tap cannot pass it.
		pass(2);
		touch(game, MotionEvent.ACTION_UP, UP[0], UP[1]);
		tapAt(UP);
		assertCatAt(5, 5);
	}

	@Test
	public void steppingOnGrownFoodScoresItsValueAndASeedlingClearsForNothing() {
		pass(2);
		// After two seconds there are two foods, one grown to 1 and a new seedling at -1;
		// foodOut's order follows the grid, so the swap finds which is which.
		int[] grown = foodOut().get(0), seedling = foodOut().get(1);
		if (food[grown[0]][grown[1]].value == -1) {
			int[] swap = grown;
			grown = seedling;
			seedling = swap;
		}
		assertEquals(1, food[grown[0]][grown[1]].value);
		// Along row 0 or column 0, which hold no food, then straight to the seedling past nothing.
		walkTo(seedling, grown[0] == seedling[0]);
		assertEquals(0, food[seedling[0]][seedling[1]].value);
		assertEquals(0, katty.diem);
		assertTrue(texts(game).contains("Score: 0"));

		walkTo(grown, false);
		assertEquals(1, katty.diem);
		assertEquals(0, food[grown[0]][grown[1]].value);
		// Eaten food is also scaled to 0.
		assertEquals(0f, food[grown[0]][grown[1]].getScaleX(), 0);
		assertTrue(texts(game).contains("Score: 1"));
		assertTrue(texts(game).contains(" + 1"));
	}

	@Test
	public void theClockEndsTheRoundAtSixty() {
		pass(1);
		assertTrue(texts(game).contains("Time: 1"));
		pass(59);
		assertTrue(texts(game).contains("Time: 60"));
		assertTrue(texts(game).contains("End game with score: 0"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Once the round has ended the clock stays at 60, no food clears, and stepping on grown
		// food scores nothing.
		pass(2.5);
		assertTrue(texts(game).contains("Time: 60"));
		for (int[] cell : foodOut())
			assertTrue(food[cell[0]][cell[1]].value > 0);
		int[] grown = foodOut().get(0);
		walkTo(grown, false);
		assertEquals(0, katty.diem);
		assertTrue(food[grown[0]][grown[1]].value > 0);
	}

	@Test
	public void againRestartsTheRound() {
		// AGAIN resets cat, score, food and clock; the clock then counts from the tap, reading 0
		// after 0.95 s and 2 after 2 s.
		pass(10.5);
		tapAt(RIGHT);
		tapAt(UP);
		tapAt(AGAIN);
		assertCatAt(0, 0);
		assertEquals(0, katty.diem);
		assertEquals(1, foodOut().size());
		assertTrue(texts(game).containsAll(List.of("Score: 0", "Time: 0")));
		pass(0.95);
		assertTrue(texts(game).contains("Time: 0"));
		pass(1.05);
		assertTrue(texts(game).contains("Time: 2"));
	}

	@Test
	public void againAfterTheEndScoresAndCountsOnce() {
		// AGAIN after the end must remove the end text and restart both the clock and scoring.
		pass(60);
		tapAt(AGAIN);
		assertFalse(texts(game).contains("End game with score: 0"));
		pass(5);
		assertTrue(texts(game).contains("Time: 5"));
		for (int[] cell : foodOut())
			if (food[cell[0]][cell[1]].value > 0)
				walkTo(cell, false);
		assertTrue(katty.diem > 0);
	}
}
