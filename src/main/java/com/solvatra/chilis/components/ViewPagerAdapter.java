/*
 * Supplies a view pager with fragments and tab titles held in two parallel lists. addFragment
 * appends to both lists, so index i of one always matches index i of the other. addFragment does
 * not notify the adapter of a change, so pages are expected to be added before the pager reads
 * getCount.
 */
package com.solvatra.chilis.components;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, each with the tab title it was added with, in the order added.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Duplicates and nulls are appended as given. The title at a position is whatever was passed
     * with the fragment at that position.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or beyond getCount() throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads from the titles list with the same index as getItem, which the paired appends in
        // addFragment keep in step.
        return titles.get(position);
    }
}
