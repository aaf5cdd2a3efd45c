/*
 * Collects the disease links for the drugs of the current category and finishes the drug load.
 * Each reply from StorageManager.MedicineDisease is parsed into S_MediineToDisease records and
 * appended to the matching drug in drugsByParent. ProgressUI counts replies in diseaseCount. When
 * all drugs of this round have answered, it rebuilds medicineList from the category list, turns
 * each drug's links into its JBKtag text, hands each drug to MedicineManager and dispatches
 * ReadDrugValueUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_AddDrugData;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.VO.S_MediineToDisease;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MedicineDiseaseCallback implements ResultCallback {
    final StorageManager page;

    MedicineDiseaseCallback(StorageManager page) {
        this.page = page;
    }

    public void ProgressData(JSONObject result, JSONArray array) {
        S_MediineToDisease[] rec = JsonUtils.parseArray(array.toString(), S_MediineToDisease.class);
        // Nothing is stored when the category has no list or the reply is empty, but the reply is
        // still counted in ProgressUI.
        if (page.drugsByParent != null && page.drugsByParent.containsKey(MedicineManager.getInstance().getDrugCategoryId()) && rec != null && rec.length > 0) {
            List medicineList =(List) page.drugsByParent.get(MedicineManager.getInstance().getDrugCategoryId());
            for (int j = 0; j < medicineList.size(); j++) {
                // A reply is matched to a drug in the category list by its first entry's MedicineId.
                if (rec[0].MedicineId == ((S_AddDrugData) medicineList.get(j)).s_medicineSearch.Id) {

                           List disList = ((S_AddDrugData) medicineList.get(j)).s_mediineToDiseases;
                    disList.addAll(Arrays.asList(rec));

                    // Only the first drug with a matching Id gets the links.
                    break;
                }
            }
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
        // Runs when every drug has replied. Every reply, also an empty, unmatched or failed one,
        // is counted here on the main looper, one at a time. The increment stops a second run on
        // later calls.
        page.diseaseCount++;
        // drugDataList holds only this round's records, while medicineList below copies the whole
        // category list from drugsByParent.
        if(page.diseaseCount==page.drugDataList.size()){
            page.diseaseCount++;
            page.medicineList.clear();
            page.medicineList.addAll((List)page.drugsByParent.get(MedicineManager.getInstance().getDrugCategoryId()));
            if (page.medicineList.size() != 0) {
                for (int ii = 0; ii < page.medicineList.size(); ii++) {
                    StringBuffer builder = new StringBuffer();
                    if(page.medicineList.get(ii).s_mediineToDiseases.size()==0){
                        // A drug without links gets the tag 无. Otherwise each name is followed by
                        // a space, so links A and B give "A B ".
                        builder.append("无");
                    }else{
                        for (int k = 0; k < page.medicineList.get(ii).s_mediineToDiseases.size(); k++) {
                            builder.append(((S_MediineToDisease)(page.medicineList.get(ii)).s_mediineToDiseases.get(k)).DiseaseName+" ");
                        }
                    }
                    page.medicineList.get(ii).s_medicineSearch.JBKtag = builder.toString();

                    new S_MedicineSearchData();
                    page.medicineList.get(ii).s_medicineSearch=page.medicineList.get(ii).s_medicineSearch;

                    // MedicineManager receives the same s_medicineSearch object, which now carries
                    // the disease text in JBKtag.
                    MedicineManager.getInstance().addMyDrug(page.medicineList.get(ii).s_medicineSearch);
                }
            }


            IntValueEvent event = new IntValueEvent(EventCode.ReadDrugValueUI,4);
            page.DispatchEvent(event);

        }
    }
}
