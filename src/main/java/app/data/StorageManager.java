/*
 * Sends member key-value requests for the current uid: StorageValue posts key and value,
 * deleteStorage removes the key, and ReadValue1 and ReadDrugValue1 read it. Each request has its
 * own callback that stores the result and dispatches a UI event. The drug read runs in three
 * stages. ReadDrugValueCallback fills storedDrugs, DrugDetail requests each medicine and
 * MedicineDataCallback fills drugDataList, then MedicineDisease requests each drug's diseases and
 * MedicineDiseaseCallback builds medicineList. loadCount and diseaseCount are the shared counters
 * that tell when all of a stage's replies are in.
 */
package app.data;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_AddDrugData;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_StorageValue;
import com.jaldenia.VO.S_StorageValueDrug;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Singleton presenter for the member key-value store. Every request reads the key and value last
 * set through setKey and setValue, so set those before dispatching the event.
 */
public class StorageManager extends BasePresenter {
    private static StorageManager instance = null;
    private StorageManager()
    {

    }
    public static StorageManager getInstance()
    {
        if (instance == null)
            instance=new StorageManager();

        return instance;
    }
    /**
     * Built from the app context when the singleton is first created.
     */
    public DatabaseHelper requester = new DatabaseHelper(ContextUtil.getInstance().getContext());

    public boolean autoLoad = true;
    public boolean autoSave = true;

    @InjectEvent(EventCode.StorageValue)
    public void StorageValue(RequestEvent event)
    {
        Map parames = new TreeMap();
        // The uid is sent as text, and key and value are empty strings until set.
        parames.put("uid", ""+UserModel.getOrCreateInstance().getUserData().uid);
        parames.put("key", key);
        parames.put("value", value);

        this.requestWithParams("/member/KeyValueStorage/_Post", parames, new StorageValueCallback(this),event.getLoadingState());
    }

    S_IsSuccess storageResult;

    public S_IsSuccess getStorageResult() {
        return storageResult;
    }

    private String key = "";

    public void setKey(String t) {
        key = t;
    }

    private String value = "";
    public void setValue(String v) {
        value = v;
    }

    private Map cacheMap = new TreeMap();

    @InjectEvent(EventCode.ReadValue)
    public void ReadValue1(RequestEvent event)
    {
        // The array supplies uid and key for the {0} and {1} placeholders.
        this.requestWithArray("/member/KeyValueStorage/{0}?key={1}", new String[]{""+UserModel.getOrCreateInstance().getUserData().uid, key},new ReadValueCallback(this), event.getLoadingState());
    }

    private List<S_StorageValue> storageValues = new ArrayList<S_StorageValue>();

    public void addStorageValue(S_StorageValue v) {
        storageValues.add(v);
    }

    public List<S_StorageValue> getStorageValues() {
        return  storageValues;
    }

    public void clearStorageValues() {
        storageValues.clear();
    }

    @InjectEvent(EventCode.DeleteValue)
    public void deleteStorage(RequestEvent event)
    {
        Map parames = new TreeMap();
        parames.put("uid", ""+UserModel.getOrCreateInstance().getUserData().uid);
        parames.put("key", key);
        this.requestWithParams("/member/KeyValueStorage/_Delete", parames, new DeleteValueCallback(this),event.getLoadingState());
    }

    S_IsSuccess deleteResult;

    public S_IsSuccess getDeleteResult() {
        return deleteResult;
    }

    @InjectEvent(EventCode.ReadDrugValue)
    public void ReadDrugValue1(RequestEvent event)
    {
        // Same request as ReadValue1; only the callback differs, reading the value as drug ids and
        // keeping the event for the later stages.
        this.requestWithArray("/member/KeyValueStorage/{0}?key={1}", new String[]{""+UserModel.getOrCreateInstance().getUserData().uid, key},new ReadDrugValueCallback(this,event), event.getLoadingState());

    }

    /**
     * Maps a category id from MedicineManager to that category's S_AddDrugData list, and is
     * emptied when each drug-id reply arrives.
     */
    Map drugsByParent=new TreeMap();
    List<S_StorageValueDrug> storedDrugs=new ArrayList<S_StorageValueDrug>();
    public void DrugDetail(RequestEvent event)
    {
        // Cleared so it holds only this round's records, which MedicineDataCallback then merges
        // into drugsByParent.
        drugDataList.clear();
        if (storedDrugs.size() != 0) {
            for (int i = 0; i < storedDrugs.size(); i++) {
                requestWithArray("/DataCenter/Medicine/_get/{0}", new String[]{""+storedDrugs.get(i).id}, new MedicineDataCallback(this, event), event.getLoadingState());
            }
        }
    }
    List<S_AddDrugData> drugDataList=new ArrayList<S_AddDrugData>();
    /**
     * Counts medicine replies; MedicineDataCallback starts the disease stage when it equals
     * storedDrugs.size().
     */
    public int loadCount = 0;
    List<S_AddDrugData> medicineList = new ArrayList<S_AddDrugData>();
    /**
     * Expects diseaseCount at zero, as MedicineDataCallback sets it before calling, and sends one
     * request for each drug in drugDataList.
     */
    public void MedicineDisease(RequestEvent event) {

        for (int i = 0; i < drugDataList.size(); i++) {
            requestWithArray("/DataCenter/Medicine/_disease/{0}", new String[]{""+drugDataList.get(i).s_medicineSearch.Id}, new MedicineDiseaseCallback(this), event.getLoadingState());
        }

    }

    public List<S_AddDrugData> getMedicineList() {
        return medicineList;
    }

    public int diseaseCount = 0;
}
