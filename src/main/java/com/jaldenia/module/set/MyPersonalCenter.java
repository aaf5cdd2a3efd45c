/*
 * Shows the signed-in user's profile (nickname, age, sex, area, e-mail, phone) and lets the user
 * change age, sex and area in bottom popups, while the other rows open separate pages. onInitUI
 * wires the click handlers, hides the profile and reads the stored area from preferences;
 * onRequest asks the server for the profile, and loadData, bound to EventCode.MyProfileUI, shows
 * the profile and calls refreshUI to fill the fields and settle the area label. Age and sex share
 * one popup and one picker: Wheelstyle says which is open, and selectStr carries the chosen text
 * to the OK handler. The area popup chains three wheels, province to city to district, and each
 * level is rebuilt whenever the one above it changes. Each confirmed edit updates UserModel and
 * dispatches a _ModifyUser request, and area choices are also kept through saveSelectedArea in
 * preferences and DiseaseCache.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import app.data.DiseaseCache;
import app.data.MedicalDataCache;
import app.data.RemindManager;
import app.data.StatisticsManager;
import app.data.UserModel;

import com.jaldenia.widget.AreaWheelAdapter;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.AreaData;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.AgeEvent;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.MySexHandler;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.CustomDialog;
import com.jaldenia.widget.PickerView3;
import com.jaldenia.widget.WheelChangeListener;
import com.jaldenia.widget.WheelClickListener;
import com.jaldenia.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The layout comes from the InjectView annotation, and each annotated field below is matched by
 * its view id in that layout.
 */
@InjectView(R.layout.myself_profile1)
public class MyPersonalCenter extends BaseControl
{

    @InjectView(R.id.btnNickName)
    private LinearLayout        btnNickName;
    @InjectView(R.id.btnMyAge)
    private LinearLayout        btnMyAge;
    @InjectView(R.id.btnMySex)
    private LinearLayout        btnMySex;
    @InjectView(R.id.btnMyArea)
    private LinearLayout        btnMyArea;
    @InjectView(R.id.btnPassword)
    private LinearLayout        btnPassword;
    @InjectView(R.id.btnEmail)
    private LinearLayout        btnEmail;
    @InjectView(R.id.set_name)
    TextView                    setName;
    @InjectView(R.id.set_age)
    TextView                    setAge;
    @InjectView(R.id.set_sex)
    TextView                    setSex;
    @InjectView(R.id.set_area)
    TextView                    setArea;
    @InjectView(R.id.set_Email)
    private TextView            setEmail;
    @InjectView(R.id.set_Phone)
    private TextView            set_Phone;
    @InjectView(R.id.Log_out)
    private Button              Log_out;
    @InjectView(R.id.psc_scrollview)
    private ScrollView          psc_scrollview;
    @InjectView(R.id.self_serach)
    private LinearLayout        self_serach;
    /**
     * Created in onInitEvent and not read anywhere else in this class.
     */
    private AgeEvent            myAgeListener;
    private MySexHandler        mySexListener;
    /**
     * Age in years. refreshUI sets it to the calendar year minus the birthday's year, the age OK
     * handler overwrites it, and initPickerViewAge uses it as the preselected row.
     */
    private int                 sui;
    /**
     * Picker labels in list order: index 0 is the first label and index 1 the second. flagSex uses
     * 1 and 2 for these.
     */
    private String[]            sexs          = { "男", "女" };
    private String              birth;
    private SharedPreferences   preferenceId;
    private SharedPreferences   preferencesName;
    /**
     * Area id read from preferences in initArea. -1000 means no area has been stored, and
     * initAreaT picks its branch from the sign of this value.
     */
    private int                 AreaID;
    /**
     * Province, city and district ids from the loaded profile, copied in refreshUI. initAreaT
     * builds a label from them only when no area is stored.
     */
    private int                 Provincecode;
    private int                 citycode;
    private int                 Districtcode;

    /**
     * 声明：wheel的类型判断
     */
    int                         Wheelstyle    = 0;
    /**
     * 年龄窗口,Id_select
     */
    PopupWindow                 popupWindow;

    /**
     * One picker serves both age and sex. initPickerViewAge and initPickerViewSex replace its data
     * each time the popup opens.
     */
    PickerView3                 mView;
    private Button              btnOk;
    private LinearLayout        popLL;
    private String              ageStr;
    private String              sexStr;
    private int                 index;
    private Button              btnCancel;
    private View                viewOther;
    /**
     * 地区窗口id_wheel_area
     */
    PopupWindow                 popupWindowArea;
    /**
     * Province, city and district wheels of the area popup. They exist only after the first
     * showPopWindowArea call inflates the layout.
     */
    WheelView                   mViewProvince;
    WheelView                   mViewCity;

    WheelView                   mViewDistrict;
    View                        viewOtherArea;
    private LinearLayout        popLLArea;
    Button                      btnCancelArea;
    Button                      btnOkArea;
    /**
     * Reused buffer for the "province-city[-district]" label. It is emptied before each build so
     * earlier labels don't pile up.
     */
    StringBuffer                sb            = new StringBuffer();

    /**
     * One listener serves all profile rows and picks its branch from the clicked view's id. Each
     * branch sends a click statistic first.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnNickName) {
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(), 196664, "");
                // The text passed on is whatever refreshUI put in setName: the nickname, or the
                // username when the nickname is blank.
                UserModel.getOrCreateInstance().setNickname(
                        setName.getText().toString());
                PageNavigator.startPage(MyPersonalCenter.this,
                        PageEnum.MyNickName);
            } else if (v.getId() == R.id.btnMyAge) {
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(), 196666, "");
                // Must be set before the picker is shown, because the shared OK and Cancel
                // handlers read it when clicked to decide whether selectStr holds an age or a sex.
                Wheelstyle = 1;// 界面加载
                showPopWindow();
                if (popupWindow != null) {
                    // Runs after showPopWindow because mView only exists once that call has
                    // inflated the popup. Loading the age data also resets selectStr from sui.
                    initPickerViewAge();
                }
            } else if (v.getId() == R.id.btnMySex) {
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(), 196665, "");
                Wheelstyle = 2;// 界面加载
                showPopWindow();
                if (popupWindow != null) {
                    initPickerViewSex();
                }
            } else if (v.getId() == R.id.btnMyArea) {
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(), 196667, "");
                // The first call inflates the area popup and registers the wheel listeners, so the
                // wheels exist before setUpAreaData fills them.
                showPopWindowArea();
                if (popupWindowArea != null) {
                    setUpAreaData();
                    // These three click listeners are set again on every opening.
                    // setOnClickListener keeps one listener per view, so each opening replaces the
                    // previous ones and none pile up.
                    viewOtherArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The popup is showing at this point, so calling the toggle closes it
                            // without saving anything.
                            showPopWindowArea();
                        }
                    });
                    btnCancelArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            showPopWindowArea();

                        }
                    });
                    btnOkArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Closes the popup through the toggle, then reads the three wheel
                            // positions as indexes into the arrays that updateCities and
                            // updateAreas built.
                            showPopWindowArea();
                            sb.delete(0, sb.length());
                            int pCurrent = mViewProvince.getCurrentItem();
                            AreaData Pdata = ProvincesData[pCurrent];
                            sb.append(Pdata.Name);
                            int cCurrent = mViewCity.getCurrentItem();
                            AreaData Cdata = CityData[cCurrent];
                            sb.append("-" + Cdata.Name);
                            int vCurrent = mViewDistrict.getCurrentItem();
                            AreaData Ddata = DistrictData[vCurrent];
                            // Index 0 of DistrictData is the "----" entry that updateAreas puts
                            // first, so it adds nothing to the label. With province A and city B,
                            // district index 0 gives "A-B" and index 2 gives "A-B-" plus that
                            // district's name.
                            if (vCurrent != 0) {
                                sb.append("-" + Ddata.Name);
                            }

                            setArea.setText(sb.toString());
                            // 向服务器更新数据后
                            Map<String, String> distCode = new TreeMap<String, String>();
                            distCode.put("uid",
                                    AppConstants.store.getUserData().uid + "");
                            distCode.put("provinceid", Pdata.Id + "");
                            distCode.put("cityId", Cdata.Id + "");
                            distCode.put("regionid", Ddata.Id + "");
                            RequestEvent evt = new RequestEvent(
                                    EventCode.MyArea, "/member/MemberShip/_ModifyUser",
                                    distCode, URLLoadingState.NO_SHOW);
                            DispatchEvent(evt);

                            // This stores the label and district id both in preferences and in
                            // DiseaseCache. setUpAreaData and updateAreas read the id back through
                            // getMyAreaId to preselect the wheels the next time the area popup
                            // opens.
                            saveSelectedArea(sb.toString(), Ddata.Id);
                        }
                    });

                }
            } else if (v.getId() == R.id.btnEmail) {// 绑定的邮箱
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(), 196668, "");
                AppConstants.modeDefault = 3;
                Intent intent = new Intent();
                Bundle bd = new Bundle();
                // An empty stored e-mail opens the bind page titled for a new address, and
                // autoRefresh is set to true. Any other value opens the unbind page with
                // autoRefresh false.
                if (AppConstants.store.getUserData().email.equals("")) {
                    UserModel.getOrCreateInstance().autoRefresh = true;
                    bd.putString("TopTitle", "新邮箱");
                    intent.setClass(MyPersonalCenter.this, MyEmailBind.class);
                } else {
                    UserModel.getOrCreateInstance().autoRefresh = false;
                    bd.putString("TopTitle", "解绑邮箱");
                    intent.setClass(MyPersonalCenter.this, MyEmailUnbind.class);
                }

                intent.putExtras(bd);
                startActivity(intent);
                // 这个的作用是当点击调用其他的界面的时候让他在其他界面显示的时候会有一个缓慢往右显示的过程
                ActivityAnimator.getInstance(MyPersonalCenter.this)
                        .slideInFromRight();

            } else if (v.getId() == R.id.btnPassword) {

                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(), 196669, "");
                PageNavigator.startPage(MyPersonalCenter.this,
                        PageEnum.MyPassword);
            } else if (v.getId() == R.id.set_Phone) {
                // The bindings page (phone, e-mail, password, logout) of the older "Me" tab.
                PageNavigator.startPage(MyPersonalCenter.this, PageEnum.MyBound);
            } else if (v.getId() == R.id.Log_out) {
                // Logging out waits for the user to confirm in NoLogin's dialog.
                NoLogin();
            }

        }
    };

    /**
     * Filled once, on first use, by initPickerViewAge ("0" to "99") and initPickerViewSex (the
     * sexs labels), and reused after that.
     */
    private List              ageList  = new ArrayList();
    private List              sexList  = new ArrayList();
    /**
     * Sex code: refreshUI copies it from the profile, and the sex OK handler sets 1 for "男" and 2
     * for anything else.
     */
    int                       flagSex  = 0;

    /**
     * Latest text reported by the picker's select listener, or the value preset when the age or
     * sex data is loaded. The OK and Cancel handlers read it.
     */
    String                    selectStr;

    /**
     * The profile stays hidden from onInitUI until this event arrives, so the fields are shown
     * only after refreshUI has filled them.
     */
    @InjectEvent(EventCode.MyProfileUI)
    public void loadData(CodedEvent evt) {

        psc_scrollview.setVisibility(View.VISIBLE);
        refreshUI();
    }

    @Override
    protected void onInitEvent() {
        myAgeListener = new AgeEvent(MyPersonalCenter.this);
        mySexListener = new MySexHandler(MyPersonalCenter.this);

    }

    /**
     * 退出
     */
    final void NoLogin() {
        // Only the positive button logs out. The negative button just closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(
                MyPersonalCenter.this, R.layout.msg_top_layout);
        builder.setMessage("您确定要退出吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(), 196670, "");
                // Deletes the stored user records, cancels the stored alarms and clears the
                // in-memory user before leaving the page.
                UserModel.getOrCreateInstance().storage
                        .deleteAll(S_UserData.class);
                RemindManager.getInstance().cancelStoredAlarms();
                AppConstants.store.setUserData((S_UserData) null);
                // Writes the -1000 sentinel and an empty label, so the next initArea finds no
                // stored area and initAreaT rebuilds one from the profile.
                saveSelectedArea("", -1000);
                editor.putInt("ISSELECTEDMYAREA", 0);
                editor.putString("ISSELECTEDMYAREANAME", "");
                dialog.dismiss();
                // Leaves this screen first, then dispatches MainLogined.
                MyPersonalCenter.this.onBackPressed();
                MyPersonalCenter.this.DispatchEvent(new RequestEvent(
                        EventCode.MainLogined));
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Area label. initArea reads it from preferences and initAreaT rebuilds it; while the district
     * wheel moves, getCurrentArea replaces it with the bare district name.
     */
    private String selsectedName = "";

    @Override
    protected void onInitUI() {
        btnNickName.setOnClickListener(onClickListener);
        btnMyAge.setOnClickListener(onClickListener);
        btnMySex.setOnClickListener(onClickListener);
        btnMyArea.setOnClickListener(onClickListener);
        btnEmail.setOnClickListener(onClickListener);
        btnPassword.setOnClickListener(onClickListener);
        Log_out.setOnClickListener(onClickListener);
        set_Phone.setOnClickListener(onClickListener);

        // Hidden until loadData runs after the profile has been fetched.
        psc_scrollview.setVisibility(View.GONE);

        initArea();

    }

    /**
     * 初始化地区数据
     */
    private void initArea() {
        // Mode 0 is Context.MODE_PRIVATE. saveSelectedArea writes to this same file.
        preferenceId = getSharedPreferences(MyPersonalCenter.SHAREDPREFERENCES_id,
                0);
        // Both keys live in the preferenceId file that saveSelectedArea writes. -1000 means nothing has
        // been stored yet.
        AreaID = preferenceId.getInt("ISSELECTEDMYAREA", -1000);
        preferencesName = getSharedPreferences(
                MyPersonalCenter.SHAREDPREFERENCES_NAME, 0);
        selsectedName = preferenceId.getString("ISSELECTEDMYAREANAME", "");
        // Areas whose parent id is 0 form the province wheel. This data is loaded once here and
        // reused every time the area popup opens.
        ProvincesData = MedicalDataCache.getInstance().getChildAreas(0);
    }

    private void initAreaT() {
        // A positive stored id keeps the stored label as it is; saving it again pushes the id into
        // DiseaseCache. A negative id (nothing stored) builds the label from the profile ids, and
        // an id of exactly 0 falls to the fixed label with id 7.
        if (AreaID > 0) {
            // 如果字符串不存在
            selsectedName = preferenceId.getString("ISSELECTEDMYAREANAME", "");
            // 设定地址，和AreaID
            saveSelectedArea(selsectedName, AreaID);
        } else if (AreaID < 0) {// 如果第一次创建

            AreaData DistrictArea = MedicalDataCache.getInstance().getAreaById(
                    Provincecode);
            AreaData CityArea = MedicalDataCache.getInstance().getAreaById(
                    citycode);
            AreaData setAreaid = MedicalDataCache.getInstance().getAreaById(
                    Districtcode);
            // All three profile ids must resolve to areas. Otherwise the fixed default label and
            // id 7 are saved.
            if (DistrictArea != null && CityArea != null && setAreaid != null) {
                saveSelectedArea(DistrictArea.Name + "-" + CityArea.Name,
                        setAreaid.Id);
                // When the district id equals the city id, the label stops at the city. For
                // example, ids 10/20/20 give "P-C" and ids 10/20/21 give "P-C-D". The save on the
                // line after this overwrites the one above.
                if (setAreaid.Id == CityArea.Id) {
                    selsectedName = DistrictArea.Name + "-" + CityArea.Name;
                } else {
                    selsectedName = DistrictArea.Name + "-" + CityArea.Name
                            + "-" + setAreaid.Name;
                }
                saveSelectedArea(selsectedName, setAreaid.Id);
            } else {// 系统预设广东广州
                selsectedName = "广东-广州";
                saveSelectedArea(selsectedName, 7);
            }
        } else {
            selsectedName = "全广州";
            saveSelectedArea(selsectedName, 7);
        }
        // Replaces the profile address that refreshUI put in setArea a moment earlier.
        setArea.setText(selsectedName);
    }

    @Override
    protected void onRequest() {
        // The uid fills the {0} placeholder in the request path.
        String[] urlValues = { AppConstants.store.getUserData().uid + "" };
        DispatchEvent(new RequestEvent(EventCode.MyProfile, "/member/MemberShip/_GetUser/{0}",
                urlValues, URLLoadingState.FULL_LOADING));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity re-reads UserModel's profile, so values changed elsewhere
        // in UserModel are shown without a new request.
        refreshUI();
    }

    @Override
    public void refreshUI() {
        // 加载用户数据
        S_OuterUser outer = UserModel.getOrCreateInstance().getProfileUser();
        // 初始化
        birth = outer.Data.birthday.substring(0, 4);
        Calendar calendar = Calendar.getInstance();
        sui = calendar.get(Calendar.YEAR) - Integer.parseInt(birth);
        setAge.setText(sui + getString(R.string.sui));
        // Temporary: initAreaT at the end of this method overwrites this text.
        setArea.setText(outer.Data.address);
        flagSex = outer.Data.sex;
        // Sex 1 shows the man string; any other value shows the woman string.
        setSex.setText((outer.Data.sex == 1) ? getString(R.string.man)
                : getString(R.string.woman));

        setName.setText(CommonUtil.isBlank(outer.Data.nickname) ? outer.Data.username
                : outer.Data.nickname);
        setEmail.setText(outer.Data.email);
        set_Phone.setText(CommonUtil.fillChars(outer.Data.mobile, '*', 3, 7));
        // Stored before initAreaT, which reads them when no area id has been saved.
        Provincecode = outer.Data.provinceid;
        citycode = outer.Data.cityid;
        Districtcode = outer.Data.regionid;
        initAreaT();

    }

    /**
     * Dialog - Age
     */
    final void showPopWindow() {
        // The popup is inflated once and reused. Listeners are attached only here, so they are
        // never registered twice.
        if (popupWindow == null) {

            // 设置popupwindow显示的页面
            View v = LayoutInflater.from(MyPersonalCenter.this).inflate(
                    R.layout.layout_pop_select, null);
            // 构造一个popupwindow,参数3，4控住宽高
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 点击窗口外，popwindow消失
            popupWindow.setOutsideTouchable(true);

            mView = (PickerView3) v.findViewById(R.id.id_select);
            viewOther = v.findViewById(R.id.viewOther);
            popLL = (LinearLayout) v.findViewById(R.id.popLL);
            btnCancel = (Button) v.findViewById(R.id.btnCancel);
            btnOk = (Button) v.findViewById(R.id.btnOk);
            setUpListener();
        }
        // 显示窗口
        if (popupWindow.isShowing())// 如果窗口是可见的
        {
            popLL.startAnimation(AnimationUtils.loadAnimation(
                    MyPersonalCenter.this, R.anim.out_from_bottom));
            popupWindow.dismiss();// 关闭
        }

        else {

            popLL.startAnimation(AnimationUtils.loadAnimation(
                    MyPersonalCenter.this, R.anim.in_from_bottom));
            popupWindow.showAtLocation(self_serach, Gravity.BOTTOM, 0, 0); // 显示窗口
        }

    }

    private void setUpListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes first, then applies selectStr according to Wheelstyle.
                showPopWindow();
                if (Wheelstyle == 1) {
                    setAge.setText(selectStr + "岁");
                    mView.setSelected(-Integer.parseInt(selectStr));

                    // selectStr holds one of the "0".."99" strings from ageList, so parseInt
                    // succeeds when a row was picked.
                    int AgeTime = Integer.parseInt(selectStr);
                    // 记住已选的年龄，下次打开时重新选中
                    sui = AgeTime;
                    Calendar a = Calendar.getInstance();
                    int year = a.get(Calendar.YEAR);
                    // The age is sent back as a birthday in (current year − age) that keeps the
                    // stored month, day and time. Reloading the profile then yields the same age
                    // until the year changes.
                    String yearflag = (year - AgeTime) + UserModel.getOrCreateInstance()
                            .getProfileUser().Data.birthday.substring(4);

                    // 向服务器发送内容
                    Map<String, String> setAge = new TreeMap<String, String>();
                    setAge.put("uid", AppConstants.store.getUserData().uid + "");
                    setAge.put("birthday", yearflag);
                    // Updates the cached profile as well as the server, so refreshUI shows the new
                    // age without fetching the profile again.
                    UserModel.getOrCreateInstance().setBirthday(yearflag);// 年龄通知
                    RequestEvent evt = new RequestEvent(EventCode.MyAge,
                            "/member/MemberShip/_ModifyUser", setAge, URLLoadingState.NO_SHOW);
                    DispatchEvent(evt);
                } else if (Wheelstyle == 2) {

                    setSex.setText(selectStr);// 进行显示
                    // Only the exact label "男" maps to 1. Any other text maps to 2, which matches
                    // refreshUI's sex == 1 test.
                    if (selectStr.equals("男")) {
                        flagSex = 1;
                    } else {
                        flagSex = 2;
                    }
                    mView.setSelected(flagSex + 1);

                    // 向服务器发送内容
                    Map<String, String> setSex = new TreeMap<String, String>();
                    setSex.put("uid", AppConstants.store.getUserData().uid + "");
                    setSex.put("sex", flagSex + "");

                    // The cached profile is updated along with the request sent below.
                    UserModel.getOrCreateInstance().setSex(flagSex);// 性别，向服务器发送内容

                    RequestEvent evt = new RequestEvent(EventCode.MySex,
                            "/member/MemberShip/_ModifyUser", setSex, URLLoadingState.NO_SHOW);
                    DispatchEvent(evt);

                }
            }

        });
        // Closes without sending anything. Only the picker position is changed.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopWindow();
                if (Wheelstyle == 1) {
                    mView.setSelected(-Integer.parseInt(selectStr));
                } else {
                    mView.setSelected(-flagSex);
                }

            }

        });
        // Tapping the dimmed area outside the panel behaves like Cancel.
        viewOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopWindow();
                if (Wheelstyle == 1) {
                    mView.setSelected(-Integer.parseInt(selectStr));
                } else {
                    mView.setSelected(-flagSex);
                }
            }

        });
        // Every scroll reports the item under the picker, so OK sends the last item reported, not
        // the one preset when the data was loaded.
        mView.setOnSelectListener(new PickerView3.OnSingleSelectListener() {

            @Override
            public void onSelect(String content) {
                selectStr = content;
            }
        });
    }

    final void initPickerViewAge() {
        if (ageList.size() == 0) {
            // Ages 0 through 99, stored as strings to match the picker's String callback.
            for (int i = 0; i < 100; i++) {
                ageList.add("" + i);
            }
        }
        // 性别选择会改写selectStr，这里总是按年龄重新设置
        selectStr = "" + sui;
        mView.setData(ageList);
        mView.setViewHeight(6);
        mView.setSelected(Integer.parseInt(selectStr));
    }

    final void initPickerViewSex() {
        if (sexList.size() == 0) {
            for (int i = 0; i < sexs.length; i++) {
                sexList.add(sexs[i]);
            }
        }
        index = flagSex;
        // Taken from the shown label, so pressing OK without scrolling sends the current sex
        // again.
        selectStr = setSex.getText().toString();// 获取设置的
        mView.setData(sexList);
        mView.setViewHeight(4);
        mView.setSelected(index + 1);
    }

    /**
     * Dialog - 地区Area Data
     */
    AreaData[]          ProvincesData   = null;
    AreaData[]          CityData        = null;
    AreaData[]          DistrictData    = null;
    /**
     * areaDatacity is the stored area looked up when the popup opens, and is null if the stored id
     * isn't found (for example -1000). CurrentArea is the district entry under the district wheel.
     */
    private AreaData    CurrentArea     = null;
    private AreaData    areaDatacity    = null;
    private static final String SHAREDPREFERENCES_NAME = "init_myarea_name";
    private static final String SHAREDPREFERENCES_id   = "init_myarea_id";
    SharedPreferences.Editor    editor;

    final void getCurrentArea()
    {

        // Called on every district change and at the end of updateAreas, so selsectedName always
        // holds the name under the district wheel, including "----" at index 0.
        int v = mViewDistrict.getCurrentItem();
        CurrentArea = DistrictData[v];
        selsectedName = CurrentArea.Name;
    }

    final void setUpAreaData()
    {
        // A new adapter is built on each opening, even though ProvincesData doesn't change.
        mViewProvince.setViewAdapter(new AreaWheelAdapter(this, ProvincesData));

        // getMyAreaId holds the area id last stored by saveSelectedArea.
        areaDatacity = MedicalDataCache.getInstance().getAreaById(DiseaseCache.getInstance().getMyAreaId());
        int setProvincePos = 0;// 默认的省定位
         
        // 当获取到
        if (areaDatacity != null)
        {
            // 如果是从地区重新获取出来的
            if (areaDatacity.Layer == 1)
            {
                // The province row is found by walking up from the stored area: a layer-1 area is
                // itself a province, a layer-2 area's parent is one, and a layer-3 area's
                // grandparent is one, found by looking up its parent first.
                setProvincePos = MedicalDataCache.getInstance().indexOfArea(areaDatacity.Id,
                        ProvincesData);
            }
            // 如果的区级别
            if (areaDatacity.Layer == 2)
            {
                setProvincePos = MedicalDataCache.getInstance().indexOfArea(areaDatacity.ParentId,
                        ProvincesData);
            }

            if (areaDatacity.Layer == 3)
            {
                // 需要以 DistrictCode获取到它的ProvinceCode然后获取下标
                AreaData district = MedicalDataCache.getInstance().getAreaById(areaDatacity.ParentId);
                setProvincePos = MedicalDataCache.getInstance().indexOfArea(district.ParentId,
                        ProvincesData);
            }

        }
        // The province wheel is positioned before updateCities runs, because updateCities reads
        // the province wheel's current item.
        mViewProvince.setVisibleItems(5);
        mViewProvince.setCurrentItem(setProvincePos);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);

        // Cascades on to the city and district wheels.
        updateCities();
    }

    /**
     * Registered once, when the area popup is created. Both scrolling and tapping a province or
     * city rebuild the wheels below it.
     */
    private void setUpAreaListener()
    {
        // 当省改变时
        mViewProvince.addChangingListener(new WheelChangeListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        mViewProvince.addClickingListener(new WheelClickListener() {

            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {

                updateCities();
            }
        });
        // 当城市改变时
        mViewCity.addChangingListener(new WheelChangeListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas();
            }
        });
        mViewCity.addClickingListener(new WheelClickListener() {

            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                updateAreas();
            }
        });
        // 当区域改变时
        mViewDistrict.addChangingListener(new WheelChangeListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                getCurrentArea();
            }
        });
    }

    final void updateCities()
    {
        int pCurrent = mViewProvince.getCurrentItem();
        AreaData Pdata = ProvincesData[pCurrent];
        CityData = MedicalDataCache.getInstance().getChildAreas(Pdata.Id);
        // A province with an empty city list gets itself as its only city entry, so the district
        // level is then looked up under the province id.
        if (CityData != null && CityData.length == 0)// 如果市找不到
        // 那么让区为父级的
        CityData = MedicalDataCache.getInstance().concatAreas(
                new AreaData[] { Pdata }, CityData);

        mViewCity.setViewAdapter(new AreaWheelAdapter(this, CityData));

        int cCurrent = 0;

        if (areaDatacity != null)
        {
            // The city row is preselected from the stored area: layer 1 or 2 looks up the area's
            // own id, and layer 3 looks up its parent city.
            if (areaDatacity.Layer == 1 || areaDatacity.Layer == 2)
            {
                cCurrent = MedicalDataCache.getInstance().indexOfArea(areaDatacity.Id,
                        CityData);
            }
            if (areaDatacity.Layer == 3)
            {
                cCurrent = MedicalDataCache.getInstance().indexOfArea(areaDatacity.ParentId,
                        CityData);
            }
        }
        mViewCity.setCurrentItem(cCurrent);

        // Runs after the city wheel is positioned, so the districts match the selected city.
        updateAreas();

    }

    final void updateAreas()
    {
        int vCurrent = mViewCity.getCurrentItem();
        AreaData Cdata = CityData[vCurrent];
        DistrictData = MedicalDataCache.getInstance().getChildAreas(Cdata.Id);

        // The first entry is always a copy of the city made by copyWithAllOption, and the real
        // districts follow from index 1. A null child list leaves only that entry.
        if (DistrictData == null)
        {
            DistrictData = new AreaData[] { MedicalDataCache.getInstance().copyWithAllOption(
                    Cdata) };
        } else
        {
            DistrictData = MedicalDataCache.getInstance().concatAreas(
                    new AreaData[] { MedicalDataCache.getInstance().copyWithAllOption(
                            Cdata) }, DistrictData);
        }
        // Renames the first entry. The OK handler leaves index 0 out of the label.
        DistrictData[0].Name = "----";
        mViewDistrict.setViewAdapter(new AreaWheelAdapter(this,
                DistrictData));

        // 存放地址数据
        int setDistractPos = MedicalDataCache.getInstance().indexOfArea(
                DiseaseCache.getInstance().getMyAreaId(), DistrictData);

        int vDistrict = setDistractPos;
        mViewDistrict.setCurrentItem(vDistrict);
        // 获取当前的区
        getCurrentArea();
    }

    final void saveSelectedArea(String areastring, int areacode) {
        // Updates DiseaseCache, then writes both keys with commit, which writes synchronously, so
        // initArea and setUpAreaData see the new area right away.
        editor = preferenceId.edit();
        // 设置列表将改变，通知到DiseaseCache
        DiseaseCache.getInstance().setMyAreaId(areacode);
        // 设置项
        editor.putInt("ISSELECTEDMYAREA", areacode);
        editor.putString("ISSELECTEDMYAREANAME", areastring);
        editor.commit();
    }

    @Override
    public void removeThisEvent() {

    }

    /**
     * 地区页面初始化
     */
    public void showPopWindowArea() {

        // Same toggle pattern as showPopWindow: the popup is inflated once, the wheel listeners
        // are attached only on that first call, and later calls show or dismiss it.
        if (popupWindowArea == null) {

            // 设置popupwindow显示的页面
            View v = LayoutInflater.from(MyPersonalCenter.this).inflate(
                    R.layout.layout_pop_area, null);
            // 构造一个popupwindow,参数3，4控住宽高
            popupWindowArea = new PopupWindow(v,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
            // 设置背景
            popupWindowArea.setBackgroundDrawable(new BitmapDrawable());
            // 点击窗口外，popwindow消失
            popupWindowArea.setOutsideTouchable(true);

            mViewProvince = (WheelView) v.findViewById(R.id.id_province);
            mViewCity = (WheelView) v.findViewById(R.id.id_city);
            mViewDistrict = (WheelView) v.findViewById(R.id.id_area);
            viewOtherArea = v.findViewById(R.id.viewOther);
            popLLArea = (LinearLayout) v.findViewById(R.id.popLL);
            btnCancelArea = (Button) v.findViewById(R.id.btnCancel);
            btnOkArea = (Button) v.findViewById(R.id.btnOk);
            setUpAreaListener();

        }
        // 显示窗口
        if (popupWindowArea.isShowing())// 如果窗口是可见的
        {
            popLLArea.startAnimation(AnimationUtils.loadAnimation(
                    MyPersonalCenter.this, R.anim.out_from_bottom));
            popupWindowArea.dismiss();// 关闭
        }

        else {

            popLLArea.startAnimation(AnimationUtils.loadAnimation(
                    MyPersonalCenter.this, R.anim.in_from_bottom));
            popupWindowArea.showAtLocation(self_serach,
                    Gravity.BOTTOM, 0, 0); // 显示窗口
        }

    }
}
