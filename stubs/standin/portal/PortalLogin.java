/*
 * Login checks the password, decrypting it first when encrypttype is 1, and then opens a session
 * through the portal. Every other handler finds its user from that session via portal.user and
 * reads or edits the user's JSON in place. Replacing locks keeps those of other limit types and
 * appends one new lock per non-blank code.
 */
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the portal's login part (area "login", data/login.json): login 1100, heartbeat
 * 1000, logout 1200, media service 1400, language 1410, timestamps 7502, user properties 7500,
 * parental locks 4500 (replaced by 4508, and the blocked channels of limit type 5 by 8014) and
 * reminders 3026, all per user from the "users" of the data file.
 */
public class PortalLogin implements PortalServer.Area {
	private PortalServer portal;

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		portal.handle(1100, this::login);
		portal.handle(1000, r -> portal.user(r) == null ? error("no_session") : PortalServer.ok());
		portal.handle(1200, r -> portal.closeSession(r.session) ? PortalServer.ok() : error("no_session"));
		portal.handle(1400, r -> set(r, "mediaservices"));
		portal.handle(1410, r -> set(r, "languagetype"));
		portal.handle(7502, this::timestamps);
		portal.handle(7500, this::userProperties);
		portal.handle(4500, this::locks);
		portal.handle(4508, this::replaceLocks);
		portal.handle(8014, this::replaceLocks);
		portal.handle(3026, this::reminders);
	}

	private JsonObject data() {
		return portal.data("login");
	}

	private JsonObject error(String name) {
		return portal.error("login", name);
	}

	private JsonObject login(PortalServer.Request r) throws Exception {
		JsonObject user = portal.userByName(r.param("username"));
		if (user == null) {
			return error("no_user");
		}
		String password = r.param("password");
		if ("1".equals(r.param("encrypttype"))) {
			password = decrypt(password, data().get("3DESKey").getAsString());
		}
		if (!user.get("password").getAsString().equals(password)) {
			return error("wrong_password");
		}
		JsonObject info = user.getAsJsonObject("userinfo").deepCopy();
		info.addProperty("UserName", user.get("name").getAsString());
		info.addProperty("UserToken", UUID.randomUUID().toString().replace("-", ""));
		info.addProperty("LoginDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		info.addProperty("UserIP", r.remoteAddress);
		info.addProperty("STBID", r.param("deviceid"));
		info.addProperty("StbMac", r.param("mac"));
		JsonObject properties = new JsonObject();
		for (Map.Entry<String, JsonElement> e : data().getAsJsonObject("properties").entrySet()) {
			// The {port} placeholder in each configured property becomes the portal's own port, so
			// the addresses point back to this server.
			properties.addProperty(e.getKey(), e.getValue().getAsString().replace("{port}", String.valueOf(portal.port())));
		}
		JsonObject reply = PortalServer.ok();
		reply.addProperty("sessionid", portal.openSession(user.get("name").getAsString()));
		reply.addProperty("heartbeatinterval", data().get("heartbeatinterval").getAsString());
		reply.add("userinfo", info);
		reply.add("properties", properties);
		return reply;
	}

	/** Keeps a setting of the logged-in user (1400, 1410). */
	private JsonObject set(PortalServer.Request r, String name) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		if (r.param(name).isEmpty()) {
			return error("bad_request");
		}
		user.addProperty(name, r.param(name));
		return PortalServer.ok();
	}

	private JsonObject timestamps(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonObject reply = PortalServer.ok();
		for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("timestamps").entrySet()) {
			reply.add(e.getKey(), e.getValue());
		}
		return reply;
	}

	private JsonObject userProperties(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		if (!user.has("userproperty")) {
			return error("no_properties");
		}
		JsonObject reply = PortalServer.ok();
		for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("userproperty").entrySet()) {
			reply.add(e.getKey(), e.getValue());
		}
		return reply;
	}

	/** The user's locks, of the "limittype"s asked for (comma-separated); the "empty_list" code when there are none. */
	private JsonObject locks(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonArray locks = new JsonArray();
		for (JsonElement e : user.getAsJsonArray("locks")) {
			JsonObject lock = e.getAsJsonObject().deepCopy();
			if (r.param("limittype").isEmpty() || Arrays.asList(r.param("limittype").split(",")).contains(lock.get("limittype").getAsString())) {
				lock.add("userid", user.getAsJsonObject("userinfo").get("UserID"));
				locks.add(lock);
			}
		}
		return locks.size() == 0 ? error("empty_list") : PortalServer.page(locks, "limitlist", r);
	}

	/** Replaces the user's locks of one "limittype" with the comma-separated "contentcodes". */
	private JsonObject replaceLocks(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		if (r.param("limittype").isEmpty()) {
			return error("bad_request");
		}
		JsonArray locks = new JsonArray();
		for (JsonElement e : user.getAsJsonArray("locks")) {
			if (!r.param("limittype").equals(e.getAsJsonObject().get("limittype").getAsString())) {
				locks.add(e);
			}
		}
		for (String code : r.param("contentcodes").split(",")) {
			if (!code.trim().isEmpty()) {
				JsonObject lock = new JsonObject();
				lock.addProperty("limitname", code.trim());
				lock.addProperty("limittype", r.param("limittype"));
				lock.addProperty("contentcode", code.trim());
				lock.addProperty("blocktitleenable", r.param("blocktitleenable"));
				locks.add(lock);
			}
		}
		user.add("locks", locks);
		return PortalServer.ok();
	}

	private JsonObject reminders(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonArray reminders = new JsonArray();
		for (JsonElement e : user.getAsJsonArray("reminders")) {
			JsonObject reminder = e.getAsJsonObject().deepCopy();
			reminder.add("userid", user.getAsJsonObject("userinfo").get("UserID"));
			reminders.add(reminder);
		}
		return PortalServer.page(reminders, "remindlist", r);
	}

	private static String decrypt(String hex, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// The key's UTF-8 bytes are cut or zero-padded to 24, the key length DESede takes.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
		return new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
	}
}
