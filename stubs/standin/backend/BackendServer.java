package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's backend (the YyApi endpoints), which can't be had here: an HTTP server on
 * 127.0.0.1 answering from backend.json (loaded afresh by each server) and from the requests it
 * gets. Replies have the shape of api.AbsObject / api.Abs: status ("000001" = success), msg, total,
 * data; the set-top-box lookup's that of data.IptvMsg. Each endpoint is one on(path, handler) line in
 * the constructor.
 */
public class BackendServer {
	static final String OK = "000001";
	static final String FAIL = "000000";
	/** Parameter holding the raw request body. */
	static final String BODY = "(body)";

	static class User {
		int id;
		String tel, password, name, birthday, address, signature, head_picture;
		int sex;
		JsonObject xmppdata;
	}

	static class VXiu {
		String id, name, title, content, time;
		int userId;
	}

	static class Data {
		List<User> users = new ArrayList<>();
		List<int[]> follows = new ArrayList<>(); // [userId, friendId]: userId follows friendId
		List<JsonObject> news = new ArrayList<>();
		List<Map<String, String>> through_train = new ArrayList<>();
		List<VXiu> vxiu = new ArrayList<>(); // newest first
		List<JsonObject> videos = new ArrayList<>(); // catalogs with their episodes (data), by id and type
		List<Map<String, String>> stb = new ArrayList<>(); // set-top boxes: phone, stbMac, stbJid
		Map<String, List<String>> collects = new HashMap<>(); // user id -> favourite video ids
		Map<String, String> switches = new HashMap<>(); // isswitch by type ("goods" when none is given; "0" = off)
	}

	private final Gson gson = new Gson();
	private final HttpServer server;
	final Data data;

	/** Starts on 127.0.0.1 at the given port (0: any free port). */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	private BackendServer(int port) throws IOException {
		data = gson.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("backend.json"),
				StandardCharsets.UTF_8), Data.class);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		on("/user/login", this::login);
		on("/user/friendinfo", this::friendInfo);
		on("/user/concern", this::concern);
		on("/news/list", this::news);
		on("/video/through_train", this::throughTrain);
		on("/vxiu/list", this::vxiuList);
		on("/vxiu/upload", this::upload);
		on("/video/detail", this::videoDetail);
		on("/user/collect", this::collect);
		on("/sdk/switch", p -> reply(OK, "", "1",
				Map.of("isswitch", data.switches.getOrDefault(p.getOrDefault("type", "goods"), "0"))));
		// the set-top-box lookup: a JSON body {"phone","sign"} (sent with a form content type)
		on("/mvc/userController/getSTBinfoByPhone", this::stbInfo);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Serves path: the handler gets the query and form parameters (and the raw body as BODY) and
	 * returns the reply, sent as JSON.
	 */
	void on(String path, Function<Map<String, String>, Object> handler) {
		server.createContext(path, exchange -> {
			Map<String, String> params = new HashMap<>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(text, params);
			}
			params.put(BODY, text);
			byte[] body;
			synchronized (data) {
				body = gson.toJson(handler.apply(params)).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	private static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	static Map<String, Object> reply(String status, String msg, String total, Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", status);
		reply.put("msg", msg);
		reply.put("total", total);
		reply.put("data", data);
		return reply;
	}

	static Map<String, Object> fail(String msg) {
		return reply(FAIL, msg, "0", null);
	}

	/** One page of a list: start is the page number (from 0); total is the list size, "0" past the end. */
	static Map<String, Object> page(List<?> list, Map<String, String> p) {
		int length = Integer.parseInt(p.getOrDefault("length", "10"));
		int from = Math.min(list.size(), Integer.parseInt(p.getOrDefault("start", "0")) * length);
		List<?> rows = list.subList(from, Math.min(list.size(), from + length));
		return reply(OK, "", rows.isEmpty() ? "0" : String.valueOf(list.size()), new ArrayList<>(rows));
	}

	User user(String id) {
		for (User u : data.users) {
			if (String.valueOf(u.id).equals(id)) {
				return u;
			}
		}
		return null;
	}

	private boolean follows(int userId, int friendId) {
		return data.follows.stream().anyMatch(f -> f[0] == userId && f[1] == friendId);
	}

	private Object login(Map<String, String> p) {
		for (User u : data.users) {
			if (u.tel.equals(p.get("tel"))) {
				if (!u.password.equals(p.get("password"))) {
					return fail("密码错误");
				}
				Map<String, Object> user = new LinkedHashMap<>();
				user.put("id", u.id);
				user.put("tel", u.tel);
				user.put("name", u.name);
				user.put("xmppdata", u.xmppdata);
				return reply(OK, "登录成功", "1", user);
			}
		}
		return fail("用户不存在");
	}

	private Object friendInfo(Map<String, String> p) {
		User u = user(p.get("friendId"));
		if (u == null) {
			return fail("用户不存在");
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("name", u.name);
		info.put("sex", u.sex);
		info.put("birthday", u.birthday);
		info.put("address", u.address);
		info.put("signature", u.signature);
		info.put("head_picture", u.head_picture);
		info.put("fans", String.valueOf(data.follows.stream().filter(f -> f[1] == u.id).count()));
		User viewer = user(p.get("userId"));
		info.put("isfriend", viewer != null && follows(viewer.id, u.id) ? "1" : "0");
		return reply(OK, "", "1", info);
	}

	private Object concern(Map<String, String> p) {
		User u = user(p.get("userId"));
		User friend = user(p.get("friendId"));
		if (u == null || friend == null) {
			return fail("用户不存在");
		}
		if ("1".equals(p.get("type"))) {
			if (!follows(u.id, friend.id)) {
				data.follows.add(new int[] {u.id, friend.id});
			}
			return reply(OK, "已关注" + friend.name, "1", null);
		} else if ("3".equals(p.get("type"))) {
			data.follows.removeIf(f -> f[0] == u.id && f[1] == friend.id);
			return reply(OK, "已取消关注" + friend.name, "1", null);
		}
		return fail("参数错误");
	}

	private Object news(Map<String, String> p) {
		return page(data.news, p);
	}

	private Object throughTrain(Map<String, String> p) {
		String tel = p.get("tel");
		if (tel == null || !tel.matches("1\\d{10}")) {
			return fail("手机号无效");
		}
		Map<String, String> request = new LinkedHashMap<>();
		request.put("tel", tel);
		request.put("userId", p.getOrDefault("userId", "0"));
		request.put("vid", p.get("vid"));
		data.through_train.add(request);
		User u = user(request.get("userId"));
		Map<String, String> result = new LinkedHashMap<>();
		result.put("msg", (u == null ? "游客" : u.name) + "，视频" + request.get("vid") + "的直通车申请已收到（第"
				+ data.through_train.size() + "个），我们会致电" + tel);
		return reply(OK, "", "1", result);
	}

	private Object vxiuList(Map<String, String> p) {
		List<VXiu> items = data.vxiu;
		if ("2".equals(p.get("type"))) { // the user's own
			items = new ArrayList<>();
			for (VXiu v : data.vxiu) {
				if (String.valueOf(v.userId).equals(p.get("userId"))) {
					items.add(v);
				}
			}
		}
		Map<String, String> q = new HashMap<>(p);
		q.put("length", p.getOrDefault("size", "10"));
		return page(items, q);
	}

	private Object upload(Map<String, String> p) {
		User u = user(p.get("userId"));
		if (u == null) {
			return fail("请先登录");
		} else if (p.getOrDefault("title", "").isEmpty() || p.get(BODY).isEmpty()) {
			return fail("标题或视频文件为空");
		}
		VXiu item = new VXiu();
		item.id = String.valueOf(data.vxiu.stream().mapToInt(v -> Integer.parseInt(v.id)).max().orElse(0) + 1);
		item.userId = u.id;
		item.name = u.name;
		item.title = p.get("title");
		item.content = p.getOrDefault("content", "");
		item.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		data.vxiu.add(0, item);
		return reply(OK, "上传成功", "1", item);
	}

	private Object videoDetail(Map<String, String> p) {
		for (JsonObject v : data.videos) {
			if (v.get("id").getAsString().equals(p.get("id")) && v.get("type").getAsString().equals(p.get("type"))) {
				return reply(OK, "", "1", v);
			}
		}
		return fail("视频不存在");
	}

	private Object collect(Map<String, String> p) {
		if (user(p.get("userId")) == null) {
			return fail("用户不存在");
		}
		List<String> ids = data.collects.computeIfAbsent(p.get("userId"), k -> new ArrayList<>());
		if (ids.contains(p.get("videoId"))) {
			return reply(OK, "已收藏过", String.valueOf(ids.size()), null);
		}
		ids.add(p.get("videoId"));
		return reply(OK, "收藏成功", String.valueOf(ids.size()), null);
	}

	private Object stbInfo(Map<String, String> p) {
		JsonObject request = gson.fromJson(p.get(BODY), JsonObject.class);
		String phone = request == null || !request.has("phone") ? "" : request.get("phone").getAsString();
		for (Map<String, String> box : data.stb) {
			if (box.get("phone").equals(phone)) {
				Map<String, Object> reply = new LinkedHashMap<>(box);
				reply.put("result", 0);
				return reply;
			}
		}
		return Map.of("result", 1);
	}
}
