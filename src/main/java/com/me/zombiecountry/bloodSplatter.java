/*
 * Frame counter for a blood-splatter effect placed at an offset position with a rotation. Frames
 * advance by one per 0.025 s of elapsed time. A normal splatter runs frames 0 to 8 and then clears
 * splattering. A death splatter stops at frame 3 and stays there as a puddle.
 */
package com.me.zombiecountry;

import com.badlogic.gdx.Gdx;

public class bloodSplatter {
    float x = 0;
	float y = 0;
	float rotation = 0;
	boolean splattering = true;
	float splatterAnimationTime = 0;
	int splatterAnimationCounter  = 0;
	boolean death = false;
    boolean leavePuddle = false;

	public bloodSplatter(float xpos, float ypos, float xoffset, float yoffset, float rot, boolean killed) {
		x = xpos + xoffset;
		y = ypos + yoffset;
		rotation = rot;
		death = killed;
	}

	public int animateSplatter() {
		int limit;
		
		if (death) {
			limit = 3;
		}
		else {
			limit = 8;
		 }
		
		// a finished death splatter stays on its last frame as a puddle
		if (death && leavePuddle) {
            splatterAnimationCounter = 3;
        }
		else {
        
        splatterAnimationTime += Gdx.graphics.getDeltaTime();
		// Time comes from Gdx.graphics, not from an argument. At 60 fps (about 0.0167 s per frame)
		// the counter advances every second call, and the accumulator resets to zero rather than
		// keeping the remainder.
		if (splatterAnimationTime > 0.025f) {
		if (splatterAnimationCounter < limit) {
			splatterAnimationCounter++;
		}
		else {
            if (death) {
                leavePuddle = true;
            }
            else {
			splattering = false;
            }
		}
		splatterAnimationTime = 0;
		}
		}
		return splatterAnimationCounter;
	}
	
}
