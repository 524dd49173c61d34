/*
 * Update-check helpers: compare the installed version name with the server's, show an update
 * dialog, and send the user to Google Play. ShowUpDateDialog uses compareVersion to choose between
 * doing nothing, showing the protocol-rule dialog, or building the update dialog, whose confirm
 * button calls rateGooglePlay. A download path enqueues the package with DownloadManager and polls
 * its progress on a thread. It also registers a receiver that, once the file on disk reaches the
 * expected size, unregisters itself and opens the installer. Both download steps build the file
 * path with getInstallFilePath, so they agree on where the file lives.
 */
package cn.com.cynerex.main.utils;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.ScreenUtils;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.entity.UpdateBean;
import cn.com.cynerex.tools.utils.NotificationUtils;

import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;

public class MyDialogUtils {
    /**
     * Returns false only when the versions compare equal, which includes a null server version,
     * and true after showing either dialog. For example, local 1.2.0 against server 1.3 gives -1,
     * so the update dialog is built.
     */
    public static boolean ShowUpDateDialog(SupportActivity activity, UpdateBean updateBean) {
        String oldVersion = App.getInstance().getVersionName();
        String newVersion = updateBean.getVersion();
        int comparison = compareVersion(oldVersion, newVersion);
        if (comparison == 0) {  //版本号相同
            return false;
        } else if (comparison == 1) { //本地版本号大于服务器版本号
            NotificationUtils.showProtocolRuleDialog(activity);
            return true;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setOwnerActivity(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        TextView text_total_size = view.findViewById(R.id.text_total_size);
        TextView text_content = view.findViewById(R.id.text_content);
        ProgressBar pb_progress = view.findViewById(R.id.pb_progress);
        LinearLayout ll_bottom_parent = view.findViewById(R.id.ll_bottom_parent);
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        TextView txt_confirm = view.findViewById(R.id.txt_confirm);
        View view_line = view.findViewById(R.id.view_line);
        TextView txt_title = view.findViewById(R.id.txt_title);
        // A forced update hides the cancel button and its divider, leaving only the confirm
        // button.
        if (updateBean.isForceUpdate()) {
            txt_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            txt_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
        // Bytes to MB with two decimals, then through Double to drop trailing zeros. For example,
        // 5,767,168 bytes gives "5.50" and is shown as "5.5MB". The point is fixed, whatever the
        // device locale, so Double.valueOf can read it.
        String sizeMb = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(updateBean.getFileSize() / (1024 * 1024d));
        text_total_size.setText("更新包大小：" + (Double.valueOf(sizeMb)) + "MB");
        text_content.setText(updateBean.getReleaseNote());
        txt_title.setText("發現新版本V" + updateBean.getVersion());
        // Cancelling closes the dialog and then moves on to the notification-permission check.
        txt_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            NotificationUtils.checkNotificationPermission(activity);
        });
        // Confirm opens the store listing and leaves the dialog open.
        txt_confirm.setOnClickListener(v -> {
            rateGooglePlay(activity);
        });
        dialog.setContentView(view);
        // Back press and outside touches are both disabled, so the only dismiss call here is the
        // one in the cancel listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window size is set after show(). The width is 88% of the screen, so a 1080 px screen
        // gives 950 px after the int cast.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        lp.width = (int) (screenWidth * 0.88);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return true;
    }

    /**
     * The market intent must resolve to this package and activity for the store route to be taken.
     */
    public static String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    public static String GOOGLE_PLAY_CLASS_NAME = "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity";


    /**
     * 跳转到Google play，跳不过去则提示安装浏览器或Google play
     */
    public static void rateGooglePlay(Context context) {
        try {
            String appPackageName = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME);

            // The market intent counts only if it resolves to that exact Play Store activity. Any
            // other result, including no handler at all, falls back to the web listing URL.
            if (intent.resolveActivity(context.getPackageManager()) != null
                    && intent.resolveActivity(context.getPackageManager()).getClassName()
                    .equals(GOOGLE_PLAY_CLASS_NAME)) {
                context.startActivity(intent);
            }else {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(("https://play.google.com/store/apps/details?id="+ appPackageName)));

                if(webIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(webIntent);
                } else {
                    CustomToast.INSTANCE.showToast("請安裝瀏覽器或Google play");
                }
            }

        } catch (ActivityNotFoundException anfe) {
            CustomToast.INSTANCE.showToast("請安裝瀏覽器或Google play");
        }
    }


    /**
     * Downloads to the same path the receiver later checks. A background thread polls progress
     * until the status is successful or failed, or the row disappears.
     */
    private static void DownloadNewApk(SupportActivity activity, UpdateBean updateBean,
                                       ProgressBar pb_progress,
                                       LinearLayout ll_bottom_parent) {
        File downloadFile = new File(getInstallFilePath(updateBean));
        final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(updateBean.getFilePath());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationUri(Uri.fromFile(downloadFile));
        //添加一个下载任务
        long downloadId = downloadManager.enqueue(request);
        //注册广播接收者，监听下载状态
        registerDownLoadFinishReceiver(activity, downloadId, updateBean, pb_progress, ll_bottom_parent);
        // Each pass queries this download's row and stops if the row no longer exists. Otherwise
        // it posts a percentage to the progress bar on the UI thread. A successful or failed
        // status ends the loop after that last update.
        new Thread(() -> {
            boolean downloading = true;

            while (downloading) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                cursor.moveToFirst();
                if (cursor.getCount() == 0) {
                    cursor.close();
                    break;
                }
                int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                }
                // Multiplying by 100L first keeps the product in long range: 30,000,000 of
                // 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50.
                final int dl_progress = (int) (bytes_downloaded * 100L / bytes_total);
                HttpUtils.runOnUiThread(() -> pb_progress.setProgress(dl_progress));
                cursor.close();
            }
        }).start();

    }

    /**
     * Builds external storage/Android/data/package/cache/apk/name. The download and the receiver
     * both call this, so a change here affects both.
     */
    private static String getInstallFilePath(UpdateBean updateBean) {
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + "Android" + "/" + "data" + "/" + App.getInstance().getPackageName() + "/" + "cache" + "/" + "apk" + "/";
        return storePath + updateBean.getName();

    }

    private static void registerDownLoadFinishReceiver(SupportActivity activity, long downloadId, UpdateBean updateBean, ProgressBar progressBar, LinearLayout ll_bottom_parent) {
        // The completion broadcast fires for every download, hence the id check in onReceive.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //Android8.0及以上使用RECEIVER_EXPORTED注册
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long extraId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == extraId) {
                    String installName = getInstallFilePath(updateBean);
                    File installFile = new File(installName);
                    // Installs only when the file holds at least the size the server reported.
                    // Otherwise the receiver stays registered and the progress bar is hidden.
                    if (getFileSize(installFile) >= updateBean.getFileSize()) {
                        context.unregisterReceiver(this);
                        InstallAppFile(activity, installFile);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    // The bottom button row is shown again in both branches.
                    ll_bottom_parent.setVisibility(View.VISIBLE);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 0 相同 -1 服务器版本大于手机版本 1 服务器版本小于手机版本
     */
    public static int compareVersion(String appVersion, String versionNum) {
        // A missing server version counts as equal, so ShowUpDateDialog shows nothing.
        if (versionNum == null) {
            return 0;
        }
        if (appVersion.equals(versionNum)) {
            return 0;
        }
        // Dot-separated parts are compared as integers, and a non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        String[] version1Array = appVersion.split("\\.");
        String[] version2Array = versionNum.split("\\.");
        int diff = 0;
        int minLength = Math.min(version1Array.length, version2Array.length);
        int i = 0;
        // Stops at the first differing part and leaves its difference in diff. For example, 2.10
        // against 2.9 stops at i = 1 with diff = 1, so the result is 1.
        while (i < minLength && (diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i])) == 0) {
            i++;
        }
        // With an equal common prefix, the longer version wins only if a remaining part is above
        // zero. So 1.2 and 1.2.0 compare equal, while 1.2.1 is greater than 1.2.
        if (diff == 0) {
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 获取文件的大小（字节）
     */
    private static long getFileSize(File file) {
        FileInputStream inputStream = null;
        long size = 0;
        // The size comes from available() on a newly opened stream, and 0 is returned if the file
        // is missing or opening fails.
        if (file.exists()) {
            try {
                inputStream = new FileInputStream(file);
                size = inputStream.available();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    private static void InstallAppFile(SupportActivity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity, "com.modia.dotdotnews.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

}
