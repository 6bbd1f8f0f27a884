/*
 * Feeds a view pager from two parallel lists built elsewhere, pairing the fragment at each index
 * with the title at the same index. Only the page on screen is moved to the resumed state.
 */
package com.qx.qmflh.ui.buy.recycle.bottom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the buy-right video section: one BuyRightVideoFragment per category, titled by the
 * category name.
 */
public class BuyRightVideoPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final List<String> titles;

    public BuyRightVideoPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        // With this behaviour, BuyRightVideoFragment.onResume runs only for the shown page, which
        // is where that fragment retries its first load.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
