/*
 * Backs the recommended-hospital list with the list held by HospitalDataCache, read once in the
 * constructor. getView reuses rows through a HospitalViewHolder tag, sets the name, feature and
 * level text, and loads the hospital image. It then paints two five-star rows, effect and service,
 * by setting filled or empty backgrounds on the ImageView children of the matching LinearLayouts.
 * The star arrays and counts are adapter fields that are overwritten on every bind, so they hold
 * only the state of the last row drawn.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HospitalDataCache;

import com.jaldenia.VO.S_HospitalRecListData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalAdapter2 extends BaseAdapter {

	private Context context;
	
	private List hospitals;
	/**
	 * A field rather than a local, so it always refers to the holder of the row bound most
	 * recently.
	 */
	private HospitalViewHolder holder = null;
	
    private int effectStars = 0;
    private int serviceStars = 0;

    /**
     * Five slots per star row; the index written at 327 and 342 is the child index, so it follows
     * the layout's child order.
     */
    private ImageView[] effectStarViews = new ImageView[5];
    private ImageView[] serviceStarViews = new ImageView[5];
    
    public HospitalAdapter2(Context context) {
        this.context = context;
        hospitals = HospitalDataCache.getInstance().getHospitalRecList();
    }
    
	private void loadImage(final String imageUrl, final ImageView iconView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		ImageLoader.getInstance().displayImage(imageUrl, iconView, options, new DefaultImageLoadListener());
	}
	
	@Override
	public int getCount() {
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		if ((position < getCount()) && (hospitals != null)) {
			return (S_HospitalRecListData) hospitals.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
        	holder = new HospitalViewHolder();
        	convertView = View.inflate(context, R.layout.recommend_hospital_item, null);
        	holder.nameView = (TextView) convertView.findViewById(R.id.hospital_name);
        	holder.typeView = (TextView) convertView.findViewById(R.id.hospital_type);
        	holder.levelView = (TextView) convertView.findViewById(R.id.hospital_level);
        	holder.iconView = (ImageView) convertView.findViewById(R.id.hospital_icon);
        	holder.effectLayout = (LinearLayout) convertView.findViewById(R.id.LL_Effect);
        	holder.serviceLayout = (LinearLayout) convertView.findViewById(R.id.LL_Service);
        	convertView.setTag(holder);
		} else {
			holder = (HospitalViewHolder) convertView.getTag();
			// Resets a recycled row's image to the placeholder so the previous hospital's picture
			// is not shown while the new one loads.
			holder.iconView.setImageResource(R.drawable.img374);
		}

        if (position > getCount()) return null;
        
        String name = "";
        String feature = "";
        String level = "";
        int effect = 0;
        int service = 0;
        
        S_HospitalRecListData data = (S_HospitalRecListData) hospitals.get(position);
        // For a null entry the recycled row keeps its old texts and stars; only the icon has been
        // reset.
        if (data != null) {
        	name = data.Name;
        	feature = data.getFeature();
        	level = data.getLevelName();
        	effect = data.Effect;
        	service = data.Service;
        	
        	holder.nameView.setText(name);
        	holder.typeView.setText(feature);
        	holder.levelView.setText(level);
        	loadImage(data.ImgUrl, holder.iconView);
        	
        	// 星级显示     ★★★★
        	for (int j = 0; j < 5; j++) {
                effectStarViews[j] = new ImageView(context);
                serviceStarViews[j] = new ImageView(context);
            }
        	
        	int effectViewCount = holder.effectLayout.getChildCount();
            for (int k = 0; k < effectViewCount; k++) {
                View imgView = holder.effectLayout.getChildAt(k);
                if (imgView instanceof ImageView) {
                    effectStarViews[k] = (ImageView) imgView;
                    // Half the score, with integer division: an Effect of 7 gives 3 filled stars
                    // in slots 0 to 2 and empty stars in slots 3 and 4. Each child pass repaints
                    // all five slots, and every real child is painted from its own pass onward
                    // with the same result.
                    effectStars = effect / 2;
                    for (int p = 0; p < effectStars; p++) {
                        effectStarViews[p].setBackgroundResource(R.drawable.img233);
                    }
                    for (int p = effectStars; p < 5; p++) {
                        effectStarViews[p].setBackgroundResource(R.drawable.img234);
                    }
                }
            }
            
            int serviceViewCount = holder.serviceLayout.getChildCount();
            for (int k = 0; k < serviceViewCount; k++) {
                View imgView = holder.serviceLayout.getChildAt(k);
                if (imgView instanceof ImageView) {
                    serviceStarViews[k] = (ImageView) imgView;
                    // Same halving as for effect, using the service drawables: a Service of 10
                    // fills all five slots, and 0 leaves all five empty.
                    serviceStars = service / 2;
                    for (int p = 0; p < serviceStars; p++) {
                        serviceStarViews[p].setBackgroundResource(R.drawable.img265);
                    }
                    for (int p = serviceStars; p < 5; p++) {
                        serviceStarViews[p].setBackgroundResource(R.drawable.img270);
                    }
                }
            }
        }
        
        return convertView;
	}
	
	/**
	 * Caches the three text views, the icon and the two star layouts of one row; it is stored as
	 * the row's tag.
	 */
	static class HospitalViewHolder {
        public TextView nameView;
        public TextView typeView;
        public TextView levelView;
        public ImageView iconView;
        public LinearLayout effectLayout;
        public LinearLayout serviceLayout;
	}
}
