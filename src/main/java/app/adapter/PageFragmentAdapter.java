/*
 * Pages a fixed list of fragments in a ViewPager: position i returns the i-th fragment and the
 * page count is the list size.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;

public class PageFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
    List fragments;

    public PageFragmentAdapter(android.support.v4.app.FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegating to FragmentPagerAdapter reuses a fragment already added for this position and
        // calls getItem only when none exists.
        return super.instantiateItem(container, position);
    }

}
