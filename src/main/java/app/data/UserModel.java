/*
 * Keeps one lazily created instance that holds the user, order and question state, and turns
 * annotated request events into network calls. Each @InjectEvent handler passes the event's URL
 * and parameters, or a map it builds itself, to requestWithParams or requestWithArray with a
 * callback from this package. MyProfile, MyPhoneVal and loadPage first look for a stored result
 * and, when one exists, dispatch the UI event without a request. Most order handlers build their
 * maps from userData and orderSn, so both must be set first.
 */
package app.data;

import app.adapter.QuestionAdapter;

import com.jaldenia.Config.ServerUrls;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_CancleOrderDetail;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_OrderDetaiList;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.VO.S_QuestionDetail;
import com.jaldenia.VO.S_UploadPicture;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.VO.S_VersionData;
import com.jaldenia.VO.S_orderDetail;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;
import com.jaldenia.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Single shared store for the signed-in user's state. Fields without an access modifier are
 * package-private so the callbacks in app.data can assign them directly. Each callback fills them
 * in ProgressData, then dispatches a CodedEvent from ProgressUI for screens to read the result
 * through the getters.
 */
public class UserModel extends BasePresenter {
    private static final String MODEL_NAME = "UserModel";
    S_OuterUser bindUser;
    public QuestionAdapter loader;
    /**
     * A raw TreeMap from page key to S_GlobalPageList. QuestionListCallback2 fills it under each
     * page's Page value, loadPage checks it for the requested "page" parameter, and getPageByKey
     * searches it. Keys must be comparable with each other because a TreeMap orders them.
     */
    Map pageCache = new TreeMap();
    public boolean autoRefresh = true;
    public CustomDialog dialog;
    private String nickname;
    S_OuterUser emailUser;
    private int orderPageIndex;
    private int pageCount;
    private String phone;
    private int questionPageIndex;

    /**
     * The four order lists are created empty in the constructor. Their getters return these same
     * list objects, so any change made through a returned list is seen by every holder.
     */
    List pendingList;
    List paidList;
    List usedList;
    List cancelledList;
    private String orderSn;
    private int orderStatus;
    S_orderDetail orderDetail;
    S_OrderDetaiList allOrderList;
    S_OrderDetaiList orderDetailList;
    S_CancleOrderDetail cancelOrderDetail = null;
    List orderItems;
    S_OrderDetaiList usedOrderList;
    private int cancelStatus;
    /**
     * Starts as "0" until setForgetPhone stores a real number.
     */
    private String forgetPhone = "0";
    public S_UploadPicture uploadPicture;
    S_OuterUser forgetUser;
    /**
     * Set by getOrCreateInstance; getInstance returns null until that first call.
     */
    private static UserModel INSTANCE = null;
    S_GlobalPageList questionPageList = null;
    S_QuestionDetail questionDetail = null;
    S_GlobalPageList orderPageList = null;
    /**
     * One result slot shared by the login, verification, email-binding and set-password callbacks.
     * Whichever of them wrote last decides what getLastResult returns.
     */
    S_IsSuccess lastResult = null;
    S_OuterUser phoneUser = null;
    /**
     * Written by LoginCallback, VerifyCodeCallback and EmailBindCallback. Once it is non-null,
     * MyProfile answers from it without a request. setBirthday and setSex edit its Data in place,
     * so they need it set.
     */
    S_OuterUser profileUser = null;
    /**
     * Starts true and is overwritten from each response's "Bool" flag by VerifyCodeCallback and
     * EmailBindCallback.
     */
    boolean verifySuccess = true;
    S_VersionData versionData;
    boolean loginSuccess = true;

    S_IsSuccess feedbackResult = null;

    /**
     * Paging state for the question list. When a page comes back empty, QuestionListCallback2 sets
     * noMoreData and steps currentPage back by one. clearQuestions leaves both as they are.
     */
    public boolean noMoreData = false;
    public int currentPage = 1;
    List questions = new ArrayList();
    List reasonList = new ArrayList();

    /**
     * The current user, set by the login, verification, email-binding, unbinding and
     * phone-validation callbacks. Every order handler except MyOrderDetail reads its uid directly,
     * so those handlers need it non-null.
     */
    S_UserData userData = null;
    S_OuterUser unbindUser = null;
    boolean unbindSuccess;
    S_IsSuccess unbindResult = null;

    public DatabaseHelper storage;
    private String searchKey = "";

    /**
     * Opens DatabaseHelper with ContextUtil's context, so that context must exist before the first
     * getOrCreateInstance call.
     */
    private UserModel() {
        pendingList = new ArrayList();
        paidList = new ArrayList();
        usedList = new ArrayList();
        cancelledList = new ArrayList();
        orderSn = "";
        // orderStatus and cancelStatus read -1 until setOrderStatus or setCancelStatus supplies a
        // value.
        orderStatus = -1;
        orderItems = new ArrayList();
        cancelStatus = -1;
        storage = new DatabaseHelper(ContextUtil.getInstance().getContext());
    }

    public List getPendingList() {
        return pendingList;
    }

    public List getPaidList() {
        return paidList;
    }

    public List getUsedList() {
        return usedList;
    }

    public List getCancelledList() {
        return cancelledList;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public S_orderDetail getOrderDetail() {
        return orderDetail;
    }

    public S_OrderDetaiList getOrderDetailList() {
        return orderDetailList;
    }

    public S_CancleOrderDetail getCancelOrderDetail() {
        return cancelOrderDetail;
    }

    public List getOrderItems() {
        return orderItems;
    }

    public S_OrderDetaiList getUsedOrderList() {
        return usedOrderList;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public static UserModel getInstance() {
        return INSTANCE;
    }

    public static UserModel getOrCreateInstance() {
        // Creates the instance on the first call only; later calls return the same object. This is
        // the call that first needs ContextUtil's context.
        if (INSTANCE == null) {
            INSTANCE = new UserModel();
        }
        return INSTANCE;
    }

    @InjectEvent(EventCode.MainQuestionDetail)
    public void MainQuestionDetail(RequestEvent event) {
        requestWithArray(event.getUrl(), event.getNames(), new QuestionDetailCallback(this));
    }

    @InjectEvent(EventCode.MainAddQuestion)
    public void MainAddQuestion(RequestEvent event) {
        requestWithParams(event.getUrl(), event.getParams(), new AddQuestionCallback(this));
    }

    @InjectEvent(EventCode.mainVerfyCodeTwo)
    public void MainVercode(RequestEvent event) {
        requestWithParams(event.getUrl(), event.getParams(), new VerifyCodeCallback(this));
    }

    @InjectEvent(EventCode.MyEmailBind)
    public void MyEmaiBind(RequestEvent event) {
        requestWithParams(event.getUrl(), event.getParams(), new EmailBindCallback(this));
    }

    /**
     * MyOrderCancle  申请取消订单
     */

    @InjectEvent(EventCode.MyOrderCancle)
    public void MyOrderCancle(RequestEvent event) {
        Map params = new TreeMap();
        params.put("uid", userData.uid + "");
        params.put("order_sn", orderSn);
        // Uses a fixed path under API_FAMILY_DOCTOR_URL and ignores the event's URL. The event's
        // loading state decides how the request shows progress.
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/cancelOrder", params, new CancelReasonCallback(this), event.getLoadingState());
    }

    /**
     * MyOrderCancleApply  提交取消订单
     */
    @InjectEvent(EventCode.MyOrderCancleapply)
    public void MyOrderCancleapply(RequestEvent event) {
        Map params = new TreeMap();
        params.put("uid", userData.uid + "");
        // Unlike MyOrderCancle, this takes the order number and the cancel id from the event's
        // params rather than from orderSn. A key missing from the event puts null into the map.
        params.put("order_sn", event.getParams().get("order_sn"));
        params.put("cancle_id", event.getParams().get("cancle_id"));
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, event.getUrl(), params, new CancelApplyCallback(this), event.getLoadingState());
    }

    /**
     * MyOrderDetailSMS 发给自己套餐买短信
     */

    @InjectEvent(EventCode.MyOrderDetailSMS)
    public void MyOrderDetailSMS(RequestEvent event) {
        Map params = new TreeMap();
        params.put("uid", "" + userData.uid);
        // Both values come from stored state, so setOrderSn must be called for the right order
        // before this event is sent.
        params.put("order_sn", orderSn);
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/sendSms", params, new OrderDetailSmsCallback(this), event.getLoadingState());
    }

    @InjectEvent(EventCode.MyOrderDetail)
    public void MyOrderDetail(RequestEvent event) {
        Map params = new TreeMap();
        // The only order handler that accepts a null userData; it sends an empty uid instead.
        params.put("uid", userData == null ? "" : userData.uid + "");
        params.put("order_sn", orderSn);
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/order_detial", params, new OrderDetailCallback(this), event.getLoadingState());
    }

    /**
     * MyOrderIsAllOrde 用户订单列表_所有 所有订单
     */
    @InjectEvent(EventCode.MyOrderIsAllOrde)
    public void MyOrderIsAllOrde(RequestEvent event) {
        Map params = new TreeMap();
        // Only the uid is sent. The three status-specific lists below work the same way, each with
        // its own path and callback.
        params.put("uid", userData.uid + "");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/allOrder", params, new AllOrderCallback(this), event.getLoadingState());
    }

    /**
     * MyOrderIsPaymentOrder 用户订单列表_确认中
     */
    @InjectEvent(EventCode.MyOrderIsPaymentOrder)
    public void MyOrderIsPaymentOrder(RequestEvent event) {
        Map params = new TreeMap();
        params.put("uid", userData.uid + "");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/isPostOrder", params, new PaymentOrderCallback(this), event.getLoadingState());
    }

    /**
     * MyOrderIsUse 用户订单列表_使用中
     */
    @InjectEvent(EventCode.MyOrderIsUse)
    public void MyOrderIsUse(RequestEvent event) {
        Map params = new TreeMap();
        params.put("uid", userData.uid + "");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/isUseOrder", params, new UsingOrderCallback(this), event.getLoadingState());
    }

    /**
     * MyOrderIsCancleOrder 用户订单列表_已关闭
     */
    @InjectEvent(EventCode.MyOrderIsCancleOrder)
    public void MyOrderIsCancleOrder(RequestEvent event) {
        Map params = new TreeMap();
        params.put("uid", userData.uid + "");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/isCancleOrder", params, new CancelOrderCallback(this), event.getLoadingState());
    }

    @InjectEvent(EventCode.MyProfile)
    public void MyProfile(RequestEvent event) {
        // profileUser works as a cache here. Once any callback has stored it, this answers with
        // MyProfileUI and does not request again while the field stays set.
        if (profileUser != null) {
            DispatchEvent(new CodedEvent(EventCode.MyProfileUI));
        } else {
            requestWithArray(event.getUrl(), event.getNames(), new ProfileCallback(this));
        }
    }

    @InjectEvent(EventCode.MyPhoneVal)
    public void MyPhoneVal(RequestEvent event) {
        // Same cache pattern as MyProfile, keyed on phoneUser being set.
        if (phoneUser != null) {
            DispatchEvent(new CodedEvent(EventCode.MyPhoneValUI));
        } else {
            requestWithParams(event.getUrl(), event.getParams(), new PhoneValCallback(this));
        }
    }

    @InjectEvent(EventCode.MyArea)
    public void UpdateMyArea(RequestEvent event) {
        requestWithParams(event.getUrl(), event.getParams(), new AreaCallback(this), event.getLoadingState());
    }

    @InjectEvent(EventCode.UpdatePsd)
    public void UpdatePsd(RequestEvent event) {
        requestWithParams(event.getUrl(), event.getParams(), new UpdatePasswordCallback(this), event.getLoadingState());
    }

    @InjectEvent(EventCode.AddQuestionUploadImg)
    public void UploadPicture(RequestEvent event) {
        // Always posts to this fixed upload path; the event's URL is not used.
        requestWithParams("/ask/question/_upload", event.getParams(), new UploadPictureCallback(this), event.getLoadingState());
    }

    @InjectEvent(EventCode.UnBind)
    public void MyEmailUnBind(RequestEvent event) {
        requestWithParams(event.getUrl(), event.getParams(), new UnbindCallback(this), event.getLoadingState());
    }

    @InjectEvent(EventCode.UpdateVersion)
    public void VersionData(RequestEvent event) {
        // Ignores the event's URL and names and always requests the same fixed path with the same
        // one-element array.
        requestWithArray("/DataCenter/Click?name={0}", new String[]{"21"}, new VersionCallback(this), event.getLoadingState());
    }


    public S_GlobalPageList getQuestionPageList() {
        return questionPageList;
    }


    public S_QuestionDetail getQuestionDetail() {
        return questionDetail;
    }

    public S_GlobalPageList getOrderPageList() {
        return orderPageList;
    }

    public S_IsSuccess getLastResult() {
        return lastResult;
    }

    public S_OuterUser getProfileUser() {
        return profileUser;
    }

    public S_OuterUser getPhoneUser() {
        return phoneUser;
    }

    public boolean isVerifySuccess() {
        return verifySuccess;
    }

    public void setForgetPhone(String forgetPhone) {

        this.forgetPhone = forgetPhone;

    }

    public String getForgetPhone() {

        return forgetPhone;
    }

    public S_VersionData getVersionData() {
        return versionData;
    }

    public void requestData(String url, Map params) {

        requestWithParams(url, params, new NicknameCallback(this));
    }

    public void loadPage(String url, Map params) {

        // A page found in pageCache gets MyOrderUI at once with no request. Otherwise
        // OrderPageCallback fetches it. The "page" value must equal the cached key, which includes
        // having the same type.
        if (pageCache.containsKey(params.get("page"))) {

            DispatchEvent(new CodedEvent(EventCode.MyOrderUI));
        } else {

            requestWithParams(url, params, new OrderPageCallback(this));
        }
    }

    public void setBirthday(String birthday) {

        // Edits profileUser.Data in place, so profileUser must be non-null. Nothing is sent or
        // saved here.
        profileUser.Data.birthday = birthday;
    }

    public void setSex(int sex) {

        profileUser.Data.sex = sex;
    }

    public void loadPageWithState(String url, Map params, URLLoadingState loadingState) {

        // Results go through QuestionListCallback2, which appends to questions. To start a fresh
        // list, call clearQuestions before loading the first page.
        requestWithParams(url, params, new QuestionListCallback2(this), loadingState);


    }

    public void requestDataWithState(String url, Map params, URLLoadingState loadingState) {

        // The response is handled by LoginCallback. On success the user is stored in
        // AppConstants.store and the database, and MainLoginUI or MainLoginNO follows.
        requestWithParams(url, params, new LoginCallback(this), loadingState);
    }

    public S_GlobalPageList getPageByKey(String key) {

        S_GlobalPageList pageData = null;

        // Scans every entry and keeps the value whose key equals the argument; because TreeMap
        // keys are unique, at most one matches. Example: with pages "1" and "2" cached, key "2"
        // returns page 2 and key "3" returns null. An empty cache returns null for any key.
        for (Map.Entry<String, S_GlobalPageList> entry : (Set<Map.Entry<String, S_GlobalPageList>>) pageCache.entrySet()) {
            pageData = key.equals(entry.getKey()) ? entry.getValue() : pageData;
        }

        return pageData;
    }

    public void requestSilently(String url, Map params) {
        // Uses EmptyCallback with NO_SHOW, exactly like requestNoLoading, so no loading indicator
        // appears.
        requestWithParams(url, params, new EmptyCallback(this), URLLoadingState.NO_SHOW);
    }

    public void requestFeedback(String url, Map params) {

        requestWithParams(url, params, new FeedbackCallback(this));
    }

    public S_IsSuccess getFeedbackResult() {

        return feedbackResult;
    }

    public void requestFullLoading(String url, Map params) {

        // FULL_LOADING selects the full loading display for this request, and ErrorMessageCallback
        // handles the response.
        requestWithParams(url, params, new ErrorMessageCallback(this), URLLoadingState.FULL_LOADING);
    }

    public void requestForgetPassword(String url, Map params) {

        requestWithParams(url, params, new ForgetPasswordCallback(this));
    }

    public void requestSetPassword(String url, Map params) {

        requestWithParams(url, params, new SetPasswordCallback(this));
    }

    public void requestItems(String url, Map params) {

        // The response is handled by PasswordCallback; no loading state is passed.
        requestWithParams(url, params, new PasswordCallback(this));
    }

    public void requestNoLoading(String url, Map params) {

        requestWithParams(url, params, new EmptyCallback(this), URLLoadingState.NO_SHOW);
    }

    public void requestRecords(String url, Map params) {

        // The response is handled by RegisterCallback; no loading state is passed.
        requestWithParams(url, params, new RegisterCallback(this));
    }

    public void setQuestionPageIndex(int i) {

        this.questionPageIndex = i;
    }

    public void setOrderPageIndex(int i) {

        this.orderPageIndex = i;
    }

    public List getQuestions() {
        return questions;
    }

    public void clearQuestions() {
        // Empties the list in place, so anything that holds the list returned by getQuestions sees
        // it empty as well.
        questions.clear();
    }

    public void fetchDoctor(String[] doctorId) {

        // Runs with NO_SHOW, so no loading indicator appears while the doctor is fetched.
        requestWithArray("/DataCenter/doctor/get/{0}", doctorId, new DoctorDetailCallback(this), URLLoadingState.NO_SHOW);
    }

    public List getReasonList() {
        return reasonList;
    }

    public void setPhone(String phoneNumber) {
        phone = phoneNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserData(S_UserData userData) {
        // Replaces the reference only. Unlike LoginCallback, it saves nothing to
        // AppConstants.store or the database.
        this.userData = userData;
    }

    public S_UserData getUserData() {
        return userData;
    }

    public void setForgetUser(S_OuterUser forgetUser) {
        this.forgetUser = forgetUser;
    }

    public S_OuterUser getForgetUser() {
        return forgetUser;
    }

    public int getQuestionPageIndex() {
        return questionPageIndex;
    }

    public int getOrderPageIndex() {
        return orderPageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public S_OuterUser getEmailUser() {
        return emailUser;
    }

    public S_OuterUser getBindUser() {
        return bindUser;
    }


    public S_UploadPicture getUploadPicture() {
        return uploadPicture;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
