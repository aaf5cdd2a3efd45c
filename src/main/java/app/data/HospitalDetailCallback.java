/*
 * Parses the hospital detail response into the owner's hospitalDetailData, then at once dispatches
 * two FULL_LOADING requests, HospitalImportant and HospitalFamous, keyed by that hospital's Id.
 * ProgressUI signals HospitalIntroducedUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HospitalDetailData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class HospitalDetailCallback
  implements ResultCallback
{
  final HospitalDataCache owner;

  HospitalDetailCallback(HospitalDataCache owner)
  {
    this.owner = owner;
  }

  @Override
  public void ProgressData(JSONObject object, JSONArray array)
  {
    this.owner.hospitalDetailData = JsonUtils.toObject(object, S_HospitalDetailData.class);

    // The Id is turned into a string and passed as the only parameter, for the {0} placeholder in
    // both paths; an Id of 42 gives "42".
    String[] params = { "" + this.owner.hospitalDetailData.Id };

    // Both follow-up requests need hospitalDetailData to be set first. On an error no follow-up
    // request is sent.
    RequestEvent importantEvent = new RequestEvent(EventCode.HospitalImportant, "/DataCenter/Hospital/_important/{0}", params, URLLoadingState.FULL_LOADING);
    this.owner.DispatchEvent(importantEvent);

    RequestEvent famousEvent = new RequestEvent(EventCode.HospitalFamous, "/DataCenter/Hospital/_famous/{0}", params, URLLoadingState.FULL_LOADING);
    this.owner.DispatchEvent(famousEvent);
  }

  @Override
  public void ProgressError(ErrorCode code)
  {
    // Only logged. hospitalDetailData keeps its previous value.
    Log.d("this", code.toString());
  }

  @Override
  public void ProgressUI()
  {
    this.owner.DispatchEvent(new IntValueEvent(EventCode.HospitalIntroducedUI));
  }
}
