/*
 * register() must run first, because it sets the static sections, categories and articles from the
 * regimen seed that the handlers filter. The single-article handler looks there first. On a miss
 * it searches the articles of the disease and medicine seeds, which are loaded on the first miss
 * while holding the otherArticles lock. It also rewrites a yyyy-MM-dd PublishDate as
 * "/Date(milliseconds)/" and leaves a date already in that form as it is.
 */
package com.jaldenia.stub;

import com.jaldenia.stub.ReplacementServer.Req;
import com.jaldenia.stub.ReplacementServer.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Routes of the regimen articles (养生/资讯): the five sections' banners (/cms/article/_recommends),
 * their sub-categories (/cms/category), article groups of categories with paging
 * (/cms/article/_grouplist) and one article (/cms/article/{id}), from stubs/seed/regimen.json. An
 * article id not found there is looked up, read-only, in the disease and medicine seeds' articles.
 */
public class RegimenRoutes {

	static JSONArray sections;
	static JSONArray categories;
	static JSONArray articles;
	/** Articles of other parts (the disease and medicine seeds), read-only. */
	static final List<JSONObject> otherArticles = new ArrayList<JSONObject>();

	public static void register(final ReplacementServer server) throws Exception {
		JSONObject seed = server.seed("regimen");
		sections = seed.getJSONArray("sections");
		categories = seed.getJSONArray("categories");
		articles = seed.getJSONArray("articles");

		// 栏目推荐：该栏目(及其位置)下子栏目里标为推荐的文章
		server.route("/cms/article/_recommends", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray out = new JSONArray();
				int section = req.getInt("categoryid", -1);
				if (!isSection(section, req.getInt("locationId", -1))) {
					return out;
				}
				int size = req.getInt("size", 4);
				for (int i = 0; i < articles.length() && out.length() < size; i++) {
					JSONObject a = articles.getJSONObject(i);
					if (a.optBoolean("recommend") && parentOf(a.getInt("catid")) == section) {
						out.put(new JSONObject().put("Id", out.length() + 1).put("ArticleId", "" + a.getInt("Id"))
								.put("ArticleTitle", a.getString("Title")).put("WapPicUrl", a.optString("PicUrl")));
					}
				}
				return out;
			}
		});

		// 子栏目
		server.route("/cms/category", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray out = new JSONArray();
				int parent = req.getInt("parentid", -1);
				int size = req.getInt("size", 20);
				for (int i = 0; i < categories.length() && out.length() < size; i++) {
					JSONObject c = categories.getJSONObject(i);
					if (c.getInt("ParentId") == parent) {
						out.put(new JSONObject().put("Id", c.getInt("Id")).put("ParentId", parent)
								.put("Name", c.getString("Name")).put("LayerPath", parent + "," + c.getInt("Id")));
					}
				}
				return out;
			}
		});

		// 每个栏目一组文章：catids 可有多个，size 为每页篇数，page 从 1 开始
		server.route("/cms/article/_grouplist", new Route() {
			public Object handle(Req req) throws Exception {
				JSONArray out = new JSONArray();
				int size = Math.max(1, req.getInt("size", 3));
				int page = Math.max(1, req.getInt("page", 1));
				for (String catid : req.get("catids").split(",")) {
					if (catid.trim().length() == 0) {
						continue;
					}
					JSONArray list = new JSONArray();
					int total = 0;
					for (int i = 0; i < articles.length(); i++) {
						JSONObject a = articles.getJSONObject(i);
						if (catid.trim().equals("" + a.getInt("catid"))) {
							if (total >= (page - 1) * size && total < page * size) {
								list.put(listItem(a));
							}
							total++;
						}
					}
					out.put(new JSONObject().put("catid", catid.trim())
							.put("list", new JSONObject().put("ArticleItemList", list).put("Total", total)));
				}
				return out;
			}
		});

		// 一篇文章
		server.route("/cms/article", new Route() {
			public Object handle(Req req) throws Exception {
				JSONObject a = findArticle(req.rest);
				if (a == null) {
					return "no article " + req.rest;
				}
				// the article page reads the date as "/Date(milliseconds)/"
				String day = a.optString("PublishDate");
				return listItem(a).put("PublishDate", day.startsWith("/Date(") ? day
						: "/Date(" + new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() + ")/")
						.put("Content", a.optString("Content")).put("VideoUrl", a.optString("VideoUrl"));
			}
		});
	}

	static boolean isSection(int id, int location) throws Exception {
		for (int i = 0; i < sections.length(); i++) {
			JSONObject s = sections.getJSONObject(i);
			if (s.getInt("Id") == id && s.getInt("locationId") == location) {
				return true;
			}
		}
		return false;
	}

	static int parentOf(int catid) throws Exception {
		for (int i = 0; i < categories.length(); i++) {
			if (categories.getJSONObject(i).getInt("Id") == catid) {
				return categories.getJSONObject(i).getInt("ParentId");
			}
		}
		return -1;
	}

	static JSONObject listItem(JSONObject a) throws Exception {
		return new JSONObject().put("Id", a.getInt("Id")).put("Title", a.getString("Title"))
				.put("PublishDate", a.optString("PublishDate")).put("PicUrl", a.optString("PicUrl"));
	}

	static JSONObject findArticle(String id) throws Exception {
		for (int i = 0; i < articles.length(); i++) {
			if (id.equals("" + articles.getJSONObject(i).getInt("Id"))) {
				return articles.getJSONObject(i);
			}
		}
		synchronized (otherArticles) {
			if (otherArticles.isEmpty()) {
				loadOtherArticles();
			}
			for (JSONObject a : otherArticles) {
				if (id.equals(a.optString("Id"))) {
					return a;
				}
			}
		}
		return null;
	}

	/** The articles of the disease and medicine seeds (their "articles"). */
	static void loadOtherArticles() throws Exception {
		for (String name : new String[] { "disease", "medicine" }) {
			JSONArray list = ReplacementServer.start().seed(name).getJSONArray("articles");
			for (int i = 0; i < list.length(); i++) {
				otherArticles.add(list.getJSONObject(i));
			}
		}
	}
}
