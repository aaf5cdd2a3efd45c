/*
 * Binds disease-related medicine records to rows showing name, factory, efficacy, a price range, a
 * remote icon and five rating stars. setItems supplies the list, and getCount treats a null list
 * as empty. getView stores the bound record in the model field, and loadImage checks that field
 * before starting a request, so loadImage depends on getView having set model first. Icons load
 * through Universal Image Loader with memory and disk caching and RGB_565 bitmaps.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenia.VO.S_DiseaseMedicineData;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DiseaseMedicineAdapter  extends BaseAdapter 
{
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private ImageDownloader utility;
	/**
	 * Holds the record most recently bound by getView and is shared across all rows.
	 */
	private S_DiseaseMedicineData model;
	private Context context;
	/**
	 * starLevel and images are instance state that each getView overwrites.
	 */
	private int starLevel = 0;
	private ImageView[] images = new ImageView[5];
	
	public DiseaseMedicineAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	
	private void loadImage(String url, ImageView img1) 
	{
		// While no record has been bound yet, no image request is made.
		if(model!=null)
		{
			DisplayImageOptions options = new DisplayImageOptions.Builder()  
			.cacheInMemory(true)  
			.cacheOnDisk(true)  
			.bitmapConfig(Bitmap.Config.RGB_565)  
			.build(); 
			
			ImageLoader.getInstance().displayImage(url, img1, options, new DefaultImageLoadListener());
			
		}
	}
	
	public void setItems(List items) 
	{
		this.items = items;
	}
	

	@Override
	public int getCount() 
	{
		if(items==null)
			return 0;
		return items.size();
	}

	@Override
	public Object getItem(int index) 
	{
		int count = this.getCount();
		if(index<count && items != null)
			return (S_DiseaseMedicineData) items.get(index);
		else
			return null;
	}

	@Override
	public long getItemId(int arg0) 
	{
		// Every position reports id 0.
		return 0;
	}
	
	static class DiseaseMedicineViewHolder 
	{
		private TextView tv_medicine_name;
		private TextView tv_drug_factory;
		private TextView tv_drug_sick;
		private TextView medice_momey;
		private TextView reference_momey;
		private ImageView medice_icon;
		private LinearLayout ll_zonghe_score;
	}
	
	private boolean expanded = false;

	public boolean isExpanded()
	{
		return expanded;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		DiseaseMedicineViewHolder holder = null;
		if (v == null) 
		{
			v = inflater.inflate(R.layout.self_medicine_item, null);
			holder = new DiseaseMedicineViewHolder();
			holder.tv_medicine_name = (TextView) v.findViewById(R.id.tv_medicine_name);
			holder.tv_drug_factory = (TextView) v.findViewById(R.id.tv_drug_factory);
			holder.tv_drug_sick = (TextView) v.findViewById(R.id.tv_drug_sick);
			holder.medice_momey = (TextView) v.findViewById(R.id.medice_momey);
			holder.medice_icon = (ImageView) v.findViewById(R.id.medice_icon);
			holder.reference_momey = (TextView) v.findViewById(R.id.reference_momey);
			holder.ll_zonghe_score = (LinearLayout) v.findViewById(R.id.ll_zonghe_score);
			v.setTag(holder);
		}
		else 
		{
			holder = (DiseaseMedicineViewHolder) v.getTag();
		}
		int count = this.getCount();
		if(index>count)
		{
			return null;
		}
		model = (S_DiseaseMedicineData)items.get(index);
		
			for (int i = 0; i < 5; i++) 
			{
				images[i] = new ImageView(context);
			}
			// The star count comes from CommentCount. CommentCount 0 gives mygrade 0, which shows
			// 4 stars. CommentCount 7 gives 3 stars. CommentCount 20 gives 10, which is capped at
			// the 5 slots.
			int mygrade = model.CommentCount/2;
			starLevel = (mygrade ==0) ? 4 : Math.min(mygrade, images.length);
			// Each ImageView child at position i replaces slot i, and then all five slots are
			// repainted, so the last assignment leaves every real star with its final background.
			for (int i = 0; i < holder.ll_zonghe_score.getChildCount(); i++) 
			{
				View child = holder.ll_zonghe_score.getChildAt(i);
				if (child instanceof ImageView)
				{
					images[i] = (ImageView) child;
					for (int j = 0; j < starLevel; j++) 
					{
						images[j].setBackgroundResource(R.drawable.img265);
					}
					for (int j = starLevel; j < 5; j++) 
					{
						images[j].setBackgroundResource(R.drawable.img270);
					}
				}
			}	
		
		// A blank field is set to "" rather than skipped, so a recycled row does not keep the
		// previous record's text.
		holder.tv_medicine_name.setText(CommonUtil.isBlank(model.Name)?"":model.Name);
		holder.tv_drug_factory.setText(CommonUtil.isBlank(model.FactoryName)?"":model.FactoryName);
		holder.tv_drug_sick.setText(CommonUtil.isBlank(model.Efficacy)?"":model.Efficacy);
		// The price text is built first and shown only if the check below passes. Minprice "12"
		// and Maxprice "30" give "¥12-30".
		String price = "¥"+model.Minprice+"-"+model.Maxprice;
		//价格为"null"或空时不显示
		if(!"null".equals(model.Minprice) && !"null".equals(model.Maxprice) && model.Maxprice!="null" && model.Minprice!="null"
				&& !CommonUtil.isBlank(model.Maxprice) && !CommonUtil.isBlank(model.Minprice))
		{
			holder.medice_momey.setVisibility(View.VISIBLE);
			holder.reference_momey.setVisibility(View.VISIBLE);
			holder.medice_momey.setText(price);
			
		}
		else
		{
			holder.medice_momey.setVisibility(View.GONE);
			holder.reference_momey.setVisibility(View.GONE);
		}	
		loadImage(model.ImgUrl, holder.medice_icon);
		return v;
	}
}
