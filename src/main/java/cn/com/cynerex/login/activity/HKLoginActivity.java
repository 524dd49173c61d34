/*
 * Three login routes end in one chain. The account form calls login. Facebook, Google and WeChat
 * each build a JSON profile with uuid, nickname, avatar, email and source, and pass it to
 * thirdLogin. Both send their request with loginCallback, which stores the tokens and then calls
 * getUserMessage; only that call's success saves the profile and finishes the page. The progress
 * circle opened in login or thirdLogin stays up across both requests. It is closed by whichever
 * callback ends the chain.
 */
package cn.com.cynerex.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityLoginBinding;
import cn.com.cynerex.lib.utils.LoginUtils;
import cn.com.cynerex.login.obj.WXUserInfo;
import cn.com.cynerex.obj.LoginObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.model.Response;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.modia.dotdotnews.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with account and password, or with Facebook, Google or WeChat. Either way the tokens are
 * stored, the profile is fetched and stored under "sp_user_message_key", and the local broadcast
 * "broadcast_login_success" tells the open screens before this page closes.
 */
public class HKLoginActivity extends SimpleActivity<ActivityLoginBinding> implements View.OnClickListener,
        WXEntryActivity.OnWXActivityListener {

    /**
     * Created in initFacebook and fed by onActivityResult; it hands Facebook's results to the
     * callback registered on loginBtnFacebook.
     */
    CallbackManager callbackManager;

    /**
     * Logged in means a profile is stored: callers read it right after this returns true.
     */
    public static boolean IsLogin(Context context) {
        // Tokens alone do not count; the profile is saved only after the profile request succeeds.
        return SPUtil.getObject(context, "sp_user_message_key") != null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText("登錄");
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.loginBtn.setOnClickListener(this);
        mBinding.findBackPassword.setOnClickListener(this);
        mBinding.agreementServiceRule.setOnClickListener(this);
        mBinding.privacyPolicy.setOnClickListener(this);
        mBinding.ivFacebook.setOnClickListener(this);
        mBinding.ivGoogle.setOnClickListener(this);
        mBinding.ivWx.setOnClickListener(this);

        // This must run before any sign-in, since onActivityResult always forwards to
        // callbackManager.
        initFacebook();
    }

    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();

        mBinding.loginBtnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only id, name and picture are requested, so the Facebook route sends an empty
                // email.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,picture");

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            // object is null when the Graph request fails; that gives a failure
                            // toast and no server login.
                            if (object != null) {
                                String pictureUrl = "";
                                JSONObject picture = object.optJSONObject("picture");
                                // The picture URL sits two levels down, at picture.data.url. If
                                // either level is missing, the avatar is sent as an empty string.
                                if (picture != null && picture.optJSONObject("data") != null) {
                                    pictureUrl = picture.optJSONObject("data").optString("url");
                                }
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.putOpt("uuid", object.optString("id"));
                                    jsonObject.putOpt("nickname", object.optString("name"));
                                    jsonObject.putOpt("avatar", pictureUrl);
                                    jsonObject.putOpt("email", "");
                                    jsonObject.putOpt("source", "FACEBOOK");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                thirdLogin(jsonObject);
                            } else {
                                CustomToast.INSTANCE.showToast("登錄失敗");
                            }
                        });
                request.setParameters(parameters);
                // Runs the request in the background; the lambda above handles its answer.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                CustomToast.INSTANCE.showToast("已取消登錄");
            }

            @Override
            public void onError(FacebookException error) {
                CustomToast.INSTANCE.showToast("登錄失敗");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.topBarInclude.rlTitleBack) {
            finish();
        } else if (v == mBinding.loginBtn) {
            login();
        } else if (v == mBinding.findBackPassword) {
            Intent intent = new Intent(this, HKEmailFindBackPasswordActivity.class);
            // getText() returns the Editable, which goes in as a CharSequence extra; the other
            // page reads it with getCharSequenceExtra.
            intent.putExtra("extra_change_password_account", mBinding.inputAccountEditText.getText());
            startActivity(intent);
        } else if (v == mBinding.agreementServiceRule) {
            Intent intent = new Intent(this, HKSimpleWebViewActivity.class);
            intent.putExtra("web_view_title", getResources().getString(R.string.agreement2));
            // Both legal pages open in the same web view activity and differ only in title and
            // path.
            intent.putExtra("web_view_url", RequestUrl.createUrl("/terms_conditions.html"));
            startActivity(intent);
        } else if (v == mBinding.privacyPolicy) {
            Intent intent = new Intent(this, HKSimpleWebViewActivity.class);
            intent.putExtra("web_view_title", getResources().getString(R.string.agreement3));
            intent.putExtra("web_view_url", RequestUrl.createUrl("/privacy_statement.html"));
            startActivity(intent);
        } else if (v == mBinding.ivFacebook) {
            // Every third-party route is gated by checkAgreement, so nothing opens while the box
            // is unchecked.
            if (checkAgreement()) {
                // The hidden Facebook button delivers its result to the callback set in
                // initFacebook.
                mBinding.loginBtnFacebook.performClick();
            }
        } else if (v == mBinding.ivGoogle) {
            if (checkAgreement()) {
                LoginUtils.loginByGoogle(mContext);
            }
        } else if (v == mBinding.ivWx) {
            if (checkAgreement()) {
                // The WeChat profile comes back through requestThirdLogin, not through
                // onActivityResult.
                WXEntryActivity.loginWeixin(mContext);
            }
        }
    }

    private boolean checkAgreement() {
        if (!mBinding.checkbox.isChecked()) {
            CustomToast.INSTANCE.showToast("請先閱讀並同意服務條款及私隱政策");
            return false;
        }
        return true;
    }

    /**
     * Account is checked before password, so only the first empty field gets a toast.
     */
    private void login() {
        String account = mBinding.inputAccountEditText.getText().toString().trim();
        // The password is not trimmed, so leading and trailing spaces are sent as typed. A
        // password of only spaces is not empty.
        String password = mBinding.inputPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(account)) {
            CustomToast.INSTANCE.showToast("請輸入賬號");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            CustomToast.INSTANCE.showToast(R.string.plz_input_password);
            return;
        }
        // The agreement is checked after both fields, so an empty field is reported first.
        if (!checkAgreement()) {
            return;
        }
        showCircleProgress();
        // The circle shown here stays up until loginCallback fails or getUserMessage ends.
        HttpManager.getInstance().login(account, password, loginCallback());
    }

    private void thirdLogin(JSONObject thirdInfo) {
        showCircleProgress();
        HttpManager.getInstance().thirdLogin(thirdInfo, loginCallback());
    }

    /**
     * Both login ways answer with the tokens. They are saved before the profile request, which
     * needs them.
     */
    private JsonCallback<LzyResponse<LoginObj>> loginCallback() {
        return new JsonCallback<LzyResponse<LoginObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginObj>> response) {
                // access_token and refresh_token are overwritten on every login.
                SPUtilHttpLibrary.setStringShareData("access_token", response.body().data.getAccess_token());
                SPUtilHttpLibrary.setStringShareData("refresh_token", response.body().data.getRefresh_token());
                // There is no closeCircleProgress here; the profile request keeps the circle that
                // is already open.
                getUserMessage();
            }

            @Override
            public void onError(Response<LzyResponse<LoginObj>> response) {
                super.onError(response);
                closeCircleProgress();
                // A wrong account or password comes back as a MyException with the server's
                // message.
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                } else {
                    // Failures without a server message fall back to a generic toast.
                    CustomToast.INSTANCE.showToast("登錄失敗");
                }
            }
        };
    }

    private void getUserMessage() {
        HttpManager.getInstance().getUserMessage(new JsonCallback<LzyResponse<UserMessageObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<UserMessageObj>> response) {
                closeCircleProgress();
                UserMessageObj userMessageObj = response.body().data;
                //保存数据
                SPUtil.saveObject(mContext, "sp_user_message_key", userMessageObj);
                CiCustom.CIWithUserId(mContext, userMessageObj.getUuid());
                // Sent before finish, so the screens listening for it update while this page
                // closes.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("broadcast_login_success"));
                finish();
            }

            @Override
            public void onError(Response<LzyResponse<UserMessageObj>> response) {
                super.onError(response);
                closeCircleProgress();
                // Without a profile the user is not logged in, so the tokens go too.
                SPUtilHttpLibrary.clearShareData();
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to Facebook first. It acts only on its own login's request code, so
        // Google's 102 passes on to the check below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 102 is the Google sign-in started by LoginUtils.
        if (requestCode == 102) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; a cancel lands
                // in the default branch below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("uuid", account.getId());
                    jsonObject.putOpt("nickname", account.getDisplayName());
                    // getPhotoUrl is null for accounts without a photo; an empty string is sent in
                    // that case.
                    jsonObject.putOpt("avatar", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
                    jsonObject.putOpt("email", account.getEmail());
                    jsonObject.putOpt("source", "GOOGLE");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Google sends the account's real e-mail, unlike Facebook and WeChat, which send
                // an empty one.
                thirdLogin(jsonObject);
            } catch (ApiException e) {
                switch (e.getStatusCode()) {
                    case GoogleSignInStatusCodes.NETWORK_ERROR:
                        CustomToast.INSTANCE.showToast(R.string.google_error_7);
                        break;
                    case GoogleSignInStatusCodes.DEVELOPER_ERROR:
                        CustomToast.INSTANCE.showToast(R.string.google_error_10);
                        break;
                    default:
                        CustomToast.INSTANCE.showToast(R.string.google_error);
                        break;
                }
            }
        }
    }

    /**
     * Called with the WeChat profile once WXEntryActivity has it. The unionId is sent too.
     */
    @Override
    public void requestThirdLogin(WXUserInfo wxUserInfo) {
        // Same fields as the other routes: openid serves as uuid and headimgurl as avatar.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("uuid", wxUserInfo.getOpenid());
            jsonObject.putOpt("nickname", wxUserInfo.getNickname());
            jsonObject.putOpt("avatar", wxUserInfo.getHeadimgurl());
            jsonObject.putOpt("email", "");
            jsonObject.putOpt("source", "WECHAT_OPEN");
            jsonObject.putOpt("unionId", wxUserInfo.getUnionid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thirdLogin(jsonObject);
    }
}
