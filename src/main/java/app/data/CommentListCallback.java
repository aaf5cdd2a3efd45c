/*
 * Handles one page of the comment request. ProgressData parses it into the owner's scheduleData
 * and adds its S_CommentData entries to scheduleList. ProgressUI signals NetfriendCommenUI so that
 * listeners read that list. A page with a missing or empty List marks the list as ended.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_CommentData;
import com.jaldenia.VO.S_ScheduleData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentListCallback
  implements ResultCallback
{
  final HospitalDataCache owner;

  CommentListCallback(HospitalDataCache owner)
  {
    this.owner = owner;
  }

  @Override
  public void ProgressData(JSONObject object, JSONArray array)
  {
    // A fresh S_ScheduleData typed for S_CommentData replaces the previous page on each call.
    this.owner.scheduleData = new S_ScheduleData(S_CommentData.class);
    this.owner.scheduleData.UnSerialize(object.toString());

    // the first page replaces the list instead of appending to it
    if (this.owner.schedulePageIndex == 1)
      this.owner.scheduleList.clear();

    if (this.owner.scheduleData.List != null)
    {
      if (this.owner.scheduleData.List.length != 0)
      {
        S_CommentData[] comments = this.owner.scheduleData.List instanceof S_CommentData[]
          ? (S_CommentData[])this.owner.scheduleData.List : null;
        this.owner.scheduleList.addAll(Arrays.asList(comments));
      }
      else
      {
        // The index steps back by one so it again names the last page that held data; an empty
        // page 3 leaves schedulePageIndex at 2.
        this.owner.scheduleEnded = true;
        this.owner.schedulePageIndex--;
      }
    }
    else
    {
      this.owner.scheduleEnded = true;
      this.owner.schedulePageIndex--;
    }
  }

  @Override
  public void ProgressError(ErrorCode code)
  {
    // Only logged; scheduleList, scheduleEnded and schedulePageIndex stay unchanged.
    Log.d("this", code.toString());
  }

  @Override
  public void ProgressUI()
  {
    this.owner.DispatchEvent(new IntValueEvent(EventCode.NetfriendCommenUI));
  }
}
