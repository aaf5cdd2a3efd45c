/*
 * Feeds an endless image carousel from lists the caller sets. The images list supplies the
 * pictures, while BannerClickListener reads orders, ids and urls when a page is tapped. Because
 * getCount reports Integer.MAX_VALUE, every position is folded onto the real lists with position
 * modulo size, so images must be non-empty before any view is built. Each getView attaches a fresh
 * click listener holding the raw position. For banner types 1 to 5 it also writes the folded index
 * into one field of the shared ArticleSectionManager and dispatches a CodedEvent.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.data.ArticleSectionManager;

import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;
import com.jaldenia.utility.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseAdapter
{
	
	public String title;
	private ImageView imageView;
	private LayoutInflater inflater;
	private List images = new ArrayList();
	/**
	 * 0 selects health-order banners read from orders; 1 to 5 select article-section banners, each
	 * with its own event code and ArticleSectionManager field.
	 */
	int bannerType;
	List ids = new ArrayList();
	List urls = new ArrayList();
	List orders = new ArrayList();
	Context context;
	
	public BannerAdapter(Context context)
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setOrders(List orders)
	{
		this.orders = orders;
	}
	
	public void setImagesAndType(List images, int bannerType)
	{
		this.images = images;
		this.bannerType = bannerType;
	}
	
	public void setIdsAndUrls(List ids, List urls)
	{
		this.ids = ids;
		this.urls = urls;
	}
	
	// Practically endless so the banner can keep looping
	public int getCount()
	{
		return Integer.MAX_VALUE;
	}
	
	public Object getItem(int position)
	{
		// Unlike getView this does not fold the position, so it only works for positions below
		// images.size().
		return images.get(position);
	}
	
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.image_item, null);
		}
		imageView = (ImageView) convertView.findViewById(R.id.imgView);
		// 此处注意使用(position%list.size())来获取图片，否则超出图片size会报异常！！！
		ImageLoaderHelper.getInstance();
		ImageLoaderHelper.displayImage((String) images.get(position % images.size()), imageView);

		// The listener keeps the unfolded position and folds it itself against whichever list it
		// reads.
		convertView.setOnClickListener(new BannerClickListener(this, position));
		if (bannerType > 0)
		{
			EventCode code = null;
			if (bannerType == 1)
			{
				// With 3 images, position 7 stores 7 % 3 = 1, the same index the displayed image
				// came from.
				ArticleSectionManager.getInstance().tabIndex = position % images.size();
				code = EventCode.IndexYangsheng;
			}
			else if (bannerType == 2)
			{
				ArticleSectionManager.getInstance().selectedTab = position % images.size();
				code = EventCode.IndexYingyang;
			}
			else if (bannerType == 3)
			{
				ArticleSectionManager.getInstance().scrollX = position % images.size();
				code = EventCode.IndexLiangxing;
			}
			else if (bannerType == 4)
			{
				ArticleSectionManager.getInstance().scrollY = position % images.size();
				code = EventCode.IndexZhongyi;
			}
			else if (bannerType == 5)
			{
				ArticleSectionManager.getInstance().loadedCount = position % images.size();
				code = EventCode.IndexMeirong;
			}
			
			// A bannerType above 5 reaches this point with code still null.
			CodedEvent event = new CodedEvent(code);
			EventManager.getInstance().DispatchEvent(event);
		}
		return convertView;
	}
	
}
