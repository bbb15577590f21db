package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Stands in for the portal's authorisation and ordering part (area "auth", data/auth.json):
 * authorisation 4000 and ordering 4002. Content that no product of the data holds is free (so
 * channel and programme codes pass); other content needs an order of one of its products (a PPV
 * order: of that content). Orders are kept per user ("orders"), with one consumption record each
 * ("consumption"). Billing is not rebuilt: nothing is charged and only ordered products are held.
 */
public class PortalAuth implements PortalServer.Area {
	private static final String NO_END = "20991231235959";
	private PortalServer portal;
	private int mSequence = 0;

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		portal.handle(4000, this::authorise);
		portal.handle(4002, this::order);
	}

	private JsonObject data() {
		return portal.data("auth");
	}

	/** The reply for one of the error codes in data "codes" (or the login area's). */
	private JsonObject error(String name) {
		JsonObject codes = data().getAsJsonObject("codes");
		if (!codes.has(name)) {
			codes = portal.data("login").getAsJsonObject("codes");
		}
		return PortalServer.reply(codes.get(name).getAsString(), name.replace('_', ' '));
	}

	private JsonObject product(String code) {
		for (JsonElement e : data().getAsJsonArray("products")) {
			if (e.getAsJsonObject().get("productcode").getAsString().equals(code)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean has(JsonObject item, String arrayName, String value) {
		for (JsonElement e : item.getAsJsonArray(arrayName)) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** The scalar members of a data item, as a reply row. */
	private static JsonObject row(JsonObject item) {
		JsonObject row = new JsonObject();
		for (Map.Entry<String, JsonElement> e : item.entrySet()) {
			if (e.getValue().isJsonPrimitive()) {
				row.add(e.getKey(), e.getValue());
			}
		}
		return row;
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	private static String get(JsonObject o, String name) {
		return o.has(name) ? o.get(name).getAsString() : "";
	}

	private static boolean active(JsonObject order) {
		return get(order, "endtime").compareTo(now()) > 0;
	}

	/** The user's active order that grants the content, or null. */
	private JsonObject grant(JsonObject user, String contentCode) {
		for (JsonElement e : PortalServer.userArray(user, "orders")) {
			JsonObject order = e.getAsJsonObject();
			JsonObject product = product(get(order, "productcode"));
			if (active(order) && product != null && has(product, "contents", contentCode)
					&& (!"3".equals(get(order, "purchasetype")) || contentCode.equals(get(order, "contentcode")))) {
				return order;
			}
		}
		return null;
	}

	/** 4000: free content passes; else an order passes, or code 5 lists the products that would. */
	private JsonObject authorise(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		String code = r.param("programcode");
		JsonArray products = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("products")) {
			if (has(e.getAsJsonObject(), "contents", code)) {
				JsonObject row = row(e.getAsJsonObject());
				row.addProperty("contentcode", code);
				row.addProperty("columncode", r.param("columncode"));
				products.add(row);
			}
		}
		JsonObject order = grant(user, code);
		if (products.size() > 0 && order == null) {
			JsonObject reply = error("not_ordered");
			reply.addProperty("totalcount", String.valueOf(products.size()));
			reply.add("productlist", products);
			return reply;
		}
		JsonObject reply = PortalServer.ok();
		if (order != null) {
			for (Map.Entry<String, JsonElement> e : row(product(get(order, "productcode"))).entrySet()) {
				reply.add(e.getKey(), e.getValue());
			}
			reply.add("authorizationid", order.get("authorizationid"));
			reply.add("starttime", order.get("starttime"));
			reply.add("endtime", order.get("endtime"));
			reply.add("expiredtime", order.get("endtime"));
		}
		reply.addProperty("contentcode", code);
		reply.addProperty("columncode", r.param("columncode"));
		reply.addProperty("isfree", order == null ? "1" : "0");
		return reply;
	}

	/** 4002: action 2 ends the user's order of the product; otherwise orders it (nothing is charged). */
	private JsonObject order(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		JsonObject product = product(r.param("productcode"));
		if (product == null) {
			return error("no_product");
		}
		boolean ppv = "3".equals(r.param("purchasetype"));
		JsonArray orders = PortalServer.userArray(user, "orders");
		JsonObject current = null;
		for (JsonElement e : orders) {
			JsonObject o = e.getAsJsonObject();
			if (active(o) && get(o, "productcode").equals(r.param("productcode"))
					&& (!ppv || get(o, "contentcode").equals(r.param("contentcode")))) {
				current = o;
			}
		}
		if ("2".equals(r.param("action"))) {
			if (current == null) {
				return error("no_order");
			}
			orders.remove(current);
			return PortalServer.ok();
		}
		if (current != null) {
			return error("ordered");
		}
		if (ppv && !has(product, "contents", r.param("contentcode"))) {
			return error("bad_request");
		}
		String start = now();
		JsonObject order = new JsonObject();
		order.addProperty("productcode", r.param("productcode"));
		order.addProperty("purchasetype", r.param("purchasetype"));
		order.addProperty("contentcode", r.param("contentcode"));
		order.addProperty("columncode", r.param("columncode"));
		order.addProperty("isautocontinue", r.param("isautocontinue"));
		order.addProperty("starttime", start);
		order.addProperty("endtime", end(product));
		order.addProperty("transactionid", get(data(), "spid") + start + (++mSequence));
		order.addProperty("authorizationid", "A" + mSequence);
		orders.add(order);
		JsonObject content = data().getAsJsonObject("contents").getAsJsonObject(r.param("contentcode"));
		JsonObject record = new JsonObject();
		record.add("userid", user.getAsJsonObject("userinfo").get("UserID"));
		record.addProperty("contentcode", r.param("contentcode"));
		record.add("contentname", (content != null ? content : product).get(content != null ? "contentname" : "productname"));
		record.addProperty("contenttype", content != null ? get(content, "contenttype") : "");
		record.add("cdrtype", product.get("cdrtype"));
		record.add("price", product.get("fee"));
		record.addProperty("begintime", start);
		record.add("endtime", order.get("endtime"));
		PortalServer.userArray(user, "consumption").add(record);
		JsonObject reply = PortalServer.ok();
		for (Map.Entry<String, JsonElement> e : order.entrySet()) {
			reply.add(e.getKey(), e.getValue());
		}
		reply.add("expiredtime", order.get("endtime"));
		reply.add("fee", product.get("fee"));
		reply.add("servicecode", product.get("servicecode"));
		reply.add("spid", data().get("spid"));
		return reply;
	}

	/** End of the first rental period: "rentalterm" times "rentalunit" (1 day .. 8 season) from now. */
	private static String end(JsonObject product) {
		int[] fields = {0, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.MONTH, Calendar.YEAR,
				Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MONTH};
		int[] times = {0, 1, 1, 1, 6, 1, 1, 1, 3};
		int unit = Integer.parseInt(get(product, "rentalunit"));
		if (unit <= 0 || unit >= fields.length) {
			return NO_END;
		}
		Calendar c = Calendar.getInstance();
		c.add(fields[unit], times[unit] * Integer.parseInt(get(product, "rentalterm")));
		return new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime());
	}
}
