/*
 * Shows a list of checkup items and a full-screen popup with the text of the tapped item.
 * onRequest dispatches a HealthPhysicalProject request event. When the HealthPhysicalProjectUI
 * event arrives, the items are read from HealthDataStore and bound to the list. A row tap toggles
 * the popup through showPopWindow and then fills it through setPopView. The popup's button and its
 * backdrop view each toggle it again, which closes it.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.PhysicalProjectAdapter;

import app.data.HealthDataStore;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HealthPhysicalProjectData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检项目Activity
 * 
 */
@InjectView(R.layout.health_physical_project_layout)
public class HealthPhysicalProjectActivity extends BaseControl {

   @InjectView(R.id.lv_project_list)
   private ListView lv_project_list;
   @InjectView(R.id.top_title)
   private RelativeLayout top_title;
   /**
    * The popup widgets stay null until the first showPopWindow call inflates the popup layout.
    */
   private Button btn_know;
   private View other_view;
   private PopupWindow popupWindow;
   private TextView tv_intro;
   private TextView tv_title;
   private PhysicalProjectAdapter adapter;
   private List<S_HealthPhysicalProjectData> s_healthPhysicalProjectDataList = new ArrayList<S_HealthPhysicalProjectData>();

   private void initListener() {
      lv_project_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This must run before setPopView, because tv_intro is only assigned when the popup is
            // first built inside showPopWindow.
            showPopWindow();
            S_HealthPhysicalProjectData s_HealthPhysicalProjectData = (S_HealthPhysicalProjectData) parent.getItemAtPosition(position);
            setPopView(s_HealthPhysicalProjectData);
         }
      });
   }
   /**
    * Requires that showPopWindow has already run at least once; otherwise tv_intro is still null.
    */
   final void setPopView(S_HealthPhysicalProjectData s_HealthPhysicalProjectData) {
      tv_intro.setText(s_HealthPhysicalProjectData.intro);

   }

   /**
    * Both handlers call showPopWindow while the popup is visible, so in practice each tap
    * dismisses it.
    */
   private void setUpListener() {
      btn_know.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showPopWindow();
         }
      });
      other_view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showPopWindow();
         }
      });
   }

   /**
    * Acts as a toggle. The first call builds the popup, looks up its widgets and wires its
    * listeners. Every call then dismisses the popup if it is showing, or shows it if it is not.
    */
   final void showPopWindow() {
      if (popupWindow == null) {
         View layout = LayoutInflater.from(this).inflate(R.layout.health_physical_project_intro_layout, null);
         popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
         // The popup is focusable and outside-touchable, and this empty background drawable lets
         // outside touches and the back key dismiss it.
         popupWindow.setBackgroundDrawable(new BitmapDrawable());
         popupWindow.setOutsideTouchable(true);
         btn_know = (Button) layout.findViewById(R.id.btn_know);
         other_view = layout.findViewById(R.id.other_view);
         tv_intro = (TextView) layout.findViewById(R.id.tv_intro);
         tv_title = (TextView) layout.findViewById(R.id.tv_title);

         // Called only inside the null check, so the popup's listeners are attached exactly once.
         setUpListener();

      }
      if (popupWindow.isShowing()) {
         popupWindow.dismiss();
      } else {
         // Anchored below the title bar, with the size set to MATCH_PARENT in both directions.
         popupWindow.showAsDropDown(top_title);
      }
   }

   @InjectEvent(EventCode.HealthPhysicalProjectUI)
   public void HealthPhysicalProjectTo(CodedEvent ce) {
      // Replaces the empty list the field started with.
      s_healthPhysicalProjectDataList = HealthDataStore.getInstance().getPhysicalItems();
      adapter = new PhysicalProjectAdapter(this);
      // With no items, the method returns before any adapter is set, so the list keeps whatever
      // adapter it had before (or none).
      if (s_healthPhysicalProjectDataList.size() == 0) {

         return;
      } else {
         adapter.setItems(s_healthPhysicalProjectDataList);
         lv_project_list.setAdapter(adapter);
      }
   }

   @Override
   protected void onInitEvent() {

   }

   @Override
   protected void onInitUI() {
      initListener();

   }

   @Override
   protected void onRequest() {
      DispatchEvent(new RequestEvent(EventCode.HealthPhysicalProject, URLLoadingState.FULL_LOADING));
   }

   @Override
   public void refreshUI() {
   }

}
