/*
 * Runs the avatar flow through startActivityForResult on the given fragment. A chooser dialog
 * starts either the camera (request 1, after a camera permission check) or the album picker
 * (request 2), and startPhotoZoom crops a given picture to a square (request 3). The static uri,
 * cameraSavePath and cropImageUri hold the file targets between starting an activity and reading
 * its result, and each new call overwrites them.
 */
package cn.com.cynerex.tools.utils;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Avatar picture: take a photo (request 1) or pick one from the album (request 2), then crop it
 * to a square (request 3). The fragment receives the results in onActivityResult.
 */
public class AlbumUtil {
    /**
     * Must match a FileProvider authority the app declares, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.modia.dotdotnews.fileprovider";
    /**
     * EasyPermissions reports the permission result under this code, which is separate from
     * activity request codes 1 to 3.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 100;

    /**
     * Camera output, a FileProvider uri from Android N on.
     */
    public static Uri uri;
    public static String cameraSavePath;
    /**
     * Where the crop screen writes the square picture (a file uri).
     */
    public static Uri cropImageUri;

    public static void showTakeImageDialog(Fragment fragment) {
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(new String[]{"拍照", "從相冊選擇"}, (dialog, which) -> {
                    // Item 0 is the camera; any other index, that is item 1, opens the album.
                    if (which == 0) {
                        takePhoto(fragment);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        fragment.startActivityForResult(intent, 2);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void takePhoto(Fragment fragment) {
        Context context = fragment.requireContext();
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(fragment, "需要相機權限來拍攝頭像", REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
            // Nothing retries after the permission is granted; the user has to pick the camera
            // again.
            return;
        }
        // A millisecond timestamp names each photo, so earlier shots are not overwritten.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // Kept as a plain path because the uri below may be a content uri that has no file path.
        cameraSavePath = file.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, passing a file uri to another app throws FileUriExposedException, so
            // a content uri from FileProvider is shared instead.
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, 1);
    }

    public static void startPhotoZoom(Uri source, Fragment fragment) {
        Context context = fragment.requireContext();
        // The fixed name means each crop overwrites the previous one.
        File cropFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop_head.jpg");
        // The file uri is kept for reading the result back here, while the crop app gets the
        // FileProvider uri on N and later.
        cropImageUri = Uri.fromFile(cropFile);
        Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, AUTHORITY, cropFile) : cropImageUri;

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With aspect 1:1, the crop comes out 300 by 300 pixels.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // Asks for the result to be written to EXTRA_OUTPUT instead of returned as a bitmap in the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // the grant flags reach the output uri only through the clip data
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, 3);
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // For content uris the path is read from the DATA column. Null comes back when the query
        // gives no cursor or no row, and a missing column throws IllegalArgumentException.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
