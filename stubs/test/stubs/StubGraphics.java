// Stand-in for the screen's size, which the headless backend reports as 0x0: a given size, with
// the frame count and delta time of the backend's own graphics passed through.
package stubs;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

/**
 * Reports the given size as both the logical and the back-buffer size, so the two never differ.
 */
public class StubGraphics extends MockGraphics {
	final Graphics backend;
	final int width, height;

	public StubGraphics(Graphics backend, int width, int height) {
		this.backend = backend;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getBackBufferWidth() {
		return width;
	}

	@Override
	public int getBackBufferHeight() {
		return height;
	}

	@Override
	public long getFrameId() {
		return backend.getFrameId();
	}

	@Override
	public float getDeltaTime() {
		return backend.getDeltaTime();
	}
}
