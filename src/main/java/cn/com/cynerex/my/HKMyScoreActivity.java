/*
 * Displays the score page: it sets the title and makes the back button close the screen, and does
 * nothing else.
 */
package cn.com.cynerex.my;

import android.os.Bundle;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityMyScoreBinding;

/**
 * The score page: its layout holds the title bar and the static score rules.
 */
public class HKMyScoreActivity extends SimpleActivity<ActivityMyScoreBinding> {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_score;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText("我的積分");
        // The back area is the only control wired here.
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(view -> finish());
    }
}
