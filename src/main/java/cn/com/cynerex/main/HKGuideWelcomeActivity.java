/*
 * Shows a welcome guide as swipeable pages built from the GuideWelcomeEntity list in the guideData
 * extra, using at most its first six entries. Each page selection updates the title text, the
 * numbered index image and the guide button, which shows only on the last page. Tapping the button
 * starts its frame animation, then after 1200 ms opens HKTabActivity and closes this screen.
 */
package cn.com.cynerex.main;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityGuideWelcomeBinding;
import cn.com.cynerex.main.obj.GuideWelcomeEntity;
import cn.com.cynerex.main.viewpager.HotNewsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HKGuideWelcomeActivity extends SimpleActivity<ActivityGuideWelcomeBinding> implements View.OnClickListener {
    private List<GuideWelcomeEntity> listGuideData = new ArrayList<>();
    private List<GuideWelcomeEntity> tempListGuideData = new ArrayList<>();
    private HotNewsPagerAdapter hotNewsPagerAdapter;
    private int currentPosition;
    private GuideWelcomeEntity currentGuideWelcomeEntity;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        tempListGuideData = (List<GuideWelcomeEntity>) getIntent().getSerializableExtra("guideData");
        // Fewer than seven entries are used as they are, and seven or more are cut to the first
        // six, so each page has an index image in setImageBackground. A missing extra leaves the
        // empty list.
        if (tempListGuideData != null && tempListGuideData.size() < 7) {
            listGuideData = tempListGuideData;
        } else {
            if (tempListGuideData != null && tempListGuideData.size() >= 7) {
                for (int i = 0; i < 6; i++) {
                    GuideWelcomeEntity entity = tempListGuideData.get(i);
                    listGuideData.add(entity);
                }
            }
        }
        if (listGuideData != null) {
            hotNewsPagerAdapter = new HotNewsPagerAdapter(this, listGuideData, getSupportFragmentManager());
            mBinding.newsImageSwitcher.setAdapter(hotNewsPagerAdapter);
            // Keeps every guide page alive instead of recreating pages as the user swipes.
            mBinding.newsImageSwitcher.setOffscreenPageLimit(listGuideData.size());
            ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    // With no pages there is nothing to show, so the title, image and button keep
                    // their layout state.
                    if (listGuideData.size() == 0) {
                        return;
                    }
                    currentPosition = position;
                    currentGuideWelcomeEntity = listGuideData.get(position);
                    mBinding.hotNewsTittle.setText(currentGuideWelcomeEntity.getTitle());
                    setImageBackground(currentPosition);
                }
            };
            mBinding.newsImageSwitcher.setOnPageChangeListener(pageChangeListener);
            // The pager reports no selection for the page it opens on, so the first page is set
            // up here.
            pageChangeListener.onPageSelected(0);

        }
        mBinding.btnGuide.setOnClickListener(this);
    }


    private void setImageBackground(int currentPosition) {
        // Positions start at 0, so page 0 shows hot_pic01. Example: with 4 pages, position 3 gives
        // positionNum 4, equal to the size, and the button appears, while positions 0 to 2 hide
        // it.
        int positionNum = currentPosition + 1;
        if (positionNum == 1) {
            mBinding.hotNewsTittleImageIndex.setImageResource(R.mipmap.hot_pic01);
        } else if (positionNum == 2) {
            mBinding.hotNewsTittleImageIndex.setImageResource(R.mipmap.hot_pic02);
        } else if (positionNum == 3) {
            mBinding.hotNewsTittleImageIndex.setImageResource(R.mipmap.hot_pic03);
        } else if (positionNum == 4) {
            mBinding.hotNewsTittleImageIndex.setImageResource(R.mipmap.hot_pic04);
        } else if (positionNum == 5) {
            mBinding.hotNewsTittleImageIndex.setImageResource(R.mipmap.hot_pic05);
        } else if (positionNum == 6) {
            mBinding.hotNewsTittleImageIndex.setImageResource(R.mipmap.hot_pic06);
        }

        if (listGuideData != null) {
            if (positionNum == listGuideData.size()) {
                mBinding.btnGuide.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnGuide.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide_welcome;
    }

    @Override
    public void onClick(View v) {
        // The button's drawable must be an AnimationDrawable, or the cast below throws.
        if (v == mBinding.btnGuide) {
            // One tap opens the tab screen once.
            mBinding.btnGuide.setOnClickListener(null);
            ((AnimationDrawable) mBinding.btnGuide.getDrawable()).start();
            // The no-argument Handler posts to the current thread's looper, the main thread here,
            // so forwardTab runs 1200 ms later while the animation plays.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    forwardTab();
                }
            }, 1200);
        }
    }

    private void forwardTab() {
        Intent intent = new Intent(this, HKTabActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back from the tab screen does not
        // return here.
        finish();
    }
}
