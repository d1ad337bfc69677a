// Stand-in for the game's score server, which can't be had here: the JDK's own HTTP server on
// 127.0.0.1:80 answering the four scripts the app posts to, with accounts and scores kept in
// memory. The tests start it; by hand (as root): java stubs/test/stubs/GameServer.java
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Function;

/**
 * Request bodies are split on & and =, URL-decoded into a map (pairs with no key are dropped) and
 * handed, under the instance lock, to the handler for that script, whose string reply is sent with
 * status 200; a score post keeps each name's highest score, and the leaderboard joins rank, name
 * and score cells, best first, with one separator.
 */
public class GameServer {
	static final String PATH = "/home/newfolder/zombiecountry/";
	final Map<String, String> accounts = new HashMap<>();
	final Map<String, Integer> scores = new HashMap<>();
	HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
	}

	public static GameServer start() throws IOException {
		GameServer game = new GameServer();
		game.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		game.script("register.php", form -> game.register(form.get("username"), form.get("password")));
		game.script("login.php", form -> game.login(form.get("username"), form.get("password")));
		game.script("postLeaderboard.php", form -> game.postScore(form.get("username"), form.get("score")));
		game.script("getLeaderboard.php", form -> game.leaderboard());
		game.server.start();
		return game;
	}

	public void stop() {
		server.stop(0);
	}

	void script(String name, Function<Map<String, String>, String> answer) {
		server.createContext(PATH + name, exchange -> {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			byte[] reply;
			synchronized (this) {
				reply = answer.apply(form).getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
	}

	String register(String name, String hash) {
		if (name == null || name.isEmpty() || accounts.containsKey(name)) {
			return "Username already taken";
		}
		accounts.put(name, hash);
		return "Successfully registered";
	}

	String login(String name, String hash) {
		if (hash != null && hash.equals(accounts.get(name))) {
			return "Successfully logged in";
		}
		return "Invalid username or password";
	}

	String postScore(String name, String score) {
		scores.merge(name, Integer.parseInt(score), Math::max);
		return "Score posted";
	}

	// rank, name and score cells, best first
	String leaderboard() {
		List<Map.Entry<String, Integer>> rows = new ArrayList<>(scores.entrySet());
		rows.sort((a, b) -> b.getValue() - a.getValue());
		StringJoiner cells = new StringJoiner("#~#~#~#");
		for (int i = 0; i < rows.size(); i++) {
			cells.add(Integer.toString(i + 1)).add(rows.get(i).getKey()).add(rows.get(i).getValue().toString());
		}
		return cells.toString();
	}
}
