/*
 * Serves a fixed list of fragments to a ViewPager2 through FragmentStateAdapter: each page's
 * fragment is looked up by position, and the list size is the page count.
 */
package app.reward.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments = new ArrayList<>();


    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing; a
        // non-null list is stored as passed.
        this.fragments = (fragments == null) ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
