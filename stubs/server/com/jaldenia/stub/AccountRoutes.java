package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Accounts (/member/MemberShip/...): log in, SMS codes, register, forgotten password, profile and
 * bindings. Users come from stubs/seed/users.json; what a run changes (new users, passwords,
 * profile values, issued codes) is kept here in memory. Answers are S_OuterUser
 * {Bool, ErrorMessage, Data:S_UserData} or S_IsSuccess {Bool, Success, ErrorMessage}.
 */
public class AccountRoutes {

	public static final String NO_USER = "用户名/邮箱/手机不存在";

	/** Users, each with its password kept beside the S_UserData fields. */
	static final List<JSONObject> users = new ArrayList<JSONObject>();
	/** The last code sent to each phone number or e-mail. */
	static final Map<String, String> codes = new TreeMap<String, String>();
	private static final Random random = new Random();
	/** Fields of S_UserData that _ModifyUser may change. */
	private static final String[] EDITABLE = { "nickname", "sex", "birthday", "provinceid", "cityid", "regionid",
			"email", "mobile" };

	public static void register(ReplacementServer server) throws Exception {
		JSONArray seed = server.seed("users").getJSONArray("users");
		synchronized (users) {
			users.clear();
			for (int i = 0; i < seed.length(); i++) {
				users.add(seed.getJSONObject(i));
			}
		}
		final String base = "/member/MemberShip/";
		server.route(base + "_Login", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject user = find(req.get("loginValue"));
				if (user == null) {
					return fail(NO_USER);
				}
				if (!user.getString("password").equals(req.get("password"))) {
					return fail("密码错误");
				}
				return ok(user);
			}
		});
		server.route(base + "_Register", new Route() {
			public Object handle(Req req) throws Exception {
				String phone = req.get("loginValue");
				if (find(phone) != null) {
					return fail("该手机号已注册，请直接登录");
				}
				return sendCode(phone, null);
			}
		});
		server.route(base + "_Send", new Route() {
			public Object handle(Req req) throws Exception {
				String value = req.get("loginValue");
				JSONObject me = byUid(req.get("uid"));
				JSONObject owner = find(value);
				if (me != null && owner != null && owner != me) {
					return fail("该手机号已被其他账号绑定");
				}
				return sendCode(value, me);
			}
		});
		server.route(base + "_ForgetPassword", new Route() {
			public Object handle(Req req) throws Exception {
				String value = req.get("loginValue");
				if (find(value) == null) {
					return fail(NO_USER);
				}
				return sendCode(value, null);
			}
		});
		server.route(base + "_ActiveUser", new Route() {
			public Object handle(Req req) throws Exception {
				String phone = req.get("loginValue");
				if (!takeCode(phone, req.get("code"))) {
					return fail("验证码错误");
				}
				synchronized (users) {
					if (find(phone) != null) {
						return fail("该手机号已注册，请直接登录");
					}
					int uid = 1000;
					for (JSONObject u : users) {
						uid = Math.max(uid, u.getInt("uid"));
					}
					JSONObject user = new JSONObject().put("uid", uid + 1).put("username", phone).put("nickname", "")
							.put("mobile", phone).put("email", "").put("sex", 0).put("birthday", "1990-01-01")
							.put("provinceid", 0).put("cityid", 0).put("regionid", 0).put("realname", "")
							.put("password", req.get("password"));
					users.add(user);
					return ok(user);
				}
			}
		});
		server.route(base + "_ResetPassword", new Route() {
			public Object handle(Req req) throws Exception {
				String value = req.get("loginValue");
				JSONObject user = find(value);
				if (user == null) {
					return fail(NO_USER);
				}
				if (!takeCode(value, req.get("code"))) {
					return fail("验证码错误");
				}
				synchronized (users) {
					user.put("password", req.get("password"));
				}
				return ok(user);
			}
		});
		server.route(base + "_GetUser", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject user = byUid(req.rest);
				return user == null ? fail(NO_USER) : ok(user);
			}
		});
		server.route(base + "_Check", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject user = byUid(req.get("uid"));
				if (user == null) {
					return fail(NO_USER);
				}
				return user.getString("password").equals(req.get("password")) ? ok(user) : fail("原密码错误");
			}
		});
		server.route(base + "_ModifyPassword", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject user = byUid(req.get("uid"));
				if (user == null) {
					return fail(NO_USER);
				}
				synchronized (users) {
					if (!user.getString("password").equals(req.get("oldpassword"))) {
						return fail("原密码错误");
					}
					user.put("password", req.get("password"));
				}
				return ok(user);
			}
		});
		server.route(base + "_ModifyUser", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject user = byUid(req.get("uid"));
				if (user == null) {
					return fail(NO_USER);
				}
				String mobile = req.get("mobile");
				// a new phone number is bound with the code sent to it
				if (req.params.containsKey("phonecode") && req.params.containsKey("mobile")) {
					JSONObject owner = find(mobile);
					if (owner != null && owner != user) {
						return fail("该手机号已被其他账号绑定");
					}
					if (!takeCode(mobile, req.get("phonecode"))) {
						return fail("验证码错误");
					}
				}
				if (req.params.containsKey("email") && req.get("email").length() > 0) {
					JSONObject owner = find(req.get("email"));
					if (owner != null && owner != user) {
						return fail("该邮箱已被其他账号绑定");
					}
				}
				synchronized (users) {
					for (String field : EDITABLE) {
						if (req.params.containsKey(field)) {
							Object old = user.opt(field);
							user.put(field, old instanceof Number ? (Object) req.getInt(field, 0) : req.get(field));
						}
					}
				}
				return ok(user);
			}
		});
	}

	/** The user whose phone, e-mail or user name is value. */
	static JSONObject find(String value) throws Exception {
		synchronized (users) {
			for (JSONObject u : users) {
				if (value.length() > 0 && (value.equals(u.optString("mobile")) || value.equalsIgnoreCase(u.optString("email"))
						|| value.equals(u.optString("username")))) {
					return u;
				}
			}
		}
		return null;
	}

	static JSONObject byUid(String uid) throws Exception {
		synchronized (users) {
			for (JSONObject u : users) {
				if (String.valueOf(u.getInt("uid")).equals(uid.trim())) {
					return u;
				}
			}
		}
		return null;
	}

	/** A user as the server keeps it now (S_UserData fields, no password), or null. */
	public static JSONObject user(int uid) throws Exception {
		JSONObject user = byUid(String.valueOf(uid));
		return user == null ? null : data(user);
	}

	/** The code last sent to a phone number or e-mail and not yet used, as its SMS log line shows it. */
	public static String code(String value) {
		synchronized (codes) {
			return codes.get(value);
		}
	}

	/** Issues a six-digit code for value and hands it to the SMS stand-in. */
	private static JSONObject sendCode(String value, JSONObject user) throws Exception {
		String code;
		synchronized (codes) {
			code = String.format("%06d", random.nextInt(1000000));
			codes.put(value, code);
		}
		ReplacementServer.sms(value, "您的验证码是 " + code);
		JSONObject answer = new JSONObject().put("Bool", true).put("Success", true).put("ErrorMessage", "验证码已发送");
		return user == null ? answer : answer.put("Data", data(user));
	}

	/** True when code is the one last sent to value; a right code is used up. */
	private static boolean takeCode(String value, String code) {
		synchronized (codes) {
			if (code.length() > 0 && code.equals(codes.get(value))) {
				codes.remove(value);
				return true;
			}
			return false;
		}
	}

	/** The user as S_UserData: every field but the password. */
	private static JSONObject data(JSONObject user) throws Exception {
		synchronized (users) {
			JSONObject data = new JSONObject();
			for (Iterator<String> it = user.keys(); it.hasNext();) {
				String key = it.next();
				if (!key.equals("password")) {
					data.put(key, user.get(key));
				}
			}
			return data;
		}
	}

	static JSONObject ok(JSONObject user) throws Exception {
		return new JSONObject().put("Bool", true).put("Success", true).put("ErrorMessage", "").put("Data", data(user));
	}

	static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("Bool", false).put("Success", false).put("ErrorMessage", message);
	}
}
