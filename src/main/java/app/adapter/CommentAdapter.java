/*
 * Renders user comments into rows showing nickname, symptom, indented description and a friendly
 * creation time, with the views cached in a CommentHolder kept as the row's tag. Blank nickname
 * and symptom values are overwritten inside the comment objects while binding, so displaying the
 * list changes the list given to setItems.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_CommentData;
import com.jaldenia.utility.CommonUtil;

import java.util.List;

/**
 * 用户点评列表适配器
 * 
 * 
 */
public class CommentAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * There is no default list: setItems has to run before the list first calls getCount.
	 */
	private List items;

	public CommentAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * setItems:设置要显示的列表项
	 * @param items    要显示的item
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
		return (position < getCount() && items != null) ? (S_CommentData) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder commentHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ask_layout_judge_item, null);
			commentHolder = new CommentHolder();
			commentHolder.sexView = (TextView) convertView.findViewById(R.id.patient_sex);
			commentHolder.diseaseView = (TextView) convertView.findViewById(R.id.disease);
			commentHolder.nameView = (TextView) convertView.findViewById(R.id.patient_name);
			commentHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(commentHolder);
		} else {
			commentHolder = (CommentHolder) convertView.getTag();
		}
		if (position > getCount()) {
			convertView = null;
		} else {
			S_CommentData comment = (S_CommentData) items.get(position);
			/* 昵称 */
			if (CommonUtil.isBlank(comment.NickName))
				comment.NickName = "";
			// A blank nickname was written back as an empty string above, so the row shows nothing
			// rather than stale text.
			String patientSex = "" + comment.NickName;
			commentHolder.sexView.setText(patientSex);
			/* 症状 */
			if (CommonUtil.isBlank(comment.Symptom))
				comment.Symptom = "无";
			// A blank symptom was replaced with the placeholder 无 in the comment object before
			// display.
			commentHolder.diseaseView.setText(comment.Symptom);
			/* 描述 */
			String description = "         " + comment.Description;
			// Leading spaces indent the first line of the comment text, which goes into the view
			// named nameView.
			commentHolder.nameView.setText(description);
			/* 点评时间 */
			commentHolder.timeView.setText(CommonUtil.getFriendlyTime(comment.CreateDate));
		}
		return convertView;
	}

	static class CommentHolder {
		/**
		 * 病人昵称显示
		 */
		private TextView sexView;
		/**
		 * 症状疾病显示
		 */
		private TextView diseaseView;
		/**
		 * 评价显示
		 */
		private TextView nameView;
		/**
		 * 时间显示
		 */
		private TextView timeView;
	}
}
