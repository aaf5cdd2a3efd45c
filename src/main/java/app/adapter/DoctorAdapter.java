/*
 * Fills doctor rows with a name, a combined teaching and clinic title, hospital, department, a
 * specialty line and a remote head portrait. setItems must run before the list queries getCount,
 * which reads items.size() directly. Each bind builds image options with memory and disk caching
 * and RGB_565 bitmaps, then starts loading the doctor's ImgSrc into the portrait view.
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

import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.utility.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public DoctorAdapter(Context context) {
		this.context = context;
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
		if (index < count && items != null)
			return (S_DoctorData) items.get(index);
		else
			return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	static class DoctorViewHolder {
		private TextView Name;
		private TextView DoctorTitle;
		private TextView Hospital;
		private TextView Department;
		private TextView Good;
		private ImageView doctor_icon;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View v = convertView;
		DoctorViewHolder holder = null;
		if (v == null) {
			holder = new DoctorViewHolder();
			// The row is inflated with no parent, and its views are cached in a holder stored as
			// the tag.
			v = View.inflate(context,R.layout.ask_layout_doctor_item,null);
			holder.Name = (TextView) v.findViewById(R.id.Name);
			holder.DoctorTitle = (TextView) v.findViewById(R.id.DoctorTitle);
			holder.Hospital = (TextView) v.findViewById(R.id.Hospital);
			holder.Department = (TextView) v.findViewById(R.id.Department);
			holder.Good = (TextView) v.findViewById(R.id.Good);
			holder.doctor_icon = (ImageView) v.findViewById(R.id.doctor_icon);
			v.setTag(holder);
		} else {
			holder = (DoctorViewHolder) v.getTag();
			// A recycled row gets the default portrait back before the new load starts, so the
			// previous doctor's picture is not left showing while the new one downloads.
			holder.doctor_icon.setImageResource(R.drawable.img202_icon_headportrait);
		}
		int count = this.getCount();
		if (index > count) {
			return null;
		}
		S_DoctorData model = (S_DoctorData) items.get(index);
		holder.Name.setText(model.Name);
		// The model itself is changed. A blank title becomes "" so the join never prints "null". A
		// teaching title is followed by a space in the shown text as a separator, so "A" and "B" show as "A B".
		String teachTitle = "";
		if(CommonUtil.isBlank(model.StrTeachTitle)){
			model.StrTeachTitle = "";
		}else{
			teachTitle = model.StrTeachTitle + " ";
		}
		if(CommonUtil.isBlank(model.StrClinicTitle)){
			model.StrClinicTitle = "";
		}
		holder.DoctorTitle.setText(teachTitle+model.StrClinicTitle);
		holder.Hospital.setText(model.Hospital);
		holder.Department.setText(model.Department);
		String Good =model.Good;
		// A non-blank specialty is trimmed. A blank one shows underlined "点击查看更多" text parsed by
		// Html.fromHtml.
		if(!CommonUtil.isBlank(Good)){
			holder.Good.setText(Good.trim());
		}else{
			holder.Good.setText(Html.fromHtml("<u>点击查看更多</u>"));
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// ImgSrc is passed through unchanged, and DefaultImageLoadListener receives the load
		// callbacks.
		ImageLoader.getInstance().displayImage(model.ImgSrc, holder.doctor_icon, options, new DefaultImageLoadListener());
		return v;
	}
}
