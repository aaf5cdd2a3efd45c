/*
 * Builds a screen with two tabs for picking a disease: a "common" list and an "all" view made of a
 * department column and a disease-name column. onCreate looks up the views and attaches an adapter
 * to each list. Each tab button's listener swaps the button styling and shows one view while
 * hiding the other. A tap on a common-list row is forwarded to the list's item listener, which
 * shows a short toast.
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
import android.widget.Toast;

/**添加疾病**/
public class updataDisease extends Activity {
	private ListView lv_common;
	ListView lv_all_left;
	ListView lv_all_right;
	LinearLayout commonlist_ll,alllist_ll;
	Button commonBntn,allBtn;
	/**
	 * Department labels for the left column of the all-diseases view, one per row; the first four
	 * appear again at the end, giving 13 entries.
	 */
	private String []word={"内科","外科","妇产科","男科","生殖健康","儿科","五官科",
			"肿瘤科","皮肤性病科","内科","外科","妇产科","男科"};
	/**
	 * Disease names for the right column; the common list also takes its row text from here by
	 * position.
	 */
	private String []name={"糖尿病","宿醉","甲亢","胃病","白血病",
			"儿科","五官科","肿瘤科","皮肤性病科",
			"内科","外科","妇产科","男科"};
	/**
	 * Only its length (9) is read, in MysetAdapter.getCount, so it sets how many rows the common
	 * list shows.
	 */
	private String []common_name={"糖尿病,5","疼风","乙肝亢","高血压","白血病",
			 "鼻炎","五官科","肿瘤科","皮肤性病科"};
	private boolean flag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_disease);
		commonBntn=(Button) findViewById(R.id.commonBtn);
		allBtn=(Button) findViewById(R.id.allBtn);
		lv_common=(ListView) findViewById(R.id.lv_common_list);
		lv_all_left=(ListView) findViewById(R.id.lv_all_left_list);
		lv_all_right=(ListView) findViewById(R.id.lv_all_left_right);
		commonlist_ll=(LinearLayout) findViewById(R.id.commonlist_ll);
		alllist_ll=(LinearLayout) findViewById(R.id.alllist_ll);
		// The common list uses the custom adapter so each row can forward its tap; each stock
		// ArrayAdapter puts one string into the given TextView id inside its row layout.
		lv_common.setAdapter(new MysetAdapter());
		ArrayAdapter<String> apt1=new ArrayAdapter<String>
		(this,R.layout.list_layout_left,R.id.wordText,word);
		lv_all_left.setAdapter(apt1);
		ArrayAdapter<String> apt2=new ArrayAdapter<String>
		(this,R.layout.all_disease_right,R.id.word_name,name);
		lv_all_right.setAdapter(apt2);
		/**常见疾病按钮监听事件**/
		commonBntn.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Common tab selected: background and text colour are swapped between the two
				// buttons, the common list is shown, and the all-diseases container and both its
				// columns are hidden.
				allBtn.setBackgroundResource(R.drawable.img167);
				commonBntn.setBackgroundResource(R.drawable.img110);
				commonBntn.setTextColor(getResources().getColor(R.color.respond));
				allBtn.setTextColor(getResources().getColor(R.color.white));
				commonlist_ll.setVisibility(View.VISIBLE);
				alllist_ll.setVisibility(View.GONE);
				lv_all_right.setVisibility(View.GONE);
				lv_all_left.setVisibility(View.GONE);
			}
		});
		/**全部疾病按钮监听事件**/
		allBtn.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Mirror of the common tab: the styling is reversed and the all-diseases container
				// and both columns become visible.
				commonBntn.setBackgroundResource(R.drawable.img168);
				allBtn.setBackgroundResource(R.drawable.img112);
				allBtn.setTextColor(getResources().getColor(R.color.respond));
				commonBntn.setTextColor(getResources().getColor(R.color.white));
				commonlist_ll.setVisibility(View.GONE);
				alllist_ll.setVisibility(View.VISIBLE);
				lv_all_right.setVisibility(View.VISIBLE);
				lv_all_left.setVisibility(View.VISIBLE);
			}
		});
		/**常见疾病列表点击事件，提示所点的条目**/
		lv_common.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String name=(String)parent.getItemAtPosition(position);
				TextView tv=(TextView) view.findViewById(R.id.tv_content);
				// Runs for taps forwarded from MysetAdapter rows through performItemClick.
				Toast.makeText(getBaseContext(),"点击了那个"+name, Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	/**
	 * The count comes from common_name and the text from name at the same position, so rows 0–8
	 * show the first nine entries of name.
	 */
	class MysetAdapter extends BaseAdapter{

		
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
		public View getView(final int position , View convertView, ViewGroup parent) {
			// A new row is inflated on each call; convertView is not reused.
			View view = View.inflate(updataDisease.this, R.layout.common_disease_layout, null);
			TextView tv_name=(TextView) view.findViewById(R.id.tv_content);
			tv_name.setText(""+name[position]);
			// Because the row view has its own click listener, it takes the tap itself, so
			// performItemClick passes the tap on to the list's OnItemClickListener; the id is
			// always 0 from getItemId.
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					lv_common.performItemClick(v, position, getItemId(position));
				}
			});
			return view;
		}

	}
}
