package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Find a doctor, hospital or department (module.discover): recommended doctors, doctor search,
 * doctors and hospitals by department, disease or hospital, and a hospital's introduction, key
 * departments, famous doctors, departments and clinic guide. Hospitals come from
 * stubs/seed/hospitals.json (area = a district id of src/main/assets/Area.json), the departments
 * and the doctors from the Q&A seed (ask.json: categories, doctors), each doctor completed by the
 * entry of hospitals.json "doctors" under its id (Sex, Recommend, Famous). A disease (disease.json)
 * leads to the doctors and hospitals of its department. Where a request's "keyword" carries an area
 * id, a hospital (and its doctors) matches when it lies in that area or below it. The hospital reviews (/DataCenter/Comment/_search) are DoctorRoutes'.
 */
public class FindDoctorRoutes {

	static final Map<Integer, JSONObject> hospitals = new TreeMap<Integer, JSONObject>();
	static final Map<Integer, JSONObject> doctors = new TreeMap<Integer, JSONObject>();
	static final Map<Integer, JSONObject> categories = new TreeMap<Integer, JSONObject>();
	/** Disease id to its department id. */
	static final Map<Integer, Integer> diseaseDepartments = new TreeMap<Integer, Integer>();
	/** Area id to its parent's id, from the app's own Area.json. */
	static final Map<Integer, Integer> areaParents = new TreeMap<Integer, Integer>();

	public static void register(ReplacementServer server) throws Exception {
		JSONObject seed = server.seed("hospitals");
		JSONArray list = seed.getJSONArray("hospitals");
		for (int i = 0; i < list.length(); i++) {
			hospitals.put(list.getJSONObject(i).getInt("Id"), list.getJSONObject(i));
		}
		JSONObject ask = server.seed("ask");
		list = ask.getJSONArray("categories");
		for (int i = 0; i < list.length(); i++) {
			categories.put(list.getJSONObject(i).getInt("CategoryId"), list.getJSONObject(i));
		}
		JSONObject extras = seed.getJSONObject("doctors");
		list = ask.getJSONArray("doctors");
		for (int i = 0; i < list.length(); i++) {
			JSONObject d = new JSONObject(list.getJSONObject(i).toString());
			JSONObject extra = extras.optJSONObject(String.valueOf(d.getInt("Id")));
			if (extra != null) {
				for (Iterator<String> keys = extra.keys(); keys.hasNext();) {
					String key = keys.next();
					d.put(key, extra.get(key));
				}
			}
			doctors.put(d.getInt("Id"), d);
		}
		list = server.seed("disease").getJSONArray("diseases");
		for (int i = 0; i < list.length(); i++) {
			diseaseDepartments.put(list.getJSONObject(i).getInt("Id"), list.getJSONObject(i).optInt("DepartmentId"));
		}
		JSONArray areas = new JSONArray(new String(Files.readAllBytes(new File("src/main/assets/Area.json").toPath()), "GBK"));
		for (int i = 0; i < areas.length(); i++) {
			areaParents.put(areas.getJSONObject(i).getInt("Id"), areas.getJSONObject(i).getInt("ParentId"));
		}

		// GET ?page={0}&size={1}: the recommended doctors (S_DocRecIMGData)
		server.route("/DataCenter/doctor/_recommend", new Route() {
			public Object handle(Req req) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject d : doctors.values()) {
					if (d.optBoolean("Recommend")) {
						found.add(new JSONObject().put("Id", d.getInt("Id")).put("Name", d.getString("Name"))
								.put("Good", d.optString("Good")).put("ImgUrl", d.optString("ImgSrc"))
								.put("ClinicTitle", d.optString("StrClinicTitle")));
					}
				}
				return page(req, found, "", "recommend");
			}
		});
		// POST {keyword, Page, Size, listtype:"doctor"}: doctors whose name holds the keyword (S_SearchDocData)
		server.route("/DataCenter/doctor/_so", new Route() {
			public Object handle(Req req) throws Exception {
				String keyword = req.get("keyword").trim();
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject d : doctors.values()) {
					if (keyword.length() > 0 && d.getString("Name").contains(keyword)) {
						JSONObject expend = d.optJSONObject("expend");
						found.add(new JSONObject().put("Id", d.getInt("Id")).put("Name", d.getString("Name"))
								.put("ImgSrc", d.optString("ImgSrc")).put("Good", d.optString("Good"))
								.put("Intro", expend == null ? "" : expend.optString("Intro")).put("Sex", d.optInt("Sex"))
								.put("TeachTitle", d.optString("StrTeachTitle")).put("ClinicTitle", d.optString("StrClinicTitle"))
								.put("DepartmentName", departmentName(d.optInt("DepartmentId")))
								.put("HospitalName", hospitalName(d.optInt("HospitalID"))));
					}
				}
				return page(req, found, keyword, "doctor");
			}
		});
		// POST {listtype, id, keyword, Page, Size}: listtype "category" (id = department, keyword =
		// area), "disease" (id = disease, keyword = area) or "doctor" (id = hospital, keyword =
		// department) (S_DocRecListData)
		server.route("/DataCenter/doctor/_search", new Route() {
			public Object handle(Req req) throws Exception {
				String type = req.get("listtype");
				int id = req.getInt("id", 0);
				int keyword = req.getInt("keyword", 0);
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject d : doctors.values()) {
					int hospital = d.optInt("HospitalID");
					boolean match;
					if (type.equals("doctor")) {
						match = hospital == id && (keyword <= 0 || inDepartment(d.optInt("DepartmentId"), keyword));
					} else if (type.equals("category")) {
						match = inDepartment(d.optInt("DepartmentId"), id) && inArea(hospital, keyword);
					} else {
						match = type.equals("disease") && forDisease(d.optInt("DepartmentId"), id) && inArea(hospital, keyword);
					}
					if (match) {
						found.add(new JSONObject().put("Id", d.getInt("Id")).put("Name", d.getString("Name"))
								.put("Good", d.optString("Good")).put("ImgUrl", d.optString("ImgSrc"))
								.put("ClinicTitle", d.optString("StrClinicTitle")).put("TeachTitle", d.optString("StrTeachTitle"))
								.put("HospitalId", hospital).put("HospitalName", hospitalName(hospital))
								.put("DepartmentId", d.optInt("DepartmentId"))
								.put("DepartmentName", departmentName(d.optInt("DepartmentId"))));
					}
				}
				return page(req, found, req.get("keyword"), type);
			}
		});
		// POST {listtype, id, keyword, Page, Size}: "category" / "disease" as for doctors
		// (S_HospitalRecListData), or "hdepartment": the departments of hospital id under the
		// department in keyword (S_SaosonDiseaseData)
		server.route("/DataCenter/hospital/_search", new Route() {
			public Object handle(Req req) throws Exception {
				String type = req.get("listtype");
				int id = req.getInt("id", 0);
				int keyword = req.getInt("keyword", 0);
				List<JSONObject> found = new ArrayList<JSONObject>();
				if (type.equals("hdepartment")) {
					JSONObject h = hospital(id);
					JSONArray depts = h.getJSONArray("Departments");
					for (int i = 0; i < depts.length(); i++) {
						if (inDepartment(depts.getInt(i), keyword)) {
							found.add(department(depts.getInt(i)));
						}
					}
					return page(req, found, req.get("keyword"), type);
				}
				for (JSONObject h : hospitals.values()) {
					int hid = h.getInt("Id");
					boolean match = false;
					if (type.equals("category")) {
						JSONArray depts = h.getJSONArray("Departments");
						for (int i = 0; i < depts.length(); i++) {
							match |= inDepartment(depts.getInt(i), id);
						}
					} else if (type.equals("disease")) {
						JSONArray depts = h.getJSONArray("Departments");
						for (int i = 0; i < depts.length(); i++) {
							match |= forDisease(depts.getInt(i), id);
						}
					}
					if (match && inArea(hid, keyword)) {
						found.add(new JSONObject().put("Id", hid).put("Name", h.getString("Name"))
								.put("Priority", h.optDouble("Priority")).put("ImgUrl", h.optString("ImgUrl"))
								.put("Level", h.optInt("Level")).put("OwnerType", h.optInt("OwnerType"))
								.put("BusinessType", h.optInt("BusinessType")).put("Service", h.optInt("Service"))
								.put("Effect", h.optInt("Effect")));
					}
				}
				return page(req, found, req.get("keyword"), type);
			}
		});
		// GET /{hospitalId}: the hospital's top-level departments (array of S_SaosonDiseaseData)
		server.route("/DataCenter/hospital/_category", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray depts = hospital(Integer.parseInt(req.rest)).getJSONArray("Departments");
				JSONArray answer = new JSONArray();
				List<Integer> seen = new ArrayList<Integer>();
				for (int i = 0; i < depts.length(); i++) {
					int top = depts.getInt(i);
					while (categories.containsKey(top) && categories.get(top).optInt("ParentID") > 0) {
						top = categories.get(top).getInt("ParentID");
					}
					if (!seen.contains(top)) {
						seen.add(top);
						answer.put(department(top));
					}
				}
				return answer;
			}
		});
		// GET /{departmentId}: one department (S_SaosonDiseaseData)
		server.route("/DataCenter/hospital/_departmentintro", new Route() {
			public Object handle(Req req) throws Exception {
				return department(Integer.parseInt(req.rest));
			}
		});
		// GET ?id={0} (S_HospitalDetailData)
		server.route("/DataCenter/Hospital/_introduce", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject h = hospital(req.getInt("id", 0));
				return new JSONObject().put("Id", h.getInt("Id")).put("Name", h.getString("Name"))
						.put("ImgUrl", h.optString("ImgUrl")).put("IsMedicare", h.optBoolean("IsMedicare"))
						.put("Effect", h.optInt("Effect")).put("Intro", h.optString("Intro")).put("Level", h.optInt("Level"))
						.put("BusinessType", h.optInt("BusinessType")).put("Service", h.optInt("Service"))
						.put("OwnerType", h.optInt("OwnerType"));
			}
		});
		// GET /{hospitalId}: the key departments (array of S_SaosonDiseaseData)
		server.route("/DataCenter/Hospital/_important", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray ids = hospital(Integer.parseInt(req.rest)).getJSONArray("Important");
				JSONArray answer = new JSONArray();
				for (int i = 0; i < ids.length(); i++) {
					answer.put(department(ids.getInt(i)));
				}
				return answer;
			}
		});
		// GET /{hospitalId}: the famous doctors (array of S_HospitalFamousData)
		server.route("/DataCenter/Hospital/_famous", new Route() {
			public Object handle(Req req) throws Exception {
				int hid = hospital(Integer.parseInt(req.rest)).getInt("Id");
				JSONArray answer = new JSONArray();
				for (JSONObject d : doctors.values()) {
					if (d.optInt("HospitalID") == hid && d.optBoolean("Famous")) {
						answer.put(new JSONObject().put("Id", d.getInt("Id")).put("Name", d.getString("Name"))
								.put("DepartmentId", d.optInt("DepartmentId"))
								.put("DepartmentName", departmentName(d.optInt("DepartmentId"))));
					}
				}
				return answer;
			}
		});
		// GET ?id={0} (S_HospitalGuideData); MapXY in the map-link form CommonUtil.parseMapCoordinates reads
		server.route("/DataCenter/Hospital/_guide", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject h = hospital(req.getInt("id", 0));
				JSONObject g = h.getJSONObject("Guide");
				return new JSONObject(g.toString()).put("Id", h.getInt("Id")).put("Name", h.getString("Name"))
						.put("MapXY", "http://map.healthsite.example/?q=" + h.getInt("Id") + "&amp;sll="
								+ h.getDouble("Lat") + "," + h.getDouble("Lng") + "&amp;sspn=0.01,0.01");
			}
		});
	}

	static JSONObject hospital(int id) {
		JSONObject h = hospitals.get(id);
		if (h == null) {
			throw new IllegalArgumentException("没有该医院: " + id);
		}
		return h;
	}

	static String hospitalName(int id) {
		return hospitals.containsKey(id) ? hospitals.get(id).optString("Name") : "";
	}

	static String departmentName(int id) {
		return categories.containsKey(id) ? categories.get(id).optString("Name") : "";
	}

	static JSONObject department(int id) throws Exception {
		JSONObject c = categories.get(id);
		if (c == null) {
			throw new IllegalArgumentException("没有该科室: " + id);
		}
		return new JSONObject().put("Id", id).put("Name", c.getString("Name")).put("Introduce", c.optString("Intro"));
	}

	/** The department is dept itself or lies below it. */
	static boolean inDepartment(int dept, int wanted) {
		for (int d = dept, n = 0; d > 0 && n < 10; n++) {
			if (d == wanted) {
				return true;
			}
			d = categories.containsKey(d) ? categories.get(d).optInt("ParentID") : 0;
		}
		return false;
	}

	/** The hospital lies in the area or below it; an area id that is not above zero filters nothing. */
	static boolean inArea(int hospital, int area) {
		if (area <= 0) {
			return true;
		}
		if (!hospitals.containsKey(hospital)) {
			return false;
		}
		for (Integer a = hospitals.get(hospital).optInt("AreaId"); a != null && a > 0; a = areaParents.get(a)) {
			if (a == area) {
				return true;
			}
		}
		return false;
	}

	/** The department treats the disease: it is the disease's department or lies below it. */
	static boolean forDisease(int dept, int disease) {
		return diseaseDepartments.containsKey(disease) && inDepartment(dept, diseaseDepartments.get(disease));
	}

	/** One page of a DataCenter list (S_GlobalPageList): Page and Size from the request, all when absent. */
	static JSONObject page(Req req, List<JSONObject> all, String keyword, String type) throws Exception {
		int page = Math.max(1, req.getInt("Page", 1));
		int size = req.getInt("Size", all.size() == 0 ? 1 : all.size());
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
			list.put(all.get(i));
		}
		return new JSONObject().put("Page", String.valueOf(page)).put("Keyword", keyword).put("Size", size)
				.put("Count", all.size()).put("ID", req.getInt("id", 0)).put("listtype", type).put("List", list);
	}
}
