/*
 * Sets up process-wide services at startup and tracks whether any activity is visible. onCreate
 * runs a fixed sequence: it stores the application context, starts the toast, cache, crash,
 * network and HTTP helpers, registers with EventBus, and then adds two sets of activity lifecycle
 * callbacks. Each set keeps its own count of started activities. One clears the launcher badge and
 * forwards page resume and pause to the analytics service; the other sends an open_app report.
 * Network changes arrive through onChangeListener, which stores the status that isNetConnect
 * reads.
 */
package cn.com.cynerex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import cn.com.belrovio.eventbus.MessageWrap;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.CacheFileUtils;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.database.DaoManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.ConstantsUtil;
import cn.com.cynerex.tools.utils.CrashHandler;
import cn.com.cynerex.tools.utils.FontsUtils;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.cynerex.tools.utils.Util;
import cn.com.cynerex.video.util.PIPManager;
import cn.com.httpbaselibrary.networkstatus.NetBroadcastReceiver;
import cn.com.httpbaselibrary.okgo.OKGOUtils;
import cn.com.httpbaselibrary.utils.ContextUtil;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.neusoft.sdk.NeuSdkApplication;
import com.neusoft.sdk.NeuService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局管理类
 */

public class App extends Application implements NetBroadcastReceiver.NetChangeListener {

    private static final String TAG = "Application";
    /**
     * Counts activities that are started and not yet stopped; it goes from 0 to 1 when the app
     * returns to the foreground and from 1 to 0 when it goes to the background. It is changed only
     * in lifecycle callbacks, which run on the main thread.
     */
    private int activityCount = 0;
    /**
     * Stays false until the first network status arrives, so the first status is stored but not
     * logged.
     */
    boolean isRun = false;
    //标记是否处于英文版
    boolean isEn = false;

    public int getActivityCount() {
        return activityCount;
    }

    public boolean isEn() {
        return isEn;
    }

    public void setEn(boolean en) {
        isEn = en;
    }

    /**
     * Set at the start of onCreate, so it is null before onCreate runs; getContext returns it.
     */
    private static Context mContext;
    /**
     * Created and registered in onCreate with WEIXIN_APP_ID; it is null until then.
     */
    public static IWXAPI mWxApi;
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";


    @Override
    public void onCreate() {
        super.onCreate();
        JLog.e(TAG, "onCreate: 进入application :"+System.currentTimeMillis());
        //注册上下文
        mContext = getApplicationContext();

        CustomToast.INSTANCE.init(this);
        // Computed once at startup and kept in a static field for the rest of the process.
        ConstantsUtil.DEVICE_ID = Util.getUniqueId(this);

        CacheFileUtils.instance.init(this);

        //该类用来捕捉程序的异常，全局捕捉
        CrashHandler.getInstance().init(this);
        //注册网络监听广播
        registerNetwork();
        ContextUtil.getInstance().setsContext(this);
        OKGOUtils.getInstence().init(this);
        // EventBus rejects a subscriber that has no @Subscribe method, so onMessage below is what
        // lets this registration succeed.
        EventBus.getDefault().register(this);
        // First callback set: it counts started activities and reports resume and pause for pages
        // that CiCustom maps to a name.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
                // Checked before the increment, so it fires only on the 0 to 1 transition.
                // Example: the last activity stops (1 to 0), the next one starts and sees 0, the
                // badge is cleared, and then the count becomes 1.
                if (activityCount == 0) {
                    JLog.e(">>>>>>>>>>>>>>>>>>>App切回前台");
                    //清除桌面图标角标
                    NotificationUtils.removeShortCutBadger(activity);
                }
                activityCount++;
            }
            @Override
            public void onActivityResumed(Activity activity ) {

                // A null page name skips the analytics call. onActivityPaused uses the same
                // lookup, so resume and pause calls stay paired for each page.
                String ciPageName = CiCustom.getCIPageName(activity.getClass());
                if(ciPageName != null){
                    NeuService.onResume(activity, ciPageName);
                }

            }
            @Override
            public void onActivityPaused(Activity activity) {
                String ciPageName = CiCustom.getCIPageName(activity.getClass());
                if(ciPageName != null){
                    NeuService.onPause(activity, ciPageName);
                }
            }
            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented before the check, so the log fires when the last started activity
                // stops.
                activityCount--;
                if (activityCount == 0) {
                    JLog.e(">>>>>>>>>>>>>>>>>>>App切到后台");
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        FontsUtils.setDefaultFont(this,"SERIF","fonts/SourceHanSansCN-Normal.otf");

        // Uses mContext, so it must come after mContext is assigned above.
        mWxApi = initWeiXin(mContext, WEIXIN_APP_ID);
        //Fresco 初始化
        Fresco.initialize(mContext);
        DaoManager.getInstance().init(this);

        // The analytics SDK is registered before CIWithUserId attaches a user id below.
        NeuSdkApplication.onRegister(this);
        String userIdUuid = "";
        // When logged in, the stored user object is read back and its uuid becomes the analytics
        // user id; otherwise an empty string is passed. The cast expects a UserMessageObj under
        // that key.
        if(HKLoginActivity.IsLogin(mContext)){
            UserMessageObj userMessageObj = (UserMessageObj) SPUtil.getObject(mContext,
                    "sp_user_message_key");
            userIdUuid = userMessageObj.getUuid();
        }
        CiCustom.CIWithUserId(mContext,userIdUuid);
        //推送
        JPushInterface.init(this);
        // Adds the second lifecycle callback set as the last step of onCreate.
        initBackgroundCallBack();

    }

    /**
     * Assigned by the constructor, so it holds the instance the framework created.
     */
    private static App instance;

    //记录已启动的Activity个数
    private int activityStartCount = 0;

    /**
     * Holds the mSyncObject lock and returns the stored instance, creating one with new only if no
     * App has been constructed yet.
     */
    public static App getInstance() {
        synchronized (mSyncObject) {
            if (instance == null) {
                instance = new App();
            }
            return instance;
        }
    }

    public App() {
        instance = this;
    }

    /**
     * Zero-length array used only as the lock object for getInstance.
     */
    private static final byte[] mSyncObject = new byte[0];


    /**
     * Unregisters the receiver that registerNetwork set up.
     */
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        unregisterReceiver(netBroadcastReceiver);
        super.onTerminate();
    }

    /**
     * Created only by registerNetwork on API 24 and above; otherwise it stays null.
     */
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Last status passed to onChangeListener. It starts at 0, which isNetConnect treats as
     * connected.
     */
    private int netMobile;

    //网络监听广播
    public void registerNetwork() {
        // From Android N, connectivity broadcasts must be received by a receiver registered at
        // runtime, so the receiver is registered here in code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            netBroadcastReceiver.setListener(this);
            registerReceiver(netBroadcastReceiver, intentFilter);

        }
    }

    /**
     * Creates the API object with signature checking enabled (the third argument is true) and
     * registers the app id before returning it.
     */
    public static IWXAPI initWeiXin(Context context, String weixinAPPId) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, weixinAPPId, true);
        wxApi.registerApp(weixinAPPId);
        return wxApi;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Set and read through setPipManager and getPipManager; null until the setter is called.
     */
    private PIPManager pipManager;

    /**
     * Statuses 1 and 0 both count as connected, and any other value means not connected. Before
     * any broadcast arrives netMobile is 0, so this returns true.
     */
    public boolean isNetConnect() {
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns this package's versionName, or an empty string if the lookup throws.
     */
    public String getVersionName() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onChangeListener(int status) {
        netMobile = status;
        if (!isRun) {
            isRun = true;
        } else {
            isRun = true;
            if (!isNetConnect()) {
				JLog.e("网络异常，请检查网络");
            } else {
				JLog.e("网络恢复正常");
            }
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * Null is checked first, so isFinishing and isDestroyed are never called on a null activity.
     */
    public boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Second lifecycle counter, kept separate from activityCount, which sends the app-open report.
     */
    private void initBackgroundCallBack() {

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented before the check, so the report is sent only when the count reaches
                // 1. That happens on the first start after launch, or after every activity had
                // stopped.
                activityStartCount++;
                //数值从0到1说明是从后台切到前台
                if (activityStartCount == 1) {
                    /**
                     * 应用激活打点
                     * 操作码：open
                     * 事件key：open_app
                     */
                    NewCIUtils.miniCiReport(mContext, "open", "open_app", "{}", NewCIUtils.getTraceId());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }
            @Override
            public void onActivityPaused(Activity activity) {

            }
            // This decrement mirrors the increment in onActivityStarted, so the next transition
            // from 0 to 1 reports again.
            @Override
            public void onActivityStopped(Activity activity) {
                //数值从1到0说明是从前台切到后台
                activityStartCount--;
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {


            }
            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    public PIPManager getPipManager() {
        return pipManager;
    }

    public void setPipManager(PIPManager pipManager) {
        this.pipManager = pipManager;
    }

    /**
     * Receives MessageWrap events on the main thread; the body does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageWrap messageWrap) {
    }


}
