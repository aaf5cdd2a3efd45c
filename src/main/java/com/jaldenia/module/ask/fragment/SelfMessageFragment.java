/*
 * Shows the profile of the doctor held by HealthManager: name, clinic title, hospital, department,
 * Good text, HTML intro and avatar. The whole content container starts hidden in onInitUI and
 * becomes visible only after the fields are filled. onRequest does that filling from the cached
 * doctor data when it exists, and DoctorData repeats it with a few differences. Tapping the
 * hospital row stores that doctor's hospital in HospitalDataCache and opens the hospital page.
 */
package com.jaldenia.module.ask.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.discover.fragment.hospitaldetails.HospitalDetailsFragmentActivity;
import com.jaldenia.utility.AvatarLoadTask;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.DownloadCallback;
import com.jaldenia.utility.ImageDownloader;
import com.jaldenia.utility.PageNavigator;

/**
 *
 * 个人信息
 */
@InjectView(R.layout.ask_self_message)
public class SelfMessageFragment extends BaseFragment {

    /**
     * Filled from S_DoctorData each time the doctor is bound.
     */
    private TextView doctor_name, clinict_title, hospital, department, doctor_score,doctor_good, doctor_intro;
    /**
     * linearAll wraps all the profile content and stays GONE until data is bound.
     */
    private LinearLayout LL_hospital, LL_dept, linearAll;
    ImageView doctor_icon;
    /**
     * Copied from the doctor data on each bind.
     */
    private boolean isAnswer = false, isAskUser = false;

    /**
     * Created lazily on the first bind and then reused.
     */
    private ImageDownloader imageDownloader;
    /**
     * Last doctor data bound; the hospital row's click handler reads it.
     */
    S_DoctorData s_doctorData;

    @Override
    protected void onInitUI(View v) {
        linearAll = (LinearLayout) v.findViewById(R.id.linearAll);
        LL_hospital = (LinearLayout) v.findViewById(R.id.LL_hospital);
        LL_dept = (LinearLayout) v.findViewById(R.id.LL_dept);
        doctor_icon = (ImageView) v.findViewById(R.id.doctor_icon);
        doctor_name = (TextView) v.findViewById(R.id.doctor_name);
        clinict_title = (TextView) v.findViewById(R.id.clinict_title);
        hospital = (TextView) v.findViewById(R.id.hospital);
        department = (TextView) v.findViewById(R.id.department);
        doctor_score = (TextView) v.findViewById(R.id.doctor_score);
        doctor_good = (TextView) v.findViewById(R.id.doctor_good);
        doctor_intro = (TextView) v.findViewById(R.id.doctor_intro);
        // Hidden so that empty fields never show before doctor data arrives.
        linearAll.setVisibility(View.GONE);
        initListener();
    }

    /**
     * No event handlers are registered, so removeListener has nothing to remove.
     */
    @Override
    protected void onInitEvent() {

    }

    @Override
    public void removeListener() {

    }

    @Override
    protected void onRequest() {
        // If no doctor data is cached yet, every field stays unset and the container stays hidden.
        s_doctorData =HealthManager.getInstance().getDoctorData();
        if (s_doctorData != null) {
            isAskUser = s_doctorData.expend.IsAskUser;
            isAnswer = s_doctorData.IsAnswer;
            doctor_name.setText(s_doctorData.Name);
            // The literal string "null" is treated the same as a missing title and clears the
            // text.
            if (s_doctorData.StrClinicTitle != null && !s_doctorData.StrClinicTitle.equals("null")) {
                clinict_title.setText(s_doctorData.StrClinicTitle);
            }else{
                clinict_title.setText("");
            }
            hospital.setText(s_doctorData.Hospital);
            department.setText(s_doctorData.Department);
            doctor_good.setText(s_doctorData.Good);
            String Intro = s_doctorData.expend.Intro;
            // The intro is rendered as HTML; a null intro leaves the view's previous text.
            if (Intro != null) {
                doctor_intro.setText(Html.fromHtml(Intro));
            }
            // The avatar is requested twice: by AvatarLoadTask and by ImageDownloader, whose
            // success callback also sets doctor_icon.
            new AvatarLoadTask(getActivity(), doctor_icon)
                    .execute(s_doctorData.ImgSrc);
            if(imageDownloader == null){
                imageDownloader = new ImageDownloader();
            }
            if(imageDownloader != null){
                imageDownloader.download(
                        s_doctorData.ImgSrc, doctor_icon, getActivity(),
                        new DownloadCallback() {
                            @Override
                            public void onDownloadSucc(Bitmap bmpDownloaded, String url,
                                                       ImageView iv) {
                                doctor_icon.setImageBitmap(bmpDownloaded);
                            }
                        });
            }
            // Reveals the content only after every field above has been filled.
            linearAll.setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {
        LL_hospital.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppManager mAppManger = AppManager.getAppManager();
                // Asks AppManager to finish any open HospitalDetailsFragmentActivity before the
                // hospital page is started again.
                mAppManger.finishActivity(HospitalDetailsFragmentActivity.class);
                if (s_doctorData != null) {
                    // The doctor's HospitalID is stored through setHospitalId, and the hospital name
                    // is passed to setHospitalName before the page opens.
                    HospitalDataCache.getInstance().setHospitalId(
                            s_doctorData.HospitalID);
                    HospitalDataCache.getInstance().setHospitalName(s_doctorData.Hospital);
                    PageNavigator.startPage(getActivity(),
                            PageEnum.HospitalDiscover);
                }

            }
        });

        // Tapping the department row has no effect.
        LL_dept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Binds the same fields as onRequest but without a null check, so getDoctorData and its expend
     * field must be non-null when it is called. Unlike onRequest, Good and the intro are set only
     * when not blank, so blank values keep the text already shown.
     */
    public void DoctorData(CodedEvent event) {
        s_doctorData = HealthManager.getInstance().getDoctorData();
        isAskUser = s_doctorData.expend.IsAskUser;
        isAnswer = s_doctorData.IsAnswer;
        doctor_name.setText(s_doctorData.Name);
        if (s_doctorData.StrClinicTitle != null && !s_doctorData.StrClinicTitle.equals("null")) {
            clinict_title.setText(s_doctorData.StrClinicTitle);
        }else{
            clinict_title.setText("");
        }
        hospital.setText(s_doctorData.Hospital);
        department.setText(s_doctorData.Department);
        if(!CommonUtil.isBlank(s_doctorData.Good)){
            doctor_good.setText(s_doctorData.Good);
        }
        String Intro = s_doctorData.expend.Intro;
        // Uses isBlank instead of a null check, so an empty or blank intro is also skipped.
        if(!CommonUtil.isBlank(Intro)){
            doctor_intro.setText(Html.fromHtml(Intro));
        }

        new AvatarLoadTask(getActivity(), doctor_icon)
                .execute(s_doctorData.ImgSrc);
        // Shares the lazily created downloader with onRequest.
        if(imageDownloader == null){
            imageDownloader = new ImageDownloader();
        }
        if(imageDownloader != null){
            imageDownloader.download(
                    s_doctorData.ImgSrc, doctor_icon, getActivity(),
                    new DownloadCallback() {
                        @Override
                        public void onDownloadSucc(Bitmap bmpDownloaded, String url,
                                                   ImageView iv) {
                            doctor_icon.setImageBitmap(bmpDownloaded);
                        }
                    });
        }
        // Shows the content once binding completes, the same as onRequest.
        linearAll.setVisibility(View.VISIBLE);
    }

}
