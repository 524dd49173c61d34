/*
 * Runs one fetch-and-cache pass per start. onStartCommand enters the foreground where needed and
 * then calls requestAdvertisement, which may hand off to download. Every path ends in finish: the
 * success, empty-result, unchanged-ad and error paths alike, so the service does not linger after
 * its callback. The database row and the media file are kept in step, because a row is inserted
 * only after the file has been renamed into place, and it is then marked DOWNLOAD true.
 */
package cn.com.cynerex.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.com.cynerex.R;
import cn.com.cynerex.main.obj.Advertisement;
import cn.com.cynerex.tools.database.CommonDaoUtils;
import cn.com.cynerex.tools.database.DaoUtilsStore;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.callback.FileCallback;
import cn.com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

/**
 * Started at every launch: fetches the current launch ad, downloads its video or picture to the
 * app's external files folder (dotdotnews.mp4 / dotdotnews.png) and stores the ad in the database,
 * where WelcomeActivity reads it at the next launch. Then it stops itself.
 */
public class DownloadService extends Service {
    private static final String CHANNEL_ID = "download_service";
    /**
     * startForeground needs a nonzero id; 0 is not accepted.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Compared with the ad's content type to pick the file name. Any other type, including null,
     * is saved as the .png file.
     */
    private static final String VIDEO_TYPE = "video/mp4";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService from Android O on, so it must show a notification
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every start is harmless. IMPORTANCE_MIN keeps the notice quiet.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "廣告下載", NotificationManager.IMPORTANCE_MIN));
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("正在更新啟動廣告")
                    .build());
        }
        requestAdvertisement();
        // If the process is killed mid-download, the system does not recreate the service, so an
        // interrupted pass is never resumed.
        return START_NOT_STICKY;
    }

    private void requestAdvertisement() {
        HttpManager.getInstance().getLaunchAdvertisement(new JsonCallback<LzyResponse<Advertisement>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Advertisement>> response) {
                // data may be null when there is no ad; the check below treats that the same as an
                // empty media url.
                Advertisement advertisement = response.body().data;
                CommonDaoUtils<Advertisement> advertisementUtils = DaoUtilsStore.getInstance().getAdvertisementUtils();
                // No current ad: forget the old one so it is not shown again.
                if (advertisement == null || TextUtils.isEmpty(advertisement.getMediaUrl())) {
                    advertisementUtils.deleteAll();
                    finish();
                    return;
                }
                // The same ad is already stored with its file: nothing to download.
                List<Advertisement> list = advertisementUtils.queryAll();
                // All four conditions must hold to skip the download. For example, if the stored
                // uuid matches and DOWNLOAD is true but the file was deleted, exists() fails and
                // the same ad is downloaded again. Only the first row is checked, and that is
                // enough because download() clears the table before inserting, leaving at most one
                // row.
                if (list.size() > 0 && TextUtils.equals(list.get(0).getUuid(), advertisement.getUuid())
                        && list.get(0).getDownload() && getMediaFile(list.get(0)).exists()) {
                    finish();
                    return;
                }
                download(advertisement);
            }

            @Override
            public void onError(Response<LzyResponse<Advertisement>> response) {
                super.onError(response);
                finish();
            }
        });
    }

    /**
     * Downloads to a temporary file first, so a splash screen that is showing the previous file is
     * not disturbed, then moves it into place and stores the ad.
     */
    private void download(Advertisement advertisement) {
        // An app-specific external folder, which needs no storage permission.
        File dir = getExternalFilesDir(null);
        HttpManager.getInstance().downloadPic(advertisement.getMediaUrl(), new FileCallback(dir.getPath(), "dotdotnews.tmp") {
            @Override
            public void onSuccess(Response<File> response) {
                // Chosen from the new ad's content type. When an ad switches from picture to
                // video, the new file is written as dotdotnews.mp4 and any dotdotnews.png already
                // on disk stays there.
                File media = getMediaFile(advertisement);
                // renameTo reports failure by returning false instead of throwing. In that case
                // the table is not touched and the previously stored ad stays stored.
                if (response.body().renameTo(media)) {
                    advertisement.setDownload(true);
                    CommonDaoUtils<Advertisement> advertisementUtils = DaoUtilsStore.getInstance().getAdvertisementUtils();
                    // Clearing before inserting keeps the table at one row, which the get(0) check
                    // in requestAdvertisement relies on.
                    advertisementUtils.deleteAll();
                    advertisementUtils.insert(advertisement);
                }
                // Runs whether or not the rename worked, so the service stops in both cases.
                finish();
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                finish();
            }
        });
    }

    private File getMediaFile(Advertisement advertisement) {
        String name = VIDEO_TYPE.equals(advertisement.getContentType()) ? "dotdotnews.mp4" : "dotdotnews.png";
        // The same folder as the download target, so the rename moves the file within one
        // directory.
        return new File(getExternalFilesDir(null), name);
    }

    /**
     * stopForeground(true) also removes the notification. Below O the service never entered the
     * foreground, so only stopSelf is needed there.
     */
    private void finish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        stopSelf();
    }
}
