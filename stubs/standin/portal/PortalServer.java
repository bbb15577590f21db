package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.msgcenter.MsgCenterServer;

/**
 * Stands in for the IPTV portal that the service SDK (com.talletia.servicesdk) talks to over
 * HTTP: one JDK HttpServer on 127.0.0.1 answers for the EPG, BMS, IMP, search, recommend and log
 * servers. The request path gives the message code through the SDK's own request config
 * (iptvclient/RequestConfig.properties); the handler registered for that code answers with JSON.
 * Each SDK area (Portal<Area>.java) registers its handlers and reads its data/<area>.json through
 * data("<area>"): this server's own copy, which handlers change in place, so add, delete and
 * replace requests last as long as the server. Users, sessions and per-user state are in
 * data/login.json "users": user(r) gives the logged-in user's object, where e.g. "locks" (4500)
 * and "reminders" (3026) live for all areas. The error codes all areas share are those of
 * data/login.json "codes"; an area's file holds only its own.
 * A message-centre stand-in runs beside the portal, which hands out its address as the
 * portal property MsgPush_System_Domain.
 */
public class PortalServer {
	public interface Area {
		void register(PortalServer portal);
	}

	public interface Handler {
		JsonObject reply(Request r) throws Exception;
	}

	/** One request: its message code, form params, raw body and session id. */
	public static class Request {
		public final int code;
		private final Map<String, String> params;
		private final String body;
		public final String session;
		public final String remoteAddress;

		Request(int code, Map<String, String> params, String body, String session, HttpExchange exchange) {
			this.code = code;
			this.params = params;
			this.body = body;
			this.session = session;
			this.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
		}

		/** A param, or "" when it was not sent. */
		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** The body as a JSON object (search-server style requests). */
		public JsonObject json() {
			return JsonParser.parseString(body).getAsJsonObject();
		}
	}

	private final HttpServer server;
	private final Map<String, Integer> codesByPath = new HashMap<>();
	private final Map<Integer, Handler> handlers = new HashMap<>();
	private final Map<String, JsonObject> data = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final AtomicBoolean stopped = new AtomicBoolean(false);
	/** The message centre whose host:port the portal hands out (MsgPush_System_Domain). */
	public final MsgCenterServer msgCenter = MsgCenterServer.start();

	/** Starts a portal on 127.0.0.1 at the given port (0: a free one), with every area. */
	public static PortalServer start(int port) throws IOException {
		return new PortalServer(port);
	}

	private PortalServer(int port) throws IOException {
		Properties config = new Properties();
		try (InputStream in = PortalServer.class.getClassLoader().getResourceAsStream("iptvclient/RequestConfig.properties")) {
			config.load(in);
		}
		for (String code : config.stringPropertyNames()) {
			codesByPath.put(config.getProperty(code).trim().split("\\s+")[1], Integer.valueOf(code));
		}
		for (Area area : new Area[] {new PortalLogin(), new PortalVod(), new PortalTv(), new PortalAuth(), new PortalUser(),
				new PortalAccount(), new PortalOperations()}) {
			area.register(this);
		}
		data("login").getAsJsonObject("properties").addProperty("MsgPush_System_Domain", msgCenter.address());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** host:port, as the SDK's PortalAddress setting takes it. */
	public String address() {
		return "127.0.0.1:" + port();
	}

	public void stop() {
		if (stopped.compareAndSet(false, true)) {
			server.stop(0);
			msgCenter.stop();
		}
	}

	/**
	 * Registers the handler of a message code. Where two areas serve one code (the search server's
	 * 9001 finds VoDs, channels and TVOD), the earlier handler returns null for a request that is
	 * not its own, and the later one answers it.
	 */
	public synchronized void handle(int code, Handler handler) {
		final Handler earlier = handlers.putIfAbsent(code, handler);
		if (earlier != null) {
			handlers.put(code, r -> {
				JsonObject reply = earlier.reply(r);
				return reply != null ? reply : handler.reply(r);
			});
		}
	}

	/** This server's copy of data/<area>.json. */
	public synchronized JsonObject data(String area) {
		return data.computeIfAbsent(area, a -> JsonParser.parseReader(new InputStreamReader(
				PortalServer.class.getResourceAsStream("data/" + a + ".json"), StandardCharsets.UTF_8)).getAsJsonObject());
	}

	/** The object in data/login.json "users" whose "name" is given, or null. */
	public synchronized JsonObject userByName(String name) {
		for (JsonElement e : data("login").getAsJsonArray("users")) {
			if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The logged-in user of a request (by its session), or null. */
	public synchronized JsonObject user(Request r) {
		String name = r.session == null ? null : sessions.get(r.session);
		return name == null ? null : userByName(name);
	}

	/** The user's array of that name (e.g. "favorites", "bookmarks"), made empty when absent. */
	public static JsonArray userArray(JsonObject user, String name) {
		if (!user.has(name)) {
			user.add(name, new JsonArray());
		}
		return user.getAsJsonArray(name);
	}

	public synchronized String openSession(String userName) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, userName);
		return id;
	}

	public synchronized boolean closeSession(String id) {
		return id != null && sessions.remove(id) != null;
	}

	/** {"returncode": code, "errormsg": message}. */
	public static JsonObject reply(String code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("returncode", code);
		o.addProperty("errormsg", message);
		return o;
	}

	public static JsonObject ok() {
		return reply("0", "");
	}

	/** The error code of that name in data/<area>.json "codes", else in data/login.json's. */
	public String code(String area, String name) {
		JsonObject codes = data(area).getAsJsonObject("codes");
		return (codes.has(name) ? codes : data("login").getAsJsonObject("codes")).get(name).getAsString();
	}

	/** The reply for the error code of that name (see code). */
	public JsonObject error(String area, String name) {
		return reply(code(area, name), name.replace('_', ' '));
	}

	/** Moves the user's timestamps of those names on, so the SDK's login-time managers reload; then ok(). */
	public static JsonObject bump(JsonObject user, String... names) {
		JsonObject timestamps = user.getAsJsonObject("timestamps");
		for (String name : names) {
			timestamps.addProperty(name, String.valueOf(Long.parseLong(timestamps.get(name).getAsString()) + 1));
		}
		return ok();
	}

	/**
	 * A field-mode list reply: ok() with "totalcount" (all items) and, under listKey, the page the
	 * request's "pageno" (1-based) and "numperpage" params ask for (all items when not sent).
	 */
	public static JsonObject page(JsonArray items, String listKey, Request r) {
		int size = items.size();
		int perPage = r.param("numperpage").isEmpty() ? size : Math.max(1, Integer.parseInt(r.param("numperpage")));
		int pageNo = r.param("pageno").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.param("pageno")));
		JsonArray slice = new JsonArray();
		for (int i = (pageNo - 1) * perPage; i < Math.min(size, pageNo * perPage); i++) {
			slice.add(items.get(i));
		}
		JsonObject o = ok();
		o.addProperty("totalcount", String.valueOf(size));
		o.add(listKey, slice);
		return o;
	}

	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] out;
		try {
			Integer code = codesByPath.get(exchange.getRequestURI().getPath());
			Handler handler;
			synchronized (this) {
				handler = code == null ? null : handlers.get(code);
			}
			if (handler == null) {
				status = 404;
				out = ("no handler for " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
			} else {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Map<String, String> params = new HashMap<>();
				if (!body.trim().startsWith("{")) {
					parseForm(body, params);
				}
				Request r = new Request(code, params, body, session(exchange), exchange);
				JsonObject reply;
				synchronized (this) {
					reply = handler.reply(r);
				}
				out = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static String session(HttpExchange exchange) {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
					return kv[1];
				}
			}
		}
		return null;
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}
}
