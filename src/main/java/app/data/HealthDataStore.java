/*
 * Holds the state of the health check-up flow in one shared presenter: the chosen package, medical
 * and institution ids, position and city, buyer details and paging counters, along with the lists
 * and objects that the response callbacks fill. Each @InjectEvent handler turns a request event
 * into a call to the family-doctor API at an app.php route, building its parameters from the
 * stored fields, so the matching setters must run before the event is sent. HealthCityGo and
 * HealthPersonGo reuse lists that are already filled. Several handlers clear their target first so
 * a new response is not mixed with the last one.
 */
package app.data;

import com.amap.api.maps2d.model.LatLng;
import com.jaldenia.Config.ServerUrls;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_HealthMedical;
import com.jaldenia.VO.S_HealthMedicalInfoContent;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.VO.S_HealthOrderBuyInfo;
import com.jaldenia.VO.S_InstitutionsMedicalInfo;
import com.jaldenia.VO.S_Reservation;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HealthDataStore extends BasePresenter {
    private static HealthDataStore instance = null;
    private HealthDataStore(){};
    public static HealthDataStore getInstance() {
        if (instance==null){
            instance= new HealthDataStore();
        }
        return instance;
    }

    /**
     * Replaces the shared instance; after setInstance(null) the next getInstance builds a fresh
     * one with default fields.
     */
    public static void setInstance(HealthDataStore instance) {
        HealthDataStore.instance = instance;
    }

    private int startTab = 0;

    /**
     * Starts true; nothing in this class changes it.
     */
    public boolean hasMore = true;

    /**
     * Returned by getPackages; no handler here clears it.
     */
    List packages = new ArrayList();

    List institutions = new ArrayList();

    public boolean loaded = false;

    /**
     * medicalPage, itemPage and packagePage are reset together by resetPaging.
     */
    public int medicalPage = 0;

    public int itemPage = 0;

    public int packagePage = 0;

    List details = new ArrayList();

    /**
     * Not touched by resetPaging.
     */
    public int cityPage = 0;

    /**
     * Once it holds any city, HealthCityGo sends no request and only dispatches HealthCityUI.
     */
    List cities = new ArrayList();

    /**
     * Once it holds any entry, HealthPersonGo skips the request and only dispatches
     * HealthPersonUI.
     */
    List persons = new ArrayList();

    List packageDetails = new ArrayList();

    /**
     * Starts at 1, so requests made before setPackageId use package 1.
     */
    private int packageId = 1;

    /**
     * Separate from order: setCurrentOrder and getCurrentOrder use this field, while getOrder
     * returns order.
     */
    private S_HealthOrder currentOrder;

    /**
     * Sent as the page parameter of HalthPackageMedicalGo; resetPaging leaves it unchanged.
     */
    public int pageIndex = 0;

    public boolean needsRefresh = false;

    /**
     * Starts at -1, which HalthPackageMedicalGo sends as "-1" until setMedicalId is called.
     */
    private int medicalId = -1;

    List physicalItems = new ArrayList();

    private String medicalName = "";

    /**
     * Sent as medical_id by HealthBuyInfoGo and InstitutionsDetail, while HalthPackageMedicalGo
     * sends medicalId under that name.
     */
    private int institutionId = 0;

    List institutionDetails = new ArrayList();

    /**
     * Default position used until setLatitude and setLongitude run; these two values, not
     * location, are what the requests send.
     */
    private double latitude = 23.136383;

    private double longitude = 113.295453;

    private LatLng location = new LatLng(23.136383, 113.295453);

    /**
     * Sent as the city parameter of HealthMedicalListGo and HealthPayOrderGo.
     */
    private int cityCode = 257;

    List medicalListItems = new ArrayList();

    private String truePrice;

    public S_Reservation getReservation() {
        return reservation;
    }
    S_Reservation reservation;

    public S_Reservation getReservationDetail() {
        return reservationDetail;
    }
    S_Reservation reservationDetail;

    S_HealthOrder order;

    S_HealthMedical medical;

    private String originalPrice;

    public S_HealthOrderBuyInfo getBuyInfo() {
        return buyInfo;
    }

    S_HealthOrderBuyInfo buyInfo;

    S_InstitutionsMedicalInfo institutionsInfo;

    S_HealthMedicalInfoContent medicalInfoContent;

    /**
     * hopeDay, buyer and buyerTel start as null; joined with "", an unset value is sent as the
     * text "null".
     */
    private String hopeDay;

    private String buyer;

    private String buyerTel;

    @InjectEvent(EventCode.HalthPackageMedical)
    public void HalthPackageMedicalGo(RequestEvent event){
        Map<String, String> params = new TreeMap<String, String>();
        params.put("package_id", packageId+"");
        params.put("medical_id", medicalId+"");
        params.put("page", pageIndex+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/health_package_medical", params, new HealthPackageMedicalCallback(this), event.getLoadingState());

    };

    @InjectEvent(EventCode.HealthBuyInfo)
    public void HealthBuyInfoGo(RequestEvent event){
        // Cleared before sending, so the previous purchase result is gone once a new order is
        // requested.
        buyInfo = null;
        Map<String, String> params = new TreeMap<String, String>();
        params.put("package_id", packageId+"");
        params.put("medical_id", institutionId+"");
        // The buyer's uid comes from the shared UserModel, which must already hold user data.
        params.put("uid", UserModel.getOrCreateInstance().getUserData().uid+"");
        params.put("hope_day", hopeDay+"");
        params.put("buyer", buyer+"");
        params.put("buyer_tel", buyerTel+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/orderBuy", params, new HealthBuyInfoCallback(this), event.getLoadingState());

    };

    @InjectEvent(EventCode.HealthCheckUpDetail)
    public void HealthCheckUpDetailGo(RequestEvent event){
        // Clears the old package details and info content before asking for the ones of packageId.
        packageDetails.clear();
        medicalInfoContent=null;
        Map<String, String> params = new TreeMap<String, String>();
        params.put("package_id", packageId + "");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/health_package_detial", params, new HealthCheckUpDetailCallback(this), event.getLoadingState());
    };

    @InjectEvent(EventCode.HealthCheckUp)
    public void HealthCheckUpGo(RequestEvent event){
        // Unlike the other handlers, the parameters come unchanged from the event instead of from
        // stored fields.
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/health_check", event.getParams(), new HealthCheckUpCallback(this),  event.getLoadingState());
    };

    @InjectEvent(EventCode.HealthCity)
    public void HealthCityGo(RequestEvent event){
        // Cities are fetched once with no parameters; after that the stored list answers.
        if (cities.size()!=0)
            DispatchEvent(new CodedEvent(EventCode.HealthCityUI));
            else {
            Map<String, String> params = new TreeMap<String, String>();
            requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/getCity", params, new HealthCityCallback(this),  event.getLoadingState());
        }

    };

    @InjectEvent(EventCode.HealthMain)
    public void HealthMainGo(RequestEvent event){
        // The index route takes no parameters, so an empty map is sent.
        Map params = new java.util.TreeMap();
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/index", params, new HealthOrderCallback(this), event.getLoadingState());
    };

    @InjectEvent(EventCode.HealthMedical)
    public void HealthMedicalGo(RequestEvent event){
        Map<String, String> params = new TreeMap<String, String>();
        params.put("package_id", packageId+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/health_package_medical_information", params, new HealthMedicalCallback(this), event.getLoadingState());
    };

    @InjectEvent(EventCode.HealthMedicalList)
    public void HealthMedicalListGo(RequestEvent event){
        // Clears the previous list first; the position sent is latitude and longitude, not
        // location.
        medicalListItems.clear();
        Map params = new java.util.TreeMap();
        params.put("package_id", packageId+"");
        params.put("lat", latitude+"");
        params.put("lng", longitude+"");
        params.put("city", cityCode+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/Order4Medical", params, new HealthMedicalListCallback(this), event.getLoadingState());
    };

    @InjectEvent(EventCode.HealthPayOrder)
    public void HealthPayOrderGo(RequestEvent event){
        // Sends the same four parameters as HealthMedicalListGo but leaves every stored list as it
        // is.
        Map params = new java.util.TreeMap();
        params.put("package_id", packageId+"");
        params.put("lat", latitude+"");
        params.put("lng", longitude+"");
        params.put("city", cityCode+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/payOrder", params, new HealthPayOrderCallback(this), event.getLoadingState());
    };

    @InjectEvent(EventCode.HealthPerson)
    public void HealthPersonGo(RequestEvent event){
        // Like HealthCityGo, persons are fetched once and then answered from the stored list.
        if (persons.size()!=0)
            DispatchEvent(new CodedEvent(EventCode.HealthPersonUI));
        else {
            Map params = new java.util.TreeMap();
            requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/getPerson", params, new HealthPersonCallback(this), event.getLoadingState());
        }
    };

    @InjectEvent(EventCode.HealthPhysicalProject)
    public void HealthPhysicalProjectGo(RequestEvent event){
        // Clears physicalItems first, then asks for the items of packageId.
        physicalItems.clear();
        Map params = new java.util.TreeMap();
        params.put("package_id", packageId+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/health_item", params, new HealthPhysicalProjectCallback(this), event.getLoadingState());
    };

    @InjectEvent(EventCode.HealthReservation)
    public void HealthReservationGo(RequestEvent event){
        Map<String, String> params = new TreeMap<String, String>();
        params.put("package_id", packageId+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/health_package_reservation_information", params, new HealthReservationCallback(this), event.getLoadingState());
    };

    @InjectEvent(EventCode.InstitutionsDetail)
    public void InstitutionsDetail(RequestEvent event){
        // Clears the earlier details before asking for the ones of institutionId.
        institutionDetails.clear();
        Map<String, String> params = new TreeMap<String, String>();
        params.put("medical_id", institutionId+"");
        requestWithParams(ServerUrls.API_FAMILY_DOCTOR_URL, "app.php?s=Health/medical", params, new InstitutionsDetailCallback(this), event.getLoadingState());
    };

    public void setLatitude(double latitude){
        this.latitude = latitude;
    }

    /**
     * Only stores the starting tab. Nothing here sends a request.
     */
    public void setStartTab(int startTab){
        this.startTab = startTab;
    }

    /**
     * Changes only location; latitude and longitude are not updated from it.
     */
    public void setLocation(LatLng location){
        this.location = location;
    }

    public void setCurrentOrder(S_HealthOrder order){
        this.currentOrder = order;
    }

    /**
     * Only stores the true price, which getTruePrice returns.
     */
    public void setTruePrice(String truePrice){
        this.truePrice = truePrice;
    }

    public int getStartTab() {
        return startTab;
    }

    public void setLongitude(double longitude){
        this.longitude = longitude;
    }

    /**
     * Most request handlers read packageId, so set it before firing their events.
     */
    public void setPackageId(int packageId){
        this.packageId = packageId;
    }

    /**
     * Only stores the original price, which getOriginalPrice returns.
     */
    public void setOriginalPrice(String originalPrice){
        this.originalPrice = originalPrice;
    }

    public S_HealthOrder getCurrentOrder() {
        return currentOrder;
    }

    public void setMedicalId(int medicalId){
        this.medicalId = medicalId;
    }

    public void setHopeDay(String hopeDay)
    {
        this.hopeDay = hopeDay;
    }

    public List getInstitutions(){
        return institutions;
    }

    public void setInstitutionId(int institutionId){
        this.institutionId = institutionId;
    }

    public void setBuyer(String buyer)
    {
        this.buyer = buyer;
    }

    public List getPackages(){
        return packages;
    }

    public void setCityCode(int cityCode){
        this.cityCode = cityCode;
    }

    public void setBuyerTel(String buyerTel)
    {
        this.buyerTel = buyerTel;
    }

    /**
     * Sets the three list page counters to 0 but leaves cityPage and pageIndex alone.
     */
    public void resetPaging(){
        medicalPage = 0;itemPage = 0;packagePage = 0;
    }

    public void setMedicalName(String medicalName){
        this.medicalName = medicalName;
    }

    public List getDetails(){
        return details;
    }

    public List getCities(){
        return cities;
    }

    public List getPersons(){
        return persons;
    }

    public String getTruePrice() {
        return truePrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public List getPackageDetails(){
        return packageDetails;
    }

    public S_HealthMedicalInfoContent getMedicalInfoContent(){
        return medicalInfoContent;
    }

    public int getMedicalId(){
        return medicalId;
    }

    public List getPhysicalItems(){
        return physicalItems;
    }

    public String getMedicalName(){
        return medicalName;
    }

    public int getInstitutionId(){
        return institutionId;
    }

    public S_InstitutionsMedicalInfo getInstitutionsInfo(){
        return institutionsInfo;
    }

    public List getInstitutionDetails(){
        return institutionDetails;
    }

    public double getLatitude(){
        return latitude;
    }

    public double getLongitude(){
        return longitude;
    }

    public LatLng getLocation(){
        return location;
    }

    public S_HealthOrder getOrder(){
        return order;
    }

    public S_HealthMedical getMedical(){
        return medical;
    }

    public List getMedicalListItems(){
        return medicalListItems;
    }
}
