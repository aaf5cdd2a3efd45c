package com.jaldenia.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.data.MedicalDataCache;

import com.jaldenia.VO.AreaData;
import com.jaldenia.utility.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The area wheels of the address pickers: items read from assets/Area.json through MedicalDataCache. */
@RunWith(RobolectricTestRunner.class)
public class AreaWheelAdapterTest {

	private static String items(AreaWheelAdapter adapter) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			sb.append(i == 0 ? "" : ",").append(adapter.getItemText(i));
		}
		return sb.toString();
	}

	@Test
	public void cityAndDistrictWheelsShowTheChildAreasByName() {
		Context context = RuntimeEnvironment.getApplication();
		ContextUtil.getInstance(context);
		MedicalDataCache areas = MedicalDataCache.getInstance();

		AreaData guangdong = areas.getAreaById(1);
		AreaWheelAdapter cities = new AreaWheelAdapter(context, areas.getChildAreas(guangdong.Id));
		assertEquals("深圳,广州", items(cities));

		// the district wheel starts with "all of the city", then its districts
		AreaData guangzhou = areas.getAreaById(7);
		AreaData[] districts = areas.concatAreas(new AreaData[] { areas.copyWithAllOption(guangzhou) },
				areas.getChildAreas(guangzhou.Id));
		WheelView wheel = new WheelView(context);
		wheel.setViewAdapter(new AreaWheelAdapter(context, districts));
		wheel.setCurrentItem(2);
		wheel.setCurrentItem(9);
		assertEquals(2, wheel.getCurrentItem());
		assertEquals("全广州,天河区,越秀区", items(new AreaWheelAdapter(context, districts)));
		assertEquals("越秀区", districts[wheel.getCurrentItem()].Name);
	}
}
