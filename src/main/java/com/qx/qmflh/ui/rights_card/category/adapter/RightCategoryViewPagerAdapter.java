/*
 * Supplies a ViewPager with pages from a caller-owned fragment list, with titles from a parallel
 * string list. getCount and getItem read that list directly. getItemPosition answers POSITION_NONE
 * whenever the list is non-empty, so each notifyDataSetChanged makes the pager drop and
 * re-instantiate every page. instantiateItem then puts in the fragment the list currently holds if
 * the parent returned a different one. destroyItem hands fragments still in the list to the parent
 * and removes any other one with an immediate transaction.
 */
package com.qx.qmflh.ui.rights_card.category.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RightCategoryViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Reset to getCount() on each notifyDataSetChanged and lowered by one on each getItemPosition
     * call that returns POSITION_NONE.
     */
    private int cachedCount;
    private List<String> titles;
    /**
     * Stored by reference, so changes the caller makes to this list change getCount and getItem;
     * the pager sees them after notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public RightCategoryViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments,
                                    List<String> titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Membership uses the list's equals check. A fragment no longer in the list is removed
        // with commitNowAllowingStateLoss, which runs synchronously and does not throw if the
        // host's state is already saved.
        if (fragments.contains(fragment)) {
            // 缓存中存在的复用直接调用父类方法
            super.destroyItem(container, position, fragment);
        } else {
            // 缓存中没有则直接remove掉
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 有数据时返回POSITION_NONE，刷新时重建页面
        if (fragments.size() > 0) {
            cachedCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives an empty title when titles is null or empty; a non-empty titles list shorter than
        // fragments throws IndexOutOfBoundsException at the positions it lacks.
        return titles == null || titles.isEmpty() ? "" : titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment f = fragments.get(position);
        // The parent may hand back a fragment it created or restored earlier for this position; if
        // that is not the list entry, the list entry replaces the container's content.
        if (fragment == f) {
            return fragment;
        }
        fragmentManager.beginTransaction().replace(container.getId(), f).commitNowAllowingStateLoss();
        return f;
    }

    @Override
    public void notifyDataSetChanged() {
        cachedCount = getCount();
        super.notifyDataSetChanged();
    }

}
