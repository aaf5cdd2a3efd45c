/*
 * Handles one page of the letter-filtered disease list requested by zimuPaiSearch. The page is
 * cached under currentId, zimuLetter and zimuPage, and its rows are appended to zimuResults.
 * ZimupaiSearchUI is dispatched after both success and error.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ class ZimuDiseaseCallback implements ResultCallback
{

	/*package*/ final DiseaseController owner;

	/*package*/ ZimuDiseaseCallback(DiseaseController owner)
	{
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject temp, JSONArray args) {
		S_GlobalPageList pageData = new S_GlobalPageList(S_SaosonDiseaseData.class);
		pageData.UnSerialize(temp.toString());
		Map tempM = new TreeMap();
		tempM.put(owner.zimuPage, pageData);
		Map tempL = new TreeMap();
		tempL.put(owner.zimuLetter, tempM);
		// Replaces the whole entry for currentId, so other letters and pages cached for that id
		// are dropped.
		owner.zimuCache.put(owner.currentId, tempL);
		if (pageData == null || pageData.List == null || pageData.List.length == 0) {
			// An empty page is still cached under the page number it was asked for, and only then
			// does zimuPage move back by one.
			owner.zimuPage--;
			owner.zimuNoMore = true;
		} else {
			owner.zimuResults.addAll(Arrays.asList(pageData.List));
		}
	} 

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
		// Errors come on the main looper with no ProgressUI after them.
		owner.DispatchEvent(new IntValueEvent(EventCode.ZimupaiSearchUI));
	}

	@Override
	 synchronized public void ProgressUI() {
		owner.DispatchEvent(new IntValueEvent(EventCode.ZimupaiSearchUI));
	}

}
