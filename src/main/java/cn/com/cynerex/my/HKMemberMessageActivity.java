/*
 * Fills five text fields from the UserMessageObj extra and lets the user edit them and pick a
 * gender. save() sends the values as JSON through HttpManager.putUserMessage, with a progress
 * circle shown while waiting. The terms and privacy links open HKSimpleWebViewActivity with fixed
 * titles and paths.
 */
package cn.com.cynerex.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityMemberMessageBinding;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the member profile passed in "extra_user_message". Saving sends it to the server and
 * closes with result 205, on which the caller fetches the profile again.
 */
public class HKMemberMessageActivity extends SimpleActivity<ActivityMemberMessageBinding> implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_member_message;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText("會員資料");
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.refreshBtn.setOnClickListener(this);
        mBinding.agreementServiceRule.setOnClickListener(this);
        mBinding.privacyPolicy.setOnClickListener(this);

        // The caller must pass this extra; if it is missing, getSerializableExtra returns null and
        // the next line throws.
        UserMessageObj userMessageObj = (UserMessageObj) getIntent().getSerializableExtra("extra_user_message");
        // The gender radio group is not preset from the profile, so no gender is sent unless the
        // user picks one on this screen.
        mBinding.showNameEditText.setText(userMessageObj.getNickname());
        mBinding.familyNameEditText.setText(userMessageObj.getLastName());
        mBinding.selfNameEditText.setText(userMessageObj.getFirstName());
        mBinding.phoneEditText.setText(userMessageObj.getMobile());
        mBinding.emailEditText.setText(userMessageObj.getEmail());
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view identity, since this activity is the one listener for all
        // four views.
        if (view == mBinding.topBarInclude.rlTitleBack) {
            finish();
        } else if (view == mBinding.refreshBtn) {
            save();
        } else if (view == mBinding.agreementServiceRule) {
            Intent intent = new Intent(this, HKSimpleWebViewActivity.class);
            intent.putExtra("web_view_title", getResources().getString(R.string.agreement2));
            // The address is built from a fixed path by RequestUrl.createUrl; no share extra is
            // set, so the web screen hides its share button.
            intent.putExtra("web_view_url", RequestUrl.createUrl("/terms_conditions.html"));
            startActivity(intent);
        } else if (view == mBinding.privacyPolicy) {
            Intent intent = new Intent(this, HKSimpleWebViewActivity.class);
            intent.putExtra("web_view_title", getResources().getString(R.string.agreement3));
            intent.putExtra("web_view_url", RequestUrl.createUrl("/privacy_statement.html"));
            startActivity(intent);
        }
    }

    /**
     * The nickname is the one required field. Gender is sent only when chosen, so the server
     * keeps what it had otherwise. The age and vote-category pickers get no options: the code
     * names no list for them.
     */
    private void save() {
        // Trimming makes a nickname of only spaces count as empty.
        String nickname = mBinding.showNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            CustomToast.INSTANCE.showToast("請輸入暱稱");
            return;
        }
        // Blank name, phone and email fields are still sent, as empty strings, rather than left
        // out.
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("nickname", nickname);
            userInfo.put("lastName", mBinding.familyNameEditText.getText().toString().trim());
            userInfo.put("firstName", mBinding.selfNameEditText.getText().toString().trim());
            userInfo.put("mobile", mBinding.phoneEditText.getText().toString().trim());
            userInfo.put("email", mBinding.emailEditText.getText().toString().trim());
            int checkedId = mBinding.sexChangeRadioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.male_radio) {
                userInfo.put("gender", "MALE");
            } else if (checkedId == R.id.female_radio) {
                userInfo.put("gender", "FEMALE");
            } else if (checkedId == R.id.secret_radio) {
                userInfo.put("gender", "SECRET");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks close this circle, so it never stays up after the request ends.
        showCircleProgress();
        HttpManager.getInstance().putUserMessage(userInfo, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                closeCircleProgress();
                CustomToast.INSTANCE.showToast("保存成功");
                // The caller watches for result 205 to know the profile changed.
                setResult(205);
                finish();
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                closeCircleProgress();
                // Only a MyException carries a server message to toast; other failures get only
                // what super.onError does.
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }
}
