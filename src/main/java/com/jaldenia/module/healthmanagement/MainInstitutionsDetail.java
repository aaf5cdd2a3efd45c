/*
 * onInitUI sets the title from the name kept in HealthDataStore and wires the list and clicks.
 * onRequest asks for the institution detail. The InstitutionsDetailUI event reads the info and its
 * package list back from the store and fills the page. A package tap stores the package id and
 * opens the details page on tab 0. The address opens a map page after storing the coordinates.
 * "More" toggles the intro between INTRO_LINES and unlimited.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.OrganizationAdapter;

import app.data.HealthDataStore;
import app.data.PushGudidManager;

import com.amap.api.maps2d.model.LatLng;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_InstitutionsMedicalInfo;
import com.jaldenia.VO.S_InstitutionsPackage;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ImageLoaderHelper;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;

/**
 * 体检机构详情：图片、名称、地址(点击在地图上查看)、营业时间、介绍，以及该机构可做的体检套餐。
 */
@InjectView(R.layout.health_institutions_detail)
public class MainInstitutionsDetail extends BaseControl {

	/**
	 * The intro is cut to this many lines until "更多" is tapped.
	 */
	private static final int INTRO_LINES = 4;

	@InjectView(R.id.institutions_img)
	private ImageView institutions_img;
	@InjectView(R.id.title_institutions)
	private TextView title_institutions;
	@InjectView(R.id.institutions_address_layout)
	private LinearLayout institutions_address_layout;
	@InjectView(R.id.institutions_address)
	private TextView institutions_address;
	@InjectView(R.id.institutions_worktime)
	private TextView institutions_worktime;
	@InjectView(R.id.intro)
	private TextView intro;
	@InjectView(R.id.more_text)
	private TextView more_text;
	@InjectView(R.id.medicalsize)
	private TextView medicalsize;
	@InjectView(R.id.lv_organization)
	private ListView lv_organization;

	private OrganizationAdapter adapter;
	/**
	 * Tracks whether the intro is expanded and sets both the line limit and the toggle text.
	 */
	private boolean introOpened = false;

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		setTitle(HealthDataStore.getInstance().getMedicalName());
		adapter = new OrganizationAdapter(this);
		lv_organization.setAdapter(adapter);
		lv_organization.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				S_InstitutionsPackage data = (S_InstitutionsPackage) parent.getItemAtPosition(position);
				// Any open details page is closed before the new package id is set, so only one is
				// in the stack.
				AppManager.getAppManager().finishActivity(CheckUpDetailFragmentActivity.class);
				HealthDataStore.getInstance().setPackageId(data.package_id);
				HealthDataStore.getInstance().setStartTab(0);
				// Same steps as the package tap on the health home page: clear this flag, then
				// open the details.
				PushGudidManager.getInstance().isLoaded = false;
				PageNavigator.startPage(MainInstitutionsDetail.this, PageEnum.CheckUpDetailFragment);
			}
		});
		more_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				introOpened = !introOpened;
				// Integer.MAX_VALUE lifts the line limit, and INTRO_LINES brings back the 4-line
				// cut.
				intro.setMaxLines(introOpened ? Integer.MAX_VALUE : INTRO_LINES);
				more_text.setText(introOpened ? "收起" : "更多");
			}
		});
		institutions_address_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				S_InstitutionsMedicalInfo info = HealthDataStore.getInstance().getInstitutionsInfo();
				// Both coordinates must be non-blank. A non-blank value that is not a number still
				// makes parseDouble throw.
				if (info == null || CommonUtil.isBlank(info.lat) || CommonUtil.isBlank(info.lng)) {
					showToast("暂无该机构的位置");
					return;
				}
				// The coordinates are stored in HealthDataStore before the map page starts.
				HealthDataStore.getInstance().setLocation(
						new LatLng(Double.parseDouble(info.lat), Double.parseDouble(info.lng)));
				PageNavigator.startPage(MainInstitutionsDetail.this, PageEnum.overlayACTIVITY);
			}
		});
	}

	@Override
	protected void onRequest() {
		showLoading();
		DispatchEvent(new RequestEvent(EventCode.InstitutionsDetail, URLLoadingState.FULL_LOADING));
	}

	@InjectEvent(EventCode.InstitutionsDetailUI)
	public void InstitutionsDetailUI(CodedEvent event) {
		S_InstitutionsMedicalInfo info = HealthDataStore.getInstance().getInstitutionsInfo();
		// An info with a null title is treated like no info. The page stays empty and loading ends
		// with code 3.
		if (info == null || info.title == null) {
			hideLoading(3);
			return;
		}
		hideLoading(4);
		if (!CommonUtil.isBlank(info.img)) {
			ImageLoaderHelper.displayImage("http://" + info.img, institutions_img);
		}
		title_institutions.setText(info.title);
		institutions_address.setText(info.address);
		institutions_worktime.setText(info.work_time);
		intro.setText(CommonUtil.fromHtmlSafe(info.intro));
		// Each refresh collapses the intro back to 4 lines.
		intro.setMaxLines(INTRO_LINES);
		// The adapter gets a copy of the store's package list and is then told to redraw.
		adapter.setInstitutions(new ArrayList(HealthDataStore.getInstance().getInstitutionDetails()));
		adapter.notifyDataSetChanged();
		// The count comes from the adapter after the new list is set. Example: 3 packages give
		// "共3个体检套餐".
		medicalsize.setText("共" + adapter.getCount() + "个体检套餐");
	}

	@Override
	public void refreshUI() {
	}
}
