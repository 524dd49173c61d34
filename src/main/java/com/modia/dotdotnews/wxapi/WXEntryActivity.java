/*
 * loginWeixin stores the calling screen in a static weak reference and sends an auth request to
 * the WeChat app. WeChat then opens this activity, whose onCreate or onNewIntent hands the intent
 * to App.mWxApi, which calls onReq or onResp. On success, onResp starts two chained requests: the
 * code is exchanged for a token, then the token is used to read the profile, which goes to the
 * stored screen. The activity finishes right after dispatching, and the requests run on through
 * static methods that never refer back to it.
 */
package com.modia.dotdotnews.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.App;
import cn.com.cynerex.login.obj.WXUserInfo;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.lzy.okgo.OkGo;
import cn.com.lzy.okgo.model.Response;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat calls back into this activity (it must sit in the application id's wxapi package). A
 * login answer is turned into the user's WeChat profile, which goes to the screen that started
 * the login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The screen that called loginWeixin. Only a weak reference is kept, so a screen closed in the
     * meantime is simply not told.
     */
    private static WeakReference<OnWXActivityListener> sListener;

    public interface OnWXActivityListener {
        void requestThirdLogin(WXUserInfo wxUserInfo);
    }

    /**
     * Asks the WeChat app for a login code. The context must be the screen that waits for the
     * result, i.e. an OnWXActivityListener.
     */
    public static void loginWeixin(Context context) {
        // Nothing is sent when WeChat is not installed; the toast's language follows App.isEn.
        if (!App.mWxApi.isWXAppInstalled()) {
            CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open WeChat, please confirm whether WeChat is installed" : "無法打開微信，請確定是否安裝了微信");
            return;
        }
        // A context that is not a listener leaves any earlier stored listener in place, and that
        // listener gets the result instead.
        if (context instanceof OnWXActivityListener) {
            sListener = new WeakReference<>((OnWXActivityListener) context);
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests a code that can read the user's profile; WeChat echoes the
        // state value back unchanged.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        App.mWxApi.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity is reused for a new callback.
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the page just closes.
        finish();
    }

    /**
     * Share results need nothing more than closing this page. A login result with a code goes on
     * to fetch the profile.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            // Only a successful login carries a code worth exchanging; a cancel or any other error
            // just shows a toast.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                getAccessToken(((SendAuth.Resp) baseResp).code);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Login cancelled" : "已取消登錄");
            } else {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Login failed" : "登錄失敗");
            }
        }
        // Every response ends the page here, and the code exchange carries on afterwards on static
        // state.
        finish();
    }

    /**
     * Trades the login code for an access token and the openid, then reads the profile with them.
     */
    private static void getAccessToken(String code) {
        // The code goes with the app id and secret to WeChat's OAuth token endpoint.
        // JsonCallback<String> returns the raw text, so a reply that has no access_token or openid
        // ends in the JSONException branch.
        OkGo.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + App.WEIXIN_APP_ID
                + "&secret=" + App.WEIXIN_APP_SECRET + "&code=" + code + "&grant_type=authorization_code")
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject token = new JSONObject(response.body());
                            getUserInfo(token.getString("access_token"), token.getString("openid"));
                        } catch (JSONException e) {
                            CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Login failed" : "登錄失敗");
                        }
                    }
                });
    }

    private static void getUserInfo(String accessToken, String openid) {
        OkGo.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid)
                .execute(new JsonCallback<WXUserInfo>() {
                    @Override
                    public void onSuccess(Response<WXUserInfo> response) {
                        // The profile is mapped onto WXUserInfo by Gson. If the calling screen has
                        // been collected or was never stored, the result is dropped.
                        OnWXActivityListener listener = sListener == null ? null : sListener.get();
                        if (listener != null) {
                            listener.requestThirdLogin(response.body());
                        }
                    }
                });
    }
}
