/*
 * Binds comment records to list rows, showing nickname, disease, cost with a "元" suffix, an
 * indented description, a friendly creation time and a row of star images. setItems must be called
 * before the list asks for getCount, because getCount reads items.size() with no null check.
 * getView reuses recycled rows through a holder kept in the view tag, and it repaints the star
 * images on every bind.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenia.VO.S_CommentData;
import com.jaldenia.utility.CommonUtil;

import java.util.List;

public class CommentAdapter2 extends BaseAdapter {
	private List items;
	private Context context;

	/**
	 * Shared by every getView call and refilled on each bind, so after a bind it holds the image
	 * views of the last bound row.
	 */
	private ImageView[] starViews = new ImageView[5];

	public CommentAdapter2(Context context) {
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
		// Any index at or past the size returns null instead of reaching the list.
		if (index < count && items != null)
			return (S_CommentData) items.get(index);
		else
			return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	// 绕过findViewById()方法寻找相同的view

	static class CommentViewHolder {
		private TextView sexView;
		private TextView diseaseView;
		private TextView nameView;
		private TextView timeView;
		private TextView expensesView;
		private LinearLayout starLayout;

	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View v = convertView;
		CommentViewHolder holder = null;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.drug_layout_judge_item, null);
			holder = new CommentViewHolder();
			holder.sexView = (TextView) v.findViewById(R.id.patient_sex);
			holder.diseaseView = (TextView) v.findViewById(R.id.disease);
			holder.nameView = (TextView) v.findViewById(R.id.patient_name);
			holder.timeView = (TextView) v.findViewById(R.id.time);
			holder.expensesView = (TextView) v.findViewById(R.id.medical_expenses);
			holder.starLayout = (LinearLayout) v.findViewById(R.id.ll_zonghe_score);
			v.setTag(holder); // 利用setTag()方法与每个view绑定
		} else {
			holder = (CommentViewHolder) v.getTag();
		}
		int count = this.getCount();
		if (index > count) {
			return null;
		}
		S_CommentData model = (S_CommentData) items.get(index);
		holder.sexView.setText(model.NickName);
		holder.diseaseView.setText(model.Disease);
		holder.expensesView.setText(model.Cost + "元");
		// Nine leading spaces are added in front of the description before it goes into nameView.
		String Description = "         " + model.Description;
		holder.nameView.setText(Description);
		String friendlyTime = CommonUtil.getFriendlyTime(model.CreateDate);
		holder.timeView.setText(friendlyTime);
		int gradeValue =model.Effect;
		// Integer division halves Effect, so Effect 7 gives 3 filled stars and 2 empty ones.
		// Effect values up to 10 keep mygrade within the five star slots.
		int mygrade = gradeValue / 2;

		// Placeholders fill all five slots, so the star loops below have a view to paint in slots
		// whose layout child has not been reached yet.
		for (int i = 0; i < 5; i++) {

			starViews[i] = new ImageView(context);
		}

		// Each ImageView child at position i replaces slot i, and then all five slots are
		// repainted. Once the last child is assigned, every real star carries its final
		// background: with Effect 6, children 0 to 2 get img424_star and children 3 and 4 get
		// img426star.
		for (int i = 0; i < holder.starLayout.getChildCount(); i++) {

			View child = holder.starLayout.getChildAt(i);

			if (child instanceof ImageView) {
				starViews[i] = (ImageView) child;
				for (int j = 0; j < mygrade; j++) {

					starViews[j].setBackgroundResource(R.drawable.img424_star);

				}
				for (int j = mygrade; j < 5; j++) {

					starViews[j].setBackgroundResource(R.drawable.img426star);

				}

			}
		}

		return v;
	}
}
