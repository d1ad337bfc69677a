/*
 * libGDX game root: it keeps the username in a static field and passes the game-over listener to
 * the splash screen it opens first.
 */
package com.me.zombiecountry;

import com.badlogic.gdx.Game;

public class HordeGame extends Game  {
	SplashScreen splashscreen;
	private gameOverInterface gameOverListener;
	public static String input = "";
	
	public HordeGame(String username,gameOverInterface listener){
		input = username;
		gameOverListener = listener;
	}
	
	public void create () {		
		splashscreen = new SplashScreen(this,gameOverListener);		
		setScreen(splashscreen);		
	}
}
