package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stands in for the portal's per-user part (area "user", data/user.json): bookmarks 7006-7020,
 * favourite directories 5000 and favourites 5004-5014, locks 4502-4506, view history 1508/1510,
 * star ratings 1512/1528 and the karaoke queue 9500-9506. The state is kept in the logged-in
 * user's object of data/login.json ("bookmarks", "favorites", "locks", "history", "ratings",
 * "karaoke"); user.json holds the error codes, each user's favourite directories and the songs.
 */
public class PortalUser implements PortalServer.Area {
	private PortalServer portal;

	interface UserHandler {
		JsonObject reply(PortalServer.Request r, JsonObject user) throws Exception;
	}

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		on(7006, (r, u) -> addBookmark(r, u, r.param("columncode"), "", ""));
		on(7008, (r, u) -> deleteBookmarks(u, r.param("bookmarktype"), r.param("contentcode"), "", ""));
		on(7010, (r, u) -> addBookmark(r, u, "", "", ""));
		on(7012, (r, u) -> deleteBookmarks(u, r.param("bookmarktype"), r.param("contentcode"), "", ""));
		on(7014, (r, u) -> addBookmark(r, u, r.param("columncode"), r.param("binduserid"), r.param("copyright")));
		on(7016, (r, u) -> deleteBookmarks(u, r.param("bookmarktypes"), r.param("contentcodes"), r.param("binduserid"),
				r.param("copyrights")));
		on(7018, this::queryBookmark);
		on(7020, (r, u) -> deleteBookmarks(u, r.param("bookmarktypes"), r.param("contentcodes"), r.param("binduserid"), null));
		on(5000, this::favoriteDirs);
		on(5004, (r, u) -> searchFavorite(r, u, false));
		on(5006, (r, u) -> addFavorite(r, u, false));
		on(5008, (r, u) -> deleteFavorite(r, u, false));
		on(5010, (r, u) -> addFavorite(r, u, true));
		on(5012, (r, u) -> deleteFavorite(r, u, true));
		on(5014, (r, u) -> searchFavorite(r, u, true));
		on(4502, this::addLock);
		on(4504, (r, u) -> removeAll(PortalServer.userArray(u, "locks"), lock(r)) == 0 ? error("not_found") : PortalServer.bump(u, "limit"));
		on(4506, (r, u) -> find(PortalServer.userArray(u, "locks"), lock(r)) == null ? error("not_found") : PortalServer.ok());
		on(1508, this::addHistory);
		on(1510, this::deleteHistory);
		on(1512, this::rate);
		on(1528, this::ratings);
		on(9500, this::karaoke);
		on(9502, this::addSong);
		on(9504, (r, u) -> removeAll(PortalServer.userArray(u, "karaoke"), song(r)) == 0 ? error("not_found") : PortalServer.ok());
		on(9506, this::topSong);
	}

	/** Registers a handler that gets the logged-in user; without a session the reply is "no_session". */
	private void on(int code, UserHandler handler) {
		portal.handle(code, r -> {
			JsonObject user = portal.user(r);
			return user == null ? error("no_session") : handler.reply(r, user);
		});
	}

	private JsonObject data() {
		return portal.data("user");
	}

	private JsonObject error(String name) {
		return portal.error("user", name);
	}

	private static String s(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : "";
	}

	private static JsonObject find(JsonArray items, Predicate<JsonObject> match) {
		for (JsonElement e : items) {
			if (match.test(e.getAsJsonObject())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int removeAll(JsonArray items, Predicate<JsonObject> match) {
		int removed = 0;
		for (int i = items.size() - 1; i >= 0; i--) {
			if (match.test(items.get(i).getAsJsonObject())) {
				items.remove(i);
				removed++;
			}
		}
		return removed;
	}

	// ---- bookmarks: one breakpoint per bookmark type, content, bound user and copyright

	private static Predicate<JsonObject> bookmark(String type, String content, String bindUser, String copyright) {
		return b -> s(b, "bookmarktype").equals(type) && s(b, "contentcode").equals(content)
				&& s(b, "binduserid").equals(bindUser) && (copyright == null || s(b, "copyright").equals(copyright));
	}

	private JsonObject addBookmark(PortalServer.Request r, JsonObject user, String column, String bindUser, String copyright) {
		if (r.param("contentcode").isEmpty() || !r.param("breakpoint").matches("\\d+")) {
			return error("bad_request");
		}
		JsonArray bookmarks = PortalServer.userArray(user, "bookmarks");
		removeAll(bookmarks, bookmark(r.param("bookmarktype"), r.param("contentcode"), bindUser, copyright));
		JsonObject b = new JsonObject();
		b.addProperty("bookmarktype", r.param("bookmarktype"));
		b.addProperty("contentcode", r.param("contentcode"));
		b.addProperty("columncode", column);
		b.addProperty("breakpoint", r.param("breakpoint"));
		b.addProperty("binduserid", bindUser);
		b.addProperty("copyright", copyright);
		bookmarks.add(b);
		return PortalServer.bump(user, "bookmark");
	}

	/** Deletes the bookmarks of the comma-separated types and contents (pairwise); none found: "not_found". */
	private JsonObject deleteBookmarks(JsonObject user, String types, String contents, String bindUser, String copyright) {
		String[] typeList = types.split(",", -1);
		String[] contentList = contents.split(",", -1);
		if (contents.isEmpty() || typeList.length != contentList.length) {
			return error("bad_request");
		}
		int removed = 0;
		for (int i = 0; i < contentList.length; i++) {
			removed += removeAll(PortalServer.userArray(user, "bookmarks"),
					bookmark(typeList[i].trim(), contentList[i].trim(), bindUser, copyright));
		}
		return removed == 0 ? error("not_found") : PortalServer.bump(user, "bookmark");
	}

	private JsonObject queryBookmark(PortalServer.Request r, JsonObject user) {
		JsonObject b = find(PortalServer.userArray(user, "bookmarks"), bookmark(r.param("bookmarktype"),
				r.param("contentcode"), r.param("binduserid"), r.param("copyright")));
		if (b == null) {
			return error("not_found");
		}
		JsonObject reply = b.deepCopy();
		reply.addProperty("returncode", "0");
		reply.addProperty("errormsg", "");
		return reply;
	}

	// ---- favourites: plain ones (5004-5008) and "3S" ones (5010-5014) are told apart by "is3s"

	private JsonObject favoriteDirs(PortalServer.Request r, JsonObject user) {
		List<JsonObject> dirs = new ArrayList<>();
		JsonArray own = data().getAsJsonObject("dirs").getAsJsonArray(s(user, "name"));
		for (JsonElement e : own == null ? new JsonArray() : own) {
			JsonObject dir = e.getAsJsonObject().deepCopy();
			if (r.param("dirtype").isEmpty() || r.param("dirtype").equals(s(dir, "dirtype"))) {
				dir.add("userid", user.getAsJsonObject("userinfo").get("UserID"));
				dirs.add(dir);
			}
		}
		// ordertype 1: by save time, 2: by name; sorttype 1: up, 2: down
		Comparator<JsonObject> order = Comparator.comparing(d -> s(d, "2".equals(r.param("ordertype")) ? "dirname" : "savetime"));
		dirs.sort("2".equals(r.param("sorttype")) ? order.reversed() : order);
		JsonArray items = new JsonArray();
		dirs.forEach(items::add);
		return PortalServer.page(items, "dirlist", r);
	}

	private static Predicate<JsonObject> favorite(PortalServer.Request r, boolean b3S) {
		return f -> s(f, "favoritetype").equals(r.param("favoritetype")) && s(f, "contentcode").equals(r.param("contentcode"))
				&& (r.param("columncode").isEmpty() || s(f, "columncode").equals(r.param("columncode")))
				&& "1".equals(s(f, "is3s")) == b3S;
	}

	private JsonObject addFavorite(PortalServer.Request r, JsonObject user, boolean b3S) {
		if (r.param("contentcode").isEmpty()) {
			return error("bad_request");
		}
		JsonArray favorites = PortalServer.userArray(user, "favorites");
		if (find(favorites, favorite(r, b3S)) != null) {
			return error("exists");
		}
		JsonObject f = new JsonObject();
		f.addProperty("favoritetype", r.param("favoritetype"));
		f.addProperty("contentcode", r.param("contentcode"));
		f.addProperty("columncode", r.param("columncode"));
		f.addProperty("dirid", r.param("dirid").isEmpty() ? "0" : r.param("dirid"));
		f.addProperty("is3s", b3S ? "1" : "0");
		favorites.add(f);
		return PortalServer.bump(user, "favorite");
	}

	private JsonObject deleteFavorite(PortalServer.Request r, JsonObject user, boolean b3S) {
		return removeAll(PortalServer.userArray(user, "favorites"), favorite(r, b3S)) == 0 ? error("not_found")
				: PortalServer.bump(user, "favorite");
	}

	private JsonObject searchFavorite(PortalServer.Request r, JsonObject user, boolean b3S) {
		JsonObject f = find(PortalServer.userArray(user, "favorites"), favorite(r, b3S));
		if (f == null) {
			return error("not_found");
		}
		JsonObject reply = PortalServer.ok();
		reply.add("dirid", f.get("dirid"));
		return reply;
	}

	// ---- locks (listed by 4500, replaced by 4508 in PortalLogin)

	private static Predicate<JsonObject> lock(PortalServer.Request r) {
		return l -> s(l, "limittype").equals(r.param("limittype")) && s(l, "contentcode").equals(r.param("contentcode"));
	}

	private JsonObject addLock(PortalServer.Request r, JsonObject user) {
		if (r.param("contentcode").isEmpty() || r.param("limittype").isEmpty()) {
			return error("bad_request");
		}
		JsonArray locks = PortalServer.userArray(user, "locks");
		if (find(locks, lock(r)) != null) {
			return error("exists");
		}
		JsonObject lock = new JsonObject();
		lock.addProperty("limitname", r.param("contentcode"));
		lock.addProperty("limittype", r.param("limittype"));
		lock.addProperty("contentcode", r.param("contentcode"));
		lock.addProperty("blocktitleenable", r.param("blocktitleenable"));
		locks.add(lock);
		return PortalServer.bump(user, "limit");
	}

	// ---- view history

	private JsonObject addHistory(PortalServer.Request r, JsonObject user) {
		if (r.param("contentcode").isEmpty()) {
			return error("bad_request");
		}
		JsonArray history = PortalServer.userArray(user, "history");
		removeAll(history, h -> s(h, "contentcode").equals(r.param("contentcode")));
		JsonObject h = new JsonObject();
		h.addProperty("contentcode", r.param("contentcode"));
		h.addProperty("columncode", r.param("columncode"));
		h.addProperty("contentname", r.param("contentname"));
		history.add(h);
		return PortalServer.ok();
	}

	/** Deletes the records of the comma-separated contents; the reply names those deleted. */
	private JsonObject deleteHistory(PortalServer.Request r, JsonObject user) {
		List<String> contents = List.of(r.param("contentcodes").split(","));
		List<String> delContents = new ArrayList<>();
		List<String> delColumns = new ArrayList<>();
		removeAll(PortalServer.userArray(user, "history"), h -> {
			if (!contents.contains(s(h, "contentcode"))) {
				return false;
			}
			delContents.add(s(h, "contentcode"));
			delColumns.add(s(h, "columncode"));
			return true;
		});
		JsonObject reply = PortalServer.ok();
		reply.addProperty("delcontentcodes", String.join(",", delContents));
		reply.addProperty("delcolumncodes", String.join(",", delColumns));
		return reply;
	}

	// ---- star ratings: one per user and content; 1528 and 1554 sum those of all users

	private JsonObject rate(PortalServer.Request r, JsonObject user) {
		if (r.param("contentcode").isEmpty() || !r.param("starrating").matches("\\d+")) {
			return error("bad_request");
		}
		JsonArray ratings = PortalServer.userArray(user, "ratings");
		removeAll(ratings, g -> s(g, "contentcode").equals(r.param("contentcode"))
				&& s(g, "contenttype").equals(r.param("contenttype")));
		JsonObject g = new JsonObject();
		g.addProperty("contentcode", r.param("contentcode"));
		g.addProperty("contenttype", r.param("contenttype"));
		g.addProperty("starrating", r.param("starrating"));
		ratings.add(g);
		return PortalServer.ok();
	}

	/** The number and the sum of all users' ratings of a content; 1554's star levels come from it too. */
	static int[] ratingNumAndSum(PortalServer portal, String code, String type) {
		int[] numAndSum = {0, 0};
		for (JsonElement u : portal.data("login").getAsJsonArray("users")) {
			for (JsonElement e : PortalServer.userArray(u.getAsJsonObject(), "ratings")) {
				JsonObject g = e.getAsJsonObject();
				if (s(g, "contentcode").equals(code) && s(g, "contenttype").equals(type)) {
					numAndSum[0]++;
					numAndSum[1] += Integer.parseInt(s(g, "starrating"));
				}
			}
		}
		return numAndSum;
	}

	private JsonObject ratings(PortalServer.Request r, JsonObject user) {
		JsonArray rows = new JsonArray();
		for (String code : r.param("contentcodes").split(",")) {
			int[] numAndSum = ratingNumAndSum(portal, code.trim(), r.param("contenttypes"));
			JsonObject row = new JsonObject();
			row.addProperty("contentcode", code.trim());
			row.addProperty("ratingnum", String.valueOf(numAndSum[0]));
			row.addProperty("ratingsum", String.valueOf(numAndSum[1]));
			rows.add(row);
		}
		JsonObject reply = PortalServer.ok();
		reply.add("ratinglist", rows);
		return reply;
	}

	// ---- karaoke queues: the user's "karaoke" items, each with its "queueid"; song details from user.json

	private static Predicate<JsonObject> song(PortalServer.Request r) {
		return k -> s(k, "queueid").equals(r.param("queueid")) && s(k, "programcode").equals(r.param("programcode"));
	}

	/** The raw reply the queue parser reads: "totalcount" and the page's items under "vodInfo". */
	private JsonObject karaoke(PortalServer.Request r, JsonObject user) {
		JsonArray items = new JsonArray();
		for (JsonElement e : PortalServer.userArray(user, "karaoke")) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			if (s(item, "queueid").equals(r.param("queueid"))) {
				JsonObject details = data().getAsJsonObject("songs").getAsJsonObject(s(item, "programcode"));
				item.remove("queueid");
				item.add("actor", details.get("actor"));
				item.add("genre", details.get("genre"));
				item.add("elapsedtime", details.get("elapsedtime"));
				item.addProperty("url", "1".equals(r.param("isgeturl")) ? s(details, "url") : "");
				items.add(item);
			}
		}
		return PortalServer.page(items, "vodInfo", r);
	}

	private JsonObject addSong(PortalServer.Request r, JsonObject user) {
		if (r.param("queueid").isEmpty() || r.param("programcode").isEmpty()) {
			return error("bad_request");
		}
		if (!data().getAsJsonObject("songs").has(r.param("programcode"))) {
			return error("not_found");
		}
		JsonArray queue = PortalServer.userArray(user, "karaoke");
		if (find(queue, song(r)) != null) {
			return error("exists");
		}
		int itemId = data().has("lastitemid") ? data().get("lastitemid").getAsInt() + 1 : 1;
		data().addProperty("lastitemid", itemId);
		JsonObject item = new JsonObject();
		item.addProperty("queueid", r.param("queueid"));
		item.addProperty("itemid", String.valueOf(itemId));
		item.addProperty("columncode", r.param("columncode"));
		item.addProperty("programcode", r.param("programcode"));
		item.addProperty("programname", r.param("programname"));
		queue.add(item);
		return PortalServer.ok();
	}

	private JsonObject topSong(PortalServer.Request r, JsonObject user) {
		JsonArray queue = PortalServer.userArray(user, "karaoke");
		JsonObject item = find(queue, song(r));
		if (item == null) {
			return error("not_found");
		}
		JsonArray moved = new JsonArray();
		moved.add(item);
		queue.remove(item);
		moved.addAll(queue);
		user.add("karaoke", moved);
		return PortalServer.ok();
	}
}
