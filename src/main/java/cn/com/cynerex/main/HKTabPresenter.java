/*
 * Does the tab screen's network work for HKTabActivity: a token refresh and an update check. Both
 * go through HttpManager with callbacks that answer asynchronously, and results reach the screen
 * through mView or through stored preferences.
 */
package cn.com.cynerex.main;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.belrovio.base.RxPresenter;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.entity.UpdateBean;
import cn.com.cynerex.obj.LoginObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.model.Response;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.login.LoginManager;

public class HKTabPresenter extends RxPresenter<HKTabContract.View>
        implements HKTabContract.Presenter {

    @Override
    public void initData() {
    }
    /**
     * Runs only when a non-empty access_token is stored, i.e. the user is logged in. On success
     * both stored tokens are overwritten with the newly returned pair.
     */
    @Override
    public void refreshToken() {
        // access_token数据存在表示已经登录
        if (!StringUtils.isEmpty(SPUtilHttpLibrary.getStringShareData("access_token",""))) {
            HttpManager.getInstance().refreshToken(new JsonCallback<LzyResponse<LoginObj>>() {
                @Override
                public void onSuccess(Response<LzyResponse<LoginObj>> response) {
                    String access_token = response.body().data.getAccess_token();
                    String refresh_token = response.body().data.getRefresh_token();
                    // 保存令牌
                    SPUtilHttpLibrary.setStringShareData("access_token", access_token);
                    SPUtilHttpLibrary.setStringShareData("refresh_token", refresh_token);
                }
                // 错误处理
                @Override
                public void onError(Response<LzyResponse<LoginObj>> response) {
                    super.onError(response);
                    // Only a MyException carrying error code 401 logs the user out: the stored
                    // user message and HTTP preferences are cleared, the Facebook session ends,
                    // and broadcast_login_success is sent locally. Any other error changes nothing
                    // here.
                    if((response.getException()) instanceof MyException && ((MyException) response.getException()).getErrorBean().code==401){
                        SPUtil.remove(mContext, "sp_user_message_key");
                        SPUtilHttpLibrary.clearShareData();
                        LoginManager.getInstance().logOut();
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("broadcast_login_success"));
                    }
                }
            });
        }
    }
    /**
     * A null body shows no dialog; errors are only logged through JLog.
     */
    @Override
    public void getUpdateVersion() {
        HttpManager.getInstance().getUpdate(new JsonCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response<UpdateBean> response) {
                UpdateBean updateBean = response.body();
                if (updateBean!=null){
                    mView.showUpdateDialog(updateBean);
                }
            }

            @Override
            public void onError(Response<UpdateBean> response) {
                super.onError(response);
                JLog.e(response.body());
            }
        });

    }

    @Override
    public void onDestroy() {

    }
}
