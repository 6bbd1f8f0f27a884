/*
 * Serves a list of fragments and titles to a ViewPager and rebuilds every page when
 * notifyDataSetChanged runs, so the pager shows whatever the shared fragments list holds at that
 * moment. getItemPosition marks each page as gone, instantiateItem swaps in the list's fragment
 * when the pager hands back a different one, and destroyItem removes fragments no longer in the
 * list itself.
 */
package com.qx.qmflh.ui.freezone.product;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FreeBottomPageAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private int cachedCount;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are kept by reference, so the caller's later edits show up after
     * notifyDataSetChanged; titles needs at least as many entries as fragments, or getPageTitle
     * throws.
     */
    public FreeBottomPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page while the list is non-empty makes the pager
        // destroy and re-instantiate all pages on each data change.
        if(fragments.size() > 0) {
            cachedCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.e("优化","instantiateItem");
        // The base class may return a fragment it restored or kept for this slot; if that is not
        // the list's fragment, a synchronous transaction replaces it in the container.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment currentFragment = fragments.get(position);
        if(fragment == currentFragment) {
            return fragment;
        }
        fragmentManager.beginTransaction()
                .remove(fragment)
                .add(container.getId(),currentFragment)
                .commitNowAllowingStateLoss();
        return currentFragment;
    }





    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.e("优化","destroyItem begin");
        Fragment fragment = (Fragment) object;
        // A fragment still in the list goes through the base class; one that was dropped from the
        // list is removed directly.
        if (fragments.contains(fragment)) {
            Log.e("优化","destroyItem begin super");
            super.destroyItem(container, position, fragment);
            return;
        }
        Log.e("优化","destroyItem begin super out");
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }


    @Override
    public void notifyDataSetChanged() {
        cachedCount = getCount();
        super.notifyDataSetChanged();
    }
}
