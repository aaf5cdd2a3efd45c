/*
 * 美容 section page. It passes banner type 5 and its request code to the base class, wires its own
 * gallery, title and list views, and maps the shared request flag and data to the meirong fields
 * of ArticleSectionManager.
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
 * 美容栏目
 */
@InjectView(R.layout.regimen_frag_meirong)
public class MeirongFrag extends RegimenSectionFrag {

	public MeirongFrag() {
		super(5, EventCode.SectionMeirong);
	}

	@Override
	protected void onInitUI(View view) {
		initSectionUI(view.findViewById(R.id.meirong_vpImage), (TextView) view.findViewById(R.id.meirong_imageTitle),
				(ListView) view.findViewById(R.id.meirong_listview));
	}

	@Override
	boolean needRequest() {
		// A true flag makes onRequest fetch. setRequested clears it right before dispatch, so only
		// the first visit requests.
		return ArticleSectionManager.getInstance().meirongVisible;
	}

	@Override
	void setRequested() {
		ArticleSectionManager.getInstance().meirongVisible = false;
	}

	@InjectEvent(EventCode.MEIRONG_SectionUI)
	public void sectionUI(IntValueEvent event) {
		ArticleSectionManager manager = ArticleSectionManager.getInstance();
		// Recommendations feed the banner and the level-3 articles feed the list; a value of 1
		// means failure and shows nothing new.
		showSection(event, manager.getMeirongRecommends(), manager.getMeirongLevel3Articles());
	}
}
