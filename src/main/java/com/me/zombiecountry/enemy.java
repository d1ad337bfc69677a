/*
 * Zombie enemy that create() sets up once, with wave-scaled stats, a boss roll and an off-screen
 * spawn point, and that render() then steps once per frame. Each frame it pushes apart from
 * overlapping neighbours, walks toward the player's centre, runs its attack timers and turns to
 * face the player. The player fields (charx, chary, charwidth, charheight) and the shared enemies
 * and enemyrectangles arrays must be assigned before render() runs, with ID set to this enemy's
 * index in both arrays. The static texture arrays and boss counters are shared by every instance.
 */
package com.me.zombiecountry;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class enemy{  
	
	/**
	 * Index of this enemy in both enemies and enemyrectangles; render() reads its own rectangle
	 * through it and skips the slot equal to it.
	 */
	public  int ID;
	float x, y;
	 /**
	  * Player position and size, used as the movement target; enemies aim at charx + charwidth/2
	  * and chary + charheight/2.
	  */
	 float chary, charx;
	 float  charwidth, charheight;
	int health, initialHealth;
	 /**
	  * speed is the step per frame, set to initialSpeed/10 and not scaled by frame time; a
	  * colliding neighbour's render() may overwrite it.
	  */
	 float speed, initialSpeed;
	 float moveOffSpeed; //speed at which enemies move away from each other when they collide
	
	enemy[] enemies;
	Rectangle[] enemyrectangles;

	int spawnLocation;
	int spawnX, spawnY;
	
	Rectangle charRectangle;
	
	/**
	 * Static, so the cap and the count are shared across all enemies; create() compares bossNum
	 * against totalBosses.
	 */
	static int totalBosses = 1;
	static int bossNum = 0;
	
	boolean dying = false;
	static TextureRegion[] walkingregion;
	static TextureRegion[] shotregion;
	static TextureRegion defenceregion;
	/**
	 * This initialiser indexes the static walkingregion, so that array must be loaded before any
	 * enemy is constructed, or construction throws.
	 */
	TextureRegion textureregion = walkingregion[0];
	float walkingAnimationTime = 0;
	int walkingAnimationCounter = 0;
	float deathAnimationTime = 0;
	int deathAnimationCounter = 0;
	
	Random rand = new Random();
	
	 float rotation = 0;
	public  float rotationTarget = 0;
	 float clockwiseDistance = 0;
	 float turnAmount = 0;
	 /**
	  * Turn divisor: each frame the rotation closes 1/turnSpeed of the remaining angle, multiplied
	  * by turnIncrease.
	  */
	 static float turnSpeed = 100f;
	static float turnMinimum = 0.2f;
	 static float strengthincrease = 0;
	 float strength = 2;
	
	
	 // boss stuff
	static TextureRegion[] bosswalkingregion; 
	static TextureRegion bossdefenceregion;
	
	/**
	 * Per-frame movement flags: a collision clears canMoveToCharX/Y and sets x/ycolliding, and
	 * render() restores them on the next frame without a collision.
	 */
	boolean canMoveToCharX = true;
	boolean canMoveToCharY = true;
	boolean canMove = true;
	boolean xcolliding = false;
	boolean ycolliding = false;
	 boolean canAttack1 = true;
	 boolean canAttack2 = true;
	 float attackDelayTime = 0;
	boolean attacking = false;
	float attackDelay = 2;
	boolean hitByMelee = false;
	float defenceTimer = 0;
	

	
	float initialAttackDelayTime = 0;
	
	float xBeforeAttack;
	float yBeforeAttack;
	
	boolean dead = false;
	boolean boss = false;
	
	public float scale = 1;
	
	float turnIncrease = 1;
	
	public void create() { // set all the properties of the object
		

		// check if it will be a boss or not;
		if(GameScreen.currentWave > 4){
			
	
			if(GameScreen.currentWave < 10){totalBosses = 1;}
			if(GameScreen.currentWave >= 10 && GameScreen.currentWave < 15){totalBosses = 2;}
			if(GameScreen.currentWave >= 15 && GameScreen.currentWave < 20){totalBosses = 3;}
			if(GameScreen.currentWave >= 20 && GameScreen.currentWave < 25){totalBosses = 4;}
			if(GameScreen.currentWave >= 25 && GameScreen.currentWave < 30){totalBosses = 5;}
			if(GameScreen.currentWave >= 30 && GameScreen.currentWave < 35){totalBosses = 6;}
			if(GameScreen.currentWave >= 35 && GameScreen.currentWave < 40){totalBosses = 7;}
			if(GameScreen.currentWave >= 40 ){totalBosses = 8;}
		
		int typeRand = getRandom(1,20);
		
		
		// typeRand is 1..20, so at wave 7 only rolls 1..6 qualify (30%), and from wave 21 every
		// roll qualifies until bossNum reaches the cap.
		if(typeRand < GameScreen.currentWave && bossNum < totalBosses){
			
		// boss configuration
			boss = true;
			bossNum++;
			}
		}
		
		if(boss){
			
		
			// Boss health scales with the wave: at wave 6 it is 40..60 inclusive.
			health = getRandom(GameScreen.currentWave*5 + 10, GameScreen.currentWave*5 + 30);
			initialHealth = health;
			strength = 7;
			// Bosses walk 0.5..1.0 units per frame, against 0.3..0.7 for normal enemies.
			initialSpeed = getRandom(5,10);
			speed = initialSpeed/10;
			
			turnIncrease = 5;
			
			moveOffSpeed = initialSpeed;
			
		}
		else{
		
		health = getRandom(3,10);
		initialHealth = health;
		strength = 2;
		initialSpeed = getRandom(3,7);
		speed = initialSpeed/10;
		
		turnIncrease = 1;
		
		moveOffSpeed = initialSpeed;
		
		}
		
		strength += strengthincrease; // extra strength added on top of the base strength
		
		// Each side picks a strip just outside the box that render() treats as on-screen (x
		// -100..1200, y -100..1040), so every enemy starts off-screen.
		spawnLocation= getRandom(1,4);
		if(spawnLocation == 1){
			x= getRandom(-400,1400);
			y= getRandom(-200,-100);
		}
		if(spawnLocation == 2){
			x= getRandom(-400,1400);
			y= getRandom(1040,1140);
		}
		if(spawnLocation == 3){
			x= getRandom(-200,-100);
			y= getRandom(-400,1300);
		}
		if(spawnLocation == 4){
			x= getRandom(1200,1300);
			y= getRandom(-400,1300);
		}
		
		
	}

	public void render() { // called each time the game updates itself (every frame)
		
		// On-screen enemies separate at their walking speed, while off-screen ones separate at
		// five times initialSpeed so crowds spread before they arrive.
		if(x > -100 && x < 1200 && y > -100 && y < 1040  ){ // onscreen
			moveOffSpeed = initialSpeed/10;
		}
		else{			
			moveOffSpeed = initialSpeed*5;
		}
		
		for (int i = 0; i < enemyrectangles.length; i++) { // check if each enemy is colliding with another.
			
			// Rectangles are compared by index, so enemies and enemyrectangles must stay parallel
			// arrays.
			if(   (enemyrectangles[ID].overlaps(enemyrectangles[i]) ) && (ID != i)   ){ // ignore the collision of this enemy with itself.
				// collision has now occured.
				
				// find out which one of the enemies is further from the player to find which one to move away.
				
				float distanceThisToCharX = Math.abs(x - charx); // x distance between this enemy and char
				float distanceOtherToCharX = Math.abs(enemyrectangles[i].x - charx); // x distance between other enemy and char
				float distanceThisToCharY = Math.abs(y - chary); // y distance between this enemy and char
				float distanceOtherToCharY = Math.abs(enemyrectangles[i].y - chary); // y distance between other enemy and char
				
				// The neighbour's speed is overwritten with this enemy's moveOffSpeed, or with 0
				// if either enemy is attacking; this enemy pushes itself away only when it is not
				// attacking.
				if(attacking){ // if this enemy is attacking, the other one cannot move.
					enemies[i].speed = 0;
				}
				else{
					if(enemies[i].attacking){ // if the other enemy is attacking, it cannot move.
						enemies[i].speed = 0; 
					}
					else{
					enemies[i].speed = moveOffSpeed; // otherwise surely move away.
					}
					// move away but dont stop moving towards the player.
				
				if(distanceThisToCharX > distanceOtherToCharX && x < charx){ // if this enemy is further from the player than the other, so move it away from the other.
					canMoveToCharX = false;
					x -= moveOffSpeed;
					xcolliding = true;
				}
				if(distanceThisToCharX > distanceOtherToCharX && x >= charx){
					canMoveToCharX = false;
					x += moveOffSpeed;
					xcolliding = true;
				}
				if(distanceThisToCharY > distanceOtherToCharY && y < chary){
					canMoveToCharY = false;
					y -= moveOffSpeed;
					ycolliding = true;
				}
				if(distanceThisToCharY > distanceOtherToCharY && y >= chary){
					canMoveToCharY = false;
					y += moveOffSpeed;
					ycolliding = true;
				}
				
			}
		}
			
		}
		
		// A collision blocks approach on that axis for this frame only; clearing the colliding
		// flag lets the next frame without a collision re-enable movement.
		if(!xcolliding){
			canMoveToCharX = true;
		}
		else{
			xcolliding = false;
		}
		if(!ycolliding){
			canMoveToCharY = true;
		}
		else{
			ycolliding = false;
		}
		
		if(canMoveToCharX && canMove){
			// Called once for each moving axis, so the animation clock gains twice the frame time
			// when both axes move.
			animateWalking();
				// Both tests are strict, so an enemy exactly at the target centre does not move on
				// that axis.
				if(x < charx + charwidth/2){
				x += speed;	
				}
				if( x > charx + charwidth/2){
					x -= speed;	
				}
		}
		if(canMoveToCharY  && canMove){
			animateWalking();
			if(y < chary + charheight/2){
				y += speed;	
			}
			if( y > chary + charheight/2){
				y -= speed;	
			}
		}
		
		// canAttack1 is a cooldown: once cleared, it comes back after attackDelay (2 s) of
		// accumulated frame time.
		if(!canAttack1){ // time to be delayed before attacking when attack is available.
		attackDelayTime += Gdx.graphics.getDeltaTime();
		if(attackDelayTime > attackDelay){
			canAttack1 = true;
			attackDelayTime = 0;
		}
		}
		
		// canAttack2 turns true only after attacking has lasted 0.5 s, and it drops as soon as
		// attacking stops.
		if(attacking){
			if(initialAttackDelayTime < 0.5){
				initialAttackDelayTime += Gdx.graphics.getDeltaTime();
			}
			else{
				canAttack2 = true;
			}
		}
		else{
			canAttack2 = false;
			initialAttackDelayTime = 0;
		}
		
		// angle from this enemy towards the character

		if(chary + charheight/3 >= y){
			// The angle is the atan of the horizontal over the vertical offset to a point a third
			// of the way up the player, plus 180 when the player is level or higher; e.g. straight
			// above gives 180 and straight below gives 0.
			rotationTarget = 180 + (float) Math.toDegrees(Math.atan((x - (charx + charwidth/2))/(chary+(charheight/3 - y))));
		}
		else{
			rotationTarget = (float) Math.toDegrees(Math.atan((x - (charx + charwidth/2))/(chary+(charheight/3 - y))));
		}
		
		if(rotationTarget<0){
			rotationTarget+=360;
		}

		           
		   // The gap is measured in the direction of increasing rotation and kept in 0..360; e.g.
		   // rotation 350 and target 10 give 20, so with turnIncrease 1 this frame turns +0.2.
		   clockwiseDistance= (rotationTarget+360) - rotation;  // +360 cause actual rotation is used not 0<-->360      
		  if (clockwiseDistance>360) {                 
		      clockwiseDistance-= 360;
		          }

		  // Turns the shorter way round.
		  if (clockwiseDistance<180) {
		      turnAmount= clockwiseDistance/turnSpeed;
		      rotation+= (turnAmount*turnIncrease);
		  } else {
		      turnAmount= (360-clockwiseDistance)/turnSpeed;
		      rotation-= (turnAmount*turnIncrease);
		  }

		  if (rotation<0) {
		      rotation+= 360;
		  }
		  if (rotation>360) {
		      rotation-= 360;
		  }
		  
		  
		  // On the arena, the enemy stands still while the angle gap exceeds 20 degrees
		  // (turnMinimum 0.2 times turnSpeed 100), so it faces the player before it walks. The
		  // flag applies from the next frame, and off the arena the enemy always moves.
		  if(onArena()){
			  if(turnAmount > turnMinimum){
				  //stop
				  canMove = false;
			  }
			  else{canMove = true;}
		  }
		  else{
			  canMove = true;
		  }
		  
		  // A melee hit keeps dying set for 0.3 s, which stops the walking animation, and then
		  // both flags clear.
		  if(hitByMelee){
				defenceTimer += Gdx.graphics.getDeltaTime();
			if(defenceTimer > 0.3f){
				hitByMelee = false;
				defenceTimer = 0;
				dying = false;
			}
		}
		
	}
	
	/**
	 * Advances one frame every 0.125 s through 23 frames (0..22), so walkingregion and
	 * bosswalkingregion need at least 23 entries each.
	 */
	public void animateWalking(){
		if(!dying){
		walkingAnimationTime += Gdx.graphics.getDeltaTime();
		if(walkingAnimationTime > 0.125f){
			if(walkingAnimationCounter < 22){
				walkingAnimationCounter += 1;
			}
			else{walkingAnimationCounter = 0;}
			if(!boss){
			textureregion = walkingregion[walkingAnimationCounter];
			}
			else{
				textureregion = bosswalkingregion[walkingAnimationCounter];
			}
			walkingAnimationTime = 0;
		}
		}
	}
	
	/**
	 * Pushes the enemy back against the given velocity, by half of it for normal enemies and a
	 * tenth for bosses (xspeed 10 moves x back by 5 or by 1), and sets dying.
	 */
	public void recoil(float xspeed, float yspeed){
		if(!boss){
		x -= (xspeed * 0.5f);
		y -= (yspeed * 0.5f);
		dying = true;
		}
		else{
		x -= (xspeed * 0.1f);
		y -= (yspeed * 0.1f);
		dying = true;	
		}
	}
	
	/**
	 * This box is narrower than the on-screen box in render(), and it decides whether turning must
	 * finish before the enemy moves.
	 */
	public boolean onArena(){
		if(x> 50 && x < 1100 && y> -40 && y< 1030){
			return true;
		}
		return false;
	}
	
	/**
	 * Uses the message as both the tag and the text.
	 */
	public  void log(String s) {
		Gdx.app.log(s, s);
	}
	/**
	 * Inclusive at both ends and independent of argument order: getRandom(7,3) maps Math.random()
	 * in [0,1) to 0..4 and adds 3, giving 3..7.
	 */
	public static int getRandom(int x1, int x2)
	{
	int min = Math.min(x1,x2);
	int max = Math.max(x1,x2);
	return ( (int)(Math.random() * (max - min + 1)) + min);
	}

	
	
}
