package com.jaldenia.module.discover;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.discover.DiscoverTesting.next;
import static com.jaldenia.module.discover.DiscoverTesting.start;
import static com.jaldenia.module.discover.DiscoverTesting.tap;
import static com.jaldenia.module.discover.DiscoverTesting.waitText;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.module.discover.fragment.diseasesearch.DiseaseSearchFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** By disease, from the find-doctor home's button: the disease's doctors and hospitals in the located city. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseDoctorsTest {

	@Test
	public void diseaseShowsTheDoctorsAndHospitalsOfItsDepartment() throws Exception {
		start();
		MainFindDocActivity home = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		home.findViewById(R.id.btnBody).performClick();
		FindDoctorDiseaseDepart letters = next(home, FindDoctorDiseaseDepart.class);
		tap(letters, "B");
		tap(letters, "便秘");
		DiseaseSearchFragmentActivity disease = next(letters, DiseaseSearchFragmentActivity.class);
		waitText(disease, "陈建国");
		assertNull(find(disease.getWindow().getDecorView(), "林志远"));
		tap(disease, "推荐医院");
		waitText(disease, "广州天河仁和医院");
		assertNull(find(disease.getWindow().getDecorView(), "深圳南山济民医院"));
	}
}
