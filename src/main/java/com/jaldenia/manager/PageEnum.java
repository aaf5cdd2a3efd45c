/*
 * Registry mapping each screen to an integer page code, a string resource id for its title and the
 * Activity class to launch. Callers use a constant directly or resolve one from its code with
 * getPageByValue; the dialog listeners in this package pass MainWebViewActivity to
 * PageNavigator.startPage. Codes sit in loose numeric ranges but are not in declaration order, and
 * several constants share one Activity class or title. Because value and clz have public setters,
 * a constant's data can change at run time, and the change is seen process-wide.
 */
package com.jaldenia.manager;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.module.ask.AskEvaluationActivity;
import com.jaldenia.module.ask.AskWhy;
import com.jaldenia.module.ask.IWantAsk;
import com.jaldenia.module.ask.fragment.InformationFragmentActivity;
import com.jaldenia.module.discover.DiscoverDoctorSearchActivity;
import com.jaldenia.module.discover.FindDoctorDiseaseDepart;
import com.jaldenia.module.discover.MainFindDocActivity;
import com.jaldenia.module.discover.fragment.departmentdetails.DeptDetailsFragmentActivity;
import com.jaldenia.module.discover.fragment.diseasesearch.DiseaseSearchFragmentActivity;
import com.jaldenia.module.discover.fragment.hospitaldetails.HospitalDetailsFragmentActivity;
import com.jaldenia.module.disease.DisByDepartment;
import com.jaldenia.module.disease.DiseaseSearchActivity;
import com.jaldenia.module.disease.KeShiLookingActivity;
import com.jaldenia.module.disease.PosDepartmentList;
import com.jaldenia.module.disease.SelfSerach;
import com.jaldenia.module.disease.SymptomFrag.SymptomDetailBaseActivity;
import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.module.healthmanagement.HealthBuyActivity;
import com.jaldenia.module.healthmanagement.HealthCheckUpActivity;
import com.jaldenia.module.healthmanagement.HealthMainAcitivity;
import com.jaldenia.module.healthmanagement.HealthPayActivity;
import com.jaldenia.module.healthmanagement.HealthPaySuccessActivity;
import com.jaldenia.module.healthmanagement.HealthPhysicalProjectActivity;
import com.jaldenia.module.healthmanagement.MainInstitutionsDetail;
import com.jaldenia.module.healthmanagement.MarkerActivity;
import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;
import com.jaldenia.module.login.MainForget;
import com.jaldenia.module.login.MainForgetCodeVerfy;
import com.jaldenia.module.login.MainLogin;
import com.jaldenia.module.login.MainRegister;
import com.jaldenia.module.login.MainVerfyCode;
import com.jaldenia.module.medicinebox.AddDrugActivity;
import com.jaldenia.module.medicinebox.DrugCollectActivity;
import com.jaldenia.module.medicinebox.DrugSearchActivity;
import com.jaldenia.module.medicinebox.MainDrugActivity;
import com.jaldenia.module.medicinebox.MedicineBoxDiseaseSearchActivity;
import com.jaldenia.module.medicinebox.MedicineBoxEvaluationActivity;
import com.jaldenia.module.medicinebox.RecommendDrugActivity;
import com.jaldenia.module.medicinebox.UpdateMedicineBoxActivity;
import com.jaldenia.module.medicinebox.fragment.DrugDetailFragmentActivity;
import com.jaldenia.module.regimen.MainActicleGroup;
import com.jaldenia.module.regimen.RegimenMainActivity;
import com.jaldenia.module.regimen.fragment.RegimenFragmentActivity;
import com.jaldenia.module.remind.TakeRemindActivity;
import com.jaldenia.module.remind.TakeRemindNaozhongActivity;
import com.jaldenia.module.set.AboutMeActivity;
import com.jaldenia.module.set.MainAddQuestion;
import com.jaldenia.module.set.MainQuestion;
import com.jaldenia.module.set.MainQuestionDetail;
import com.jaldenia.module.set.MyAge;
import com.jaldenia.module.set.MyBound;
import com.jaldenia.module.set.MyFeedBack;
import com.jaldenia.module.set.MyNickName;
import com.jaldenia.module.set.MyPassword;
import com.jaldenia.module.set.MyPersonalCenter;
import com.jaldenia.module.set.PhoneOrder;
import com.jaldenia.module.set.myorder.fragment.MainCancleOrderAct;
import com.jaldenia.module.set.myorder.fragment.MainOrderNoUseAct;
import com.jaldenia.module.set.myorder.fragment.MainOrderPreAboutAct;
import com.jaldenia.module.set.myorder.fragment.MainOrderShelves;
import com.jaldenia.module.set.myorder.fragment.MyOrderActivity;
import com.jaldenia.module.ui.AppActivity;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.module.ui.MainWebLoadDataActivity;
import com.jaldenia.module.ui.MainWebViewActivity;

// 注册Activity需要在这里声明枚举值和模块标题
public enum PageEnum
{
    /**
     * Code 0 and title 0; a title of 0 names no string resource.
     */
    StartAPP(0,0,MainActivity.class),
    MainQuestion(1, R.string.my_ask, MainQuestion.class),
    /**
     * Code 100001 is far above its neighbours; codes are only compared for equality, so their
     * order and size do not matter.
     */
    MainOder(100001,R.string.my_order, MyOrderActivity.class),
    MainAddQuestion(61, R.string.my_ask, MainAddQuestion.class),
    MainQuestionDetail(62, R.string.my_ask, MainQuestionDetail.class),
    MainLogin(2,R.string.no_tittle,MainLogin.class),
    MyBound(3,R.string.my,MyBound.class),
    AboutMeActivity(4,R.string.about_us,AboutMeActivity.class),
    PhoneOrder(6,R.string.no_tittle,PhoneOrder.class),
    /**
     * MyProfile, MySex, MyPhone and MyPersonalCenter (code 51) all launch MyPersonalCenter, so
     * only the code tells them apart.
     */
    MyProfile(7,R.string.self_message,MyPersonalCenter.class),
    MyFeedBack(8,R.string.feedback,MyFeedBack.class),
    MyNickName(9,R.string.update_nick_name,MyNickName.class),
    MyAge(10,R.string.age,MyAge.class),
    MySex(11,R.string.sex,MyPersonalCenter.class),
    MyPhone(12,R.string.phone,MyPersonalCenter.class),
    MainForget(14,R.string.MainForget,MainForget.class),
    MainForgetCodeVerfy(15,R.string.writecode, MainForgetCodeVerfy.class),
    /**
     * DiseaseDetailBase (16) and DiseaseDetailBaseActivity (21) open the same class with different
     * title strings.
     */
    DiseaseDetailBase(16,R.string.diseasesearch,DiseaseDetailBaseActivity.class),
    IWantAsk(17,R.string.askiwant, IWantAsk.class),
    InformationFragment(18, R.string.informationfragment,InformationFragmentActivity.class),
    AskEvaluation(19, R.string.evaluation,AskEvaluationActivity.class),
    /**
     * Title 0, so no title string is attached to this page.
     */
    KeShiSearchActivity(20,0,KeShiLookingActivity.class),
    DiseaseDetailBaseActivity(21,R.string.no_tittle,DiseaseDetailBaseActivity.class),
    PosDepartmentList(22,R.string.no_tittle,PosDepartmentList.class),
    DisByDepartment(23,R.string.department,DisByDepartment.class),
    DiseaseSearchActivity(24,R.string.no_tittle,DiseaseSearchActivity.class),
    AskWhy(25,R.string.no_tittle,AskWhy.class),
    SelfSerach(26,R.string.no_tittle,SelfSerach.class),
    MainRegister(27,R.string.mainRegister,MainRegister.class),
    /**
     * The code jumps from 27 to 38; no constant holds 28 through 37.
     */
    MainVerfyCode(38,R.string.verfycode, MainVerfyCode.class),
    SymptomDetailBaseActivity(39,R.string.no_tittle,SymptomDetailBaseActivity.class),


    /**
     * DepartmentDiscover (40) and FocusDepartment (42) both open DeptDetailsFragmentActivity.
     */
    DepartmentDiscover(40,R.string.no_tittle,DeptDetailsFragmentActivity.class),
    HospitalDiscover(41,R.string.no_tittle,HospitalDetailsFragmentActivity.class),
    FocusDepartment(42,R.string.no_tittle,DeptDetailsFragmentActivity.class),
    DiscoverDoctorSearch(43,R.string.no_tittle, DiscoverDoctorSearchActivity.class),
    DiscoverDiseaseSearch(44,R.string.no_tittle,DiseaseSearchFragmentActivity.class),
    MainFindDocActivity(420,R.string.find_doc,MainFindDocActivity.class),
    FindDoctorDiseaseDepart(421,R.string.findby_disease,FindDoctorDiseaseDepart.class),
    /**
     * Opened by both web dialog listeners after they store a URL and title in ArticleManager;
     * Mainregistered (40306) opens the same class.
     */
    MainWebViewActivity(1001,R.string.no_tittle,MainWebViewActivity.class),
    MainWebLoadDataActivity(1002,R.string.no_tittle,MainWebLoadDataActivity.class),

    /**
     * Codes 500 to 508 are declared out of numeric order (504 before 502); lookup goes by value,
     * not position.
     */
    MainDrugActivity(500,R.string.drug_title, MainDrugActivity.class),
    DrugDetailAct(501,R.string.no_tittle, DrugDetailFragmentActivity.class),
    UpdateMedicineBox(504,R.string.drug_title, UpdateMedicineBoxActivity.class),
    RecommendDrugMedicineBox(502,R.string.drug_title, RecommendDrugActivity.class),
    DrugCollectMedicineBox(503,R.string.drug_title, DrugCollectActivity.class),
    AddDrugMedicineBox(506,R.string.drug_title, AddDrugActivity.class),
    DrugSearchMedicineBox(505,R.string.drug_title, DrugSearchActivity.class),
    MedicineBoxDiseaseSearch(507,R.string.drug_title,MedicineBoxDiseaseSearchActivity.class),
    MedicineBoxEvaluation(508,R.string.drug_title,MedicineBoxEvaluationActivity.class),

    HealthMain(600,R.string.health_title, HealthMainAcitivity.class),
    RegimenMain(700,R.string.regimen_title, RegimenMainActivity.class),
	/**
	 * 702 is declared before 701, which again has no effect on lookup.
	 */
	MainActicleGroup(702, R.string.no_tittle, MainActicleGroup.class),
    RegimenFragment(701,R.string.regimen_title, RegimenFragmentActivity.class),
    MyPassword(515,R.string.change_password,MyPassword.class),
    MyPersonalCenter(51,R.string.self_message,MyPersonalCenter.class),
    AppDownload(300,R.string.discover, AppActivity.class),
    TakeRemindNaozhong(800,R.string.naozhong_remind, TakeRemindNaozhongActivity.class),
    /**
     * TakeRemindHeshui (801) and TakeRemindChiyao (802) share TakeRemindActivity; only code and
     * title differ.
     */
    TakeRemindHeshui(801,R.string.heshui_remind, TakeRemindActivity.class),
    TakeRemindChiyao(802,R.string.chiyao_remind, TakeRemindActivity.class),
    HealthCheckUp(902,R.string.health_checkup,HealthCheckUpActivity.class),
    CheckUpDetailFragment(903,R.string.health_checkup_detail,CheckUpDetailFragmentActivity.class),
    HealthPhysicalProject(904,R.string.health_physical_project,HealthPhysicalProjectActivity.class),
    HealthBuy(905,R.string.health_buy,HealthBuyActivity.class),
    HealthPay(906,R.string.health_pay,HealthPayActivity.class),
    HealthPaySuccess(908,R.string.health_pay_success,HealthPaySuccessActivity.class),
    MainInstitutionsDetail(90301,R.string.health_physical_institutions,MainInstitutionsDetail.class),
    overlayACTIVITY(90302,R.string.health_institutions_map,MarkerActivity.class),

    /**
     * These four order screens all reuse the health_institutions_map title string.
     */
    MainOrderNoUseAct(40302,R.string.health_institutions_map,MainOrderNoUseAct.class),
    MainCancleOrderAct(40303,R.string.health_institutions_map,MainCancleOrderAct.class),
    MainOrderPreAboutAct(40304,R.string.health_institutions_map,MainOrderPreAboutAct.class),
    MainOrderShelves(40305,R.string.health_institutions_map,MainOrderShelves.class),
    /**
     * Title 0 and the same Activity as MainWebViewActivity (1001), reached through a different
     * code.
     */
    Mainregistered(40306,0,MainWebViewActivity.class),
    /**
     * This semicolon ends the constant list so fields and methods can follow.
     */
    ;

    /**
     * Raw Class parameter: the constructor does not check that the class is an Activity or that
     * the code is unique.
     */
    private PageEnum(int _value, int _title, Class _clz)
    {
        value = _value;
        title = _title;
        clz = _clz;
    }
    /**
     * Linear scan over values() in declaration order, returning the first constant whose current
     * value matches, or null if none does; e.g. 1001 gives MainWebViewActivity and 9999 gives
     * null, so callers must handle null.
     */
    public static PageEnum getPageByValue(int value){
        for (PageEnum pe: PageEnum.values()) {
            if (pe.getValue()==value){
                return pe;
            }
        }
        return null;
    }
    /**
     * Returns the current class, which setClz may have replaced.
     */
    public Class getClz() {
        return clz;
    }

    /**
     * A string resource id, or 0 for the three constants declared without a title.
     */
    public int getTitle() {
        return title;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Non-final state on enum constants: every reference to a constant sees the same fields for
     * the life of the process.
     */
    private Class clz;
    private int title;
    private int value;

    /**
     * Replaces the class this constant launches for every caller in the process.
     */
    public void setClz(Class clz) {
        this.clz = clz;
    }

    /**
     * A new value changes what getPageByValue finds; if it equals another constant's code,
     * whichever is declared earlier wins.
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
