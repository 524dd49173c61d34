/*
 * Shows a splash screen that may play a stored launch advertisement before moving on to the main
 * tab screen. initEventAndData starts the presenter, and toLaunchActivity and toMainActivity
 * implement the contract's view callbacks. toLaunchActivity sends a storyId launch straight to the
 * tabs; otherwise setupLaunchView checks the first stored advertisement's date window and download
 * flag. It then shows either a video or an image, with a skip button and a timed advance to the
 * tabs. Tapping the ad sends tracking data and opens the slogan page instead. mTimer and list are
 * shared by every listener, and each exit path cancels the timer before leaving.
 */
package cn.com.cynerex.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.belrovio.base.BaseActivity;
import cn.com.belrovio.utils.SPUtil;
import cn.com.belrovio.utils.StatusBarUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityWelcomeBinding;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.main.obj.Advertisement;
import cn.com.cynerex.news.HKSloganActivity;
import cn.com.cynerex.obj.AdvertisementObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.database.CommonDaoUtils;
import cn.com.cynerex.tools.database.DaoUtilsStore;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.NewCIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding, WelcomePresenter> implements WelcomeContract.View {
    /**
     * One countdown shared by all exit paths: skip, tap, error and onDestroy cancel it. The video
     * branch swaps in a fresh Timer each time it prepares.
     */
    private Timer mTimer = new Timer();
    /**
     * Holds every stored advertisement, but only element 0 is ever used, both here and in
     * toSloganActivity.
     */
    List<Advertisement> list;
    /**
     * Stays empty for guests; it is set from the stored user only when logged in.
     */
    String userId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //初始化控件
        initView();
        //加载数据
        mPresenter.initData();
    }

    /**
     * The ad is shown only if it exists, its date window covers now, and its download flag is set.
     * In every other case the app goes straight to the main screen.
     */
    public void setupLaunchView() {
        CommonDaoUtils<Advertisement> advertisementUtils = DaoUtilsStore.getInstance().getAdvertisementUtils();
        if (HKLoginActivity.IsLogin(mContext)) {
            // The stored user is read under "sp_user_message_key" and cast to UserMessageObj.
            UserMessageObj user = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
            userId = user.getUuid();
        }
        list = advertisementUtils.queryAll();

        // The size check comes first, so list.get(0) is never reached on an empty list.
        if (list.size() > 0 && afterTimeDateText(list.get(0).getStartTime()) && beforeTimeDateText(list.get(0).getEndTime()) && list.get(0).getDownload()) {
            // Only the exact content type "video/mp4" plays as video; anything else, including
            // null, uses the image branch.
            if (list.get(0).getContentType() != null && list.get(0).getContentType().equals("video/mp4")) {
                mBinding.rlVideo.setVisibility(View.VISIBLE);
                mBinding.bottom.setVisibility(View.VISIBLE);
                // The media is read from a fixed file in the app's external files folder rather
                // than from a URL.
                File file = new File(getExternalFilesDir(null), "dotdotnews.mp4");
                mBinding.videoView.setVideoPath(file.toString());
                mBinding.videoView.setOnPreparedListener(mp -> {
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    mp.start();

                    // The white background covers the view until the first frame renders, when the
                    // info listener below makes it transparent.
                    mBinding.videoView.setBackgroundColor(Color.WHITE);
                    TimerTask mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            toMainActivity();
                        }
                    };
                    // The duration is in seconds, so 5 gives a 5000 ms delay. Counting starts when
                    // the video is prepared, not when loading begins. The task runs on the Timer's
                    // thread, not the UI thread. A later prepare (the player is rebuilt when the
                    // app comes back) starts the countdown again in place of the pending one.
                    mTimer.cancel();
                    mTimer = new Timer();
                    mTimer.schedule(mTimerTask, 1000 * list.get(0).getAdvertisementDuration());
                });
                mBinding.videoView.setOnInfoListener((mp, what, extra) -> {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        //设置透明颜色为纯色设置，media item会占满全屏
                        mBinding.videoView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                });
                // A playback error cancels the countdown and leaves at once, so the user never
                // sits on a blank splash.
                mBinding.videoView.setOnErrorListener((mp, what, extra) -> {
                    //发生错误时，跳转到你的新闻列表
                    mTimer.cancel();
                    toMainActivity();
                    return true;
                });
                // Taps only act when the ad has a URL. The tracking JSON is sent through
                // HttpManager, and NewCIUtils gets an item report plus a view report before the
                // slogan page opens.
                mBinding.videoView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(list.get(0).getAdvertisementUrl())) {
                        String ciKey;
                        AdvertisementObj advertisementObj = new AdvertisementObj();
                        advertisementObj.setClientId("YOUR_CLIENT_ID");
                        advertisementObj.setEquipmentType("");
                        advertisementObj.setEventType("adBrowse");
                        advertisementObj.setReferLink(list.get(0).getAdvertisementUrl());
                        advertisementObj.setReportIp("");
                        advertisementObj.setReportSource("android");

                        advertisementObj.setStoryId(list.get(0).getUuid());
                        advertisementObj.setUserId(userId);
                        AdvertisementObj.TrackInfo trackInfo = new AdvertisementObj.TrackInfo();
                        trackInfo.setAdId(list.get(0).getUuid());
                        trackInfo.setAdLink(list.get(0).getAdvertisementUrl());
                        trackInfo.setAdSpaceId("607688f0b59dabd5259d331b");
                        trackInfo.setAdSpaceName("開屏廣告");
                        trackInfo.setAdTitle("開屏廣告");
                        trackInfo.setAdType("link");

                        advertisementObj.setTrackInfo(trackInfo);
                        Gson gson = new Gson();
                        String json = gson.toJson(advertisementObj);
                        HttpManager.getInstance().getAdvertisingBuriedPoint(json);
                        // The report key depends on whether the app is in English mode.
                        if (App.getInstance().isEn()) {
                            ciKey = "dotEnAd0003";
                        } else
                            ciKey = "dotAd0003";
                        // For example, a link "L" with key "dotAd0003" gives "advertLdotAd0003".
                        String instanceId = "advert" + advertisementObj.getReferLink() + ciKey;
                        // The title argument is "開屏廣告-" plus the start time, or empty when there
                        // is no start time.
                        NewCIUtils.miniCiReportItem(ciKey, !TextUtils.isEmpty(list.get(0).getStartTime()) ? "開屏廣告-" + list.get(0).getStartTime() : "",
                                advertisementObj.getReferLink(), "advert", instanceId, NewCIUtils.adTraceId);
                        NewCIUtils.miniCiReport(mContext, "view", instanceId, "{}", NewCIUtils.getTraceId());
                        mTimer.cancel();
                        toSloganActivity();
                    }
                });
                mBinding.tvVideoBtnSkip.setOnClickListener(v -> {
                    mTimer.cancel();
                    toMainActivity();
                });
            } else {
                // Memory and disk caches are both skipped, so the file is read fresh each launch
                // even if it was replaced.
                File file = new File(getExternalFilesDir(null), "dotdotnews.png");
                Glide.with(mContext)
                        .load(file)
                        .dontAnimate()
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                //发生错误时，跳转到你的新闻列表
                                toMainActivity();
                                // Returning false lets Glide carry on with its normal failure
                                // handling after the redirect.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The launch view appears only once the image is ready, and the
                                // countdown starts then too, not when loading began.
                                mBinding.launchView.setVisibility(View.VISIBLE);
                                TimerTask mTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        toMainActivity();
                                    }
                                };
                                // This branch schedules on the existing mTimer rather than a new
                                // one; the delay is the ad duration in seconds times 1000.
                                mTimer.schedule(mTimerTask, 1000 * list.get(0).getAdvertisementDuration());
                                mBinding.tvBtnSkip.setOnClickListener(v -> {
                                    mTimer.cancel();
                                    toMainActivity();
                                });
                                // Unlike the video tap, this path sends only the HttpManager
                                // tracking JSON, with no NewCIUtils reports.
                                mBinding.ivBg.setOnClickListener(v -> {
                                    if (!TextUtils.isEmpty(list.get(0).getAdvertisementUrl())) {
                                        mTimer.cancel();
                                        AdvertisementObj advertisementObj = new AdvertisementObj();
                                        advertisementObj.setClientId("YOUR_CLIENT_ID");
                                        advertisementObj.setEquipmentType("");
                                        advertisementObj.setEventType("adBrowse");
                                        advertisementObj.setReferLink(list.get(0).getAdvertisementUrl());
                                        advertisementObj.setReportIp("");
                                        advertisementObj.setReportSource("android");
                                        advertisementObj.setStoryId(list.get(0).getUuid());
                                        advertisementObj.setUserId(userId);
                                        AdvertisementObj.TrackInfo trackInfo = new AdvertisementObj.TrackInfo();
                                        trackInfo.setAdId(list.get(0).getUuid());
                                        trackInfo.setAdLink(list.get(0).getAdvertisementUrl());
                                        trackInfo.setAdSpaceId("607688f0b59dabd5259d331b");
                                        trackInfo.setAdSpaceName("開屏廣告");
                                        trackInfo.setAdTitle("開屏廣告");
                                        trackInfo.setAdType("link");
                                        advertisementObj.setTrackInfo(trackInfo);
                                        Gson gson = new Gson();
                                        String json = gson.toJson(advertisementObj);
                                        HttpManager.getInstance().getAdvertisingBuriedPoint(json);
                                        toSloganActivity();
                                    }
                                });
                                // Returning false lets Glide go on to set the drawable into ivBg.
                                return false;
                            }
                        })
                        .into(mBinding.ivBg);
            }
        } else {
            toMainActivity();
        }
    }

    @Override
    public void toMainActivity() {
        // The launch intent itself is reused and redirected with setClass, so its extras, such as
        // a storyId, reach HKTabActivity.
        Intent intent = getIntent();

        if (intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("storyId", ""))) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setClass(this, HKTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void toLaunchActivity() {
        Intent intent = getIntent();

        // A launch carrying a storyId skips the advertisement entirely and opens the tabs.
        if (intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("storyId", ""))) {
            intent.setClass(this, HKTabActivity.class);
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();

        } else {
            // runOnUiThread lets this callback be made from any thread, while the views are still
            // set up on the UI thread.
            runOnUiThread(() -> setupLaunchView());
        }

    }

    private void toSloganActivity() {
        // Reads the URL from element 0 of list, so it only runs after setupLaunchView has filled
        // that list.
        CiCustom.CIWithTypeURL(list.get(0).getAdvertisementUrl());
        Intent intent = new Intent();
        intent.setClass(mContext, HKSloganActivity.class);
        // The slogan page gets the ad URL and the type "Launch". finish removes the splash from
        // the back stack.
        intent.putExtra("web_slogan_url", list.get(0).getAdvertisementUrl());
        intent.putExtra("web_slogan_type", "Launch");
        startActivity(intent);
        finish();
    }


    private void initView() {

    }

    @Override
    protected void registerListener() {
    }

    /**
     * Returns true until the midnight that ends the end date. A date of day D gives a cutoff of
     * midnight starting D+1, so the ad runs for all of its last day. A parse failure returns
     * false, which hides the ad.
     */
    private boolean beforeTimeDateText(String endTime) {
        boolean isPre = false;
        try {

            Calendar endCalendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Only "yyyy-MM-dd" is read, so the parsed date is local midnight at the start of that
            // day.
            endCalendar.setTime(dateFormat.parse(endTime));

            //结束时，日期加1天
            endCalendar.add(Calendar.DATE, 1);

            Calendar nowCalendar = Calendar.getInstance();
            Date nowTime = new Date();
            nowCalendar.setTime(nowTime);

            //根据毫秒数计算时间差
            long ntime = nowCalendar.getTimeInMillis();
            long etime = endCalendar.getTimeInMillis();

            if (etime > ntime) {
                isPre = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isPre;
    }

    /**
     * Returns true from just after the local midnight that starts the start date. A parse failure
     * returns false, which hides the ad.
     */
    private boolean afterTimeDateText(String startTime) {
        boolean isNext = false;
        try {
            Calendar startCalendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            startCalendar.setTime(dateFormat.parse(startTime));

            //开始时，日期加0天
            startCalendar.add(Calendar.DATE, 0);
            Calendar nowCalendar = Calendar.getInstance();
            Date nowTime = new Date();
            nowCalendar.setTime(nowTime);

            //根据毫秒数计算时间差
            long ntime = nowCalendar.getTimeInMillis();
            long etime = startCalendar.getTimeInMillis();

            // Strictly after the start instant; the add of zero days above leaves the parsed
            // midnight unchanged.
            if (ntime > etime) {
                isNext = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isNext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
        // A countdown still pending when the splash goes (e.g. back pressed) opens nothing.
        mTimer.cancel();
        // suspend frees the video player's resources when the splash goes away mid-playback.
        if (mBinding.videoView != null) {
            mBinding.videoView.suspend();
        }
    }

}
