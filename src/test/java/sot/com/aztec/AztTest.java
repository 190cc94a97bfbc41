/*
 * Drives the azt activity under Robolectric the way a player would, then checks the board,
 * scoring, level end, dialog and lifecycle against the scene, the physics world and the game's
 * fields. Before each test a fresh activity is built, and its private scene and physics world are
 * read by reflection through Play.field, so every test starts from the first board. Engine time
 * moves only when a helper idles the main looper. waitFor also sleeps in real time, because some
 * game logic runs on the game's own timer threads. Boxes are found by their index in game.Sprites,
 * four to a row, and most tests first give them types that form no line of three.
 */
package sot.com.aztec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AztTest {
	/**
	 * Rebuilt by start() before every test. The controller is kept so that lifecycle tests can
	 * pause, resume and destroy this same activity.
	 */
	private ActivityController<azt> controller;
	private azt game;
	/**
	 * Taken from azt's private mScene and mPhysicsWorld. The assertions read children, touch areas
	 * and bodies from these two objects.
	 */
	private Scene scene;
	private PhysicsWorld world;

	@Before
	public void start() throws Exception {
		// setup() runs create, start, resume and visible. The game has therefore built its first
		// board and started its timer threads before any test body runs.
		controller = Robolectric.buildActivity(azt.class).setup();
		game = controller.get();
		scene = Play.field(game, "mScene");
		world = Play.field(game, "mPhysicsWorld");
	}

	private void advance(double seconds) {
		// Rounds to whole milliseconds, so 0.02 s idles 20 ms, which covers at least one 16 ms
		// engine frame. The engine's frame loop is posted to the main looper, so idling that
		// looper is what makes it run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Lets the game's own timer threads and the engine run until the condition holds, 3 s at most. */
	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each pause, so the loop returns at once if it already
		// holds. On timeout it returns silently and leaves the failure to the caller's assertions.
		// Each pass sleeps 20 ms for the timer threads, then idles 20 ms for the engine.
		for (long end = System.currentTimeMillis() + 3000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			advance(0.02);
		}
	}

	/** Box of the first board, row 0 at the bottom. */
	private Sprite box(int row, int column) {
		// Index = row * 4 + column, so row 1, column 2 is Sprites[6]. This holds only while no box
		// before that index has been removed, because removals shift the later indices.
		return game.Sprites.get(row * 4 + column);
	}

	/** Gives the first board types with no line of three ((row + column) % 4 + 1) and lets it settle. */
	private void settleBoard() {
		for (int i = 0; i < 20; i++) {
			// Index i lies in row i / 4 and column i % 4. For example, i = 6 gives (1 + 2) % 4 + 1
			// = 4. Neighbours in a row or column differ by 1 in row + column, so they never share
			// a type.
			game.Sprites.get(i).setUserData((i / 4 + i % 4) % 4 + 1);
		}
		// Twenty seconds of engine time let the boxes fall and come to rest before positions are
		// measured.
		advance(20);
	}

	private void tap(Sprite box) {
		// Aims 45 px right of and below the box's position, which is the middle of a 90 px box.
		Play.tap(game, box.getX() + 45, box.getY() + 45);
	}

	private void remove(List<Sprite> boxes) {
		// Walks a copy, because callers pass a subList view of game.Sprites, and the loop shrinks
		// game.Sprites underneath that view.
		for (Sprite box : List.copyOf(boxes)) {
			game.removeBox(box);
			// The box is taken out of game.Sprites here as well, so later size checks no longer
			// count it.
			game.Sprites.remove(box);
		}
		advance(0.1);
	}

	private boolean gone(Sprite box) {
		// A box counts as gone only when it is off the scene, off the touch areas and no longer
		// tied to a physics body.
		return !scene.getChildren().contains(box) && !scene.getTouchAreas().contains(box)
				&& world.getPhysicsConnectorManager().findPhysicsConnectorByShape(box) == null;
	}

	/** Clears a level that created more than 60 boxes down to two of each type. */
	private void winLevel() {
		// 61 is the smallest count above 60, and a win needs more than 60 created boxes.
		game.TotalBoxes = 61;
		for (int i = 0; i < 8; i++) {
			// Gives the eight boxes that stay the types 1, 2, 3, 4, 1, 2, 3, 4, which is two of
			// each type.
			game.Sprites.get(i).setUserData(i % 4 + 1);
		}
		// Removing indices 8 to 19 leaves those eight. The check is then called directly so that
		// it runs now.
		remove(game.Sprites.subList(8, 20));
		game.GameOverMonitor();
	}

	@Test
	public void startShowsTheFirstBoardThatSettlesOnTheBottomWall() throws Exception {
		assertEquals("gfx/Fon1.png", scene.getBackground().getSprite().getTextureRegion().getAssetPath());
		assertEquals(4, scene.getChildren().stream().filter(child -> child instanceof Line).count());
		assertEquals("Score: 0", game.ScoreText.getText());
		assertEquals(20, game.Sprites.size());
		// Consecutive boxes differ in type, so no row of the new board starts with a run of three.
		for (int i = 1; i < 20; i++) {
			assertNotEquals(game.Sprites.get(i - 1).getUserData(), game.Sprites.get(i).getUserData());
		}
		final Music music = Play.field(game, "BackgroundMusic");
		assertTrue(music.isPlaying() && music.isLooping());
		assertEquals("the left wall is upright", 30, ((Line) scene.getChildren().get(1)).getX2(), 0);

		advance(1);
		assertEquals("the world steps once a frame", 550, box(0, 0).getY(), 2);
		settleBoard();
		for (Sprite box : game.Sprites) {
			// Every box lies between the walls at x = 30 and x = 450, and below y = 150.
			assertTrue(box.getX() > 30 && box.getX() + 90 < 450 && box.getY() > 150);
		}
		for (int column = 0; column < 4; column++) {
			// A bottom edge at 754 ± 2 px means each bottom-row box of height 90 rests on the
			// bottom wall.
			assertEquals(754, box(0, column).getY() + 90, 2);
		}
	}

	@Test
	public void twoTapsInARowSwapTheBoxes() {
		settleBoard();
		final Sprite first = box(0, 0), second = box(0, 1);
		final float firstX = first.getX(), secondX = second.getX();
		tap(first);
		tap(second);
		advance(0.1);
		// The two boxes trade x positions, to within 1 px, after 0.1 s of engine time.
		assertEquals(secondX, first.getX(), 1);
		assertEquals(firstX, second.getX(), 1);
	}

	@Test
	public void aSwapNeedsTwoBoxesInOneRowOrColumn() {
		settleBoard();
		final Sprite first = box(0, 0), second = box(1, 1);
		final float firstX = first.getX(), firstY = first.getY();
		tap(first);
		// A second tap on the same box cancels the selection instead of swapping.
		tap(first);
		assertNull(game.FirstClicked);
		assertFalse(game.TouchState);
		tap(first);
		// Box (1, 1) is diagonal to (0, 0) and shares neither its row nor its column, so neither
		// box may move.
		tap(second);
		advance(0.1);
		assertEquals(firstX, first.getX(), 1);
		assertEquals(firstY, first.getY(), 1);
	}

	@Test
	public void threeInALineLeaveAndScoreTenEach() throws Exception {
		settleBoard();
		final List<Sprite> line = List.of(box(0, 0), box(0, 1), box(0, 2));
		// The body count is taken before the line forms, so the check below sees exactly three
		// bodies removed.
		final int bodies = world.getBodyCount();
		// Row 0 held types 1, 2, 3, 4. Setting columns 1 and 2 to type 1 makes columns 0 to 2 a
		// line of type 1.
		box(0, 1).setUserData(1);
		box(0, 2).setUserData(1);
		// The match is found off the engine loop, so waitFor supplies real time as well as frames.
		// 20 − 3 = 17 boxes remain.
		waitFor(() -> game.Sprites.size() == 17);
		advance(0.1);
		assertEquals(17, game.Sprites.size());
		assertTrue(line.stream().allMatch(this::gone));
		assertEquals(bodies - 3, world.getBodyCount());
		assertEquals("Score: 30", game.ScoreText.getText());
		assertTrue(scene.getChildren().stream().anyMatch(child -> child instanceof ParticleSystem));
		assertTrue(((Sound) Play.field(game, "Effect1Sound")).isPlaying());
	}

	@Test
	public void noLineClearsWhileAFirstTapWaitsOrOverAGap() throws Exception {
		settleBoard();
		// Row 0 becomes 1, 2, 1, 1: its three boxes of type 1 have a box of another type between
		// them.
		box(0, 2).setUserData(1);
		box(0, 3).setUserData(1);
		Thread.sleep(300);
		advance(0.1);
		assertEquals("types 1, 2, 1, 1 span more than 190 px", 20, game.Sprites.size());

		// Box (4, 3) has type (4 + 3) % 4 + 1 = 4 and lies far from row 0. Tapping it leaves a
		// first tap waiting.
		tap(box(4, 3));
		Thread.sleep(300);
		advance(0.1);
		// Row 0 now reads 4, 1, 1, 1, a real line, yet it must not clear while the first tap
		// waits.
		box(0, 0).setUserData(4);
		box(0, 1).setUserData(1);
		Thread.sleep(300);
		advance(0.1);
		assertEquals(20, game.Sprites.size());
		// Tapping the same box again cancels the waiting selection, after which the line clears
		// and leaves 17 boxes.
		tap(box(4, 3));
		waitFor(() -> game.Sprites.size() < 20);
		assertEquals(17, game.Sprites.size());
	}

	@Test
	public void aDropBringsARowOfFourAtTheTop() {
		// Removing indices 15 to 19 leaves 15 boxes, fewer than sixteen, so a drop may add its
		// row.
		remove(game.Sprites.subList(15, 20));
		game.AutoCreatBox();
		advance(0.02);
		assertEquals(19, game.Sprites.size());
		for (int i = 0; i < 4; i++) {
			final Sprite box = game.Sprites.get(15 + i);
			// The dropped boxes sit 85 px apart starting at x = 75 (75, 160, 245, 330), all at y =
			// 100.
			assertEquals(75 + i * 85, box.getX(), 5);
			assertEquals(100, box.getY(), 1);
		}
	}

	@Test
	public void dropsOnlyRunWithFewerThanSixteenBoxes() {
		// With all 20 boxes on the board, a drop adds nothing.
		game.AutoCreatBox();
		advance(0.02);
		assertEquals(20, game.Sprites.size());
		remove(game.Sprites.subList(15, 20));
		// With GameState at 0, a drop adds nothing even though only 15 boxes remain.
		game.GameState = 0;
		game.AutoCreatBox();
		advance(0.02);
		assertEquals(15, game.Sprites.size());
	}

	@Test
	public void aLevelClearedDownToTwoOfEachTypeIsWon() {
		winLevel();
		assertEquals(0, game.GameState);
		assertTrue(game.DialogOpened);
		// 120 matches 10 for each of the 12 boxes that winLevel removes.
		assertEquals(" You Win!\nScore: 120", game.DialogText.getText());
		assertTrue(scene.getChildren().containsAll(List.of(game.DialogBgSprite, game.DialogText, game.Button)));
		assertTrue(scene.getTouchAreas().contains(game.Button));
	}

	@Test
	public void noWinWithATypeThreeTimesOrBeforeSixtyBoxes() {
		// Removing indices 10 to 19 leaves 10 boxes.
		remove(game.Sprites.subList(10, 20));
		game.GameOverMonitor();
		assertEquals("more than 9 boxes pause the drops", 0, game.GameState);
		remove(game.Sprites.subList(9, 10));
		game.GameOverMonitor();
		assertEquals("at most 9 let them run again", 1, game.GameState);
		assertFalse("not before more than 60 boxes", game.DialogOpened);

		// With four types, nine boxes always hold some type at least three times, so no win is
		// possible whatever the types are.
		game.TotalBoxes = 61;
		game.GameOverMonitor();
		assertFalse("9 boxes hold a type three times", game.DialogOpened);
		assertEquals(0, game.GameState);
	}

	@Test
	public void theDialogButtonStartsTheNextLevel() {
		winLevel();
		final List<Sprite> old = List.copyOf(game.Sprites);
		// The point (230, 365) lies on the dialog's button in game coordinates.
		Play.tap(game, 230, 365);
		advance(0.1);
		assertFalse(scene.getChildren().contains(game.DialogBgSprite) || scene.getChildren().contains(game.DialogText)
				|| scene.getChildren().contains(game.Button));
		assertEquals("Score: 0", game.ScoreText.getText());
		assertEquals("gfx/Fon2.png", scene.getBackground().getSprite().getTextureRegion().getAssetPath());
		assertTrue(old.stream().allMatch(this::gone));
		assertEquals(20, game.Sprites.size());
		// Only the 20 boxes of the new board take touches; the old boxes and the button no longer
		// do.
		assertEquals(20, scene.getTouchAreas().size());
		// 20 box bodies plus four more, which matches the four wall lines.
		assertEquals(24, world.getBodyCount());
		assertEquals(1, game.GameState);
	}

	@Test
	public void pauseStopsMusicAndDropsAndResumeStartsThem() throws Exception {
		final Music music = Play.field(game, "BackgroundMusic");
		controller.pause();
		assertFalse(music.isPlaying());
		assertEquals(0, game.GameState);
		controller.resume();
		assertTrue(music.isPlaying());
		assertEquals(1, game.GameState);
	}

	@Test
	public void closingReleasesTheAdView() throws Exception {
		final boolean[] released = { false };
		final java.lang.reflect.Field adView = azt.class.getDeclaredField("adView");
		adView.setAccessible(true);
		// Replaces the private adView with one whose destroy() records the call. The test can then
		// see that destroying the activity releases it.
		adView.set(game, new AdView() {
			@Override
			public void destroy() {
				released[0] = true;
			}
		});
		final List<Thread> timers = new ArrayList<Thread>();
		// Picks live threads whose class is nested in azt and whose enclosing instance is this
		// game. Timers left by other activities are skipped this way.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == azt.class && Play.field(thread, "this$0") == game) {
				timers.add(thread);
			}
		}
		assertEquals(3, timers.size());
		controller.pause().stop().destroy();
		assertTrue(released[0] && game.isDestroyed());
		for (Thread timer : timers) {
			// Waits up to 7 s for each timer to end. Any thread still alive after that fails the
			// test.
			timer.join(7000);
			assertFalse("the timers end with the game", timer.isAlive());
		}
	}
}
