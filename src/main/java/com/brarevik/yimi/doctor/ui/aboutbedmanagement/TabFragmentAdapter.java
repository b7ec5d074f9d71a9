/*
 * Supplies a pager with fragments taken by position from a list the caller supplies, labelled by a
 * parallel titles array. The page count comes only from the titles array, so the fragment list
 * needs at least as many entries as there are titles.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private final String[] titles;

    public TabFragmentAdapter(List<Fragment> ps, String[] cs, FragmentManager fragmentManager, Context ctx) {
        super(fragmentManager);
        context = ctx;
        fragments = ps;
        titles = cs;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // With more titles than fragments, getItem throws IndexOutOfBoundsException for the extra
        // pages.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
