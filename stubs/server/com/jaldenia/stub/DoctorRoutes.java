package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Doctors of the Q&A (stubs/seed/ask.json "doctors", "schedules", "comments"): a doctor's data
 * (S_DoctorData), doctor lists by id or by Q&A category, the weekly schedule (S_ScheduleData),
 * reviews (/DataCenter/Comment/_search and _PutComment: any object type, chosen by source or
 * ObjectType and the object id; doctors are source 3) and phone consultation (S_DredgePhone, and
 * bookings). Reviews and bookings made in a run are kept here in memory.
 */
public class DoctorRoutes {

	/** Seed doctors as read, each with its phone slots under "phone". */
	static final List<JSONObject> doctors = new ArrayList<JSONObject>();
	static final List<JSONObject> schedules = new ArrayList<JSONObject>();
	/** Reviews of every kind: Source (object type), ObjectId, UserId, NickName, Score, ... */
	public static final List<JSONObject> comments = new ArrayList<JSONObject>();
	/** Phone bookings made in the run: uid, DoctorId, AppointId, CreateTime. */
	public static final List<JSONObject> bookings = new ArrayList<JSONObject>();
	/** Fields of a doctor that the app reads as S_DoctorData. */
	private static final String[] DOCTOR_FIELDS = { "Id", "DepartmentId", "HospitalID", "Name", "Good",
			"StrClinicTitle", "StrTeachTitle", "StrDuties", "Hospital", "Department", "ImgSrc", "IsAnswer", "expend" };

	public static void register(ReplacementServer server) throws Exception {
		load(server);
		server.route("/DataCenter/doctor/get", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject doctor = doctor(parse(req.rest));
				return doctor == null ? new JSONObject() : data(doctor);
			}
		});
		// id=1&id=2 gives those doctors; whyCid, page, size gives the experts of a Q&A category
		server.route("/DataCenter/doctor/_list", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray list = new JSONArray();
				if (req.get("id").length() > 0) {
					for (String id : req.get("id").split(",")) {
						JSONObject doctor = doctor(parse(id));
						if (doctor != null) {
							list.put(data(doctor));
						}
					}
					return list;
				}
				int cid = req.getInt("whyCid", -1);
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject doctor : doctors) {
					if (cid == -1 || doctor.optInt("whyCid") == cid || parentOf(doctor.optInt("whyCid")) == cid) {
						found.add(data(doctor));
					}
				}
				int size = Math.max(1, req.getInt("size", 20));
				int page = Math.max(1, req.getInt("page", 1));
				for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
					list.put(found.get(i));
				}
				return list;
			}
		});
		server.route("/DataCenter/doctor/_schedule", new Route() {
			public Object handle(Req req) throws Exception {
				int did = req.getInt("did", -1);
				JSONArray list = new JSONArray();
				for (JSONObject day : schedules) {
					if (day.getInt("DoctorId") == did) {
						list.put(day);
					}
				}
				JSONObject doctor = doctor(did);
				return new JSONObject().put("DoctorId", did).put("Count", list.length())
						.put("catid", doctor == null ? 0 : doctor.optInt("DepartmentId")).put("List", list);
			}
		});
		// ids (object ids, comma separated) and source (object type); optional Page and Size
		server.route("/DataCenter/Comment/_search", new Route() {
			public Object handle(Req req) throws Exception {
				int source = req.getInt("source", -1);
				List<String> ids = Arrays.asList(req.get("ids").split(","));
				List<JSONObject> found = new ArrayList<JSONObject>();
				synchronized (comments) {
					for (JSONObject c : comments) {
						if (c.getInt("Source") == source && ids.contains(c.getInt("ObjectId") + "")) {
							found.add(c);
						}
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("CreateDate").compareTo(a.optString("CreateDate"));
					}
				});
				int size = req.getInt("Size", found.size());
				int page = Math.max(1, req.getInt("Page", 1));
				JSONArray list = new JSONArray();
				for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
					list.put(found.get(i));
				}
				return new JSONObject().put("DoctorId", parse(req.get("ids"))).put("Count", found.size())
						.put("catid", source).put("List", list);
			}
		});
		// a review: source or ObjectType, ids or ObjectId, uid or UserId, Effect/Service or Score, Description
		server.route("/DataCenter/Comment/_PutComment", new Route() {
			public Object handle(Req req) throws Exception {
				int source = req.getInt("source", req.getInt("ObjectType", -1));
				int object = req.getInt("ids", req.getInt("ObjectId", -1));
				int uid = req.getInt("uid", req.getInt("UserId", -1));
				int effect = req.getInt("Effect", 0);
				int service = req.getInt("Service", effect);
				int score = req.getInt("Score", (effect + service + 1) / 2);
				if (uid <= 0) {
					return result(false, "请先登录");
				}
				if (source < 0 || object <= 0) {
					return result(false, "评价对象不存在");
				}
				if (score < 1 || score > 5 || effect < 1) {
					return result(false, "请打分");
				}
				if (req.get("Description").trim().length() == 0) {
					return result(false, "评价内容不能为空");
				}
				JSONObject c = new JSONObject();
				synchronized (comments) {
					c.put("Id", comments.size() + 1);
					c.put("Source", source).put("ObjectType", source).put("ObjectId", object).put("UserId", uid);
					c.put("ObjectName", req.get("ObjectName"));
					c.put("NickName", req.get("NickName")).put("UserName", req.get("NickName"));
					c.put("CreateDate", now()).put("Score", score).put("Effect", effect).put("Service", service);
					c.put("Description", req.get("Description").trim()).put("Cost", req.get("Cost"));
					c.put("Symptom", req.get("Symptom")).put("Disease", req.get("Disease"));
					comments.add(c);
				}
				return result(true, "").put("Id", c.getInt("Id"));
			}
		});
		server.route("/ask/doctor/_phonedoctor", new Route() {
			public Object handle(Req req) throws Exception {
				return phone(doctor(parse(req.rest)), null);
			}
		});
		// GET uid, doctorid, appointid: books one place of a phone slot; answers as _phonedoctor,
		// with the outcome in Info
		server.route("/ask/doctor/_phonesubmit", new Route() {
			public Object handle(Req req) throws Exception {
				int uid = req.getInt("uid", -1);
				JSONObject doctor = doctor(req.getInt("doctorid", -1));
				JSONObject phone = doctor == null ? null : doctor.optJSONObject("phone");
				if (uid <= 0) {
					return phone(doctor, "请先登录");
				}
				int appoint = req.getInt("appointid", -1);
				for (int i = 0; phone != null && i < phone.getJSONArray("slots").length(); i++) {
					JSONObject slot = phone.getJSONArray("slots").getJSONObject(i);
					if (slot.getInt("AppointId") == appoint) {
						synchronized (bookings) {
							if (booked(appoint) >= slot.getInt("AppointNum")) {
								return phone(doctor, "该时段已约满");
							}
							bookings.add(new JSONObject().put("uid", uid).put("DoctorId", doctor.getInt("Id"))
									.put("AppointId", appoint).put("CreateTime", now()));
						}
						return phone(doctor, "预约成功，医生将在预约时段给您回电");
					}
				}
				return phone(doctor, "没有该预约时段");
			}
		});
	}

	/** S_DredgePhone of a doctor: whether calls are taken, the number and the places left per slot. */
	private static JSONObject phone(JSONObject doctor, String info) throws Exception {
		JSONObject phone = doctor == null ? null : doctor.optJSONObject("phone");
		if (phone == null) {
			return new JSONObject().put("Status", false).put("Info", info != null ? info : "该医生暂未开通电话咨询")
					.put("Value", "").put("appointList", new JSONArray());
		}
		JSONArray slots = new JSONArray();
		for (int i = 0; i < phone.getJSONArray("slots").length(); i++) {
			JSONObject slot = new JSONObject(phone.getJSONArray("slots").getJSONObject(i).toString());
			slot.put("DoctorId", doctor.getInt("Id")).put("Type", 1).put("Isdel", 0).put("CreateTime", "");
			slot.put("AppointNum", slot.getInt("AppointNum") - booked(slot.getInt("AppointId")));
			slots.put(slot);
		}
		return new JSONObject().put("Status", true).put("Info", info != null ? info : phone.getString("Info"))
				.put("Value", phone.getString("Value")).put("token", "").put("appointList", slots);
	}

	/** Reads the seed once; AskRoutes also calls it for the answering doctors. */
	static synchronized void load(ReplacementServer server) throws Exception {
		if (!doctors.isEmpty()) {
			return;
		}
		JSONObject seed = server.seed("ask");
		add(doctors, seed.getJSONArray("doctors"));
		add(schedules, seed.getJSONArray("schedules"));
		synchronized (comments) {
			add(comments, seed.getJSONArray("comments"));
		}
		categories = seed.getJSONArray("categories");
	}

	static JSONArray categories;

	private static void add(List<JSONObject> to, JSONArray from) throws Exception {
		for (int i = 0; i < from.length(); i++) {
			to.add(from.getJSONObject(i));
		}
	}

	public static JSONObject doctor(int id) {
		for (JSONObject doctor : doctors) {
			if (doctor.optInt("Id") == id) {
				return doctor;
			}
		}
		return null;
	}

	/** The S_DoctorData fields of a doctor. */
	static JSONObject data(JSONObject doctor) throws Exception {
		return new JSONObject(doctor, DOCTOR_FIELDS);
	}

	static int parentOf(int categoryId) throws Exception {
		for (int i = 0; i < categories.length(); i++) {
			if (categories.getJSONObject(i).getInt("CategoryId") == categoryId) {
				return categories.getJSONObject(i).getInt("ParentID");
			}
		}
		return -1;
	}

	private static int booked(int appoint) throws Exception {
		int n = 0;
		synchronized (bookings) {
			for (JSONObject b : bookings) {
				n += b.getInt("AppointId") == appoint ? 1 : 0;
			}
		}
		return n;
	}

	static int parse(String id) {
		try {
			return Integer.parseInt(id.split(",")[0].trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	static JSONObject result(boolean ok, String message) throws Exception {
		return new JSONObject().put("Success", ok).put("Bool", ok).put("ErrorMessage", message).put("Info", message);
	}
}
