package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stands in for the portal's VoD part (area "vod", data/vod.json) and for the search and
 * recommend servers: columns 1500/1502/1504, VoD lists of a column 1514-1522, genres 1524/1538,
 * countries 1526, the user's favourite and bookmark VoDs 1530/1532/1542 (joined from the user's
 * "favorites" and "bookmarks"), banners 1534, first page 1540, recommendations 1550, star levels
 * 1554, and the search server's hits 9001, hint 9006, hot 9008 and top 9010 keywords.
 */
public class PortalVod implements PortalServer.Area {
	/** Item keys every VoD list sends; the extended ones go only when named in "extendfields". */
	private static final List<String> KEYS = Arrays.asList("contentcode", "programcode", "programname",
			"columncode", "programtype", "ratingid", "cpcode", "cpname", "posterfilelist", "bitrate", "seriesnum",
			"actor", "director", "genre", "mediaservices", "mediaservice");
	private static final List<String> EXTENDED = Arrays.asList("subgenre", "countryname", "videocode",
			"episodetitle", "elapsedtime");
	/** Search-server reply arrays and the VoD keys they come from. */
	private static final String[] HITS = {"ContentCode=contentcode", "ContentName=programname",
			"SubType=programtype", "SubjectCode=columncode", "SubjectName=columnname", "ProgramCode=programcode",
			"RatingId=ratingid", "CpCode=cpcode", "CpName=cpname", "PostFileList=posterfilelist",
			"BitRate=bitrate", "SeriesNum=seriesnum", "Actor=actor", "Director=director", "Genre=genre",
			"CountryName=countryname", "MediaServices=mediaservices"};
	private static final String[] TOP = {"CotentCode=contentcode", "ContentName=programname",
			"SubType=programtype", "ProgramCode=programcode", "SubjectCode=columncode", "SubjectName=columnname",
			"CpCode=cpcode", "CpName=cpname", "PostFileList=posterfilelist", "SeriesNum=seriesnum",
			"viewCount=viewcount"};
	private static final String[] CONDITION_KEYS = {"16=programname", "17=actor", "18=director"};
	private static final Comparator<JsonObject> HOTTEST = Comparator.comparingInt(v -> -Integer.parseInt(s(v, "viewcount", "0")));

	private PortalServer portal;

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		portal.handle(1500, this::columns);
		portal.handle(1502, this::columns);
		portal.handle(1504, this::columnInfo);
		portal.handle(1514, r -> columnVods(r, v -> found(r, v), null));
		portal.handle(1516, r -> columnVods(r, v -> "1".equals(s(v, "ishot")), HOTTEST));
		portal.handle(1518, r -> columnVods(r, v -> "1".equals(s(v, "isrecommend")), null));
		portal.handle(1520, r -> columnVods(r, v -> "14".equals(s(v, "programtype")), null));
		portal.handle(1522, this::episodes);
		portal.handle(1524, r -> PortalServer.page(where(data().getAsJsonArray("genres"),
				g -> r.param("parentid").isEmpty() || r.param("parentid").equals(s(g, "parentid"))), "genrelist", r));
		portal.handle(1526, r -> PortalServer.page(data().getAsJsonArray("countries"), "countrylist", r));
		portal.handle(1530, r -> userVods(r, "favorites", f -> matches(r, f, "favoritetype", "dirid")));
		portal.handle(1532, r -> userVods(r, "bookmarks", b -> true));
		portal.handle(1542, r -> userVods(r, "bookmarks", b -> matches(r, b, "bookmarktype", "binduserid")));
		portal.handle(1534, r -> PortalServer.page(sorted(where(data().getAsJsonArray("banners"),
				b -> matches(r, b, "positioncode") && (r.param("linktype").isEmpty() || r.param("linktype").equals(s(b, "link_type")))),
				Comparator.comparingInt(b -> Integer.parseInt(s(b, "banner_sequence", "0")))), "bannerlist", r));
		portal.handle(1538, this::columnGenres);
		portal.handle(1540, r -> PortalServer.page(where(data().getAsJsonArray("firstpage"),
				p -> s(p, "framecode").equals(r.param("framecode")) && s(p, "positioncode").equals(r.param("positioncode"))),
				"firstpagelist", r));
		portal.handle(1550, this::recommend);
		portal.handle(1554, this::starLevels);
		portal.handle(9001, this::search);
		portal.handle(9006, this::hints);
		portal.handle(9008, this::hotKeywords);
		portal.handle(9010, this::topKeywords);
	}

	private JsonObject data() {
		return portal.data("vod");
	}

	private JsonObject error(String name) {
		return portal.error("vod", name);
	}

	private static String s(JsonObject o, String key) {
		return s(o, key, "");
	}

	private static String s(JsonObject o, String key, String absent) {
		return o.has(key) ? o.get(key).getAsString() : absent;
	}

	/** True when each named request param is empty, absent from the object or equal to its value. */
	private static boolean matches(PortalServer.Request r, JsonObject o, String... keys) {
		for (String key : keys) {
			if (!r.param(key).isEmpty() && o.has(key) && !r.param(key).equals(s(o, key))) {
				return false;
			}
		}
		return true;
	}

	private static JsonArray where(JsonArray items, Predicate<JsonObject> p) {
		JsonArray out = new JsonArray();
		for (JsonElement e : items) {
			if (p.test(e.getAsJsonObject())) {
				out.add(e);
			}
		}
		return out;
	}

	private static JsonArray sorted(JsonArray items, Comparator<JsonObject> order) {
		List<JsonObject> list = new ArrayList<>();
		items.forEach(e -> list.add(e.getAsJsonObject()));
		list.sort(order);
		JsonArray out = new JsonArray();
		list.forEach(out::add);
		return out;
	}

	private JsonObject find(String array, String key, String value) {
		for (JsonElement e : data().getAsJsonArray(array)) {
			if (s(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** A VoD with its column's name, for the search server's SubjectName. */
	private JsonObject withColumnName(JsonObject vod) {
		JsonObject column = find("columns", "columncode", s(vod, "columncode"));
		JsonObject copy = vod.deepCopy();
		copy.addProperty("columnname", column == null ? "" : s(column, "columnname"));
		return copy;
	}

	/** A VoD as the lists send it: the standard keys and the extended ones asked for. */
	private static JsonObject item(JsonObject vod, PortalServer.Request r) {
		List<String> extended = Arrays.asList(r.param("extendfields").split(","));
		JsonObject item = new JsonObject();
		for (Map.Entry<String, JsonElement> e : vod.entrySet()) {
			if (KEYS.contains(e.getKey()) || (EXTENDED.contains(e.getKey()) && extended.contains(e.getKey()))) {
				item.add(e.getKey(), e.getValue());
			}
		}
		return item;
	}

	private static JsonObject vodPage(List<JsonObject> vods, PortalServer.Request r) {
		JsonArray items = new JsonArray();
		vods.forEach(v -> items.add(item(v, r)));
		return PortalServer.page(items, "vodInfo", r);
	}

	/** The "filter" params of 1514: each given one must be found in the VoD's value. */
	private static boolean found(PortalServer.Request r, JsonObject vod) {
		for (String key : new String[] {"programname", "actor", "director", "genre", "countryname", "ishot", "isrecommend"}) {
			if (!s(vod, key).contains(r.param(key))) {
				return false;
			}
		}
		String vodType = r.param("vodtype");
		return vodType.isEmpty() || "-1".equals(vodType) || vodType.equals(s(vod, "programtype"));
	}

	private JsonObject columnVods(PortalServer.Request r, Predicate<JsonObject> p, Comparator<JsonObject> order) {
		if (find("columns", "columncode", r.param("columncode")) == null) {
			return error("no_column");
		}
		JsonArray vods = where(data().getAsJsonArray("vods"), v -> s(v, "columncode").equals(r.param("columncode")) && p.test(v));
		List<JsonObject> list = new ArrayList<>();
		(order == null ? vods : sorted(vods, order)).forEach(e -> list.add(e.getAsJsonObject()));
		return vodPage(list, r);
	}

	private JsonObject episodes(PortalServer.Request r) {
		JsonObject head = find("vods", "contentcode", r.param("seriesprogramcode"));
		if (head == null || !"14".equals(s(head, "programtype"))) {
			return error("no_content");
		}
		List<JsonObject> list = new ArrayList<>();
		where(data().getAsJsonArray("vods"), v -> s(v, "seriesprogramcode").equals(s(head, "contentcode")))
				.forEach(e -> list.add(e.getAsJsonObject()));
		return vodPage(list, r);
	}

	/**
	 * The VoDs of the user's favourites or bookmarks that pass the filter, with the column they were
	 * stored under; "isqueryserieshead" 1 gives an episode's series head, "unique" 1 each VoD once.
	 */
	private JsonObject userVods(PortalServer.Request r, String array, Predicate<JsonObject> filter) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		Map<String, JsonObject> vods = new LinkedHashMap<>();
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : PortalServer.userArray(user, array)) {
			JsonObject stored = e.getAsJsonObject();
			JsonObject vod = filter.test(stored) ? find("vods", "contentcode", s(stored, "contentcode")) : null;
			if (vod != null && "1".equals(r.param("isqueryserieshead")) && vod.has("seriesprogramcode")) {
				vod = find("vods", "contentcode", s(vod, "seriesprogramcode"));
			}
			if (vod != null && !("1".equals(r.param("unique")) && vods.containsKey(s(vod, "contentcode")))) {
				vod = vod.deepCopy();
				if (stored.has("columncode")) {
					vod.add("columncode", stored.get("columncode"));
				}
				vods.put(s(vod, "contentcode"), vod);
				list.add(vod);
			}
		}
		return vodPage(list, r);
	}

	/** 1502: every column below "columncode"; 1500: those at most "columnlevel" levels below. */
	private JsonObject columns(PortalServer.Request r) {
		String code = r.param("columncode");
		if (!"0".equals(code) && find("columns", "columncode", code) == null) {
			return error("no_column");
		}
		int levels = r.code == 1500 ? Integer.parseInt(r.param("columnlevel")) : Integer.MAX_VALUE;
		List<JsonObject> found = new ArrayList<>();
		List<String> parents = new ArrayList<>(Arrays.asList(code));
		for (int level = 0; level < levels && !parents.isEmpty(); level++) {
			List<String> next = new ArrayList<>();
			for (JsonElement e : data().getAsJsonArray("columns")) {
				if (parents.contains(s(e.getAsJsonObject(), "parentcode"))) {
					found.add(withCounts(e.getAsJsonObject()));
					next.add(s(e.getAsJsonObject(), "columncode"));
				}
			}
			parents = next;
		}
		String sort = r.param("sorttype");
		if ("3".equals(sort) || "13".equals(sort)) {
			found.sort(Comparator.comparing(c -> s(c, "3".equals(sort) ? "columnname" : "sortname")));
		} else if ("5".equals(sort)) {
			Collections.reverse(found);
		}
		JsonArray items = new JsonArray();
		found.forEach(items::add);
		return PortalServer.page(items, "columnlist", r);
	}

	/** A column with "subexist" and "vodcount" worked out from the data. */
	private JsonObject withCounts(JsonObject column) {
		String code = s(column, "columncode");
		JsonObject copy = column.deepCopy();
		copy.addProperty("subexist", find("columns", "parentcode", code) == null ? "0" : "1");
		copy.addProperty("vodcount", String.valueOf(where(data().getAsJsonArray("vods"), v -> s(v, "columncode").equals(code)).size()));
		return copy;
	}

	private JsonObject columnInfo(PortalServer.Request r) {
		JsonObject column = find("columns", "columncode", r.param("columncode"));
		if (column == null) {
			return error("no_column");
		}
		JsonObject reply = PortalServer.ok();
		withCounts(column).entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
		return reply;
	}

	/** The column's genre ids ("syslist") and their names ("showlist"), comma-separated. */
	private JsonObject columnGenres(PortalServer.Request r) {
		JsonObject column = find("columns", "columncode", r.param("columncode"));
		if (column == null) {
			return error("no_column");
		}
		List<String> names = new ArrayList<>();
		for (String id : s(column, "genres").split(",")) {
			JsonObject genre = find("genres", "genreid", id);
			if (genre != null) {
				names.add(s(genre, "genrename"));
			}
		}
		JsonObject reply = PortalServer.ok();
		reply.addProperty("syslist", s(column, "genres"));
		reply.addProperty("showlist", String.join(",", names));
		return reply;
	}

	/** Recommend server: the hottest other VoDs of the content's genre (all genres for an unknown content). */
	private JsonObject recommend(PortalServer.Request r) {
		JsonObject content = find("vods", "contentcode", r.param("contentcode"));
		int count = r.param("rec_num").isEmpty() ? 5 : Integer.parseInt(r.param("rec_num"));
		JsonArray items = new JsonArray();
		for (JsonElement e : sorted(where(data().getAsJsonArray("vods"), v -> v.has("columncode") && v != content
				&& (content == null || s(v, "genre").equals(s(content, "genre")))), HOTTEST)) {
			JsonObject vod = withColumnName(e.getAsJsonObject());
			JsonObject item = new JsonObject();
			for (String key : new String[] {"bocode", "cpcode", "cpname", "langtype", "mediaservices", "programcode",
					"seriesprogramcode", "columncode", "columnname", "contenttype", "contentcode", "programname",
					"posterfilelist", "onlinetime"}) {
				item.addProperty(key, s(vod, key));
			}
			item.addProperty("contentname", s(vod, "programname"));
			if (items.size() < count) {
				items.add(item);
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("rec_num", items.size());
		reply.add("programInfo", items);
		return reply;
	}

	/** The star levels (average of the users' ratings, rounded) of the known contents among "contentcodes". */
	private JsonObject starLevels(PortalServer.Request r) {
		String[] types = r.param("contenttypes").split(",");
		String[] keys = {"contentcode", "contenttype", "ratingnum", "ratingsum", "ratingvalue", "starlevel"};
		Map<String, JsonArray> arrays = new LinkedHashMap<>();
		for (String key : keys) {
			arrays.put(key, new JsonArray());
		}
		String[] codes = r.param("contentcodes").split(",");
		for (int i = 0; i < codes.length; i++) {
			JsonObject vod = find("vods", "contentcode", codes[i]);
			if (vod != null) {
				String type = i < types.length ? types[i] : "";
				int[] numAndSum = PortalUser.ratingNumAndSum(portal, codes[i], type);
				double average = numAndSum[0] == 0 ? 0 : numAndSum[1] / (double) numAndSum[0];
				String[] values = {codes[i], type, String.valueOf(numAndSum[0]), String.valueOf(numAndSum[1]),
						String.format("%.1f", average), String.valueOf(Math.round(average))};
				for (int k = 0; k < keys.length; k++) {
					arrays.get(keys[k]).add(values[k]);
				}
			}
		}
		JsonObject reply = PortalServer.ok();
		arrays.forEach(reply::add);
		return reply;
	}

	/** Search-server reply: the page PageNum (1-based) of PageRows rows, one array per key pair. */
	private static JsonObject hits(List<JsonObject> rows, String[] pairs, JsonObject body) {
		int perPage = Math.max(1, Integer.parseInt(s(body, "PageRows", "10")));
		int pageNo = Math.max(1, Integer.parseInt(s(body, "PageNum", "1")));
		JsonObject reply = new JsonObject();
		reply.addProperty("ErrorCode", 0);
		reply.addProperty("Description", "");
		reply.addProperty("TotalHits", rows.size());
		reply.addProperty("TotalPages", (rows.size() + perPage - 1) / perPage);
		for (String pair : pairs) {
			String[] kv = pair.split("=");
			JsonArray values = new JsonArray();
			for (int i = (pageNo - 1) * perPage; i < Math.min(rows.size(), pageNo * perPage); i++) {
				values.add(s(rows.get(i), kv[1]));
			}
			reply.add(kv[0], values);
		}
		return reply;
	}

	/** The VoDs and series heads (no episodes) for the search server. */
	private List<JsonObject> searchable(Predicate<JsonObject> p) {
		List<JsonObject> list = new ArrayList<>();
		where(data().getAsJsonArray("vods"), v -> v.has("columncode") && p.test(v)).forEach(e -> list.add(withColumnName(e.getAsJsonObject())));
		return list;
	}

	/** The fields of the ConditionType codes ("16|17|18": name, actor, director). */
	private static List<String> conditionKeys(JsonObject body) {
		List<String> types = Arrays.asList(s(body, "ConditionType", "16|17|18").split("\\|"));
		List<String> keys = new ArrayList<>();
		for (String pair : CONDITION_KEYS) {
			if (types.contains(pair.split("=")[0])) {
				keys.add(pair);
			}
		}
		return keys;
	}

	/**
	 * 9001 for ContentType 0: VoDs whose name, actor or director holds the Condition (equals it for
	 * SearchType 3), of the Genre, CpCode and CountryName when given. Other content types (channels,
	 * TVOD) are left to PortalTv's handler of the same code.
	 */
	private JsonObject search(PortalServer.Request r) {
		JsonObject body = r.json();
		if (!"0".equals(s(body, "ContentType"))) {
			return null; // channels and TVOD: PortalTv answers
		}
		String condition = s(body, "Condition");
		boolean precise = "3".equals(s(body, "SearchType"));
		List<JsonObject> rows = searchable(v -> {
			for (String pair : conditionKeys(body)) {
				String value = s(v, pair.split("=")[1]);
				if (precise ? value.equals(condition) : value.contains(condition)) {
					return s(v, "genre").contains(s(body, "Genre")) && s(v, "cpcode").contains(s(body, "CpCode"))
							&& s(v, "countryname").contains(s(body, "CountryName"));
				}
			}
			return false;
		});
		return hits(rows, HITS, body);
	}

	/** 9006: the distinct names, actors and directors that hold the Condition. */
	private JsonObject hints(PortalServer.Request r) {
		JsonObject body = r.json();
		Set<String> words = new LinkedHashSet<>();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject vod : searchable(v -> true)) {
			for (String pair : conditionKeys(body)) {
				String word = s(vod, pair.split("=")[1]);
				if (word.contains(s(body, "Condition")) && words.add(word)) {
					JsonObject row = new JsonObject();
					row.addProperty("ContentName", word);
					row.addProperty("ItemList", s(vod, "programname"));
					row.addProperty("WordType", pair.split("=")[0]);
					rows.add(row);
				}
			}
		}
		return hits(rows, new String[] {"ContentName=ContentName", "ItemList=ItemList", "WordType=WordType"}, body);
	}

	/** 9008: the names of the hot VoDs (of the CpCode, when given), hottest first. */
	private JsonObject hotKeywords(PortalServer.Request r) {
		JsonObject body = r.json();
		JsonArray names = new JsonArray();
		List<JsonObject> hot = searchable(v -> "1".equals(s(v, "ishot")) && s(v, "cpcode").contains(s(body, "CpCode")));
		hot.sort(HOTTEST);
		hot.forEach(v -> names.add(s(v, "programname")));
		JsonObject reply = new JsonObject();
		reply.addProperty("ErrorCode", 0);
		reply.addProperty("Description", "");
		reply.addProperty("TotalHits", String.valueOf(names.size()));
		reply.add("ItemList", names);
		return reply;
	}

	/** 9010: the most watched VoDs, of the Genre and holding the ContentName when given. */
	private JsonObject topKeywords(PortalServer.Request r) {
		JsonObject body = r.json();
		List<JsonObject> rows = searchable(v -> s(v, "programname").contains(s(body, "ContentName"))
				&& s(v, "genre").contains(s(body, "Genre")));
		rows.sort(HOTTEST);
		return hits(rows, TOP, body);
	}
}
