/*
 * Installs itself as the process-wide default uncaught-exception handler and passes each crash on
 * to the handler that was there before. On a crash it builds a report of the app version, the
 * device and the stack trace. It logs that report and writes it to a timestamped file in the app's
 * private files folder. Any failure while saving is logged and swallowed, so the crash still
 * reaches the earlier handler. Nothing happens until init has run.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions, writes device, app and stack information to a file under the
 * app's crash folder, then hands the exception to the system handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Eager singleton. It holds no context or handler until init is called.
     */
    private static CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so the handler never holds an activity alive for the life
        // of the process.
        mContext = context.getApplicationContext();
        // Read before replacing it, so the earlier handler is the one that receives the exception
        // afterwards.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saving is guarded, so an error in the report cannot keep the original exception from the
        // earlier handler.
        try {
            saveCrashInfo(ex);
        } catch (Exception e) {
            Log.e(TAG, "saving crash info failed", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler, the process is ended here directly.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashInfo(Throwable ex) throws Exception {
        StringBuilder sb = new StringBuilder();
        PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        sb.append("versionName=").append(pi.versionName).append('\n');
        sb.append("versionCode=").append(pi.versionCode).append('\n');
        sb.append("brand=").append(Build.BRAND).append('\n');
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        sb.append(writer.toString());
        Log.e(TAG, sb.toString());

        File dir = new File(mContext.getFilesDir(), "crash");
        // If the folder cannot be created, the report exists only in the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Names have one-second resolution, so two crashes in the same second share a file name
        // and the later one overwrites the earlier.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        FileWriter fileWriter = new FileWriter(new File(dir, "crash_" + time + ".log"));
        fileWriter.write(sb.toString());
        fileWriter.close();
    }
}
