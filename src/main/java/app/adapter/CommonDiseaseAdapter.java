/*
 * Shows common diseases as rows with a name and an action button whose look tells whether the
 * disease is already chosen. Each bind resets a recycled button to the add style. It then switches
 * the button to the added style when the disease's Id is in MedicineManager's selected list or the
 * item is flagged added for the current user. Each row gets a fresh AddClickListener. That
 * listener and the dialog listeners read context, items and canDelete directly, and
 * ConfirmDeleteListener2 removes rows from items and calls notifyDataSetChanged.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.data.MedicineManager;
import app.data.UserModel;

import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.VO.S_SaosonDiseaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用疾病列表适配器
 * 
 */
public class CommonDiseaseAdapter extends BaseAdapter {
	Context context;
	/**
	 * Package-visible because ConfirmDeleteListener2 removes deleted rows from this list through
	 * its iterator.
	 */
	List items = new ArrayList();
	boolean canDelete;

	public CommonDiseaseAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 *添加要显示的项
	 * @items 要显示项的列表
	 * @b 显示项是否能删除
	 */
	public void setItems(List items, boolean b) {
		// The flag b decides whether clicking an added disease offers deletion instead of adding.
		// A copy: the managers refill their lists from the request threads while the list is shown.
		this.items = new ArrayList(items);
		this.canDelete = b;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < getCount()) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift after a deletion.
		return position;
	}

	/**
	 * 根据疾病是否已添加显示不同按钮
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonDiseaseHolder commonDiseaseHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.common_diseases_item, null);
			commonDiseaseHolder = new CommonDiseaseHolder();
			commonDiseaseHolder.nameView = (TextView) convertView.findViewById(R.id.disease_name);
			commonDiseaseHolder.actionButton = (Button) convertView.findViewById(R.id.btn_operation);
			convertView.setTag(commonDiseaseHolder);
		} else {
			commonDiseaseHolder = (CommonDiseaseHolder) convertView.getTag();
			// A recycled row may still show another disease's added style, so its button is reset
			// to the add label, background and white text before the checks below.
			commonDiseaseHolder.actionButton.setText("添加");
			commonDiseaseHolder.actionButton.setBackgroundResource(R.drawable.img420_btn_add_bg);
			commonDiseaseHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
		}
		if (position <= getCount()) {
			final S_CategoryDiseaseData commonDiseaseData = (S_CategoryDiseaseData) items.get(position);
			
			if(items.size()==0)
			{
				convertView = null;
				return convertView; 
			}
			
			// The nested disease supplies the name and the Id that the added checks and
			// AddClickListener use.
			final S_SaosonDiseaseData saosonDiseaseData = commonDiseaseData.s_saosonDiseaseData;
			commonDiseaseHolder.nameView.setText(saosonDiseaseData.Name);
			
			/*被添加后的样式*/
			List<S_CategoryDiseaseData> addedDiseases = MedicineManager.getInstance().loadSelectedDiseases();
			// Linear scan of the selected diseases by nested Id; a match applies the added style.
			for(int i=0;i<addedDiseases.size();i++)
			{
				int id= addedDiseases.get(i).s_saosonDiseaseData.Id;
				if(saosonDiseaseData.Id==id)
				{
					commonDiseaseHolder.actionButton.setText("已添加");
					commonDiseaseHolder.actionButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
					commonDiseaseHolder.actionButton.setTextColor(context.getResources().getColor(R.color.black72));
					commonDiseaseHolder.actionButton.setClickable(false);
				}
			}
			// The item's own isAdd flag also marks it added, even if the Id is not in the saved
			// list, when the disease belongs to the current user.
			if (commonDiseaseData.isAdd && saosonDiseaseData.userId == UserModel.getOrCreateInstance().getUserData().uid) {
				commonDiseaseHolder.actionButton.setText("已添加");
				commonDiseaseHolder.actionButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
				commonDiseaseHolder.actionButton.setTextColor(context.getResources().getColor(R.color.black72));
				commonDiseaseHolder.actionButton.setClickable(false);
			}

			// setOnClickListener makes the button clickable again, so added rows still reach
			// AddClickListener, which offers deletion when canDelete is set.
			commonDiseaseHolder.actionButton.setOnClickListener(new AddClickListener(this, commonDiseaseData, saosonDiseaseData));
		}
		return convertView;
	}

	static class CommonDiseaseHolder {
		private TextView nameView;
		private Button actionButton;

	}

}
