/*
 * The handlers share the auth data's product list and each user's orders array. grant and orderOf
 * pick an active order, one whose endtime is later than now. Authorisation, play reports and the
 * lists all read orders through them. Only order action 2, which removes an order, and
 * cancelRenewal, which clears isautocontinue, change any order.
 */
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the portal's authorisation and ordering part (area "auth", data/auth.json) and the
 * BMS order service: authorisation 4000, ordering 4002, play-time report 1536, the product and
 * consumption lists 5500-5516, and on the BMS cancelling auto-renewal 4004 and the order list 5518.
 * Content that no product of the data holds is free (as most channels are: the sports package holds
 * ch005); other content needs an order of one of its products (a PPV order: of that content).
 * Billing is not rebuilt: ordering answers unpaid, so no request makes an order. Only a test's own
 * call puts one in, writing the user's "orders" and "consumption" in the data; cancelling
 * (action 2) ends it.
 */
public class PortalAuth implements PortalServer.Area {
	private PortalServer portal;

	@Override
	public void register(PortalServer portal) {
		this.portal = portal;
		portal.handle(4000, this::authorise);
		portal.handle(4002, this::order);
		portal.handle(1536, r -> {
			JsonObject user = portal.user(r);
			String code = r.param("contentcode");
			return user == null ? error("no_session")
					: products(code, "").size() > 0 && grant(user, code) == null ? error("not_ordered") : PortalServer.ok();
		});
		list(5500, "ppvlist", this::ppvOrders);
		list(5502, "consumelist", this::consumption);
		list(5504, "consumelist", this::consumption);
		list(5506, "svodlist", this::svodOrders);
		list(5508, "productlist", this::columnProducts);
		list(5510, "productlist", (user, r) -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : data().getAsJsonArray("products")) {
				if (matches(r.param("producttype"), get(e.getAsJsonObject(), "producttype"))) {
					rows.add(row(e.getAsJsonObject()));
				}
			}
			return rows;
		});
		list(5512, "contentlist", (user, r) -> {
			JsonObject product = product(r.param("productcode"));
			if (product == null) {
				return null;
			}
			JsonArray rows = new JsonArray();
			for (JsonElement e : product.getAsJsonArray("contents")) {
				JsonObject row = row(data().getAsJsonObject("contents").getAsJsonObject(e.getAsString()));
				row.add("contentcode", e);
				rows.add(row);
			}
			return rows;
		});
		list(5514, "productlist", this::addOns);
		portal.handle(5516, this::channels);
		portal.handle(4004, this::cancelRenewal);
		portal.handle(5518, this::bmsOrders);
	}

	private interface Rows {
		/** The rows of a list for the user, or null for an unknown product. */
		JsonArray rows(JsonObject user, PortalServer.Request r);
	}

	/** A list of the logged-in user, paged as the request asks. */
	private void list(int code, String key, Rows rows) {
		portal.handle(code, r -> {
			JsonObject user = portal.user(r);
			if (user == null) {
				return error("no_session");
			}
			JsonArray items = rows.rows(user, r);
			return items == null ? error("no_product") : PortalServer.page(items, key, r);
		});
	}

	private JsonObject data() {
		return portal.data("auth");
	}

	private JsonObject error(String name) {
		return portal.error("auth", name);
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
		// Both sides have the fixed-width yyyyMMddHHmmss form, so string order matches time order.
		// A missing endtime reads as empty, which is never later than now, so that order counts as
		// inactive.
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

	/** The products that hold the content, as reply rows. */
	private JsonArray products(String contentCode, String columnCode) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("products")) {
			if (has(e.getAsJsonObject(), "contents", contentCode)) {
				JsonObject row = row(e.getAsJsonObject());
				row.addProperty("contentcode", contentCode);
				row.addProperty("columncode", columnCode);
				rows.add(row);
			}
		}
		return rows;
	}

	/** 4000: free content passes; else an order passes, or code 5 lists the products that would. */
	private JsonObject authorise(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		String code = r.param("programcode");
		JsonArray products = products(code, r.param("columncode"));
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
		// isfree is 1 whenever no order granted access, which includes content held by no product.
		reply.addProperty("isfree", order == null ? "1" : "0");
		return reply;
	}

	/** 4002: ordering answers unpaid (billing is not rebuilt); action 2 ends the user's order of the product. */
	private JsonObject order(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		if (product(r.param("productcode")) == null) {
			return error("no_product");
		}
		if (!"2".equals(r.param("action"))) {
			return error("unpaid");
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
		if (current == null) {
			return error("no_order");
		}
		orders.remove(current);
		return PortalServer.ok();
	}

	/** A filter param: empty or 100 (all) lets every value through. */
	private static boolean matches(String param, String value) {
		return param.isEmpty() || "100".equals(param) || param.equals(value);
	}

	/** Sets "totalprice", the sum of the rows' prices, on every row. */
	private static JsonArray withTotal(JsonArray rows, String priceKey) {
		int total = 0;
		for (JsonElement e : rows) {
			total += Integer.parseInt(get(e.getAsJsonObject(), priceKey));
		}
		for (JsonElement e : rows) {
			e.getAsJsonObject().addProperty("totalprice", String.valueOf(total));
		}
		return rows;
	}

	/** The user's active order of the product, or null. */
	private static JsonObject orderOf(JsonObject user, String productCode) {
		for (JsonElement e : PortalServer.userArray(user, "orders")) {
			if (active(e.getAsJsonObject()) && get(e.getAsJsonObject(), "productcode").equals(productCode)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 5500: the user's PPV orders (of a column, when one is asked for), with their contents. */
	private JsonArray ppvOrders(JsonObject user, PortalServer.Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : PortalServer.userArray(user, "orders")) {
			JsonObject order = e.getAsJsonObject();
			if ("3".equals(get(order, "purchasetype")) && matches(r.param("columncode"), get(order, "columncode"))) {
				JsonObject product = product(get(order, "productcode"));
				JsonObject row = row(data().getAsJsonObject("contents").getAsJsonObject(get(order, "contentcode")));
				for (String key : new String[] {"contentcode", "columncode", "endtime"}) {
					row.add(key, order.get(key));
				}
				row.add("begintime", order.get("starttime"));
				row.add("createtime", order.get("starttime"));
				row.add("productname", product.get("productname"));
				row.add("feecost", product.get("fee"));
				row.add("if_epgorder", product.get("if_epgorder"));
				row.add("terminalflags", product.get("terminalflags"));
				rows.add(row);
			}
		}
		return withTotal(rows, "feecost");
	}

	/** 5502, 5504: the user's consumption records of a kind, content type and date (a prefix of begintime). */
	private JsonArray consumption(JsonObject user, PortalServer.Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : PortalServer.userArray(user, "consumption")) {
			JsonObject record = e.getAsJsonObject();
			if (matches(r.param("cdrtype"), get(record, "cdrtype")) && matches(r.param("contenttype"), get(record, "contenttype"))
					&& get(record, "begintime").startsWith(r.param("consumetime"))) {
				rows.add(record.deepCopy());
			}
		}
		return withTotal(rows, "price");
	}

	/** 5506: the products the user subscribes to (active orders, not PPV) of a type. */
	private JsonArray svodOrders(JsonObject user, PortalServer.Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : PortalServer.userArray(user, "orders")) {
			JsonObject order = e.getAsJsonObject();
			JsonObject product = product(get(order, "productcode"));
			if (active(order) && !"3".equals(get(order, "purchasetype")) && matches(r.param("producttype"), get(product, "producttype"))) {
				JsonObject row = row(product);
				row.add("begintime", order.get("starttime"));
				row.add("createtime", order.get("starttime"));
				row.add("endtime", order.get("endtime"));
				row.add("autocontinue", order.get("isautocontinue"));
				rows.add(row);
			}
		}
		return rows;
	}

	/** 5508: the products of the given columns (all when none) and type, with the user's subscription state. */
	private JsonArray columnProducts(JsonObject user, PortalServer.Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject();
			boolean inColumn = r.param("columncodes").isEmpty();
			for (String column : r.param("columncodes").split(",")) {
				inColumn |= has(product, "columns", column.trim());
			}
			if (inColumn && matches(r.param("producttype"), get(product, "producttype"))) {
				JsonObject order = orderOf(user, get(product, "productcode"));
				JsonObject row = row(product);
				row.add("price", product.get("fee"));
				row.add("cycparam", product.get("rentalterm"));
				row.add("cycunit", product.get("rentalunit"));
				row.add("detaildesc", product.get("productdesc"));
				row.add("epgorder", product.get("if_epgorder"));
				row.addProperty("issubscribe", order == null ? "0" : "1");
				row.addProperty("iscontinue", order == null ? "0" : get(order, "isautocontinue"));
				rows.add(row);
			}
		}
		return rows;
	}

	/** 5514: the add-on products, with the period of the user's order of each. */
	private JsonArray addOns(JsonObject user, PortalServer.Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("products")) {
			if ("1".equals(get(e.getAsJsonObject(), "addon"))) {
				JsonObject row = row(e.getAsJsonObject());
				JsonObject order = orderOf(user, get(row, "productcode"));
				if (order != null) {
					row.add("begintime", order.get("starttime"));
					row.add("endtime", order.get("endtime"));
					row.add("iscontinue", order.get("isautocontinue"));
					// billdate is the day of the month, characters 6 to 8 of the yyyyMMddHHmmss
					// start time.
					row.addProperty("billdate", get(order, "starttime").substring(6, 8));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** 5516: the channel sets of the user's channel products, one comma-separated entry each. */
	private JsonObject channels(PortalServer.Request r) {
		JsonObject user = portal.user(r);
		if (user == null) {
			return error("no_session");
		}
		String[] keys = {"tvchannelmixno", "tschannelmixno", "tschrg", "tvodchannelmixno"};
		// The fifth builder has no key: it collects each matching order's starttime and is sent as
		// synctimestamp.
		StringBuilder[] lists = {new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder()};
		for (JsonElement e : PortalServer.userArray(user, "orders")) {
			JsonObject product = product(get(e.getAsJsonObject(), "productcode"));
			if (active(e.getAsJsonObject()) && product.has("tvchannelmixno")) {
				// With two matching orders whose products have tvchannelmixno A and B, the reply's
				// tvchannelmixno is "A,B".
				for (int i = 0; i < lists.length; i++) {
					lists[i].append(lists[i].length() > 0 ? "," : "")
							.append(i < keys.length ? get(product, keys[i]) : get(e.getAsJsonObject(), "starttime"));
				}
			}
		}
		JsonObject reply = PortalServer.ok();
		for (int i = 0; i < keys.length; i++) {
			reply.addProperty(keys[i], lists[i].toString());
		}
		reply.addProperty("synctimestamp", lists[keys.length].toString());
		return reply;
	}

	/** A BMS reply: {"result": code, "description": message} of one of the data "codes". */
	private JsonObject bms(String name) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", name.isEmpty() ? "0" : portal.code("auth", name));
		reply.addProperty("description", name.replace('_', ' '));
		return reply;
	}

	/** The user whose userinfo "UserID" is given (the BMS knows no session), or null. */
	private JsonObject userById(String userId) {
		for (JsonElement e : portal.data("login").getAsJsonArray("users")) {
			if (get(e.getAsJsonObject().getAsJsonObject("userinfo"), "UserID").equals(userId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 4004 (BMS): ends the auto-renewal of the user's order of the product. */
	private JsonObject cancelRenewal(PortalServer.Request r) {
		JsonObject user = userById(r.param("userID"));
		if (user == null) {
			return bms("no_user");
		}
		JsonObject order = orderOf(user, r.param("productID"));
		if (order == null) {
			return bms("no_order");
		}
		order.addProperty("isautocontinue", "0");
		JsonObject reply = bms("");
		reply.add("contentID", order.get("contentcode"));
		reply.add("expiredTime", order.get("endtime"));
		reply.add("productID", order.get("productcode"));
		reply.add("serviceID", product(r.param("productID")).get("servicecode"));
		reply.addProperty("transactionID", r.param("transactionID"));
		return reply;
	}

	/** 5518 (BMS): the user's orders (user and purchase type from "INFO"), of a product type when one is given. */
	private JsonObject bmsOrders(PortalServer.Request r) {
		Map<String, String> info = new HashMap<>();
		for (String part : r.param("INFO").split("\\$")) {
			String[] kv = part.split("=", 2);
			// Unlike PortalAccount.info, a part without '=' is kept here, with an empty value.
			info.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		JsonObject user = userById(String.valueOf(info.get("userID")));
		if (user == null) {
			return bms("no_user");
		}
		JsonArray items = new JsonArray();
		for (JsonElement e : PortalServer.userArray(user, "orders")) {
			JsonObject order = e.getAsJsonObject();
			JsonObject product = product(get(order, "productcode"));
			String purchaseType = info.getOrDefault("purchaseType", "");
			if (matches(r.param("productType"), get(product, "producttype"))
					&& (purchaseType.isEmpty() || purchaseType.equals(get(order, "purchasetype")))) {
				JsonObject content = data().getAsJsonObject("contents").getAsJsonObject(get(order, "contentcode"));
				JsonObject item = new JsonObject();
				item.add("orderTransactionID", order.get("transactionid"));
				item.add("subscriptionID", order.get("authorizationid"));
				item.addProperty("orderFlag", active(order) ? 1 : 0);
				item.add("productID", order.get("productcode"));
				item.add("productName", product.get("productname"));
				item.add("itemID", order.get("contentcode"));
				item.add("itemName", content == null ? product.get("productname") : content.get("contentname"));
				item.addProperty("productType", Integer.parseInt(get(product, "producttype")));
				item.addProperty("purchaseType", Integer.parseInt(get(order, "purchasetype")));
				item.add("subscribeTime", order.get("starttime"));
				item.add("expiredTime", order.get("endtime"));
				item.addProperty("subscriptionExtend", Integer.parseInt(get(order, "isautocontinue")));
				items.add(item);
			}
		}
		JsonObject reply = bms("");
		reply.add("orderArray", items);
		return reply;
	}
}
