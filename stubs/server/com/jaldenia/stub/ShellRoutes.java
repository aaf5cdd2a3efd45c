package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shell's background work (seed shell.json):
 * - /DataCenter/Click?name=N counts clicks by name; name=21 answers the version record
 *   (S_VersionData), its VersionNo from -Dstub.version, else the environment's STUB_VERSION (which
 *   the JVM of ./start.sh inherits), else the seed's 1.3.0; 1.2.5 is the app's own version.
 * - FAM Health/getGudid {imei}: one gudid per IMEI (S_HealthDataListIsStr, list a JSON string).
 * - FAM Health/messagePush {gudid, uid}: the seed's messages not yet sent, those with uid 0 to every
 *   device holding a gudid issued here, the others to their user ({status, msg, list}).
 * - FAM Jaldenia/familyApp: click statistics, kept in `stats`; FAM Health/log4App: error reports,
 *   kept in `errors` ({status, msg}).
 * - ANA /push/message?device=D: the AIR extension's poll (KKService), {Data:[{MessageId, Title,
 *   Content}]}, each message once per device.
 */
public class ShellRoutes {

	public static final List<Map<String, String>> stats = new ArrayList<Map<String, String>>();
	public static final List<Map<String, String>> errors = new ArrayList<Map<String, String>>();
	public static final Map<String, String> gudids = new TreeMap<String, String>();
	static final Map<String, Integer> clicks = new TreeMap<String, Integer>();
	static final Set<String> sent = new HashSet<String>();
	static JSONObject seed;

	public static void register(ReplacementServer server) throws Exception {
		seed = server.seed("shell");
		final String fam = "/HealthApp/app.php?s=";
		server.route("/DataCenter/Click", new Route() {
			public synchronized Object handle(Req req) throws Exception {
				Integer n = clicks.get(req.get("name"));
				clicks.put(req.get("name"), n == null ? 1 : n + 1);
				if (!req.get("name").equals("21")) {
					return new JSONObject().put("Bool", true).put("Data", clicks.get(req.get("name")));
				}
				JSONObject version = new JSONObject(seed.getJSONObject("version").toString());
				String env = System.getenv("STUB_VERSION");
				String no = System.getProperty("stub.version", env != null ? env : version.getString("VersionNo"));
				version.put("VersionNo", no).put("VersionNum", Integer.parseInt(no.replaceAll("\\D", "")));
				return version.put("Url", version.getString("Url").replace("{VersionNo}", no));
			}
		});
		server.route(fam + "Health/getGudid", new Route() {
			public Object handle(Req req) throws Exception {
				if (req.get("imei").length() == 0) {
					return new JSONObject().put("status", 0).put("msg", "缺少imei").put("list", "");
				}
				String gudid;
				synchronized (gudids) {
					gudid = gudids.get(req.get("imei"));
					if (gudid == null) {
						gudid = String.format("gd%06d", gudids.size() + 1);
						gudids.put(req.get("imei"), gudid);
					}
				}
				return new JSONObject().put("status", 1).put("msg", "").put("list", new JSONObject().put("gudid", gudid).toString());
			}
		});
		server.route(fam + "Health/messagePush", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray list = new JSONArray();
				boolean device = gudids.containsValue(req.get("gudid"));
				JSONArray all = seed.getJSONArray("pushMessages");
				synchronized (sent) {
					for (int i = 0; i < all.length(); i++) {
						JSONObject m = all.getJSONObject(i);
						int uid = m.getInt("uid");
						String to = uid == 0 ? (device ? "gudid " + req.get("gudid") : null)
								: (req.get("uid").equals(String.valueOf(uid)) ? "uid " + uid : null);
						if (to != null && sent.add(m.getInt("id") + " " + to)) {
							list.put(m);
						}
					}
				}
				return new JSONObject().put("status", list.length() > 0 ? 1 : 0).put("msg", list.length() > 0 ? "" : "没有新消息").put("list", list);
			}
		});
		server.route(fam + "Jaldenia/familyApp", new Route() {
			public Object handle(Req req) throws Exception {
				if (req.getInt("id", -1) < 0 || req.get("imei").length() == 0) {
					return new JSONObject().put("status", 0).put("msg", "参数错误");
				}
				synchronized (stats) {
					stats.add(new TreeMap<String, String>(req.params));
				}
				return new JSONObject().put("status", 1).put("msg", "上传成功");
			}
		});
		server.route(fam + "Health/log4App", new Route() {
			public Object handle(Req req) throws Exception {
				if (req.get("error_msg").length() == 0) {
					return new JSONObject().put("status", 0).put("msg", "缺少error_msg");
				}
				synchronized (errors) {
					errors.add(new TreeMap<String, String>(req.params));
				}
				return new JSONObject().put("status", 1).put("msg", "已记录");
			}
		});
		server.route("/push/message", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray data = new JSONArray();
				JSONArray all = seed.getJSONArray("anePush");
				synchronized (sent) {
					for (int i = 0; i < all.length(); i++) {
						if (sent.add("ane " + all.getJSONObject(i).getInt("MessageId") + " " + req.get("device"))) {
							data.put(all.getJSONObject(i));
						}
					}
				}
				return new JSONObject().put("Data", data);
			}
		});
	}
}
