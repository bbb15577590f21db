/*
 * Each handler is registered by number in register, reads the request's parameters, looks up the
 * user list and the stored auth codes, and edits the shared JSON data in place. A 1208 code must
 * come before a 1206 reset or a 1210 registration, because takeAuthCode removes the code once it
 * matches.
 */
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the account calls of the BMS and IMP servers and the portal (area "account",
 * data/account.json): BMS password change 1202 and reset 1206, IMP auth code 1208 and
 * registration 1210, device unbinding 8016 and the crash log upload 1430. Passwords and users are
 * those of data/login.json; the auth codes sent and the crash logs are kept in account.json.
 */
public class PortalAccount implements PortalServer.Area {
	private final SecureRandom random = new SecureRandom();
	private PortalServer portal;

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		portal.handle(1202, this::changePassword);
		portal.handle(1206, this::resetPassword);
		portal.handle(1208, this::authCode);
		portal.handle(1210, this::registerUser);
		portal.handle(8016, this::unbind);
		portal.handle(1430, r -> {
			data().getAsJsonArray("crashlogs").add(r.json());
			return PortalServer.ok();
		});
	}

	private JsonObject data() {
		return portal.data("account");
	}

	private JsonObject error(String name) {
		return portal.error("account", name);
	}

	/** The BMS reply: "result", "description" and the request's transaction id. */
	private JsonObject bms(PortalServer.Request r, String name) {
		JsonObject o = new JsonObject();
		o.addProperty("result", name == null ? "0" : portal.code("account", name));
		o.addProperty("description", name == null ? "" : name.replace('_', ' '));
		o.addProperty("transactionID", r.param("transactionID"));
		return o;
	}

	/** The "name=value" parts of a BMS INFO string ('$'-joined, ending with the authenticator). */
	private static Map<String, String> info(PortalServer.Request r) {
		Map<String, String> parts = new HashMap<>();
		for (String part : r.param("INFO").split("\\$")) {
			String[] kv = part.split("=", 2);
			if (kv.length == 2) {
				parts.put(kv[0], kv[1]);
			}
		}
		return parts;
	}

	private JsonObject changePassword(PortalServer.Request r) {
		Map<String, String> info = info(r);
		JsonObject user = portal.userByName(String.valueOf(info.get("userID")));
		if (user == null) {
			return bms(r, "no_user");
		}
		if (!user.get("password").getAsString().equals(info.get("oldPassword"))) {
			return bms(r, "wrong_password");
		}
		return setPassword(r, user, info.get("newPassword"));
	}

	private JsonObject resetPassword(PortalServer.Request r) {
		Map<String, String> info = info(r);
		JsonObject user = portal.userByName(String.valueOf(info.get("userID")));
		if (user == null) {
			return bms(r, "no_user");
		}
		if (!takeAuthCode(info.get("userID"), info.get("code"))) {
			return bms(r, "wrong_code");
		}
		return setPassword(r, user, info.get("newPassword"));
	}

	private JsonObject setPassword(PortalServer.Request r, JsonObject user, String password) {
		if (password == null || password.isEmpty()) {
			return bms(r, "bad_request");
		}
		user.addProperty("password", password);
		return bms(r, null);
	}

	/** Sends (keeps) a new six-digit code for the user id. */
	private JsonObject authCode(PortalServer.Request r) {
		if (r.param("ottuserid").isEmpty()) {
			return error("bad_request");
		}
		data().getAsJsonObject("authcodes").addProperty(r.param("ottuserid"), String.format("%06d", random.nextInt(1000000)));
		return PortalServer.ok();
	}

	/** Whether the code is the one last sent to the user id; a code is used once. */
	private boolean takeAuthCode(String userId, String authCode) {
		JsonObject codes = data().getAsJsonObject("authcodes");
		if (userId == null || !codes.has(userId) || !codes.get(userId).getAsString().equals(authCode)) {
			return false;
		}
		codes.remove(userId);
		return true;
	}

	/** Registers a login user; "authinfo" is "password$authcode", AES-encrypted with the MD5 of the user id. */
	private JsonObject registerUser(PortalServer.Request r) throws Exception {
		String userId = r.param("ottuserid");
		if (portal.userByName(userId) != null) {
			return error("exists");
		}
		String plain = decrypt(r.param("authinfo"), userId);
		int split = plain == null ? -1 : plain.lastIndexOf('$');
		// A split at 0 means an empty password, and a null plaintext means decryption failed; both
		// answer wrong_code.
		if (split <= 0 || !takeAuthCode(userId, plain.substring(split + 1))) {
			return error("wrong_code");
		}
		JsonObject user = data().getAsJsonObject("newuser").deepCopy();
		user.addProperty("name", userId);
		user.addProperty("password", plain.substring(0, split));
		user.getAsJsonObject("userinfo").addProperty("UserID", userId);
		user.getAsJsonObject("userinfo").addProperty("CityCode", r.param("citycode"));
		for (String key : new String[] {"customername", "email", "mobileno", "CNIC"}) {
			user.addProperty(key, r.param(key));
		}
		portal.data("login").getAsJsonArray("users").add(user);
		return PortalServer.ok();
	}

	/** Removes the device from the logged-in user's "stbs". */
	private JsonObject unbind(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonArray stbs = PortalServer.userArray(user, "stbs");
		for (int i = 0; i < stbs.size(); i++) {
			if (stbs.get(i).getAsJsonObject().get("stbid").getAsString().equals(r.param("deviceid"))) {
				stbs.remove(i);
				return PortalServer.ok();
			}
		}
		return error("not_found");
	}

	private static String decrypt(String hex, String userId) {
		try {
			byte[] key = MessageDigest.getInstance("MD5").digest(userId.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as odd-length hex or bad padding, gives null, which registerUser
			// reports as a wrong code.
			return null;
		}
	}
}
