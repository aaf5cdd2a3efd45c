/*
 * 两性 section page. It gives RegimenSectionFrag banner type 3 and its request code, hands over its
 * three layout views, and exposes the manager flag and data lists that belong to this section.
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
 * 两性健康栏目
 */
@InjectView(R.layout.regimen_frag_liangxing)
public class LiangxingFrag extends RegimenSectionFrag {

	public LiangxingFrag() {
		super(3, EventCode.SectionLiangxing);
	}

	@Override
	protected void onInitUI(View view) {
		initSectionUI(view.findViewById(R.id.liangxing_vpImage), (TextView) view.findViewById(R.id.liangxing_imageTitle),
				(ListView) view.findViewById(R.id.liangxing_listview));
	}

	@Override
	boolean needRequest() {
		// While this flag is true, onRequest fetches once, and setRequested then clears it, so
		// later onRequest calls skip the request. onReload always fetches.
		return ArticleSectionManager.getInstance().liangxingVisible;
	}

	@Override
	void setRequested() {
		ArticleSectionManager.getInstance().liangxingVisible = false;
	}

	@InjectEvent(EventCode.LIANGXING_SectionUI)
	public void sectionUI(IntValueEvent event) {
		ArticleSectionManager manager = ArticleSectionManager.getInstance();
		// The event value is passed on unchanged; showSection stops after hiding the loading
		// indicator when it is 1.
		showSection(event, manager.getLiangxingRecommends(), manager.getLiangxingLevel3Articles());
	}
}
