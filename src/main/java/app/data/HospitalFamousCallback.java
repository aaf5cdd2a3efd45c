/*
 * Handles the famous-hospital response. ProgressData rebuilds the owner's hospitalTips from the
 * JSON array, and ProgressUI signals HospitalFamousUI so that listeners read it.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HospitalFamousData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the owner's hospitalTips with the parsed array argument. The object argument is ignored.
 */
class HospitalFamousCallback
  implements ResultCallback
{
  final HospitalDataCache owner;

  HospitalFamousCallback(HospitalDataCache owner)
  {
    this.owner = owner;
  }

  @Override
  public void ProgressData(JSONObject object, JSONArray array)
  {
    S_HospitalFamousData[] famousData = JsonUtils.toArray(array, S_HospitalFamousData.class);
    // Clearing first keeps repeated responses from piling up, so an empty array leaves
    // hospitalTips empty.
    this.owner.hospitalTips.clear();
    if (famousData.length != 0)
      this.owner.hospitalTips.addAll(Arrays.asList(famousData));
  }

  @Override
  public void ProgressError(ErrorCode code)
  {
    // Only logged; hospitalTips keeps its current entries.
    Log.d("this", code.toString());
  }

  @Override
  public void ProgressUI()
  {
    this.owner.DispatchEvent(new IntValueEvent(EventCode.HospitalFamousUI));
  }
}
