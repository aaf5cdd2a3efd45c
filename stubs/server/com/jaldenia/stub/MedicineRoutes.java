package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The family medicine box (/DataCenter/Medicine/...), from stubs/seed/medicine.json: drugs with the
 * drug categories of src/main/assets/commondrug.json and the diseases they treat, the diseases and
 * disease categories the user picks for the box, and the articles about each drug. The box itself
 * is kept in the key-value storage (MeRoutes); drug reviews are comments of source 5 (DoctorRoutes).
 */
public class MedicineRoutes {

	static final Map<Integer, JSONObject> drugs = new LinkedHashMap<Integer, JSONObject>();
	static final Map<Integer, JSONObject> diseases = new LinkedHashMap<Integer, JSONObject>();
	static final Map<Integer, JSONObject> articles = new LinkedHashMap<Integer, JSONObject>();
	static JSONArray categories;
	/** The drug categories' keywords (src/main/assets/commondrug.json) by category id. */
	static final Map<Integer, String> drugCategories = new LinkedHashMap<Integer, String>();

	/** The fields of a drug in a search answer (S_MedicineSearch). */
	private static final String[] SEARCH_FIELDS = { "Id", "Name", "NormalName", "ImgSrc", "CommentAvgFeng",
			"FactoryName", "Minprice", "Maxprice", "JBKtag" };

	public static void register(ReplacementServer server) throws Exception {
		JSONObject seed = server.seed("medicine");
		categories = seed.getJSONArray("categories");
		index(seed.getJSONArray("drugs"), drugs);
		index(seed.getJSONArray("diseases"), diseases);
		index(seed.getJSONArray("articles"), articles);
		JSONArray common = new JSONArray(new String(Files.readAllBytes(new File("src/main/assets/commondrug.json").toPath()), "UTF-8"));
		for (int i = 0; i < common.length(); i++) {
			drugCategories.put(common.getJSONObject(i).getInt("Id"), common.getJSONObject(i).getString("Keyword"));
		}

		// string body: size, fields (repeated), id, page, listtype categorymedicine|diseasemedicine;
		// or form: keyword, name (a drug category's keyword, blank for any), Page, size, listtype efficacyso
		server.route("/DataCenter/Medicine/_search", new Route() {
			public Object handle(Req req) throws Exception {
				String type = req.get("listtype");
				int id = req.getInt("id", 0);
				String keyword = req.get("keyword").trim();
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject d : drugs.values()) {
					if (type.equals("categorymedicine") ? has(d.getJSONArray("Categories"), id)
							: type.equals("diseasemedicine") ? has(d.getJSONArray("Diseases"), id)
									: keyword.length() > 0 && matches(d, keyword) && inCategory(d, req.get("name"))) {
						found.add(d);
					}
				}
				String[] fields = req.get("fields").length() > 0 ? req.get("fields").split(",") : SEARCH_FIELDS;
				JSONArray list = new JSONArray();
				int size = req.getInt("size", 20);
				int page = Math.max(1, req.getInt("page", 1));
				for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
					list.put(pick(found.get(i), fields));
				}
				return pageList(page, size, found.size(), id, type, list).put("Keyword", keyword);
			}
		});
		// GET /DataCenter/Medicine/_get/{id}: S_MedicineData
		server.route("/DataCenter/Medicine/_get", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject d = drugs.get(parse(req.rest));
				if (d == null) {
					return new JSONObject();
				}
				JSONObject answer = new JSONObject(d.toString());
				answer.remove("Categories");
				answer.remove("Diseases");
				answer.remove("Articles");
				answer.put("CategoryID", d.getJSONArray("Categories").getInt(0));
				return answer.put("JBKtag", tag(d));
			}
		});
		// GET /DataCenter/Medicine/_disease/{id}: [{DiseaseId, DiseaseName, MedicineId}]
		server.route("/DataCenter/Medicine/_disease", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject d = drugs.get(parse(req.rest));
				return d == null ? new JSONArray() : diseasesOf(d);
			}
		});
		// GET /DataCenter/Medicine/_article/?id={drug}&size={n}: paged S_DiseaseArticleData
		server.route("/DataCenter/Medicine/_article", new Route() {
			public Object handle(Req req) throws Exception {
				int id = req.getInt("id", 0);
				JSONObject d = drugs.get(id);
				JSONArray ids = d == null ? new JSONArray() : d.getJSONArray("Articles");
				int size = req.getInt("size", 20);
				int page = Math.max(1, req.getInt("page", 1));
				JSONArray list = new JSONArray();
				for (int i = (page - 1) * size; i < ids.length() && i < page * size; i++) {
					list.put(articles.get(ids.getInt(i)));
				}
				return pageList(page, size, ids.length(), id, "", list);
			}
		});
		// GET ?page={0}&size={1}: the diseases most people keep in a medicine box
		server.route("/DataCenter/Medicine/_getCommonDisease", new Route() {
			public Object handle(Req req) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject d : diseases.values()) {
					if (d.getBoolean("Common")) {
						found.add(d);
					}
				}
				return diseasePage(req, found, 0);
			}
		});
		// GET: the disease categories, [{Id, Name, ParentId, Keyword}]
		server.route("/DataCenter/Medicine/_getDiseaseCategory", new Route() {
			public Object handle(Req req) throws Exception {
				return categories;
			}
		});
		// GET ?cid={0}&page={1}&size={2}: the diseases of one category
		server.route("/DataCenter/Medicine/_getCategoryDisease", new Route() {
			public Object handle(Req req) throws Exception {
				int cid = req.getInt("cid", 0);
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject d : diseases.values()) {
					if (d.getInt("CategoryId") == cid) {
						found.add(d);
					}
				}
				return diseasePage(req, found, cid);
			}
		});
	}

	private static void index(JSONArray list, Map<Integer, JSONObject> into) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			into.put(list.getJSONObject(i).getInt("Id"), list.getJSONObject(i));
		}
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static boolean has(JSONArray ids, int id) throws JSONException {
		for (int i = 0; i < ids.length(); i++) {
			if (ids.getInt(i) == id) {
				return true;
			}
		}
		return false;
	}

	/** A drug matches a keyword by its names, its efficacy or the names of its diseases. */
	private static boolean matches(JSONObject d, String keyword) throws JSONException {
		StringBuilder text = new StringBuilder(d.getString("Name")).append(' ').append(d.getString("NormalName"))
				.append(' ').append(d.getJSONObject("Expend").getString("Efficacy"));
		JSONArray list = diseasesOf(d);
		for (int i = 0; i < list.length(); i++) {
			text.append(' ').append(list.getJSONObject(i).getString("DiseaseName"));
		}
		return text.toString().contains(keyword);
	}

	/** A drug is in the category with this keyword; a blank keyword takes every category. */
	private static boolean inCategory(JSONObject d, String name) throws JSONException {
		JSONArray ids = d.getJSONArray("Categories");
		for (int i = 0; i < ids.length(); i++) {
			if (name.equals(drugCategories.get(ids.getInt(i)))) {
				return true;
			}
		}
		return name.length() == 0;
	}

	/** JBKtag: the names of a drug's diseases, separated by spaces. */
	private static String tag(JSONObject d) throws JSONException {
		StringBuilder tag = new StringBuilder();
		JSONArray list = diseasesOf(d);
		for (int i = 0; i < list.length(); i++) {
			tag.append(list.getJSONObject(i).getString("DiseaseName")).append(' ');
		}
		return tag.toString().trim();
	}

	private static JSONArray diseasesOf(JSONObject d) throws JSONException {
		JSONArray ids = d.getJSONArray("Diseases");
		JSONArray list = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			JSONObject disease = diseases.get(ids.getInt(i));
			if (disease != null) {
				list.put(new JSONObject().put("DiseaseId", disease.getInt("Id"))
						.put("DiseaseName", disease.getString("Name")).put("MedicineId", d.getInt("Id")));
			}
		}
		return list;
	}

	/** The named fields of a drug, names matched without case (the app asks for "id"). */
	private static JSONObject pick(JSONObject d, String[] fields) throws JSONException {
		JSONObject answer = new JSONObject();
		for (String field : fields) {
			for (String key : SEARCH_FIELDS) {
				if (key.equalsIgnoreCase(field.trim())) {
					answer.put(key, key.equals("JBKtag") ? tag(d) : d.get(key));
				}
			}
		}
		return answer;
	}

	private static JSONObject diseasePage(Req req, List<JSONObject> found, int id) throws JSONException {
		int size = req.getInt("size", 20);
		int page = Math.max(1, req.getInt("page", 1));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JSONObject d = found.get(i);
			list.put(new JSONObject().put("Id", d.getInt("Id")).put("Name", d.getString("Name"))
					.put("Alias", d.getString("Alias")).put("Introduce", d.getString("Introduce"))
					.put("Remark", d.getString("Remark")));
		}
		return pageList(page, size, found.size(), id, "", list);
	}

	/** S_GlobalPageList: {Page, Keyword, Size, Count, ID, listtype, List}. */
	private static JSONObject pageList(int page, int size, int count, int id, String type, JSONArray list)
			throws JSONException {
		return new JSONObject().put("Page", page + "").put("Keyword", "").put("Size", size).put("Count", count)
				.put("ID", id).put("listtype", type).put("List", list);
	}
}
