/*
 * Backs a list of strings shown on one side of a two-column row layout: the leftSide flag picked
 * at construction chooses the left or right half, and the other half stays hidden. Each row's
 * highlight depends on shared state in HealthManager, medicalCount for the left list and
 * physicalProjectId for the right, compared with the row position, so a change to those values
 * shows on the next bind.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HealthManager;

import java.util.ArrayList;
import java.util.List;

public class AskDialogAdapter extends BaseAdapter {
    private Context context;
    private List items = new ArrayList();
    /**
     * Fixed for the adapter's life; only the constructor sets it.
     */
    private boolean leftSide = false;

    public AskDialogAdapter(Context cxt, List items, boolean side) {
        this.context = cxt;
        this.items = items;
        this.leftSide = side;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of an exception from the list.
        return (position >= getCount() || items == null) ? null : (String) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int it, View convertView, ViewGroup parent) {
        AskDialogViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ask_dialog_item, null);
            holder = new AskDialogViewHolder();
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.linearLeft);
            holder.leftText = (TextView) convertView.findViewById(R.id.tvLeft);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.linearRight);
            holder.rightText = (TextView) convertView.findViewById(R.id.tvRight);

            convertView.setTag(holder);
        } else {
            holder = (AskDialogViewHolder) convertView.getTag();
        }

        // Both halves are hidden first because a recycled row may still show the half from an
        // earlier bind; the branch below reveals only the chosen one.
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftLayout.setVisibility(View.GONE);

        if (it > getCount())
            convertView = null;
        else {
            String str = (String) items.get(it);
            if (leftSide) {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.leftText.setText(str.toString());
                // The matching row gets the img215 background and green text, and every other row
                // resets to img216 and black, since a recycled view may still carry the highlight.
                // Example: with medicalCount 2, row 2 is highlighted and rows 0, 1 and 3 are not.
                if(HealthManager.getInstance().medicalCount==it){
                    HealthManager.getInstance().medicalCount=it;
                    holder.leftText.setBackgroundResource(R.drawable.img215);
                    holder.leftText.setTextColor(context.getResources().getColor(R.color.green8b));
                }else{
                    holder.leftText.setTextColor(context.getResources().getColor(R.color.black21));
                    holder.leftText.setBackgroundResource(R.drawable.img216);
                }
            } else {
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightText.setText(str.toString());

                // The right list marks its selected row by text color alone; its background is
                // never changed here.
                if (HealthManager.getInstance().physicalProjectId == it)
                    holder.rightText.setTextColor(context.getResources().getColor(R.color.green8b));
                else
                    holder.rightText.setTextColor(context.getResources().getColor(R.color.black21));
            }
        }

        return convertView;
    }

    static class AskDialogViewHolder {
        private TextView leftText;
        private TextView rightText;
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;
    }
}
