/*
 * Title screen that plays the theme music and chains scene2d actions into the game screen. show
 * builds the GameScreen, the textures and a stage whose camera has y pointing down, and starts a
 * one-second fade-in of the title image. The first touch replaces that fade-in with a two-second
 * fade-out. The fade-out then runs completeTitleFadeIn, which adds the grass actor with a
 * half-second fade-in. When that fade-in ends, terrainFadeIn switches the game to the GameScreen.
 * The music starts on the first rendered frame.
 */
package com.me.zombiecountry;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class SplashScreen implements Screen{
	
	HordeGame hordegame;
    Sprite splashscreensprite;
    Texture splashscreentexture;
    Texture grasstexture;
	SpriteBatch batch;
	GameScreen gamescreen;
	float width = Gdx.graphics.getWidth();
	float height = Gdx.graphics.getHeight();	
	boolean playing = false;
	
	/**
	 * Created as a field initializer, so the screen must be built after libGDX audio is ready.
	 */
	Music theme = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/theme.ogg"));
	
	
	Stage stage;
	Action titleFadeInAction;
	Action completeTitleFadeIn;
	Action terrainFadeInAction;
	Action titleFadeOutAction;
	Action terrainFadeIn;
	Image splashImageActor;
	Image terrainActor;
	
	private gameOverInterface gameOverListener;
	
	public SplashScreen(HordeGame game,gameOverInterface listener) {
		
		hordegame = game;
		gameOverListener = listener;
		
		// animate texture
        completeTitleFadeIn = new Action(){
        	public boolean act(float delta){
        		// terrainFadeIn is read when act runs, not when this action is built, so it is
        		// already assigned even though it is set later in the constructor. fadeOut(0)
        		// makes the grass transparent right away before the 0.5 s fade-in.
        		terrainFadeInAction = Actions.sequence(Actions.fadeOut(0),Actions.fadeIn(0.5f),terrainFadeIn);
        		terrainActor.addAction(terrainFadeInAction);
        		stage.addActor(terrainActor);
        		return true;
        	}
        };
        
        terrainFadeIn = new Action(){
        	public boolean act(float delta){
        		// Turning looping off lets the theme finish its current play-through instead of
        		// cutting it at the switch to the game.
        		theme.setLooping(false);
        		// gamescreen is created in show, which has run by the time any action can fire.
        		hordegame.setScreen(gamescreen);
        		return true;
        	}
        };
	}

	public void show() {
		gamescreen = new GameScreen(hordegame,gameOverListener);
		batch = new SpriteBatch();	
		
        splashscreentexture = new Texture(Gdx.files.internal("data/SplashScreen/splashscreen2.png"));
        splashscreentexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        grasstexture = new Texture(Gdx.files.internal("data/grass5.png"));
        grasstexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        grasstexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        splashscreensprite = new Sprite(splashscreentexture);
        splashscreensprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 2);
        splashscreensprite.setOrigin(0, 0);
        splashscreensprite.setPosition(0,-Gdx.graphics.getHeight());

        // The viewport uses the size captured when the screen was built.
        stage = new Stage(new StretchViewport(width,height));
        
        // set the camera zoom and position to match up with the default LibGDX values
        OrthographicCamera cam = new OrthographicCamera(width,height);
        cam.position.set(0, 0, 0);
        // pass in "true" to invert the y axis so 0,0 the origin is at top left.
        cam.setToOrtho(true,width,height);      
        stage.getViewport().setCamera(cam);
        // setViewport for resizing the stage
        stage.getViewport().update((int) width, (int) height, true);      

        // image actors
        splashImageActor = new Image(splashscreentexture);
        terrainActor = new Image(grasstexture);
        
        // set the animation to fade in for 1 second
        titleFadeInAction = Actions.sequence(Actions.fadeOut(0),Actions.fadeIn(1));
        splashImageActor.addAction(titleFadeInAction);       
        
        // prepare the title fade out action to play when the screen is touched
        titleFadeOutAction = Actions.sequence(Actions.fadeOut(2),completeTitleFadeIn,Actions.removeActor());        
        
        splashImageActor.setSize(width,height * 2);
        splashImageActor.setOrigin(0,0);
        splashImageActor.setPosition(0, 0);
        stage.addActor(splashImageActor);
        // Resets the shared wave counter, so each pass through the title starts the game at wave
        // 1.
        GameScreen.currentWave = 1;
	}

	public void resize(int width, int height) {	

	}

	public void render(float delta) {  

    	// getActor() stays null until the fade-out is attached, so a touch held over many frames
    	// starts it only once.
    	if (Gdx.input.isTouched() && titleFadeOutAction.getActor() == null) { // start the fade out once
                // Removing the fade-in stops it part way on an early touch, and the fade-out
                // starts from the current alpha.
                splashImageActor.removeAction(titleFadeInAction);
                splashImageActor.addAction(titleFadeOutAction);
        }
		
        Gdx.gl.glClearColor( 0, 0, 0, 0 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);      
        batch.begin();
        
        stage.act(delta);
    	stage.draw();
        
        batch.end();
        
        // The flag makes play and setLooping(true) run only on the first frame.
        if (!playing){
        	this.theme.play();
	        this.theme.setLooping(true);
	        playing = true;
        }
        
        
	}

	public int fps(){
		return Gdx.graphics.getFramesPerSecond();
	}

	public void log(String s) {
		Gdx.app.log("",s);
		
	}

	public void hide() {
		
	}

	public void pause() {
		
	}

	public void resume() {
		
	}

	public void dispose() {
		
	}
	
}
