/*
 * Backs a question list in one of two modes chosen at construction: category questions
 * (S_CategoryQuestionData) or answered questions (S_AswerQuestionList), both taken from the
 * HealthManager singleton. For each row getView looks up the answering doctor in the local
 * database by DoctorId. It then shows the question, the answer rendered as HTML, a friendly answer
 * time, and the doctor's name, clinic title and photo. Rows with no matching doctor keep the
 * placeholder icon and empty doctor fields.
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

import app.data.HealthManager;

import com.jaldenia.VO.S_AswerQuestionList;
import com.jaldenia.VO.S_CategoryQuestionData;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;
import com.jaldenia.utility.ImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QuestionAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * Shared by all binds and set back to null at the start of each one, so a doctor found for one
	 * row is never reused for the next.
	 */
	private S_DoctorData doctor = null;
	private List questions;
	private List answers;
	/** 1 lists category questions, 2 lists answered questions */
	private int listMode;
	private ImageDownloader helper;

	public QuestionAdapter2(Context context, int listMode) {
		this.context = context;
		this.listMode = listMode;
		// Both lists are read once here, so getCount and getView see whatever those HealthManager
		// lists hold at bind time.
		this.questions = HealthManager.getInstance().categoryQuestionList;
		this.answers = HealthManager.getInstance().resultList;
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
		// Any mode other than 1 counts the answers list, while getView fills rows only for modes 1
		// and 2.
		return (listMode == 1 ?  questions.size() : answers.size());
	}

	@Override
	public Object getItem(int position) {
		if (position < getCount()) {
			return listMode == 1 ? questions.get(position) : answers.get(position);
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
        QuestionViewHolder holder;
        if (convertView == null) {
        	convertView = View.inflate(context, R.layout.ask_layout_item, null);
        	holder = new QuestionViewHolder();
        	holder.questionView = (TextView) convertView.findViewById(R.id.ask_question);
        	holder.doctorView = (TextView) convertView.findViewById(R.id.ask_doctor);
        	holder.hospitalView = (TextView) convertView.findViewById(R.id.hospital_type);
        	holder.answerView = (TextView) convertView.findViewById(R.id.ask_ans);
        	holder.iconView = (ImageView) convertView.findViewById(R.id.doctor_icon);
        	holder.timeView = (TextView) convertView.findViewById(R.id.ask_time);
        	convertView.setTag(holder);
		} else {
			// A recycled row is cleared completely, because later steps set the icon only when a
			// doctor is found.
			holder = (QuestionViewHolder) convertView.getTag();
			holder.iconView.setImageResource(R.drawable.img219);
			holder.questionView.setText("");
			holder.answerView.setText("");
			holder.timeView.setText("");
			holder.doctorView.setText("");
			holder.hospitalView.setText("");
		}
        
        String question = "", answer = "", time = "", doctorName;
        String logoUrl, hospitalTitle;
        
        // A new DatabaseHelper is built for every bind, using the application-wide context from
        // ContextUtil.
        DatabaseHelper dbHelper = new DatabaseHelper(ContextUtil.getInstance().getContext());
        if (position > getCount()) return null;
        doctor = null;
        
        switch (listMode) {
		case 1:
			S_CategoryQuestionData data = (S_CategoryQuestionData) questions.get(position);
			// Looks up doctors whose "Id" column equals the question's DoctorId. The loop keeps
			// the last match, and an empty result leaves doctor null.
			List vo = dbHelper.queryByColumn(S_DoctorData.class, data.DoctorId, "Id");
			if (vo.size() > 0) {
				for (int i = 0; i < vo.size(); i++) {
					doctor = (S_DoctorData) vo.get(i);
				}
			}
			// Prefixes the trimmed title with a fixed question label.
			question = "问：" + data.Title.trim();
			answer = data.ReplayContent;
			// When getFriendlyTime returns "", the row falls back to the text before the first "T"
			// of AnswerTime, which is the date part of a date'T'time value.
			String[] dtArr = data.AnswerTime.split("T");
			time = CommonUtil.getFriendlyTime(data.AnswerTime);
			if (time.equals("")) {
				time = dtArr[0];
			}
			break;
		case 2:
            S_AswerQuestionList list = (S_AswerQuestionList) answers.get(position);
            vo = dbHelper.queryByColumn(S_DoctorData.class, list.DoctorId, "Id");
            if (vo.size() > 0) {
                for (int i = 0; i < vo.size(); i++) {
                    doctor = (S_DoctorData) vo.get(i);
                }
            }
            question = "问：" + list.Title.trim();
            answer = list.ReplayContent;
            String[] dateParts = list.AnswerTime.split("T");
            time = CommonUtil.getFriendlyTime(list.AnswerTime);
            if (time.equals("")) {
                time = dateParts[0];
            }
			break;
		default:
			break;
		}
        
        // The photo is requested only for a known doctor; otherwise the placeholder set on reuse
        // or from the layout stays.
        if (doctor != null) {
        	logoUrl = doctor.ImgSrc;
        	doctorName = doctor.Name;
			hospitalTitle = !CommonUtil.isBlank(doctor.StrClinicTitle) ? doctor.StrClinicTitle : "";
        	loadImage(logoUrl, holder.iconView);
        } else {
        	doctorName = "";
			hospitalTitle = "";
        }
        
        holder.questionView.setText(question);
        // The answer is rendered with Html.fromHtml, so markup in ReplayContent is shown
        // formatted.
        holder.answerView.setText(Html.fromHtml(answer));
        holder.timeView.setText(time);
        holder.doctorView.setText(doctorName);
		holder.hospitalView.setText(hospitalTitle);
        
        return convertView;
	}
	
	static class QuestionViewHolder {
		private TextView questionView;
		private TextView answerView;
		private TextView timeView;
		private TextView doctorView;
		private TextView hospitalView;
		private ImageView iconView;
	}
}
