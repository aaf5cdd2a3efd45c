/*
 * Feeds a ViewPager an endless banner: getCount reports Integer.MAX_VALUE and each position wraps
 * onto a list of ready-made ImageViews by modulo, so one view serves many positions.
 */
package app.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List images = new ArrayList();

    public void setImages(List images) {
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with three images, position 7 gives 7 % 3 = 1, the second view; an empty list
        // makes the modulo throw.
        ImageView view = (ImageView) this.images.get(position % images.size());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Two pages can map to the same view, so it is detached first; ViewGroup.addView throws
        // when the child already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewPager) container).addView(view);
        return this.images.get(position % images.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
