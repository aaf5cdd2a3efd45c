/*
 * Holds the app-wide hospital state: the current hospital, area and department selection, and the
 * lists and detail objects fetched for them. Each load method passes a request to the inherited
 * requestWithParams or requestWithArray together with a callback of this package. The callback
 * writes the parsed reply into this object's package-private fields and then dispatches a UI
 * event, after which screens read the result through the getters. Paged lists pair a list with a
 * page index and an ended flag that the callbacks update. Department sections are kept in maps
 * keyed by hospitalId so repeat loads can skip the network.
 */
package app.data;

import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_HospitalDetailData;
import com.jaldenia.VO.S_HospitalGuideData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.VO.S_ScheduleData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HospitalDataCache extends BasePresenter {
	private static HospitalDataCache instance = null;

	private HospitalDataCache() {
	}

	/**
	 * Creates the single instance lazily on the first call and returns that same object
	 * afterwards, so every screen and every callback shares one set of fields.
	 */
	public static HospitalDataCache getInstance() {
		if (instance == null) {
			instance = new HospitalDataCache();
		}
		return instance;
	}

	public boolean loaded = false;

	/**
	 * 专家出诊页下一次切换时显示科室列表(true)还是专家列表(false)
	 */
	public boolean showDepartment = false;

	private int departmentId = -1;

	public int getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}

	private String hospitalName;

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	private String departmentName;

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	private String departmentIntro = "";

	public String getDepartmentIntro() {
		return departmentIntro;
	}

	public void setDepartmentIntro(String departmentIntro) {
		this.departmentIntro = departmentIntro;
	}

	private int areaId = 6;// default 6

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	/**
	 * Package-private so callbacks can read it as the key for the department section caches at the
	 * moment a reply arrives.
	 */
	int hospitalId = 49;// default is 49

	public int getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}

	private int typeId;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Last parsed page of doctor recommendations, replaced by DocRecListCallback on each reply;
	 * its rows are copied into docRecList.
	 */
	S_GlobalPageList docRecPage;

	public int mode = 0;

	public int deptFilter = -1;

	public int sectionFilter = -1;

	public int subFilter = -1;

	/**
	 * Requests one page of doctor recommendations; DocRecListCallback appends the rows to
	 * docRecList, clearing it first when docRecPageIndex is 1.
	 */
	public void loadWithParams(String address, Map params,
			URLLoadingState state) {

		requestWithParams(address, params, new DocRecListCallback(this), state);

	}

	public void loadWithArrayParams(String address, String[] parameterNames,
			URLLoadingState urlLoadingState) {

		requestWithArray(address, parameterNames,
				new DiseaseInfoCallback(this), urlLoadingState);

	}

	public boolean canLoad = true;

	public DatabaseHelper dbHelper;

	{
		// Runs when the singleton is constructed, so the context held by ContextUtil is read once,
		// on the first getInstance call.
		dbHelper = new DatabaseHelper(ContextUtil.getInstance().getContext());

	}

	/**
	 * Page number of the last doctor recommendation request; when a reply has a null row list,
	 * DocRecListCallback lowers it by one and sets docRecEnded, so 3 becomes 2.
	 */
	public int docRecPageIndex = 1;

	public boolean docRecEnded = false;

	List docRecList = new ArrayList();

	S_GlobalPageList hospitalRecPage;

	/**
	 * HospitalRecCallback lowers this by one and sets hospitalRecEnded when a page comes back null
	 * or empty, leaving the index on the last page that had rows.
	 */
	public int hospitalRecPageIndex = 1;

	public boolean hospitalRecEnded = false;

	List hospitalRecList = new ArrayList();

	public List getDocRecList() {
		return docRecList;
	}

	public List getHospitalRecList() {
		return hospitalRecList;
	}

	S_SaosonDiseaseData seasonDiseaseData;

	public S_SaosonDiseaseData getSeasonDiseaseData() {
		return seasonDiseaseData;
	}

	S_HospitalDetailData hospitalDetailData;

	public S_HospitalDetailData getHospitalDetailData() {
		return hospitalDetailData;
	}

	public void loadHospitalRecs(String address, Map params,
			URLLoadingState state) {

		requestWithParams(address, params, new HospitalRecCallback(this), state);

	}

	List hospitalNews = new ArrayList();

	List hospitalTips = new ArrayList();

	public List getHospitalNews() {
		return hospitalNews;
	}

	public List getHospitalTips() {
		return hospitalTips;
	}

	public void loadDeptListB(String address, String[] parameterNames,
			URLLoadingState urlLoadingState) {

		requestWithArray(address, parameterNames, new HospitalDetailCallback(
				this), urlLoadingState);

	}

	S_ScheduleData scheduleData;

	public S_ScheduleData getScheduleData() {
		return scheduleData;
	}

	public void loadMapRequestC(String address, Map params,
			URLLoadingState urlLoadingState) {

		requestWithParams(address, params, new CommentListCallback(this),
				urlLoadingState);

	}

	public void loadMapRequestD(String address, Map params,
			URLLoadingState urlLoadingState) {

		requestWithParams(address, params, new ExpertsVisitCallback(this),
				urlLoadingState);

	}

	public void loadDeptListC(String address, String[] parameterNames,
			URLLoadingState urlLoadingState) {

		requestWithArray(address, parameterNames, new HospitalImportantCallback(
				this), urlLoadingState);

	}

	public void loadDeptListD(String address, String[] parameterNames,
			URLLoadingState urlLoadingState) {

		requestWithArray(address, parameterNames, new HospitalFamousCallback(
				this), urlLoadingState);

	}

	public boolean scheduleEnded = false;

	public int schedulePageIndex = 1;

	List scheduleList = new ArrayList();

	public List getScheduleList() {
		return scheduleList;
	}

	S_HospitalGuideData hospitalGuideData;

	public S_HospitalGuideData getHospitalGuideData() {
		return hospitalGuideData;
	}

	S_GlobalPageList unusedPage;

	public int guidePageIndex = 1;

	public boolean guideEnded = false;

	List guideList = new ArrayList();

	public List getGuideList() {
		return guideList;
	}

	public void loadDeptListE(String address, String[] parameterNames,
			URLLoadingState urlLoadingState) {

		requestWithArray(address, parameterNames, new ClinicGuideCallback(this),
				urlLoadingState);

	}

	S_GlobalPageList searchDoctorPage;

	public int searchDoctorPageIndex = 1;

	public boolean searchDoctorEnded = false;

	List searchDoctorList = new ArrayList();

	public List getSearchDoctorList() {
		return searchDoctorList;
	}

	public void loadSearchDoctors(String address, Map params,
			URLLoadingState state) {

		requestWithParams(address, params, new SearchDoctorCallback(this), state);

	}

	List deptList1 = new ArrayList();

	public List getDeptList1() {
		return deptList1;
	}

	// level-1 sections cached per hospitalId
	Map deptMap1 = new TreeMap();

	public void loadDept1Sections(String address, String[] parameterNames,
			URLLoadingState urlLoadingState) {
		// On a cache hit, the saved rows for the current hospitalId are copied into deptList1 and
		// HospitalDept1UI is dispatched at once without a request, so listeners get the same event
		// as after a network reply. Example: the first call for hospitalId 49 goes to the network;
		// once HospitalDept1Callback has stored a non-empty result under 49, later calls are
		// served from deptMap1.
		if (deptMap1.containsKey(hospitalId)) {
			if (deptList1 != null || deptList1.size() != 0) {
				deptList1.clear();
			}
			deptList1.addAll((Collection) deptMap1.get(hospitalId));
			DispatchEvent(new IntValueEvent(EventCode.HospitalDept1UI));
		} else {
			requestWithArray(address, parameterNames,
					new HospitalDept1Callback(this), urlLoadingState);

		}
	}

	S_GlobalPageList deptList2Page;

	List deptList2 = new ArrayList();

	public List getDeptList2() {
		return deptList2;
	}

	int subDeptId = -1;

	/**
	 * Call this before loadDept2Sections, since both the cache lookup there and the key
	 * HospitalDept2Callback stores under read subDeptId.
	 */
	public void setSubDeptId(int deptId) {
		subDeptId = deptId;
	}

	// level-2 sections cached per hospitalId, then per subDeptId
	Map deptMap2 = new TreeMap();

	public void loadDept2Sections(String address, Map params,
			URLLoadingState state) {
		// Both levels must hit to skip the request; a known hospitalId with an unseen subDeptId still
		// goes to the network.
		if (deptMap2.containsKey(hospitalId)) {
			// Each value in deptMap2 is a Map from subDeptId to a row list, as
			// HospitalDept2Callback builds it.
			if (((Map) deptMap2.get(hospitalId)).containsKey(subDeptId)) {
				if (deptList2 != null) {
					deptList2.clear();

				}

				// deptList2 is never reassigned, only cleared and refilled, so screens already
				// holding it see the cached rows without calling the getter again.
				deptList2.addAll((Collection) ((Map) deptMap2.get(hospitalId))
						.get(subDeptId));

				DispatchEvent(new IntValueEvent(EventCode.HospitalDept2UI));

			} else {
				requestWithParams(address, params, new HospitalDept2Callback(
						this), state);

			}
		} else {
			requestWithParams(address, params,
					new HospitalDept2Callback(this), state);

		}
	}

	S_SaosonDiseaseData importantDeptData;

	public S_SaosonDiseaseData getImportantDeptData() {
		return importantDeptData;
	}

	/**
	 * ImportantDeptCallback replaces importantDeptData with the parsed object; nothing is cached,
	 * so each call makes a request.
	 */
	public void loadImportantDept(String address, String[] parameterNames,
			URLLoadingState urlLoadingState) {
		requestWithArray(address, parameterNames,
				new ImportantDeptCallback(this), urlLoadingState);

	}
}
