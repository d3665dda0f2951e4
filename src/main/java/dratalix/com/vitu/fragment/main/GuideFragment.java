/*
 * Shows a two-page guide, recharge guide first and user manual second, as a ViewPager with tabs.
 * onCreateView binds the layout and calls initView. initView gives the two pages to MyPaperAdapter
 * through the child fragment manager, links the TabLayout to the pager, and puts a custom title
 * view on each tab. initTabLayout styles both titles so the selected one is black and bold and the
 * other is gray. It runs once for page 0 and again on every page change.
 */
package dratalix.com.vitu.fragment.main;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dratalix.com.vitu.R;
import dratalix.com.vitu.adapter.MyPaperAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends Fragment {
    /**
     * Taken in onCreateView before initView runs. initView and initTabLayout use it to inflate the
     * tab views and to read strings and colors.
     */
    private Context context;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Page order is the tab index order: 0 is the recharge guide and 1 is the user manual.
     * initTabLayout and onPageSelected depend on it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyPaperAdapter listPagerAdapter;
    /**
     * Custom tab views built from item_tablayout. initTabLayout reaches each title through its
     * R.id.title child.
     */
    private View tab1, tab2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initView();
        return view;
    }

    //Set Pager
    private void initView() {
        // The fragment instance and this list outlive its view. When onCreateView runs again after
        // the view is rebuilt, clearing keeps the list at two pages instead of growing to four.
        fragments.clear();
        fragments.add(RechageGuideFragment.newInstance());
        fragments.add(new UserManualFragment());
        // The pages are nested inside this fragment, so their transactions go through the child
        // manager, not the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        listPagerAdapter = new MyPaperAdapter(fragmentManager, fragments);
        viewPager.setAdapter(listPagerAdapter);
        // setupWithViewPager creates the tabs from the pager's adapter. Because of that, the
        // getTabAt calls below must come after it.
        tabLayout.setupWithViewPager(viewPager);
        // Inflated with no parent. setCustomView attaches each view to its tab.
        tab1 = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        tab2 = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        tabLayout.getTabAt(0).setCustomView(tab1);
        tabLayout.getTabAt(1).setCustomView(tab2);
        // onPageSelected does not fire for the page shown at start, so the first tab is styled
        // here by hand.
        initTabLayout(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 restyle the tabs. Any other position leaves the current
                // styling as it is.
                switch (position) {
                    case 0:
                        initTabLayout(0);
                        break;
                    case 1:
                        initTabLayout(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    //Khoi tao Title
    private void initTabLayout(int index) {
        // If any lookup or context access throws a NullPointerException, it is logged and the rest
        // of the styling is skipped.
        try {
            TextView titleTab1 = tab1.findViewById(R.id.title);
            titleTab1.setText(context.getResources().getString(R.string.rechage_guide));
            // Each title is styled on its own. For example, index 1 makes tab1 gray and normal and
            // tab2 black and bold. An index other than 0 or 1 leaves both gray.
            if (index == 0) {
                ((TextView) tab1.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, android.R.color.black));
                ((TextView) tab1.findViewById(R.id.title)).setTypeface(((TextView) tab1.findViewById(R.id.title)).getTypeface(), Typeface.BOLD);
            } else {
                ((TextView) tab1.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
                ((TextView) tab1.findViewById(R.id.title)).setTypeface(((TextView) tab1.findViewById(R.id.title)).getTypeface(), Typeface.NORMAL);
            }
            ((TextView) tab2.findViewById(R.id.title)).setText(context.getResources().getString(R.string.user_manual_guide));
            if (index == 1) {
                ((TextView) tab2.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, android.R.color.black));
                ((TextView) tab2.findViewById(R.id.title)).setTypeface(((TextView) tab2.findViewById(R.id.title)).getTypeface(), Typeface.BOLD);
            } else {
                ((TextView) tab2.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
                ((TextView) tab2.findViewById(R.id.title)).setTypeface(((TextView) tab2.findViewById(R.id.title)).getTypeface(), Typeface.NORMAL);
            }
        } catch (NullPointerException e) {
            Log.e("Rio", "loi init Tablayout-->" + e.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound tabLayout and viewPager references once the view is gone.
        unbinder.unbind();
    }


}
