/*
 * Lists cancellation reasons, each an S_CancleOrdeWhy shown by its title with a radio-style icon:
 * img529 marks the row at selectedIndex and img530 every other row. The caller sets the reason
 * list and the selection; neither setter refreshes the view, so new values appear on the next
 * getView calls, such as after notifyDataSetChanged.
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

import com.jaldenia.VO.S_CancleOrdeWhy;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonAdapter extends BaseAdapter {
    private Context context;
    private List reasons = new ArrayList();
    /**
     * Minus one matches no position, so no row starts selected.
     */
    private int selectedIndex = -1;

    public CancelReasonAdapter(Context cxt) {
        this.context = cxt;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setReasons(List reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return this.reasons.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null rather than an exception.
        if ((position >= getCount() || reasons == null))
            return null;
        return (S_CancleOrdeWhy) reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CancelReasonViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cancleorderitem, null);
            holder = new CancelReasonViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_canclewhy);
            holder.whyText = (TextView) convertView.findViewById(R.id.cancl_why);

            convertView.setTag(holder);
        } else {
            holder = (CancelReasonViewHolder) convertView.getTag();
        }

        S_CancleOrdeWhy item = (S_CancleOrdeWhy) reasons.get(pos);
        if (item != null) {
            holder.whyText.setText(item.title);
            // Both branches set the icon because a recycled row may hold the other image; a null
            // item leaves the row's previous text and icon as they were.
            if (selectedIndex == pos) {
                holder.icon.setBackgroundResource(R.drawable.img529);
            } else
                holder.icon.setBackgroundResource(R.drawable.img530);
        }

        return convertView;
    }

    static class CancelReasonViewHolder {
        public ImageView icon;
        public TextView whyText;
    }
}
