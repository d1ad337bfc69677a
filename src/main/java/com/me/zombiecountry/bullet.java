/*
 * Bullet state updated elsewhere. render flags a bullet as disposed once it is more than 10000
 * units out on either axis, and it steps the hit-blood animation while hitEnemy is set. That
 * animation counts from 0 to 6 and then resets and clears hitEnemy.
 */
package com.me.zombiecountry;

import com.badlogic.gdx.Gdx;

public class bullet {
    float x;
	float y;
	float rotation;
	float xspeed;
	float yspeed;
	float width;
	float height;
    float power;
	float charx;
	float chary;
	boolean hitEnemy = false;
	float hitAnimationTime = 0;
	int hitAnimationCounter = 0;
    boolean disposed = false;
	
	public void render() {
		if ((Math.abs(x) > 10000) || ((Math.abs(y) > 10000))) {
		disposed = true;
		}
		if (hitEnemy == true) {
			animateBlood();
		}
	}
	
	public int animateBlood() {
		hitAnimationTime += Gdx.graphics.getDeltaTime();
		if (hitAnimationTime > 0.025f) {
		if (hitAnimationCounter < 6) {
			hitAnimationCounter++;
		}
		else {
			hitAnimationCounter = 0;
			hitEnemy = false;
		}
		hitAnimationTime = 0;
		}
		return hitAnimationCounter;
	}
	
	public void log (String s) {
        Gdx.app.log(s,s);
		}
}
