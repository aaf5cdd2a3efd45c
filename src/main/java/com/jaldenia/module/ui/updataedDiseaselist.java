/*
 * Builds the screen shown after a disease has been added, with the same common/all tab layout as
 * the disease-adding screen but its own layout and view ids. onCreate looks up the views and
 * attaches a custom adapter to the common list and ArrayAdapters to the two all-disease columns.
 * The tab button listeners swap the button styling and toggle which view is visible. The row click
 * listener and the list's item listener take no action beyond reading the tapped item.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**添加疾病成功**/
public class updataedDiseaselist extends Activity {
	Button uped_common, uped_all;
	LinearLayout commonlist_ll, alllist_ll;
	private ListView lv_uped_common_list;
	/**
	 * The add list, its container and the added button are only looked up in onCreate; this class
	 * sets no adapter or handler on them.
	 */
	private ListView lv_add;
	private Button added;
	private LinearLayout addlist_ll;
	ListView lv_all_left;
	ListView lv_all_right;
	/**
	 * Department labels for the left all-diseases column, 13 entries in all, with the first four
	 * repeated at the end.
	 */
	private String[] word = { "内科", "外科", "妇产科", "男科", "生殖健康", "儿科", "五官科",
			"肿瘤科", "皮肤性病科", "内科", "外科", "妇产科", "男科" };
	/**
	 * Disease names for the right column; the common list's rows also read their text from here by
	 * position.
	 */
	private String[] name = { "糖尿病", "宿醉", "甲亢", "胃病", "白血病", "儿科",
			"五官科", "肿瘤科", "皮肤性病科", "内科", "外科", "妇产科", "男科" };
	/**
	 * Only its length (9) is used, as the common list's row count.
	 */
	private String[] common_name = { "糖尿病,5", "疼风", "乙肝亢", "高血压", "白血病",
			"鼻炎", "五官科", "肿瘤科", "皮肤性病科" };

	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.added_disease_list);
		uped_common = (Button) findViewById(R.id.uped_common);
		uped_all = (Button) findViewById(R.id.uped_all);
		added = (Button) findViewById(R.id.added);
		lv_add = (ListView) findViewById(R.id.lv_uped_add_list);
		addlist_ll = (LinearLayout) findViewById(R.id.uped_addlist_ll);
		lv_uped_common_list = (ListView) findViewById(R.id.lv_uped_common_list);
		lv_all_left = (ListView) findViewById(R.id.lv_uped_all_left_list);
		lv_all_right = (ListView) findViewById(R.id.lv_uped_all_left_right);
		commonlist_ll = (LinearLayout) findViewById(R.id.uped_commonlist_ll);
		alllist_ll = (LinearLayout) findViewById(R.id.uped_alllist_ll);
		// The common list gets the custom adapter, and each stock ArrayAdapter puts one string
		// into the named TextView of its row layout.
		lv_uped_common_list.setAdapter(new MysetAdapter());
		ArrayAdapter<String> apt1 = new ArrayAdapter<String>(this,
				R.layout.list_layout_left, R.id.wordText, word);
		lv_all_left.setAdapter(apt1);
		ArrayAdapter<String> apt2 = new ArrayAdapter<String>(this,
				R.layout.all_disease_right, R.id.word_name, name);
		lv_all_right.setAdapter(apt2);
		/** 常见疾病按钮监听事件 **/
		uped_common.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Common tab selected: the button backgrounds and text colours are swapped, the
				// common list is shown, and the all-diseases container and both columns are
				// hidden.
				uped_all.setBackgroundResource(R.drawable.img167);
				uped_common.setBackgroundResource(R.drawable.img110);
				uped_common.setTextColor(getResources().getColor(
						R.color.respond));
				uped_all.setTextColor(getResources().getColor(R.color.white));
				commonlist_ll.setVisibility(View.VISIBLE);
				alllist_ll.setVisibility(View.GONE);
				lv_all_right.setVisibility(View.GONE);
				lv_all_left.setVisibility(View.GONE);
			}
		});
		/** 全部疾病按钮监听事件 **/
		uped_all.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// All tab selected: the styling is reversed and the all-diseases container and
				// both its columns are made visible.
				uped_common.setBackgroundResource(R.drawable.img168);
				uped_all.setBackgroundResource(R.drawable.img112);
				uped_all.setTextColor(getResources().getColor(R.color.respond));
				uped_common.setTextColor(getResources().getColor(R.color.white));
				commonlist_ll.setVisibility(View.GONE);
				alllist_ll.setVisibility(View.VISIBLE);
				lv_all_right.setVisibility(View.VISIBLE);
				lv_all_left.setVisibility(View.VISIBLE);
			}
		});
		/** 常见疾病列表点击事件 **/
		lv_uped_common_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item and the row's TextView are read here, and nothing else happens with
				// them.
				String name = (String) parent.getItemAtPosition(position);
				TextView tv = (TextView) view.findViewById(R.id.tv_content);

			}
		});

	}

	/**
	 * The row count comes from common_name and the text from name, so positions 0–8 show the first
	 * nine disease names; getItem gives null and getItemId gives 0 for every position.
	 */
	class MysetAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return common_name.length;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a new row and does not reuse convertView.
			View view = View.inflate(updataedDiseaselist.this,
					R.layout.common_disease_layout, null);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_content);
			tv_name.setText("" + name[position]);
			// Unlike the rows in updataDisease, this listener does not forward the tap with
			// performItemClick.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			return view;
		}

	}
}
