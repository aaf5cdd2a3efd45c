/*
 * Collects request paths and full URLs as string constants, plus five integer category ids;
 * nothing here builds or sends a request. Paths come in three forms: relative paths starting with
 * a slash, relative "app.php?s=" routes with no leading slash, and absolute http URLs that carry
 * their own host. Strings containing {0}, {1} or {2} are templates, and their numbered slots must
 * be filled in index order before use, as java.text.MessageFormat.format does. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it, and those classes
 * must be recompiled after a value changes.
 */
package com.jaldenia.Config;

/**
 * API paths.
 *
 */
public final class ApiPaths {

  /**
   * Each of these member paths has no placeholder, so the string is complete as written.
   */
  public static final String MODIFY_USER_PATH = "/member/MemberShip/_ModifyUser";
  public static final String FORGET_PASSWORD_PATH = "/member/MemberShip/_ForgetPassword";
  public static final String RESET_PASSWORD_PATH = "/member/MemberShip/_ResetPassword";
  public static final String SEND_SMS_PATH = "/member/MemberShip/_Send";
  public static final String MODIFY_VALUE_PATH = "/member/MemberShip/_ModifyValue";
  public static final String GET_USER_COMPLETE_PATH = "/member/MemberShip/_GetUserComplete";
  public static final String GET_USER_SIMPLE_PATH = "/member/MemberShip/_GetUserSimple";

	public static final String KEY_VALUE_POST_PATH = "/member/KeyValueStorage/_Post";
  public static final String KEY_VALUE_DELETE_PATH = "/member/KeyValueStorage/_Delete";
  /**
   * {0} fills a path segment and {1} fills the key query value. For example, {0}=settings and
   * {1}=theme give /member/KeyValueStorage/settings?key=theme. Nothing here URL-encodes either
   * value, so a key containing a space or & has to be encoded before it is filled in.
   */
  public static final String KEY_VALUE_GET_PATH = "/member/KeyValueStorage/{0}?key={1}";

  public static final String PUT_COMMENT_PATH = "/datacenter/Comment/_PutComment";

  public static final String UPLOAD_QUESTION_PATH = "/ask/question/_upload";
  public static final String ASK_QUESTION_PATH = "/ask/question/_ask";
  public static final String APPEND_QUESTION_PATH = "/ask/question/_append";
  /**
   * With {0}=123 and {1}=true this becomes /ask/question/Get?id=123&all=true.
   */
  public static final String GET_QUESTION_PATH = "/ask/question/Get?id={0}&all={1}";
  public static final String QUESTION_PAYMENT_PATH = "/ask/question/_payment";

  /**
   * A slash comes before the query, so {0}=5 and {1}=2 give /ask/question/?id=5&source=2.
   */
  public static final String QUESTION_DETAIL_PATH = "/ask/question/?id={0}&source={1}";

  /**
   * If the slots are filled with MessageFormat.format, an Integer argument is formatted with the
   * locale's grouping separator, so a page of 1000 becomes "1,000" in many locales. Passing
   * numbers as strings avoids this.
   */
  public static final String DOCTOR_RECOMMEND_PATH = "/DataCenter/doctor/_recommend/?page={0}&size={1}";
  public static final String SEARCH_DOCTORS_PATH = "/DataCenter/doctor/_search";
  public static final String SEARCH_HOSPITALS_PATH = "/DataCenter/hospital/_search";
  /**
   * Capitalisation differs between these paths (Hospital here, hospital in the search path above),
   * and nothing here normalises case, so each string must be kept exactly as written.
   */
  public static final String HOSPITAL_INTRODUCE_PATH = "/DataCenter/Hospital/_introduce/?id={0}";
  public static final String HOSPITAL_GUIDE_PATH = "/DataCenter/Hospital/_guide/?id={0}";
  public static final String DOCTOR_SCHEDULE_BY_ID_PATH = "/DataCenter/doctor/_doctorschedule/?id={0}";
  /**
   * {0} is a bare path segment rather than a query value, so {0}=12 gives
   * /DataCenter/Hospital/_important/12.
   */
  public static final String HOSPITAL_IMPORTANT_PATH = "/DataCenter/Hospital/_important/{0}";
  public static final String HOSPITAL_FAMOUS_PATH = "/DataCenter/Hospital/_famous/{0}";
  public static final String DEPARTMENT_INTRO_PATH = "/DataCenter/hospital/_departmentintro/{0}";
  public static final String QUESTION_CATEGORY_PATH = "/ask/Category/";//分类
  public static final String MEDICINE_ARTICLE_PATH = "/DataCenter/Medicine/_article/?id={0}&size={1}";
  
  public static final String HEALTH_LIST_PATH = "/DataCenter/Health/_list";
  public static final String HEALTH_CONTENT_PATH = "/DataCenter/Health/_content/{0}";
  public static final String HEALTH_INFO_PATH = "/DataCenter/Health/_info";
  public static final String HEALTH_PRICE_PATH = "/DataCenter/Health/_pirce/{0}";
  public static final String HEALTH_ORDER_PATH = "/DataCenter/Health/_order";
  public static final String HEALTH_PAYMENT_PATH = "/DataCenter/Health/_payment";
  public static final String SEARCH_HEALTH_PATH = "/DataCenter/Health/_search";
  public static final String HEALTH_ORDERS_PATH = "/DataCenter/Health/_orders";
  /**
   * Holds the same string as HEALTH_LIST_PATH. The two are separate constants, so editing one
   * leaves the other unchanged.
   */
  public static final String HEALTH_LIST_ALT_PATH = "/DataCenter/Health/_list";
  public static final String HEALTH_GET_ORDER_PATH = "/DataCenter/Health/_getorder";

  public static final String CLICK_STAT_PATH = "/DataCenter/Click?name={0}";
  
  /**
   * These routes have no leading slash and choose their action through the s query parameter, so
   * any further parameter must be appended with & rather than ?.
   */
  public static final String FAMILY_APP_PATH = "app.php?s=Jaldenia/familyApp";
  public static final String HEALTH_INDEX_PATH = "app.php?s=Health/index";
  public static final String HEALTH_CHECK_PATH = "app.php?s=Health/health_check";
  public static final String GET_CITY_PATH     = "app.php?s=Health/getCity";
  public static final String GET_PERSON_PATH     = "app.php?s=Health/getPerson";
  public static final String HEALTH_PACKAGE_DETAIL_PATH     = "app.php?s=Health/health_package_detial";
  public static final String HEALTH_ITEM_PATH     = "app.php?s=Health/health_item";
  public static final String HEALTH_MEDICAL_PATH     = "app.php?s=Health/medical";
  public static final String IS_USE_ORDER_PATH     = "app.php?s=Health/isUseOrder";
  public static final String IS_CANCEL_ORDER_PATH     = "app.php?s=Health/isCancleOrder";
  public static final String IS_POST_ORDER_PATH     = "app.php?s=Health/isPostOrder";
  public static final String ALL_ORDER_PATH     = "app.php?s=Health/allOrder";
  public static final String PAY_ORDER_PATH     = "app.php?s=Health/payOrder";
  public static final String ORDER_FOR_MEDICAL_PATH = "app.php?s=Health/Order4Medical";


  public static final String SEARCH_DOCTOR_SO_PATH = "/DataCenter/doctor/_so";
	public static final String HOSPITAL_CATEGORY_PATH = "/DataCenter/hospital/_category/{0}";
  public static final String QUESTION_DOCTOR_SET_PATH = "/ask/question/_doctorset";
  /**
   * An absolute URL that begins with the same scheme and host as MOBILE_SITE_URL but is written
   * out in full, so changing MOBILE_SITE_URL does not update it.
   */
  public static final String ALIPAY_ASK_URL = "http://m.healthsite.example/ask/Alipay";
  public static final String MOBILE_SITE_URL = "http://m.healthsite.example";

  /**
   * On phone doctors.
   */
	public static final String PHONE_DOCTOR_PATH = "/ask/doctor/_phonedoctor/{0}";
  public static final String PHONE_SUBMIT_PATH = "/ask/doctor/_phonesubmit";

  /**
   * The size value is fixed at 1000 inside the string, so there is no placeholder, and any extra
   * parameter needs & because a query has already begun.
   */
  public static final String MEDICINE_KIND_PATH = "/DataCenter/Medicine/_kind/?size=1000";
  public static final String MEDICINE_RECOMMEND_PATH = "/DataCenter/Medicine/_recommend";
  public static final String MEDICINE_KIND_RECOMMEND_PATH = "/DataCenter/Medicine/_kindrecommend";

  /**
   * Get common diseases.
   */
  public static final String COMMON_DISEASE_PATH = "/DataCenter/Medicine/_getCommonDisease?page={0}&size={1}";

  /**
   * Get disease category.
   */
	public static final String DISEASE_CATEGORY_PATH = "/DataCenter/Medicine/_getDiseaseCategory";

  /**
   * The three slots fill cid, page and size in that order, so {0}=7, {1}=1 and {2}=20 give
   * ?cid=7&page=1&size=20.
   */
  public static final String CATEGORY_DISEASE_PATH = "/DataCenter/Medicine/_getCategoryDisease?cid={0}&page={1}&size={2}";
  /**
   * The string already ends in the query ?1, so any added parameter must start with &.
   */
  public static final String MEDICINE_PARENT_CATEGORY_PATH = "/DataCenter/Medicine/_getMedicineParentCategory?1";

  public static final String SEARCH_DISEASE_PATH = "/DataCenter/Disease/_search";


  /**
   * Uses lowercase datacenter/medicine segments, unlike most data-center paths here; keep the case
   * exactly as written.
   */
  public static final String MEDICINE_DRUG_DISEASE_PATH = "/datacenter/medicine/_drugdisease";
  public static final String DISEASE_DETAIL_PATH = "/DataCenter/Disease/_get/?id={0}";
  public static final String DISEASE_ARTICLE_PATH = "/DataCenter/Disease/_article/?id={0}&size={1}";
  public static final String DISEASE_SYMPTOM_PATH = "/DataCenter/Disease/_symptom/?id={0}&size={1}";
  public static final String RECOMMEND_DISEASES_PATH = "/DataCenter/Disease/_recommend/?size={0}";
  public static final String DISEASE_SYMPTOM_QUERY_PATH = "/DataCenter/Disease/_getsymptom/?id={0}";
  public static final String DISEASE_SYMPTOM_ARTICLE_PATH = "/DataCenter/Disease/_symptomarticle/?id={0}&size={1}";



	/**
	 * Holds the same string as SEARCH_DISEASE_PATH but is a separate constant, so the two can
	 * drift apart if only one is edited.
	 */
	public static final String SEARCH_DISEASE_ALT_PATH = "/DataCenter/Disease/_search";
  public static final String SEARCH_MEDICINE_PATH = "/DataCenter/Medicine/_search";
  public static final String GET_MEDICINE_PATH = "/DataCenter/Medicine/_get/{0}";
  public static final String MEDICINE_DISEASE_PATH = "/DataCenter/Medicine/_disease/{0}";
	/**
	 * A trailing slash follows the {0} segment, so {0}=42 gives /ask/doctor/42/.
	 */
	public static final String DOCTOR_DETAIL_PATH = "/ask/doctor/{0}/";

  public static final String PACKAGE_RESERVATION_INFO_PATH = "app.php?s=Health/health_package_reservation_information";
  public static final String PACKAGE_MEDICAL_INFO_PATH = "app.php?s=Health/health_package_medical_information";
  public static final String ORDER_DETAIL_PATH = "app.php?s=Health/order_detial";
  public static final String SEND_SMS_CODE_PATH = "app.php?s=Health/sendSms"; // 获取验证码

  public static final String CANCEL_ORDER_ACTION_PATH = "app.php?s=Health/cancelOrderAction";
  public static final String CANCEL_ORDER_PATH = "app.php?s=Health/cancelOrder";
  /**
   * Holds the same string as ORDER_DETAIL_PATH; editing one does not change the other.
   */
  public static final String ORDER_DETAIL_ALT_PATH = "app.php?s=Health/order_detial";

  public static final String ORDER_BUY_PATH = "app.php?s=Health/orderBuy";
  public static final String PACKAGE_MEDICAL_PATH = "app.php?s=Health/health_package_medical";

  public static final String ORDER_BUY_ACTION_PATH = "app.php?s=Health/orderBuyAction";
  public static final String LOG_APP_PATH = "app.php?s=Health/log4App";
  public static final String GET_GUDID_PATH = "app.php?s=Health/getGudid";
  public static final String MESSAGE_PUSH_PATH = "app.php?s=Health/messagePush";
  public static final String SEARCH_QUESTIONS_PATH = "/ask/question/_search";

  /**
   * Holds the same string as SEARCH_QUESTIONS_PATH; the two are independent constants.
   */
  public static final String SEARCH_QUESTIONS_ALT_PATH = "/ask/question/_search";
  public static final String QUESTION_SPEED_PATH = "/ask/question/_speed";
  /**
   * The doctor id fills the did query value, so {0}=9 gives /DataCenter/doctor/_schedule?did=9.
   */
  public static final String DOCTOR_SCHEDULE_QUERY_PATH = "/DataCenter/doctor/_schedule?did={0}";
  public static final String GET_DOCTOR_PATH = "/DataCenter/doctor/get/{0}";

  public static final String DOCTOR_LIST_PATH = "/DataCenter/doctor/_list/";
  public static final String SEARCH_COMMENTS_PATH = "/DataCenter/Comment/_search";

  public static final String ARTICLE_GROUP_LIST_PATH = "/cms/article/_grouplist";
  public static final String ARTICLE_LIST_PATH = "/cms/article/_list";
  public static final String ARTICLE_DETAIL_PATH = "/cms/article/{0}";


  /**
   * These are plain int ids with no path attached. The same five numbers appear, written in
   * hexadecimal, as constants in MessageIds.
   */
  public static final int YANGSHENG_CATEGORY_ID =  2583;

  public static final int YINGYANG_CATEGORY_ID = 2585;

  public static final int MEIRONG_CATEGORY_ID = 2581;

  public static final int LIANGXING_CATEGORY_ID = 2588;

  public static final int ZHONGYI_CATEGORY_ID = 4160;

  /**
   * Article recommend.
   */
  public static final String ARTICLE_RECOMMEND_PATH = "/cms/article/_recommends";
  public static final String ARTICLE_CATEGORY_PATH = "/cms/category";

  // Path for User related requests
  public static final String LOGIN_PATH = "/member/MemberShip/_Login";
  /**
   * An absolute URL on the same host as MOBILE_SITE_URL but not built from it, so a host change
   * has to be made in both places.
   */
  public static final String LOGIN_API_CLIENT_URL = "http://m.healthsite.example/quan/account/LoginApiClientKeyPost";
  public static final String REGISTER_PATH = "/member/MemberShip/_Register";
  public static final String CHECK_USER_PATH = "/member/MemberShip/_Check";
  public static final String ACTIVE_USER_PATH = "/member/MemberShip/_ActiveUser";
  public static final String MODIFY_PASSWORD_PATH = "/member/MemberShip/_ModifyPassword";
  /**
   * {0} is a path segment, so {0}=77 gives /member/MemberShip/_GetUser/77.
   */
  public static final String GET_USER_PATH = "/member/MemberShip/_GetUser/{0}";
}
