/*
 * Holds the app-wide state for medicine and disease screens: current ids, paging counters,
 * in-memory caches and the user's saved diseases and drugs. Handlers bound with @InjectEvent first
 * look in a TreeMap cache keyed by the current category, page or medicine. On a hit they fill a
 * shared list and dispatch the matching UI event at once; otherwise they send a network request
 * whose callback fills the fields and dispatches that event, as CommonDiseaseCallback does.
 * Setters such as setDrugCategoryId, setEfficacyKeyword and setMedicineId therefore have to run
 * before the event they steer. Saved diseases and drugs are kept in the local database per user id
 * and mirrored to StorageManager as JSON under per-user keys.
 */
package app.data;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_AddDrugData;
import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.VO.S_DrugDetail;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_MedicineData;
import com.jaldenia.VO.S_MedicineSearch;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.VO.S_MediineToDisease;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.VO.S_StorageValue;
import com.jaldenia.VO.S_StorageValueDrug;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;
import com.jaldenia.utility.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MedicineManager extends BasePresenter {
	/**
	 * 功能描述:管理药品与病症的查询、缓存和本地存储
	 * 
	 */
	private static MedicineManager instance = null;
	public int pageIndex = 0;
	/**
	 * Medicine whose intro, articles and diseases are loaded; change it through setMedicineId so
	 * that article paging and the intro list are reset along with it.
	 */
	int medicineId = 41085;
	S_GlobalPageList searchPageList;
	private String searchKey = "";
	public DatabaseHelper db = new DatabaseHelper(ContextUtil.getInstance().getContext());
	List searchDrugs = new ArrayList();
	/**
	 * SearchDrug reads this cache by drugCategoryId, then efficacyKeyword, then searchPage, and
	 * setSearchDrugAdded edits the isAdd flags inside it.
	 */
	Map<Integer, Map<String, Map<Integer, List<S_MedicineSearchData>>>> searchDrugCache = new TreeMap<>();// category ---> efficacy ---> page ---> data
	private String efficacyTitle = "感冒用药";
	private String drugSearchKeyword = "感冒";
	/**
	 * Sent as the search keyword and used as the second cache key in SearchDrug and
	 * setSearchDrugAdded.
	 */
	String efficacyKeyword = "感冒";
	public int categoryPage = 1;
	boolean categoryEnd = false;
	// 搜索药品小节
	public int searchPage = 1;
	public boolean searchEnd = false;
	private String pageSource = "";
	public String title;
	S_MedicineData currentMedicine = null;
	S_MediineToDisease[] medicineDisease = null;
	S_IsSuccess evaluationResult;
	// 药品分类
	int drugCategoryId = 9;
	/**
	 * Current disease category, the first key into categoryDiseaseCache in CategoryDiseaseR and
	 * setCategoryDiseaseAdded.
	 */
	int diseaseCategoryId = 1;
	private Map drugsByCategory = new TreeMap();
	private List myDrugs = new ArrayList();
	public boolean addDrugEnd = false;
	public int addDrugPage = 1;// 添加药品的搜索页码
	S_GlobalPageList addDrugPageList;
	List addedDrugs = new ArrayList();
	/**
	 * MedicineDisease sends one disease request for each entry in this list.
	 */
	List<S_AddDrugData> selectedDrugs = new ArrayList<>();
	Map<Integer, Map<Integer, List<S_AddDrugData>>> addDrugCache = new TreeMap<>();// category ---> page ---> data
	Map medicineEvaCache = new TreeMap();

	private List selectedDiseases = new ArrayList();
	private List storageDiseases = new ArrayList();
	private List existingSearches = new ArrayList();
	private List storedDrugIds = new ArrayList();
	private List storedSearches = new ArrayList();

	private List evaluations = new ArrayList();
	private boolean evaluationLoaded = false;

	public int diseaseCount = 0;
	public int medicineCount = 0;

	private MedicineManager() {
	}

	/**
	 * Created on the first call and returned on every later call; the private constructor means
	 * all screens share this one instance and its state.
	 */
	public static MedicineManager getInstance() {
		if (instance == null) {
			instance = new MedicineManager();
		}
		return instance;
	}

	@InjectEvent(EventCode.MedicineEva)
	public void MedicineEva(RequestEvent e) {
		// Not cached: each event sends its own URL and params, and EvaluationCallback stores the
		// result in evaluationResult.
		requestWithParams(e.getUrl(), e.getParams(),
				new EvaluationCallback(this), e.getLoadingState());
	}

	/*
	 * 药品搜索小节的添加药品请求，有缓存时直接使用缓存
	 */
	@InjectEvent(EventCode.AddDrug)
	public void AddDrug(RequestEvent e) {
		// A hit needs both the category map and the page entry. addedDrugs is replaced rather than
		// appended, so it holds only the current page.
		if (addDrugCache.containsKey(drugCategoryId)
				&& ((Map) addDrugCache.get(drugCategoryId))
						.containsKey(addDrugPage)) {
			addedDrugs.clear();
			addedDrugs.addAll((Collection) ((Map) addDrugCache.get(drugCategoryId))
					.get(addDrugPage));
			DispatchEvent(new IntValueEvent(EventCode.AddDrugUI,4));
		} else {
			// On a miss the query asks for ten results with a fixed field list, plus the current
			// category, page and searchType; AddDrugSearchCallback also receives the event.
			request(
					"/DataCenter/Medicine/_search",
					"size=10&fields=id&fields=NormalName&fields=FactoryName&fields=Minprice&fields=Maxprice&fields=CommentAvgFeng&fields=ImgSrc"
							+ "&id=" + drugCategoryId + "&page=" + addDrugPage
							+ "&listtype=" + searchType, new AddDrugSearchCallback(
							this, e), e.getLoadingState());
		}
	}

	@InjectEvent(EventCode.AllDiseaseDept)
	public void AllDiseaseLeft(RequestEvent e) {
		// A non-empty department list counts as loaded, so the request is skipped once the list
		// has any entries.
		if (diseaseDepartments.size() != 0) {
			DispatchEvent(new IntValueEvent(EventCode.AllDiseaseDeptUI));
		} else {
			requestWithArray("/DataCenter/Medicine/_getDiseaseCategory",
					new String[] {}, new DiseaseDeptCallback(this),
					e.getLoadingState());
		}
	}

	public void setMedicineId(int medicineId) {
		// Resets article paging to page 0 and empties the intro list, so entries of the previous
		// medicine don't carry over.
		articlePage = 0;
		firstPage = true;
		if (introList != null) {
			introList.clear();
		}
		this.medicineId = medicineId;
	}

	Map diseaseCategoryCache = new TreeMap();
	Map articleCache = new TreeMap();

	public boolean firstPage = true;
	private List introList = new ArrayList();

	S_GlobalPageList articlePageList = null;

	private int selectedIndex = -1;
	public int articlePage = 0;
	public boolean articleEnd = false;

	@InjectEvent(EventCode.DrugIntroFragment)
	public void DrugIntroFragment(RequestEvent e) {
		// setDrugIntroCache can replace the map with any value, including null, so it is recreated
		// before the lookup.
		if (drugIntroCache == null) {
			drugIntroCache = new TreeMap<>();
		}
		// Cached per medicineId; a hit only dispatches the UI event and copies nothing.
		if (drugIntroCache.containsKey(medicineId)) {
			DispatchEvent(new IntValueEvent(EventCode.DrugIntroFragmentui));
		} else {
			requestWithArray(e.getUrl(), e.getNames(), new DrugDetailCallback(this));
		}
	}

	@InjectEvent(EventCode.DrugzixunFrag)
	public void DrugzixunFrag(RequestEvent e) {
		// Each condition guards the next cast. The medicine needs a non-null page map, articlePage
		// must map to a list, and that list must be non-empty; an empty cached page is fetched
		// again.
		if (articleCache.containsKey(medicineId)
				&& articleCache.get(medicineId) != null
				&& ((Map) articleCache.get(medicineId)).get(articlePage) != null
				&& ((List) ((Map) articleCache.get(medicineId)).get(articlePage)).size() > 0) {
			DispatchEvent(new IntValueEvent(EventCode.DrugzixunFragUI));
		} else {
			// The request asks for up to 100 articles of the current medicine in one call and
			// sends no page number.
			requestWithArray("/DataCenter/Medicine/_article/?id={0}&size={1}",
					new String[] { medicineId + "", "100" },
					new DiseaseArticleCallback2(this), e.getLoadingState());
		}
	}

	List articles = new ArrayList();

	public void clearArticles() {
		articles.clear();
	}

	public List getArticles() {
		return articles;
	}

	public S_IsSuccess getEvaluationResult() {
		return evaluationResult;
	}

	public List getIntroList() {
		return introList;
	}

	public void addIntros(List lists) {
		introList.addAll(lists);
	}

	Map commonDiseaseCache = new TreeMap();// 常见病症缓存
	S_GlobalPageList commonDiseasePageList;
	/**
	 * Fixed key used both to store and to look up the common-disease list in commonDiseaseCache.
	 */
	int commonDiseaseKey = 1000000;
	/**
	 * Next page to request; CommonDiseaseCallback steps it back by one on an empty reply and sets
	 * commonDiseaseEnd.
	 */
	int commonDiseasePage = 1;
	boolean commonDiseaseEnd = false;
	private List diseaseItems = new ArrayList();
	List commonDiseases = new ArrayList();
	List diseaseDepartments = new ArrayList();

	@InjectEvent( EventCode.CommonDisease )
	public void CommonDisease(RequestEvent e) {
		// The check uses only commonDiseaseKey, not commonDiseasePage, so once a list is stored
		// each call appends that same stored list to commonDiseases.
		if (commonDiseaseCache.containsKey(commonDiseaseKey)) {
			commonDiseases.addAll((Collection) commonDiseaseCache
					.get(commonDiseaseKey));
			DispatchEvent(new IntValueEvent(EventCode.CommonDiseaseUI));
		} else {
			// On a miss, requests commonDiseasePage with 20 items per page.
			requestWithArray("/DataCenter/Medicine/_getCommonDisease?page={0}&size={1}", new String[]{ commonDiseasePage+"","20"}, new CommonDiseaseCallback(
					this), e.getLoadingState());
		}
	}

	/**
	 * @Function setCommonDiseaseAdded(int diseaseId, boolean isAdded) @Description
	 * 更新常见病症的添加状态
	 */
	public void setCommonDiseaseAdded(int diseaseId, boolean isAdded) {
		// Scans every cached list. The break leaves only the inner loop, so in each list only the
		// first disease with a matching Id gets the new flag.
		if (commonDiseaseCache.containsKey(commonDiseaseKey)) {
			for (Map.Entry entry : (Set<Map.Entry>) commonDiseaseCache.entrySet()) {
				for (int i = 0; i < ((List) entry.getValue()).size(); i++) {
					if (((S_CategoryDiseaseData) ((List) entry.getValue()).get(i)).s_saosonDiseaseData.Id == diseaseId) {
						((S_CategoryDiseaseData) ((List) entry.getValue()).get(i)).isAdd = isAdded;
						break;
					}
				}
			}

		}
	}

	Map<Integer, Map<Integer, List<S_CategoryDiseaseData>>> categoryDiseaseCache = new TreeMap<>();// category ---> page ---> data
	List categoryDiseases = new ArrayList();
	S_GlobalPageList categoryDiseasePageList;

	public List getDiseaseDepartments() {
		return diseaseDepartments;
	}

	@InjectEvent(EventCode.CategoryDisease)
	public void CategoryDiseaseR(RequestEvent e) {
		// The cache is read by diseaseCategoryId, then categoryPage. A hit appends the page to
		// categoryDiseases, so successive pages build up until clearCategoryDiseases is called.
		if (categoryDiseaseCache.containsKey(diseaseCategoryId)
				&& ((Map) categoryDiseaseCache.get(diseaseCategoryId))
						.containsKey(categoryPage)) {
			categoryDiseases
					.addAll((Collection) ((Map) categoryDiseaseCache
							.get(diseaseCategoryId)).get(categoryPage));
			DispatchEvent(new IntValueEvent(EventCode.CategoryDiseaseUI));
		} else {
			// On a miss, requests the current category and page with 20 items per page through
			// CategoryDiseaseCallback.
			requestWithArray(
					"/DataCenter/Medicine/_getCategoryDisease?cid={0}&page={1}&size={2}",
					new String[] { diseaseCategoryId + "", categoryPage + "",
							20 + "" }, new CategoryDiseaseCallback(this),
					e.getLoadingState());
		}
	}

	public List getCategoryDiseases() {
		return categoryDiseases;
	}

	public void clearCategoryDiseases() {
		categoryDiseases.clear();
	}

	/**
	 * @Function setCategoryDiseaseAdded(int diseaseId, boolean isAdded)
	 * @Description 更新当前病症分类缓存中对应病症的添加状态
	 */
	public void setCategoryDiseaseAdded(int diseaseId, boolean isAdded) {
		// Only pages under the current diseaseCategoryId are searched; the same disease cached
		// under another category keeps its old flag.
		if (categoryDiseaseCache.containsKey(diseaseCategoryId)) {
			for (Map.Entry entry : (Set<Map.Entry>) ((Map) categoryDiseaseCache.get(diseaseCategoryId))
					.entrySet()) {
				for (int i = 0; i < ((List) entry.getValue()).size(); i++) {
					if (((S_CategoryDiseaseData) ((List) entry.getValue()).get(i)).s_saosonDiseaseData.Id == diseaseId) {
						((S_CategoryDiseaseData) ((List) entry.getValue()).get(i)).isAdd = isAdded;
						break;
					}
				}
			}

		}
	}

	public void setDiseaseCategoryId(int diseaseCategoryId) {
		this.diseaseCategoryId = diseaseCategoryId;
	}

	/**
	 * @Function loadSelectedDiseases()
	 * @Description 读取数据库中存储的当前用户的我的病历
	 */
	public List loadSelectedDiseases() {
		// The same list instance is emptied and refilled on each call, so a list returned earlier
		// changes as well.
		if (selectedDiseases.size() != 0) {
			selectedDiseases.clear();
		}
		// Rows are selected by the current user's uid, and each one is wrapped with isAdd true
		// because it is already in that user's record.
		List tempt = db.queryByColumn(S_SaosonDiseaseData.class,
				UserModel.getOrCreateInstance().getUserData().uid, "userId");
		if (tempt.size() != 0) {
			for (int i = 0; i < tempt.size(); i++) {
				S_CategoryDiseaseData t = new S_CategoryDiseaseData();
				t.s_saosonDiseaseData = (S_SaosonDiseaseData) tempt.get(i);
				t.isAdd = true;
				selectedDiseases.add(t);
			}
		}
		return selectedDiseases;
	}

	/**
	 * @Function saveMyDiseases()
	 * @Description 保存我的病历
	 */
	public void saveMyDiseases() {
		storageDiseases.clear();
		// The payload is rebuilt from the database by reloading through loadSelectedDiseases, not
		// from any list held in memory.
		List tempt = loadSelectedDiseases();
		if (tempt.size() != 0) {
			for (int i = 0; i < tempt.size(); i++) {
				// Only the Id and Name of each disease go into the JSON, as ID and name.
				S_StorageValue temp = new S_StorageValue();
				temp.ID = ((S_CategoryDiseaseData) tempt.get(i)).s_saosonDiseaseData.Id;
				temp.name = ((S_CategoryDiseaseData) tempt.get(i)).s_saosonDiseaseData.Name;
				storageDiseases.add(temp);
			}
			if (storageDiseases.size() != 0) {
				String diseasesDatas = JsonUtils.toJson(storageDiseases);
				// The key and value are set on the StorageManager singleton before the
				// StorageValue event is dispatched; with uid 7 the key is "7_MY_DISEASE".
				StorageManager.getInstance().setKey(
						UserModel.getOrCreateInstance().getUserData().uid
								+ "_MY_DISEASE");
				StorageManager.getInstance().setValue(diseasesDatas);
				DispatchEvent(new RequestEvent(EventCode.StorageValue,
						URLLoadingState.NO_SHOW));
			}
		} else {
			// With no saved diseases only the key is set, and DeleteValue is dispatched instead of
			// StorageValue.
			StorageManager.getInstance().setKey(
					UserModel.getOrCreateInstance().getUserData().uid
							+ "_MY_DISEASE");
			DispatchEvent(new RequestEvent(EventCode.DeleteValue,
					URLLoadingState.NO_SHOW));
		}
	}

	public void clearMyDiseases() {
		// Deletes every stored S_SaosonDiseaseData row, with no userId filter.
		db.deleteAll(S_SaosonDiseaseData.class);
	}

	public List getMedicineBox() {
		return this.medicineBox;
	}

	/**
	 * @Function addMyDisease(S_SaosonDiseaseData selectedDisease)
	 * @Description 添加我的病历
	 */
	public boolean addMyDisease(S_SaosonDiseaseData selectedDisease) {
		// The duplicate check matches Id and the current uid. userId is stamped before the
		// insert. An insert result of -1 counts as failure.
		List r = db.queryByTwoColumns(S_SaosonDiseaseData.class, selectedDisease.Id,
				"Id", UserModel.getOrCreateInstance().getUserData().uid, "userId");
		if (r.size() == 0) {
			selectedDisease.userId = UserModel.getOrCreateInstance()
					.getUserData().uid;
			boolean b = (db.insert(selectedDisease, S_SaosonDiseaseData.class) != -1);
			if (b) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @Function removeMyDisease(S_SaosonDiseaseData selectedDisease)
	 * @Description 移除我的病历
	 */
	public boolean removeMyDisease(S_SaosonDiseaseData selectedDisease) {
		// Matches on Id and on the userId already held by the object, not the current user;
		// returns true only if at least one row was deleted.
		return db.deleteByTwoColumns(selectedDisease.Id, "Id",
				selectedDisease.userId, "userId", S_SaosonDiseaseData.class) != 0;
	}

	/**
	 * @Function deleteMyDrug(S_MedicineSearch selectedDrug)
	 * @Description 删除我的药品
	 */
	public boolean deleteMyDrug(S_MedicineSearch selectedDrug) {
		// Uses the same rule as removeMyDisease: the drug's Id plus its own userId, and true when
		// any row was deleted.
		return db.deleteByTwoColumns(selectedDrug.Id, "Id", selectedDrug.userId,
				"userId", S_MedicineSearch.class) != 0;
	}

	Map<Integer, S_DrugDetail> drugIntroCache = new TreeMap<>();

	public void setDrugIntroCache(Map datas) {
		this.drugIntroCache = datas;
	}

	public Map getDrugIntroCache() {
		return drugIntroCache;
	}

	public void clearCommonDiseases() {
		if (commonDiseases.size() != 0) {
			commonDiseases.clear();
		}
	}

	public List getCommonDiseases() {
		return commonDiseases;
	}

	private String searchType = "";

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String type) {
		this.searchType = type;
	}

	public void clearAddedDrugs() {
		if (addedDrugs.size() != 0) {
			addedDrugs.clear();
		}
	}

	public List getAddedDrugs() {
		return addedDrugs;
	}

	/**
	 * @Function addMyDrug(S_MedicineSearch selectedDrug)
	 * @Description 把药品添加到当前分类下的我的药品
	 */
	public boolean addMyDrug(S_MedicineSearch selectedDrug) {
		// The duplicate query uses selectedDrug.userId as it arrives. parentId and userId are set
		// only when no row matches, just before the insert, and an insert result of -1 returns
		// false.
		existingSearches = db.queryByTwoColumns(
				S_MedicineSearch.class,

				selectedDrug.Id,
				"Id",
				selectedDrug.userId,
				"userId");
		if (existingSearches.size() == 0) {
			selectedDrug.parentId = drugCategoryId;
			selectedDrug.userId = UserModel.getOrCreateInstance()
					.getUserData().uid;
			boolean b = (db.insert(selectedDrug, S_MedicineSearch.class) != -1);
			if (b) {
				return true;
			}
		}
		return false;
	}

	public int diseaseSearchPage = 1;
	public boolean diseaseSearchEnd = false;
	private String diseaseSearchKeyword = "";

	public void setDiseaseSearchKeyword(String keyword) {
		diseaseSearchKeyword = keyword;
	}

	S_GlobalPageList diseaseSearchPageList;

	@InjectEvent(EventCode.MedicineBoxDiseaseSearch)
	public void MedicineBoxDiseaseSearch(RequestEvent e) {
		// Not cached: each event sends diseaseSearchKeyword and diseaseSearchPage with 20 results
		// per page, and MedicineBoxDiseaseCallback handles the reply.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("keyword", diseaseSearchKeyword);
		params.put("Page", diseaseSearchPage + "");
		params.put("listtype", "so");
		params.put("Size", "20");
		requestWithParams("/DataCenter/Disease/_search", params, new MedicineBoxDiseaseCallback(this), e.getLoadingState());
	}

	@InjectEvent(EventCode.SearchDrug)
	public void SearchDrug(RequestEvent e) {
		// Page 1 starts a new list; later pages are appended to what earlier pages left.
		if (searchPage == 1) {
			searchDrugs.clear();
		}
		// The cache is read by drugCategoryId, then efficacyKeyword, then searchPage, and all
		// three levels must exist for a hit.
		if (searchDrugCache.containsKey(drugCategoryId)
				&& ((Map) searchDrugCache.get(drugCategoryId))
						.containsKey(efficacyKeyword)
				&& ((Map) ((Map) searchDrugCache.get(drugCategoryId))
						.get(efficacyKeyword)).containsKey(searchPage)) {
			searchDrugs
					.addAll((Collection) ((Map) ((Map) searchDrugCache
							.get(drugCategoryId)).get(efficacyKeyword))
							.get(searchPage));
			DispatchEvent(new IntValueEvent(EventCode.SearchDrugUI));
		} else {
			// The category's Keyword from MedicalDataCache is sent as name; for an unknown
			// category an empty string is sent.
			String category = MedicalDataCache.getInstance().findMedicineById(
					drugCategoryId) == null ? ""
					: MedicalDataCache.getInstance().findMedicineById(
							drugCategoryId).Keyword;
			Map<String, String> params = new TreeMap<String, String>();
			params.put("size", "20");
			params.put("keyword", efficacyKeyword);
			params.put("name", category);
			params.put("Page", "" + searchPage);
			params.put("listtype", "efficacyso");
			requestWithParams("/DataCenter/Medicine/_search", params,
					new MedicineSearchCallback(this), e.getLoadingState());
		}

	}

	private List medicineBox = new ArrayList();

	public List getSearchDrugs() {
		return searchDrugs;
	}

	/**
	 * 功 能 简 述：把药品加入当前药品分类的列表
	 * 
	 * @param d
	 *            要加入的药品
	 */
	public void addSearchDrug(S_MedicineSearchData d) {
		// Wraps d in a one-item list so that it can either extend the category's existing list or
		// become that category's first list.
		List temp = new ArrayList();
		temp.add(d);
		if (drugsByCategory.containsKey(drugCategoryId)) {
			((List) drugsByCategory.get(drugCategoryId)).addAll(temp);
		} else {
			drugsByCategory.put(drugCategoryId, temp);
		}
		drugsByCategory = drugsByCategory;
	}

	public int getDrugCategoryId() {
		return drugCategoryId;
	}

	public void setEfficacyTitle(String title) {
		this.efficacyTitle = title;
	}

	public String getEfficacyTitle() {
		return efficacyTitle;
	}

	/**
	 * @Function setSearchDrugAdded(int diseaseId, boolean isAdded)
	 * @Description 更新药品搜索缓存中对应药品的添加状态
	 */
	public void setSearchDrugAdded(int diseaseId, boolean isAdded) {
		// The diseaseId argument is compared with each entry's s_medicineSearch.Id. Only pages
		// under the current category and efficacyKeyword are touched, and the break ends each
		// page's scan at its first match.
		if (searchDrugCache.containsKey(drugCategoryId)
				&& ((Map) searchDrugCache.get(drugCategoryId))
						.containsKey(efficacyKeyword)) {
			for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((Map) searchDrugCache.get(drugCategoryId))
					.get(efficacyKeyword)).entrySet()) {
				for (int i = 0; i < ((List) entry.getValue()).size(); i++) {
					if (((S_MedicineSearchData) ((List) entry.getValue()).get(i)).s_medicineSearch.Id == diseaseId) {
						((S_MedicineSearchData) ((List) entry.getValue()).get(i)).isAdd = isAdded;
						break;
					}
				}
			}
		}
	}

	public void clearSearchDrugs() {
		if (searchDrugs.size() != 0) {
			searchDrugs.clear();
		}
	}

	public void setEfficacyKeyword(String efficacyKeyword) {
		this.efficacyKeyword = efficacyKeyword;
	}

	public void setPageSource(String pageSource) {
		this.pageSource = pageSource;
	}

	public String getPageSource() {
		return pageSource;
	}

	public void setDrugSearchKeyword(String keyword) {
		this.drugSearchKeyword = keyword;
	}

	public void setDrugCategoryId(int drugCategoryId) {
		this.drugCategoryId = drugCategoryId;
	}

	public List getDrugsOfCategory() {
		// Returns null when nothing has been added for the current category.
		return (List) drugsByCategory.get(drugCategoryId);
	}

	private List mySearchRecords = new ArrayList();

	/**
	 * @Function loadMyDrugs()
	 * @Description 读取数据库中当前用户在当前分类下的我的药品
	 */
	public List loadMyDrugs() {
		// myDrugs is emptied and refilled on each call, so references returned earlier change with
		// it.
		if (myDrugs.size() != 0) {
			myDrugs.clear();
		}
		mySearchRecords.clear();
		// Rows must match both the current drugCategoryId as parentId and the current uid; each is
		// wrapped with isAdd true.
		mySearchRecords = db.queryByTwoColumns(
				S_MedicineSearch.class,
				drugCategoryId,
				"parentId", UserModel
						.getOrCreateInstance().getUserData().uid,
				"userId");
		if (mySearchRecords.size() != 0) {
			for (int i = 0; i < mySearchRecords.size(); i++) {
				S_MedicineSearchData t = new S_MedicineSearchData();
				t.s_medicineSearch = (S_MedicineSearch) mySearchRecords.get(i);
				t.isAdd = true;
				myDrugs.add(t);
			}
		}
		return myDrugs;
	}

	/**
	 * @Function hasMyDrugs()
	 * @Description 删除当前用户的全部我的药品，返回是否有记录被删除
	 */
	public boolean hasMyDrugs() {
		return db.deleteByColumn(UserModel.getOrCreateInstance().getUserData().uid,"userId", S_MedicineSearch.class) != 0;
	}

	/**
	 * @Function hasMyDrugsInCategory()
	 * @Description 删除当前用户在当前分类下的我的药品，返回是否有记录被删除
	 */
	public boolean hasMyDrugsInCategory() {
		// Rows must match both the current uid and the current drugCategoryId; other categories of
		// the same user are left in place.
		return db.deleteByTwoColumns(UserModel
				.getOrCreateInstance().getUserData().uid,
				"userId", drugCategoryId,
				"parentId", S_MedicineSearch.class) != 0;
	}

	/**
	 * @Function saveMyDrugs()
	 * @Description 保存用户在当前分类下的我的药品
	 */
	public void saveMyDrugs() {
		// Only drug Ids are saved, as a JSON array for the current user and category; with uid 7
		// and category 9 the key is "7_MY_DISEASE_9".
		storedSearches.clear();
		storedDrugIds.clear();
		storedSearches = db.queryByTwoColumns(
				S_MedicineSearch.class, UserModel
						.getOrCreateInstance().getUserData().uid,
				"userId", drugCategoryId,
				"parentId");
		if (storedSearches.size() != 0) {
			for (int i = 0; i < storedSearches.size(); i++) {
				S_StorageValueDrug temp = new S_StorageValueDrug();
				S_MedicineSearch current = (S_MedicineSearch) storedSearches.get(i);
				temp.id = current.Id;
				storedDrugIds.add(current.Id);
			}
			if (storedDrugIds.size() != 0) {
				String drugSearches = JsonUtils.toJson(storedDrugIds);
				StorageManager.getInstance().setKey(
						UserModel.getOrCreateInstance().getUserData().uid
								+ "_MY_DISEASE_" + drugCategoryId);
				StorageManager.getInstance().setValue(drugSearches);
				DispatchEvent(new RequestEvent(EventCode.StorageValue,
						URLLoadingState.NO_SHOW));
			}
		} else {
			// With no drugs in this category the key is still set, and DeleteValue is dispatched
			// in place of StorageValue.
			StorageManager.getInstance().setKey(
					UserModel.getOrCreateInstance().getUserData().uid
							+ "_MY_DISEASE_" + drugCategoryId);
			DispatchEvent(new RequestEvent(EventCode.DeleteValue,
					URLLoadingState.NO_SHOW));
		}
	}

	public int getMedicineId() {
		return medicineId;
	}

	public List getDiseasesOfCategory(int categoryId) {
		List result = new ArrayList();
		// Scans every entry and keeps the list whose key equals categoryId. With keys 1 and 3,
		// categoryId 3 returns the list under 3, and categoryId 2 returns a new empty list.
		for (Map.Entry entry : (Set<Map.Entry>) diseaseCategoryCache.entrySet()) {
			result = categoryId == ((Integer) entry.getKey()).intValue() ? (List) entry.getValue() : result;
		}
		return result;
	}

	public List getDiseaseItems() {
		return diseaseItems;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String key) {
		this.searchKey = key;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void MedicineDisease(RequestEvent e) {
		// Sends one disease request per selected drug, each with its own AddDrugDiseaseCallback;
		// with no selected drugs nothing is sent. Unlike the handlers above, this method carries
		// no @InjectEvent annotation.
		for (int i = 0; i < selectedDrugs.size(); i++) {
			requestWithArray("/DataCenter/Medicine/_disease/{0}", new String[]{selectedDrugs.get(i).s_medicineSearch.Id + ""}, new AddDrugDiseaseCallback(this), e.getLoadingState());
		}
	}

	public void loadMedicineDiseases() {
		// Uses the current medicineId and passes no loading state.
		requestWithArray("/DataCenter/Medicine/_disease/{0}", new String[]{medicineId+""}, new DrugDiseaseCallback(this));
	}

	public List getEvaluations() {
		return evaluations;
	}

}
