/*
 * Builds a tabbed English news screen whose tabs come from a column list fetched from the server.
 * requestColumnData makes one fragment and one title for each shown column in the same order,
 * wires them into the pager and tab strip, and refreshes the page the user lands on. The position
 * field tracks the selected page and is shared by the previous and next buttons and by the top-bar
 * double tap. onResume marks the app as being in English mode each time the screen comes forward.
 */
package cn.com.cynerex.news;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityEnglishNewsBinding;
import cn.com.cynerex.fragment.list.HealthFragment;
import cn.com.cynerex.fragment.list.NewsEnglishHomeFragment;
import cn.com.cynerex.fragment.list.NewsEnglishListFragment;
import cn.com.cynerex.main.HKEnSearchActivity;
import cn.com.cynerex.main.viewpager.ViewPageAdapter;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.ConstantsUtil;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HKEnglishActivity extends SimpleActivity<ActivityEnglishNewsBinding>
        implements  View.OnClickListener{

    String[] mTitles;
    ViewPageAdapter adapter;
    private List<SimpleFragment> mFragments = new ArrayList<>();

    List<ColumnObj> mList = new ArrayList<>();
    /**
     * Index of the selected page, updated in onPageSelected; it starts at 0 to match the first
     * tab.
     */
    private int position = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_english_news;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle bundle) {

        // Mourning style renders the whole window in grayscale
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        if(ConstantsUtil.homeStyle.equals("mourning")){
            // A saturation of 0 removes all colour, and setting the paint on the decor view's
            // hardware layer filters every child view at once.
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        mBinding.viewTopBar.ivBack.setColorFilter(getResources().getColor(R.color.black));
        mBinding.viewTopBar.rlTitle.setBackgroundColor(this.getResources().getColor(R.color.white));
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.viewTopBar.title.setTextColor(getResources().getColor(R.color.app_theme_tab));
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        mBinding.rlSearchBtn.setOnClickListener(this);
        mBinding.rlPre.setOnClickListener(this);
        mBinding.rlNext.setOnClickListener(this);
        // Tabs and pages are built only once this request succeeds; until then adapter stays null.
        requestColumnData();
    }

    private void requestColumnData() {
        HttpManager.getInstance().getEnColumnData(new JsonCallback<LzyResponse<List<ColumnObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<ColumnObj>>> response) {
                // The tab area is shown only once columns have arrived.
                mBinding.rlTab.setVisibility(View.VISIBLE);
                mList.addAll(response.body().data);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    // Columns at position 9 get no tab
                    if (response.body().data.get(i).getPosition() != 9) {
                        // One fixed column uuid gets the home fragment; other columns get the list
                        // fragment when their link is empty and the health fragment otherwise.
                        if(response.body().data.get(i).getUuid().equals("5ec50efbe4b048346665adc9")){
                            mFragments.add(NewsEnglishHomeFragment.newInstance(mList.get(i)));
                        }else{
                            if(response.body().data.get(i).getLink().isEmpty()){
                                mFragments.add(NewsEnglishListFragment.newInstance(mList.get(i)));
                            }else{
                                mFragments.add(HealthFragment.newInstance(mList.get(i)));
                            }
                        }
                        // The title is added in the same branch as the fragment, so tab i and page
                        // i describe the same column.
                        list.add(mList.get(i).getName());
                    }
                }

                mTitles = list.toArray(new String[list.size()]);

                adapter = new ViewPageAdapter(getSupportFragmentManager(), mFragments);
                mBinding.viewPager.setAdapter(adapter);
                // Allowing as many off-screen pages as there are columns keeps each page alive
                // once it has been created instead of destroying it on swipe.
                mBinding.viewPager.setOffscreenPageLimit(mList.size());
                mBinding.tabLayout.setViewPager(mBinding.viewPager, mTitles);

                mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int page) {
                        // Each selection reloads the page that just came into view.
                        adapter.getItem(page).refreshData();
                        position = page;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // ViewPager does not call onPageSelected for the initial page, so the first page
                // is refreshed here by hand.
                adapter.getItem(0).refreshData();
            }

            @Override
            public void onError(Response<LzyResponse<List<ColumnObj>>> response) {
                super.onError(response);
            }


        });

    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_back:
                finish();
                break;

            case R.id.rl_search_btn:
                startActivity(new Intent(mContext, HKEnSearchActivity.class));
                break;

            case R.id.rl_pre:
                // Previous and next move the tab strip one tab, guarded at each end by the tracked
                // position.
                if (position > 0) {
                    mBinding.tabLayout.setCurrentTab(position - 1);
                }
                break;

            case R.id.rl_next:
                if (position < mList.size() - 1) {
                    mBinding.tabLayout.setCurrentTab(position + 1);
                }
                break;

            case R.id.view_top_bar:
                // A double tap on the top bar scrolls the current page to its top, once the
                // columns have come and the pages exist.
                if (isDoubleClick() && adapter != null)
                    adapter.getItem(position).scrollToTop();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so coming back to this screen from elsewhere sets the English flag
        // again.
        App.getInstance().setEn(true);
    }

}
