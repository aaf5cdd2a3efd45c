/*
 * Keeps one shared presenter for department search pages and recommended-doctor images, plus area
 * ids that screens set and read back. Department items live in departmentCache as keyword, then
 * page number, then list. loadDepartmentList consults hasCachedPage and either sends a request
 * handled by DepartmentSearchCallback or, when the page is already held, only dispatches
 * FindDoctorpartmentListUI so the screen can read it with getCachedPage. FindDocWellKnow works the
 * same way for recommended doctors, keyed on DOC_REC_IMGS in pageListCache. The callbacks write
 * this class's package-private fields directly.
 */
package app.data;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_DocRecIMGData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class DiseaseCache extends BasePresenter {
    private static DiseaseCache instance = null;
    private DiseaseCache(){};
    /**
     * Created on the first call and returned afterwards, so every caller shares the same caches.
     */
    public static DiseaseCache getInstance() {
        if (instance==null){
            instance= new DiseaseCache();
        }
        return instance;
    }

    private int findDocAreaId = 0;

    /**
     * Set by DepartmentSearchCallback when a page returns no items; nothing in this class sets it
     * back to false.
     */
    public boolean endReached = false;


    S_GlobalPageList departmentPageList = null;


    S_GlobalPageList docRecPageList = null;

    List docRecImgs = new java.util.ArrayList();

    private S_DocRecIMGData docRecImg=null;

    /**
     * Asks for page 1 with six items, unless a response is already stored under DOC_REC_IMGS, in
     * which case only the UI event is sent.
     */
    @InjectEvent(EventCode.WellknownDoctor)
    public void FindDocWellKnow(RequestEvent event){
        if(pageListCache.containsKey("DOC_REC_IMGS")){
            IntValueEvent ev = new IntValueEvent(EventCode.WellknownDoctorUI);
            DispatchEvent(ev);
        }else{
            this.requestWithArray("/DataCenter/doctor/_recommend/?page={0}&size={1}", new String[]{"1", "6"}, new WellknownDoctorCallback(this),  event.getLoadingState());
        }
    };

    public void setFindDocAreaId(int findDocAreaId){
        this.findDocAreaId = findDocAreaId;
    }

    /**
     * The page requested is this.searchPage, not a parameter, so callers set searchPage before
     * calling; params must hold the keyword.
     */
    public void loadDepartmentList(String url, Map params, URLLoadingState state){
        if (!hasCachedPage(this.searchPage, (String) params.get("keyword"))) {
            requestWithParams(url, params, new DepartmentSearchCallback(this, params), state);
        } else {
            IntValueEvent ev = new IntValueEvent(EventCode.FindDoctorpartmentListUI);
            DispatchEvent(ev);
        }
    }

    public void setDocRecImgs(List docRecImgs) {
        this.docRecImgs=docRecImgs;
    }


    public int searchPage = 1;
    Map keywordPageCache = new java.util.TreeMap<String, Object>();

    private Map departmentCache = new java.util.TreeMap<String, Map<Integer, List<S_SaosonDiseaseData>>>();



    /**
     * A page already stored for the keyword is kept and the new items are dropped; a new keyword
     * gets a copied list inside a fresh TreeMap.
     */
    public void cacheDepartments(S_SaosonDiseaseData[] items, String keyword, int page) {
        if (departmentCache.containsKey(keyword)) {
            if (!((Map<Integer, List<S_SaosonDiseaseData>>) departmentCache.get(keyword)).containsKey(page)) {
                List<S_SaosonDiseaseData> temp = new ArrayList<>();
                temp = Arrays.asList(items);
                ((Map<Integer, List<S_SaosonDiseaseData>>) departmentCache.get(keyword)).put(page, temp);
            }
        } else {
            List<S_SaosonDiseaseData> temp = new ArrayList<>();
            temp.addAll(Arrays.asList(items));
            Map<Integer, List<S_SaosonDiseaseData>> map = new TreeMap<>();
            map.put(page, temp);
            departmentCache.put(keyword, map);
        }
    }

    /**
     * Walks every entry instead of calling get. For example, after cacheDepartments(items, "eye",
     * 2), page 2 with "eye" gives true and page 3 gives false.
     */
    public boolean hasCachedPage(int page, String keyword) {
        boolean flag = false;
        Iterator iterator = departmentCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, Map> entry = (Map.Entry<String, Map>) iterator.next();
            if (keyword.equals(entry.getKey())) {
                Iterator iter = entry.getValue().entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, List<S_SaosonDiseaseData>> ent = (Entry<Integer, List<S_SaosonDiseaseData>>) iter.next();
                    if (page == ent.getKey()) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    public int getFindDocAreaId() {
        return findDocAreaId;
    }

    /**
     * Returns the stored list itself, or a new empty list when the keyword or page is absent, so
     * the result is never null.
     */
    public List getCachedPage(int page, String keyword) {
        List<S_SaosonDiseaseData> temp = new ArrayList<>();
        Iterator iterator = departmentCache.entrySet().iterator();
        while (iterator.hasNext()) {

            Map.Entry<String, Map> entry = (Entry<String, Map>) iterator.next();
            if (keyword.equals(entry.getKey())) {
                Iterator iter = entry.getValue().entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, List<S_SaosonDiseaseData>> ent = (Entry<Integer, List<S_SaosonDiseaseData>>) iter.next();
                    if (page == ent.getKey()) {
                        temp = ent.getValue();
                    }
                }
            }
        }
        return temp;
    }

    private int myAreaId = 0;


    Map pageListCache = new TreeMap<String, Object>();


    public void setMyAreaId(int areaId){
        myAreaId = areaId;

    }

    public int getMyAreaId(){
        return myAreaId;
    }

    public List getDocRecImgs() {
        return docRecImgs;
    }
}
