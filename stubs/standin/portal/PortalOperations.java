package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the portal's user operations (area "operations", data/operations.json): password
 * change 8000 (login, parental or order password), parental levels 8002, STB list 8004 and name
 * 8006, switches 8008 (bits of the user property "switchvalue"). Passwords, levels and switches
 * are those of the user object in data/login.json; the users' "stbs" start from this area's data.
 */
public class PortalOperations implements PortalServer.Area {
	private static final String[] PASSWORDS = {"password", "limitpwd", "orderpwd"};
	private PortalServer portal;

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		portal.handle(8000, this::changePassword);
		portal.handle(8002, this::changeLevel);
		portal.handle(8004, r -> portal.user(r) == null ? error("no_session") : PortalServer.page(stbs(portal.user(r)), "stblist", r));
		portal.handle(8006, this::renameStb);
		portal.handle(8008, this::changeSwitch);
		for (Map.Entry<String, JsonElement> e : portal.data("operations").getAsJsonObject("stbs").entrySet()) {
			JsonObject user = portal.userByName(e.getKey());
			if (user != null && !user.has("stbs")) {
				user.add("stbs", e.getValue().deepCopy());
			}
		}
	}

	private JsonObject error(String name) {
		return portal.error("operations", name);
	}

	/** The user's parental and order settings (as 7500 gives them), or null when the user has none. */
	private static JsonObject properties(JsonObject user) {
		return user.getAsJsonObject("userproperty");
	}

	private JsonObject changePassword(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		int type = r.param("passwordtype").matches("[0-2]") ? Integer.parseInt(r.param("passwordtype")) : -1;
		if (type < 0 || r.param("newpassword").isEmpty()) {
			return error("bad_request");
		}
		JsonObject holder = type == 0 ? user : properties(user);
		if (holder == null) {
			return error("no_properties");
		}
		if (!r.param("oldpassword").equals(holder.get(PASSWORDS[type]).getAsString())) {
			return error("wrong_password");
		}
		holder.addProperty(PASSWORDS[type], r.param("newpassword"));
		return type > 0 ? PortalServer.bump(user, "userproperty") : PortalServer.ok();
	}

	/** The error reply when there is no user, no user properties or "password" is not the given one of them; else null. */
	private JsonObject refusal(PortalServer.Request r, String passwordName) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		if (properties(user) == null) {
			return error("no_properties");
		}
		return r.param("password").equals(properties(user).get(passwordName).getAsString()) ? null : error("wrong_password");
	}

	private JsonObject changeLevel(PortalServer.Request r) {
		if (!r.param("limitlevel").matches("\\d+") || !r.param("blocktitlelevel").matches("\\d+")) {
			return error("bad_request");
		}
		JsonObject refusal = refusal(r, "limitpwd");
		if (refusal != null) {
			return refusal;
		}
		JsonObject user = portal.user(r);
		properties(user).addProperty("limitlevel", r.param("limitlevel"));
		properties(user).addProperty("blocktitlelevel", r.param("blocktitlelevel"));
		return PortalServer.bump(user, "userproperty");
	}

	private JsonObject changeSwitch(PortalServer.Request r) {
		JsonElement bit = portal.data("operations").getAsJsonObject("switchbits").get(r.param("switchtype"));
		if (bit == null || !r.param("switchvalue").matches("[01]")) {
			return error("bad_request");
		}
		JsonObject refusal = refusal(r, "3".equals(r.param("switchtype")) ? "orderpwd" : "limitpwd");
		if (refusal != null) {
			return refusal;
		}
		JsonObject user = portal.user(r);
		int value = Integer.parseInt(properties(user).get("switchvalue").getAsString()) & ~bit.getAsInt();
		properties(user).addProperty("switchvalue", String.valueOf("1".equals(r.param("switchvalue")) ? value | bit.getAsInt() : value));
		return PortalServer.bump(user, "userproperty");
	}

	private JsonObject renameStb(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		for (JsonElement e : stbs(user)) {
			if (e.getAsJsonObject().get("stbmac").getAsString().equalsIgnoreCase(r.param("stbmac"))) {
				e.getAsJsonObject().addProperty("stbname", r.param("stbname"));
				return PortalServer.ok();
			}
		}
		return error("no_stb");
	}

	/** The user's STBs (also unbound by 8016 in PortalAccount). */
	private static JsonArray stbs(JsonObject user) {
		return PortalServer.userArray(user, "stbs");
	}
}
