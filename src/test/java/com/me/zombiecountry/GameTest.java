/*
 * Tests the game in two ways. One long test runs HordeGame inside a HeadlessApplication with GL,
 * graphics and input replaced, then plays it from the JUnit thread by posting touches and polling
 * screen state. aimAtAZombie, called on the game thread each frame, feeds the volatile fields the
 * test thread reads. The shorter tests step enemy, bullet, bloodSplatter and notification directly
 * with fixed frame lengths.
 */
package com.me.zombiecountry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubGL20;
import stubs.StubGraphics;
import stubs.StubInput;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final int WIDTH = 800, HEIGHT = 480;

	/**
	 * Volatile because the game thread writes them and the test thread polls them.
	 */
	volatile String[] gameOverCall;
	volatile int lowestEnemyHealth = Integer.MAX_VALUE;
	volatile int mostSplatters;
	volatile boolean shooting;
	volatile boolean sawWave2Notice;
	StubInput input;

	@Test
	public void theGamePlaysFromSplashToReplay() throws Exception {
		HordeGame game = new HordeGame("tester", (name, score, highscore) -> gameOverCall = new String[] {name, score, highscore});
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// Bullets move per frame, so more updates a second speeds play in wall-clock time and
		// keeps the waits short.
		config.updatesPerSecond = 240;
		HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {
			public void create() {
				// Set inside create() on the game thread, before game.create loads any texture.
				Gdx.gl = Gdx.gl20 = StubGL20.create();
				Gdx.graphics = new StubGraphics(Gdx.graphics, WIDTH, HEIGHT);
				Gdx.input = input = new StubInput();
				// Cleared so the first game's high score equals its score.
				Gdx.app.getPreferences("my-preferences").clear();
				game.create();
			}

			public void render() {
				game.render();
				if (shooting && game.getScreen() instanceof GameScreen) {
					aimAtAZombie((GameScreen) game.getScreen());
				}
			}
		}, config);
		try {
			Thread.sleep(1000);
			assertTrue("the splash waits for a tap", game.getScreen() instanceof SplashScreen);
			input.touch(WIDTH / 2, HEIGHT / 2, 3);
			waitFor(10, () -> game.getScreen() instanceof GameScreen);
			GameScreen play = (GameScreen) game.getScreen();
			assertEquals(1, GameScreen.currentWave);

			shooting = true;
			waitFor(60, () -> sawWave2Notice);
			shooting = false;
			assertEquals(2, GameScreen.currentWave);
			// Wave 1 has 4 + 2 enemies, so at least six kills.
			assertTrue("wave 1 is killed: " + play.score, play.score >= 6);
			assertTrue(lowestEnemyHealth <= 0);
			assertTrue(mostSplatters > 0);

			// Once shooting stops, the zombies reach the player and wear health to zero.
			waitFor(120, () -> game.getScreen() instanceof GameOver);
			GameOver over = (GameOver) game.getScreen();
			String score = Integer.toString(play.score);
			waitFor(1, () -> gameOverCall != null);
			assertArrayEquals(new String[] {"tester", score, score}, gameOverCall);
			Preferences prefs = Gdx.app.getPreferences("my-preferences");
			assertEquals(play.score, prefs.getInteger("int"));

			// a lower score keeps the high score
			GameOver worse = new GameOver(game);
			worse.score = play.score - 1;
			// Posted because show() must run on the game thread.
			app.postRunnable(worse::show);
			waitFor(1, () -> worse.highScore == play.score);
			assertEquals(play.score, prefs.getInteger("int"));

			input.touch(WIDTH / 2, HEIGHT / 2, 3);
			Thread.sleep(500);
			assertTrue("no replay before the countdown", game.getScreen() == over);
			// A touch is ignored until the GameOver timer has run past this point.
			waitFor(6, () -> over.timer > 4.2f);
			input.touch(WIDTH / 2, HEIGHT / 2, 3);
			// currentWave back at 1 shows the new GameScreen's show() reset the static counter.
			waitFor(2, () -> game.getScreen() instanceof GameScreen && GameScreen.currentWave == 1);
			assertTrue(game.getScreen() != play);

			// the replay reports its own game over
			gameOverCall = null;
			GameScreen replay = (GameScreen) game.getScreen();
			app.postRunnable(() -> replay.health = 0);
			waitFor(2, () -> gameOverCall != null);
		} finally {
			app.exit();
		}
	}

	// runs on the game's thread, each frame
	void aimAtAZombie(GameScreen play) {
		mostSplatters = Math.max(mostSplatters, play.splatters.size());
		for (notification n : play.notifications) {
			sawWave2Notice |= n.message.equals("Wave 2");
		}
		for (enemy e : play.enemies) {
			lowestEnemyHealth = Math.min(lowestEnemyHealth, e.health);
		}
		for (enemy e : play.enemies) {
			if (!e.dead) {
				float half = play.enemySize * e.scale / 2;
				// Projects the enemy's centre to screen pixels; input counts y from the top, so a
				// projected y of 100 becomes a touch at 380.
				Vector3 aim = play.camera.project(new Vector3(e.x + half, e.y + half, 0));
				input.touch((int) aim.x, HEIGHT - (int) aim.y, 1);
				// Only the first living enemy is aimed at each frame.
				return;
			}
		}
	}

	static void waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			// Fails the test instead of hanging, polling every 10 ms.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	// each frame of the rule tests below lasts this long
	static float delta;

	static void fixedFrames(float seconds) {
		delta = seconds;
		// Replaces Gdx.graphics so code that asks it for the frame time gets the fixed delta.
		Gdx.graphics = new MockGraphics() {
			public float getDeltaTime() {
				return delta;
			}
		};
	}

	static enemy enemyAlone() {
		// Filled before constructing the enemy, with 23 empty slots matching the zombie sheet's
		// frame count.
		enemy.walkingregion = new TextureRegion[23];
		enemy e = new enemy();
		e.enemies = new enemy[] {e};
		e.enemyrectangles = new Rectangle[] {new Rectangle(0, 0, 80, 80)};
		return e;
	}

	@Test
	public void bossesComeFromWaveFiveUpToTheWavesCount() {
		// Pairs of wave and expected bosses; 300 enemies are made per wave, so the count is capped
		// by the wave, not by chance.
		int[][] waveBosses = {{4, 0}, {9, 1}, {10, 2}, {40, 8}};
		for (int[] wb : waveBosses) {
			GameScreen.currentWave = wb[0];
			enemy.bossNum = 0;
			int bosses = 0;
			for (int i = 0; i < 300; i++) {
				enemy e = enemyAlone();
				e.create();
				bosses += e.boss ? 1 : 0;
			}
			assertEquals("wave " + wb[0], wb[1], bosses);
			assertEquals(wb[1], enemy.bossNum);
			if (wb[0] > 4) {
				assertEquals(wb[1], enemy.totalBosses);
			}
		}
	}

	@Test
	public void anAttackerStrikesHalfASecondInThenEveryAttackDelay() {
		// At 0.3 s a frame, canAttack2 turns on at the third attacking render; after canAttack1 is
		// cleared it returns on the seventh render.
		fixedFrames(0.3f);
		enemy e = enemyAlone();
		e.render();
		e.attacking = true;
		e.render();
		e.render();
		assertFalse(e.canAttack2);
		e.render();
		assertTrue("armed after 0.5 s of attacking", e.canAttack2);
		e.canAttack1 = false;
		for (int i = 0; i < 6; i++) {
			e.render();
		}
		assertFalse(e.canAttack1);
		e.render();
		assertTrue("re-armed after attackDelay", e.canAttack1);
		e.attacking = false;
		e.render();
		assertFalse(e.canAttack2);
	}

	@Test
	public void bulletsFarAwayAreDisposedAndHitsBleedSevenFrames() {
		fixedFrames(0.03f);
		bullet near = new bullet();
		// At 9000 away the bullet is kept, at -10001 it is disposed.
		near.x = 9000;
		near.render();
		assertFalse(near.disposed);
		bullet far = new bullet();
		far.y = -10001;
		far.render();
		assertTrue(far.disposed);

		near.hitEnemy = true;
		for (int frame = 1; frame <= 6; frame++) {
			near.render();
			assertEquals(frame, near.hitAnimationCounter);
		}
		// The seventh bleeding frame resets the counter and clears hitEnemy.
		near.render();
		assertEquals(0, near.hitAnimationCounter);
		assertFalse(near.hitEnemy);
	}

	@Test
	public void aHitSplatterEndsAndADeathOneStaysAsAPuddle() {
		fixedFrames(0.03f);
		bloodSplatter hit = new bloodSplatter(10, 20, 5, 5, 0, false);
		bloodSplatter death = new bloodSplatter(10, 20, 5, 5, 0, true);
		// The x of 10 plus a half width of 5.
		assertEquals(15, hit.x, 0);
		for (int i = 0; i < 8; i++) {
			hit.animateSplatter();
			death.animateSplatter();
		}
		assertEquals(8, hit.splatterAnimationCounter);
		assertTrue(hit.splattering);
		hit.animateSplatter();
		assertFalse(hit.splattering);
		for (int i = 0; i < 5; i++) {
			assertEquals(3, death.animateSplatter());
		}
		assertTrue(death.splattering);
	}

	@Test
	public void aNotificationSlidesInAndIsDoneAfterTwoSeconds() {
		notification n = new notification("Wave 3");
		int[] xs = new int[25];
		for (int i = 0; i < xs.length; i++) {
			// Calls render then dispose before adding 0.1 s, in the order GameScreen.draw uses.
			n.render();
			n.dispose();
			xs[i] = n.x;
			n.time += 0.1f;
		}
		assertEquals(450, xs[0]);
		assertTrue(xs[3] < 450);
		// The notice starts at 450, has slid to 211 after 1 s, moves on again by 1.9 s and is done
		// within 2.5 s.
		assertEquals(211, xs[10]);
		assertTrue(xs[19] > 211);
		assertTrue(n.done);
	}
}
