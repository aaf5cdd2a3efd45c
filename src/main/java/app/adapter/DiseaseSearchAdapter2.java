/*
 * Lists search results as S_CategoryDiseaseData rows, each with a disease name and an add button
 * whose look and click handler are rebuilt on every bind. A row counts as added when its isAdd
 * flag is set for the current user's disease, or when its disease Id appears among
 * MedicineManager's selected diseases; the latter also disables the button. The list and context
 * are package-visible so DiseaseAddClickListener and DeleteConfirmListener can edit the list and
 * build dialogs.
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

public class DiseaseSearchAdapter2 extends BaseAdapter {
    /**
     * Edited in place by DeleteConfirmListener, which then calls notifyDataSetChanged.
     */
    List diseases = new ArrayList();
    Context context;

    public DiseaseSearchAdapter2(Context cxt) {
        this.context = cxt;
    }

    public void setDiseases(List diseases) {
        this.diseases = diseases;
    }

    @Override
    public int getCount() {
        return diseases.size();
    }

    @Override
    public Object getItem(int position) {
        if ((position >= getCount() || diseases == null))
            return null;

        return (S_CategoryDiseaseData) diseases.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiseaseViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_diseases_item, null);
            holder = new DiseaseViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.disease_name);
            holder.addButton = (Button) convertView.findViewById(R.id.btn_add_disease);

            convertView.setTag(holder);
        } else {
            holder = (DiseaseViewHolder) convertView.getTag();
            // A recycled row may show the added look from an earlier disease, so it returns to the
            // default add look before this row's state is applied.
            holder.addButton.setText("添加");
            holder.addButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.addButton.setBackgroundResource(R.drawable.img298_shadow);
        }

        if (position > getCount()) convertView = null;
        else {
            final S_CategoryDiseaseData item = (S_CategoryDiseaseData) diseases.get(position);
            final S_SaosonDiseaseData data = item.s_saosonDiseaseData;

            // The isAdd flag counts only when the disease's userId equals the logged-in user's
            // uid; with another uid the default look stays.
            if (item.isAdd && data.userId == UserModel.getOrCreateInstance().getUserData().uid) {
                holder.addButton.setText("已添加");
                holder.addButton.setTextColor(context.getResources().getColor(R.color.black72));
                holder.addButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
            }
            // A new listener is made on each bind, so a click acts on this row's item and not on
            // the one the recycled view held before. Setting it makes the button clickable, so it
            // comes before the loop below.
            holder.addButton.setOnClickListener(new DiseaseAddClickListener(this, item, data));
            List list = MedicineManager.getInstance().loadSelectedDiseases();

            // Compares by Id against every selected disease; a match forces the added look and
            // turns clicks off. Example: a row whose disease Id is 12 is disabled if any selected
            // entry carries Id 12, even when isAdd is false.
            for (int i = 0; i < list.size(); i++) {
                if (data.Id == ((S_CategoryDiseaseData) list.get(i)).s_saosonDiseaseData.Id) {
                    holder.addButton.setText("已添加");
                    holder.addButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
                    holder.addButton.setTextColor(context.getResources().getColor(R.color.black72));
                    holder.addButton.setClickable(false);
                }
            }
            holder.name.setText(data.Name);
        }

        return convertView;
    }

    static class DiseaseViewHolder {
        public TextView name;
        public Button addButton;
    }
}
