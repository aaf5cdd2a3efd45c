/*
 * Singleton presenter that holds the device gudid record and push settings. The Push event issues
 * a request answered by PushCallback, which dispatches PushUI. The isFirstGetOnlyTag event sends
 * the device id as imei, and GudidCallback stores any returned gudid in gudidStorage. readGudid
 * returns the first stored row. appPush is a plain holder set and read by callers.
 */
package app.data;

import com.jaldenia.Config.ServerUrls;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_AppPushData;
import com.jaldenia.VO.S_GudidData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.TelephonyInfo;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PushGudidManager extends BasePresenter {
    // 数据
    S_GudidData gudid;
    private static PushGudidManager instance;
    /**
     * The storage helper is built from the application context when the instance is created.
     */
    public DatabaseHelper gudidStorage = new DatabaseHelper(ContextUtil.getInstance().getContext());
    public boolean isLoaded = false;
    private List<S_GudidData> gudidList = new ArrayList<>();
    private S_AppPushData appPush = null;

    private PushGudidManager() {
    }


    /**
     * Created on the first call; later calls return the same instance.
     */
    public static PushGudidManager getInstance() {
        if (instance == null) {
            instance = new PushGudidManager();
        }
        return instance;
    }

    // 监听数据，被EventDispatch 自动调用
    @InjectEvent(EventCode.Push)
    public void PushInfo(RequestEvent message) {
        request(ServerUrls.ANALYTIC_BASE_URL, "/ask/Category/", new PushCallback(this), URLLoadingState.NO_SHOW);
    }


    public void setAppPush(S_AppPushData appPush) {
        this.appPush = appPush;
    }

    //读取本地的GUDID
    public S_GudidData readGudid() {
        // gudidList is replaced with every stored row. Only the first is returned, and null is
        // returned when the table is empty.
        gudidList = gudidStorage.queryAll(S_GudidData.class);
        if (gudidList.size() > 0) {
            S_GudidData gudid = gudidList.get(0);
            System.out.println("gudid-----------" + gudid.gudid);
            return gudid;
        }

        return null;
    }

    //返回参数
    public S_AppPushData getAppPush() {
        return this.appPush;
    }

    @InjectEvent(EventCode.isFirstGetOnlyTag)
    public void isFirstGetOnlyTag(RequestEvent message) {
        Map<String, String> params = new TreeMap<>();
        // The concatenation turns the device id into a String, so a null id is sent as the text
        // null.
        params.put("imei", "" + TelephonyInfo.getInstance().getDeviceId());
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/getGudid", params, new GudidCallback(this), URLLoadingState.NO_SHOW);
    }
}
