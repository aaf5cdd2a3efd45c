package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_AddDrugData;
import com.jaldenia.VO.S_MedicineData;
import com.jaldenia.VO.S_MedicineSearch;
import com.jaldenia.VO.S_MediineToDisease;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance is created per medicine request in DrugDetail. Each turns a medicine record into an
 * S_AddDrugData for the current drug category.
 */
class MedicineDataCallback implements ResultCallback {
    final StorageManager page;
    final RequestEvent event;

    MedicineDataCallback(StorageManager page, RequestEvent event) {
        this.page = page;
        this.event = event;
    }

    public void ProgressData(JSONObject result, JSONArray array) {

        System.out.println("hello");
        S_MedicineData  rec=JsonUtils.toObject(result, S_MedicineData.class);
        if(rec!=null){
            S_MedicineSearch data = new S_MedicineSearch();
            data.Id=rec.Id;
            data.FactoryName=rec.FactoryName;
            data.CommentAvgFeng=rec.CommentAvgFeng;

            data.JBKtag=rec.JBKtag;
            data.Minprice=rec.Minprice;
            data.Maxprice=rec.Maxprice;
            data.ImgSrc=rec.ImgSrc;
            data.Name=rec.Name;
            data.NormalName=rec.NormalName;
            // The category is read when the reply arrives, not when the request was sent.
            data.parentId=MedicineManager.getInstance().getDrugCategoryId();
            data.userId= UserModel.getOrCreateInstance().getUserData().uid;

            S_AddDrugData addDrugData=new S_AddDrugData();

            //商品名字为空
            if(data.Name==null||data.Name==""||data.Name.equals("")){
                data.Name=data.NormalName;
            }
            addDrugData.s_medicineSearch =data;
            addDrugData.isAdd =true;
            addDrugData.s_mediineToDiseases=new ArrayList<S_MediineToDisease>();
            addDrugData.s_mediineToDiseases.clear();

            page.drugDataList.add(addDrugData);
        }
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
        // Errors come from the loader's handler, which sends no ProgressUI after them.
        ProgressUI();
    }
    @Override
    public void ProgressUI() {
        // Runs once every medicine reply is in. The increment after the disease request pushes
        // loadCount past the size, so later calls do not start a second round. Every reply, also a
        // null record or an error, is counted here on the main looper, one at a time.
        page.loadCount++;
        if(page.loadCount==page.storedDrugs.size()){
            // Appends to the category's existing list, or else stores drugDataList itself. In the
            // second case, a later clear of drugDataList also empties this map entry.
            if (page.drugsByParent.containsKey(MedicineManager.getInstance().getDrugCategoryId())) {
                List addDrugDatas = (List) page.drugsByParent.get(MedicineManager.getInstance().getDrugCategoryId());
                addDrugDatas.addAll(page.drugDataList);
            }else {
                page.drugsByParent.put(MedicineManager.getInstance().getDrugCategoryId(), page.drugDataList);
            }
            page.diseaseCount=0;
            page.MedicineDisease(event);   //请求疾病
            page.loadCount++;
        }
    }
}
