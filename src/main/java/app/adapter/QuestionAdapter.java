/*
 * Lists the user's questions. Each row shows sex and age, the addressed doctor name, the title,
 * the ask date and a coloured status label. Each bind attaches fresh listeners to the detail
 * button and the add-question button, carrying the question, and for the add button its status as
 * well.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenia.VO.S_UserQuestionData;
import com.jaldenia.utility.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter
{

	private boolean flag = false;
	private ListView listView = null;
	private LayoutInflater inflater;
	private List questions = new ArrayList();
	/**
	 * Shared across all rows rather than held per row, so a status the code gives no label keeps
	 * the label set while binding the previous row.
	 */
	String statusText = "";
	Context context;

	public QuestionAdapter(List questions, Context context)
	{
		this.questions = questions;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public boolean getFlag()
	{
		return flag;
	}

	public int getCount()
	{
		return questions.size();
	}

	public Object getItem(int position)
	{
		Object obj = null;
		if (position < getCount() && questions != null)
		{
			obj = (S_UserQuestionData) questions.get(position);
		}
		return obj;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		QuestionHolder holder = null;
		if (convertView != null)
		{
			holder = (QuestionHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(R.layout.myself_ask1, null);
			holder = new QuestionHolder();
			holder.baseInfo = (TextView) convertView.findViewById(R.id.myself_baseinfo_);
			holder.askDoctor = (TextView) convertView.findViewById(R.id.myself_askdoctor_);
			holder.content = (TextView) convertView.findViewById(R.id.myself_content_);
			holder.date = (TextView) convertView.findViewById(R.id.myself_date);
			holder.addQuestionButton = (Button) convertView.findViewById(R.id.btnAddQuestion);
			holder.detailButton = (Button) convertView.findViewById(R.id.btnDetail);
			holder.dealWith = (TextView) convertView.findViewById(R.id.tv_deal_with);
			convertView.setTag(holder);
		}

		if (position > getCount())
		{
			convertView = null;
		} else
		{
			S_UserQuestionData question = (S_UserQuestionData) questions.get(position);

			// Sex 1 selects the man string and any other value the woman string; Sex 1 with Age 30
			// yields the man text, two spaces, 30, then the sui string.
			String baseInfo = ContextUtil.getInstance().getString(question.Sex == 1 ? R.string.man : R.string.woman) + "  " + question.Age + ContextUtil.getInstance().getString(R.string.sui);

			holder.baseInfo.setText(baseInfo);
			String name = "全部";
			// Only the literal string "null" falls back to the default label; a Java null Name is
			// kept as is.
			if (!"null".equals(question.Name))
			{
				name = question.Name;
			}
			holder.askDoctor.setText(name);

			holder.content.setText(question.Title);

			// CreateTime needs at least 10 characters or substring throws; a value beginning with
			// a yyyy-MM-dd date keeps just that date.
			String time = ContextUtil.getInstance().getString(R.string.ask_for) + question.CreateTime.substring(0, 10);
			holder.date.setText(time);
		
			// Unlisted statuses keep the previous text
			switch (question.QuestionStatus)
			{
				case 0:
					statusText = "待回答";
					break;
				case 1:
					statusText = "解答中";
					break;
				case -2:
					statusText = "已过期";
					break;
				case -100:
					statusText = "已删除";
					break;
				case -3:
				case -1:
					if (question.QuestionStatus == -3)
					{
						statusText = "待审核";
					}
					if (question.QuestionStatus == -1)
					{
						statusText = "未解决";
					}
					break;
				default:
					break;
			}
			// Status 100 is checked after the switch and overrides statusText with its own label
			// and green text.
			if (question.QuestionStatus==100)
			{
				holder.dealWith.setTextColor(context.getResources().getColor(R.color.green8b));
				holder.addQuestionButton.setVisibility(View.VISIBLE);
				statusText = "已解决";
			}else
			{
				holder.dealWith.setTextColor(context.getResources().getColor(R.color.black21));
				// Only status -100 hides the add-question button; every other status shows it.
				if (question.QuestionStatus == -100)
				{
					holder.addQuestionButton.setVisibility(View.GONE);
				}
				else
				{
					holder.addQuestionButton.setVisibility(View.VISIBLE);
				}
			}
			holder.dealWith.setText(statusText);
			holder.detailButton.setOnClickListener(new QuestionClickListener(this, question));
			// The status is passed as a separate argument next to the question it came from.
			holder.addQuestionButton.setOnClickListener(new QuestionStatusClickListener(this, question.QuestionStatus, question));
		}
		return convertView;
	}

	static class QuestionHolder
	{
		TextView baseInfo;
		TextView askDoctor;
		TextView content;
		TextView date;
		Button detailButton;
		Button addQuestionButton;
		TextView dealWith;
	}
}
