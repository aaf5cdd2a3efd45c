/*
 * Loads a page of disease search results for the medicine box. store.articles is replaced with the
 * page's entries, each wrapped as S_CategoryDiseaseData and marked not added. An empty page steps
 * diseaseSearchPage back and sets diseaseSearchEnd. ProgressUI dispatches
 * MedicineBoxDiseaseSearchUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MedicineBoxDiseaseCallback implements ResultCallback {
    final MedicineManager store;

    MedicineBoxDiseaseCallback(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        store.searchPageList = new S_GlobalPageList(S_SaosonDiseaseData.class);
        store.searchPageList.UnSerialize(response.toString());
        // Cleared on every response, so articles holds only the latest page rather than adding to
        // earlier ones.
        if (store.articles != null)
            store.articles.clear();
        if (store.searchPageList != null && store.searchPageList.List != null && store.searchPageList.List.length != 0) {
            if (store.searchPageList.List instanceof S_SaosonDiseaseData[]) {
                List<S_CategoryDiseaseData> searchDiseases = new ArrayList<>();
                for (int i = 0; i < store.searchPageList.List.length; i++) {
                    S_CategoryDiseaseData disease = new S_CategoryDiseaseData();
                    // The same index reads the cast array directly; each record keeps the fields
                    // it was parsed with.
                    disease.s_saosonDiseaseData = ((S_SaosonDiseaseData[]) store.searchPageList.List)[i];
                    disease.isAdd = false;
                    searchDiseases.add(disease);
                }
                store.articles.addAll(searchDiseases);
            }
        } else {
            // For example, an empty page 2 sets diseaseSearchPage to 1, so a later load asks for
            // page 2 again.
            store.diseaseSearchPage--;
            store.diseaseSearchEnd = true;
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }

    @Override
    public void ProgressUI() {

        IntValueEvent refresh1 = new IntValueEvent(EventCode.MedicineBoxDiseaseSearchUI);
        store.DispatchEvent(refresh1);
    }
}
