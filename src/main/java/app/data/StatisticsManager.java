/*
 * Collects usage statistics and app-error reports and posts them to the server as form parameters,
 * through one shared instance. Each send method builds an S_Statistical. fillAndSend stamps it
 * with device, user, channel, time and version data. uploadStat then posts it with a
 * StatUploadCallback, which caches failed records and drains that cache after successful uploads.
 * sendWordStat reuses the click name and content kept by setClickInfo. The package-visible list
 * and status fields are shared with StatUploadCallback.
 */
package app.data;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaldenia.Config.ServerUrls;
import com.jaldenia.VO.S_AppError;
import com.jaldenia.VO.S_Statistical;
import com.jaldenia.VO.S_StatisticalStatus;
import com.jaldenia.manager.TelephonyInfo;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CTelephoneInfo;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StatisticsManager extends BasePresenter {

    private static StatisticsManager instance = null;
    /**
     * loadPackageInfo refreshes this on every fillAndSend; if the package lookup fails, it keeps
     * its previous value.
     */
    private String versionName;
    private int versionCode;
    private String imei;
    private String imsi;
    private String machine;
    private int clickName;
    private PackageManager packageManager;
    private String clickContent;
    public DatabaseHelper database;


    private StatisticsManager() {
        versionName = "";
        versionCode = -1;
        // The text "null" is the default until a value is read. imei is overwritten on every
        // fillAndSend, while imsi changes only when a subscriber id is found.
        imei = "null";
        imsi = "null";
        machine = "null";
        failedStats = new ArrayList();
        ready = true;
        allStats = new ArrayList();
        matchedStats = new ArrayList();
        database = new DatabaseHelper(ContextUtil.getInstance().getContext());
    }

    public static StatisticsManager getInstance() {
        if (instance == null)
            instance = new StatisticsManager();
        return instance;
    }

    /**
     * Every field except type is joined with an empty string, so a null field is sent as the text
     * "null".
     */
    private void postAppError(S_AppError appError) {
        Map params = new TreeMap();
        params.put("imei", appError.imei + "");
        params.put("reg_time", appError.reg_time + "");
        params.put("machine", appError.machine + "");
        params.put("version", appError.version + "");
        params.put("mac", appError.mac + "");
        params.put("error_msg", appError.error_msg + "");
        params.put("type", appError.type);
        // NoOpCallback discards the reply, so a failed error report is neither retried nor cached.
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/log4App", params, new NoOpCallback(this), URLLoadingState.NO_SHOW);
    }

    /**
     * versionCode is stored here, but only versionName is copied into records.
     */
    private void loadPackageInfo() {
        packageManager = ContextUtil.getInstance().getContext().getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(ContextUtil.getInstance().getContext().getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the identity fields of the given record, uploads it and returns the same object,
     * so any values the caller set in those fields are replaced.
     */
    public S_Statistical fillAndSend(S_Statistical s_Statistical) {

        imei = TelephonyInfo.getInstance().getDeviceId();
        // When neither subscriber id is available, imsi keeps its value from an earlier call, or
        // "null" on the first call.
        if (CTelephoneInfo.getInstance().getSubscriberId() != null)
            imsi = CTelephoneInfo.getInstance().getSubscriberId();
        else if (CTelephoneInfo.getInstance().getSubscriberId2() != null)
            imsi = CTelephoneInfo.getInstance().getSubscriberId2();
        machine = Build.MODEL;
        // -1 marks that no user is signed in; it is replaced by the uid when UserModel has user
        // data.
        s_Statistical.uaccount = -1;
        if (UserModel.getOrCreateInstance().getUserData() != null)
            s_Statistical.uaccount = UserModel.getOrCreateInstance().getUserData().uid;
        s_Statistical.imei = imei;
        s_Statistical.imsi = imsi;
        s_Statistical.machine = machine;

        s_Statistical.reg_time = System.currentTimeMillis() + "";
        // Integer.parseInt throws NumberFormatException if the channel code is not a whole number,
        // and the record is then not uploaded.
        s_Statistical.channel_id = Integer.parseInt(ContextUtil.getInstance().getChannelCode());
        s_Statistical.mac = ContextUtil.getInstance().getMacAddress();
        s_Statistical.application_id = 2;
        loadPackageInfo();
        s_Statistical.version = versionName;
        uploadStat(s_Statistical);
        return s_Statistical;
    }

    /**
     * Records an event by code and stamps destory with the current time in milliseconds.
     */
    public void sendEventStat(int commcode) {
        S_Statistical s_Statistical = new S_Statistical();
        s_Statistical.id = commcode;
        s_Statistical.destory = System.currentTimeMillis() + "";
        fillAndSend(s_Statistical);
    }

    public void sendClickStat(int commcode, int click_name, String click_content) {
        S_Statistical s_Statistical = new S_Statistical();
        s_Statistical.id = commcode;
        s_Statistical.click_name = click_name;
        s_Statistical.click_content = click_content;
        fillAndSend(s_Statistical);
    }

    public void setClickInfo(int click_name, String click_content) {
        this.clickName = click_name;
        this.clickContent = click_content;
    }

    /**
     * When no device id is available, a substitute id is built by joining the time, the model
     * twice, the version and the MAC with hyphens.
     */
    public void sendAppError(String error_msg) {
        S_AppError data = new S_AppError();
        data.error_msg = error_msg;
        data.reg_time = System.currentTimeMillis() + "";
        data.machine = TelephonyInfo.getInstance().getDeviceModel();
        data.version = ContextUtil.getInstance().getVerInfo();
        data.mac = ContextUtil.getInstance().getMacAddress();
        data.type = "1";
        if (TelephonyInfo.getInstance().getDeviceId() == null)
            data.imei = System.currentTimeMillis() + "-" + TelephonyInfo.getInstance().getDeviceModel() + "-"
                    + TelephonyInfo.getInstance().getDeviceModel() + "-" + ContextUtil.getInstance().getVerInfo() + "-"
                    + ContextUtil.getInstance().getMacAddress();
        else
            data.imei = TelephonyInfo.getInstance().getDeviceId();
        postAppError(data);
    }

    /**
     * Click name and content come from the last setClickInfo call; before any such call they are 0
     * and null.
     */
    public void sendWordStat(int command, String word) {
        S_Statistical s_Statistical = new S_Statistical();
        s_Statistical.id = command;
        s_Statistical.word = word;
        s_Statistical.click_name = clickName;
        s_Statistical.click_content = clickContent;
        fillAndSend(s_Statistical);
    }

    /**
     * StatUploadCallback reads and reassigns these lists and lastStatus directly, which is why
     * they are package-visible.
     */
    List failedStats;
    private boolean ready;
    List allStats;
    List matchedStats;
    S_StatisticalStatus lastStatus;

    /**
     * Every field is sent as text, with null fields sent as "null". A new StatUploadCallback per
     * call ties the reply to this exact record.
     */
    public void uploadStat(S_Statistical match) {
        Map params = new TreeMap();
        params.put("id", match.id + "");
        params.put("imei", match.imei + "");
        params.put("imsi", match.imsi + "");
        params.put("uaccount", match.uaccount + "");
        params.put("reg_time", match.reg_time + "");
        params.put("channel_id", match.channel_id + "");
        params.put("application_id", match.application_id + "");
        params.put("machine", match.machine + "");
        params.put("click_name", match.click_name + "");
        params.put("click_content", match.click_content + "");
        params.put("version", match.version + "");
        params.put("mac", match.mac + "");
        params.put("word", match.word + "");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Jaldenia/familyApp", params, new StatUploadCallback(this, match), URLLoadingState.NO_SHOW);
    }
}
