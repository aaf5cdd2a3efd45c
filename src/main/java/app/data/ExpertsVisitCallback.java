/*
 * Handles one page of the expert-visit request. ProgressData parses it into the owner's unusedPage
 * and adds its S_DocRecListData entries to guideList. ProgressUI signals ExpertsVisitUI so that
 * listeners read that list. A page with a missing or empty List marks the list as ended.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DocRecListData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class ExpertsVisitCallback
  implements ResultCallback
{
  final HospitalDataCache owner;

  ExpertsVisitCallback(HospitalDataCache owner)
  {
    this.owner = owner;
  }

  @Override
  public void ProgressData(JSONObject object, JSONArray array)
  {
    this.owner.unusedPage = new S_GlobalPageList(S_DocRecListData.class);
    this.owner.unusedPage.UnSerialize(object.toString());

    // the first page replaces the list instead of appending to it
    if (this.owner.guidePageIndex == 1)
      this.owner.guideList.clear();

    if (this.owner.unusedPage.List != null)
    {
      if (this.owner.unusedPage.List.length != 0)
      {
        // Entries are added only when the parsed array's runtime type is S_DocRecListData[].
        // Otherwise nothing is added and guideEnded stays unchanged.
        if (this.owner.unusedPage.List instanceof S_DocRecListData[])
        {
          S_DocRecListData[] doctors = (S_DocRecListData[])this.owner.unusedPage.List;
          this.owner.guideList.addAll(Arrays.asList(doctors));
        }
      }
      else
      {
        // An empty page 4 leaves guidePageIndex at 3 and sets guideEnded.
        this.owner.guidePageIndex--;
        this.owner.guideEnded = true;
      }
    }
    else
    {
      this.owner.guidePageIndex--;
      this.owner.guideEnded = true;
    }
  }

  @Override
  public void ProgressError(ErrorCode code)
  {
    // Only logged; guideList, guideEnded and guidePageIndex stay unchanged.
    Log.d("this", code.toString());
  }

  @Override
  public void ProgressUI()
  {
    this.owner.DispatchEvent(new IntValueEvent(EventCode.ExpertsVisitUI));
  }
}
