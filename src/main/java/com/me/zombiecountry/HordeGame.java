package com.me.zombiecountry;

import com.badlogic.gdx.Game;

public class HordeGame extends Game  {
	SplashScreen splashscreen;
	private gameOverInterface lb;
	public static String input = "";
	
	public HordeGame(String str,gameOverInterface inputlb){
		input = str;
		lb = inputlb;
	}
	
	public void create () {		
		splashscreen = new SplashScreen(this,lb);		
		setScreen(splashscreen);		
	}
}
