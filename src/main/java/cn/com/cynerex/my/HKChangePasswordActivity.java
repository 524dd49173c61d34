/*
 * Lets the user change the account password. The displayed account comes from the
 * extra_change_password_account intent extra. The top bar's right action runs check and, if every
 * field passes, sends the old and new password through HttpManager.putChangePassword while a
 * progress indicator shows. On success the local login data is cleared and the login screen opens
 * with request 211. The forgot-password link opens HKEmailFindBackPasswordActivity with request
 * 207, and onActivityResult turns either return into result 210 and closes this page.
 */
package cn.com.cynerex.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityChangePasswordBinding;
import cn.com.cynerex.login.activity.HKEmailFindBackPasswordActivity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.model.Response;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.login.LoginManager;

public class HKChangePasswordActivity extends SimpleActivity<ActivityChangePasswordBinding> implements View.OnClickListener {

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        mBinding.topBarInclude.tvOperate.setText(R.string.done);
        mBinding.topBarInclude.title.setText(R.string.my_change_password);
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.topBarInclude.rlTitleRight.setOnClickListener(this);
        mBinding.forgetOldPassword.setOnClickListener(this);

        String account = getIntent().getStringExtra("extra_change_password_account");
        mBinding.accountNum.setText(account);
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure, showing its toast: old
     * password empty, new password empty, new shorter than 6, confirmation empty, confirmation
     * different, new equal to old. For example old "abc123" with new "abc12" fails on length
     * before the confirmation is even read.
     */
    private boolean check(){
        String oldPassword = mBinding.oldPasswordEt.getText().toString();
        if (TextUtils.isEmpty(oldPassword)){
            ToastUtils.showShort(R.string.plz_input_password);
            return false;
        }
        String newPassword = mBinding.newPasswordEt.getText().toString();
        if (TextUtils.isEmpty(newPassword)){
            ToastUtils.showShort(R.string.plz_input_new_password);
            return false;
        }
        if (newPassword.length() < 6){
            ToastUtils.showShort(R.string.password_must_bigger_than_6);
            return false;
        }

        String againPassword = mBinding.confinePasswordEt.getText().toString();
        if (TextUtils.isEmpty(againPassword)){
            ToastUtils.showShort(R.string.plz_input_password_again);
            return false;
        }
        if (!newPassword.equals(againPassword)){
            ToastUtils.showShort(R.string.password_different_two_times);
            return false;
        }
        if (newPassword.equals(oldPassword)){
            ToastUtils.showShort(R.string.password_same);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view ==  mBinding.topBarInclude.rlTitleBack){
            finish();
        }else if(view == mBinding.topBarInclude.rlTitleRight){
            if (check()){
                // The fields are read again here because check returns only a boolean.
                String oldPassword = mBinding.oldPasswordEt.getText().toString();
                String newPassword = mBinding.newPasswordEt.getText().toString();
                showCircleProgress();
                HttpManager.getInstance().putChangePassword(
                        oldPassword, newPassword, new JsonCallback<LzyResponse<JavaBean>>() {
                            @Override
                            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                                closeCircleProgress();
                                //界面与本地都登出，重新登录
                                SPUtil.remove(HKChangePasswordActivity.this, "sp_user_message_key");
                                SPUtilHttpLibrary.clearShareData();
                                LoginManager.getInstance().logOut();
                                Intent intent = new Intent(HKChangePasswordActivity.this, HKLoginActivity.class);
                                // onActivityResult handles request 211 whatever result code the
                                // login screen returns.
                                startActivityForResult(intent, 211);

                            }
                            @Override
                            public void onError(Response<LzyResponse<JavaBean>> response) {
                                super.onError(response);
                                closeCircleProgress();
                                // Only a MyException carries a server error message; any other
                                // failure just closes the progress indicator without a toast.
                                if (response.getException() instanceof MyException){
                                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                                }
                            }
                        });
            }
        }else if(view == mBinding.forgetOldPassword){
            Intent intent = new Intent(this, HKEmailFindBackPasswordActivity.class);
            // The displayed account is passed on under the same extra key this page reads its own
            // account from.
            intent.putExtra("extra_change_password_account",mBinding.accountNum.getText());
            startActivityForResult(intent, 207);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int  resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断上一个Activity返回Modify的状态码，如果是，则结束当前的Activity
        if (requestCode == 211) {
            setResult(210);
            finish();
        } else if (requestCode == 207 && resultCode == 208) {
            setResult(210);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }
}
