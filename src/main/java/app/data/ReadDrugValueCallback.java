/*
 * Reads the stored drug ids for the current key and starts the medicine load. Data is taken as a
 * bracketed, comma-separated id list, and each id becomes an S_StorageValueDrug in storedDrugs.
 * ProgressUI then calls DrugDetail, or dispatches ReadDrugValueUI at once when no ids were found.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_StorageValueData;
import com.jaldenia.VO.S_StorageValueDrug;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ReadDrugValueCallback implements ResultCallback {
    final StorageManager page;
    final RequestEvent event;

    ReadDrugValueCallback(StorageManager page, RequestEvent event) {
        this.page = page;
        this.event = event;
    }

    @Override
    public void ProgressData(JSONObject result, JSONArray array) {
        S_StorageValueData value = JsonUtils.toObject(result, S_StorageValueData.class);
        // Both stores are emptied first, so a reply with Bool false leaves them empty.
        page.storedDrugs.clear();
        page.drugsByParent.clear();
        MedicineManager.getInstance().hasMyDrugsInCategory();
        if(value.Bool){
            // The first and last characters are cut, so "[12,34]" gives "12,34" and ids 12 and 34.
            // Data needs at least two characters.
            String valule = value.Data.substring(1);
            String vv=  valule.substring(0,valule.length() - 1);
            String[] ids=vv.split(",");
            S_StorageValueDrug[] values=JsonUtils.parseArray(value.Data, S_StorageValueDrug.class);
            // "[]" leaves vv empty, yet split still returns one empty string, so the isEmpty check
            // is what skips it.
            if(ids!=null&&ids.length!=0&&!vv.isEmpty()){
                for (int j=0;j<ids.length;j++)  {
                    S_StorageValueDrug drug=new S_StorageValueDrug();
                    drug.id =Integer.parseInt(ids[j]) ;
                    page.storedDrugs.add(drug);
                }
            }

        }


    }
    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }
    @Override
    public void ProgressUI() {


        if(page.storedDrugs.size()>0){
            page.DrugDetail(event);   //请求药名

        }else{
            IntValueEvent event = new IntValueEvent(EventCode.ReadDrugValueUI);
            page.DispatchEvent(event);
        }


    }
}
