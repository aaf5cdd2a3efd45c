/*
 * 中医调养 section page, banner type 4. It plugs its request code, views, zhongyiVisible flag and
 * zhongyi data lists into the shared section behaviour.
 */
package com.jaldenia.module.regimen.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.data.ArticleSectionManager;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;

/**
 * 中医调养栏目
 */
@InjectView(R.layout.regimen_frag_zhongyi)
public class ZhongyiFrag extends RegimenSectionFrag {

	public ZhongyiFrag() {
		super(4, EventCode.SectionZhongyi);
	}

	@Override
	protected void onInitUI(View view) {
		initSectionUI(view.findViewById(R.id.zhongyi_vpImage), (TextView) view.findViewById(R.id.zhongyi_imageTitle),
				(ListView) view.findViewById(R.id.zhongyi_listview));
	}

	@Override
	boolean needRequest() {
		// A true value lets the next onRequest fetch, and setRequested sets it false, so the
		// request runs once unless reloaded.
		return ArticleSectionManager.getInstance().zhongyiVisible;
	}

	@Override
	void setRequested() {
		ArticleSectionManager.getInstance().zhongyiVisible = false;
	}

	@InjectEvent(EventCode.ZHONGYI_SectionUI)
	public void sectionUI(IntValueEvent event) {
		ArticleSectionManager manager = ArticleSectionManager.getInstance();
		// A failure value of 1 leaves the current banner and list as they were; any other value
		// redraws them.
		showSection(event, manager.getZhongyiRecommends(), manager.getZhongyiLevel3Articles());
	}
}
