/*
 * Collects an e-mail address, which may be prefilled by the caller, and posts it to the server. A
 * progress circle covers the request until either callback closes it. On success the page reports
 * result 208 and finishes. On error it stays open, so the address can be changed and sent again.
 */
package cn.com.cynerex.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityEmailFindbackPasswordBinding;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

/**
 * Find back a password by e-mail: the server mails the account's owner the way to set a new
 * password. The page then closes with result 208.
 */
public class HKEmailFindBackPasswordActivity extends SimpleActivity<ActivityEmailFindbackPasswordBinding> implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_email_findback_password;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText("找回密碼");
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.nextBtn.setOnClickListener(this);
        // The picture code is not offered here.
        mBinding.pictureCheckCode.setVisibility(View.GONE);
        mBinding.inputPictureCode.setVisibility(View.GONE);
        mBinding.halfLine.setVisibility(View.GONE);

        // Callers put the account as a CharSequence (an EditText's text), so it is read as one.
        CharSequence account = getIntent().getCharSequenceExtra("extra_change_password_account");
        // Prefilled only when the caller passed a non-empty account; otherwise the field starts
        // empty.
        if (!TextUtils.isEmpty(account)) {
            mBinding.inputEmailEditText.setText(account);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.topBarInclude.rlTitleBack) {
            finish();
        } else if (view == mBinding.nextBtn) {
            // Trimmed, so an address made only of spaces counts as empty and nothing is sent.
            String email = mBinding.inputEmailEditText.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                CustomToast.INSTANCE.showToast("請輸入郵箱");
                return;
            }
            showCircleProgress();
            HttpManager.getInstance().postFindBackPassword(email, new JsonCallback<LzyResponse<JavaBean>>() {
                @Override
                public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                    closeCircleProgress();
                    CustomToast.INSTANCE.showToast("重設密碼郵件已發送，請查收");
                    // The result is set before finish so that a caller started for a result can
                    // tell the mail went out.
                    setResult(208);
                    finish();
                }

                @Override
                public void onError(Response<LzyResponse<JavaBean>> response) {
                    super.onError(response);
                    closeCircleProgress();
                    // Only server errors that carry a message get a toast here; other failures
                    // show nothing from this code.
                    if (response.getException() instanceof MyException) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    }
                }
            });
        }
    }
}
