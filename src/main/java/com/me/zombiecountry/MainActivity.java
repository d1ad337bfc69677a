/*
 * Android host activity that keeps the screen on and starts HordeGame with the username from the
 * "input" extra. It also serves as the game's game-over listener, opening GameOverUI with the
 * username, score and high score as string extras.
 */
package com.me.zombiecountry;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication implements gameOverInterface {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		Intent intent = getIntent();
		
		// Passing this activity as the listener lets game code reach gameOver and hand off to the
		// Android game-over activity.
		initialize(new HordeGame(intent.getStringExtra("input"),this), cfg);
	}
	
	public void gameOver(String username,String score,String highscore){
		Intent togameover = new Intent(this, GameOverUI.class);
		togameover.putExtra("username", username);
		togameover.putExtra("score", score);
		togameover.putExtra("highscore", highscore);
		startActivity(togameover);
	}
	
}
