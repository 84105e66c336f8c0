/*
 * Replies to each request under /matatron/api/ with status 200 and the text that answer builds
 * from the raw query, whatever the method. answer decodes the query into a map and creates a user
 * with 25 coins the first time a user id appears. It then acts on the first command key it knows,
 * checked in a fixed order, and returns "09" when none matches. For challenges, join charges the
 * bet once and gives the player a score of -1 until endgame records a real score. When the number
 * of finishers reaches the limit, the highest score takes the bet times the number of players, and
 * a tie goes to whoever joined first.
 */
package standin;

import com.obnelia.matatron.GeneralSupport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Matatron game server, which can't be had: a plain HTTP server on a loopback
 * port that keeps all its state in memory for one run (users' coins, nicknames and bonus days; the
 * challenges with their players and scores; a top list per level) and computes every answer from
 * that state, in the formats GeneralSupport's UriTask reads.
 */
public class GameServer implements HttpHandler {
	private static class User {
		int coins = 25;
		String nick = "";
		LocalDate bonusDay;
	}

	private static class Challenge {
		int id, bet, level, limit, priv;
		String pass, creator;
		String winner = "";
		Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
		Set<String> closed = new HashSet<String>();

		int finishers() {
			int count = 0;
			for (int score : scores.values()) {
				if (score >= 0) count++;
			}
			return count;
		}
	}

	private final HttpServer server_;
	private final Map<String, User> users_ = new HashMap<String, User>();
	private final List<Challenge> challenges_ = new ArrayList<Challenge>();
	private final Map<Integer, List<String[]>> tops_ = new HashMap<Integer, List<String[]>>();

	private GameServer(HttpServer server) {
		server_ = server;
	}

	/** Starts a stand-in with empty state on a free loopback port. */
	public static GameServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		GameServer game = new GameServer(server);
		server.createContext("/matatron/api/", game);
		server.start();
		return game;
	}

	/** The address that GeneralSupport.getUri is pointed at. */
	public String url() {
		return "http://127.0.0.1:" + server_.getAddress().getPort() + "/matatron/api/";
	}

	public void stop() {
		server_.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body = answer(query == null ? "" : query).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Answers one query, as the app sends it, from the state that earlier queries built. */
	public synchronized String answer(String query) throws UnsupportedEncodingException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) q.put(pair, "");
			else q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String userId = q.get("user");
		User user = null;
		if (userId != null) {
			user = users_.get(userId);
			if (user == null) {
				user = new User();
				users_.put(userId, user);
			}
		}

		if (q.containsKey("getcoins") && user != null) {
			if (!LocalDate.now().equals(user.bonusDay)) {
				user.bonusDay = LocalDate.now();
				user.coins += 5;
				return "51|" + user.coins;
			}
			return "05|" + user.coins;
		}
		if (q.containsKey("challenges") && user != null) {
			StringBuilder out = new StringBuilder("03");
			for (Challenge c : challenges_) {
				if (c.closed.contains(userId)) continue;
				Integer score = c.scores.get(userId);
				out.append('|').append(c.id).append(',').append(c.bet).append(',').append(c.level)
					.append(',').append(c.limit).append(',').append(c.priv).append(',').append(c.pass)
					.append(',').append(c.creator).append(",0,").append(c.scores.size())
					.append(',').append(score == null ? 0 : 1).append(',').append(score == null ? -1 : score)
					.append(',').append(c.winner).append(',').append(c.pass.equals(q.get("pass")) ? 1 : 0)
					.append(',').append(c.finishers());
			}
			return out.toString();
		}
		if (q.containsKey("creategame") && user != null) {
			if (user.coins < number(q.get("bet"))) return "07";
			Challenge c = new Challenge();
			c.id = challenges_.size() + 1;
			c.bet = number(q.get("bet"));
			c.limit = number(q.get("people"));
			c.priv = number(q.get("priv"));
			c.pass = q.containsKey("pass") ? q.get("pass") : "";
			c.level = number(q.get("level"));
			c.creator = user.nick;
			challenges_.add(c);
			return join(c, userId, user);
		}
		if (q.containsKey("startgame") && user != null) {
			return join(find(q.get("startgame")), userId, user);
		}
		if (q.containsKey("endgame") && user != null) {
			Challenge c = find(q.get("endgame"));
			if (c != null && c.scores.containsKey(userId) && c.scores.get(userId) < 0) {
				c.scores.put(userId, Math.max(number(q.get("score")), 0));
				if (c.finishers() >= c.limit) {
					String best = null;
					for (Map.Entry<String, Integer> e : c.scores.entrySet()) {
						if (best == null || e.getValue() > c.scores.get(best)) best = e.getKey();
					}
					c.winner = best;
					users_.get(best).coins += c.bet * c.scores.size();
				}
			}
			return "00";
		}
		if (q.containsKey("getscores")) {
			StringBuilder out = new StringBuilder("37|" + q.get("getscores"));
			Challenge c = find(q.get("getscores"));
			if (c != null) {
				for (Map.Entry<String, Integer> e : c.scores.entrySet()) {
					out.append('|').append(c.id).append(',').append(e.getKey()).append(",0,").append(e.getValue())
						.append(",0,0,0,").append(users_.get(e.getKey()).nick);
				}
			}
			return out.toString();
		}
		if (q.containsKey("closegame") && user != null) {
			Challenge c = find(q.get("closegame"));
			if (c != null) c.closed.add(userId);
			return "00";
		}
		if (q.containsKey("addscore")) {
			String name = q.get("name");
			if (name == null || name.trim().equals("")) return "09";
			List<String[]> top = top(number(q.get("addscore")));
			int score = number(q.get("score"));
			int at = 0;
			while (at < top.size() && Integer.parseInt(top.get(at)[1]) >= score) at++;
			top.add(at, new String[] { name, Integer.toString(score) });
			return "08";
		}
		if (q.containsKey("slscores") || q.containsKey("sfscores")) {
			boolean levels = q.containsKey("slscores");
			StringBuilder out = new StringBuilder(levels ? "01" : "02");
			List<String[]> top = top(number(q.get(levels ? "slscores" : "sfscores")));
			for (int i = 0; i < top.size(); i++) {
				out.append('|').append(top.get(i)[0]).append(',').append(top.get(i)[1]).append(',')
					.append(GeneralSupport.scoreToTime(Integer.parseInt(top.get(i)[1]))).append(',').append(i + 1);
			}
			return out.toString();
		}
		if (q.containsKey("notices") && user != null) {
			int waiting = 0;
			boolean upcoming = false;
			for (Challenge c : challenges_) {
				Integer score = c.scores.get(userId);
				if (score == null) continue;
				if (score < 0) waiting++;
				if (c.finishers() < c.limit) upcoming = true;
			}
			String message = waiting == 0 ? "" : "Challenges waiting for you to play: " + waiting;
			return "06|" + message + "|" + (upcoming ? 1 : 0);
		}
		if (q.containsKey("nick") && user != null) {
			user.nick = q.get("nick");
			return "08";
		}
		return "09";
	}

	private String join(Challenge c, String userId, User user) {
		if (c == null || (c.scores.size() >= c.limit && !c.scores.containsKey(userId))) return "93";
		if (!c.scores.containsKey(userId)) {
			if (user.coins < c.bet) return "07";
			user.coins -= c.bet;
			c.scores.put(userId, -1);
		}
		return "33|" + c.id + "," + c.bet + "," + c.level;
	}

	private Challenge find(String id) {
		for (Challenge c : challenges_) {
			if (Integer.toString(c.id).equals(id)) return c;
		}
		return null;
	}

	private List<String[]> top(int level) {
		if (!tops_.containsKey(level)) tops_.put(level, new ArrayList<String[]>());
		return tops_.get(level);
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value.trim());
		}
		catch (Exception e) {
			return 0;
		}
	}
}
