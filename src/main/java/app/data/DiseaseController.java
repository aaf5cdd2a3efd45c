/*
 * Serves the disease screens as one shared instance. Each handler either answers from an in-memory
 * cache by dispatching the matching UI event at once, or sends a request whose package-level
 * callback fills the cache and dispatches that event later. The handlers read shared state set
 * beforehand, such as diseaseId, currentId, symptomIndex, requestUrl and the page counters, so the
 * setters must run before the event that uses them. Callbacks write straight into the package
 * fields, and most caches are nested TreeMaps keyed by disease or symptom id, then by page or
 * letter.
 */
package app.data;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.DiseaseDetailBundle;
import com.jaldenia.VO.S_DiseaseDetailData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.VO.S_SymptomContentData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.ValueLoadingEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DiseaseController extends BasePresenter {
	int currentId = -1;
	public boolean hasGuanzhu = false;
	List searchResults = new ArrayList();

	/**
	 * Creates the instance on the first call and returns the same one afterwards, so all screens
	 * and callbacks share these caches and counters.
	 */
	public static DiseaseController getInstance() {
		if (instance == null) {
			instance = new DiseaseController();
		}
		return instance;
	}

	public int getCurrentId() {
		return currentId;
	}

	@InjectEvent(EventCode.DiseaseDetail)
	public void DiseaseDetail(final RequestEvent event) {
		// A cached bundle for the current disease is shown without a request. Otherwise
		// pendingRequests acts as a one-request gate: while it is above 0, further calls return
		// without dispatching anything. It returns to 0 when DiseaseDetailCallback receives data
		// or when setDiseaseId switches disease.
		if (diseaseDetailMap.containsKey(getDiseaseId())) {
			DispatchEvent(new IntValueEvent(EventCode.DiseaseDetailUI));
		} else {
			if (pendingRequests > 0) {
				return;
			} else {
				pendingRequests++;
			}
			String url = "/DataCenter/Disease/_get/?id={0}";
			// Fills the {0} placeholder with the stored disease id; the symptom list request is
			// started later by the detail callback, not here.
			final String[] paramKeys = { "" + diseaseId };
			requestWithArray(url, paramKeys, new DiseaseDetailCallback(this), event.getLoadingState());
		}
	}

	// 用药
	@InjectEvent(EventCode.DiseaseyongyaoFrag)
	public void DiseaseyongyaoFrag(final RequestEvent event) {
		// A disease with no medicine cache starts again from page 1. A request is skipped only
		// when that disease's map holds the current page under its string form, for example the
		// key "2" when medicinePage is 2.
		if (!medicineCache.containsKey(diseaseId)) {
			medicinePage = 1;
		} else if (medicineCache.get(diseaseId) != null && ((Map) medicineCache.get(diseaseId)).containsKey("" + medicinePage)) {
			DispatchEvent(new IntValueEvent(EventCode.DiseaseyongyaoFragUI));
			return;
		}

		String url = "/DataCenter/Disease/_search";
		Map paramKeys = new TreeMap();
		paramKeys.put("keyword", "");
		paramKeys.put("listtype", "medicine");
		paramKeys.put("page", "" + medicinePage);
		paramKeys.put("size", "20");
		paramKeys.put("id", "" + diseaseId);
		requestWithParams(url, paramKeys, new DiseaseMedicineCallback(this, paramKeys), event.getLoadingState());
	}

	// 症状分析
	@InjectEvent(EventCode.SymptomAnalysisFrag)
	public void SymptomAnalysisFrag(final ValueLoadingEvent event) {
		String url = "/DataCenter/Disease/_search";
		Map paramKeys = new TreeMap();
		// Uses the id carried by the event rather than the stored diseaseId. There is no cache
		// check, so each call sends a request for symptomAnalysePage.
		int diseaseId = event.getValue();

		paramKeys.put("listtype", "analyse");
		paramKeys.put("page", "" + symptomAnalysePage);
		paramKeys.put("size", "20");
		paramKeys.put("id", "" + diseaseId);
		requestWithParams(url, paramKeys, new SymptomAnalysisCallback(this, paramKeys), event.getLoadingState());
	}

	// 症状详情
	@InjectEvent(EventCode.SymptomDetailBaseActivity)
	public void SymptomDetailBaseActivity(final ValueLoadingEvent event) {

		int symptomKewordId = event.getValue();
		// Symptom details are cached by keyword id, and a hit only dispatches the UI event. The
		// request on a miss passes no loading state.
		if (symptomDetailCache.containsKey(symptomKewordId)) {
			DispatchEvent(new IntValueEvent(EventCode.SymptomDetailBaseActivityUI));
		} else {
			String url = "/DataCenter/Disease/_getsymptom/?id={0}";
			final String[] paramKeys = { "" + symptomKewordId };
			requestWithArray(url, paramKeys, new SymptomDetailCallback(this, symptomKewordId));
		}

	}

	// 症状详情文章
	@InjectEvent(EventCode.Symptowenzhang)
	public void Symptomwenzhang(final ValueLoadingEvent event) {
		int currentId = event.getValue();
		// the screen adds this symptom's first page to an empty list
		zixunResults.clear();
		// Requests again unless the symptom's page map exists and holds a non-empty list under
		// symptomIndex. For example, with symptomIndex 0, a cached map {0: [30 articles]} is
		// reused, while {0: []} or a missing key sends a fresh request for up to 30 articles.
		if (!symptomArticleCache.containsKey(currentId) || symptomArticleCache.get(currentId) == null || ((Map) symptomArticleCache.get(currentId)).get(symptomIndex) == null
				|| ((List) ((Map) symptomArticleCache.get(currentId)).get(symptomIndex)).size() <= 0) {
			String url = "/DataCenter/Disease/_symptomarticle/?id={0}&size={1}";
			final String[] paramKeys = { "" + currentId, "30" };
			requestWithArray(url, paramKeys, new SymptomArticleCallback(this, currentId), event.getLoadingState());
		} else {
			// Points symptomArticlePages at this symptom's cached pages, so getSymptomArticlePages
			// serves them.
			symptomArticlePages = (Map) symptomArticleCache.get(currentId);
			DispatchEvent(new IntValueEvent(EventCode.SymptowenzhangUI));
		}
	}

	// 全部科室疾病数据源
	public List getDepartmentDiseases(final int page, String depatmentName) {
		// Scans departmentCache for the entry named depatmentName, then keeps the list whose page
		// key equals page; if none matches, the fresh empty list is returned. For example, with
		// {"A": {1: L1, 2: L2}}, page 2 of "A" gives L2 and page 3 gives an empty list.
		List result = new ArrayList();
		Set lists = departmentCache.entrySet();
		for (Iterator it = lists.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (depatmentName.equals(entry.getKey())) {
				Set list = ((Map) entry.getValue()).entrySet();
				for (Iterator it1 = list.iterator(); it1.hasNext();) {
					Map.Entry entry1 = (Map.Entry) it1.next();
					result = (page == (Integer) entry1.getKey()) ? (List) entry1.getValue() : result;
				}
			}
		}
		return result;
	}

	public void setCurrentId(int dataid) {
		currentId = dataid;
	}

	private String selectedName = "";
	/**
	 * Built when the singleton is constructed, from the context that ContextUtil holds at that
	 * moment.
	 */
	private DatabaseHelper contextHelper = new DatabaseHelper(ContextUtil.getInstance().getContext());

	public void setSelectedName(String depatmentName) {
		selectedName = depatmentName;
	}

	public void loadDepartmentList(String serviceUrl, Map paramKeys, URLLoadingState urlLoadingState) {

		// The page checked is departmentPageIndex under the request's keyword. A cached page skips
		// the request and dispatches the UI event at once.
		if (!hasDepartmentPage(departmentPageIndex, (String) paramKeys.get("keyword"))) {
			requestWithParams(serviceUrl, paramKeys, new DepartmentListCallback(this, paramKeys), urlLoadingState);
		} else {
			DispatchEvent(new IntValueEvent(EventCode.DepartmentListpositionUI));
		}
	}

	public void loadHighDiseases(String url, String[] paramKeys, URLLoadingState urlLoadingState) {
		// Any cached high-frequency page counts as loaded, so after the first response with any
		// rows the list is never requested again.
		if (highDiseasePages.size() > 0) {
			DispatchEvent(new IntValueEvent(EventCode.HightDiseaseUI));
		} else {
			requestWithArray(url, paramKeys, new HighDiseaseCallback(this), urlLoadingState);
		}
	}

	public void addHighDiseases(List highDisease) {
		highDiseaseList.addAll(highDisease);
	}

	public void setSymptomDetailCache(Map symptomDetailCache) {
		this.symptomDetailCache = symptomDetailCache;
	}

	public void cacheDepartmentPage(S_SaosonDiseaseData[] departmentList, String departmentName, int departmentPage) {
		// A page is added only if that department lacks it, so a repeated page keeps its first
		// list. A known department stores a fixed-size list view of the array, while a new
		// department gets a growable copy inside a new TreeMap keyed by page.
		if (departmentCache.containsKey(departmentName)) {
			if (!((Map) departmentCache.get(departmentName)).containsKey(departmentPage)) {
				List departmentSearchList = new ArrayList();
				departmentSearchList = Arrays.asList(departmentList);
				((Map) departmentCache.get(departmentName)).put(departmentPage, departmentSearchList);
			}
		} else {
			List departmentSearchList = new ArrayList();
			departmentSearchList.addAll(Arrays.asList(departmentList));
			Map temPage = new TreeMap();
			temPage.put(departmentPage, departmentSearchList);
			departmentCache.put(departmentName, temPage);
		}
	}

	public String getSelectedName() {
		return selectedName;
	}

	private int positionRes = R.array.position;

	public void setPositionRes(int positionRes) {
		this.positionRes = positionRes;
	}

	private String positionKey = "position";

	public void setPositionKey(String positionKey) {
		this.positionKey = positionKey;
	}

	public void loadSearchResults(String requestUrl, Map requestParams, URLLoadingState loadingState) {
		requestWithParams(requestUrl, requestParams, new DiseaseSearchCallback(this), loadingState);
	}

	public void loadDiseaseSymptoms(String url, String[] paramKeys, URLLoadingState loadingState) {
		requestWithArray(url, paramKeys, new DiseaseSymptomCallback(this), loadingState);
	}

	/*------------------------------------------guanzhu-------------------------------------------*/
	public void addGuanzhuList(List guanzhuList) {
		this.guanzhuList.addAll(guanzhuList);
	}

	/**
	 * Reports whether departmentCache holds page departmentPage for the department named keyword,
	 * by scanning every entry. For example, with {"A": {1: L1}}, (1, "A") is true, and (2, "A") or
	 * (1, "B") is false.
	 */
	public boolean hasDepartmentPage(int departmentPage, String keyword) {
		boolean isTrue = false;
		Set lists = departmentCache.entrySet();
		for (Iterator it = lists.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (keyword.equals(entry.getKey())) {
				Set list = ((Map) entry.getValue()).entrySet();
				for (Iterator it1 = list.iterator(); it1.hasNext();) {
					Map.Entry entry1 = (Map.Entry) it1.next();
					if (departmentPage == (Integer) entry1.getKey()) {
						isTrue = true;
					}
				}
			}
		}
		return isTrue;
	}

	public int getPositionRes() {
		return positionRes;
	}

	private int tabIndex;

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public void setSymptomName(String symptomName) {
		this.symptomName = symptomName;
	}

	public void loadZixunList(String url, String[] paramKeys, URLLoadingState loadingState) {
		// A request is sent unless zixunCache has a page map for the current disease with an entry
		// under symptomIndex.
		if (!zixunCache.containsKey(diseaseId) || zixunCache.get(diseaseId) == null || ((Map) zixunCache.get(diseaseId)).get(symptomIndex) == null) {
			requestWithArray(url, paramKeys, new DiseaseArticleCallback(this), loadingState);
		} else {
			// this disease's own pages are shown again, from an empty list
			symptomArticles = (Map) zixunCache.get(diseaseId);
			guanzhuList.clear();
			DispatchEvent(new IntValueEvent(EventCode.DiseasezixunFragUI));
		}
	}

	public void setSearchResults(List searchResults) {
		this.searchResults = searchResults;
	}

	public String getPositionKey() {
		return positionKey;
	}

	// 切换疾病时重置加载状态
	public void setDiseaseId(int diseaseId) {
		// Switching disease clears the detail request gate, so a request left pending for the
		// previous disease does not block the new one.
		needsReload = true;
		pendingRequests = 0;
		this.diseaseId = diseaseId;
	}

	public void setListKeyword(String listKeyword) {
		// Clears the existing results list in place, which also empties any list handed in earlier
		// through setSearchResults.
		if (searchResults != null) {
			searchResults.clear();
		}
		this.listKeyword = listKeyword;
	}

	public void addZixunResults(List zixunResults) {
		this.zixunResults.addAll(zixunResults);
	}

	public void setSymptomKeyword(String symptomKeyword) {
		this.symptomKeyword = symptomKeyword;
	}

	/**
	 * Created lazily by getInstance.
	 */
	private static DiseaseController instance = null;

	// 疾病id
	int diseaseId;
	// symptom 标题
	private String symptomName;
	// 添加疾病详情异步请求的标记
	int pendingRequests = 0;
	/**
	 * Endpoint for guanzhuduSearch and zimuPaiSearch, set through setRequestUrl.
	 */
	private String requestUrl;
	private Map cache;
	public int loadCount = 0;
	public int symptomCount = 0;
	// 疾病详情数据源
	Map<Integer, DiseaseDetailBundle> diseaseDetailMap = new TreeMap<Integer, DiseaseDetailBundle>();
	private String listKeyword;
	private String symptomKeyword;
	private int symptomListPage;
	private int gaishuBtnId = R.id.gaishuBtn;

	// 高频疾病空数据标记
	public boolean hasNoData = false;
	// 空数据
	public boolean hasNoDepartmentData = false;
	S_GlobalPageList highDiseasePageData;
	// 高频疾病分页数据
	Map highDiseasePages = new TreeMap();
	private Map diseaseListPages = new TreeMap();
	S_DiseaseDetailData diseaseDetail;
	S_SymptomContentData symptomContent;
	S_GlobalPageList departmentPageData;
	S_GlobalPageList pageListCache;
	public boolean firstLoad = true;
	private List highDiseaseList = new ArrayList<S_SaosonDiseaseData>();
	/**
	 * Maps keyword plus page number to a page list. DepartmentListCallback clears it before each
	 * put, so it holds at most the latest page.
	 */
	Map departmentPagesCache = new TreeMap();
	/**
	 * Maps department name to a TreeMap of page number to disease list, filled by
	 * cacheDepartmentPage.
	 */
	private Map departmentCache = new TreeMap<String, List>();
	private List symptomList = new ArrayList<S_SaosonDiseaseData>();
	/**
	 * The page checked and cached by the department list flow; DepartmentListCallback moves it
	 * back by one when a page comes back empty.
	 */
	public int departmentPageIndex = 1;
	List diseaseSearchList = new ArrayList();

	public int dataPage = 1;
	public boolean zimuHasNoData = false;
	Map symptomArticles = new TreeMap();
	S_GlobalPageList symptomPageData = null;
	/**
	 * Maps disease id to a map of article pages, which loadZixunList looks up by symptomIndex.
	 */
	Map zixunCache = new TreeMap();
	S_GlobalPageList zixunPageData = null;
	/**
	 * Page key used to look up article pages in zixunCache and symptomArticleCache.
	 */
	public int symptomIndex = 0;
	private List guanzhuList = new ArrayList<S_SaosonDiseaseData>();
	Map medicineCache = new TreeMap();
	public int medicinePage = 1;
	S_GlobalPageList medicinePageData = null;
	public boolean needsReload = true;
	List symptomArticleList = new ArrayList();
	Map symptomCache = new TreeMap();
	private int symptomGaishuBtnId = R.id.SymptomgaishuBtn;
	public int symptomAnalysePage = 1;
	Map<Integer, S_SymptomContentData> symptomDetailCache = new TreeMap<>();
	S_GlobalPageList zimuPageData = null;
	Map zixunPageCache = new TreeMap();
	/**
	 * Maps currentId to a map of page results; GuanzhuDiseaseCallback replaces the whole entry on
	 * each response.
	 */
	Map guanzhuCache = new TreeMap();
	List guanzhuResults = new ArrayList();
	public int guanzhuPage = 1;
	private boolean guanzhuNoMore = false;
	public String zimuLetter = "";
	/**
	 * Maps currentId to letter to page. ZimuDiseaseCallback replaces the whole entry on each
	 * response, so only the latest letter and page stay cached for an id.
	 */
	Map zimuCache = new TreeMap();
	public int zimuPage = 1;
	List zimuResults = new ArrayList();
	private boolean zimuLoaded = false;
	/**
	 * Maps symptom id to its map of article pages, filled by SymptomArticleCallback.
	 */
	Map symptomArticleCache = new TreeMap();
	Map symptomArticlePages = new TreeMap();
	private List zixunResults = new ArrayList();
	S_GlobalPageList symptomArticlePageData = null;
	public boolean zimuNoMore = false;

	public void setGaishuBtnId(int gaishuBtnId) {
		this.gaishuBtnId = gaishuBtnId;
	}

	public List getHighDiseasePages(int page) {
		// Returns the page stored under the key page, or a new empty list when none matches. For
		// example, after 50 rows are split into pages 0 to 2, page 2 gives the last 2 rows and
		// page 3 gives an empty list.
		List list = new ArrayList();
		Set highDiseasePagesList = highDiseasePages.entrySet();
		for (Iterator it = highDiseasePagesList.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			list = page == (Integer) entry.getKey() ? (List) entry.getValue() : list;
		}
		return list;

	}

	public Map<Integer, DiseaseDetailBundle> getDiseaseDetailMap() {
		return diseaseDetailMap;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public int getDiseaseId() {
		return diseaseId;
	}

	public List getDiseaseListPages(int page) {
		// Uses the same lookup over diseaseListPages and falls back to an empty list.
		List list = new ArrayList();
		Set diseaseList = diseaseListPages.entrySet();
		for (Iterator it = diseaseList.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			list = page == (Integer) entry.getKey() ? (List) entry.getValue() : list;
		}
		return list;

	}

	public int getGaishuBtnId() {
		return gaishuBtnId;
	}

	public List getSymptomArticles(int page) {
		// Uses the same lookup over symptomArticles, which loadZixunList points at the current
		// disease's cached pages.
		List list = new ArrayList();
		Set symptomArticlesList = symptomArticles.entrySet();
		for (Iterator it = symptomArticlesList.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			list = page == (Integer) entry.getKey() ? (List) entry.getValue() : list;
		}
		return list;

	}

	public String getSymptomName() {
		return symptomName;
	}

	public void setSymptomGaishuBtnId(int symptomGaishuBtnId) {
		this.symptomGaishuBtnId = symptomGaishuBtnId;
	}

	public List getHighDiseaseList() {
		return highDiseaseList;
	}

	public void setSymptomListPage(int symptomListPage) {
		this.symptomListPage = symptomListPage;
	}

	public List getSymptomList() {
		return symptomList;
	}

	public List getSymptomArticlePages(int page) {
		// Uses the same lookup over symptomArticlePages, which SymptomArticleCallback or
		// Symptomwenzhang sets to the current symptom's pages.
		List list = new ArrayList();
		Set symptomArticlePagesList = symptomArticlePages.entrySet();
		for (Iterator it = symptomArticlePagesList.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			list = page == (Integer) entry.getKey() ? (List) entry.getValue() : list;
		}
		return list;

	}

	public List getDiseaseItems() {
		return diseaseSearchList;
	}

	public List getGuanzhuList() {
		return guanzhuList;
	}

	public List getSymptomArticleList() {
		return symptomArticleList;
	}

	public int getSymptomGaishuBtnId() {
		return symptomGaishuBtnId;
	}

	public String getListKeyword() {
		return listKeyword;
	}

	public String getSymptomKeyword() {
		return symptomKeyword;
	}

	public int getSymptomListPage() {
		return symptomListPage;
	}

	public Map<Integer, S_SymptomContentData> getSymptomDetailCache() {
		return symptomDetailCache;
	}

	public List getSearchResults() {
		return searchResults;
	}

	public boolean isGuanzhuNoMore() {
		return guanzhuNoMore;
	}

	public List getGuanzhuResults() {
		return guanzhuResults;
	}

	public boolean isZimuLoaded() {
		return zimuLoaded;
	}

	public List getZimuResults() {
		return zimuResults;
	}

	public List getZixunResults() {
		return zixunResults;
	}

	@InjectEvent(EventCode.GuanzhuduSearch)
	public void guanzhuduSearch(final RequestEvent event) {
		// Pages are cached per currentId, then under the page number as a string. A hit replaces
		// guanzhuResults with that page. A miss sends a request to requestUrl, which setRequestUrl
		// must set first, and the callback appends the rows.
		if (!guanzhuCache.containsKey(currentId) || !((Map) guanzhuCache.get(currentId)).containsKey("" + guanzhuPage)) {
			String url = requestUrl;
			Map paramKeys = new TreeMap();
			paramKeys.put("Page", "" + guanzhuPage);
			paramKeys.put("listtype", "cabout");
			paramKeys.put("Size", "20");
			paramKeys.put("id", "" + currentId);
			requestWithParams(url, paramKeys, new GuanzhuDiseaseCallback(this), event.getLoadingState());
		} else {
			guanzhuResults.clear();
			S_GlobalPageList temPage = (S_GlobalPageList) ((Map) guanzhuCache.get(currentId)).get("" + guanzhuPage);
			guanzhuResults.addAll(Arrays.asList(temPage.List));
			DispatchEvent(new IntValueEvent(EventCode.GuanzhuduSearchUI));
		}
	}

	// zimu->searchdata
	@InjectEvent(EventCode.ZimupaiSearch)
	public void zimuPaiSearch(final RequestEvent event) {
		// Checks all three cache levels: currentId, then zimuLetter, then zimuPage. A hit appends
		// the cached page to zimuResults rather than replacing it, so paging forward builds one
		// growing list.
		if (!zimuCache.containsKey(currentId) || !((Map) zimuCache.get(currentId)).containsKey(zimuLetter) || !((Map) ((Map) zimuCache.get(currentId)).get(zimuLetter)).containsKey(zimuPage)) {
			String url = requestUrl;
			Map paramKeys = new TreeMap();
			paramKeys.put("Page", "" + zimuPage);
			paramKeys.put("listtype", "cpinyin");
			paramKeys.put("Size", "20");
			paramKeys.put("id", "" + currentId);
			paramKeys.put("keyword", zimuLetter);
			requestWithParams(url, paramKeys, new ZimuDiseaseCallback(this), event.getLoadingState());
		} else {
			zimuResults.addAll(Arrays.asList(((S_GlobalPageList) ((Map) ((Map) zimuCache.get(currentId)).get(zimuLetter)).get(zimuPage)).List));
			DispatchEvent(new IntValueEvent(EventCode.ZimupaiSearchUI));
		}
	}

}
