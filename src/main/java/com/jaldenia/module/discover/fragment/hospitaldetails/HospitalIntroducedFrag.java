/*
 * Shows the introduction page of the hospital held in HospitalDataCache. onRequest dispatches a
 * load for the cached hospital id, and three injected UI events fill the detail text and rating
 * icons, the key-department grid and the experts grid from that cache. The scroll view starts
 * hidden in onInitUI, and each data handler reveals it and hides emptyLayout. Two click toggles
 * expand or collapse the intro text and the expert list, with isSpread and isExperts tracking
 * their state. A department click stores the choice and dispatches ChageDeptName and
 * ChageDeptIntro, which the hosting tab activity uses to switch to its experts page; an expert
 * click stores the doctor and opens the information page.
 */
package com.jaldenia.module.discover.fragment.hospitaldetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.adapter.HospitalAdapter;
import app.adapter.SearchResultAdapter;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HospitalDetailData;
import com.jaldenia.VO.S_HospitalFamousData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.HospitalFamousEvent;
import com.jaldenia.event.HospitalImportantEvent;
import com.jaldenia.event.HospitalIntroducedEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.fragment.InformationFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ImageLoaderHelper;
import com.jaldenia.utility.PageNavigator;

@InjectView(R.layout.discover_hospital_introduce)
public class HospitalIntroducedFrag extends BaseFragment {
	private ImageView hospital_icon;
	private TextView hospital_businesstype;
	private TextView hospital_features;
	private TextView hospital_level;
	private TextView is_medicare;
	private TextView hospital_nature;
	private TextView hospital_score;
	TextView hospital_deatails;

	private LinearLayout LL_Effect;// 疗效容器

	private LinearLayout LL_Service;// 服务容器

	private LinearLayout hospital_spread;
	private LinearLayout hospital_experts;

	/**
	 * Counts of filled rating icons, each computed as half of a score out of 10 with integer
	 * division.
	 */
	private int effect_size = 0;
	private int service_size = 0;
	/**
	 * Five icon slots each for the effect and service rating rows.
	 */
	private ImageView[] imageViews1 = new ImageView[5];
	private ImageView[] imageViews2 = new ImageView[5];
	private S_HospitalDetailData s_hospitalDetailData;

	/**
	 * Kept in fields so removeListener can pass these same instances to RemoveEvent.
	 */
	private HospitalIntroducedEvent hospitalIntroducedListener;
	private HospitalImportantEvent hospitalImportantListener;
	private HospitalFamousEvent hospitalFamousListener;

	private GridView Focus_Keshi;// 本院重点科室标签容器
	private SearchResultAdapter hightDiseaseAdapter;

	private GridView Know_Expert;// 你该知道的专家标签容器
	HospitalAdapter hospitalFamousAdapter;

	private LinearLayout ll_allexpert;

	private ScrollView scr;
	TextView HospitalDetailsBtn;
	TextView tv_experts_all;
	ImageView ivArrow1,ivArrow2;
	boolean isSpread = false;
	boolean isExperts=false; 

	@Override
	protected void onRequest() {
		// The hospital id is turned into a string to fill the {0} placeholder of the URL.
		String[] ss = new String[] { HospitalDataCache.getInstance().getHospitalId() + "" };
		// The request is tagged HospitalIntroduced and asks for the full loading state.
		DispatchEvent(new RequestEvent(EventCode.HospitalIntroduced,
				"/DataCenter/Hospital/_introduce/?id={0}", ss, URLLoadingState.FULL_LOADING));
	}

	// 该医院详情的数据
	@InjectEvent(EventCode.HospitalIntroducedUI)
	public void HospitalIntroduced(CodedEvent event) {
		// Reveals the scroll view that onInitUI hid until data arrived.
		scr.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		s_hospitalDetailData = HospitalDataCache.getInstance().getHospitalDetailData();
		ImageLoaderHelper.getInstance().displayImage(s_hospitalDetailData.ImgUrl, hospital_icon);// 医院头像
		hospital_businesstype.setText(s_hospitalDetailData.getBusinessType());// 医院业务类型
		
		hospital_features.setText(s_hospitalDetailData.getfeature());// 医院特色
		hospital_level.setText(s_hospitalDetailData.getlevelName());// 医院级别

		if (s_hospitalDetailData.IsMedicare) {
			is_medicare.setText("是");
		} else {
			is_medicare.setText("否");
		}// 是否医保

		hospital_nature.setText(s_hospitalDetailData.getOwnerTypeName());// 医院性质

		// For example, a Service score of 8 shows as "8/10分".
		hospital_score.setText(s_hospitalDetailData.Service + "/10分");// 医院服务评价分数

		hospital_deatails.setText(Html.fromHtml(s_hospitalDetailData.Intro));// 医院详细信息

		// Fills every slot with a fresh view first, so all five are non-null before the layout's
		// own icons are copied over them.
		for (int i = 0; i < imageViews1.length; i++) {
			imageViews1[i] = new ImageView(getActivity());
			imageViews2[i] = new ImageView(getActivity());
		}
		// Each ImageView child at index i takes slot i, then the first Effect/2 slots get img233
		// and the rest img234; Effect 7 gives 3 and 2.
		for (int i = 0; i <LL_Effect.getChildCount() ; i++) {
				View view = LL_Effect.getChildAt(i);
				if(view instanceof ImageView){
					imageViews1[i] = (ImageView) view;
					effect_size = s_hospitalDetailData.Effect/2;
					for (int j = 0; j < effect_size; j++) {
						imageViews1[j].setBackgroundResource(R.drawable.img233);
					}
					for (int j = effect_size; j < imageViews1.length; j++) {
						imageViews1[j].setBackgroundResource(R.drawable.img234);
					}
				}
		}
		// Same scheme for service with img265 and img270; Service 8 gives 4 filled and 1 empty.
		for (int i = 0; i <LL_Service.getChildCount() ; i++) {
			View view2 =LL_Service.getChildAt(i);
			if(view2 instanceof ImageView){
				imageViews2[i] = (ImageView) view2;
				service_size = s_hospitalDetailData.Service/2;
				for (int j = 0; j < this.service_size; j++) {
					imageViews2[j].setBackgroundResource(R.drawable.img265);
				}
				for (int j = this.service_size; j < imageViews2.length; j++) {
					imageViews2[j].setBackgroundResource(R.drawable.img270);
					
				}
			}
		}
	}

	// 本院重点科室的数据
	@InjectEvent(EventCode.HospitalImportantUI)
	public void HospitalImportant(CodedEvent event) {
		scr.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		// Every HospitalImportantUI event builds a new adapter that replaces the grid's previous
		// one.
		hightDiseaseAdapter =  new SearchResultAdapter (getActivity(),1);
		Focus_Keshi.setAdapter(hightDiseaseAdapter);	
	}

	// 你该知道的专家的数据
	@InjectEvent(EventCode.HospitalFamousUI)
	public void HospitalFamous(CodedEvent event) {
		scr.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		// With no tips the whole section is hidden and no adapter is made, which the expand branch
		// of the experts toggle checks for.
		if (HospitalDataCache.getInstance().getHospitalTips().size()<1) {
			ll_allexpert.setVisibility(View.GONE);
		}else{
			ll_allexpert.setVisibility(View.VISIBLE);
		hospitalFamousAdapter = new HospitalAdapter(getActivity());
		// The collapsed list shows at most the first 12 tips: 20 tips give subList(0, 12), 5 give
		// subList(0, 5).
		hospitalFamousAdapter.setHospitals(HospitalDataCache.getInstance().getHospitalTips().subList(0, HospitalDataCache.getInstance().getHospitalTips().size()<=12?HospitalDataCache.getInstance().getHospitalTips().size():12));
		Know_Expert.setAdapter(hospitalFamousAdapter);
		}
	}
	@Override
	protected void onInitUI(View view) {
		hospital_icon = (ImageView) view.findViewById(R.id.hospital_icon);
		hospital_businesstype = (TextView) view.findViewById(R.id.hospital_businesstype);
		hospital_features = (TextView) view.findViewById(R.id.hospital_features);
		hospital_level = (TextView) view.findViewById(R.id.hospital_level);
		is_medicare = (TextView) view.findViewById(R.id.is_medicare);
		hospital_nature = (TextView) view.findViewById(R.id.hospital_nature);
		hospital_score = (TextView) view.findViewById(R.id.hospital_score);
		hospital_deatails = (TextView) view.findViewById(R.id.hospital_deatails);
		LL_Effect = (LinearLayout) view.findViewById(R.id.LL_Effect);
		LL_Service = (LinearLayout) view.findViewById(R.id.LL_Service);
		hospital_spread = (LinearLayout) view.findViewById(R.id.hospital_spread);
		hospital_experts = (LinearLayout) view.findViewById(R.id.hospital_experts);
		ll_allexpert = (LinearLayout) view.findViewById(R.id.ll_allexpert);
		HospitalDetailsBtn = (TextView) view.findViewById(R.id.HospitalDetailsBtn);
		tv_experts_all = (TextView) view.findViewById(R.id.tv_experts_all);
		ivArrow1 = (ImageView) view.findViewById(R.id.ivArrow1);
		ivArrow2 = (ImageView) view.findViewById(R.id.ivArrow2);
		Focus_Keshi = (GridView) view.findViewById(R.id.Focus_Keshi);
		Know_Expert = (GridView) view.findViewById(R.id.Know_Expert);
		scr = (ScrollView) view.findViewById(R.id.scr);
		
		// Stays hidden until one of the data events arrives.
		scr.setVisibility(View.GONE);

		// The grids are made non-focusable so they do not take focus inside the scroll view.
		Focus_Keshi.setFocusable(false);
		Know_Expert.setFocusable(false);

		initListener();
	}

	private void initListener() {
		hospital_spread.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isSpread false means the text is collapsed; expanding lifts the line cap to
				// 10000 and collapsing restores 4.
				if (isSpread) {
				hospital_deatails.setMaxLines(4); 
				HospitalDetailsBtn.setText("展开全部");
				ivArrow1.setBackgroundResource(R.drawable.img222_icon_arrow_1);
				isSpread = false;
				}else {
					hospital_deatails.setMaxLines(10000); 
					HospitalDetailsBtn.setText("收起");
					ivArrow1.setBackgroundResource(R.drawable.img214_icon_arrow_1);
					isSpread = true;
				}
			}
		});
		
		hospital_experts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isExperts only becomes true in the expand branch, which needs the adapter, so
				// the adapter exists whenever this collapse branch runs.
				if (isExperts) {
					if (HospitalDataCache.getInstance().getHospitalTips().size()>0) {
					hospitalFamousAdapter.setHospitals(HospitalDataCache.getInstance().getHospitalTips().subList(0, HospitalDataCache.getInstance().getHospitalTips().size()<=12?HospitalDataCache.getInstance().getHospitalTips().size():12));
					hospitalFamousAdapter.notifyDataSetChanged();
					tv_experts_all.setText("展开全部");
					ivArrow2.setBackgroundResource(R.drawable.img222_icon_arrow_1);
					isExperts = false;
					}
				}else {
					// Expanding lists every tip. It uses the adapter created in HospitalFamous and
					// does nothing until that adapter exists.
					if (hospitalFamousAdapter == null) {
						return;
					}
					hospitalFamousAdapter.setHospitals(HospitalDataCache.getInstance().getHospitalTips().subList(0, HospitalDataCache.getInstance().getHospitalTips().size()));
					hospitalFamousAdapter.notifyDataSetChanged();
					tv_experts_all.setText("收起");
					ivArrow2.setBackgroundResource(R.drawable.img214_icon_arrow_1);
					isExperts = true;
				}
			}	
		});
		
		Focus_Keshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
				// The clicked position indexes the cached hospital news list, and the entry is
				// cast to S_SaosonDiseaseData.
				S_SaosonDiseaseData item = (S_SaosonDiseaseData) HospitalDataCache.getInstance().getHospitalNews().get(position);
				if (item!= null) {
					// Stores the clicked position as physicalProjectId; the tab activity resets
					// this to -1 when it builds its views.
					HealthManager.getInstance().physicalProjectId = position;
					HospitalDataCache.getInstance().loaded = true;
					HospitalDataCache.getInstance().showDepartment = true;
					HospitalDataCache.getInstance().setDepartmentName(item.Name);
					HospitalDataCache.getInstance().setDepartmentId(item.Id);
				}
				
		        // Both events go out even when the item is null: the name change first, then
		        // ChageDeptIntro, which HospitalDetailsFragmentActivity.ChageCurrent turns into a
		        // switch to the experts page.
		        DispatchEvent( new CodedEvent(EventCode.ChageDeptName));//改变二级文字
				DispatchEvent( new CodedEvent(EventCode.ChageDeptIntro));//切换到专家出诊页
				
			}
		});
		
		Know_Expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any open InformationFragmentActivity is closed before the page is started again
				// for the new doctor.
				AppManager.getAppManager().finishActivity(InformationFragmentActivity.class);// 结束资讯页面
				
				// The grid shows a prefix of the tips list, so the clicked position is also a
				// valid index into the full list.
				S_HospitalFamousData s_HospitalFamousData = (S_HospitalFamousData) HospitalDataCache.getInstance().getHospitalTips().get(position);
				
				HealthManager.getInstance().setDoctorId(s_HospitalFamousData.Id);
				HealthManager.getInstance().setDoctorName(s_HospitalFamousData.Name);
				PageNavigator.startPage(getActivity(), PageEnum.InformationFragment);

			}
		});
	}

	@Override
	protected void onInitEvent() {
		hospitalIntroducedListener = new HospitalIntroducedEvent(this);
		hospitalImportantListener = new HospitalImportantEvent(this);
		hospitalFamousListener = new HospitalFamousEvent(this);
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void removeListener() {
		super.removeListener();
		// The same instances built in onInitEvent are removed after the base class removes its own
		// listeners.
		RemoveEvent(hospitalIntroducedListener);
		RemoveEvent(hospitalImportantListener);
		RemoveEvent(hospitalFamousListener);
	}

}
