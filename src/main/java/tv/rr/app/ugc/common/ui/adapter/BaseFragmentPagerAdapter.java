/*
 * Feeds a fixed list of fragments to a ViewPager by position. setData replaces the whole list and
 * notifies the pager, and getCount and getItem read that list directly.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述: ViewPager的Fragment适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragmentList) {
        // The caller's fragments are copied into the adapter's own list, so later changes to the
        // caller's list don't affect the pager. Null leaves the pager empty.
        mFragmentList.clear();
        if (fragmentList != null) {
            mFragmentList.addAll(fragmentList);
        }
        notifyDataSetChanged();
    }

    public void setData(Fragment... fragments) {
        // The varargs form wraps the array in a list and takes the same copying path.
        setData(Arrays.asList(fragments));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
