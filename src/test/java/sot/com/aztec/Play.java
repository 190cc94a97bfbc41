/* The start: plays the Android host's part for azt under Robolectric, in real time. Run with
 * `mvn -q test-compile exec:java` and type lines: `tap X Y` touches the screen at game coordinates
 * (480x854), `wait S` lets S seconds pass. After each line, and at the end of input, it prints
 * what the screen shows. */
package sot.com.aztec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
	private static final String END_OF_INPUT = "\u0004";
	private static final long FRAME_MILLISECONDS = 16;

	public static void main(final String[] pArguments) {
		final Result result = JUnitCore.runClasses(Play.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		final azt game = Robolectric.buildActivity(azt.class).setup().get();
		final BlockingQueue<String> input = new LinkedBlockingQueue<String>();
		final Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					input.add(line);
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
			input.add(END_OF_INPUT);
		});
		reader.setDaemon(true);
		reader.start();
		for (String line; !END_OF_INPUT.equals(line = input.poll());) {
			if (line == null) {
				play(FRAME_MILLISECONDS);
				continue;
			}
			final String[] words = line.trim().split("\\s+");
			if (words[0].equals("tap")) {
				tap(game, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("wait")) {
				play(Math.round(Double.parseDouble(words[1]) * 1000));
			}
			show(game);
		}
		show(game);
	}

	/** Keeps the main looper, and so the engine, going for pMilliseconds of real time. */
	static void play(final long pMilliseconds) throws InterruptedException {
		final long end = System.currentTimeMillis() + pMilliseconds;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLISECONDS));
			Thread.sleep(FRAME_MILLISECONDS);
		} while (System.currentTimeMillis() < end);
	}

	/** Touches the activity's view at game coordinates as a finger would: down, then up. */
	static void tap(final Activity pActivity, final float pX, final float pY) {
		final View view = pActivity.findViewById(android.R.id.content);
		final float x = pX * view.getWidth() / 480, y = pY * view.getHeight() / 854;
		final long time = SystemClock.uptimeMillis();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	static void show(final azt pGame) throws ReflectiveOperationException {
		final Scene scene = field(pGame, "mScene");
		final StringBuilder screen = new StringBuilder("background " + scene.getBackground().getSprite().getTextureRegion().getAssetPath());
		for (final Entity child : scene.getChildren()) {
			if (child instanceof ChangeableText) {
				screen.append("\ntext ").append(((ChangeableText) child).getText().replace("\n", " / "));
			} else if (child instanceof Sprite) {
				screen.append(String.format("\n%s at %.0f,%.0f", ((Sprite) child).getTextureRegion().getAssetPath(), child.getX(), child.getY()));
			}
		}
		System.out.println(screen.append("\n--"));
	}

	@SuppressWarnings("unchecked")
	static <T> T field(final Object pOwner, final String pName) throws ReflectiveOperationException {
		final Field field = pOwner.getClass().getDeclaredField(pName);
		field.setAccessible(true);
		return (T) field.get(pOwner);
	}
}
