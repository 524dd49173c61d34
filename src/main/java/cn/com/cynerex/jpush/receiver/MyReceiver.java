/*
 * Handles JPush callbacks. When a notification is opened, it turns the JSON extras into a
 * StoryObj, starts the main tab screen if it is not already open, and opens the story's details.
 * When the push connection comes up, it uploads this device's registration ID with the user's
 * display name. The other callbacks only log.
 */
package cn.com.cynerex.jpush.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.belrovio.base.AppUtils;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MyReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyReceiver";


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        JLog.e(TAG, "onMessage");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        JLog.e(TAG, "onNotifyMessageOpened:点击消息进行页面跳转");
        JsonParser parser = new JsonParser();
        // Expects the extras to be a JSON object; storyId, contentType, storyType and jsonUrl are
        // read without a null check, while url is optional.
        JsonObject object = parser.parse(message.notificationExtras).getAsJsonObject();
        StoryObj obj = new StoryObj();
        obj.setId(object.get("storyId").getAsString());
        obj.setContentType(object.get("contentType").getAsInt());
        obj.setStoryType(object.get("storyType").getAsString());
        obj.setJsonUrl(object.get("jsonUrl").getAsString());
        if (object.get("url") != null) {
            obj.setUrl(object.get("url").getAsString());
        }
        // The receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // one from it; the main screen is started first so that it lies behind the details screen.
        if (!AppUtils.instance.isActivityExist(HKTabActivity.class)) {
            Intent intent = new Intent(context, HKTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // The Intent passed in is a new empty one, which goDetailsIntent receives together with
        // the story.
        ActivityRequest.goDetailsIntent(new Intent(), context, obj);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        JLog.e(TAG, "onNotifyMessageArrived:接收到推送消息" + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        JLog.e(TAG, "onRegister");
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        // Read again from JPushInterface rather than taken from onRegister, so each connection
        // uploads the current ID.
        String registrationID = JPushInterface.getRegistrationID(context);
        JLog.e(TAG, "onConnected:极光注册成功" + registrationID);
        //上传设备信息
        String name = "";
        // The nickname is used if it is set, then the username. The name stays empty when neither
        // is set or the user is not logged in. The stored user object is read without a null check
        // while logged in.
        if (HKLoginActivity.IsLogin(context)) {
            UserMessageObj messageObj = (UserMessageObj) SPUtil.getObject(context, "sp_user_message_key");
            if (!TextUtils.isEmpty(messageObj.getNickname())) {
                name = messageObj.getNickname();
            } else {
                if (!TextUtils.isEmpty(messageObj.getUsername())) {
                    name = messageObj.getUsername();
                }
            }
        }
        // Success and failure are only logged; no retry is made until the next onConnected.
        HttpManager.getInstance().deviceInfosAdd(registrationID, name, "0", new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                JLog.e(TAG, "registrationID上传成功" + registrationID);
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                JLog.e(TAG, "registrationID上传失败" + registrationID);
            }
        });
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        JLog.e(TAG, "onAliasOperatorResult");
    }
}
