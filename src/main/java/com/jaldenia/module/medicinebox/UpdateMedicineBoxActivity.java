/*
 * Hosts a three-tab disease picker for the medicine box: diseases already added, common diseases
 * and all diseases. Each tab shows its own fragment in the same content container. UpdateBtnStyle
 * is the single switch point: it restores the previous tab's idle look, shows the chosen fragment
 * and draws the chosen tab as selected. The added tab exists only while selected diseases exist;
 * onRequest decides this from the stored selection, and the ShowAdd and HideAdd events toggle it
 * later.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.MedicineManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.medicinebox.fragment.AddDiseaseFrag;
import com.jaldenia.module.medicinebox.fragment.AllDiseaseFrag;
import com.jaldenia.module.medicinebox.fragment.CommonDiseaseFrag;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.update_medicine_box_layout)
public class UpdateMedicineBoxActivity extends BaseControl {

    /**
     * 已添加
     */
    @InjectView(R.id.btn_added)
    private Button btn_added;
    /**
     * 常见疾病
     */
    @InjectView(R.id.btn_Commondiseases)
    private Button btn_Commondiseases;
    /**
     * 全部疾病
     */
    @InjectView(R.id.btn_alldisease)
    private Button btn_alldisease;

    /**
     * 编辑框、搜索框
     */
    @InjectView(R.id.edit_text)
    private EditText edit_text;

    @InjectView(R.id.title)
    private TextView title;

    /**
     * 已添加fragement（AddDiseaseFrag）
     */
    @InjectFragment(R.id.content_id)
    private AddDiseaseFrag addDiseaseFrag;

    /**
     * 常见疾病的fragement（CommonDiseaseFrag）
     */
    @InjectFragment(R.id.content_id)
    private CommonDiseaseFrag commonDiseaseFrag;

    /**
     * 全部疾病fragment（AllDiseaseFrag）
     */
    @InjectFragment(R.id.content_id)
    private AllDiseaseFrag allDiseaseFrag;

    /**
     * Id of the tab currently drawn as selected. UpdateBtnStyle reads it to know which tab to
     * restore, and callers overwrite it beforehand to choose which tab gets its idle look.
     */
    private int oldBtnId = R.id.btn_Commondiseases;

    /**
     * Click gates, one per tab. Each is false only while its tab is selected, so tapping the
     * current tab neither resends the click statistic nor re-shows its fragment.
     */
    boolean CAN_ADDED = true;
    boolean CAN_COMMONDISEASES = false;
    boolean CAN_ALLDISEASE = true;

    /**
     * True while the added tab is visible. The common tab then sits in the middle and uses middle
     * backgrounds; otherwise it is leftmost and uses left-edge ones.
     */
    private boolean haveAdd = false;

    //已添加疾病的集合
    private List s_categoryDiseaseDatas = new ArrayList();


    /**
     * Switches to the tab btnID and accepts only the three tab ids; any other id leaves every gate
     * open and shows no fragment.
     */
    final void UpdateBtnStyle(int btnID)
    {
        if (oldBtnId != btnID)
        {
            if (oldBtnId == R.id.btn_added)
            {
                btn_added.setBackgroundResource(R.drawable.img450);
                btn_added.setTextColor(getResources().getColor(R.color.green8b));

            } else if (oldBtnId == R.id.btn_Commondiseases)
            {
                if (haveAdd)
                    btn_Commondiseases.setBackgroundResource(R.drawable.img449);
                else
                    btn_Commondiseases.setBackgroundResource(R.drawable.img450);
                btn_Commondiseases.setTextColor(getResources().getColor(R.color.green8b));
            } else if (oldBtnId == R.id.btn_alldisease)
            {
                btn_alldisease.setBackgroundResource(R.drawable.img451);
                btn_alldisease.setTextColor(getResources().getColor(R.color.green8b));
            }
            oldBtnId = btnID;
        }

        // All gates reopen before the new tab closes its own, so after a valid call exactly one
        // gate is false.
        CAN_ADDED = CAN_COMMONDISEASES = CAN_ALLDISEASE = true;

        if (btnID == R.id.btn_added)
        {
            CAN_ADDED = false;
            showFragment(addDiseaseFrag);
            btn_added.setBackgroundResource(R.drawable.img413_select_left_h);
            btn_added.setTextColor(getResources().getColor(R.color.white));


        } else if (btnID == R.id.btn_Commondiseases)
        {
            CAN_COMMONDISEASES = false;
            showFragment(commonDiseaseFrag);
            // Example: with haveAdd false, common is leftmost and gets the left selected
            // background; with the added tab shown it gets the middle one.
            if (haveAdd)
                btn_Commondiseases.setBackgroundResource(R.drawable.img415_select_middle_h);
            else
                btn_Commondiseases.setBackgroundResource(R.drawable.img413_select_left_h);
            btn_Commondiseases.setTextColor(getResources().getColor(R.color.white));
        } else if (btnID == R.id.btn_alldisease)
        {
            CAN_ALLDISEASE = false;
            showFragment(allDiseaseFrag);
            btn_alldisease.setBackgroundResource(R.drawable.img417_select_h);
            btn_alldisease.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onInitUI()
    {
        title.setText("家庭药箱");
        edit_text.setHint("搜索疾病");
        initListener();
    }

    @Override
    protected void onInitEvent()
    {

    }

    @Override
    protected void onRequest()
    {
        // Only the count of stored selected diseases is used here, to decide whether the added tab
        // exists.
        s_categoryDiseaseDatas = MedicineManager.getInstance().loadSelectedDiseases();
        if(s_categoryDiseaseDatas.size()==0)
        {
            btn_added.setVisibility(View.GONE);
            // Pointing oldBtnId at the hidden added tab makes UpdateBtnStyle restyle that hidden
            // tab instead of the common tab that is about to be selected.
            oldBtnId=R.id.btn_added;
            haveAdd=false;
            UpdateBtnStyle(R.id.btn_Commondiseases);
        }
        else
        {
            btn_added.setVisibility(View.VISIBLE);
            // The common tab is restored first so it takes the idle middle background (haveAdd is
            // true by the time the call runs) before the added tab becomes selected.
            oldBtnId=R.id.btn_Commondiseases;
            CAN_ADDED=true;
            haveAdd=true;
            UpdateBtnStyle(R.id.btn_added);
        }
    }

    @Override
    public void refreshUI()
    {
    }

    private void initListener()
    {
        // TYPE_NULL keeps the soft keyboard away, so the field works as a button that opens the
        // disease search page.
        edit_text.setInputType(InputType.TYPE_NULL);
        edit_text.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                PageNavigator.startPage(UpdateMedicineBoxActivity.this, PageEnum.MedicineBoxDiseaseSearch);
            }
        });
        btn_added.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (!CAN_ADDED)
                    return;
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196644,"");
                UpdateBtnStyle(R.id.btn_added);
            }
        });

        btn_Commondiseases.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (!CAN_COMMONDISEASES)
                    return;
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196645,"");
                UpdateBtnStyle(R.id.btn_Commondiseases);
            }
        });

        btn_alldisease.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (!CAN_ALLDISEASE)
                    return;
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196646,"");
                UpdateBtnStyle(R.id.btn_alldisease);
            }
        });

    }

    /**
     * 显示添加按钮
     *
     * @param event
     */
    @InjectEvent(EventCode.ShowAdd)
    public void showUI(CodedEvent event)
    {
        btn_added.setVisibility(View.VISIBLE);
        haveAdd = true;
        // If the common tab is selected, it is redrawn with the middle selected background now
        // that the added tab sits left of it, and the all-disease tab is first restored to idle.
        if(oldBtnId==R.id.btn_Commondiseases){
            oldBtnId=R.id.btn_alldisease;
            UpdateBtnStyle(R.id.btn_Commondiseases);
        }else
        {
            // Otherwise the all-disease tab is selected, and the common tab is first restored with
            // its idle middle background.
            oldBtnId=R.id.btn_Commondiseases;
            UpdateBtnStyle(R.id.btn_alldisease);
        }
    }

    /**
     * 隐藏添加按钮
     *
     * @param event
     */
    @InjectEvent(EventCode.HideAdd)
    public void hideUI(CodedEvent event)
    {
      btn_added.setVisibility(View.GONE);
      // Unless the all-disease tab is selected, oldBtnId is pointed at the now hidden added tab so
      // the restore step touches that tab rather than the common tab. Either way, common becomes
      // selected with its left-edge background because haveAdd is false.
      if (oldBtnId != R.id.btn_alldisease)
        oldBtnId=R.id.btn_added;
      haveAdd=false;
      UpdateBtnStyle(R.id.btn_Commondiseases);
    }
}
