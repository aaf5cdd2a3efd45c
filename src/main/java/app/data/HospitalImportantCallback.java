/*
 * Handles the hospital-news response. ProgressData rebuilds the owner's hospitalNews from the JSON
 * array as S_SaosonDiseaseData entries, and ProgressUI signals HospitalImportantUI so that
 * listeners read it.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the owner's hospitalNews with the parsed array argument. The object argument is
 * ignored.
 */
class HospitalImportantCallback
  implements ResultCallback
{
  final HospitalDataCache owner;

  HospitalImportantCallback(HospitalDataCache owner)
  {
    this.owner = owner;
  }

  @Override
  public void ProgressData(JSONObject object, JSONArray array)
  {
    S_SaosonDiseaseData[] diseases = JsonUtils.toArray(array, S_SaosonDiseaseData.class);
    // Clearing first keeps repeated responses from piling up, so an empty array leaves
    // hospitalNews empty.
    this.owner.hospitalNews.clear();
    if (diseases.length != 0)
      this.owner.hospitalNews.addAll(Arrays.asList(diseases));
  }

  @Override
  public void ProgressError(ErrorCode code)
  {
    // Only logged; hospitalNews keeps its current entries.
    Log.d("this", code.toString());
  }

  @Override
  public void ProgressUI()
  {
    this.owner.DispatchEvent(new IntValueEvent(EventCode.HospitalImportantUI));
  }
}
