/*
 * Game-over screen that shows the last score and the stored high score, then lets a touch start a
 * new game. On show it builds a fresh GameScreen, loads the backdrop and reads the high score from
 * preferences. If the current score beats the stored one, it saves the new value and flushes. Each
 * frame draws both scores and a countdown, and after four seconds a touch switches to the
 * GameScreen built in show, so show must run before render.
 */
package com.me.zombiecountry;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameOver implements Screen{
	HordeGame hordegame;
    Sprite gameoversprite;
    Texture gameovertexture;
	SpriteBatch batch;
	GameScreen gamescreen;
	gameOverInterface gameOverListener;
	
	/**
	 * Captured once when the object is built; resize is empty, so text positions do not follow
	 * later size changes.
	 */
	int width = Gdx.graphics.getWidth();
	int height = Gdx.graphics.getHeight();	
	
	BitmapFont font = new BitmapFont();
	
	float timer = 0;
	
	int score;
	int highScore;
	
	public GameOver(HordeGame game) {		
		hordegame = game;
	}

	public void show() {
		gamescreen = new GameScreen(hordegame,gameOverListener);
		batch = new SpriteBatch();	
		
        gameovertexture = new Texture(Gdx.files.internal("data/GameOver/GameOver.png"));
        gameovertexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        gameoversprite = new Sprite(gameovertexture);
        // The sprite is twice the screen height and shifted down by one height, so only its upper
        // half falls on screen.
        gameoversprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 2);
        gameoversprite.setOrigin(0, 0);
        gameoversprite.setPosition(0,-Gdx.graphics.getHeight());
		
		Preferences prefs = Gdx.app.getPreferences("my-preferences");
			
		// getInteger returns 0 when the key is missing, so on the first run any positive score
		// becomes the high score.
		highScore = prefs.getInteger("int");
		log("HighScore: " + Integer.toString(highScore));
		log("Score: " + Integer.toString(score));
		// Strictly greater, so tying the high score writes nothing.
		if (score > highScore) {
			prefs.putInteger("int", score);
			highScore = score;
		}	
		// must commit changes
		prefs.flush();
	}

	public void resize(int width, int height) {	

	}

	public void render(float delta) {
		
		timer += Gdx.graphics.getDeltaTime();
		
        Gdx.gl.glClearColor( 1, 1, 1, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        batch.begin();  
	
        gameoversprite.draw(batch);
        font.getData().setScale(2,2);
        font.draw(batch, "Score: " + Integer.toString(score), width/2.15f, height/2);    
        font.draw(batch, "High Score: " + Integer.toString(highScore), width*.1f, height*.1f);
        // Before four seconds a countdown is drawn in place of the replay prompt and touches are
        // ignored.
        if (timer > 4){
            font.draw(batch, "Tap to Replay", width*.75f, height*.1f); 
                    if (Gdx.input.isTouched()){
                        hordegame.setScreen(gamescreen);
                    }
        }
        else{
            // The cast truncates: at timer 0.3 this shows 4, and at timer 3.9 it shows 1.
            font.draw(batch, Integer.toString((int) (5-timer)), width*.75f, height*.1f);  
        }
        batch.end();
		
	}

	public void hide() {
		
	}

	public void pause() {
		
	}

	public void resume() {
		
	}

	public void dispose() {
		
	}

	public void log(String s) {
		Gdx.app.log("",s);
		
	}
	
}
