/*
 * Runs the register, login, GameOverUI and leaderboard activities against GameServer, one
 * in-memory score server started for the whole class. The activities post from worker threads and
 * report through toasts and started activities, so waitFor keeps idling the main looper while it
 * polls. Accounts and scores persist across tests, so each test uses its own names.
 */
package com.me.zombiecountry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Runs what worker threads posted to the UI thread, such as showToast's toasts and
			// activity starts.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	static void type(android.app.Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	static register register(String name, String password, String again) {
		register screen = Robolectric.buildActivity(register.class).setup().get();
		type(screen, R.id.editText1, name);
		type(screen, R.id.editText3, password);
		type(screen, R.id.editText4, again);
		screen.findViewById(R.id.button1).performClick();
		return screen;
	}

	/**
	 * Returns null when no activity was started, meaning the login failed.
	 */
	static Intent logIn(String name, String password) throws InterruptedException {
		login screen = Robolectric.buildActivity(login.class).setup().get();
		type(screen, R.id.editText1, name);
		type(screen, R.id.editText2, password);
		// Reset so the wait sees this login's toast, not one from earlier.
		ShadowToast.reset();
		screen.findViewById(R.id.button1).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aNewPlayerRegistersThenLogsIn() throws Exception {
		register screen = register("newplayer", "secret", "secret");
		// A successful registration opens the login screen.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		Intent game = logIn("newplayer", "secret");
		assertEquals("Successfully logged in", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		// The username travels to MainActivity as the "input" extra.
		assertEquals("newplayer", game.getStringExtra("input"));

		assertNull(logIn("newplayer", "wrong"));
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mismatchedPasswordsAreToldAndNothingIsPosted() throws Exception {
		register("typo", "secret", "secrte");
		// The mismatch toast needs only the looper idled, since no request is sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
		// Failing to log in shows the account was never created.
		assertNull(logIn("typo", "secret"));
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
	}

	static void gameOver(String name, String score, String highscore) throws InterruptedException {
		Intent shown = new Intent().putExtra("username", name).putExtra("score", score).putExtra("highscore", highscore);
		GameOverUI over = Robolectric.buildActivity(GameOverUI.class, shown).setup().get();
		// Waits until GameOverUI has its server reply.
		waitFor(() -> over.res != null);
	}

	@Test
	public void highScoresPostedAreShownBestFirst() throws Exception {
		gameOver("slow", "3", "40");
		// The board later shows 40 for slow, so it is the high score, not the 3, that reaches the
		// leaderboard.
		gameOver("quick", "90", "90");
		leaderboard board = Robolectric.buildActivity(leaderboard.class).setup().get();
		ListAdapter headers = ((GridView) board.findViewById(R.id.gridView1)).getAdapter();
		assertArrayEquals(new Object[] {"", "User", "Score"}, new Object[] {headers.getItem(0), headers.getItem(1), headers.getItem(2)});
		GridView rows = board.findViewById(R.id.gridView2);
		String[] cells = new String[rows.getAdapter().getCount()];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = (String) rows.getAdapter().getItem(i);
		}
		// Rank, name and score flattened into one grid, best score first.
		assertArrayEquals(new String[] {"1", "quick", "90", "2", "slow", "40"}, cells);

		View cell = rows.getAdapter().getView(4, null, rows);
		rows.performItemClick(cell, 4, 4);
		// Clicking a name cell toasts that name.
		assertEquals("slow", ShadowToast.getTextOfLatestToast());
		assertEquals("slow", ((TextView) cell).getText().toString());
	}
}
