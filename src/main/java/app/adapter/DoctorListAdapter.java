/*
 * Backs a doctor list that shows either recommended doctors (S_DocRecListData) or search results
 * (S_SearchDocData), whichever setter was called last. The mode set by that setter drives
 * getCount, getItem and getView alike. getView reuses row views through a DoctorViewHolder tag. It
 * fills in the name, a combined title, hospital, department and the Good text, then starts an
 * asynchronous photo load through Universal Image Loader.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenia.VO.S_DocRecListData;
import com.jaldenia.VO.S_SearchDocData;
import com.jaldenia.utility.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends BaseAdapter {

	/**
	 * Both lists start empty, so getCount and getItem work before any setter runs.
	 */
	private List recommendedDoctors = new ArrayList();
	private List searchDoctors = new ArrayList();
	private Context context;
	/**
	 * 0 until a setter is called, then 1 for recommended or 2 for search; in mode 0 getCount
	 * returns 0 and getItem returns null.
	 */
	private int mode;
	
	public DoctorListAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Images are cached in memory and on disk and decoded as RGB_565, which takes 2 bytes per
	 * pixel instead of 4 for ARGB_8888.
	 */
	private void loadImage(final String imageUrl, final ImageView iconView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		ImageLoader.getInstance().displayImage(imageUrl, iconView, options, new DefaultImageLoadListener());
	}
	
	/**
	 * Switches the adapter to the recommended list; the search list is kept but no longer shown.
	 * Neither setter calls notifyDataSetChanged.
	 */
	public void setRecommendedDoctors(List recommendedDoctors) {
		mode = 1;
		this.recommendedDoctors = recommendedDoctors;
	}
	
	public void setSearchDoctors(List searchDoctors) {
		mode = 2;
		this.searchDoctors = searchDoctors;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		switch (mode) {
		case 1:
			count = recommendedDoctors.size();
			break;
		case 2:
			count = searchDoctors.size();
			break;
		default:
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
        Object object = null;
        // Positions at or past the count return null instead of throwing.
        if (position < getCount()) {
    		switch (mode) {
    		case 1:
    			object = recommendedDoctors.get(position);
    			break;
    		case 2:
    			object = searchDoctors.get(position);
    			break;
    		default:
    			break;
    		}
        }
        
        return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        // A new row inflates its layout once and stores its child views in the tag, so later binds
        // skip findViewById.
        if (convertView == null) {
        	holder = new DoctorViewHolder();
        	convertView = View.inflate(context, R.layout.ask_layout_doctor_item, null);
        	holder.nameView = (TextView) convertView.findViewById(R.id.Name);
        	holder.titleView = (TextView) convertView.findViewById(R.id.DoctorTitle);
        	holder.hospitalView = (TextView) convertView.findViewById(R.id.Hospital);
        	holder.departmentView = (TextView) convertView.findViewById(R.id.Department);
        	holder.goodView = (TextView) convertView.findViewById(R.id.Good);
        	holder.iconView = (ImageView) convertView.findViewById(R.id.doctor_icon);
        	convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
			// A recycled row still shows the previous doctor's photo, so it is reset to the
			// placeholder before the new image loads.
			holder.iconView.setImageResource(R.drawable.img202_icon_headportrait);
		}

        if (position > getCount()) return null;
        
        String name = "", imgSrc = "", good = "", doctorTitle = "";
        String hospitalName = "", departName = "";
        
		if (mode == 1) {
			S_DocRecListData data = (S_DocRecListData) recommendedDoctors.get(position);
			name = data.Name;
			imgSrc = data.ImgUrl;
			// Blank titles are replaced by "" on the data object itself, and a single space is
			// inserted only after a non-blank TeachTitle. For example, "A" and "B" give "A B",
			// blank and "B" give "B", and "A" with a blank ClinicTitle gives "A ".
			if (CommonUtil.isBlank(data.TeachTitle)) {
				data.TeachTitle = "";
			} else {
				doctorTitle = " ";
			}
			if (CommonUtil.isBlank(data.ClinicTitle)) {
				data.ClinicTitle = "";
			}
			doctorTitle = data.TeachTitle + doctorTitle + data.ClinicTitle;
			hospitalName = data.HospitalName;
			departName = data.DepartmentName;
			good = data.Good;
			// A non-blank Good text is trimmed, and a blank one is replaced by an underlined HTML
			// prompt.
			if (!CommonUtil.isBlank(good)) {
				good = good.trim();
			} else {
				good = "<u>点击查看更多</u>";
			}
		} else if (mode == 2) {
			// Same steps as mode 1, except that the photo URL comes from ImgSrc instead of ImgUrl.
			S_SearchDocData data = (S_SearchDocData) searchDoctors.get(position);
			name = data.Name;
            imgSrc = data.ImgSrc;
            if (CommonUtil.isBlank(data.TeachTitle)) {
                data.TeachTitle = "";
            } else {
            	doctorTitle = " ";
            }
            if (CommonUtil.isBlank(data.ClinicTitle)) {
                data.ClinicTitle = "";
            } 
            doctorTitle = data.TeachTitle + doctorTitle + data.ClinicTitle;
            hospitalName = data.HospitalName;
            departName = data.DepartmentName;
            good = data.Good;
            if (!CommonUtil.isBlank(good)) {
            	good = good.trim();
			} else {
				good = "<u>点击查看更多</u>";
			}
		}
		
		holder.nameView.setText(name);
		holder.titleView.setText(doctorTitle);
		holder.hospitalView.setText(hospitalName);
		holder.departmentView.setText(departName);
		// Html.fromHtml is used so the <u> tag of the prompt, and any markup inside Good, is
		// rendered rather than shown as text.
		holder.goodView.setText(Html.fromHtml(good));
		loadImage(imgSrc, holder.iconView);
        
        return convertView;
	}
	
	/**
	 * Caches the six child views of one row; it is stored as the row's tag.
	 */
	static class DoctorViewHolder {
    	private TextView nameView;
    	private TextView titleView;
    	private TextView hospitalView;
    	private TextView departmentView;
    	private TextView goodView;
    	private ImageView iconView;
	}
}
