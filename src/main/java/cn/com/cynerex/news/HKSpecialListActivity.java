/*
 * Shows the topic (專題) list screen for one column. It reads a column URL from the launching intent
 * and keeps only its last path segment as the column id. It then builds a ViewPager holding one
 * NewsSpecialListFragment for that id and links it to the tab strip. Without a URL the activity
 * finishes at once. Selecting a page refreshes that fragment and records its index, which a double
 * tap on the top bar later uses to scroll the same fragment back to its top.
 */
package cn.com.cynerex.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivitySpecialNewsBinding;
import cn.com.cynerex.fragment.list.NewsSpecialListFragment;
import cn.com.cynerex.main.HKSearchActivity;
import cn.com.cynerex.main.viewpager.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class HKSpecialListActivity extends SimpleActivity<ActivitySpecialNewsBinding> implements View.OnClickListener {
    private List<SimpleFragment> mFragments = new ArrayList<>();
    ViewPageAdapter adapter;
    List<String> mTabNames = new ArrayList<>();
    String[] mTitles;
    String id = "";
    /**
     * Index of the currently selected page. onPageSelected updates it and onClick reads it for
     * scroll-to-top. It starts at 0, the first and only page built here.
     */
    private int position = 0;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.viewTopBar.ivBack.setColorFilter(getResources().getColor(R.color.black));

        // The whole top bar is clickable, so the view_top_bar case in onClick receives taps on it
        // for the double-tap scroll.
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        mBinding.viewTopBar.rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.viewTopBar.title.setText("專題");
        mBinding.viewTopBar.title.setTextColor(getResources().getColor(R.color.app_theme_tab));
        // This holds the full column URL at first; further down it is replaced by its last path
        // segment.
        id = getIntent().getStringExtra("columnUrl");
        // A missing or empty URL skips building the pager entirely and closes the screen.
        if (!TextUtils.isEmpty(id)) {
            mBinding.viewTopBar.title.setText(getIntent().getStringExtra("columnTitle"));
            // Example: "a/b/123" splits into ["a","b","123"], so id becomes "123". A trailing "/"
            // is dropped by split, so "a/b/" yields "b".
            String[] split = id.split("/");
            id = split[split.length - 1];
            requestColumnData();
        } else {
            finish();
        }
    }

    private void requestColumnData() {
        mFragments.add(NewsSpecialListFragment.newInstance(id));
        mTabNames.add("專題");
        // The title array is built after the tab names so that it has one entry per fragment, as
        // the tab strip expects.
        mTitles = mTabNames.toArray(new String[mTabNames.size()]);
        adapter = new ViewPageAdapter(getSupportFragmentManager(), mFragments);
        mBinding.viewPager.setAdapter(adapter);
        // The offscreen limit equals the number of pages, so every fragment stays alive while the
        // user swipes between pages.
        mBinding.viewPager.setOffscreenPageLimit(mFragments.size());

        //標籤欄關聯ViewPager
        mBinding.tabLayout.setViewPager(mBinding.viewPager, mTitles);
        //ViewPager滑動監聽
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page is told to reload before its index is saved.
                adapter.getItem(position).refreshData();
                HKSpecialListActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_btn:
                startActivity(new Intent(mContext, HKSearchActivity.class));
                break;
            case R.id.rl_title_back:
                finish();
                break;
            case R.id.view_top_bar:
                // Only a double tap scrolls, and it scrolls the page whose index onPageSelected
                // last stored.
                if (isDoubleClick()) {
                    adapter.getItem(position).scrollToTop();
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_news;
    }

}
