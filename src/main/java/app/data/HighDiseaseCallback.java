package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ class HighDiseaseCallback implements ResultCallback
{

	/*package*/ final DiseaseController owner;

	/*package*/ HighDiseaseCallback(DiseaseController owner)
	{
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject temp, JSONArray args) {

		owner.highDiseasePageData = new S_GlobalPageList(S_SaosonDiseaseData.class);
		owner.highDiseasePageData.UnSerialize(temp.toString());
		List diseaseSearchList = new ArrayList();
		if (owner.highDiseasePageData != null && owner.highDiseasePageData.Count > 0 && owner.highDiseasePageData.List != null) {
			diseaseSearchList.addAll(Arrays.asList(owner.highDiseasePageData.List));
		} else {
			owner.hasNoData = true;
		}
		if (owner.highDiseasePages != null) {
			owner.highDiseasePages.clear();
		}
		// Rows are split into pages of 24 keyed from 0, and the last page holds any remainder.
		// For example, 50 rows give pages 0, 1 and 2, the last with 2 rows. Fewer than 24
		// rows give one page.
		for (int i = 0; i < (diseaseSearchList.size() + 23) / 24; i++) {
			owner.highDiseasePages.put(i, diseaseSearchList.subList(i * 24, Math.min(i * 24 + 24, diseaseSearchList.size())));
		}
		 
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent event = new IntValueEvent(EventCode.HightDiseaseUI);
		owner.DispatchEvent(event);
	}

}
