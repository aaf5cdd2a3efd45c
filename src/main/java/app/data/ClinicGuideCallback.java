package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HospitalGuideData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the parsed guide on the owner as hospitalGuideData. ProgressUI only signals ClinicGuideUI, and
 * listeners read that field.
 */
class ClinicGuideCallback
  implements ResultCallback
{
  final HospitalDataCache owner;

  ClinicGuideCallback(HospitalDataCache owner)
  {
    this.owner = owner;
  }

  @Override
  public void ProgressData(JSONObject object, JSONArray array)
  {
    this.owner.hospitalGuideData = JsonUtils.toObject(object, S_HospitalGuideData.class);
  }

  @Override
  public void ProgressError(ErrorCode code)
  {
    // Only logged. hospitalGuideData keeps its previous value.
    Log.d("this", code.toString());
  }

  @Override
  public void ProgressUI()
  {
    this.owner.DispatchEvent(new IntValueEvent(EventCode.ClinicGuideUI));
  }
}
