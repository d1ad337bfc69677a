/*
 * Checks moves between activities that need no server: the launcher's buttons, the instructions
 * pages, and the game-over screen reached through MainActivity.gameOver. Each step clicks a view
 * and reads the next intent Robolectric recorded, without starting that activity.
 */
package com.me.zombiecountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static Intent clickAndGetStarted(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// Null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String screen(Intent started) {
		return started.getComponent().getClassName();
	}

	@Test
	public void theLauncherOpensEachScreenAndPlaysOffline() {
		login start = Robolectric.buildActivity(login.class).setup().get();
		Intent game = clickAndGetStarted(start, R.id.button3);
		assertEquals(MainActivity.class.getName(), screen(game));
		// The offline button passes the fixed name "Offline Game" in place of a user.
		assertEquals("Offline Game", game.getStringExtra("input"));
		assertEquals(register.class.getName(), screen(clickAndGetStarted(start, R.id.button2)));
		assertEquals(instructions.class.getName(), screen(clickAndGetStarted(start, R.id.button5)));
		assertEquals(leaderboard.class.getName(), screen(clickAndGetStarted(start, R.id.button4)));
	}

	@Test
	public void instructionsWalkThePagesThenFinishToLogin() {
		instructions pages = Robolectric.buildActivity(instructions.class).setup().get();
		ImageView img = pages.findViewById(R.id.imageView1);
		Button next = pages.findViewById(R.id.button1);
		// The expected page order; instructions11 is shown third.
		int[] order = {R.drawable.instructions1, R.drawable.instructions2, R.drawable.instructions11,
				R.drawable.instructions3, R.drawable.instructions4, R.drawable.instructions5, R.drawable.instructions6,
				R.drawable.instructions7, R.drawable.instructions8, R.drawable.instructions9, R.drawable.instructions10};
		for (int i = 0; i < order.length; i++) {
			if (i > 0) {
				next.performClick();
			}
			assertEquals("page " + (i + 1), order[i], shadowOf(img.getDrawable()).getCreatedFromResId());
		}
		assertEquals("Finish", next.getText().toString());
		// Paging through starts nothing; only the Finish click opens login.
		assertNull(shadowOf(pages).getNextStartedActivity());
		assertEquals(login.class.getName(), screen(clickAndGetStarted(pages, R.id.button1)));
	}

	@Test
	public void gameOverOpensTheGameOverScreenWhoseButtonsLeadOn() {
		Intent fromLogin = new Intent().putExtra("input", "alice");
		// Built without setup, so gameOver is called without starting the game itself.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, fromLogin).get();
		main.gameOver("alice", "12", "30");
		Intent shown = shadowOf(main).getNextStartedActivity();
		assertEquals(GameOverUI.class.getName(), screen(shown));

		// Opened with the very intent gameOver produced, so its extras are the ones tested.
		GameOverUI over = Robolectric.buildActivity(GameOverUI.class, shown).setup().get();
		assertEquals("alice", ((TextView) over.findViewById(R.id.textView3)).getText().toString());
		assertEquals("You scored: 12", ((TextView) over.findViewById(R.id.textView4)).getText().toString());
		assertEquals("Your highscore: 30", ((TextView) over.findViewById(R.id.textView5)).getText().toString());
		assertEquals(leaderboard.class.getName(), screen(clickAndGetStarted(over, R.id.button1)));
		Intent again = clickAndGetStarted(over, R.id.button2);
		assertEquals(MainActivity.class.getName(), screen(again));
		// Playing again carries the username back as "input".
		assertEquals("alice", again.getStringExtra("input"));
	}
}
