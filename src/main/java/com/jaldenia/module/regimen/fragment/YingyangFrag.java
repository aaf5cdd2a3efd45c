/*
 * 营养 section page with banner type 2. It supplies RegimenSectionFrag with its request code, its
 * views and the yingyang flag and data lists of ArticleSectionManager.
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
 * 营养栏目
 */
@InjectView(R.layout.regimen_frag_yingyang)
public class YingyangFrag extends RegimenSectionFrag {

	public YingyangFrag() {
		super(2, EventCode.SectionYingyang);
	}

	@Override
	protected void onInitUI(View view) {
		initSectionUI(view.findViewById(R.id.yingyang_vpImage), (TextView) view.findViewById(R.id.yingyang_imageTitle),
				(ListView) view.findViewById(R.id.yingyang_listview));
	}

	@Override
	boolean needRequest() {
		// onRequest fetches only while this is true, and clears it through setRequested before
		// sending; onReload ignores it.
		return ArticleSectionManager.getInstance().yingyangVisible;
	}

	@Override
	void setRequested() {
		ArticleSectionManager.getInstance().yingyangVisible = false;
	}

	@InjectEvent(EventCode.YINGYANG_SectionUI)
	public void sectionUI(IntValueEvent event) {
		ArticleSectionManager manager = ArticleSectionManager.getInstance();
		// Forwards the result to showSection, which returns early on value 1 and otherwise
		// rebuilds banner and list.
		showSection(event, manager.getYingyangRecommends(), manager.getYingyangLevel3Articles());
	}
}
