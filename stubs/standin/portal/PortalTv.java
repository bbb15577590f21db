/*
 * Answers the TV message codes from the portal's shared, in-place copy of the tv data. Lookups go
 * through find over the data's "channels", "columns", "prevues" and "vods" arrays, and replies are
 * built on ok(), either paged through PortalServer.page or returned whole by all. Recordings and
 * reminders live in the logged-in user's object, and reminder changes also move its "limit" and
 * "remind" timestamps. Times are yyyyMMddHHmmss strings compared as text against the local time
 * now. Every handler reads the portal field that register sets, so register has to run first.
 */
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the portal's TV part (area "tv", data/tv.json): channel lists 3000, 3004, 3010
 * (the user's "favorites" that are channels), 3012 and detail 3002; the search server's channel and
 * TVOD hits (9001, content types 2 and 3); programme guide 3008, detail 3006 and current programmes
 * 3034; recordings 6500/6502/6504 (per-user "recordings"); reminders 3020/3022 (per-user
 * "reminders", listed by PortalLogin's 3026); play URLs 3500-3506, 3032 and 1552 on the data's
 * media server. Times are yyyyMMddHHmmss.
 */
public class PortalTv implements PortalServer.Area {
	private static final String[][] SEARCH_CHANNEL = {{"ContentCode", "channelcode"}, {"ContentName", "channelname"},
			{"ContentType", "channeltype"}, {"SubjectCode", "columncode"}, {"SubjectName", "columnname"},
			{"ChannelCode", "channelcode"}, {"MediaServices", "mediaservices"}, {"MediaService", "mediaservice"},
			{"CpCode", "mediacode"}, {"BitRate", "bitrate"}, {"RatingId", "ratingid"}, {"Definition", "definition"},
			{"Usermixnum", "usermixno"}, {"MarkFileName", "filename"}};
	private static final String[][] SEARCH_TVOD = {{"ContentCode", "prevuecode"}, {"ContentName", "prevuename"},
			{"PrevueCode", "prevuecode"}, {"ChannelCode", "channelcode"}, {"ChannelName", "channelname"},
			{"StartTime", "begintime"}, {"EndTime", "endtime"}, {"MediaServices", "mediaservices"}};
	private PortalServer portal;

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		portal.handle(3000, r -> channelList(r, false));
		portal.handle(3004, r -> channelList(r, true));
		portal.handle(3002, this::channelInfo);
		portal.handle(3010, this::favoriteChannels);
		portal.handle(3012, r -> channels(data().getAsJsonArray("channels"), null));
		portal.handle(9001, this::search);
		portal.handle(3006, this::prevueInfo);
		portal.handle(3008, this::prevueList);
		portal.handle(3034, this::currentPrevues);
		portal.handle(6500, this::addRecord);
		portal.handle(6502, this::deleteRecord);
		portal.handle(6504, this::records);
		portal.handle(3020, this::addRemind);
		portal.handle(3022, this::deleteRemind);
		portal.handle(3500, r -> liveUrl(r, "url", "definition", "mediaservice"));
		portal.handle(3502, r -> vodUrl(r, "vod"));
		portal.handle(3504, r -> vodUrl(r, "trailer"));
		portal.handle(3506, r -> tvodUrl(r, "url", "definition", "breakpoint"));
		portal.handle(3032, this::combinationUrl);
		portal.handle(1552, this::multipleUrls);
	}

	private JsonObject data() {
		return portal.data("tv");
	}

	private JsonObject error(String name) {
		return portal.error("tv", name);
	}

	private static String str(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static JsonArray list(JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		return a;
	}

	/** The object of data array "area" whose key has that value, or null. */
	private JsonObject find(String area, String key, String value) {
		for (JsonElement e : data().getAsJsonArray(area)) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** A page of channels (each with its column's name) under "channelinfo"; all of them without a request. */
	private JsonObject channels(JsonArray channels, PortalServer.Request r) {
		JsonArray items = new JsonArray();
		for (JsonElement e : channels) {
			JsonObject ch = e.getAsJsonObject().deepCopy();
			ch.addProperty("columnname", str(find("columns", "columncode", str(ch, "columncode")), "columnname"));
			items.add(ch);
		}
		return r == null ? all(items, "channelinfo") : PortalServer.page(items, "channelinfo", r);
	}

	/** ok() with totalcount and all the items under listKey. */
	private static JsonObject all(JsonArray items, String listKey) {
		JsonObject o = PortalServer.ok();
		o.addProperty("totalcount", String.valueOf(items.size()));
		o.add(listKey, items);
		return o;
	}

	/** The channels of a column (all without one), of the channel type asked for; TVOD ones only for 3004. */
	private JsonObject channelList(PortalServer.Request r, boolean tvodOnly) {
		String column = r.param("columncode");
		if (!column.isEmpty() && find("columns", "columncode", column) == null) {
			return error("no_column");
		}
		JsonArray channels = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("channels")) {
			JsonObject ch = e.getAsJsonObject();
			if ((column.isEmpty() || column.equals(str(ch, "columncode"))) && (!tvodOnly || "1".equals(str(ch, "tvod")))
					&& (r.param("channeltype").isEmpty() || r.param("channeltype").equals(str(ch, "channeltype")))) {
				channels.add(ch);
			}
		}
		return channels(channels, r);
	}

	private JsonObject channelInfo(PortalServer.Request r) {
		JsonObject ch = find("channels", "channelcode", r.param("channelcode"));
		return ch == null ? error("no_channel") : channels(list(ch), null);
	}

	private JsonObject favoriteChannels(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonArray channels = new JsonArray();
		for (JsonElement e : PortalServer.userArray(user, "favorites")) {
			JsonObject ch = find("channels", "channelcode", str(e.getAsJsonObject(), "contentcode"));
			if (ch != null && (r.param("dirid").isEmpty() || r.param("dirid").equals(str(e.getAsJsonObject(), "dirid")))) {
				channels.add(ch);
			}
		}
		return channels(channels, r);
	}

	/** Channels (content type 2) or past programmes of TVOD channels (3) whose name holds the Condition. */
	private JsonObject search(PortalServer.Request r) {
		JsonObject q = r.json();
		String type = str(q, "ContentType");
		String condition = str(q, "Condition").toLowerCase();
		List<JsonObject> hits = new ArrayList<>();
		for (JsonElement e : data().getAsJsonArray("2".equals(type) ? "channels" : "prevues")) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			JsonObject ch = find("channels", "channelcode", str(item, "channelcode"));
			item.addProperty("columnname", str(find("columns", "columncode", str(ch, "columncode")), "columnname"));
			item.addProperty("channelname", str(ch, "channelname"));
			boolean tvod = "1".equals(str(ch, "tvod")) && str(item, "endtime").compareTo(now()) < 0;
			if (str(item, "2".equals(type) ? "channelname" : "prevuename").toLowerCase().contains(condition)
					&& ("2".equals(type) || tvod)) {
				hits.add(item);
			}
		}
		int rows = str(q, "PageRows").isEmpty() ? 10 : Math.max(1, Integer.parseInt(str(q, "PageRows")));
		int page = str(q, "PageNum").isEmpty() ? 1 : Math.max(1, Integer.parseInt(str(q, "PageNum")));
		JsonObject o = new JsonObject();
		o.addProperty("ErrorCode", 0);
		o.addProperty("Description", "");
		o.addProperty("TotalHits", hits.size());
		o.addProperty("TotalPages", (hits.size() + rows - 1) / rows);
		String[][] columns = "2".equals(type) ? SEARCH_CHANNEL : SEARCH_TVOD;
		for (String[] column : columns) {
			o.add(column[0], new JsonArray());
		}
		for (int i = (page - 1) * rows; i < Math.min(hits.size(), page * rows); i++) {
			for (String[] column : columns) {
				o.getAsJsonArray(column[0]).add(str(hits.get(i), column[1]));
			}
		}
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** A programme with the user's state: "isreminded" and "npvrstate" ("1" when recorded). */
	private JsonObject prevue(JsonObject prevue, JsonObject user) {
		JsonObject p = prevue.deepCopy();
		if (user != null) {
			p.addProperty("isreminded", indexOf(PortalServer.userArray(user, "reminders"), str(p, "prevuecode"), null) < 0 ? "0" : "1");
			p.addProperty("npvrstate", indexOf(PortalServer.userArray(user, "recordings"), str(p, "prevuecode"), null) < 0 ? "" : "1");
		}
		return p;
	}

	/** Index of the entry with that "prevuecode" (and "mediaservice", unless null), or -1. */
	private static int indexOf(JsonArray entries, String prevueCode, String mediaService) {
		for (int i = 0; i < entries.size(); i++) {
			JsonObject o = entries.get(i).getAsJsonObject();
			if (str(o, "prevuecode").equals(prevueCode) && (mediaService == null || str(o, "mediaservice").equals(mediaService))) {
				return i;
			}
		}
		return -1;
	}

	private JsonObject prevueInfo(PortalServer.Request r) {
		JsonObject p = r.param("prevuecode").isEmpty() ? find("prevues", "prevueid", r.param("prevueid"))
				: find("prevues", "prevuecode", r.param("prevuecode"));
		if (p == null || !(r.param("channelcode").isEmpty() || r.param("channelcode").equals(str(p, "channelcode")))) {
			return error("no_prevue");
		}
		return all(list(prevue(p, portal.user(r))), "prevueinfo");
	}

	/** The programmes of a channel that overlap starttime..endtime (each bound optional). */
	private JsonObject prevueList(PortalServer.Request r) {
		if (find("channels", "channelcode", r.param("channelcode")) == null) {
			return error("no_channel");
		}
		String start = r.param("starttime");
		String end = r.param("endtime");
		JsonArray items = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("prevues")) {
			JsonObject p = e.getAsJsonObject();
			if (str(p, "channelcode").equals(r.param("channelcode")) && (start.isEmpty() || str(p, "endtime").compareTo(start) > 0)
					&& (end.isEmpty() || str(p, "begintime").compareTo(end) < 0)) {
				items.add(prevue(p, portal.user(r)));
			}
		}
		return PortalServer.page(items, "prevueinfo", r);
	}

	/** Per channel of "channelcodes", an array with its programme running at "begintime" (now when empty), or none. */
	private JsonObject currentPrevues(PortalServer.Request r) {
		String time = r.param("begintime").isEmpty() ? now() : r.param("begintime");
		JsonArray items = new JsonArray();
		for (String code : r.param("channelcodes").split(",")) {
			if (find("channels", "channelcode", code.trim()) == null) {
				return error("no_channel");
			}
			JsonArray current = new JsonArray();
			for (JsonElement e : data().getAsJsonArray("prevues")) {
				JsonObject p = e.getAsJsonObject();
				if (str(p, "channelcode").equals(code.trim()) && str(p, "begintime").compareTo(time) <= 0 && str(p, "endtime").compareTo(time) > 0) {
					current.add(p);
				}
			}
			items.add(current);
		}
		JsonObject o = PortalServer.ok();
		o.add("item", items);
		return o;
	}

	private JsonObject addRecord(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonObject p = find("prevues", "prevuecode", r.param("prevuecode"));
		if (p == null || !str(p, "channelcode").equals(r.param("channelcode"))) {
			return error("no_prevue");
		}
		String media = r.param("mediaservices").isEmpty() ? str(p, "mediaservices") : r.param("mediaservices");
		JsonArray recordings = PortalServer.userArray(user, "recordings");
		if (indexOf(recordings, str(p, "prevuecode"), media) >= 0) {
			return error("exists");
		}
		JsonObject recording = new JsonObject();
		recording.addProperty("prevuecode", str(p, "prevuecode"));
		recording.addProperty("mediaservice", media);
		recording.addProperty("npvrcode", "npvr" + str(p, "prevuecode") + "_" + media);
		recordings.add(recording);
		return PortalServer.ok();
	}

	private JsonObject deleteRecord(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonArray recordings = PortalServer.userArray(user, "recordings");
		int i = indexOf(recordings, r.param("prevuecode"), r.param("mediaservices"));
		if (i < 0) {
			return error("no_record");
		}
		recordings.remove(i);
		return PortalServer.ok();
	}

	/** The user's recordings (of one channel when asked); status 0 booked, 999 recording, 1 recorded, by the time now. */
	private JsonObject records(PortalServer.Request r) throws ParseException {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		JsonArray items = new JsonArray();
		for (JsonElement e : PortalServer.userArray(user, "recordings")) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			JsonObject p = find("prevues", "prevuecode", str(item, "prevuecode"));
			JsonObject ch = find("channels", "channelcode", str(p, "channelcode"));
			if (!r.param("channelcode").isEmpty() && !r.param("channelcode").equals(str(ch, "channelcode"))) {
				continue;
			}
			for (String key : new String[] {"prevuename", "channelcode", "begintime", "endtime"}) {
				item.addProperty(key, str(p, key));
			}
			item.addProperty("contentcode", str(p, "prevuecode"));
			item.addProperty("filename", str(p, "prevuename"));
			item.addProperty("channelname", str(ch, "channelname"));
			item.addProperty("definition", str(ch, "definition"));
			item.addProperty("duration", String.valueOf((format.parse(str(p, "endtime")).getTime()
					- format.parse(str(p, "begintime")).getTime()) / 1000));
			item.addProperty("status", str(p, "endtime").compareTo(now()) <= 0 ? "1" : str(p, "begintime").compareTo(now()) <= 0 ? "999" : "0");
			items.add(item);
		}
		return PortalServer.page(items, "channelinfo", r);
	}

	private JsonObject addRemind(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonObject p = find("prevues", "prevuecode", r.param("prevuecode"));
		if (p == null) {
			return error("no_prevue");
		}
		JsonArray reminders = PortalServer.userArray(user, "reminders");
		int i = indexOf(reminders, str(p, "prevuecode"), null);
		if (i >= 0) {
			reminders.remove(i);
		}
		JsonObject reminder = new JsonObject();
		reminder.addProperty("prevuecode", str(p, "prevuecode"));
		reminder.addProperty("remindname", str(p, "prevuename"));
		reminder.addProperty("aheadtime", r.param("aheadtime"));
		reminder.addProperty("channelcode", str(p, "channelcode"));
		reminders.add(reminder);
		// the login-time reminder manager reloads on a new "limit" timestamp
		return PortalServer.bump(user, "limit", "remind");
	}

	private JsonObject deleteRemind(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonArray reminders = PortalServer.userArray(user, "reminders");
		int i = indexOf(reminders, r.param("prevuecode"), null);
		if (i < 0) {
			return error("no_remind");
		}
		reminders.remove(i);
		return PortalServer.bump(user, "limit", "remind");
	}

	/** ok() with the URL of "path" on the media server under key, and the request's params named in query. */
	private JsonObject url(String key, String path, PortalServer.Request r, String... query) {
		StringBuilder url = new StringBuilder(str(data(), "mediaserver")).append('/').append(path);
		for (int i = 0; i < query.length; i++) {
			url.append(i == 0 ? '?' : '&').append(query[i]).append('=').append(r.param(query[i]));
		}
		JsonObject o = PortalServer.ok();
		o.addProperty(key, url.toString());
		return o;
	}

	private JsonObject liveUrl(PortalServer.Request r, String key, String... query) {
		if (find("channels", "channelcode", r.param("channelcode")) == null) {
			return error("no_channel");
		}
		return url(key, "live/" + r.param("channelcode"), r, query);
	}

	private JsonObject vodUrl(PortalServer.Request r, String kind) {
		JsonObject vod = find("vods", "programcode", r.param("programcode"));
		if (vod == null || ("trailer".equals(kind) && !"1".equals(str(vod, "trailer")))) {
			return error("no_content");
		}
		return "vod".equals(kind) ? url("url", "vod/" + r.param("programcode"), r, "definition", "mediaservice", "breakpoint")
				: url("url", "trailer/" + r.param("programcode"), r, "definition", "mediaservice");
	}

	/** A past programme of a TVOD channel. */
	private JsonObject tvodUrl(PortalServer.Request r, String key, String... query) {
		JsonObject p = find("prevues", "prevuecode", r.param("prevuecode"));
		if (p == null || !str(p, "channelcode").equals(r.param("channelcode"))) {
			return error("no_prevue");
		}
		if (!"1".equals(str(find("channels", "channelcode", r.param("channelcode")), "tvod")) || str(p, "endtime").compareTo(now()) > 0) {
			return error("not_playable");
		}
		return url(key, "tvod/" + r.param("channelcode") + "/" + r.param("prevuecode"), r, query);
	}

	/** Play type 1 live, 2 time shift, 3 TVOD. */
	private JsonObject combinationUrl(PortalServer.Request r) {
		switch (r.param("playtype")) {
			case "1":
				return liveUrl(r, "playurl", "streamlevel");
			case "2":
				return find("channels", "channelcode", r.param("channelcode")) == null ? error("no_channel")
						: url("playurl", "timeshift/" + r.param("channelcode"), r, "streamlevel");
			case "3":
				return tvodUrl(r, "playurl", "streamlevel");
			default:
				return error("bad_request");
		}
	}

	/** One play URL per definition of the VoD. */
	private JsonObject multipleUrls(PortalServer.Request r) {
		JsonObject vod = find("vods", "programcode", r.param("programcode"));
		if (vod == null) {
			return error("no_content");
		}
		JsonArray items = new JsonArray();
		for (String definition : str(vod, "definitions").split(",")) {
			JsonObject item = new JsonObject();
			item.addProperty("auth_returncode", "0");
			item.addProperty("playurl", str(data(), "mediaserver") + "/vod/" + str(vod, "programcode") + "?definition=" + definition);
			item.addProperty("definition", definition);
			item.addProperty("programcode", str(vod, "programcode"));
			item.addProperty("programtype", str(vod, "programtype"));
			item.addProperty("columncode", r.param("columncode"));
			items.add(item);
		}
		return all(items, "vodInfo");
	}
}
