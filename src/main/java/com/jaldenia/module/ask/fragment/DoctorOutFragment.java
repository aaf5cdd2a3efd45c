/*
 * Shows one doctor's weekly clinic timetable as a grid and sets each cell's background by visit
 * type. onInitUI collects the grid's TextViews from the TableLayout into textss. onRequest asks
 * for the schedule using the doctor id. The reply raises ScheduleUI, and loadDoctorOut then reads
 * HealthManager's schedule and paints the matching cells, so textss must be filled before that
 * event arrives.
 */
package com.jaldenia.module.ask.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_ScheduleData;
import com.jaldenia.VO.S_ScheduleDataList;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.ScheduleHandler;
import com.jaldenia.network.URLLoadingState;

@InjectView(R.layout.ask_doctor_out)
public class DoctorOutFragment extends  BaseFragment{
    private ScheduleHandler scheduleListener;
    private TableLayout table;
    /**
     * Indexed as [column][row]: the first index is a cell's position inside its TableRow, and the
     * second is the row's child index in the table. Its size is 8 by 4.
     */
    private TextView[][] textss;
    private  TextView doctor_out_text1;

    @InjectEvent(EventCode.ScheduleUI)
    public void loadDoctorOut(CodedEvent event){
        S_ScheduleData data = HealthManager.getInstance().getDoctorSchedule();
        // An empty schedule leaves the grid as the layout drew it.
        int length = data.List.length;
        if (length == 0)
            return;
        for (int i = 0; i < length; i++) {
            S_ScheduleDataList scheduleData = (S_ScheduleDataList) data.List[i];
            int day = scheduleData.scheduleDay;
            int time = scheduleData.TimeType;
            int ScheduleType = scheduleData.VisitType;
            // scheduleDay selects the column and TimeType the row. They must fall within 0..7 and
            // 0..3, the bounds of textss.
            TextView text = textss[day][time];
            text.setText("");
            int textValue= 0;
            // Visit types 1 to 4 each have their own icon, and any other value falls back to the
            // type-1 icon.
            switch (ScheduleType){
                case  1 : textValue = R.drawable.img243_ic_common;//普通门诊
                    break;
                case  2:textValue = R.drawable.img247_ic_specialist;
                    break;

                case  3:textValue = R.drawable.img241_ic_college;
                    break;
                case  4:textValue = R.drawable.img245_ic_particularly;
                    break;
                default: textValue = R.drawable.img243_ic_common;
            }
            text.setBackgroundResource(textValue);

        }

    }

    @Override
    protected void onInitEvent() {
        scheduleListener = new ScheduleHandler(this);
    }

    @Override
    protected void onInitUI(View view) {
        table = (TableLayout) view.findViewById(R.id.table);
        doctor_out_text1 = (TextView) view.findViewById(R.id.doctor_out_text1);
        doctor_out_text1.setText(HealthManager.getInstance().getDoctorName()+"门诊时间");
        // Every slot first gets a detached TextView, so a slot with no matching cell in the layout
        // still accepts setText and setBackgroundResource. Cells found in the layout then
        // overwrite these.
        textss = new TextView[8][4];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 8; j++) {
                textss[j][i] = new TextView(getActivity());
            }
        }
        // i is the child index in the table and is used as the row index. j is the cell index
        // within the row and is used as the column index.
        for (int i = 0; i < table.getChildCount(); i++) {
            View vv = table.getChildAt(i);
            if (vv instanceof TableRow) {
                TableRow tr = (TableRow) vv;
                for (int j = 0; j < tr.getChildCount(); j++) {
                    View frameView = tr.getChildAt(j);
                    if (frameView instanceof FrameLayout) {
                        FrameLayout frame = (FrameLayout) frameView;
                        for (int k = 0; k < frame.getChildCount(); k++) {
                            View text = frame.getChildAt(k);
                            if (text instanceof TextView) {
                                TextView textView = (TextView) text;
                                // If a frame contains several TextViews, the last one becomes the
                                // cell.
                                textss[j][i] = textView;
                            }
                        }
                    }

                }
            }
        }
    }
    @Override
    protected void onRequest() {
        // The doctor id comes from getDoctorId and replaces {0} in the URL.
        String[] param = new String[] { HealthManager.getInstance().getDoctorId()+ "" };
        DispatchEvent(new RequestEvent(EventCode.Schedule, "/DataCenter/doctor/_schedule?did={0}",param, URLLoadingState.NO_SHOW));
    }



    @Override
    public void removeListener() {
        // Only the schedule handler is registered by this fragment, so only it is removed.
        RemoveEvent(scheduleListener);
    }
}
