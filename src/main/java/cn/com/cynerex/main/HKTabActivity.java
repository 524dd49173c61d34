/*
 * Hosts the bottom-tab home screen, where five fragments share one container and a tab tap both
 * restyles the bottom bar and switches the shown fragment. Startup in initEventAndData fetches the
 * home style, asks for permissions and loads the fragments. It then has HKTabPresenter check for
 * updates and refresh the login token; an update comes back through showUpdateDialog. The launch
 * intent and every later one go through onNewIntent, which can open a story from push-message
 * JSON. A shared Paint and ColorMatrix gray the whole window when the server reports the
 * "mourning" style, and tab changes rewrite that filter.
 */
package cn.com.cynerex.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.belrovio.base.BaseActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.ActivityTabBinding;
import cn.com.cynerex.entity.UpdateBean;
import cn.com.cynerex.fragment.home.MyFragment;
import cn.com.cynerex.fragment.home.NewsFragment;
import cn.com.cynerex.fragment.home.NewsLineFragment;
import cn.com.cynerex.fragment.home.ServiceFragment;
import cn.com.cynerex.fragment.home.VideoFragment;
import cn.com.cynerex.fragment.list.NewsListFragment;
import cn.com.cynerex.main.utils.MyDialogUtils;
import cn.com.cynerex.news.HKEnglishActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CacheClearUtils;
import cn.com.cynerex.tools.utils.ConstantsUtil;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.lzy.okgo.model.Response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the view side of HKTabContract so the presenter can call showUpdateDialog, plus the
 * fragment and list listener interfaces whose callbacks are handled near the end of the class.
 */
public class HKTabActivity extends BaseActivity<ActivityTabBinding, HKTabPresenter> implements HKTabContract.View, View.OnClickListener,
        NewsFragment.OnFragmentListener, VideoFragment.OnFragmentListener, NewsListAdapter.OnListFragmentListener, NewsListFragment.OnFragmentViewListener {

    /**
     * Created once in initEventAndData; onClick compares each with findFragment by reference to
     * choose between showing the existing fragment and starting it.
     */
    NewsFragment news;
    VideoFragment video;
    NewsLineFragment time;
    MyFragment my;
    ServiceFragment service;

    //退出时间
    private long exitTime = 0;

    /**
     * Shared by requestHomeStyle and setTabSelectStyle: cm is changed in place, a new filter is
     * built from it, and the paint is set as the decor view's hardware layer paint, so the filter
     * colors the whole window.
     */
    Paint paint = new Paint();
    ColorMatrix cm = new ColorMatrix();

    @Override
    protected int getLayout() {
        return R.layout.activity_tab;
    }

    @Override
    protected HKTabPresenter createPresenter() {
        return new HKTabPresenter();
    }

    /**
     * The home style request is fired first and answers asynchronously; nothing later in this
     * method waits for it. Presenter initData runs only when the single combined RxPermissions
     * result is true, i.e. every listed permission was granted.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        requestHomeStyle();
        new RxPermissions(mContext)
                .request(Manifest.permission.INTERNET,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            mPresenter.initData();
                        }
                    }
                });

        news = NewsFragment.newInstance();
        video = VideoFragment.newInstance();
        service = ServiceFragment.newInstance();
        my = MyFragment.newInstance();
        time = NewsLineFragment.newInstance();

        // Index 0 is news in the argument order, matching the news tab highlighted just below; all
        // five fragments are added to R.id.content here, so later taps mostly show and hide them.
        loadMultipleRootFragment(R.id.content, 0, news, video, time, service, my);

        mBinding.viewBottomBar.ivNews.setSelected(true);
        mBinding.viewBottomBar.tvNews.setTextColor(getResources().getColor(R.color.app_theme));

        // Both presenter calls answer asynchronously: an update reaches showUpdateDialog, while a
        // token refresh only changes stored tokens or logs the user out.
        mPresenter.getUpdateVersion();

        //刷新令牌
        mPresenter.refreshToken();

        // Passing the launch intent here lets a cold start from a push notification open its story
        // with the same parsing as intents delivered while the activity is running.
        onNewIntent(getIntent());

        // Clearing needs both the stored auto_clear_cache flag (false when never set) and a true
        // answer from CacheClearUtils.getAutoClearCache with the argument 20.
        if ((boolean) SPUtil.get(this, "auto_clear_cache", false)) {
            if (CacheClearUtils.getAutoClearCache(this, 20)) {
                //清除缓存
                CacheClearUtils.clearAllCache(this);
            }
        }
    }

    /**
     * Stores the response's "style" value in the shared ConstantsUtil.homeStyle, which
     * setTabSelectStyle reads on every tab tap. For "mourning", setSaturation(0) makes the matrix
     * grayscale, e.g. a pure red pixel becomes a gray of matching luminance, and the window is
     * drawn through it. Any other style leaves colors untouched; malformed JSON is only logged.
     */
    public void requestHomeStyle() {
        HttpManager.getInstance().getHomeStyle(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    ConstantsUtil.homeStyle = (String) jsonObject.get("style");
                    if (ConstantsUtil.homeStyle.equals("mourning")) {
                        cm.setSaturation(0);
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));
                        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * setIntent runs first so the else branch, which reads getIntent(), sees this intent and not
     * the previous one. A non-empty data string is parsed as a JSON object; otherwise the
     * JMessageExtra string extra is. Either way the n_extras object must hold storyId,
     * contentType, storyType and jsonUrl, while url is optional. A non-empty storyId builds a
     * StoryObj and opens the details screen through ActivityRequest.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            if (!TextUtils.isEmpty(intent.getDataString())) {
                JsonObject jsonObject = new JsonParser().parse(intent.getDataString()).getAsJsonObject();
                JsonObject jsonExtras = jsonObject.getAsJsonObject("n_extras");
                if (!TextUtils.isEmpty(jsonExtras.get("storyId").getAsString())) {
                    StoryObj storyObj = new StoryObj();
                    storyObj.setId(jsonExtras.get("storyId").getAsString());
                    storyObj.setContentType(jsonExtras.get("contentType").getAsInt());
                    storyObj.setStoryType(jsonExtras.get("storyType").getAsString());
                    storyObj.setJsonUrl(jsonExtras.get("jsonUrl").getAsString());
                    if (jsonExtras.get("url") != null) {
                        storyObj.setUrl(jsonExtras.get("url").getAsString());
                    }
                    ActivityRequest.goDetailsIntent(new Intent(), this, storyObj);
                }
            } else if (TextUtils.isEmpty(intent.getDataString()) && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("JMessageExtra"))) {
                JsonObject jsonObject = new JsonParser().parse(getIntent().getExtras().getString("JMessageExtra", "")).getAsJsonObject();
                JsonObject jsonExtras = jsonObject.getAsJsonObject("n_extras");
                if (!TextUtils.isEmpty(jsonExtras.get("storyId").getAsString())) {
                    StoryObj storyObj = new StoryObj();
                    storyObj.setId(jsonExtras.get("storyId").getAsString());
                    storyObj.setContentType(jsonExtras.get("contentType").getAsInt());
                    storyObj.setStoryType(jsonExtras.get("storyType").getAsString());
                    storyObj.setJsonUrl(jsonExtras.get("jsonUrl").getAsString());
                    if (jsonExtras.get("url") != null) {
                        storyObj.setUrl(jsonExtras.get("url").getAsString());
                    }
                    ActivityRequest.goDetailsIntent(new Intent(), this, storyObj);
                }
            }
        } catch (RuntimeException e) {
            // Data that is not a push message, or push extras without one of the members read
            // above, opens no story.
            e.printStackTrace();
        }

    }

    /**
     * All five tab layouts share this activity as their click listener; onClick tells them apart
     * by view id.
     */
    @Override
    protected void registerListener() {
        mBinding.viewBottomBar.tabLayoutNews.setOnClickListener(this);
        mBinding.viewBottomBar.tabLayoutVideo.setOnClickListener(this);
        mBinding.viewBottomBar.tabLayoutMeeting.setOnClickListener(this);
        mBinding.viewBottomBar.tabLayoutService.setOnClickListener(this);
        mBinding.viewBottomBar.tabLayoutMy.setOnClickListener(this);
    }

    /**
     * The bar is restyled before the fragment switch. Tapping News while news is already the
     * found, visible fragment resets it to its first inner tab instead, e.g. a second tap on News
     * returns to tab 0. Every other tab shows its fragment when findFragment returns the same
     * instance and starts it otherwise.
     */
    @Override
    public void onClick(View view) {
        setTabSelectStyle(view.getId());
        switch (view.getId()) {
            case R.id.tab_layout_news:
                if (news == findFragment(news.getClass()) && news.isVisible()) {
                    news.setCurrentTab(0);
                } else {
                    showHideFragment(news);
                }
                break;
            case R.id.tab_layout_video:
                if (video == findFragment(video.getClass())) {
                    showHideFragment(video);
                } else {
                    start(video);
                }
                break;
            case R.id.tab_layout_meeting:
                if (time == findFragment(time.getClass())) {
                    showHideFragment(time);
                } else {
                    start(time);
                }
                break;
            case R.id.tab_layout_service:
                if (service == findFragment(service.getClass())) {
                    showHideFragment(service);
                } else {
                    start(service);
                }
                break;
            case R.id.tab_layout_my:
                if (my == findFragment(my.getClass())) {
                    showHideFragment(my);
                } else {
                    start(my);
                }
                break;
        }
    }

    /**
     * 设置选中效果
     */
    private void setTabSelectStyle(int id) {
        // Clearing first means at most one tab ends highlighted: the one whose id matches, or none
        // for an unknown id.
        clearTab();
        if (id == R.id.tab_layout_news) {
            mBinding.viewBottomBar.ivNews.setSelected(true);
            mBinding.viewBottomBar.tvNews.setTextColor(getResources().getColor(R.color.app_theme));
        }
        if (id == R.id.tab_layout_video) {
            mBinding.viewBottomBar.ivVideo.setSelected(true);
            mBinding.viewBottomBar.tvVideo.setTextColor(getResources().getColor(R.color.app_theme));
        }
        if (id == R.id.tab_layout_meeting) {
            mBinding.viewBottomBar.ivMeeting.setSelected(true);
            mBinding.viewBottomBar.tvMeeting.setTextColor(getResources().getColor(R.color.app_theme));
        }
        if (id == R.id.tab_layout_service) {
            mBinding.viewBottomBar.ivService.setSelected(true);
            mBinding.viewBottomBar.tvService.setTextColor(getResources().getColor(R.color.app_theme));
        }
        if (id == R.id.tab_layout_my) {
            mBinding.viewBottomBar.ivMy.setSelected(true);
            mBinding.viewBottomBar.tvMy.setTextColor(getResources().getColor(R.color.app_theme));
        }
        // In mourning style only the News tab keeps the gray filter. Every other tab sets the
        // identity matrix, which maps (r,g,b,a) to (r,g,b,a) with zero offsets and so shows full
        // color. In both cases the filter is rebuilt from cm and the layer paint set again, so the
        // window picks up the new matrix.
        if (ConstantsUtil.homeStyle.equals("mourning")) {
            if (id == R.id.tab_layout_news) {
                cm.setSaturation(0);
            } else {
                cm.set(new float[]{
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0});
            }
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * Puts all five icons into the unselected state and all five labels into app_theme_tab;
     * setTabSelectStyle relies on this running before it highlights one tab.
     */
    private void clearTab() {
        mBinding.viewBottomBar.ivNews.setSelected(false);
        mBinding.viewBottomBar.ivVideo.setSelected(false);
        mBinding.viewBottomBar.ivMeeting.setSelected(false);
        mBinding.viewBottomBar.ivService.setSelected(false);
        mBinding.viewBottomBar.ivMy.setSelected(false);
        mBinding.viewBottomBar.tvNews.setTextColor(getResources().getColor(R.color.app_theme_tab));
        mBinding.viewBottomBar.tvVideo.setTextColor(getResources().getColor(R.color.app_theme_tab));
        mBinding.viewBottomBar.tvMeeting.setTextColor(getResources().getColor(R.color.app_theme_tab));
        mBinding.viewBottomBar.tvService.setTextColor(getResources().getColor(R.color.app_theme_tab));
        mBinding.viewBottomBar.tvMy.setTextColor(getResources().getColor(R.color.app_theme_tab));
    }

    /**
     * Listener callbacks from the fragments; each one only opens another activity.
     */
    @Override
    public void onSearchClick() {
        startActivity(new Intent(mContext, HKSearchActivity.class));
    }

    @Override
    public void onLiveClick() {
        Intent intent = new Intent();
        intent.setClass(mContext, HKEnglishActivity.class);
        startActivity(intent);
    }

    /**
     * Double press to exit: a press more than 1500 ms after the last recorded one only shows a
     * toast and records its time. Since exitTime starts at 0, the first press always takes this
     * branch. E.g. presses at t and t+1000 exit, while at t and t+2000 the second press only shows
     * the toast again.
     */
    @Override
    public void onBackPressedSupport() {
        if (System.currentTimeMillis() - exitTime > 1500) {
            CustomToast.INSTANCE.showToast(getResources().getString(R.string.exit_app));
            exitTime = System.currentTimeMillis();
        } else {
            // finish followed by System.exit(0) ends the whole process, not only this activity.
            finish();
            System.exit(0);
        }
    }

    /**
     * Called by the presenter only with a non-null update; the notification permission check runs
     * only when MyDialogUtils.ShowUpDateDialog returns false.
     */
    @Override
    public void showUpdateDialog(UpdateBean updateBean) {
        if (!MyDialogUtils.ShowUpDateDialog(this, updateBean)) {
            NotificationUtils.checkNotificationPermission(HKTabActivity.this);
        }
    }

    /**
     * This and the two callbacks below come from the list listener interfaces and are passed on
     * unchanged to the news fragment.
     */
    @Override
    public void onTopItemClick() {
        news.setNewsTab();
    }

    @Override
    public void onViewShow(List<StoryObj> items) {
        news.onViewShow(items);
    }

    @Override
    public void onViewDismiss() {
        news.onViewDismiss();
    }

}
