/*
 * Shows the account-cancellation notice. The next button opens HKCancelAccountActivity with
 * request code 214. When that page returns 215, meaning the account was deleted, this page passes
 * 215 on to its own caller and closes, so the whole chain of screens unwinds.
 */
package cn.com.cynerex.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityCancelAccountNoticeBinding;

/**
 * 注销账户注意事项页
 */
public class HKCancelAccountNoticeActivity extends SimpleActivity<ActivityCancelAccountNoticeBinding> implements View.OnClickListener {
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.next:
                // 214 must match the request code checked in onActivityResult, or a completed
                // deletion would leave this page open.
                startActivityForResult(new Intent(this, HKCancelAccountActivity.class), 214);
                break;
        }

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText("註銷賬戶");
        mBinding.topBarInclude.ivBack.setOnClickListener(this);
        mBinding.next.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断上一个Activity返回Modify的状态码，如果是，则结束当前的Activity
        if (resultCode == 215 && requestCode == 214) {
            // Re-sending 215 lets whatever opened this page react to the deletion as well.
            setResult(215);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cancel_account_notice;
    }
}
