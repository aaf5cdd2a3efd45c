/*
 * Lists health organizations as S_HealthMedical rows showing only their title, next to an arrow
 * icon whose visibility depends on mode. The caller sets the list and the mode; rows are recycled
 * through a view holder.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenia.VO.S_HealthMedical;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构列表适配器
 */
public class OrganizationAdapter2 extends BaseAdapter {
    private Context context;
    private List items = new ArrayList();
    /**
     * Mode 1 hides the arrow; any other value, including the default 0, shows it.
     */
    private int mode = 0;

    public OrganizationAdapter2(Context cxt) {
        this.context = cxt;
    }

    public void setMode(int md) {
        this.mode = md;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check: a position outside the list throws from List.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int it, View convertView, ViewGroup parent) {
        OrganizationViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.health_organization_list_item, null);
            holder = new OrganizationViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.organization_name);
            holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

            // Arrow visibility is set only when a row is first inflated, so a recycled row keeps
            // the setting from the mode in force then; changing mode later affects only rows
            // inflated afterwards.
            if (mode == 1)
                holder.arrow.setVisibility(View.GONE);
            else
                holder.arrow.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (OrganizationViewHolder) convertView.getTag();
        }

        S_HealthMedical item = (S_HealthMedical) items.get(it);
        holder.name.setText(item.title);

        return convertView;
    }

    static class OrganizationViewHolder {
        public ImageView arrow;
        public TextView name;
    }
}
