/*
 * Holds a ViewPager's fragments in the order addFrag is called, which is also their page position;
 * getItem returns the stored instance instead of building a new one.
 */
package ir.draralix.cafeeitaa.adapters;

import androidx.fragment.app.*;

import java.util.*;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) { super(manager); }

    public void addFrag(Fragment fragment, String title) { fragments.add(fragment); }

    @Override
    public Fragment getItem(int position) { return fragments.get(position); }

    @Override
    public int getCount() { return fragments.size(); }
}
