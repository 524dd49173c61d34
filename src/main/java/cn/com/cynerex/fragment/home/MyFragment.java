/*
 * Shows the signed-in user's profile header (phone, display name, round avatar), the app version,
 * and a menu that opens account, content, settings and legal screens. Login state decides between
 * a placeholder header and one filled from the user object stored under "sp_user_message_key". The
 * server fetch in getUserObj stores that object again. Changing the avatar goes through a picker
 * dialog, then camera or album, then crop, then upload, and ends by reloading the avatar in
 * getHead. A local login broadcast and several screen results call back into refreshData or
 * getUserObj. The receiver is registered in initEventAndData and removed in onDestroyView.
 */
package cn.com.cynerex.fragment.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.belrovio.base.BaseActivity;
import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.FragmentMyBinding;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.my.HKAboutUsActivity;
import cn.com.cynerex.my.HKChangePasswordActivity;
import cn.com.cynerex.my.HKDotHotPhoneActivity;
import cn.com.cynerex.my.HKFeedbackActivity;
import cn.com.cynerex.my.HKMemberMessageActivity;
import cn.com.cynerex.my.HKMyBannedActivity;
import cn.com.cynerex.my.HKMyFavoriteActivity;
import cn.com.cynerex.my.HKMyMessageActivity;
import cn.com.cynerex.my.HKMyScoreActivity;
import cn.com.cynerex.my.HKMyZanActivity;
import cn.com.cynerex.my.HKRelativeAccountActivity;
import cn.com.cynerex.my.HKSystemSettingActivity;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.AlbumUtil;
import cn.com.cynerex.tools.utils.CacheClearUtils;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MyFragment extends SimpleFragment<FragmentMyBinding> implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Builds the fragment with an empty argument bundle, so no per-instance arguments are read
     * anywhere in this class.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Holds the user last shown in the header. It is loaded from storage in refreshData or
     * replaced by the server reply in getUserObj. getHead reads its uuid, and onClick passes its
     * username or the whole object to other screens.
     */
    private UserMessageObj userMessageObj;

    @Override
    protected void initEventAndData() {
        JLog.e("进来了4-1");

        // Fills the header before the login receiver is registered, so the first render does not
        // depend on any broadcast.
        refreshData();


        //注册登录广播接收者
        broadcastManager = LocalBroadcastManager.getInstance(mActivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_login_success");
        // The receiver only matches the "broadcast_login_success" action. Any other local
        // broadcast is ignored by this filter.
        broadcastManager.registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void refreshData() {
        // With no login, the header is reset to the un_login text and the default head image, and
        // the phone line is hidden. The stored user object is not read in this branch.
        if (!HKLoginActivity.IsLogin(mContext)) {
            mBinding.tvPhone.setVisibility(View.GONE);

            mBinding.tvName.setText(R.string.un_login);

            new GlideLoader().loadCircleImageWithOutCache(mBinding.ivIcon, R.drawable.icon_head_default);
        } else {
            userMessageObj = (UserMessageObj) SPUtil.getObject(mActivity, "sp_user_message_key");

            if (!TextUtils.isEmpty(userMessageObj.getMobile())) {
                mBinding.tvPhone.setText(userMessageObj.getMobile());
                mBinding.tvPhone.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvPhone.setVisibility(View.GONE);
            }

            // Picks the display name in order: nickname, then full name, then username when first
            // and last name are both empty, else "first last". For example, nickname "", full name
            // "", first "Ana", last "" gives "Ana " with a trailing space, because only both names
            // empty falls back to username.
            if (!TextUtils.isEmpty(userMessageObj.getNickname())) {
                mBinding.tvName.setText(userMessageObj.getNickname());
            } else if (!TextUtils.isEmpty(userMessageObj.getFullName())) {
                mBinding.tvName.setText(userMessageObj.getFullName());
            } else if (TextUtils.isEmpty(userMessageObj.getFirstName()) && TextUtils.isEmpty(userMessageObj.getLastName())) {
                mBinding.tvName.setText(userMessageObj.getUsername());
            } else {
                mBinding.tvName.setText(userMessageObj.getFirstName() + " " + userMessageObj.getLastName());
            }

            // The avatar is loaded only in the logged-in branch, after userMessageObj has been
            // read from storage, since getHead needs its uuid.
            getHead();
        }

        // The version label is set on both branches, so it shows whether or not the user is logged
        // in.
        mBinding.tvVersion.setText("V" + App.getInstance().getVersionName());
    }

    /**
     * Fetches the user from the server, saves it to storage, then redraws phone and name with the
     * same rules as refreshData. It does not call getHead, so the avatar is left as it was.
     */
    private void getUserObj() {
        ((BaseActivity) mActivity).showCircleProgress();

        HttpManager.getInstance().getUserMessage(new JsonCallback<LzyResponse<UserMessageObj>>() {

            @Override
            public void onSuccess(Response<LzyResponse<UserMessageObj>> response) {
                ((BaseActivity) mActivity).closeCircleProgress();
                // The field is assigned before the null check. A reply with no data therefore
                // leaves the field null, while the stored copy is not touched here.
                userMessageObj = response.body().data;
                if (userMessageObj == null) {
                    return;
                }
                //保存数据
                SPUtil.saveObject(mActivity, "sp_user_message_key", userMessageObj);

                if (!TextUtils.isEmpty(userMessageObj.getMobile())) {
                    mBinding.tvPhone.setText(userMessageObj.getMobile());
                    mBinding.tvPhone.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvPhone.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(userMessageObj.getNickname())) {
                    mBinding.tvName.setText(userMessageObj.getNickname());
                } else if (!TextUtils.isEmpty(userMessageObj.getFullName())) {
                    mBinding.tvName.setText(userMessageObj.getFullName());
                } else if (TextUtils.isEmpty(userMessageObj.getFirstName()) && TextUtils.isEmpty(userMessageObj.getLastName())) {
                    mBinding.tvName.setText(userMessageObj.getUsername());
                } else {
                    mBinding.tvName.setText(userMessageObj.getFirstName() + " " + userMessageObj.getLastName());
                }
            }

            @Override
            public void onError(Response<LzyResponse<UserMessageObj>> response) {
                super.onError(response);
                ((BaseActivity) mActivity).closeCircleProgress();
                // Only a MyException carries a server message to show. Other failures just close
                // the progress indicator without a toast.
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected void showFragmentData() {
        JLog.e("进来了4-2");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both visibility callbacks pass the same page label, so each start report is matched by
        // an end report for this screen.
        CiCustom.CIOnPageStart(mContext, "我的");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        CiCustom.CIOnPageEnd(mContext, "我的");
    }

    @Override
    protected void registerListener() {
        // Every listed view routes to the single onClick below. A view added to the layout needs a
        // line here, and a branch there, before it reacts to taps.
        mBinding.tvMessageContainer.setOnClickListener(this);
        mBinding.tvZanContainer.setOnClickListener(this);
        mBinding.tvScoreContainer.setOnClickListener(this);
        mBinding.tvAboutUsContainer.setOnClickListener(this);
        mBinding.tvHotLineContainer.setOnClickListener(this);
        mBinding.tvAccountContainer.setOnClickListener(this);
        mBinding.tvClearContainer.setOnClickListener(this);
        mBinding.tvFeedbackContainer.setOnClickListener(this);
        mBinding.tvChangePasswordContainer.setOnClickListener(this);
        mBinding.tvSysContainer.setOnClickListener(this);
        mBinding.tvCollectContainer.setOnClickListener(this);
        mBinding.viewHeader.setOnClickListener(this);
        mBinding.ivIcon.setOnClickListener(this);
        mBinding.tvAgreement3Container.setOnClickListener(this);
        mBinding.tvAgreement2Container.setOnClickListener(this);
        mBinding.tvBannedContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Most entries open the login screen when no user is logged in, and open their own screen
        // otherwise. About us, hotline, system settings and the two agreement pages open without
        // that check.
        if (view == mBinding.tvMessageContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, HKMyMessageActivity.class));
            }
        } else if (view == mBinding.tvZanContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, HKMyZanActivity.class));
            }
        } else if (view == mBinding.tvScoreContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, HKMyScoreActivity.class));
            }
        } else if (view == mBinding.tvAboutUsContainer) {
            startActivity(new Intent(mActivity, HKAboutUsActivity.class));
        } else if (view == mBinding.tvHotLineContainer) {
            startActivity(new Intent(mActivity, HKDotHotPhoneActivity.class));
        } else if (view == mBinding.tvAccountContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, HKRelativeAccountActivity.class));
            }
        } else if (view == mBinding.tvFeedbackContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, HKFeedbackActivity.class));
            }
        } else if (view == mBinding.tvClearContainer) {
            // The size is measured before clearing so the toast can report how much was freed. If
            // measuring throws, size stays "" and the toast still appears without a number.
            String size = "";
            try {
                size = CacheClearUtils.getTotalCacheSize(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CacheClearUtils.clearAllCache(mActivity);
            // Clears Glide's in-memory images as well as the cached files removed by
            // clearAllCache.
            new GlideLoader().clearMemoryCache();
            ToastUtils.showShort(mActivity.getString(R.string.over_clear_cache) + size + mActivity.getString(R.string.cache));
        } else if (view == mBinding.tvChangePasswordContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                Intent intent = new Intent(mActivity, HKChangePasswordActivity.class);
                // Request code 209 is matched in onActivityResult, where result 210 triggers
                // refreshData.
                intent.putExtra("extra_change_password_account", userMessageObj.getUsername());
                startActivityForResult(intent, 209);
            }
        } else if (view == mBinding.tvSysContainer) {
            Intent intent = new Intent(mActivity, HKSystemSettingActivity.class);
            // Request code 200 is matched in onActivityResult, where result 201 resets the header
            // to the logged-out look.
            startActivityForResult(intent, 200);
        } else if (view == mBinding.tvCollectContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, HKMyFavoriteActivity.class));
            }
        } else if (view == mBinding.viewHeader) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                Intent intent = new Intent(mActivity, HKMemberMessageActivity.class);
                // Request code 204 is matched in onActivityResult, where result 205 reloads the
                // user from the server through getUserObj.
                intent.putExtra("extra_user_message", userMessageObj);
                startActivityForResult(intent, 204);
            }
        } else if (view == mBinding.ivIcon) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                // Starts the avatar flow. Its camera, album and crop results come back to
                // onActivityResult as request codes 1, 2 and 3.
                AlbumUtil.showTakeImageDialog(this);
            }
        } else if (view == mBinding.tvAgreement3Container) {
            Intent intent = new Intent(getActivity(), HKSimpleWebViewActivity.class);
            intent.putExtra("web_view_title", getResources().getString(R.string.agreement3));
            // The same web view screen serves both agreement entries. Only the title resource and
            // the path passed to RequestUrl.createUrl differ.
            intent.putExtra("web_view_url", RequestUrl.createUrl("/privacy_statement.html"));
            startActivity(intent);
        } else if (view == mBinding.tvAgreement2Container) {
            Intent intent = new Intent(getActivity(), HKSimpleWebViewActivity.class);
            intent.putExtra("web_view_title", getResources().getString(R.string.agreement2));
            intent.putExtra("web_view_url", RequestUrl.createUrl("/terms_conditions.html"));
            startActivity(intent);
        } else if (view == mBinding.tvBannedContainer) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mActivity, HKLoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, HKMyBannedActivity.class));
            }
        }
    }

    private void getHead() {
        // Returns early when no user object has been loaded, so the icon keeps whatever image it
        // already shows.
        if (userMessageObj == null) {
            return;
        }
        // The avatar address is built only from the uuid. It is the same before and after an
        // upload, so refreshing the picture means requesting that URL again.
        String headUrl = RequestUrl.createUserUrl("/api/v1/avatars/" + userMessageObj.getUuid());

        new GlideLoader().loadCircleImageWithOutCache(mBinding.ivIcon, headUrl, R.drawable.icon_head_default);
    }

    private void uploadHead(String path) {
        // Uploads the file at the given path as-is. Any shrinking has to happen before this point,
        // despite the callee's name.
        uploadCompressPicture(new File(path));
    }

    private void uploadCompressPicture(File file) {
        ((BaseActivity) mActivity).showCircleProgress();

        HttpManager.getInstance().uploadUserHead(file, new JsonCallback<LzyResponse<JavaBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                ((BaseActivity) mActivity).closeCircleProgress();
                //再次请求头像地址
                getHead();
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                ((BaseActivity) mActivity).closeCircleProgress();
                if (response.getException() instanceof MyException) {
                    // Uses the server's message when it has one, and falls back to the
                    // fail_to_upload_head string when that message is empty.
                    if (!TextUtils.isEmpty(((MyException) response.getException()).getErrorBean().message)) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    } else {
                        CustomToast.INSTANCE.showToast(R.string.fail_to_upload_head);
                    }
                }
            }
        });
    }

    /**
     * EasyPermissions reports results here through onRequestPermissionsResult below. Both
     * callbacks are empty, so granting or denying causes no action in this fragment.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result is handled only when both its request code and its result code match. Any other
        // pair, including cancelled picks, falls through with no change.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 204 && resultCode == 205) {
            getUserObj();
        } else if (requestCode == 209 && resultCode == 210) {
            refreshData();
        } else if (requestCode == 200 && resultCode == 201) {
            // Mirrors the logged-out branch of refreshData without reading login state or touching
            // the version label.
            mBinding.tvPhone.setVisibility(View.GONE);

            mBinding.tvName.setText(R.string.un_login);

            new GlideLoader().loadCircleImageWithOutCache(mBinding.ivIcon, R.drawable.icon_head_default);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {  //拍照
            // Both SDK branches crop the same AlbumUtil.uri. They differ only in what path they
            // log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                JLog.i("拍照返回图片路径:" + AlbumUtil.cameraSavePath);
                AlbumUtil.startPhotoZoom(AlbumUtil.uri, this);
            } else {
                JLog.i("拍照返回图片路径:" + AlbumUtil.uri.getEncodedPath());
                AlbumUtil.startPhotoZoom(AlbumUtil.uri, this);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) { //从相册中选择
            // An album pick hands the chosen content Uri from the returned intent to the crop
            // step.
            AlbumUtil.startPhotoZoom(data.getData(), this);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) { //剪切图片返回
            // The crop result Uri is turned into a file path, and that path is uploaded through
            // uploadHead.
            uploadHead(AlbumUtil.getRealPathFromUri(mActivity, AlbumUtil.cropImageUri));
        }
    }

    /**
     * Set in initEventAndData. onDestroyView checks it for null before unregistering.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //登录
            if (intent.getAction().equals("broadcast_login_success")) {
                // A login elsewhere in the app redraws the header from the stored user object.
                refreshData();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in onDestroyView to match the registration in initEventAndData, which runs
        // once the view exists.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
