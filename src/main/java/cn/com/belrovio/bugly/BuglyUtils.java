/*
 * Wraps Tencent Bugly crash reporting in a single shared enum instance. init keeps the Application
 * in a weak reference, builds a CrashReport.UserStrategy with a 20-second report delay and a crash
 * callback, starts Bugly and then sets isInit; postCatched sends handled errors only once that
 * flag is set. On a crash the callback calls the listener's onClose, formats the crash type, error
 * type, message and stack into text, and passes it to downLoadError. downLoadError starts a Looper
 * thread that collects package and Build fields into infos, shows a toast, writes infos plus the
 * text to a log file, and calls onError. When isDebug is false, init returns early, so none of
 * this happens.
 */
package cn.com.belrovio.bugly;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.com.belrovio.log.Logger;
import cn.com.belrovio.utils.CacheFileUtils;

import com.neusoft.commonlib.R;
import com.tencent.bugly.crashreport.CrashReport;

import e.e.a.c.d_2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The single constant gives one process-wide instance, and every state field below is public and
 * mutable on it, so any caller can read or change the shared crash state.
 */
public enum BuglyUtils {
    instance;
    //文件保存目录 用于向外暴露目录名由外部传入
    public static String CRASHDIR = "";
    //日志标签
    public static final String TAG = "CrashHandler";
    //是第否进行初始化
    public boolean isInit = false;
    //应用分配的APPID
    public String APP_ID = "";
    //是否允许sd卡读写，默认true
    public boolean isStorageRead = true;
    //对外弱引用对象
    public WeakReference<Application> mWeakReference;
    //用来存储设备信息和异常信息
    public Map<String, String> infos = new HashMap<>();
    //用于格式化日期,作为日志文件名的一部分
    public DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
    /**
     * Optional listener, and may be null: onClose runs as soon as Bugly reports a crash, and
     * onError runs on the worker thread after the log file has been written.
     */
    public CrashBackListener mBackLitener;

    /**
     * APP_ID is stored before delegating, because the two-argument init passes this field to
     * initCrashReport; when isDebug is false the id is still kept but Bugly is not started.
     */
    public void init(Application context, boolean isDebug, String APP_ID) {
        this.APP_ID = APP_ID;
        init(context, isDebug);
    }

    /**
     * Before a successful init these calls are dropped silently. The message is wrapped in a new
     * Exception, so its stack trace points here, and the reported thread is a fresh, unstarted
     * Thread object rather than the caller's thread.
     */
    public void postCatched(String info) {
        if (isInit) {
            CrashReport.postCatchedException(new Exception(info), new Thread());
        }
    }

    public void postCatched(Exception e) {
        if (isInit) {
            CrashReport.postCatchedException(e, new Thread());
        }
    }

    /**
     * Replaces any earlier listener; passing null stops both callbacks.
     */
    public void setBackLtener(CrashBackListener mBackLitener) {
        this.mBackLitener = mBackLitener;
    }

    /**
     * 设置是否允许sd卡读写
     *
     * @param storageRead
     */
    public void setStorageRead(boolean storageRead) {
        // Read by downLoadError at crash time, so changing it after init still takes effect for
        // later crashes.
        isStorageRead = storageRead;
    }


    /**
     * 用于初始化全局异常捕获工具类
     */
    public void init(Application context, boolean isDebug) {
        //false时不初始化
        if (!isDebug) {
            // The early return leaves isInit false and mWeakReference null, which later makes both
            // postCatched and downLoadError do nothing.
            Logger.error(TAG, "init: return " + isDebug);
            return;
        }
        Logger.error(TAG, "init: isDebug " + isDebug);
        this.mWeakReference = new WeakReference<>(context);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mWeakReference.get());
        strategy.setAppVersion(d_2.n());
        strategy.setAppPackageName(d_2.f());
        // Bugly takes this delay in milliseconds, so reporting starts 20 seconds after
        // initialization.
        strategy.setAppReportDelay(20000);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // The listener hears about the crash before any local logging starts.
                if (mBackLitener != null) {
                    mBackLitener.onClose();
                }

                StringBuilder log = new StringBuilder();
                log.append("crashType     : ").append(crashType).append("\n");//ANR/CRASH/JAVA/NATIVE
                log.append("errorType     : ").append(errorType).append("\n");//遇到的crash的类型    for example:okhttp3.internal.http2.ConnectionShutdownException
                log.append("errorMessage  : ").append(errorMessage).append("\n");//crash中的错误信息
                log.append("errorStack    :").append("\n");//crash中的stack
                log.append(errorStack);
                // Returning null attaches no extra key-value data to the Bugly report; the text
                // built above is only saved locally.
                downLoadError(log.toString());
                return null;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                // No extra binary data is attached to the report.
                return null;
            }
        });
        CrashReport.initCrashReport(mWeakReference.get(), APP_ID, isDebug, strategy);
        // isInit becomes true only after initCrashReport returns, so postCatched cannot reach
        // Bugly before it is set up.
        isInit = true;
    }

    /**
     * Both guards skip the whole local path, including the toast, the file and onError, not only
     * the file write.
     */
    private void downLoadError(final String info) {
        if (mWeakReference == null) {
            Logger.error(TAG, "downLoadError: mWeakReference == null");
            return;
        }
        if (!isStorageRead) {
            Logger.error(TAG, "downLoadError isStorageRead " + isStorageRead);
            return;
        }
        //使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper on the calling thread. Looper.loop() at the end blocks until
                // the quit posted below, once the short toast has been shown and hidden.
                Looper.prepare();
                Logger.error(TAG, "run: downLoadError " + info);
                //收集设备参数信息
                collectDeviceInfo(mWeakReference.get());
                //显示信息
                String exception_crash = mWeakReference.get().getString(R.string.exception_crash);
                Toast.makeText(mWeakReference.get(), exception_crash, Toast.LENGTH_SHORT).show();
                //保存日志文件
                saveCatchInfo2File(info);
                if (mBackLitener != null) {
                    mBackLitener.onError(info);
                }
                // The looper quits 4000 ms later; quitSafely still delivers messages due before
                // that moment, so the toast can finish.
                new Handler(Looper.myLooper()).postDelayed(() -> Looper.myLooper().quitSafely(), 4000);
                Looper.loop();
            }
        }.start();
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     */
    private void saveCatchInfo2File(String ex) {
        // Each infos entry becomes one key=value line, in HashMap iteration order, with the crash
        // text appended after them.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        sb.append(ex);

        try {
            long timestamp = System.currentTimeMillis();
            String time = formatter.format(new Date());
            // The millisecond timestamp follows the second-resolution date pattern, so two crashes
            // in the same second still get different file names under CRASHDIR's log folder.
            String fileName = "/log-" + time + "-" + timestamp + ".txt";

            CacheFileUtils.instance.save2File("/" + CRASHDIR + "/log" + fileName, sb.toString());
        } catch (Exception e) {
            // Write failures are only logged, so the thread still goes on to call onError.
            Logger.error(TAG, "an error occured while writing file...", e);
        }


    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        // Results go into the shared infos map; keys are overwritten on each call, so repeated
        // crashes refresh the values without adding new keys.
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the literal text "null".
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "an error occured when collect package info", e);
        }
        // Reads every declared static field of Build by reflection. Each field has its own try, so
        // a field whose value is null, which throws on toString, is skipped without stopping the
        // others.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Logger.debug(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.error(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * Callbacks for the crash path: onClose when handling starts, onError with the full log text
     * after it has been saved.
     */
    public interface CrashBackListener {
        void onClose();

        void onError(String info);
    }
}
