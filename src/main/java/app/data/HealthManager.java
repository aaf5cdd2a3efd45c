/*
 * Holds doctor, question, schedule and department state in a lazily created singleton presenter.
 * Each loadData* or load* method picks a BasePresenter request helper by the shape of its
 * arguments: request for a key with Integer values, requestWithParams for a Map, requestWithArray
 * for a String array. It passes that helper a callback constructed with this instance. Paging,
 * loading and cache flags are public fields that callers set before a request; for example, page
 * and categoryId steer loadCategoryQuestions. Results are read back through the getters.
 */
package app.data;

import com.jaldenia.VO.S_AswerQuestionList;
import com.jaldenia.VO.S_CategoryQuestionData;
import com.jaldenia.VO.S_DoctorAswerQuestion;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.VO.S_DredgePhone;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_ScheduleData;
import com.jaldenia.VO.S_UploadPicture;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HealthManager extends BasePresenter {

	/**
	 * Created on the first getInstance call. peekInstance returns it without creating it, so
	 * peekInstance can return null.
	 */
	private static HealthManager instance = null;
    public S_UploadPicture uploadPicture;
    private String doctorName;

    S_DoctorAswerQuestion doctorQuestion;
    S_DoctorData doctorData;
    S_ScheduleData scheduleData;
    S_ScheduleData doctorSchedule;
    S_DredgePhone dredgePhone;
    S_IsSuccess successResult;

    /**
     * Built once, when the singleton is constructed, from ContextUtil's context, so that context
     * must be available by the first getInstance call.
     */
    public DatabaseHelper databaseHelper = new DatabaseHelper(ContextUtil.getInstance().getContext());

    /**
     * Set to true in the constructor, changed through setLoadingEnabled and read through
     * isLoadingEnabled.
     */
    private boolean loadingEnabled;
	public int departmentId;

	/**
	 * categoryId starts at -1 from the constructor and is the outer key of categoryQuestionCache
	 * in loadCategoryQuestions.
	 */
	public int categoryId;

	public boolean refreshing = false;

	public boolean loadingMore = false;

	public boolean enabled = true;

	public String keyword = "";// 搜索关键字

    public boolean noData = false;

    /**
     * The inner key of categoryQuestionCache. Page 1 also clears categoryQuestionList before
     * cached rows are added.
     */
    public int page = 1;

    public boolean categoryCached = false;// 用来判断科室问题列表是否被缓存
	public boolean departmentCached = false;

	public int questionPage = 1;

	public boolean questionLoading = false;

	public int orderPage = 1;

	public boolean orderLoading = false;

	public int cityPage = 1;

	public boolean cityLoading = false;

	public int personPage = 1;

	public int medicalCount = 0;

    private int doctorId;

	public int medicalId = -1;

    public int physicalProjectId=-1;

	public int packageId = -1;

	public int physicalProjectCount = 0;

	public int orderId = -1;

	public boolean personLoading = false;

    private List doctorList = new ArrayList<>();
    S_GlobalPageList pageList = null;
    List departmentList = new ArrayList<>();
    public List questionList = new ArrayList<>();
    public List<S_CategoryQuestionData> categoryQuestionList = new ArrayList<>();
    S_GlobalPageList medicalPageList = null;
    public List<S_AswerQuestionList> resultList = new ArrayList<>();
    S_GlobalPageList resultPageList = null;
    /**
     * Keyed by string and read only through getPageByKey.
     */
    private Map pageByKey = new TreeMap<>();
    S_IsSuccess orderSuccess = null;
    List packageList = new ArrayList<>();
    // 按分类id和页码缓存的问题列表
    Map<Integer, Map<Integer, List<S_CategoryQuestionData>>> categoryQuestionCache = new TreeMap<>();
    boolean pending = false;
    public boolean updated = false;
    public boolean changed = false;
    List doctorSchedules = new ArrayList<>();
    boolean listLoaded = false;

	/**
	 * Private, so instances only come from getInstance, which starts with loading enabled and no
	 * department or category chosen.
	 */
	private HealthManager() {
		this.loadingEnabled = true;
		this.departmentId = -1;
		this.categoryId = -1;
	}

	public static HealthManager peekInstance() {
		return instance;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static HealthManager getInstance() {
		if (instance == null)
			instance = new HealthManager();
		return instance;
	}



	/**
	 * Only records the doctor id, which getDoctorId returns later.
	 */
	public void setDoctorId(int doctorId){
        this.doctorId=doctorId;
    }

    public void setDoctorData(S_DoctorData data){
        this.doctorData=data;
    }

    /**
     * Only stores the doctor's name, which getDoctorName reads back.
     */
    public void setDoctorName(String key){
        this.doctorName=key;
    }

    /**
     * A URL key with Integer values goes through request, with a DoctorArrayCallback handling the
     * reply.
     */
    public void loadData(String url, String key, Integer[] values,
			URLLoadingState state) {
		request(url, key, values, new DoctorArrayCallback(this), state);
	}

	/**
	 * This overload passes no URLLoadingState, so the helper's own default loading behaviour
	 * applies.
	 */
	public void loadData(String url, Map param) {
		requestWithParams(url, param, new AskQuestionCallback(this));

	}

	public void loadData(String url, Map param, URLLoadingState state) {
		requestWithParams(url, param, new SearchQuestionCallback(this), state);

	}

	public void loadData(String url, String[] params) {
		requestWithArray(url, params, new DredgePhoneCallback(this));
	}

    public void loadData(String url, String[] params, URLLoadingState state) {
        requestWithArray(url, params, new QuestionDetailCallback2(this), state);
    }


    /**
     * Keeps the caller's list object itself, so later changes the caller makes show through
     * getDoctorList.
     */
    public void setDoctorList(List doctorlist) {
		this.doctorList = doctorlist;

	}

    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
    }

    /**
     * Scans every entry and keeps the last value whose key equals key. In a TreeMap keys are
     * distinct, so that is the single match, or null when none matches. key must be non-null once
     * the map has entries, since key.equals is called on it.
     */
    public S_GlobalPageList getPageByKey(String key){
        S_GlobalPageList pageList = null;
        Iterator iterator = pageByKey.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String, S_GlobalPageList> tmp = (Map.Entry<String, S_GlobalPageList>)iterator.next();
            // Example: for entries {"a"→A, "b"→B} and key "b", pageList stays null after "a" and
            // becomes B after "b".
            pageList = key.equals(tmp.getKey()) ? tmp.getValue() : pageList;
        }
        return pageList;

    }

    public void loadData2(String url, String key, Integer[] values,
                         URLLoadingState state) {
        request(url, key, values, new DoctorListCallback(this), state);

    }

    /**
     * Serves a page from categoryQuestionCache when categoryCached is set and the cache holds both
     * categoryId and page. In that case it fires CategoryQuestionUI at once and sends no request.
     * Otherwise the server is asked through a CategoryQuestionCallback that also receives the
     * loading state.
     */
    public void loadCategoryQuestions(String url, Map params, URLLoadingState state) {
        if(categoryCached && categoryQuestionCache.containsKey(categoryId)
                &&  ((Map)categoryQuestionCache.get(categoryId)).containsKey(page)){
            // Page 1 starts a fresh list and later pages are appended. Example: cached pages 1 and
            // 2 with 10 rows each give 10 rows, then 20.
            if(page == 1 && categoryQuestionList != null){
                categoryQuestionList.clear();
            }
            categoryQuestionList.addAll((Collection)((Map)categoryQuestionCache.get(categoryId)).get(page));
            DispatchEvent(new IntValueEvent(EventCode.CategoryQuestionUI));
            return;
        }
        requestWithParams(url, params, new CategoryQuestionCallback(this, state), state);
    }

    public void loadData2(String url, String[] params, URLLoadingState state) {
        requestWithArray(url, params, new DoctorDataCallback(this), state);

    }

    public void loadDepartments(String url){
        // A non-empty departmentList is reused: DepartmentDataUI fires immediately and no request
        // is sent.
        if(this.departmentList.size() != 0){
            DispatchEvent(new IntValueEvent(EventCode.DepartmentDataUI));
            return;
        }
        // Always uses FULL_LOADING, whatever state other loads use.
        request(url, new DepartmentListCallback2(this), URLLoadingState.FULL_LOADING);
    }

    public void loadData2(String url, Map params, URLLoadingState state) {
        // params goes both to the request and to DoctorBaseListCallback, so the callback can see
        // what was asked for.
        requestWithParams(url, params, new DoctorBaseListCallback(this, params), state);

    }

    public void loadData3(String url, String[] params, URLLoadingState state) {
        requestWithArray(url, params, new ScheduleCallback(this), state);
    }

    public boolean isLoadingEnabled() {
        return this.loadingEnabled;

    }

    public int getDoctorId() {
        return doctorId;
    }

    public void loadData3(String url, Map params, URLLoadingState state) {
        requestWithParams(url, params, new WebCommentCallback(this), state);

    }

    public String getDoctorName() {
        return doctorName;
    }

    public void loadData4(String url, Map params, URLLoadingState state) {
        // QuestionListCallback gets both the loading state and the request params along with this
        // instance.
        requestWithParams(url, params,new QuestionListCallback(this, state, params), state);
    }

    public List getDoctorList() {
        return doctorList;
    }

    public void loadData5(String url, Map params, URLLoadingState state) {
        requestWithParams(url, params, new UploadPictureCallback2(this), state);
    }

    public S_GlobalPageList getPageList() {
        return pageList;
    }

    public void loadData6(String url, Map params, URLLoadingState state) {
        requestWithParams(url, params, new EvaluationCallback2(this), state);
    }

    public S_DoctorAswerQuestion getDoctorQuestion() {
        return doctorQuestion;
    }

    public List getDepartmentList() {
        return departmentList;
    }

    public List getQuestionList() {
        return questionList;
    }

    public S_GlobalPageList getMedicalPageList() {
        return medicalPageList;
    }

    public S_DoctorData getDoctorData() {
        return doctorData;
    }

    public S_ScheduleData getScheduleData() {
        return scheduleData;
    }

    public S_ScheduleData getDoctorSchedule() {
        return doctorSchedule;
    }

    public S_DredgePhone getDredgePhone() {
        return dredgePhone;
    }

    public S_IsSuccess getOrderSuccess() {
        return orderSuccess;
    }

    public List getPackageList() {
        return packageList;
    }

    public List getDoctorSchedules() {
        return doctorSchedules;
    }

    public S_UploadPicture getUploadPicture() {
        return uploadPicture;
    }

    public S_IsSuccess getSuccessResult() {
        return successResult;
    }
}
