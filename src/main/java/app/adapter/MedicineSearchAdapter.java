/*
 * Shows medicine search results with an icon, name, factory, disease tag, price range and an add
 * button. Each getView resets a recycled button to "添加". It marks the button "已添加" when isAdd is
 * set and the record's userId matches the current user, or when its Id appears in
 * MedicineManager.loadMyDrugs(). It then attaches a fresh MedicineAddClickListener bound to that
 * row's data. items and context are package-visible so the click and delete listeners can reach
 * them.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.MedicineManager;
import app.data.UserModel;

import com.jaldenia.VO.S_MedicineSearch;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.utility.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MedicineSearchAdapter extends BaseAdapter {
	
	/**
	 * DeleteConfirmListener2 removes rows from this list in place and then calls
	 * notifyDataSetChanged.
	 */
	List items = new ArrayList();
	
	Context context;

	public MedicineSearchAdapter(Context context) {
		this.context = context;
	}
	
	private void loadImage(String url, ImageView img1) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()  
		.cacheInMemory(true)  
		.cacheOnDisk(true)  
		.bitmapConfig(Bitmap.Config.RGB_565)  
		.build(); 
		
		ImageLoader.getInstance().displayImage(url, img1, options, new DefaultImageLoadListener());
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		int count = this.getCount();
		if(index<count && items != null)
			return (S_MedicineSearchData) items.get(index);
		else
			return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	static class MedicineSearchViewHolder {
		private TextView nameView;
		private TextView factoryView;
		private TextView sickTagView;
		private TextView priceView;
		private ImageView iconView;
		private Button addButton;
	}
	
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View v = convertView;
		MedicineSearchViewHolder holder = null;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.add_medication_item, null);
			holder = new MedicineSearchViewHolder();
			holder.iconView = (ImageView) v.findViewById(R.id.medice_icon);
			holder.nameView = (TextView) v.findViewById(R.id.tv_medicine_name);
			holder.factoryView = (TextView) v.findViewById(R.id.tv_drug_factory);
			holder.sickTagView = (TextView) v.findViewById(R.id.tv_drug_sick);
			holder.priceView = (TextView) v.findViewById(R.id.medice_momey);
			holder.addButton=(Button) v.findViewById(R.id.btnAdd);
			v.setTag(holder);
		} else {
			holder = (MedicineSearchViewHolder) v.getTag();
			// A recycled row may still show the added state, so the button is reset before the
			// checks below decide its state again.
			holder.addButton.setText("添加"); 
			holder.addButton.setTextColor(context.getResources().getColor(R.color.white));
			holder.addButton.setBackgroundResource(R.drawable.img298_shadow);
		}
		int count = this.getCount();
		if (index > count) {
			return null;
		}
		
		S_MedicineSearchData data = (S_MedicineSearchData) items.get(index);
		final S_MedicineSearch search = data.s_medicineSearch;
		
		// isAdd counts only when the record's userId equals the uid of UserModel's current user.
		if(data.isAdd && search.userId==UserModel.getOrCreateInstance().getUserData().uid)
		{
			holder.addButton.setText("已添加"); 
			holder.addButton.setTextColor(context.getResources().getColor(R.color.black72));
			holder.addButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
		}
		// The saved drugs are loaded on every bind, and the loop scans all of them without
		// stopping at the first match.
		List myDrugArray = MedicineManager.getInstance().loadMyDrugs();
		if(myDrugArray.size()!=0)
		{
			for (int i = 0; i < myDrugArray.size(); i++) 
			{
				S_MedicineSearchData item = (S_MedicineSearchData)myDrugArray.get(i);
				
				if(search.Id==item.s_medicineSearch.Id)
				{
					holder.addButton.setText("已添加"); 
					holder.addButton.setTextColor(context.getResources().getColor(R.color.black72));
					holder.addButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
				} 
			}
		}

		
		loadImage(search.ImgSrc, holder.iconView);
		
		// A blank NormalName falls back to Name, and the fallback is written into the record
		// itself.
		if(CommonUtil.isBlank(search.NormalName)){
			search.NormalName =search.Name;
		}
		holder.nameView.setText(search.NormalName);
		holder.factoryView.setText(search.FactoryName);
		String tag = search.JBKtag;
		// A blank tag becomes "无" and is stored back in the record, so later binds find it
		// non-blank.
		if(CommonUtil.isBlank(tag)){
			tag = "无";
			search.JBKtag = tag;
		}
		holder.sickTagView.setText(tag);
		holder.priceView.setText("¥" +search.Minprice+"-"+search.Maxprice);
		// A new listener replaces the previous one on every bind, so a recycled button acts on the
		// row it now shows.
		holder.addButton.setOnClickListener(new MedicineAddClickListener(this, data, search));
		return v;
	}

}
