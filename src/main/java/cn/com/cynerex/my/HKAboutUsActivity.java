/*
 * Shows the about-us layout under a titled top bar whose back area closes the screen, with the
 * activity itself registered as the click listener in initEventAndData.
 */
package cn.com.cynerex.my;

import android.os.Bundle;
import android.view.View;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityAboutUsBinding;

/**
 * 关于我们
 */
public class HKAboutUsActivity extends SimpleActivity<ActivityAboutUsBinding> implements View.OnClickListener {

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText(R.string.my_about_us);
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the top bar's back area is wired to this listener, so no other view reaches this
        // method.
        if (view == mBinding.topBarInclude.rlTitleBack) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }
}
