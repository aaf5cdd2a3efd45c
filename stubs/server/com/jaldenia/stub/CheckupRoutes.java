package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Health check-up packages (FAM /HealthApp/app.php?s=Health/...): the home page, the package list by
 * city, person and sort, a package's detail, items and institutions, an institution, and buying
 * (orderBuy creates an unpaid order). Cities, persons, institutions, packages and the seed orders
 * come from stubs/seed/checkup.json; the orders of a run are kept here (OrderRoutes reads them).
 * Answers are {status, msg, list}, where list is an array or, as the app's callbacks read it, a
 * JSON string.
 */
public class CheckupRoutes {

	static JSONObject seed;
	/** The orders: the seed's and those bought in the run, newest last. */
	public static final List<JSONObject> orders = new ArrayList<JSONObject>();
	/** Institutions shown per page of a package's institution list. */
	static final int MEDICAL_PAGE = 10;
	private static final Random random = new Random();

	public static void register(ReplacementServer server) throws Exception {
		seed = server.seed("checkup");
		synchronized (orders) {
			orders.clear();
			JSONArray seeded = seed.getJSONArray("orders");
			for (int i = 0; i < seeded.length(); i++) {
				orders.add(seeded.getJSONObject(i));
			}
		}
		final String fam = "/HealthApp/app.php?s=Health/";
		server.route(fam + "index", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray list = new JSONArray();
				JSONArray ad = new JSONArray();
				for (JSONObject p : onShelf()) {
					list.put(packageRow(p));
					if (p.optBoolean("ad")) {
						ad.put(packageRow(p));
					}
				}
				return ok(list).put("ad", ad);
			}
		});
		server.route(fam + "getCity", new Route() {
			public Object handle(Req req) throws Exception {
				return ok(seed.getJSONArray("cities"));
			}
		});
		server.route(fam + "getPerson", new Route() {
			public Object handle(Req req) throws Exception {
				return ok(seed.getJSONArray("persons"));
			}
		});
		server.route(fam + "health_check", new Route() {
			public Object handle(Req req) throws Exception {
				final int city = req.getInt("city", 0);
				int person = req.getInt("person", 0);
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject p : onShelf()) {
					if ((person == 0 || contains(p.getJSONArray("persons"), person))
							&& !institutions(p, city).isEmpty()) {
						found.add(p);
					}
				}
				sort(found, req.get("order"));
				int limit = Math.max(1, req.getInt("limit", 10));
				int from = Math.max(0, req.getInt("page", 0)) * limit;
				JSONArray list = new JSONArray();
				for (int i = from; i < found.size() && i < from + limit; i++) {
					list.put(packageRow(found.get(i)));
				}
				return ok(list);
			}
		});
		server.route(fam + "health_package_detial", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject p = pack(req.getInt("package_id", 0));
				if (p == null) {
					return fail("套餐不存在");
				}
				StringBuilder persons = new StringBuilder();
				JSONArray all = seed.getJSONArray("persons");
				for (int i = 0; i < all.length(); i++) {
					if (contains(p.getJSONArray("persons"), all.getJSONObject(i).getInt("personid"))) {
						persons.append(persons.length() == 0 ? "" : "、").append(all.getJSONObject(i).getString("title"));
					}
				}
				JSONObject content = new JSONObject();
				for (String key : new String[] { "package_id", "title", "specials", "intro", "original_price", "true_price" }) {
					content.put(key, p.get(key));
				}
				content.put("items", p.getJSONArray("items").length());
				content.put("person", persons.toString());
				content.put("medical", medicalPage(p, 0));
				return ok(content.toString());
			}
		});
		server.route(fam + "health_package_medical", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject p = pack(req.getInt("package_id", 0));
				return p == null ? fail("套餐不存在") : ok(medicalPage(p, req.getInt("page", 0)).toString());
			}
		});
		server.route(fam + "health_item", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject p = pack(req.getInt("package_id", 0));
				return p == null ? fail("套餐不存在") : ok(p.getJSONArray("items"));
			}
		});
		server.route(fam + "health_package_reservation_information", new Route() {
			public Object handle(Req req) throws Exception {
				return information(req, "reservation_information");
			}
		});
		server.route(fam + "health_package_medical_information", new Route() {
			public Object handle(Req req) throws Exception {
				return information(req, "medical_information");
			}
		});
		server.route(fam + "medical", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject m = institution(req.getInt("medical_id", 0));
				if (m == null) {
					return fail("体检机构不存在");
				}
				JSONObject info = new JSONObject(m.toString());
				JSONArray items = new JSONArray();
				for (JSONObject p : onShelf()) {
					if (contains(p.getJSONArray("medicals"), m.getInt("medical_id"))) {
						items.put(new JSONObject().put("title", p.getString("title")).put("package_id", p.getInt("package_id")));
					}
				}
				info.put("items", items);
				return ok(info.toString());
			}
		});
		server.route(fam + "Order4Medical", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject p = pack(req.getInt("package_id", 0));
				if (p == null) {
					return fail("套餐不存在");
				}
				JSONArray list = new JSONArray();
				for (JSONObject m : nearest(p, req)) {
					list.put(medicalRow(m));
				}
				return ok(list);
			}
		});
		server.route(fam + "payOrder", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject p = pack(req.getInt("package_id", 0));
				if (p == null) {
					return fail("套餐不存在");
				}
				JSONObject row = packageRow(p);
				List<JSONObject> near = nearest(p, req);
				// the branch nearest to the buyer is offered first
				row.put("medical", near.isEmpty() ? "" : medicalRow(near.get(0)).toString());
				return ok(row.toString());
			}
		});
		server.route(fam + "orderBuy", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject p = pack(req.getInt("package_id", 0));
				JSONObject m = institution(req.getInt("medical_id", 0));
				if (p == null || !p.optBoolean("on_shelf")) {
					return fail("套餐不存在或已下架");
				}
				if (m == null || !contains(p.getJSONArray("medicals"), m.getInt("medical_id"))) {
					return fail("请选择体检分店");
				}
				String buyer = req.get("buyer").trim();
				String tel = req.get("buyer_tel").trim();
				if (buyer.length() == 0 || buyer.equals("null")) {
					return fail("请填写体检人姓名");
				}
				if (!tel.matches("1\\d{10}")) {
					return fail("请填写正确的手机号码");
				}
				if (req.getInt("uid", 0) <= 0) {
					return fail("请先登录");
				}
				JSONObject order = new JSONObject();
				order.put("order_sn", "HC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
						+ (1000 + random.nextInt(9000)));
				order.put("uid", req.getInt("uid", 0));
				order.put("package_id", p.getInt("package_id"));
				order.put("medical_id", m.getInt("medical_id"));
				order.put("order_status", -1);
				order.put("hope_day", req.get("hope_day"));
				order.put("buyer", buyer);
				order.put("buyer_tel", tel);
				order.put("buy_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				order.put("check_code", "");
				synchronized (orders) {
					orders.add(order);
				}
				JSONObject info = new JSONObject();
				info.put("package_id", p.getInt("package_id"));
				info.put("title", p.getString("title"));
				info.put("medical_title", m.getString("title"));
				info.put("order_sn", order.getString("order_sn"));
				info.put("buy_time", order.getString("buy_time"));
				info.put("medical_id", m.getInt("medical_id"));
				info.put("img", p.getString("img"));
				info.put("intro", p.getString("intro"));
				info.put("true_price", p.getString("true_price"));
				info.put("hope_day", order.getString("hope_day"));
				info.put("check_code", "");
				info.put("exp_date", expDate(order));
				info.put("city", m.getInt("city"));
				info.put("uid", order.getInt("uid"));
				return ok(info.toString()).put("msg", "下单成功");
			}
		});
	}

	static JSONObject ok(Object list) throws Exception {
		return new JSONObject().put("status", 1).put("msg", "成功").put("list", list);
	}

	static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("status", 0).put("msg", msg);
	}

	static boolean contains(JSONArray ids, int id) {
		for (int i = 0; i < ids.length(); i++) {
			if (ids.optInt(i) == id) {
				return true;
			}
		}
		return false;
	}

	static List<JSONObject> onShelf() throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray all = seed.getJSONArray("packages");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optBoolean("on_shelf")) {
				list.add(all.getJSONObject(i));
			}
		}
		return list;
	}

	static JSONObject pack(int id) throws Exception {
		JSONArray all = seed.getJSONArray("packages");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("package_id") == id) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject institution(int id) throws Exception {
		JSONArray all = seed.getJSONArray("institutions");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("medical_id") == id) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** The package's institutions, those of one city when city is not 0. */
	static List<JSONObject> institutions(JSONObject p, int city) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray ids = p.getJSONArray("medicals");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject m = institution(ids.getInt(i));
			if (m != null && (city == 0 || m.getInt("city") == city)) {
				list.add(m);
			}
		}
		return list;
	}

	/** The package's institutions in the buyer's city (else all of them), nearest first. */
	static List<JSONObject> nearest(JSONObject p, Req req) throws Exception {
		List<JSONObject> list = institutions(p, req.getInt("city", 0));
		if (list.isEmpty()) {
			list = institutions(p, 0);
		}
		final double lat = parse(req.get("lat")), lng = parse(req.get("lng"));
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
			}
		});
		return list;
	}

	static double distance(JSONObject m, double lat, double lng) {
		double dLat = parse(m.optString("lat")) - lat, dLng = parse(m.optString("lng")) - lng;
		return dLat * dLat + dLng * dLng;
	}

	static double parse(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Sorts by the label the list screen sends as "order"; 综合排序 (or none) keeps the seed order. */
	static void sort(List<JSONObject> list, final String order) {
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				if (order.equals("价格最高")) {
					return Double.compare(parse(b.optString("true_price")), parse(a.optString("true_price")));
				} else if (order.equals("价格最低")) {
					return Double.compare(parse(a.optString("true_price")), parse(b.optString("true_price")));
				} else if (order.equals("预约最多")) {
					return Double.compare(parse(b.optString("sales")), parse(a.optString("sales")));
				} else if (order.equals("折扣最多")) {
					return Double.compare(discount(a), discount(b));
				} else if (order.equals("最新发布")) {
					return b.optInt("package_id") - a.optInt("package_id");
				}
				return 0;
			}
		});
	}

	static double discount(JSONObject p) {
		return parse(p.optString("true_price")) / parse(p.optString("original_price"));
	}

	/** One package as S_HealthOrder. */
	static JSONObject packageRow(JSONObject p) throws Exception {
		JSONObject row = new JSONObject();
		for (String key : new String[] { "title", "img", "sub_title", "tip_title", "original_price", "true_price",
				"sales", "sale_unit" }) {
			row.put(key, p.get(key));
		}
		return row.put("package_id", String.valueOf(p.getInt("package_id")));
	}

	static JSONObject medicalRow(JSONObject m) throws Exception {
		return new JSONObject().put("medical_id", m.getInt("medical_id")).put("title", m.getString("title"));
	}

	/** One page of a package's institutions, as S_HealthMedical. */
	static JSONArray medicalPage(JSONObject p, int page) throws Exception {
		List<JSONObject> all = institutions(p, 0);
		JSONArray list = new JSONArray();
		for (int i = page * MEDICAL_PAGE; i >= 0 && i < all.size() && i < (page + 1) * MEDICAL_PAGE; i++) {
			list.put(medicalRow(all.get(i)));
		}
		return list;
	}

	static JSONObject information(Req req, String key) throws Exception {
		JSONObject p = pack(req.getInt("package_id", 0));
		if (p == null) {
			return fail("套餐不存在");
		}
		return ok(new JSONObject().put(key, p.getString(key)).toString());
	}

	/** An order can be used for a year after it was bought. */
	static String expDate(JSONObject order) throws Exception {
		Date bought = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("buy_time"));
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(bought.getTime() + 365L * 24 * 3600 * 1000));
	}
}
