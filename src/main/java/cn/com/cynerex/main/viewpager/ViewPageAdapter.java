/*
 * Serves a list of prebuilt fragments to a pager, one page per list entry, and tracks where each
 * fragment moves when the list changes.
 */
package cn.com.cynerex.main.viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.belrovio.base.SimpleFragment;

import java.util.List;

public final class ViewPageAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is kept as is, and getItem hands back these same instances. Changes to
     * this list show up in the pager once it is notified.
     */
    private List<SimpleFragment> mFragments;

    public ViewPageAdapter(FragmentManager fm, List<SimpleFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public SimpleFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment still in the list reports its current index, so the pager keeps it and moves
        // it if needed. A fragment that has been removed returns POSITION_NONE, so its page is
        // dropped after notifyDataSetChanged.
        int index = mFragments.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
