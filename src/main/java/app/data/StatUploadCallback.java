/*
 * Handles the reply to one statistics upload and keeps a local cache of records that failed to
 * send. When the reply has status 1, it deletes the record's cached copy by s_id and uploads the
 * first remaining cached row. Successive successes therefore drain the cache one record at a time.
 * On an IO error the record is stored with the next s_id, unless a row with its s_id already
 * exists. Other error codes are dropped.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_Statistical;
import com.jaldenia.VO.S_StatisticalStatus;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class StatUploadCallback implements ResultCallback {

    final StatisticsManager owner;
    final S_Statistical stat;

    StatUploadCallback(StatisticsManager owner, S_Statistical stat) {
        this.owner = owner;
        this.stat = stat;
    }

    @Override
    public void ProgressData(JSONObject obj, JSONArray jsonArray) {
        if (obj != null) {
            owner.lastStatus = JsonUtils.toObject(obj, S_StatisticalStatus.class);
            // Any other status leaves the cache untouched; only the message is printed below.
            if (owner.lastStatus.status == 1) {
                System.out.println("上传成功");
                owner.matchedStats.clear();
                owner.matchedStats = owner.database.queryByColumn(S_Statistical.class, stat.s_id, "s_id");
                if (owner.matchedStats.size() != 0)//缓存中存在，上传成功后删除
                    owner.database.deleteByColumn(stat.s_id, "s_id", S_Statistical.class);//删除上传成功的数据
                owner.allStats.clear();
                owner.allStats = owner.database.queryAllRows(S_Statistical.class);
                System.out.println("hello--------------------------------------" + owner.allStats.size());
                // Each upload creates its own callback, so this starts the next link of the chain.
                // With three cached rows, three successful replies empty the cache.
                if (owner.allStats.size() != 0)
                    owner.uploadStat((S_Statistical) owner.allStats.get(0));
            }
            System.out.println(stat.id + "....." + owner.lastStatus.msg);
        }
    }

    @Override
    public void ProgressError(ErrorCode ec) {

        if (ec == ErrorCode.IO_ERROR) {
            // A record already in the cache is not saved again.
            if (owner.database.queryByColumn(S_Statistical.class, stat.s_id, "s_id").size() == 0) {
                owner.failedStats.clear();
                owner.failedStats = owner.database.queryAllRows(S_Statistical.class);
                // s_id continues from the last row returned: an empty cache gives 1, and a last
                // row with s_id 4 gives 5.
                if (owner.failedStats.size() == 0)
                    stat.s_id = 1;
                else {
                    int s_id = ((S_Statistical) owner.failedStats.get(owner.failedStats.size() - 1)).s_id;
                    stat.s_id = s_id + 1;
                }
                owner.database.insert(stat, S_Statistical.class);//保存到数据库
                System.out.println("保存本地");
            }
        }
    }

    @Override
    public void ProgressUI() {

    }

}
