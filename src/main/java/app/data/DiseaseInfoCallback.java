package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the parsed intro on the owner as seasonDiseaseData. ProgressUI only signals
 * DepartmentIntroducedUI, and listeners read that field.
 */
class DiseaseInfoCallback
  implements ResultCallback
{
  final HospitalDataCache owner;

  DiseaseInfoCallback(HospitalDataCache owner)
  {
    this.owner = owner;
  }

  @Override
  public void ProgressData(JSONObject object, JSONArray array)
  {
    this.owner.seasonDiseaseData = JsonUtils.toObject(object, S_SaosonDiseaseData.class);
  }

  @Override
  public void ProgressError(ErrorCode code)
  {
    // Errors are only logged, and seasonDiseaseData keeps its previous value.
    Log.d("this", code.toString());
  }

  @Override
  public void ProgressUI()
  {
    this.owner.DispatchEvent(new IntValueEvent(EventCode.DepartmentIntroducedUI));
  }
}
