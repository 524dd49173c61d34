/*
 * Pages through a list of guide entities, creating a new ImageHotPagerFragment for each position
 * from the entity at that index. The adapter keeps the caller's list, and getItemPosition always
 * returns POSITION_NONE. After notifyDataSetChanged, every page is therefore rebuilt from the list
 * as it then stands.
 */
package cn.com.cynerex.main.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.cynerex.main.fragment.ImageHotPagerFragment;
import cn.com.cynerex.main.obj.GuideWelcomeEntity;

import java.util.List;

public  class HotNewsPagerAdapter extends FragmentStatePagerAdapter {
    private List<GuideWelcomeEntity> mHotNewsList;
    private Context aty;

    public HotNewsPagerAdapter(Context aty, List<GuideWelcomeEntity> hotNewsList, FragmentManager fm) {
        super(fm);
        this.aty = aty;
        this.mHotNewsList = hotNewsList;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageHotPagerFragment.newInstance(mHotNewsList.get(position));
    }

    @Override
    public int getCount() {
        return mHotNewsList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
