/*
 * Processes one page of category questions for a department. The page is parsed into
 * medicalPageList, categoryQuestionList is reset on page 1, the page is appended to it, and page 1
 * is cached under departmentId when categoryCached is set. Each listed question's doctor is then
 * looked up in the local database, and any missing ones are requested through owner.loadData. The
 * pending flag links the two steps, because ProgressUI raises CategoryQuestionUI only while it is
 * true.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_CategoryQuestionData;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.network.URLLoadingState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class CategoryQuestionCallback implements ResultCallback {
    final HealthManager owner;

    CategoryQuestionCallback(HealthManager owner, URLLoadingState loading) {
        this.owner = owner;
        this.state = loading;
    }

    final URLLoadingState state;

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        // pending is cleared below while missing doctors are being requested, and in that state no
        // CategoryQuestionUI event is sent.
        if (owner.pending){
            IntValueEvent event = new IntValueEvent(
                    EventCode.CategoryQuestionUI);
            owner.DispatchEvent(event);
        }
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray dataarray) {
        owner.medicalPageList = new S_GlobalPageList(
                S_CategoryQuestionData.class);
        owner.medicalPageList.UnSerialize(data.toString());
        // Page 1 starts a fresh list, so earlier pages are dropped before this one is appended.
        if (owner.page == 1) {
            // release the last list data
            if (owner.categoryQuestionList != null) {
                owner.categoryQuestionList.clear();
            }
        }
        if (owner.medicalPageList.List != null) {
            if (owner.medicalPageList.List.length != 0) {
                if (owner.medicalPageList.List instanceof S_CategoryQuestionData[]) {
                /* 将分类的数据以Map<ID, List<CategoryQuestionDate>>的形式放到缓存中去*/
                    if (owner.page == 1 && owner.categoryCached) {
                        Map<Integer, List<S_CategoryQuestionData>> questionPageMap = new TreeMap<Integer, List<S_CategoryQuestionData>>();
                        questionPageMap.put(owner.page, Arrays.asList((S_CategoryQuestionData[]) owner.medicalPageList.List));
                        // 如果 map里面有这个缓存了 就把这个更新一下
                        if (owner.categoryQuestionCache.containsKey(owner.departmentId)) {
                            owner.categoryQuestionCache.get(owner.departmentId).putAll(questionPageMap);
                        } else {
                            // 没有 就放进去
                            owner.categoryQuestionCache.put(owner.departmentId, questionPageMap);
                        }
                    }
                    owner.categoryQuestionList.addAll(Arrays
                            .asList((S_CategoryQuestionData[]) owner.medicalPageList.List));
                    // collect the doctors that are not stored locally yet
                    List<Integer> ids = new ArrayList<Integer>();
                    // Scans the whole accumulated list, not only the new page, and keeps repeats:
                    // doctors 7, 9, 7 with only 7 missing locally give ids [7, 7].
                    for (int i = 0; i < owner.categoryQuestionList.size(); i++) {
                        S_CategoryQuestionData data1 = owner.categoryQuestionList
                                .get(i);
                        if (data1 != null) {
                            List<S_DoctorData> localdoerlist = HealthManager.getInstance().databaseHelper.queryByColumn(
                                    S_DoctorData.class,
                                    data1.DoctorId,
                                    "Id");
                            if (localdoerlist.size() == 0) {
                                ids.add(data1.DoctorId);
                            }
                        }
                    }
                    if (ids.size() != 0) {
                        // Copied into the Integer array that loadData takes.
                        Integer[] doctorIds = new Integer[ids.size()];
                        for (int j = 0; j < doctorIds.length; j++) {
                            doctorIds[j] = ids.get(j);
                        }
                        owner.pending = false;
                        owner.loadData("/DataCenter/doctor/_list/",
                                "id", doctorIds, state);
                    } else {
                        owner.pending = true;
                    }
                }
            } else {
                // An empty page steps page back so the next request asks for the same number
                // again, for example an empty page 3 leaves page at 2; noData marks that the end
                // was reached.
                owner.page--;
                owner.noData = true;
                owner.pending = true;
            }
        } else {
            // A missing List is handled the same way as an empty one.
            owner.page--;
            owner.noData = true;
            owner.pending = true;
        }
    }

}
