/*
 * Keeps reminder records in a local database behind one shared instance and can switch their
 * alarms off. Queries filter S_RemindData rows by the uid set with setUid and, for some queries,
 * by the type set with setType. Each query result is cached in its own list field. The pending
 * remind, current remind and remind map are plain holders read back through their getters.
 * disableAllAlarms and cancelStoredAlarms cancel alarms through Alarms.enableAlarm using remind
 * IDs.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.module.remind.Alarms;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RemindManager extends BasePresenter {
    /**
     * getInstance creates this on its first call, without any locking.
     */
    private static RemindManager instance = null;
    private int uid;
    private S_RemindData pendingRemind;
    private S_RemindData currentRemind;
    private int type;
    private Map remindMap;
    private List allReminds;
    private List userReminds;
    private List typeReminds;
    private List typeUserReminds;
    private List enabledReminds;
    private List idReminds;
    public DatabaseHelper database;

    private RemindManager() {
        // The uid stays -1 until setUid is called, so queries made before that filter on uid -1.
        uid = -1;
        remindMap = new TreeMap();
        database = new DatabaseHelper(ContextUtil.getInstance().getContext());
        allReminds = new ArrayList();
        userReminds = new ArrayList();
        typeReminds = new ArrayList();
        typeUserReminds = new ArrayList();
        enabledReminds = new ArrayList();
        idReminds = new ArrayList();
    }

    public static RemindManager getInstance() {
        if (instance == null)
            instance = new RemindManager();
        return instance;
    }

    /**
     * Stores the remind type read by loadTypeUserReminds and deleteByUserAndType.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Clears isUsing on every stored remind, then reloads all rows and cancels one alarm for each
     * time slot of each remind.
     */
    public void disableAllAlarms(Context context) {
        database.updateBooleanForAll(false, "isUsing", S_RemindData.class);

        allReminds.clear();
        loadAllReminds();

        if (allReminds.size() != 0) {
            for (int i = 0; i < allReminds.size(); i++) {
                S_RemindData remind = (S_RemindData) allReminds.get(i);
                // times holds the slots separated by two spaces, and slot j uses alarm id ID + j.
                // For example, ID 10 with three slots cancels alarms 10, 11 and 12.
                String[] times = remind.times.split("  ");
                for (int j = 0; j < times.length; j++) {
                    Alarms.enableAlarm(context, remind.ID + j, false);
                }
            }
        }
    }

    /**
     * Boolean.parseBoolean makes only "true" (in any case) set isUsing; any other text, including
     * null, clears it.
     */
    public void updateUsing(String s, int id) {
        database.updateBooleanByColumn(Boolean.parseBoolean(s), "isUsing", id, "ID", S_RemindData.class);
    }

    public void setRemindMap(Map map) {
        remindMap = map;
    }

    /**
     * Writes the listed columns into the row matched by data.ID; ID itself is not among the
     * written values.
     */
    public boolean saveRemind(S_RemindData data) {
        ContentValues values = new ContentValues();
        values.put("isUsing", data.isUsing);
        values.put("type", data.type);
        values.put("title", data.title);
        values.put("times", data.times);
        values.put("weeks", data.weeks);
        values.put("remittime", data.remittime);
        values.put("path", data.path);
        values.put("loop", data.loop);
        values.put("uid", data.uid);

        return database.updateValues(S_RemindData.class, data, values, "ID", data.ID);//更新设置
    }

    /**
     * Returns false for null or empty input without touching the database. Otherwise it returns
     * true whatever insertAll does.
     */
    public boolean saveReminds(List reminds) {
        if (reminds == null || reminds.size() == 0)
            return false;
        database.insertAll(reminds, S_RemindData.class);
        return true;
    }

    public int getType() {
        return type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean insertRemind(S_RemindData remind) {
        if (remind == null)
            return false;
        long id = database.insert(remind, S_RemindData.class);
        // insert reports failure as -1, which becomes false here.
        if (id == -1)
            return false;
        else
            return true;
    }

    public int getUid() {
        return uid;
    }

    public List getByType(int type) {
        // The old list is cleared before the field is replaced, so a list returned by an earlier
        // call is emptied too.
        typeReminds.clear();
        // Filters by the current uid and the given type; the type set by setType is left
        // unchanged.
        typeReminds = database.queryByTwoColumns(S_RemindData.class, uid, "uid", type, "type");
        return typeReminds;
    }

    public void setCurrentRemind(S_RemindData remind) {
        currentRemind = remind;
    }

    public Map getRemindMap() {
        return remindMap;
    }

    public void setPendingRemind(S_RemindData remind) {
        pendingRemind = remind;
    }

    /**
     * Returns true without deleting anything when no row has this ID for the current uid, so a
     * missing remind or one owned by another user counts as success. Otherwise the row is deleted
     * by ID alone.
     */
    public boolean deleteIfOwned(int id) {
        boolean judge = true;
        idReminds = database.queryByTwoColumns(S_RemindData.class, id, "ID", uid, "uid");
        if (idReminds.size() == 0)
            judge = true;
        else
            judge = database.deleteByColumn(id, "ID", S_RemindData.class) != -1;
        return judge;
    }

    public List loadAllReminds() {
        allReminds = database.queryAll(S_RemindData.class);
        return allReminds;
    }

    /**
     * The uid argument is used here, not the stored uid, together with the type stored by setType.
     */
    public boolean deleteByUserAndType(int uid) {
        return database.deleteByTwoColumns(uid, "uid", this.type, "type", S_RemindData.class) != -1;
    }

    public List loadUserReminds() {
        userReminds = database.queryByColumn(S_RemindData.class, uid, "uid");
        return userReminds;
    }

    public boolean deleteById(int id)   {
        return database.deleteByColumn(id, "ID", S_RemindData.class) != -1;
    }

    public List loadTypeUserReminds() {
        // Clearing before reassignment also empties the list a caller got from the previous call.
        typeUserReminds.clear();
        // Uses the type from setType and the uid from setUid.
        typeUserReminds = database.queryByTwoColumns(S_RemindData.class, type, "type", uid, "uid");
        return typeUserReminds;
    }

    /**
     * Cancels only the base alarm ID of each stored remind, not the ID + j slot alarms cancelled
     * by disableAllAlarms, and leaves isUsing unchanged.
     */
    public void cancelStoredAlarms() {
        enabledReminds = database.queryAll(S_RemindData.class);
        for (int i = 0; i < enabledReminds.size(); i++) {
            S_RemindData remind = (S_RemindData) enabledReminds.get(i);
            Alarms.enableAlarm(ContextUtil.getInstance().getContext(), remind.ID, false);
        }
    }

    public S_RemindData getCurrentRemind() {
        return currentRemind;
    }

    public S_RemindData getPendingRemind() {
        return pendingRemind;
    }
}
