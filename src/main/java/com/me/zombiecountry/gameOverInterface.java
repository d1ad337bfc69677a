/*
 * Callback contract for reporting a finished game's username, score and high score as strings.
 */
package com.me.zombiecountry;

public interface gameOverInterface{
	 public abstract void gameOver(String username, String score, String highscore);
	}
