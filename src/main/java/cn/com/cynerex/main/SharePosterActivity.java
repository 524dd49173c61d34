/*
 * Builds a shareable poster image for an article from intent extras and lets the user share or
 * save it. initEventAndData fills an offscreen poster layout with the title, date, QR code and
 * main picture. It then snapshots that layout to a file with ImageUtils.viewSaveToImage and shows
 * the file in ivPoster. The snapshot waits for the picture's asynchronous load, or runs at once
 * when there is no picture. picPath, set by that snapshot, is the shared state every share and
 * save action in onClick reads. shareTime and cutTitle turn the raw publish time and title into
 * display text before the layout is filled.
 */
package cn.com.cynerex.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.R;
import cn.com.cynerex.lib.utils.ImageUtils;
import cn.com.cynerex.tools.utils.QRCode;
import cn.com.cynerex.tools.utils.WxShareUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SharePosterActivity extends SimpleActivity implements View.OnClickListener {
    /**
     * ivPoster belongs to the activity's own layout; the other image and text views are looked up
     * in the offscreen poster view.
     */
    private ImageView ivQrcodeLogo, pic, ivPoster;
    private TextView tvTitle, txtYear, tvMonthDay;
    /**
     * The date parts stay empty unless shareTime parses the publish time. picPath stays null until
     * a poster snapshot is written.
     */
    private String titleYear = "", titleMonth = "", titleDay = "", picPath, title;
    private RelativeLayout rlall;
    // 定义整型变量
    private int screenWidth, screenHeight;
    /**
     * Requested once at start on API 23 and up, under request code 123.
     */
    private String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected int getLayout() {
        return R.layout.layout_share_poster2;
    }

    String picUrl;
    String logoUrl;
    String articleId;

    /**
     * Runs in a fixed order: read extras, request permissions, wire buttons, fill the offscreen
     * poster, then render it. The render must come last because it captures whatever the layout
     * holds at that moment.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent rxIntent = getIntent();
        if (rxIntent != null) {
            picUrl = rxIntent.getStringExtra("picUrl");
            logoUrl = rxIntent.getStringExtra("LogoUrl");
            articleId = rxIntent.getStringExtra("articleId");
            title = rxIntent.getStringExtra("title");
            // shareTime runs before the views exist and only stores strings; they are applied to
            // the views further down.
            if (rxIntent.getStringExtra("publishTime") != null) {
                shareTime(rxIntent.getStringExtra("publishTime"));
            }

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        findViewById(R.id.rl_title_back).setOnClickListener(this::onClick);
        findViewById(R.id.ll_save_album).setOnClickListener(this::onClick);
        findViewById(R.id.ll_share_system).setOnClickListener(this::onClick);
        findViewById(R.id.ll_weChat).setOnClickListener(this::onClick);
        findViewById(R.id.ll_moments).setOnClickListener(this::onClick);

        // The poster view is inflated without a parent and never added to the screen. It is only
        // laid out at screen size so it can be drawn to a file.
        View view = LayoutInflater.from(this).inflate(R.layout.view_poster, null, false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ImageUtils.layoutView(view, screenWidth, screenHeight);
        rlall = view.findViewById(R.id.rlall);
        ivPoster = findViewById(R.id.iv_poster);
        ivQrcodeLogo = view.findViewById(R.id.iv_qrcode_logo);
        pic = view.findViewById(R.id.pic);
        tvTitle = view.findViewById(R.id.tvTitle);

        txtYear = view.findViewById(R.id.tvYear);
        tvMonthDay = view.findViewById(R.id.tvMonthDay);

        // cutTitle is only called with a non-empty title, so its split never sees null.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setHorizontallyScrolling(false);
            tvTitle.setText(cutTitle(title));
        }
        // An empty year means shareTime did not run or failed to parse, so both date views are
        // hidden rather than showing a bare "/".
        if (TextUtils.isEmpty(titleYear)) {
            txtYear.setVisibility(View.GONE);
            tvMonthDay.setVisibility(View.GONE);
        }
        txtYear.setText(titleYear);
        // Gives "MM/DD" with two-digit parts, for example "03/05". It becomes just "/" when
        // parsing failed, but the view is then hidden.
        tvMonthDay.setText(titleMonth + "/" + titleDay);
        // The QR code encodes the LogoUrl extra at size 400, with the qrlogo resource drawn inside
        // it. Without that extra only a toast is shown, and the poster is still rendered without a
        // code.
        if (!TextUtils.isEmpty(logoUrl)) {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.qrlogo);
            Bitmap qrBitmap = QRCode.createQRCodeWithLogo(logoUrl, 400, logo);
            ivQrcodeLogo.setImageBitmap(qrBitmap);
        } else
            CustomToast.INSTANCE.showToast("二维码信息缺失!");
        // Three paths lead to the poster. With a picture URL the snapshot runs in Glide's ready or
        // failed callback. Without one it runs at once. Without an articleId no poster is made at
        // all.
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(picUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                pic.setImageBitmap(resource);
                            }
                            if (!TextUtils.isEmpty(articleId)) {
                                // Render the poster only after the main picture is in place so it
                                // appears in the snapshot. The offscreen layout is written to a
                                // file named articleId + "poster", and ivPoster then shows that
                                // file. If the picture load fails, the poster is rendered without
                                // it in onLoadFailed.
                                picPath = ImageUtils.viewSaveToImage(SharePosterActivity.this, rlall, screenWidth, screenHeight, articleId + "poster");
                                Glide.with(SharePosterActivity.this)
                                        .load(picPath)
                                        .into(ivPoster);
                                Log.d("+++++++++", "ivPoster的寬度=" + ivPoster.getWidth() + "ivPoster的高度=" + ivPoster.getHeight());
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // As when there is no main picture: the poster is made without it.
                            if (!TextUtils.isEmpty(articleId)) {
                                // The snapshot is taken with the picture view left empty.
                                picPath = ImageUtils.viewSaveToImage(SharePosterActivity.this, rlall, screenWidth, screenHeight, articleId + "poster");
                                Glide.with(SharePosterActivity.this)
                                        .load(picPath)
                                        .into(ivPoster);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else if (!TextUtils.isEmpty(articleId)) {
            // No picture to wait for, so the poster is captured right away.
            picPath = ImageUtils.viewSaveToImage(this, rlall, screenWidth, screenHeight, articleId + "poster");
            Glide.with(this)
                    .load(picPath)
                    .into(ivPoster);
            Log.d("+++++++++", "沒有主圖 ==ivPoster的寬度=" + ivPoster.getWidth() + "ivPoster的高度=" + ivPoster.getHeight());
        }

    }

    /**
     * Parses an ISO-like timestamp with a numeric zone offset, such as ".SSS+0800", into the year,
     * month and day strings. For example, Calendar month 2 becomes month 3 and is stored as "03".
     * The year gets a "年" suffix.
     */
    private void shareTime(String pubtime) {
        // The "Z" pattern letter accepts an RFC 822 offset like +0800. A "Z" letter or a
        // colon-style offset fails the parse and leaves all three fields empty.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        try {
            Date date = dateFormat.parse(pubtime);

            // 获取日期信息并解析
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH从0开始，所以需要加1
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            titleYear = year + "年";


            // 格式化月份和日期
            titleMonth = String.format("%02d", month);
            titleDay = String.format("%02d", day);
        } catch (ParseException e) {
            JLog.e("日期解析错误：" + e.getMessage());
        }
    }


    /**
     * Every action except back works on the rendered poster. Save and the two WxShareUtils actions
     * reload it from picPath as a bitmap through Glide.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_system:
                // Without a poster file (no articleId, or not made yet) there is nothing to share.
                if (TextUtils.isEmpty(picPath)) {
                    CustomToast.INSTANCE.showToast("分享失败");
                    break;
                }
                // The share URI is rebuilt from articleId rather than taken from picPath. It
                // points at articleId + "poster.jpg" in the app's external Documents folder,
                // exposed through the FileProvider authority.
                File externalDocsFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "");
                Uri uri = FileProvider.getUriForFile(this, "com.modia.dotdotnews.fileprovider", new File(externalDocsFile, articleId + "poster" + ".jpg"));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "分享到 "));
                break;
            case R.id.ll_weChat:
                // The bitmap is handed to WxShareUtils.shareBitmapSession once Glide has decoded
                // the poster file.
                Glide.with(this)
                        .asBitmap()
                        .load(picPath)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    WxShareUtils.shareBitmapSession(SharePosterActivity.this, resource);
                                } else {
                                    CustomToast.INSTANCE.showToast("分享失败");
                                }
                            }


                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                break;
            case R.id.ll_moments:
                // Same flow as the previous case, but the bitmap goes to shareBitmapMoments.
                Glide.with(this)
                        .asBitmap()
                        .load(picPath)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    WxShareUtils.shareBitmapMoments(SharePosterActivity.this, resource);
                                } else {
                                    CustomToast.INSTANCE.showToast("分享失败");
                                }
                            }


                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                break;
            case R.id.ll_save_album:
                Glide.with(this)
                        .asBitmap()
                        .load(picPath)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                String brand = Build.BRAND;
                                // The file name comes from the current time, for example
                                // "20xx0101_093000.JPEG" with an "IMG_" prefix.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                Date date = new Date();
                                String name = formatter.format(date);
                                String fileName = name.concat(".JPEG");
                                //小米手机
                                String path;
                                // The first brand check is case-sensitive, while the second
                                // ignores case. Both put the file in DCIM/Camera; every other
                                // brand writes directly into DCIM.
                                if (brand.equals("xiaomi")) {
                                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/Camera/" + "IMG_" + fileName;
                                }
                                //华为手机
                                else if (brand.equalsIgnoreCase("Huawei")) {
                                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/Camera/" + "IMG_" + fileName;
                                } else {
                                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/" + "IMG_" + fileName;
                                }
                                ImageUtils.savaBitmapToDCIM(SharePosterActivity.this, path, resource);
                            }


                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                break;
            case R.id.rl_title_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Strips a trailing site-name segment from a dash-separated title. For example, "Foo-Bar-點新聞"
     * gives "Foo-Bar". When the last segment is not in the discard set, only the first segment is
     * kept, so "Foo-Bar" gives "Foo".
     */
    public static String cutTitle(String title) {
        // 分割字符串
        String[] segments = title.split("-");

        // 检查最后一个分割结果
        String lastSegment = segments[segments.length - 1].trim();

        // 希望丢弃的词语集合
        Set<String> discardSet = new HashSet<>(Arrays.asList("點新聞", "点新闻"));

        // 如果最后一个分割结果与希望丢弃的词语集合中的任意一个词语相匹配，则丢弃最后一个分割结果
        if (discardSet.contains(lastSegment)) {

            // This default only survives when there is one segment. The title "點新聞" alone is
            // returned unchanged.
            String newTitle = segments[0]; // 使用第一段作为新的标题
            if (segments.length > 1) {
                StringBuilder sb = new StringBuilder();
                // Rejoins every segment except the last with "-". Segments are not trimmed, so "A
                // - B - 點新聞" gives "A - B " with its trailing space.
                for (int i = 0; i <= segments.length - 2; i++) {
                    if (i != segments.length - 2) {
                        sb.append(segments[i]).append("-");
                    } else {
                        sb.append(segments[i]);
                    }

                }
                newTitle = sb.toString();
            }
            System.out.println(newTitle);
            return newTitle;
        } else {
            return segments[0]; // 使用第一段作为新的标题
        }
    }
}
