/*
 * Collects feedback text and a contact phone and submits them. A TextWatcher on the content field
 * caps it at maxInputCount characters and updates the counter, showing the capped value in the app
 * theme colour. The top bar's submit action requires both fields to be non-empty. postFeedback
 * then sends them through HttpManager while a progress indicator shows, and closes the page on
 * success.
 */
package cn.com.cynerex.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityFeedbackBinding;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

public class HKFeedbackActivity extends SimpleActivity<ActivityFeedbackBinding> implements View.OnClickListener {
    /**
     * The limit shown in the counter text.
     */
    private final int maxInputCount = 1500;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText(R.string.my_feedback);
        mBinding.topBarInclude.tvOperate.setText("提交");
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.topBarInclude.tvOperate.setOnClickListener(this);
        // 反馈内容最多输入字数：1500
        mBinding.feedbackContentCount.setText("剩餘可輸入0/1500");
        mBinding.feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Text longer than 1500 (typed or pasted) is cut to its first 1500 characters and
                // the cursor moves to the end. The setText call fires this watcher again with the
                // shorter text.
                if (charSequence.length() > maxInputCount) {
                    mBinding.feedbackContent.setText(charSequence.subSequence(0, maxInputCount));
                    // Putting the cursor at 1500 is valid because the text now holds exactly 1500
                    // characters.
                    mBinding.feedbackContent.setSelection(maxInputCount);

                    // Trace for a paste of 1600 characters: the setText above re-enters this
                    // method with 1500 characters, takes the else branch and writes a plain
                    // "1500/1500". Control then returns here and this line overwrites it with the
                    // coloured version, so the coloured text is what remains.
                    mBinding.feedbackContentCount.setText(Html.fromHtml("剩餘可輸入" + "<font color=" + ContextCompat.getColor(HKFeedbackActivity.this, R.color.app_theme) + ">" +
                            maxInputCount + "/1500" + "</font>")
                    );
                } else {
                    // Shows the current length rather than a remainder; for example, 42 typed
                    // characters give "42/1500".
                    mBinding.feedbackContentCount.setText("剩餘可輸入" + charSequence.length() + "/" + "1500");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.topBarInclude.rlTitleBack) {
            finish();
        } else if (view == mBinding.topBarInclude.tvOperate) {
            // The checks stop at the first empty field, so a missing phone is only reported once
            // the content is filled in.
            if (TextUtils.isEmpty(mBinding.feedbackContent.getText())) {
                CustomToast.INSTANCE.showToast(getString(R.string.feedback_content_error));
                return;
            }
            if (TextUtils.isEmpty(mBinding.feedbackPhone.getText())) {
                CustomToast.INSTANCE.showToast(getString(R.string.feedback_phone_error));
                return;
            }
            postFeedback(mBinding.feedbackContent.getText().toString(), mBinding.feedbackPhone.getText().toString());
        }
    }

    private void postFeedback(String content, String phone) {
        showCircleProgress();
        // On success the response body is not inspected; the toast and finish run for any response
        // that reaches onSuccess.
        HttpManager.getInstance().postFeedback(content, phone, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                closeCircleProgress();
                CustomToast.INSTANCE.showToast(getString(R.string.feedback_success));
                finish();
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                closeCircleProgress();
                // Only a MyException supplies a message to show; other errors just close the
                // progress indicator and leave the page open for another try.
                if (response.getException() instanceof MyException)
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }
}
