/*
 * Loads one page of the user's orders. The reply becomes an S_GlobalPageList of S_MyOrder and is
 * put into pageCache under its Page number. Its entries are appended to reasonList. An empty page
 * marks the end of paging on the owner. ProgressUI then sends MyOrderUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_MyOrder;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderPageCallback implements ResultCallback {
    final UserModel owner;

    OrderPageCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.orderPageList = new S_GlobalPageList(S_MyOrder.class);
        owner.orderPageList.UnSerialize(data.toString());

        // Every page is put into the cache, even an empty one.
        owner.pageCache.put(owner.orderPageList.Page, owner.orderPageList);

        if (owner.orderPageList.List != null && owner.orderPageList.List.length != 0) {
            // Entries are appended, not replaced, so reasonList grows page by page, and a page
            // loaded twice adds its orders twice.
            owner.reasonList.addAll(Arrays.asList((S_MyOrder[]) owner.orderPageList.List));
        }
        else {
            // empty page: no more data, step back to the last loaded page
            owner.noMoreData = true;
            // If currentPage was 4 and page 4 came back empty, it becomes 3.
            owner.currentPage--;
        }
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyOrderUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }
}
