/*
 * Settings screen that copies stored preferences into paired radio buttons and a text-size
 * progress bar, lets the user change them, and writes them back only when the top-bar right button
 * is tapped; the back button closes without saving. onResume shows or hides the account rows each
 * time the screen returns, based on login state and whether the stored user has an email. Logout,
 * a finished password change and a finished account cancellation all end the screen with result
 * 201. The screen also shows and clears the cache size and asks the server for an update from the
 * version row.
 */
package cn.com.cynerex.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivitySystemSettingBinding;
import cn.com.cynerex.entity.UpdateBean;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.main.utils.MyDialogUtils;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.utils.CacheClearUtils;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.CommonDialog;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.lzy.okgo.model.Response;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;

import com.facebook.login.LoginManager;

public class HKSystemSettingActivity extends SimpleActivity<ActivitySystemSettingBinding> implements View.OnClickListener {
    /**
     * Filled only in onResume while logged in. The password-change click reads it only after
     * checking login again.
     */
    private UserMessageObj userMessageObj;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.tvOperate.setText(R.string.done);
        mBinding.topBarInclude.title.setText(R.string.my_sys);

        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.topBarInclude.rlTitleRight.setOnClickListener(this);
        mBinding.tvAboutUs.setOnClickListener(this);
        mBinding.tvHotLine.setOnClickListener(this);
        mBinding.tvAccount.setOnClickListener(this);
        mBinding.tvCancelAccount.setOnClickListener(this);
        mBinding.tvClear.setOnClickListener(this);
        mBinding.tvClearData.setOnClickListener(this);
        mBinding.tvChangePassword.setOnClickListener(this);
        mBinding.tvVersionContainer.setOnClickListener(this);
        mBinding.logoutBtn.setOnClickListener(this);

        // Listeners are attached before the stored values are applied, so the setChecked calls in
        // initDataFromSp that change a button's state also recolor its label.
        initRadioListener();
        initDataFromSp();

        mBinding.tvVersion.setText("V" + App.getInstance().getVersionName());
        String size = "";
        // Measuring the cache can throw. In that case the label stays as the empty string.
        try {
            size = CacheClearUtils.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding.tvClearData.setText(size);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(HKLoginActivity.IsLogin(mContext)){
            mBinding.logoutBtn.setVisibility(View.VISIBLE);
            mBinding.tvAccount.setVisibility(View.VISIBLE);
            mBinding.ivAccount.setVisibility(View.VISIBLE);
            mBinding.line4.setVisibility(View.VISIBLE);
            mBinding.tvCancelAccount.setVisibility(View.VISIBLE);
            mBinding.ivCancelAccount.setVisibility(View.VISIBLE);
            mBinding.line9.setVisibility(View.VISIBLE);

            // Only users whose stored object has a non-empty email get the change-password row and
            // its divider.
            userMessageObj = (UserMessageObj) SPUtil.getObject(mContext,"sp_user_message_key");
            if(TextUtils.isEmpty(userMessageObj.getEmail())){
                mBinding.tvChangePassword.setVisibility(View.GONE);
                mBinding.ivChangePassword.setVisibility(View.GONE);
                mBinding.line5.setVisibility(View.GONE);
            }else {
                mBinding.tvChangePassword.setVisibility(View.VISIBLE);
                mBinding.ivChangePassword.setVisibility(View.VISIBLE);
                mBinding.line5.setVisibility(View.VISIBLE);
            }
        }else {
            mBinding.logoutBtn.setVisibility(View.GONE);
            mBinding.tvAccount.setVisibility(View.GONE);
            mBinding.ivAccount.setVisibility(View.GONE);
            mBinding.line4.setVisibility(View.GONE);
            mBinding.tvCancelAccount.setVisibility(View.GONE);
            mBinding.ivCancelAccount.setVisibility(View.GONE);
            mBinding.line9.setVisibility(View.GONE);
            mBinding.tvChangePassword.setVisibility(View.GONE);
            mBinding.ivChangePassword.setVisibility(View.GONE);
            mBinding.line5.setVisibility(View.GONE);
        }

    }

    /**
     * 从sp获取preference数据
     */
    private void initDataFromSp() {
        // Each setting is a pair of radio buttons, with the Close button set to the opposite of
        // Open so exactly one is checked. With nothing stored the default false leaves Close
        // checked.
        mBinding.moviePlayingOpen.setChecked((Boolean) SPUtil.get(this, "movie_playing_open", false));
        mBinding.moviePlayingClose.setChecked(!mBinding.moviePlayingOpen.isChecked());

        mBinding.rbAutoClearCacheOpen.setChecked((Boolean) SPUtil.get(this, "auto_clear_cache", false));
        mBinding.rbAutoClearCacheClose.setChecked(!mBinding.rbAutoClearCacheOpen.isChecked());

        mBinding.pushNoticeOpen.setChecked((Boolean) SPUtil.get(this, "push_notice",false));
        mBinding.pushNoticeClose.setChecked(!mBinding.pushNoticeOpen.isChecked());

        // The default is "zh-rTW", and any stored value other than "zh" checks the traditional
        // button, so only an exact "zh" selects simplified.
        mBinding.simplyChinese.setChecked(((String) SPUtil.get(this, "language_in_setting","zh-rTW")).equals("zh"));
        mBinding.oldChinese.setChecked(!mBinding.simplyChinese.isChecked());

        // stored text size is offset by 50 from the progress bar value
        int value = (int) SPUtil.get(this, "text_size", 100);
        // The default stored value of 100 gives progress 50. A stored 80 gives progress 30.
        mBinding.progressBar.setProgress(value - 50);
    }

    /**
     * Each of the eight radio buttons gets white text while checked and the app_theme color while
     * unchecked. This only recolors labels and stores nothing.
     */
    private void initRadioListener() {
        mBinding.oldChinese.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.oldChinese.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.oldChinese.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });
        mBinding.simplyChinese.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.simplyChinese.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.simplyChinese.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });

        mBinding.pushNoticeOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.pushNoticeOpen.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.pushNoticeOpen.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });

        mBinding.pushNoticeClose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.pushNoticeClose.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.pushNoticeClose.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });

        mBinding.moviePlayingOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.moviePlayingOpen.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.moviePlayingOpen.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });

        mBinding.moviePlayingClose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.moviePlayingClose.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.moviePlayingClose.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });

        mBinding.rbAutoClearCacheOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.rbAutoClearCacheOpen.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.rbAutoClearCacheOpen.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });

        mBinding.rbAutoClearCacheClose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.rbAutoClearCacheClose.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.rbAutoClearCacheClose.setTextColor(getResources().getColor(R.color.app_theme));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Click dispatch compares view identity against each bound view, so one listener serves
        // every row.
        if (v == mBinding.topBarInclude.rlTitleBack) {
            finish();
        } else if (v == mBinding.topBarInclude.rlTitleRight) {
            // This is the only place settings are saved. All five values are written at once from
            // the current widget states.
            SPUtil.put(this, "movie_playing_open", mBinding.moviePlayingOpen.isChecked());
            SPUtil.put(this,"auto_clear_cache",mBinding.rbAutoClearCacheOpen.isChecked());
            SPUtil.put(this, "push_notice",mBinding.pushNoticeOpen.isChecked());
            SPUtil.put(this, "language_in_setting", mBinding.simplyChinese.isChecked()?"zh":"zh-rTW");
            // Reverses the offset used when loading, so progress 30 is stored as 80.
            SPUtil.put(this, "text_size", mBinding.progressBar.getProgress() + 50);
            finish();
        } else if (v == mBinding.logoutBtn) {
            new CommonDialog(this, new CommonDialog.OnBtnClickListener() {
                @Override
                public void onPositiveClicked(CommonDialog dialog) {
                    // Logout removes the stored user object, clears the HTTP library's shared
                    // data, logs out of the Facebook SDK and resets the user id passed to CiCustom
                    // to empty before closing.
                    SPUtil.remove(HKSystemSettingActivity.this,"sp_user_message_key");
                    SPUtilHttpLibrary.clearShareData();
                    LoginManager.getInstance().logOut();
                    CiCustom.CIWithUserId(mContext,"");
                    // Result 201 is the same code the password-change and cancel-account paths
                    // return, so the caller sees one signal for "account state changed".
                    setResult(201);
                    finish();
                }

                @Override
                public void onNegativeClicked(CommonDialog dialog) {

                }
            }).setTitle("退出確認").setMessage("退出當前賬號：將不能同步收藏、發布評論等")
                    .setNegtiveText("取消").setPositiveText("確認退出").show();
        } else if (v == mBinding.tvAboutUs) {
            startActivity(new Intent(mContext, HKAboutUsActivity.class));
        } else if (v == mBinding.tvHotLine) {
            startActivity(new Intent(mContext, HKDotHotPhoneActivity.class));
        } else if (v == mBinding.tvAccount) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mContext, HKLoginActivity.class));
            }else {
                startActivity(new Intent(mContext, HKRelativeAccountActivity.class));
            }
        }else if(v == mBinding.tvClear || v == mBinding.tvClearData){
            new CommonDialog(this, new CommonDialog.OnBtnClickListener() {
                @Override
                public void onPositiveClicked(CommonDialog dialog) {
                    // The size is measured before clearing so the toast reports how much was
                    // removed.
                    String size = "";
                    try {
                        size = CacheClearUtils.getTotalCacheSize(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears the disk cache through CacheClearUtils and the in-memory image cache
                    // through GlideLoader.
                    CacheClearUtils.clearAllCache(mContext);
                    new GlideLoader().clearMemoryCache();
                    CustomToast.INSTANCE.showToast(getString(R.string.over_clear_cache)+size);

                    // The label is set to a fixed zero text instead of being measured again.
                    mBinding.tvClearData.setText("0.00K");
                }

                @Override
                public void onNegativeClicked(CommonDialog dialog) {

                }
            }).setTitle(getString(R.string.my_clear)).setMessage("將會消除暫存資料").setNegtiveText("取消").setPositiveText("確認消除").show();


        }else if(v == mBinding.tvChangePassword){
            // Login is checked again here, so userMessageObj is only read on the logged-in branch.
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mContext, HKLoginActivity.class));
            }else {
                Intent intent = new Intent(mContext,HKChangePasswordActivity.class);
                // The account name goes to the password screen as an extra. Request code 209 is
                // matched in onActivityResult.
                intent.putExtra("extra_change_password_account",userMessageObj.getUsername());
                startActivityForResult(intent, 209);
            }
        }else if(v == mBinding.tvVersionContainer){
            // The version row checks for an update, as the main screen does when it starts.
            HttpManager.getInstance().getUpdate(new JsonCallback<UpdateBean>() {
                @Override
                public void onSuccess(Response<UpdateBean> response) {
                    // The update dialog appears only when the response has a body. No failure
                    // callback is overridden here.
                    if (response.body() != null) {
                        MyDialogUtils.ShowUpDateDialog(HKSystemSettingActivity.this, response.body());
                    }
                }
            });
        }else if(v == mBinding.tvCancelAccount){
            // Request code 213 pairs with result 215 in onActivityResult.
            startActivityForResult(new Intent(mContext, HKCancelAccountNoticeActivity.class), 213);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 209/210: password changed, 213/215: account cancelled
        if(requestCode == 209 && resultCode == 210){
            setResult(201);
            finish();
        }else if(requestCode == 213 && resultCode == 215){
            setResult(201);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        // Supplies the layout whose views the ActivitySystemSettingBinding fields used above refer
        // to.
        return R.layout.activity_system_setting;
    }
}
