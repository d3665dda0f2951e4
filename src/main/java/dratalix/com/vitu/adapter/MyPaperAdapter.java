/*
 * Backs a fragment ViewPager with a caller-supplied fragment list. The list is held, not copied,
 * and page i is fragment i.
 */
package dratalix.com.vitu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment of the given list, in its order.
 */
public class MyPaperAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyPaperAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must fall inside the list; an index past its end throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
