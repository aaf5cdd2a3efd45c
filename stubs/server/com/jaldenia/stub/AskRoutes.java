package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Health Q&A (/ask/...): the departments (categories), question lists (S_GlobalPageList by
 * category, doctor, user, disease, or keyword), one question with its follow-ups and answers,
 * asking, following up, and photo uploads. Questions come from stubs/seed/ask.json; those asked
 * and followed up in a run, and the uploaded pictures, are kept here in memory.
 */
public class AskRoutes {

	static final String HOST = "http://ap1.ap.healthsite.example";
	/** Questions: Id, CategoryId, DiseaseId, UserId, Sex (1 man, 2 woman), Age, Title, Content, Status, answers, adds. */
	public static final List<JSONObject> questions = new ArrayList<JSONObject>();
	/** Uploaded pictures by their URL. */
	public static final Map<String, byte[]> pictures = new TreeMap<String, byte[]>();

	public static void register(ReplacementServer server) throws Exception {
		DoctorRoutes.load(server);
		JSONArray seed = server.seed("ask").getJSONArray("questions");
		synchronized (questions) {
			questions.clear();
			for (int i = 0; i < seed.length(); i++) {
				questions.add(seed.getJSONObject(i));
			}
		}
		server.route("/ask/Category", new Route() {
			public Object handle(Req req) throws Exception {
				return DoctorRoutes.categories;
			}
		});
		// listtype: category (ID), doctor (ID), user (id), disease (ID), all (keyword); Page, Size
		server.route("/ask/question/_search", new Route() {
			public Object handle(Req req) throws Exception {
				String type = req.get("listtype");
				int id = req.getInt("ID", -1);
				String keyword = req.get("keyword").trim();
				List<JSONObject> found = new ArrayList<JSONObject>();
				synchronized (questions) {
					for (JSONObject q : questions) {
						boolean answered = q.getJSONArray("answers").length() > 0;
						if (type.equals("category") ? answered && (q.getInt("CategoryId") == id
								|| DoctorRoutes.parentOf(q.getInt("CategoryId")) == id)
								: type.equals("doctor") ? answeredBy(q, id)
								: type.equals("user") ? q.getInt("UserId") == id
								: type.equals("disease") ? answered && q.getInt("DiseaseId") == id
								: keyword.length() > 0 && (q.getString("Title").contains(keyword)
										|| q.getString("Content").contains(keyword))) {
							found.add(q);
						}
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("CreateTime").compareTo(a.optString("CreateTime"));
					}
				});
				int size = Math.max(1, req.getInt("Size", 20));
				int page = Math.max(1, req.getInt("Page", 1));
				JSONArray list = new JSONArray();
				for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
					list.put(row(found.get(i)));
				}
				return new JSONObject().put("Page", page + "").put("Keyword", keyword).put("Size", size)
						.put("Count", found.size()).put("ID", id).put("listtype", type).put("List", list);
			}
		});
		// GET /ask/question/?id=&source= : S_DoctorAswerQuestion {Question, Doctor:[answers]}
		server.route("/ask/question", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject q = question(req.getInt("id", -1));
				if (q == null) {
					return new JSONObject();
				}
				JSONArray answers = new JSONArray();
				for (int i = 0; i < q.getJSONArray("answers").length(); i++) {
					answers.put(answer(q.getJSONArray("answers").getJSONObject(i)));
				}
				return new JSONObject().put("Question", detail(q)).put("Doctor", answers);
			}
		});
		// GET /ask/question/Get?id=&all= : S_QuestionDetail {Question}, for the asker's own page
		server.route("/ask/question/Get", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject q = question(req.getInt("id", -1));
				if (q == null) {
					return new JSONObject();
				}
				// this answer gives the asking time as a JSON date, /Date(milliseconds)/
				long time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(q.getString("CreateTime")).getTime();
				return new JSONObject().put("Question", detail(q).put("CreateTime", "/Date(" + time + ")/"));
			}
		});
		// uid, doctorid (0: every doctor), content, age, sex, file (picture URLs, comma separated)
		server.route("/ask/question/_ask", new Route() {
			public Object handle(Req req) throws Exception {
				String content = req.get("content").trim();
				JSONObject user = user(req.getInt("uid", -1));
				if (user == null) {
					return DoctorRoutes.result(false, "请先登录");
				}
				if (content.length() == 0) {
					return DoctorRoutes.result(false, "请输入问题描述");
				}
				int doctorId = req.getInt("doctorid", 0);
				JSONObject doctor = DoctorRoutes.doctor(doctorId);
				JSONObject q = new JSONObject();
				synchronized (questions) {
					q.put("Id", 1001 + questions.size());
					q.put("CategoryId", doctor == null ? 0 : doctor.getInt("DepartmentId")).put("DiseaseId", 0)
							.put("DiseaseName", "");
					q.put("UserId", user.getInt("uid")).put("UserName", user.optString("nickname"));
					q.put("Sex", req.getInt("sex", 1)).put("Age", req.getInt("age", 0));
					q.put("Province", "").put("City", "");
					q.put("Title", content.length() > 20 ? content.substring(0, 20) : content).put("Content", content);
					q.put("CreateTime", DoctorRoutes.now()).put("AtDoctorId", doctor == null ? 0 : doctorId);
					q.put("Status", 0).put("File", req.get("file"));
					q.put("answers", new JSONArray()).put("adds", new JSONArray());
					questions.add(q);
				}
				return DoctorRoutes.result(true, "").put("Id", q.getInt("Id"));
			}
		});
		// uid, id (question), doctorid, content, file: a follow-up by the one who asked
		server.route("/ask/question/_append", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject q = question(req.getInt("id", -1));
				String content = req.get("content").trim();
				if (q == null || q.getInt("UserId") != req.getInt("uid", -1)) {
					return DoctorRoutes.result(false, "只能追问自己的问题");
				}
				if (content.length() == 0) {
					return DoctorRoutes.result(false, "请输入追问内容");
				}
				synchronized (questions) {
					JSONArray adds = q.getJSONArray("adds");
					adds.put(new JSONObject().put("AddId", adds.length() + 1).put("Content", content)
							.put("CreateTime", DoctorRoutes.now()).put("File", req.get("file")));
				}
				return DoctorRoutes.result(true, "");
			}
		});
		// uid, img (base64 of the picture): keeps the picture and answers its URL
		server.route("/ask/question/_upload", new Route() {
			public Object handle(Req req) throws Exception {
				byte[] bytes = Base64.getMimeDecoder().decode(req.get("img"));
				if (user(req.getInt("uid", -1)) == null || bytes.length == 0) {
					return new JSONObject().put("Success", false).put("Data", new JSONArray());
				}
				String url;
				synchronized (pictures) {
					url = HOST + "/upload/ask/" + (pictures.size() + 1) + ".jpg";
					pictures.put(url, bytes);
				}
				return new JSONObject().put("Success", true).put("Data", new JSONArray().put(url)).put("Id", pictures.size());
			}
		});
	}

	static JSONObject question(int id) {
		synchronized (questions) {
			for (JSONObject q : questions) {
				if (q.optInt("Id") == id) {
					return q;
				}
			}
		}
		return null;
	}

	static JSONObject user(int uid) {
		synchronized (AccountRoutes.users) {
			for (JSONObject u : AccountRoutes.users) {
				if (u.optInt("uid") == uid) {
					return u;
				}
			}
		}
		return null;
	}

	private static boolean answeredBy(JSONObject q, int doctorId) throws Exception {
		JSONArray answers = q.getJSONArray("answers");
		for (int i = 0; i < answers.length(); i++) {
			if (answers.getJSONObject(i).getInt("DoctorId") == doctorId) {
				return true;
			}
		}
		return false;
	}

	/** One list row: the fields of S_CategoryQuestionData / S_UserQuestionData / S_SearchQuestionData. */
	private static JSONObject row(JSONObject q) throws Exception {
		JSONArray answers = q.getJSONArray("answers");
		JSONObject first = answers.length() > 0 ? answers.getJSONObject(0) : null;
		JSONObject doctor = DoctorRoutes.doctor(first != null ? first.getInt("DoctorId") : q.getInt("AtDoctorId"));
		JSONObject at = DoctorRoutes.doctor(q.getInt("AtDoctorId"));
		JSONObject row = new JSONObject();
		row.put("QuestionId", q.getInt("Id")).put("ID", q.getInt("Id")).put("Title", q.getString("Title"));
		row.put("Content", q.getString("Content")).put("CreateTime", q.getString("CreateTime"))
				.put("Time", q.getString("CreateTime"));
		row.put("CategoryId", q.getInt("CategoryId")).put("DiseaseId", q.getInt("DiseaseId"))
				.put("UserId", q.getInt("UserId")).put("Age", q.getInt("Age")).put("Sex", q.getInt("Sex"));
		row.put("QuestionStatus", q.getInt("Status")).put("ReplyCount", answers.length())
				.put("Answers", answers.length() + "");
		row.put("QuestionCount", 1 + q.getJSONArray("adds").length()).put("QuestionType", 0).put("SourcType", 0)
				.put("SourceIndex", 0).put("OrderStatus", 0).put("Amount", 0).put("IsNew", 0).put("ReplyIsNew", 0)
				.put("OrderId", 0).put("ValidTime", "").put("Source", "1");
		row.put("Url", HOST + "/ask/question/?id=" + q.getInt("Id"));
		row.put("DoctorId", doctor == null ? 0 : doctor.getInt("Id"));
		row.put("Name", at == null ? "null" : at.getString("Name"));
		row.put("ClinicTitle", doctor == null ? "" : doctor.getString("StrClinicTitle"))
				.put("ImgUrl", doctor == null ? "" : doctor.getString("ImgSrc"));
		row.put("ReplayContent", first == null ? "" : first.getString("Content"))
				.put("AnswerTime", first == null ? q.getString("CreateTime") : first.getString("CreateTime"));
		return row;
	}

	/** The question itself: S_SingleQuestionDetail / S_QuestionAdd. */
	private static JSONObject detail(JSONObject q) throws Exception {
		JSONObject at = DoctorRoutes.doctor(q.getInt("AtDoctorId"));
		int category = q.getInt("CategoryId");
		int parent = DoctorRoutes.parentOf(category);
		JSONObject d = new JSONObject();
		d.put("QuestionId", q.getInt("Id")).put("Title", q.getString("Title")).put("Content", q.getString("Content"));
		d.put("CreateTime", q.getString("CreateTime")).put("File", q.optString("File"));
		d.put("CategoryId", category).put("CategoryOneId", parent > 0 ? parent : category)
				.put("CategoryTwoId", parent > 0 ? category : 0);
		d.put("QuestionStatus", q.getInt("Status")).put("Sex", q.getInt("Sex") == 2 ? "女" : "男")
				.put("Age", q.getInt("Age")).put("City", q.optString("City")).put("Province", q.optString("Province"));
		JSONArray answers = q.getJSONArray("answers");
		d.put("FinallyTime", answers.length() > 0 ? answers.getJSONObject(answers.length() - 1).getString("CreateTime")
				: q.getString("CreateTime"));
		d.put("UserId", q.getInt("UserId")).put("UserName", q.optString("UserName"));
		d.put("DiseaseId", q.getInt("DiseaseId")).put("KuDiseaseId", q.getInt("DiseaseId"))
				.put("DiseaseName", q.optString("DiseaseName"));
		d.put("AtDoctorId", q.getInt("AtDoctorId")).put("AtDoctorName", at == null ? "" : at.getString("Name"));
		d.put("ReplyCount", answers.length()).put("SourceType", 1).put("QuestionAdd", q.getJSONArray("adds"));
		return d;
	}

	/** One answer with its doctor: S_QuestionAnswerData. */
	private static JSONObject answer(JSONObject a) throws Exception {
		JSONObject doctor = DoctorRoutes.doctor(a.getInt("DoctorId"));
		int count = 0;
		synchronized (questions) {
			for (JSONObject q : questions) {
				count += answeredBy(q, a.getInt("DoctorId")) ? 1 : 0;
			}
		}
		JSONObject r = new JSONObject();
		r.put("QuesAnswerId", a.getInt("Id")).put("QuesAnswerContent", a.getString("Content"))
				.put("Answer", a.getString("Content")).put("QuesAnswerCreateTime", a.getString("CreateTime"));
		r.put("DoctorId", doctor.getInt("Id")).put("DoctorName", doctor.getString("Name"))
				.put("ImgSrc", doctor.getString("ImgSrc")).put("Good", doctor.getString("Good"));
		r.put("DepartmentId", doctor.getInt("DepartmentId")).put("DepartmentName", doctor.getString("Department"));
		r.put("HospitalId", doctor.getInt("HospitalID")).put("HospitalName", doctor.getString("Hospital"));
		r.put("ClinicTitle", doctor.getString("StrClinicTitle")).put("TeachTitle", doctor.getString("StrTeachTitle"));
		r.put("IsOnline", false).put("IsTel", doctor.has("phone")).put("IsAskUser", doctor.getBoolean("IsAnswer"));
		r.put("AskDocId", doctor.getInt("Id")).put("IsDoctor", 1).put("Amount", 0).put("QuesSupportNum", 0)
				.put("GoodCount", 0).put("AnswerCount", count);
		return r;
	}
}
