// Stand-in for the renderer, which this machine lacks: a GL20 that draws nothing, hands out ids
// and reports every shader compiled and every program linked.
package stubs;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class StubGL20 {
	public static GL20 create() {
		AtomicInteger ids = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
			}
			Class<?> type = method.getReturnType();
			if (type == int.class) {
				// Every int call, glGetError too, returns a new positive number; real GL returns
				// zero when nothing failed.
				return ids.incrementAndGet();
			}
			if (type == boolean.class) {
				return true;
			}
			if (type == float.class) {
				return 0f;
			}
			return type == String.class ? "" : null;
		});
	}
}
