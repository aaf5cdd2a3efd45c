/*
 * Binds a list of S_HealthOrder entries to rows of health_physicalexamination_item. setItems swaps
 * in the backing list, and the BaseAdapter methods report that list's size and entries. getView
 * inflates a row only when no recycled one is given, caches its child views in an ExamViewHolder
 * tag, then fills the image, titles and prices for the position.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.utility.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//体检套餐Adapter
public class PhysicalExamAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 before setItems is called.
	 */
	private List items = new ArrayList();
	
	public PhysicalExamAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 加载图片
	 * */
	private void loadImage(String url,ImageView icon) {
		// Caching in memory and on disk lets a recycled row show the same URL again without a new
		// download. RGB_565 uses two bytes per pixel instead of four and drops alpha.
		DisplayImageOptions opts = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, icon, opts , new DefaultImageLoadListener());
	}
	
	/**
	 * Only the reference is swapped and no observer is notified, so the caller refreshes the list
	 * afterwards.
	 */
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.health_physicalexamination_item, null);
			holder = new ExamViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
			holder.truePrice = (TextView) convertView.findViewById(R.id.true_price);
			holder.originPrice = (TextView) convertView.findViewById(R.id.orgin_price);
			// The strike-through is set once, at inflation, because the flag stays on this
			// TextView's Paint when the row is recycled.
			holder.originPrice.getPaint().setFlags(holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ExamViewHolder) convertView.getTag();
		}
		
		S_HealthOrder item = (S_HealthOrder) items.get(position);
		if(item != null) {
			// The scheme is prefixed here, so item.img is used without one.
			loadImage("http://" + item.img, holder.image);
			holder.title.setText(item.title);
			holder.subTitle.setText(item.sub_title);
			// A blank price still shows the currency sign: a blank value gives "¥" and "199" gives
			// "¥199".
			holder.truePrice.setText("¥" + (CommonUtil.isBlank(item.true_price) ? "" : item.true_price));
			holder.originPrice.setText("¥" + (CommonUtil.isBlank(item.original_price) ? "" : item.original_price));
		}
		return convertView;
	}
	
	static class ExamViewHolder {
		public ImageView image;
		public TextView title;
		public TextView subTitle;
		public TextView truePrice;
		public TextView originPrice;
	}
}
