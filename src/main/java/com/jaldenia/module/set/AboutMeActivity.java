/*
 * Shows a fixed Chinese "about us" text: the layout and the text view are bound through InjectView
 * annotations, onInitUI writes the description in str into that view, and onRequest sets the
 * screen title.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.widget.TextView;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

@InjectView(R.layout.myself_about)
public class AboutMeActivity extends BaseControl {
	@InjectView(R.id.tv_contentTitle)
	private TextView tv_contentTitle;
	
	private String strold="       Example Health Ltd.2008年8月由Sample Holdings Ltd.等投资设立，是一家专门从事互联网健康内容、健康服务和数字出版业务的企业。Example Health是“国内第一健康传媒品牌”——“Example Brand”品牌在新媒体上的传承新生， " +
			"依托“Example Brand”逾30年丰富品牌沉淀与独特医疗资源，是按现代资本运作模式独立运营的健康新媒体."+"\n"+
			"       在2010年和2011年企业先后成功完成了两次融资，2013年更是在此前融资的基础上进一步增资扩股，资本与品牌的双重效应，为Example Health实现腾飞发展奠定了基础。现在Example Health已成为了国内最具影响力的健康新媒体之一，" +
			"并为实现“做千家万户的家庭医生”的使命，成就健康领域的“百年老店”宏伟愿景，锐意进取，不断发展。";
	
	/**
	 * The full-width spaces at the start of each paragraph indent it, and the embedded newline
	 * splits the text into two paragraphs.
	 */
	private String str  = 
			"　　Example Health Mobile Ltd.是“国内第一健康传媒品牌”——“Example Brand”在移动新媒体方面的传承创新，专注于移动健康医疗行业。"
		   +"\n"+		
		    "　　全国唯一一家拥有以张三、李四等10位院士、国医大师为首的近百位专家组成的专家顾问团，" +
		    "拥有由300余位知名一线临床专家组成的医学委员会，同时拥有中山大学在医疗健康领域130多年的积累，" +
		    "以及在全国享有威望的中山大学8家附属医院数十年的临床经验等丰富的医学资源。" ;
	
	@Override
	protected void onInitEvent() {
	}
	@Override
	protected void onInitUI() {
		// Only str is put on screen; strold is not read anywhere in this class.
		tv_contentTitle.setText(str);
	}
	@Override
	protected void onRequest() {
		setTitle("关于我们");
	}
	@Override
	public void refreshUI() {
		
	}
	
}
