/*
 * Handlers under one path prefix that read and change the order objects kept in
 * CheckupRoutes.orders, each matched to the request's uid. list() builds a handler that walks the
 * orders from last to first and keeps those whose order_status is in the given set, or every
 * status when the set is empty. find() matches order_sn and uid. sendSms masks the phone number as
 * its first three and last digits around "****". cancelOrderAction checks cancle_id against the
 * seed's reasons, then, holding the orders lock, moves only status 1 or 2 to 3.
 */
package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * My check-up orders (FAM /HealthApp/app.php?s=Health/...): the four lists by state, an order's
 * detail, resending its code by SMS (printed by the SMS stand-in), and cancelling with a reason.
 * The orders are those CheckupRoutes keeps. order_status: -1 unpaid, 1 unused, 2 booked,
 * 3 refunding, 4 refunded, 5 used, 6 expired.
 */
public class OrderRoutes {

	public static void register(ReplacementServer server) throws Exception {
		final String fam = "/HealthApp/app.php?s=Health/";
		server.route(fam + "allOrder", list());
		server.route(fam + "isPostOrder", list(-1));
		server.route(fam + "isUseOrder", list(1, 2));
		server.route(fam + "isCancleOrder", list(3, 4));
		server.route(fam + "order_detial", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject order = find(req);
				if (order == null) {
					return CheckupRoutes.fail("订单不存在");
				}
				JSONObject p = CheckupRoutes.pack(order.getInt("package_id"));
				JSONObject m = CheckupRoutes.institution(order.getInt("medical_id"));
				JSONObject detail = new JSONObject();
				detail.put("order_status", String.valueOf(order.getInt("order_status")));
				detail.put("check_code", order.getString("check_code"));
				detail.put("package_status", p.optBoolean("on_shelf") ? "1" : "0");
				detail.put("buy_time", order.getString("buy_time"));
				detail.put("package_title", p.getString("title"));
				detail.put("package_sub_title", p.getString("sub_title"));
				detail.put("package_tip_title", p.getString("tip_title"));
				detail.put("total_fee", p.getString("true_price"));
				detail.put("img", p.getString("img"));
				detail.put("package_id", String.valueOf(p.getInt("package_id")));
				detail.put("order_sn", order.getString("order_sn"));
				detail.put("appoint_day", order.getString("hope_day"));
				detail.put("exp_date", CheckupRoutes.expDate(order));
				detail.put("medical_title", m.getString("title"));
				detail.put("medical_id", String.valueOf(m.getInt("medical_id")));
				return CheckupRoutes.ok(detail.toString());
			}
		});
		server.route(fam + "sendSms", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject order = find(req);
				if (order == null) {
					return CheckupRoutes.fail("订单不存在");
				}
				if (!Arrays.asList(1, 2).contains(order.getInt("order_status"))) {
					return CheckupRoutes.fail("该订单没有可用的体检验证码");
				}
				String tel = order.getString("buyer_tel");
				ReplacementServer.sms(tel, "您的体检订单" + order.getString("order_sn") + "的验证码是"
						+ order.getString("check_code") + "，请在体检时出示。");
				return new JSONObject().put("status", 1)
						.put("msg", "验证码已发送至" + tel.substring(0, 3) + "****" + tel.substring(7));
			}
		});
		server.route(fam + "cancelOrder", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject order = find(req);
				if (order == null) {
					return CheckupRoutes.fail("订单不存在");
				}
				JSONObject p = CheckupRoutes.pack(order.getInt("package_id"));
				JSONObject detail = new JSONObject();
				detail.put("cancle_reson", CheckupRoutes.seed.getJSONArray("cancel_reasons"));
				detail.put("img", p.getString("img"));
				detail.put("package_id", String.valueOf(p.getInt("package_id")));
				detail.put("order_sn", order.getString("order_sn"));
				detail.put("title", p.getString("title"));
				detail.put("sub_title", p.getString("sub_title"));
				detail.put("tip_title", p.getString("tip_title"));
				detail.put("package_status", p.optBoolean("on_shelf") ? "1" : "0");
				detail.put("total_fee", p.getString("true_price"));
				return CheckupRoutes.ok(detail.toString());
			}
		});
		server.route(fam + "cancelOrderAction", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject order = find(req);
				if (order == null) {
					return CheckupRoutes.fail("订单不存在");
				}
				JSONArray reasons = CheckupRoutes.seed.getJSONArray("cancel_reasons");
				boolean known = false;
				for (int i = 0; i < reasons.length(); i++) {
					known |= reasons.getJSONObject(i).getString("cancle_id").equals(req.get("cancle_id"));
				}
				if (!known) {
					return CheckupRoutes.fail("请选择取消原因");
				}
				synchronized (CheckupRoutes.orders) {
					if (!Arrays.asList(1, 2).contains(order.getInt("order_status"))) {
						return CheckupRoutes.fail("该订单不能取消");
					}
					// a paid order is refunded
					order.put("order_status", 3);
					order.put("cancle_id", req.get("cancle_id"));
				}
				return new JSONObject().put("status", 1).put("msg", "订单已取消，款项将原路退回");
			}
		});
	}

	/** The user's orders (newest first), of the given states or of all states. */
	static Route list(final Integer... states) {
		return new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray list = new JSONArray();
				synchronized (CheckupRoutes.orders) {
					for (int i = CheckupRoutes.orders.size() - 1; i >= 0; i--) {
						JSONObject order = CheckupRoutes.orders.get(i);
						List<Integer> wanted = Arrays.asList(states);
						if (order.getString("uid").equals(req.get("uid"))
								&& (wanted.isEmpty() || wanted.contains(order.getInt("order_status")))) {
							JSONObject row = CheckupRoutes.packageRow(CheckupRoutes.pack(order.getInt("package_id")));
							row.put("order_sn", order.getString("order_sn"));
							row.put("order_status", String.valueOf(order.getInt("order_status")));
							row.put("medical", CheckupRoutes.institution(order.getInt("medical_id")).getString("title"));
							list.put(row);
						}
					}
				}
				return CheckupRoutes.ok(list);
			}
		};
	}

	/** The order of the request's order_sn, if it is the requesting user's. */
	static JSONObject find(Req req) throws Exception {
		synchronized (CheckupRoutes.orders) {
			for (JSONObject order : CheckupRoutes.orders) {
				if (order.getString("order_sn").equals(req.get("order_sn")) && order.getString("uid").equals(req.get("uid"))) {
					return order;
				}
			}
		}
		return null;
	}
}
