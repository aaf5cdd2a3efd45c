/*
 * Shows the contact and direction details of the hospital whose id is held in HospitalDataCache. A
 * ClinicGuide request is dispatched on first request with no loading display, or on reload with a
 * full loading display. The ClinicGuideUI event then reaches loadClinicGuide, which reads the
 * guide record from the cache, fills each text row and hides the rows whose values are blank. It
 * also turns the record's MapXY into a LatLng kept in desLatLng, which the address row's click
 * handler hands to HealthDataStore before opening the map page.
 */
package com.jaldenia.module.discover.fragment.hospitaldetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.data.HealthDataStore;
import app.data.HospitalDataCache;

import com.amap.api.maps2d.model.LatLng;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HospitalGuideData;
import com.jaldenia.event.ClinicGuideHandler;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.PageNavigator;

@InjectView(R.layout.discover_hospital_clinic)
public class ClinicGuideFrag extends BaseFragment {

    /**
     * Kept so that removeListener can pass the same handler to RemoveEvent.
     */
    private ClinicGuideHandler clinicGuideListener;
    private S_HospitalGuideData s_hospitalGuideData;
    private TextView StreetAddress;
    private TextView Phone;
    private TextView ZipCode;
    private TextView Fax;
    private TextView Email;
    private TextView Route;
    /**
     * These strings hold the values actually shown; each is set to an empty string when its source
     * is blank.
     */
    private String StreetAddressStr;
    private String PhoneStr;
    private String ZipCodeStr;
    private String FaxStr;
    private String EmailStr;
    private String RouteStr;
    private ScrollView scrollView;
    private LinearLayout ll_hospital_area;
    private LinearLayout ll_hospital_phone;
    private LinearLayout ll_hospital_zipcode;
    private LinearLayout ll_hospital_fax;
    private LinearLayout ll_hospital_email;
    private LinearLayout ll_hospital_road;
    /**
     * Written by loadClinicGuide and read by the address row's click handler; null means there are
     * no usable coordinates, and the handler then shows a toast instead of opening the map.
     */
    LatLng desLatLng = null;

    @Override
    protected void onInitUI(View baseView) {
        StreetAddress = (TextView) baseView.findViewById(R.id.StreetAddress);
        Phone = (TextView) baseView.findViewById(R.id.Phone);
        ZipCode = (TextView) baseView.findViewById(R.id.ZipCode);
        Fax = (TextView) baseView.findViewById(R.id.Fax);
        Email = (TextView) baseView.findViewById(R.id.Email);
        Route = (TextView) baseView.findViewById(R.id.Route);
        scrollView = (ScrollView) baseView.findViewById(R.id.scrollView);
        // The scroll view stays hidden until a guide record arrives, so no empty layout is shown
        // while loading or when the record is null.
        scrollView.setVisibility(View.GONE);
        ll_hospital_area = (LinearLayout) baseView.findViewById(R.id.ll_hospital_area);
        ll_hospital_phone = (LinearLayout) baseView.findViewById(R.id.ll_hospital_phone);
        ll_hospital_zipcode = (LinearLayout) baseView.findViewById(R.id.ll_hospital_zipcode);
        ll_hospital_fax = (LinearLayout) baseView.findViewById(R.id.ll_hospital_fax);
        ll_hospital_email = (LinearLayout) baseView.findViewById(R.id.ll_hospital_email);
        ll_hospital_road = (LinearLayout) baseView.findViewById(R.id.ll_hospital_road);

    }

    @Override
    protected void onInitEvent() {
        clinicGuideListener = new ClinicGuideHandler(this);
    }

    @Override
    protected void onRequest() {
        loadDataEvent(URLLoadingState.NO_SHOW);
    }

    @Override
    public void onReload() {
        super.onReload();
        loadDataEvent(URLLoadingState.FULL_LOADING);
    }

    private void loadDataEvent(URLLoadingState loadingState) {
        // The hospital id fills the {0} placeholder of the path, passed as a one-element
        // positional array rather than a query map.
        String[] params = {"" + HospitalDataCache.getInstance().getHospitalId()};
        DispatchEvent(new RequestEvent(EventCode.ClinicGuide, "/DataCenter/Hospital/_guide/?id={0}", params, loadingState));
    }

    @InjectEvent(EventCode.ClinicGuideUI)
    public void loadClinicGuide(CodedEvent event) {
        s_hospitalGuideData = HospitalDataCache.getInstance().getHospitalGuideData();
        if (s_hospitalGuideData != null) {
            // Every row is made visible first, and then each blank field hides its own row, so
            // rows hidden for an earlier record reappear when a new record has the value.
            scrollView.setVisibility(View.VISIBLE);
            ll_hospital_area.setVisibility(View.VISIBLE);
            ll_hospital_phone.setVisibility(View.VISIBLE);
            ll_hospital_zipcode.setVisibility(View.VISIBLE);
            ll_hospital_fax.setVisibility(View.VISIBLE);
            ll_hospital_email.setVisibility(View.VISIBLE);
            ll_hospital_road.setVisibility(View.VISIBLE);

            StreetAddressStr = s_hospitalGuideData.StreetAddress;
            if (CommonUtil.isBlank(StreetAddressStr)) {
                StreetAddressStr = "";
                ll_hospital_area.setVisibility(View.GONE);
            }

            PhoneStr = s_hospitalGuideData.Phone;
            if (CommonUtil.isBlank(PhoneStr)) {
                PhoneStr = "";
                ll_hospital_phone.setVisibility(View.GONE);
            }

            // Concatenation turns the field into text before the blank check; fax and email below
            // are handled the same way.
            ZipCodeStr = s_hospitalGuideData.ZipCode + "";
            if (CommonUtil.isBlank(ZipCodeStr)) {
                ZipCodeStr = "";
                ll_hospital_zipcode.setVisibility(View.GONE);
            }

            FaxStr = s_hospitalGuideData.Fax + "";
            if (CommonUtil.isBlank(FaxStr)) {
                FaxStr = "";
                ll_hospital_fax.setVisibility(View.GONE);
            }

            EmailStr = s_hospitalGuideData.Email + "";
            if (CommonUtil.isBlank(EmailStr)) {
                EmailStr = "";
                ll_hospital_email.setVisibility(View.GONE);
            }

            RouteStr = s_hospitalGuideData.Route;
            if (CommonUtil.isBlank(RouteStr)) {
                RouteStr = "";
                ll_hospital_road.setVisibility(View.GONE);
            }

            StreetAddress.setText(StreetAddressStr);
            Phone.setText(PhoneStr);
            ZipCode.setText(ZipCodeStr);
            Fax.setText(FaxStr);
            Email.setText(EmailStr);
            // Route is parsed as HTML, so markup in it is rendered rather than shown as text.
            Route.setText(Html.fromHtml(RouteStr));
            String mapXY = s_hospitalGuideData.MapXY;
            // The first part becomes the latitude and the second the longitude, as LatLng takes
            // them. Fewer than two parts, or a part that is not a number, leaves no coordinates.
            try {
                String[] MapS = CommonUtil.parseMapCoordinates(mapXY);

                String a = MapS[0];
                String b = MapS[1];
                double a_double = Double.parseDouble(a);
                double b_double = Double.parseDouble(b);

                desLatLng = new LatLng(a_double, b_double);
            } catch (RuntimeException e) {
                desLatLng = null;
            }
        }
        // The listener is attached on every event, even when the guide record is null; desLatLng
        // then keeps its current value, which stays null until a record has been parsed.
        ll_hospital_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (desLatLng != null) {
                    // The map target is passed through HealthDataStore rather than along with the
                    // page start.
                    HealthDataStore.getInstance().setLocation(desLatLng);
                    PageNavigator.startPage(getActivity(), PageEnum.overlayACTIVITY);
                } else {
                    showToast("医院地址坐标错误");
                }

            }
        });

    }

    @Override
    public void removeListener() {
        super.removeListener();
        RemoveEvent(clinicGuideListener);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
