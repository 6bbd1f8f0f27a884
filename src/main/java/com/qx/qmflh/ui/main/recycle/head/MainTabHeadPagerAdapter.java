/*
 * Pages a ViewPager over a fragment list and a title list supplied by the caller, which can be
 * replaced on notifyDataSetChanged. getItemPosition returns POSITION_NONE for every page while the
 * list is non-empty, so each notify makes the ViewPager destroy and rebuild all pages.
 * instantiateItem adds the fragment from the list whenever the state adapter hands back a
 * different instance. destroyItem removes fragments that are no longer in the list right away
 * instead of saving their state.
 */
package com.qx.qmflh.ui.main.recycle.head;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainTabHeadPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Set to the page count by notifyDataSetChanged and decreased by one on each getItemPosition
     * call while the list is non-empty.
     */
    private int changeCount;

    public MainTabHeadPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> topTitles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = topTitles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment still in the list goes through the normal state-saving destroy. One that was
        // dropped from the list is removed at once, and its state is not saved.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
            return;
        }
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page forces the ViewPager to throw away and re-instantiate all
        // current pages after each notify.
        if (fragments.size() > 0) {
            changeCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles use the last title: with 3 titles, position 5 reads
        // index 2. An empty title list makes this read index -1, which throws.
        position = position >= titles.size() ? titles.size() - 1 : position;
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return a fragment rebuilt from saved state instead of the listed
        // instance. In that case the listed fragment is added to the container and returned
        // instead.
        Fragment fragmentSaved = (Fragment) super.instantiateItem(container, position);
        Fragment fragmentNeed = fragments.get(position);
        if (fragmentSaved == fragmentNeed) {
            return fragmentSaved;
        }
        fragmentManager.beginTransaction().add(container.getId(), fragmentNeed).commitNowAllowingStateLoss();
        return fragmentNeed;
    }

    @Override
    public void notifyDataSetChanged() {
        changeCount = getCount();
        super.notifyDataSetChanged();
    }
}
