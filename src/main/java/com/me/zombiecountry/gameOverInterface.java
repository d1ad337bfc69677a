package com.me.zombiecountry;

public interface gameOverInterface{
	 public abstract void gameOver(String winOrLoss, String score, String waves);
	}
