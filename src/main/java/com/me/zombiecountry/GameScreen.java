/*
 * Runs one game session as a libGDX Screen. show() loads the textures into this screen and into
 * static fields of enemy, resets the static wave counters and builds wave 1. Each render() then
 * fires and moves bullets, applies hits through the index-matched enemies and enemyrectangles
 * arrays, steps the enemies and their strikes, and starts the next wave once all are dead. It then
 * draws the frame and finally hands over to GameOver when health reaches zero. Every enemy holds
 * references to both arrays, so newWave always replaces them together.
 */
package com.me.zombiecountry;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class GameScreen implements Screen{
	
	HordeGame hordegame;
	private gameOverInterface gameOverListener;
	/**
	 * Static, so it outlives a GameScreen and can be set from other classes, as the tests do;
	 * show() puts it back to 1 for each new game.
	 */
	static int currentWave = 1;
	
	// the world the enemies walk in; the text is drawn on a 480 wide camera of the same shape
	float worldWidth = 1200;
	float worldHeight = 1040;
	/**
	 * Side of an enemy's square sprite and hit box before scaling; a boss at scale 1.5 gets 120.
	 */
	float enemySize = 80;
	
	OrthographicCamera camera;
	OrthographicCamera textcamera;
	SpriteBatch batch;
	BitmapFont font;
	Texture grasstexture;
	TextureRegion playerregion;
	TextureRegion bulletregion;
	TextureRegion[] bloodregion;
	TextureRegion[] splatterregion;
	
	/**
	 * Nothing shown moves the player, so its centre stays at (600, 520), the middle of the 1200 by
	 * 1040 world; aiming and bullet spawns are measured from that centre.
	 */
	float charx = 550, chary = 470;
	float charwidth = 100, charheight = 100;
	float charrotation = 0;
	Rectangle charRectangle = new Rectangle();
	float health = 100;
	int score = 0;
	
	float fireTimer = 0;
	/**
	 * Compared with a strict greater-than: at 60 frames a second the timer first passes 0.15 on
	 * the tenth frame, so about six bullets a second while held.
	 */
	float fireDelay = 0.15f;
	/**
	 * World units per frame, since bullets move by their speed each frame without delta.
	 */
	float bulletSpeed = 20;
	/**
	 * Enemy health taken by one hit; a bullet spends all of it on the first enemy it touches.
	 */
	float bulletPower = 2;
	
	enemy[] enemies;
	Rectangle[] enemyrectangles;
	ArrayList<bullet> bullets = new ArrayList<bullet>();
	ArrayList<bloodSplatter> splatters = new ArrayList<bloodSplatter>();
	ArrayList<notification> notifications = new ArrayList<notification>();
	Vector3 touch = new Vector3();
	Rectangle bulletRectangle = new Rectangle();
	
	public GameScreen(HordeGame game,gameOverInterface listener) {
		hordegame = game;
		gameOverListener = listener;
	}

	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, worldWidth, worldHeight);
		textcamera = new OrthographicCamera();
		// 480 by 416 keeps the world's aspect, so text drawn under this camera comes out 2.5 times
		// larger than under the world camera, on top of the font's doubled scale.
		textcamera.setToOrtho(false, 480, 480 * worldHeight / worldWidth);
		batch = new SpriteBatch();
		font = new BitmapFont();
		font.getData().setScale(2,2);
		
		grasstexture = new Texture(Gdx.files.internal("data/grass5.png"));
		// Repeat wrapping lets draw() tile the grass over the whole world by asking for a source
		// area larger than the texture.
		grasstexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		playerregion = frames("player.png", 1)[0];
		bulletregion = frames("bullet.png", 1)[0];
		bloodregion = frames("bloodhit.png", 7);
		splatterregion = frames("splatter.png", 9);
		enemy.walkingregion = frames("zombie.png", 23);
		enemy.bosswalkingregion = frames("boss.png", 23);
		enemy.shotregion = frames("zombiedeath.png", 4);
		enemy.defenceregion = frames("zombiedefence.png", 1)[0];
		enemy.bossdefenceregion = frames("bossdefence.png", 1)[0];
		
		// a new game
		currentWave = 1;
		// Static like currentWave, so a replay would otherwise start with the previous game's
		// added strength.
		enemy.strengthincrease = 0;
		newWave();
	}
	
	// a sheet of frames side by side
	public TextureRegion[] frames(String file, int count){
		Texture texture = new Texture(Gdx.files.internal("data/GameScreen/" + file));
		// With tiles as tall as the sheet, split yields one row, so [0] holds all count frames
		// left to right; a 700-wide sheet of 7 gives seven 100-wide regions, all sharing one
		// Texture.
		return TextureRegion.split(texture, texture.getWidth() / count, texture.getHeight())[0];
	}
	
	public void newWave(){
		// Reset each wave; GameTest resets it the same way before counting the bosses enemy.create
		// makes.
		enemy.bossNum = 0;
		// Wave 1 has 6 enemies, wave 2 has 8.
		enemies = new enemy[4 + currentWave * 2];
		enemyrectangles = new Rectangle[enemies.length];
		for (int i = 0; i < enemies.length; i++) {
			enemies[i] = new enemy();
			enemies[i].ID = i;
			// Each enemy gets the shared arrays and its index before create(), while the
			// rectangles from its own index upward are still null.
			enemies[i].enemies = enemies;
			enemies[i].enemyrectangles = enemyrectangles;
			enemies[i].create();
			if(enemies[i].boss){
				enemies[i].scale = 1.5f;
			}
			// Uses the scale set just above, so a boss's box is 120 square from its spawn point.
			float size = enemySize * enemies[i].scale;
			enemyrectangles[i] = new Rectangle(enemies[i].x, enemies[i].y, size, size);
		}
		notifications.add(new notification("Wave " + currentWave));
	}

	public void resize(int width, int height) {	

	}

	public void render(float delta) {
		charRectangle.set(charx, chary, charwidth, charheight);
		
		// touching the screen turns the player to the touch and fires
		fireTimer += delta;
		if (Gdx.input.isTouched()) {
			// Input gives pixels with y pointing down; unproject turns them into world units so
			// the angle is taken in the player's space.
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// A touch straight above at (600, 800) gives atan2(280, 0), 90 degrees, so the bullet
			// below gets speed (0, 20).
			charrotation = MathUtils.atan2(touch.y - (chary + charheight/2), touch.x - (charx + charwidth/2)) * MathUtils.radiansToDegrees;
			// fireTimer keeps growing while nothing is touched, so the first touch after a pause
			// fires at once.
			if(fireTimer > fireDelay){
				fireTimer = 0;
				bullet b = new bullet();
				b.width = 10;
				b.height = 10;
				b.x = charx + charwidth/2 - b.width/2;
				b.y = chary + charheight/2 - b.height/2;
				b.rotation = charrotation;
				b.xspeed = MathUtils.cosDeg(charrotation) * bulletSpeed;
				b.yspeed = MathUtils.sinDeg(charrotation) * bulletSpeed;
				b.power = bulletPower;
				b.charx = charx;
				b.chary = chary;
				bullets.add(b);
			}
		}
		
		// Walks backwards so remove(i) does not skip the next bullet.
		for (int i = bullets.size() - 1; i >= 0; i--) {
			bullet b = bullets.get(i);
			b.x += b.xspeed;
			b.y += b.yspeed;
			bulletRectangle.set(b.x, b.y, b.width, b.height);
			// Stopping on zero power means one bullet damages at most one enemy.
			for (int j = 0; j < enemies.length && b.power > 0; j++) {
				enemy e = enemies[j];
				if(!e.dead && bulletRectangle.overlaps(enemyrectangles[j])){
					e.health -= b.power;
					e.recoil(b.xspeed, b.yspeed);
					e.hitByMelee = true;
					b.hitEnemy = true;
					// a spent bullet stays where it hit while it bleeds
					b.power = 0;
					b.xspeed = 0;
					b.yspeed = 0;
					boolean killed = e.health <= 0;
					float size = enemySize * e.scale;
					// bloodSplatter adds the half sizes to the enemy's corner, centring the
					// splatter on the enemy.
					splatters.add(new bloodSplatter(e.x, e.y, size/2, size/2, b.rotation, killed));
					if(killed){
						e.dead = true;
						// Parks the box far away with no size, so nothing overlaps it again.
						enemyrectangles[j].set(-10000, -10000, 0, 0);
						score++;
					}
				}
			}
			b.render();
			// A bullet that hit is kept while hitEnemy lasts; once bullet.render clears that flag
			// after its blood frames, zero power gets it removed here.
			if(b.disposed || (b.power == 0 && !b.hitEnemy)){
				bullets.remove(i);
			}
		}
		
		boolean waveCleared = true;
		for (int i = 0; i < enemies.length; i++) {
			enemy e = enemies[i];
			if(e.dead){
				e.deathAnimationTime += delta;
				// One death frame every 0.1 s, holding on the last, which draw() keeps showing
				// until the wave is replaced.
				if(e.deathAnimationTime > 0.1f && e.deathAnimationCounter < enemy.shotregion.length - 1){
					e.deathAnimationCounter++;
					e.deathAnimationTime = 0;
				}
				continue;
			}
			waveCleared = false;
			e.charx = charx;
			e.chary = chary;
			e.charwidth = charwidth;
			e.charheight = charheight;
			e.render();
			// Moves the box to where enemy.render just put the enemy, so the overlap test uses
			// this frame's position.
			enemyrectangles[i].setPosition(e.x, e.y);
			e.attacking = enemyrectangles[i].overlaps(charRectangle);
			// Both flags must be set; GameTest shows enemy re-arming canAttack1 after its attack
			// delay and setting canAttack2 only after about half a second of attacking.
			if(e.attacking && e.canAttack1 && e.canAttack2){
				health -= e.strength;
				e.canAttack1 = false;
			}
		}
		// Clearing wave 1 builds wave 2 with 8 enemies and 0.5 more strengthincrease; replacing
		// the arrays also removes the corpses.
		if(waveCleared){
			currentWave++;
			enemy.strengthincrease += 0.5f;
			newWave();
		}
		
		// Drawing comes first because setScreen below can run hide(), which disposes the batch and
		// font draw() uses.
		draw(delta);
		
		if(health <= 0){
			GameOver gameover = new GameOver(hordegame);
			gameover.score = score;
			gameover.gameOverListener = gameOverListener;
			hordegame.setScreen(gameover);
			// Called after setScreen so it reads the highScore that GameOver.show() sets; the
			// end-to-end test checks that this value is reported.
			gameOverListener.gameOver(HordeGame.input, Integer.toString(score), Integer.toString(gameover.highScore));
		}
	}
	
	public void draw(float delta){
		Gdx.gl.glClearColor( 0, 0, 0, 1 );
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// A 1200 by 1040 source area from (0, 0) is larger than the texture and, with Repeat
		// wrapping, tiles it.
		batch.draw(grasstexture, 0, 0, 0, 0, (int) worldWidth, (int) worldHeight);
		
		for (int i = splatters.size() - 1; i >= 0; i--) {
			bloodSplatter s = splatters.get(i);
			// A hit splatter stops splattering after its last frame and is dropped; a death
			// splatter keeps returning its puddle frame and stays.
			int frame = s.animateSplatter();
			if(!s.splattering){
				splatters.remove(i);
				continue;
			}
			batch.draw(splatterregion[frame], s.x - 30, s.y - 30, 30, 30, 60, 60, 1, 1, s.rotation);
		}
		for (enemy e : enemies) {
			float size = enemySize * e.scale;
			TextureRegion region = e.textureregion;
			if(e.dead){
				region = enemy.shotregion[e.deathAnimationCounter];
			}
			else if(e.hitByMelee){
				region = e.boss ? enemy.bossdefenceregion : enemy.defenceregion;
			}
			batch.draw(region, e.x, e.y, size/2, size/2, size, size, 1, 1, e.rotation);
		}
		batch.draw(playerregion, charx, chary, charwidth/2, charheight/2, charwidth, charheight, 1, 1, charrotation);
		for (bullet b : bullets) {
			if(b.hitEnemy){
				// The 30 by 30 blood is offset by 10 so its centre, x + 5, matches the 10 by 10
				// bullet's.
				batch.draw(bloodregion[b.hitAnimationCounter], b.x - 10, b.y - 10, 30, 30);
			}
			else{
				batch.draw(bulletregion, b.x, b.y, b.width/2, b.height/2, b.width, b.height, 1, 1, b.rotation);
			}
		}
		
		textcamera.update();
		// Changing the matrix mid-batch flushes the world sprites first, so the text lands on top
		// in text-camera units.
		batch.setProjectionMatrix(textcamera.combined);
		font.draw(batch, "Score: " + score + "   Health: " + (int) health + "   Wave: " + currentWave, 10, textcamera.viewportHeight - 10);
		for (int i = notifications.size() - 1; i >= 0; i--) {
			notification n = notifications.get(i);
			n.time += delta;
			n.render();
			font.draw(batch, n.message, n.x, textcamera.viewportHeight / 2);
			// GameTest shows that render then dispose leave done set once a notice has run its
			// time.
			n.dispose();
			if(n.done){
				notifications.remove(i);
			}
		}
		batch.end();
	}

	public void hide() {
		// the game is over: free what show() loaded
		batch.dispose();
		font.dispose();
		grasstexture.dispose();
		// All frames of a sheet share one Texture, so disposing the first region's texture frees
		// the whole sheet; show() reloads them for the next game.
		for (TextureRegion region : new TextureRegion[] {playerregion, bulletregion, bloodregion[0], splatterregion[0],
				enemy.walkingregion[0], enemy.bosswalkingregion[0], enemy.shotregion[0], enemy.defenceregion, enemy.bossdefenceregion}) {
			region.getTexture().dispose();
		}
	}

	public void pause() {
		
	}

	public void resume() {
		
	}

	public void dispose() {
		
	}
	
}
