/*
 * Handles the article list for one symptom requested by DiseaseController.Symptomwenzhang. The
 * rows are split into pages of 30 and stored both as the owner's current pages and in its
 * per-symptom cache. SymptowenzhangUI is dispatched afterwards.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DiseaseArticleData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ class SymptomArticleCallback implements ResultCallback
{

	/*package*/ final DiseaseController owner;
	/*package*/ final int symptomId;

	/*package*/ SymptomArticleCallback(DiseaseController owner, int symptomId)
	{
		this.owner = owner;
		// The symptom id is kept from request time, so the result is cached under the symptom that
		// was asked for, whatever the owner holds when the response arrives.
		this.symptomId = symptomId;
	}

	@Override
	public void ProgressData(JSONObject temp, JSONArray args) {
		owner.symptomArticlePageData = new S_GlobalPageList(S_DiseaseArticleData.class);

		owner.symptomArticlePageData.UnSerialize(temp.toString());
		List symptomArticleSearchList = new ArrayList();
		if (owner.symptomArticlePageData != null && owner.symptomArticlePageData.Count > 0) {
			symptomArticleSearchList.addAll(Arrays.asList(owner.symptomArticlePageData.List));
		} else {
			// With Count 0, the page map stays empty and is still cached, so Symptomwenzhang's
			// check on symptomIndex fails and the next call sends a request again.
			owner.hasNoData = true;
		}
		// A new map is made for each response, so the pages already cached for other symptoms are
		// not altered.
		owner.symptomArticlePages = new TreeMap();
		// Pages of 30 match the size=30 request; a response of up to 30 rows gives one page keyed 0.
		for (int i = 0; i * 30 < symptomArticleSearchList.size(); i++) {
			owner.symptomArticlePages.put(i, symptomArticleSearchList.subList(i * 30, Math.min(symptomArticleSearchList.size(), i * 30 + 30)));
		}
		// Each symptom id keeps its own map of pages.
		owner.symptomArticleCache.put(symptomId, owner.symptomArticlePages);
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	synchronized public void ProgressUI() {
		IntValueEvent event = new IntValueEvent(EventCode.SymptowenzhangUI);
		owner.DispatchEvent(event);
	}

}
