/*
 * Lists health orders for the user: each S_HealthOrder row shows an image loaded through Universal
 * Image Loader, titles, a price with a yuan sign and a colored status label. getView reuses an
 * inflated row through its view holder and rebinds every field from the order at that position,
 * while setOrders swaps in a new list for the next bind.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenia.VO.S_HealthOrder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldenia.utility.DefaultImageLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HealthOrderAdapter extends BaseAdapter {
    private Context context;
    private List orders = new ArrayList();

    public HealthOrderAdapter(Context cxt) {
        this.context = cxt;
    }

    /**
     * Builds new options on each call: images are cached in memory and on disk and decoded as
     * RGB_565, which takes two bytes a pixel instead of four for ARGB_8888.
     * DefaultImageLoadListener receives the load callbacks.
     */
    private void loadImage(String imgUrl , ImageView imgView){
        DisplayImageOptions dio = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(imgUrl, imgView, dio, new DefaultImageLoadListener());

    }
    public void setOrders(List orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters here, there is no bounds check, so a position past the end
        // throws from the list.
        return this.orders.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.myorder_item, null);
            holder = new OrderViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
            holder.tipTitle = (TextView) convertView.findViewById(R.id.tip_title);
            holder.price = (TextView) convertView.findViewById(R.id.true_price);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        S_HealthOrder item = (S_HealthOrder) this.orders.get(position);

       if (item != null) {

        loadImage("http://"+item.img ,holder.image);
        holder.title.setText(item.title);
        holder.subTitle.setText(item.sub_title);
        holder.tipTitle.setText(item.tip_title);
        holder.title.setText(item.title);
        // The price is shown as stored, with no formatting: a true_price of 128 displays as ¥128.
        holder.price.setText("¥" + item.true_price);

        // order_status is a numeric string parsed in each test; a non-numeric value makes parseInt
        // throw NumberFormatException. The codes map to labels: 1 unused, 2 booked, 3 refunding, 4
        // refunded, 5 used, 6 expired, -1 awaiting payment; for example "3" gives the refunding
        // label in its own color. Any other code leaves the status text and color unchanged.
        if (Integer.parseInt(item.order_status) == 1) {
            holder.status.setTextColor(context.getResources().getColor(R.color.c161e71));
            holder.status.setText("未使用");
        } else if (Integer.parseInt(item.order_status) == 2) {
            holder.status.setTextColor(context.getResources().getColor(R.color.EB6100));
            holder.status.setText("已预约");
        } else if (Integer.parseInt(item.order_status) == 3) {
            holder.status.setTextColor(context.getResources().getColor(R.color.E9396b));
            holder.status.setText("退款中");
        } else if (Integer.parseInt(item.order_status) == 4) {
            holder.status.setTextColor(context.getResources().getColor(R.color.green8b));
            holder.status.setText("已退款");
        } else if (Integer.parseInt(item.order_status) == 5) {
            holder.status.setTextColor(context.getResources().getColor(R.color.C32BEFF));
            holder.status.setText("已使用");
        } else if (Integer.parseInt(item.order_status) == 6) {
            holder.status.setTextColor(context.getResources().getColor(R.color.black72));
            holder.status.setText("已过期");
        } else if (Integer.parseInt(item.order_status) == -1) {
            holder.status.setTextColor(context.getResources().getColor(R.color.E93939));
            holder.status.setText("待付款");
        }
       }
        return convertView;
    }

    static class OrderViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView subTitle;
        public TextView status;
        public TextView tipTitle;
    }


}
