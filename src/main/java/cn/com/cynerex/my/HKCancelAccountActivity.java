/*
 * Confirms and carries out deletion of the signed-in account. initEventAndData wires the back
 * icon, cancel and confirm buttons to onClick. Confirm opens a dialog whose positive button calls
 * requestCancelAccount, which calls HttpManager.deleteUserAccount. On response code 0 it clears
 * the stored user data, logs out of Facebook login, resets the user id given to CiCustom and
 * returns result 215. The notice page that opened this one with request 214 then closes too.
 */
package cn.com.cynerex.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityCancelAccountBinding;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.CommonDialog;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.model.Response;

import com.facebook.login.LoginManager;

/**
 * 注销账户确认页
 */
public class HKCancelAccountActivity extends SimpleActivity<ActivityCancelAccountBinding> implements View.OnClickListener {
    @Override
    public void onClick(View view) {

        // The back icon and the cancel button share one branch, so both close the page without
        // setting a result and the caller never sees 215.
        switch (view.getId()) {
            case R.id.iv_back://返回键
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                // No request is sent until the dialog's positive button is pressed; the negative
                // button only dismisses the dialog.
                new CommonDialog(this, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeClicked(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClicked(CommonDialog dialog) {
                        dialog.dismiss();
                        requestCancelAccount();
                    }
                }).setTitle("註銷賬號")
                        .setMessage("點擊確認註銷，你的賬號將被立即註銷，同時手機號、第三方授權將被釋放。再次登錄將會創建一個新的賬號。")
                        .setNegtiveText("取消")
                        .setPositiveText("確認註銷")
                        .show();
                break;

        }

    }

    //注销账号
    private void requestCancelAccount() {

        HttpManager.getInstance().deleteUserAccount(new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // Only code 0 counts as success; any other code that reaches onSuccess does
                // nothing, leaving the page open with no message.
                if (response.body().code == 0) {
                    Toast.makeText(HKCancelAccountActivity.this, "註銷成功", Toast.LENGTH_SHORT).show();
                    SPUtil.remove(HKCancelAccountActivity.this, "sp_user_message_key");
                    SPUtilHttpLibrary.clearShareData();
                    LoginManager.getInstance().logOut();

                    CiCustom.CIWithUserId(mContext,"");
                    // Result 215 is what HKCancelAccountNoticeActivity checks, together with
                    // request 214, before it finishes itself as well.
                    setResult(215);
                    finish();
                }
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                // After the base handling, the failure path only shows a toast, so the locally
                // stored user data stays in place.
                super.onError(response);
                Toast.makeText(HKCancelAccountActivity.this, "註銷失敗", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText("註銷賬戶");
        mBinding.topBarInclude.ivBack.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
        mBinding.confirm.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cancel_account;
    }


}
