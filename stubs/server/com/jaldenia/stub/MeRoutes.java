package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Key-value storage (/member/KeyValueStorage/...), one value per user id and key, kept in memory
 * for the run: the medicine box keeps its diseases and drugs there, feedback ("建议反馈") is posted
 * there (uid -1 when nobody is logged in). _Post stores, GET /{uid}?key=K reads
 * (S_StorageValueData {Bool, Data, ErrorMessage}), _Delete removes.
 */
public class MeRoutes {

	/** "uid key" to the stored value. */
	static final Map<String, String> storage = new TreeMap<String, String>();

	public static void register(ReplacementServer server) throws Exception {
		server.route("/member/KeyValueStorage/_Post", new Route() {
			public Object handle(Req req) throws Exception {
				if (req.get("key").length() == 0) {
					return answer(false, null, "缺少key");
				}
				synchronized (storage) {
					storage.put(slot(req.get("uid"), req.get("key")), req.get("value"));
				}
				return answer(true, null, "");
			}
		});
		server.route("/member/KeyValueStorage/_Delete", new Route() {
			public Object handle(Req req) throws Exception {
				String old;
				synchronized (storage) {
					old = storage.remove(slot(req.get("uid"), req.get("key")));
				}
				return old == null ? answer(false, null, "没有该数据") : answer(true, null, "");
			}
		});
		// GET /member/KeyValueStorage/{uid}?key={key}
		server.route("/member/KeyValueStorage", new Route() {
			public Object handle(Req req) throws Exception {
				String value;
				synchronized (storage) {
					value = storage.get(slot(req.rest, req.get("key")));
				}
				return value == null ? answer(false, null, "没有该数据") : answer(true, value, "");
			}
		});
	}

	static String slot(String uid, String key) {
		return uid.trim() + " " + key;
	}

	/** The value as read back; null when nothing is stored. */
	public static String value(String uid, String key) {
		synchronized (storage) {
			return storage.get(slot(uid, key));
		}
	}

	private static JSONObject answer(boolean ok, String data, String message) throws Exception {
		JSONObject answer = new JSONObject().put("Bool", ok).put("Success", ok).put("ErrorMessage", message);
		return data == null ? answer : answer.put("Data", data);
	}
}
