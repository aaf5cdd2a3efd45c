/*
 * Shows the current user's reminds as a sorted list and offers ways to add reminds of three types,
 * which are selected by setting 0, 1 or 2 on RemindManager. onInitUI caches the views and wires
 * the buttons. onRequest then builds the adapter, passes the uid from UserModel (-1 with no user
 * data) to RemindManager, loads the reminds, switches between the empty and the list panels,
 * sorts, and binds the list. The UpdateRemindList and MainLogined events repeat that load on the
 * existing adapter. The add button toggles a lazily built popup whose entries refuse a sixth
 * remind of a type and otherwise open that type's editing page.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.adapter.RemindAdapter;

import app.data.RemindManager;
import app.data.StatisticsManager;
import app.data.UserModel;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_RemindData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.remind.TakeRemindActivity;
import com.jaldenia.module.remind.TakeRemindNaozhongActivity;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@InjectView(value = R.layout.fragment_layout2)
public class RemindActivity extends BaseFragment {
    /**
     * Caches the views that onRequest and UpdateRemindListView later show and hide, so it must run
     * before either of them. The back button is hidden and the title set before setListener wires
     * the clicks.
     */
    @Override
    protected void onInitUI(View view) {
        LinearLayout btnback = (LinearLayout) view.findViewById(R.id.btnback);
        btnback.setVisibility(View.GONE);
        fl_top = (FrameLayout) view.findViewById(R.id.fl_top);
        haveRemind = (LinearLayout) view.findViewById(R.id.haveRemind);
        noRemind = (LinearLayout) view.findViewById(R.id.noRemind);
        ll_add_remind = (LinearLayout) view.findViewById(R.id.ll_add_remind);
        ll_naozhong = (LinearLayout) view.findViewById(R.id.ll_naozhong);
        ll_heshui = (LinearLayout) view.findViewById(R.id.ll_heshui);
        ll_chiyao = (LinearLayout) view.findViewById(R.id.ll_chiyao);
        title = (TextView) view.findViewById(R.id.title);
        lv_show = (ListView) view.findViewById(R.id.lv_show);
        title.setText("提醒");
        setListener();

    }

    /**
     * Holds the last per-type list returned by loadTypeUserReminds in the popup entries; only its
     * size is read, for the five-remind limit.
     */
    List<S_RemindData> s_remindDatas = new ArrayList<S_RemindData>();

    private LinearLayout ll_naozhong;
    private LinearLayout ll_heshui;
    private LinearLayout ll_chiyao;

    /**
     * The three quick buttons follow one order: send a click stat, go on only when isNeedLogin
     * returns false, finish the open editing activity, set the type (0, 1 or 2), clear the remind
     * under edit, then start the page. Unlike the popup entries, they do not check the five-remind
     * limit.
     */
    private void setListener() {
        ll_naozhong.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button sends its own stat code, and the stat is sent before the login
                // check, so it is recorded even when no page opens.
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196658, "");
                if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
                    AppManager.getAppManager().finishActivity(
                            TakeRemindNaozhongActivity.class);
                    RemindManager.getInstance().setType(0);
                    // For type 0 the remind under edit is cleared through setCurrentRemind, while
                    // types 1 and 2 clear it through setPendingRemind.
                    RemindManager.getInstance().setCurrentRemind(null);
                    PageNavigator.startPage(getActivity(),
                            PageEnum.TakeRemindNaozhong);
                }
            }
        });
        ll_heshui.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196659, "");
                if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
                    AppManager.getAppManager().finishActivity(
                            TakeRemindActivity.class);
                    RemindManager.getInstance().setType(1);
                    RemindManager.getInstance().setPendingRemind(null);
                    PageNavigator.startPage(getActivity(),
                            PageEnum.TakeRemindHeshui);
                }
            }
        });
        ll_chiyao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196660, "");
                if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
                    AppManager.getAppManager().finishActivity(
                            TakeRemindActivity.class);
                    RemindManager.getInstance().setType(2);
                    RemindManager.getInstance().setPendingRemind(null);
                    PageNavigator.startPage(getActivity(),
                            PageEnum.TakeRemindChiyao);
                }
            }
        });
        ll_add_remind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only opens or closes the popup; the login check and the limit check
                // happen in the popup entries.
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196657, "");
                showPopupwindow();
            }
        });
    }

    /**
     * The popup and its child views stay null until the first showPopupwindow call, then are built
     * once and reused.
     */
    private PopupWindow popupWindow;
    private LinearLayout popLLC;
    private LinearLayout ll_pop_naozhong;
    private LinearLayout ll_pop_heshui;
    private LinearLayout ll_pop_chiyao;
    private View otherView;

    // 创建Pop弹出框中的view,并显示
    final void showPopupwindow() {
        // Lazy creation means the popup's views and listeners exist only after the first call.
        if (popupWindow == null) {
// 定义PopupWindow的View视图
            View view_pop = LayoutInflater.from(getActivity()).inflate(
                    R.layout.remind_select_type, null);
// 创建自定义样式的PopupWindow
            popupWindow = new PopupWindow(view_pop, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popLLC = (LinearLayout) view_pop.findViewById(R.id.popLL);
            ll_pop_naozhong = (LinearLayout) view_pop
                    .findViewById(R.id.ll_pop_naozhong);
            ll_pop_heshui = (LinearLayout) view_pop
                    .findViewById(R.id.ll_pop_heshui);
            ll_pop_chiyao = (LinearLayout) view_pop
                    .findViewById(R.id.ll_pop_chiyao);
            otherView = view_pop.findViewById(R.id.otherView);
            setPopListener();
        }
        // Acts as a toggle. A showing popup slides popLLC out with out_from_bottom and is
        // dismissed; otherwise it is shown below fl_top with the loadstyle animation. Every popup
        // entry calls this method again to close the popup after it acts.
        if (popupWindow.isShowing()) {
            Animation slide = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.out_from_bottom);
            popLLC.startAnimation(slide);
            popupWindow.dismiss();
        } else {
            popupWindow.setAnimationStyle(R.style.loadstyle);
            popupWindow.showAsDropDown(fl_top);
        }
    }

    private void setPopListener() {
        // otherView can only be tapped while the popup is showing, so calling the toggle here
        // always closes it.
        otherView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupwindow();
            }
        });
        /**
         * 添加闹钟
         */
        ll_pop_naozhong.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each entry counts the stored reminds of its own type and compares the count with
                // exactly five. At five it shows a toast and closes the popup. Below five it
                // finishes the old editor, clears the remind under edit, starts the page and
                // closes the popup. When isNeedLogin returns true nothing happens and the popup
                // stays open.
                if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
                    s_remindDatas.clear();
                    // loadTypeUserReminds takes no type, so setType(0) is called first to pick
                    // which type is counted.
                    RemindManager.getInstance().setType(0);
                    s_remindDatas = RemindManager.getInstance()
                            .loadTypeUserReminds();
                    // The test is equality: for example, four stored reminds pass and open the
                    // editor, and five are refused with the toast.
                    if (s_remindDatas.size() == 5) {
                        showToast("最多可以设置五个闹钟提醒,请删除后再添加");
                        showPopupwindow();
                    } else {
                        AppManager.getAppManager().finishActivity(
                                TakeRemindNaozhongActivity.class);
                        // Type 0 was already set for the count above, so only the remind under
                        // edit is reset before the page starts.
                        RemindManager.getInstance().setCurrentRemind(null);
                        PageNavigator.startPage(getActivity(),
                                PageEnum.TakeRemindNaozhong);
                        showPopupwindow();
                    }
                }
            }
        });
        /**
         * 添加喝水
         */
        ll_pop_heshui.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
                    s_remindDatas.clear();
                    RemindManager.getInstance().setType(1);
                    s_remindDatas = RemindManager.getInstance()
                            .loadTypeUserReminds();
                    if (s_remindDatas.size() == 5) {
                        showToast("最多可以设置五个喝水提醒,请删除后再添加");
                        showPopupwindow();
                    } else {
                        AppManager.getAppManager().finishActivity(
                                TakeRemindActivity.class);
                        // Type 1 was set for the count above and stays in effect for the page that
                        // starts next.
                        RemindManager.getInstance().setPendingRemind(null);
                        PageNavigator.startPage(getActivity(),
                                PageEnum.TakeRemindHeshui);
                        showPopupwindow();
                    }
                }
            }
        });
        /**
         * 添加吃药
         */
        ll_pop_chiyao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {

                    s_remindDatas.clear();
                    RemindManager.getInstance().setType(2);
                    s_remindDatas = RemindManager.getInstance()
                            .loadTypeUserReminds();
                    if (s_remindDatas.size() == 5) {
                        showToast("最多可以设置五个吃药提醒,请删除后再添加");
                        showPopupwindow();
                    } else {
                        AppManager.getAppManager().finishActivity(
                                TakeRemindActivity.class);
                        // setType(2) is called a second time here, before the page starts.
                        RemindManager.getInstance().setType(2);
                        RemindManager.getInstance().setPendingRemind(null);
                        PageNavigator.startPage(getActivity(),
                                PageEnum.TakeRemindChiyao);
                        showPopupwindow();
                    }
                }
            }
        });
    }

    //=======================================================================

    private RemindAdapter remindShowAdapter;
    private ListView lv_show;
    private TextView title;
    private LinearLayout haveRemind;
    private LinearLayout noRemind;
    private LinearLayout ll_add_remind;
    private FrameLayout fl_top;
    /**
     * -1 stands for "no user data" and is re-read from UserModel before every load.
     */
    private int uid = -1;
    /**
     * The full, sorted list of all types that remindShowAdapter displays.
     */
    private List<S_RemindData> s_remindDataList = new ArrayList<S_RemindData>();

    @Override
    protected void onRequest() {
        remindShowAdapter = new RemindAdapter(getActivity());
        // With no user data the uid becomes -1 and is still passed to setUid before loading.
        if (UserModel.getOrCreateInstance().getUserData() != null) {
            uid = UserModel.getOrCreateInstance().getUserData().uid;
        } else {
            uid = -1;
        }
        RemindManager.getInstance().setUid(uid);
        s_remindDataList = RemindManager.getInstance().loadUserReminds();
        // An empty list shows only the noRemind panel and also hides the add button. Any reminds
        // show the list panel and the add button.
        if (s_remindDataList.size() == 0) {
            noRemind.setVisibility(View.VISIBLE);
            ll_add_remind.setVisibility(View.GONE);
            haveRemind.setVisibility(View.GONE);
        } else {
            noRemind.setVisibility(View.GONE);
            haveRemind.setVisibility(View.VISIBLE);
            ll_add_remind.setVisibility(View.VISIBLE);
            //排序
            Collections.sort(s_remindDataList, new Comparator<S_RemindData>() {
                @Override
                public int compare(S_RemindData lhs, S_RemindData rhs) {
                    return lhs.type > rhs.type ? 1 : -1;
                }
            });
            // The second pass orders only pairs where both are type 0, by the "HH:MM" in times,
            // hours first and then minutes, with ties giving -1. Any pair involving another type
            // returns 1. For example, "08:30" against "08:15": both hours are 8, 30 <= 15 is
            // false, so the result is 1 and "08:15" sorts first. times must contain a colon with
            // numeric parts, or split indexing or parseInt throws.
            Collections.sort(s_remindDataList, new Comparator<S_RemindData>() {
                @Override
                public int compare(S_RemindData lhs, S_RemindData rhs) {
                    int re = 1;
                    if (lhs.type == 0 && rhs.type == 0)
                        if (Integer.parseInt(lhs.times.split(":")[0]) == (Integer
                                .parseInt(rhs.times.split(":")[0]))) {
                            re = Integer.parseInt(lhs.times.split(":")[1]) <= (Integer
                                    .parseInt(rhs.times.split(":")[1])) ? -1
                                    : 1;
                        } else {
                            re = Integer.parseInt(lhs.times.split(":")[0]) <= (Integer
                                    .parseInt(rhs.times.split(":")[0])) ? -1
                                    : 1;
                        }
                    return re;
                }
            });
        }
        // The adapter receives the sorted list before it is attached to lv_show.
        remindShowAdapter.setItems(s_remindDataList);
        lv_show.setAdapter(remindShowAdapter);
    }

    @InjectEvent(EventCode.UpdateRemindList)
    public void UpdateRemindListView(CodedEvent e_) {

        // A null adapter means onRequest has not run yet, so the event is ignored.
        if (remindShowAdapter != null) {
            if (UserModel.getOrCreateInstance().getUserData() != null) {
                uid = UserModel.getOrCreateInstance().getUserData().uid;
            } else {
                uid = -1;
            }
            RemindManager.getInstance().setUid(uid);
            s_remindDataList = RemindManager.getInstance().loadUserReminds();
            if (s_remindDataList.size() == 0) {
                noRemind.setVisibility(View.VISIBLE);
                haveRemind.setVisibility(View.GONE);
                ll_add_remind.setVisibility(View.GONE);
            } else {
                noRemind.setVisibility(View.GONE);
                haveRemind.setVisibility(View.VISIBLE);
                ll_add_remind.setVisibility(View.VISIBLE);
                //排序
                Collections.sort(s_remindDataList, new Comparator<S_RemindData>() {
                    @Override
                    public int compare(S_RemindData lhs, S_RemindData rhs) {
                        return lhs.type > rhs.type ? 1 : -1;
                    }
                });
                // Same two-pass sort as in onRequest: by type, then type-0 reminds by hour and
                // minute.
                Collections.sort(s_remindDataList, new Comparator<S_RemindData>() {
                    @Override
                    public int compare(S_RemindData lhs, S_RemindData rhs) {
                        int re = 1;
                        if (lhs.type == 0 && rhs.type == 0)
                            if (Integer.parseInt(lhs.times.split(":")[0]) == (Integer
                                    .parseInt(rhs.times.split(":")[0]))) {
                                re = Integer.parseInt(lhs.times.split(":")[1]) <= (Integer
                                        .parseInt(rhs.times.split(":")[1])) ? -1
                                        : 1;
                            } else {
                                re = Integer.parseInt(lhs.times.split(":")[0]) <= (Integer
                                        .parseInt(rhs.times.split(":")[0])) ? -1
                                        : 1;
                            }
                        return re;
                    }
                });
            }
            remindShowAdapter.setItems(s_remindDataList);
            remindShowAdapter.notifyDataSetChanged();
        }
    }

    /** 登录或退出后按当前用户重新读取提醒(RemindManager 的 uid 随之更新) */
    @InjectEvent(EventCode.MainLogined)
    public void MainLogined(CodedEvent e) {
        // Reuses the same reload, so a login event that arrives before onRequest is ignored as
        // well.
        UpdateRemindListView(e);
    }

    @Override
    public void removeThisListener() {

    }

    @Override
    protected void onInitEvent() {
    }

}
