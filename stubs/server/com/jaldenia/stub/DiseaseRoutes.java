/*
 * Fills four shared static lists from the "disease" seed in register, sorts diseases by descending
 * Hot, then registers routes that read those lists; register must therefore run before any
 * request, and a second call would append the seed again. Each route looks records up by Id with a
 * linear scan (find), copies the wanted fields with pick or brief, and hands the result to page,
 * which clamps page and size to at least 1 and reports Count as the number of all matches. In
 * search, the "medicine" and "analyse" list types ignore the keyword and use only id, and an
 * unknown listtype throws IllegalArgumentException.
 */
package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The disease encyclopedia (stubs/seed/disease.json): recommended diseases, the disease search
 * with its list types (so, position, crowd, pinyin, cabout, cpinyin, medicine, analyse), a
 * disease's detail, symptoms and articles, a symptom's detail and articles. Lists answer as a
 * DataCenter page (S_GlobalPageList: Page, Keyword, Size, Count, ID, listtype, List). A disease's
 * DepartmentId is a category of /ask/Category/ (ask.json) where one fits; disease and medicine ids
 * are those of medicine.json; the articles (ids from 50001) are read by /cms/article/{id} too.
 */
public class DiseaseRoutes {

	static final List<JSONObject> diseases = new ArrayList<JSONObject>();
	static final List<JSONObject> symptoms = new ArrayList<JSONObject>();
	static final List<JSONObject> medicines = new ArrayList<JSONObject>();
	static final List<JSONObject> articles = new ArrayList<JSONObject>();

	public static void register(ReplacementServer server) throws Exception {
		JSONObject seed = server.seed("disease");
		load(seed.getJSONArray("diseases"), diseases);
		load(seed.getJSONArray("symptoms"), symptoms);
		load(seed.getJSONArray("medicines"), medicines);
		load(seed.getJSONArray("articles"), articles);
		// the most followed diseases first
		Collections.sort(diseases, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.optInt("Hot") - a.optInt("Hot");
			}
		});
		server.route("/DataCenter/Disease/_recommend", new Route() {
			public Object handle(Req req) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject d : diseases) {
					found.add(brief(d));
				}
				return page(req, found, 1, req.getInt("size", 20), "recommend");
			}
		});
		server.route("/DataCenter/Disease/_search", new Route() {
			public Object handle(Req req) throws Exception {
				return search(req);
			}
		});
		server.route("/DataCenter/Disease/_get", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject d = find(diseases, req.getInt("id", -1));
				if (d == null) {
					return new JSONObject();
				}
				JSONObject o = pick(d, "Id", "Name", "Introduction", "Treatment", "Cause", "CrowdId", "DepartmentName",
						"Diagnosis", "Health", "Diet", "SymptomIntro");
				o.put("Crowd", join(d.getJSONArray("Crowds")));
				o.put("Position", join(d.getJSONArray("Positions")));
				return o;
			}
		});
		server.route("/DataCenter/Disease/_symptom", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject d = find(diseases, req.getInt("id", -1));
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (int i = 0; d != null && i < d.getJSONArray("Symptoms").length(); i++) {
					JSONObject s = find(symptoms, d.getJSONArray("Symptoms").getInt(i));
					found.add(pick(s, "Id", "Name").put("Introduce", s.optString("Introduction")));
				}
				return page(req, found, 1, req.getInt("size", 20), "symptom");
			}
		});
		server.route("/DataCenter/Disease/_getsymptom", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject s = find(symptoms, req.getInt("id", -1));
				if (s == null) {
					return new JSONObject();
				}
				JSONObject o = pick(s, "Id", "Name", "Introduction", "Incentives", "Diagnosis", "Other", "CategoryId");
				List<String> names = new ArrayList<String>();
				for (JSONObject d : withSymptom(s.getInt("Id"))) {
					names.add(d.getString("Name"));
				}
				o.put("DiseaseCls", join(new JSONArray(names)));
				return o;
			}
		});
		server.route("/DataCenter/Disease/_article", new Route() {
			public Object handle(Req req) throws Exception {
				return articlesOf(req, find(diseases, req.getInt("id", -1)));
			}
		});
		server.route("/DataCenter/Disease/_symptomarticle", new Route() {
			public Object handle(Req req) throws Exception {
				return articlesOf(req, find(symptoms, req.getInt("id", -1)));
			}
		});
	}

	/** POST /DataCenter/Disease/_search: listtype chooses what keyword and id mean. */
	static JSONObject search(Req req) throws Exception {
		String type = req.get("listtype");
		String keyword = req.get("keyword").trim();
		int id = req.getInt("id", 0);
		List<JSONObject> found = new ArrayList<JSONObject>();
		if (type.equals("medicine")) {
			JSONObject d = find(diseases, id);
			for (int i = 0; d != null && i < d.getJSONArray("Medicines").length(); i++) {
				found.add(find(medicines, d.getJSONArray("Medicines").getInt(i)));
			}
		} else if (type.equals("analyse")) {
			for (JSONObject d : withSymptom(id)) {
				found.add(pick(d, "Id", "Name", "Introduction", "DepartmentName"));
			}
		} else {
			for (JSONObject d : diseases) {
				boolean match;
				if (type.equals("position")) {
					match = has(d.getJSONArray("Positions"), keyword);
				} else if (type.equals("crowd")) {
					match = has(d.getJSONArray("Crowds"), keyword);
				} else if (type.equals("pinyin")) {
					match = d.getString("Letter").equalsIgnoreCase(keyword);
				} else if (type.equals("cabout")) {
					match = d.getInt("DepartmentId") == id;
				} else if (type.equals("cpinyin")) {
					match = d.getInt("DepartmentId") == id && d.getString("Letter").equalsIgnoreCase(keyword);
				} else if (type.equals("so")) {
					match = d.getString("Name").contains(keyword) || d.getString("Alias").contains(keyword);
				} else {
					throw new IllegalArgumentException("listtype " + type);
				}
				if (match) {
					found.add(brief(d));
				}
			}
		}
		return page(req, found, req.getInt("page", 1), req.getInt("size", 20), type);
	}

	static JSONObject articlesOf(Req req, JSONObject owner) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; owner != null && i < owner.getJSONArray("Articles").length(); i++) {
			found.add(pick(find(articles, owner.getJSONArray("Articles").getInt(i)), "Id", "Title", "PublishDate", "Url"));
		}
		return page(req, found, 1, req.getInt("size", 20), "article");
	}

	/** One page of a list (pages below 1 count as 1); Count is the number of all matches. */
	static JSONObject page(Req req, List<JSONObject> found, int page, int size, String type) throws Exception {
		page = Math.max(1, page);
		size = Math.max(1, size);
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.put(found.get(i));
		}
		return new JSONObject().put("Page", "" + page).put("Keyword", req.get("keyword")).put("Size", size)
				.put("Count", found.size()).put("ID", req.getInt("id", 0)).put("listtype", type).put("List", list);
	}

	static List<JSONObject> withSymptom(int symptomId) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject d : diseases) {
			if (has(d.getJSONArray("Symptoms"), "" + symptomId)) {
				found.add(d);
			}
		}
		return found;
	}

	static JSONObject brief(JSONObject d) throws Exception {
		return pick(d, "Id", "Name", "Alias", "Introduce").put("Remark", d.optString("DepartmentName"));
	}

	static JSONObject pick(JSONObject from, String... names) throws Exception {
		JSONObject o = new JSONObject();
		for (String name : names) {
			o.put(name, from.opt(name));
		}
		return o;
	}

	static JSONObject find(List<JSONObject> list, int id) {
		for (JSONObject o : list) {
			if (o.optInt("Id") == id) {
				return o;
			}
		}
		return null;
	}

	static boolean has(JSONArray array, String value) {
		for (int i = 0; i < array.length(); i++) {
			if (array.opt(i).toString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	static String join(JSONArray array) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < array.length(); i++) {
			b.append(i > 0 ? "、" : "").append(array.opt(i));
		}
		return b.toString();
	}

	static void load(JSONArray from, List<JSONObject> to) throws Exception {
		for (int i = 0; i < from.length(); i++) {
			to.add(from.getJSONObject(i));
		}
	}
}
