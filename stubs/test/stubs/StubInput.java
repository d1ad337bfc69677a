// Stand-in for the touch screen, which the headless backend has none of: a caller touches it
// at x,y (screen pixels, y down) for some frames.
package stubs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/**
 * Touching at frame 10 for 2 frames reads as touched through frame 12, since the bound is
 * inclusive.
 */
public class StubInput extends MockInput {
	volatile int x, y;
	volatile long touchedUntil = -1;

	public void touch(int x, int y, int frames) {
		this.x = x;
		this.y = y;
		touchedUntil = Gdx.graphics.getFrameId() + frames;
	}

	@Override
	public boolean isTouched() {
		return Gdx.graphics.getFrameId() <= touchedUntil;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}
}
