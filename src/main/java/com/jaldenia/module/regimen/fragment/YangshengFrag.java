/*
 * 养生 section page, using banner type 1. It links the yangsheng views, the yangshengVisible flag
 * and the yangsheng data lists into the shared behaviour of RegimenSectionFrag.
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
 * 养生栏目
 */
@InjectView(R.layout.regimen_frag_yangsheng)
public class YangshengFrag extends RegimenSectionFrag {

	public YangshengFrag() {
		super(1, EventCode.SectionYangsheng);
	}

	@Override
	protected void onInitUI(View view) {
		initSectionUI(view.findViewById(R.id.yangsheng_vpImage), (TextView) view.findViewById(R.id.yangsheng_imageTitle),
				(ListView) view.findViewById(R.id.yangsheng_listview));
	}

	@Override
	boolean needRequest() {
		// When true, onRequest sends the section request and setRequested resets it, so repeated
		// visits reuse the data already shown.
		return ArticleSectionManager.getInstance().yangshengVisible;
	}

	@Override
	void setRequested() {
		ArticleSectionManager.getInstance().yangshengVisible = false;
	}

	@InjectEvent(EventCode.YANGSHENG_SectionUI)
	public void sectionUI(IntValueEvent event) {
		ArticleSectionManager manager = ArticleSectionManager.getInstance();
		// Both lists are read from the manager when the result event arrives, after it has stored
		// the answer for this section.
		showSection(event, manager.getYangshengRecommends(), manager.getYangshengLevel3Articles());
	}
}
