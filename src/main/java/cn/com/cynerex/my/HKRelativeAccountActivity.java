/*
 * Lists the Facebook, Google and WeChat account types, marks the ones the server reports as bound,
 * and lets the user bind an unbound one. getThirdBind fetches the bound types and flags the
 * matching rows. Tapping an unbound row starts that provider's sign-in. Each provider returns its
 * result by its own route (the Facebook callback, onActivityResult for Google, requestThirdLogin
 * for WeChat), and each result becomes the same kind of JSON payload for bindForThird. A
 * successful bind turns the spinner on and reloads the bound types, so the list shows the new
 * state.
 */
package cn.com.cynerex.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.RelativeAccountAdapter;
import cn.com.cynerex.databinding.ActivityRelativeAccountBinding;
import cn.com.cynerex.entity.BindForThirdBean;
import cn.com.cynerex.entity.GetThirdBindBean;
import cn.com.cynerex.entity.RelativeAccountBean;
import cn.com.cynerex.lib.utils.LoginUtils;
import cn.com.cynerex.login.obj.WXUserInfo;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HKRelativeAccountActivity extends SimpleActivity<ActivityRelativeAccountBinding> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        WXEntryActivity.OnWXActivityListener {

    private RelativeAccountAdapter adapter;

    /**
     * One row per account type; the bind flags start false and are set to true from the server
     * reply.
     */
    private List<RelativeAccountBean> relativeAccountBeanList;

    /**
     * Created in initFacebook and given every activity result, so that the Facebook login callback
     * fires.
     */
    CallbackManager callbackManager;

    /**
     * Only unbound rows react. The provider is chosen by comparing the row's icon resource, so
     * icons and providers have to stay paired as they are built in initEventAndData.
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (!relativeAccountBeanList.get(position).isBind()) {
                int accountIcon = relativeAccountBeanList.get(position).getAccountIcon();
                if (accountIcon == R.mipmap.facebook) {
                    // The Facebook flow starts through the layout's Facebook login button, so the
                    // callback registered on it in initFacebook handles the result.
                    mBinding.loginBtnFacebook.performClick();
                } else if (accountIcon == R.mipmap.google) {
                    // onActivityResult reads the Google sign-in result when the request code is
                    // 102.
                    LoginUtils.loginByGoogle(mContext);
                } else if (accountIcon == R.mipmap.wechat) {
                    // requestThirdLogin is the listener method that turns the WeChat user info
                    // into a bind request.
                    WXEntryActivity.loginWeixin(mContext);
                }
            }
        }
    };

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText(R.string.my_account);
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);

        relativeAccountBeanList = new ArrayList<>();
        // The two resource arrays are read by the same index as the hard-coded type and icon
        // arrays, so row i pairs the i-th entry of each. The resource arrays must have no more
        // than three entries, or iconList[i] throws.
        String[] relativeAppPackageNameList = getResources().getStringArray(R.array.relative_app_packagename_list);
        String[] relativeAccountTypeNameList = getResources().getStringArray(R.array.relative_app_accounttype_name_list);
        // These strings are compared with the server's bound types in getThirdBind, and the same
        // strings go out as the source field of each bind payload.
        String[] bindTypeList = new String[]{"FACEBOOK", "GOOGLE", "WECHAT_OPEN"};
        int[] iconList = new int[]{R.mipmap.facebook, R.mipmap.google, R.mipmap.wechat};

        for (int i = 0; i < relativeAppPackageNameList.length; i++) {
            RelativeAccountBean relativeAccountBean = new RelativeAccountBean();
            relativeAccountBean.setPageName(relativeAppPackageNameList[i]);
            relativeAccountBean.setAccountTypeName(relativeAccountTypeNameList[i]);
            relativeAccountBean.setAccountIcon(iconList[i]);
            relativeAccountBean.setBindType(bindTypeList[i]);
            relativeAccountBean.setBind(false);
            relativeAccountBeanList.add(relativeAccountBean);
        }

        adapter = new RelativeAccountAdapter(relativeAccountBeanList);

        mBinding.relativeAccountList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.relativeAccountList.setAdapter(adapter);
        mBinding.srLayout.setOnRefreshListener(this);

        // The callback manager must exist before any login can start; logins start only after
        // getThirdBind puts the item listener back.
        initFacebook();

        // The spinner shows during the first status fetch; getThirdBind turns it off on either
        // result.
        mBinding.srLayout.setRefreshing(true);
        getThirdBind();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_relative_account;
    }

    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();

        mBinding.loginBtnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Bundle parameters = new Bundle();
                // Asks the Graph API for only the id, name and picture fields.
                parameters.putString("fields", "id,name,picture");

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            // A null object means the profile request failed, and that is reported
                            // as a bind failure.
                            if (object != null) {
                                String id = object.optString("id");
                                String name = object.optString("name");
                                JSONObject picture = object.optJSONObject("picture");
                                // The picture URL sits under picture.data.url; if either level is
                                // missing, the avatar stays an empty string.
                                String pictureUrl = "";
                                if (picture != null) {
                                    JSONObject data = picture.optJSONObject("data");
                                    if (data != null) {
                                        pictureUrl = data.optString("url");
                                    }
                                }
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.putOpt("uuid", id);
                                    jsonObject.putOpt("nickname", name);
                                    jsonObject.putOpt("avatar", pictureUrl);
                                    jsonObject.putOpt("email", "");
                                    jsonObject.putOpt("source", "FACEBOOK");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                bindForThird(jsonObject);
                            } else {
                                CustomToast.INSTANCE.showToast(R.string.bind_failed);
                            }
                        });
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                CustomToast.INSTANCE.showToast(R.string.bind_cancel);
            }

            @Override
            public void onError(FacebookException error) {
                CustomToast.INSTANCE.showToast(R.string.bind_failed);
            }
        });
    }

    /**
     * 获取已绑定的第三方账号
     */
    private void getThirdBind() {
        // Item taps are disabled while the bound status is unknown, so no bind can start from a
        // stale flag. Both callbacks put the listener back.
        adapter.setOnItemChildClickListener(null);
        HttpManager.getInstance().getThirdBind(new JsonCallback<LzyResponse<List<GetThirdBindBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GetThirdBindBean>>> response) {
                mBinding.srLayout.setRefreshing(false);
                adapter.setOnItemChildClickListener(onItemChildClickListener);
                List<GetThirdBindBean> list = response.body().data;
                if (list != null) {
                    for (GetThirdBindBean getThirdBindBean : list) {
                        // Each server entry flags at most the first row with the same type. Rows
                        // are only ever set to bound here, never back to unbound.
                        for (RelativeAccountBean relativeAccountBean : relativeAccountBeanList) {
                            if (relativeAccountBean.getBindType().equals(getThirdBindBean.getType())) {
                                relativeAccountBean.setBind(true);
                                break;
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<GetThirdBindBean>>> response) {
                super.onError(response);
                mBinding.srLayout.setRefreshing(false);
                adapter.setOnItemChildClickListener(onItemChildClickListener);
            }
        });
    }

    /**
     * 绑定第三方账号
     */
    private void bindForThird(JSONObject thirdInfo) {
        // Shows a progress indicator until the bind call answers; both callbacks close it.
        showCircleProgress();
        HttpManager.getInstance().bindForThird(thirdInfo, new JsonCallback<LzyResponse<BindForThirdBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<BindForThirdBean>> response) {
                closeCircleProgress();
                // Turns the spinner on before reloading, as a pull-to-refresh would; getThirdBind
                // turns it off again.
                mBinding.srLayout.setRefreshing(true);
                getThirdBind();
            }

            @Override
            public void onError(Response<LzyResponse<BindForThirdBean>> response) {
                super.onError(response);
                closeCircleProgress();
                // Only a MyException carries a server message to show; other failures just close
                // the progress indicator.
                if (response.getException() instanceof MyException) {
                    MyException lastException = (MyException) response.getException();
                    CustomToast.INSTANCE.showToast(lastException.getErrorBean().message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.topBarInclude.rlTitleBack) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe has already turned the spinner on, and the fetch turns it off.
        getThirdBind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, which drives the callback
        // registered in initFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 102) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled, which jumps to
                // the status-code toasts below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    // putOpt skips null values, so a missing display name or email is left out of
                    // the payload rather than sent as null.
                    jsonObject.putOpt("uuid", account.getId());
                    jsonObject.putOpt("nickname", account.getDisplayName());
                    // getPhotoUrl can be null when the account has no photo, so the avatar falls
                    // back to an empty string.
                    jsonObject.putOpt("avatar", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
                    jsonObject.putOpt("email", account.getEmail());
                    jsonObject.putOpt("source", "GOOGLE");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bindForThird(jsonObject);
            } catch (ApiException e) {
                // Network errors and developer-configuration errors get their own messages; any
                // other code, cancellation included, gets the generic message.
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

    @Override
    public void requestThirdLogin(WXUserInfo wxUserInfo) {
        // Builds the same fields as the other providers from the WeChat profile, with an empty
        // email, and adds unionId.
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
        bindForThird(jsonObject);
    }
}
