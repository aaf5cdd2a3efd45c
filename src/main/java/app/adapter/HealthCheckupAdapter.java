/*
 * Shows health checkup packages with an image, three title lines, a current price, a
 * struck-through original price and a sold count. setItems swaps the whole list, and getItem
 * returns items.get(position) with no range check. Each bind starts an image load for the package
 * picture, using Universal Image Loader with memory and disk caching and RGB_565 bitmaps.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenia.VO.S_HealthOrder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HealthCheckupAdapter extends BaseAdapter
{
	/**
	 * Starting with an empty list lets getCount return 0 before setItems is called.
	 */
	private List items = new ArrayList();
	private Context context;

	public HealthCheckupAdapter(Context context)
	{
		this.context = context;
	}
	
	private void loadImage(String url, ImageView img1) 
	{
			DisplayImageOptions options = new DisplayImageOptions.Builder()  
			.cacheInMemory(true)  
			.cacheOnDisk(true)  
			.bitmapConfig(Bitmap.Config.RGB_565)  
			.build(); 
			
			ImageLoader.getInstance().displayImage(url, img1, options, new DefaultImageLoadListener());
	}

	public void setItems(List items)
	{
		this.items = items;
	}
	
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}

	static class HealthCheckupViewHolder 
	{
		public ImageView imageView;
		public TextView titleView,subTitleView,tipTitleView,originPriceView,truePriceView,saleUnitView;
		
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{
		View v = convertView;
		HealthCheckupViewHolder holder = null;
		if (v == null) 
		{
			v = LayoutInflater.from(context).inflate(R.layout.health_checkup_item, null);
			holder = new HealthCheckupViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.img);
			holder.titleView = (TextView) v.findViewById(R.id.title);
			holder.subTitleView = (TextView) v.findViewById(R.id.sub_title);
			holder.tipTitleView = (TextView) v.findViewById(R.id.tip_title);
			holder.truePriceView = (TextView) v.findViewById(R.id.true_price);
			holder.originPriceView = (TextView) v.findViewById(R.id.orgin_price);
			holder.saleUnitView = (TextView) v.findViewById(R.id.sale_unit);
			// Strike-through is added to the existing paint flags. It runs once at inflation
			// because recycled rows keep their paint.
			holder.originPriceView.getPaint().setFlags(holder.originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			v.setTag(holder);
		}
		else 
		{
			holder = (HealthCheckupViewHolder) v.getTag();
		}
		
		S_HealthOrder o =(S_HealthOrder)items.get(index);
		// A null record skips all setters, so the recycled row keeps its previous contents.
		if(o!=null){
			loadImage("http://"+o.img, holder.imageView);
			holder.titleView.setText(o.title);
			holder.subTitleView.setText(o.sub_title);
			holder.tipTitleView.setText(o.tip_title);
			holder.titleView.setText(o.title);
			// Prices get a "¥" prefix, so true_price 99 shows as "¥99".
			holder.truePriceView.setText("¥"+o.true_price);
			holder.originPriceView.setText("¥"+o.original_price);
			// The sold count is wrapped as "已售" + sales + "份", so sales 12 shows "已售12份".
			holder.saleUnitView.setText("已售"+o.sales+"份");
		}
		
		return v;
	}
}
