/*
 * Shows a web page for a story or column in a WebView and lets the user share it once the page's
 * details have been read back from the page. initEventAndData takes the title, a starting
 * thumbnail and the URL from the launching Intent, then setupWebView configures the view and
 * starts the load. When a page finishes, four JavaScript queries write summary, title, address and
 * image into the shared storyObj, and each sets its own ready flag. share() opens the dialog only
 * when the required flags are set, and following a link clears them so a share never mixes two
 * pages. Back navigation walks the WebView history before returning to HKTabActivity.
 */
package cn.com.cynerex.news;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityNewsSloganBinding;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.CoverImageObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.DensityUtil;
import cn.com.cynerex.tools.utils.DialogUtils;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HKSloganActivity extends SimpleActivity<ActivityNewsSloganBinding> {

    /**
     * Object handed to the share dialog. It starts empty so the page callbacks always have
     * somewhere to write, and requestData replaces it as a whole.
     */
    private StoryObj storyObj = new StoryObj();
    private ColumnObj columnObj;
    /**
     * Latest load progress from onProgressChanged, 0 to 100; it is passed to the share dialog
     * along with storyObj.
     */
    private int currentProcess;
    private boolean isFirst = true;

    /**
     * Reads the Intent extras before the WebView is set up, so a thumbnail taken from them is
     * already in storyObj when the first page callbacks arrive.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        if (getIntent().hasExtra("columnTitle")) {
            mBinding.viewTopBar.title.setText(getIntent().getStringExtra("columnTitle"));
        }

        mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
        mBinding.viewTopBar.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        if (getIntent().getSerializableExtra("web_slogan_obj") != null) {

            // Only the presence of the isColumnObj extra, whatever its value, selects the
            // ColumnObj cast; an object of the other type would throw ClassCastException here.
            if (getIntent().hasExtra("isColumnObj")) {
                ColumnObj columnObj = (ColumnObj) getIntent().getSerializableExtra("web_slogan_obj");
                if (columnObj != null) {
                    ArrayList<CoverImageObj> coverImageObjList = new ArrayList<>();
                    CoverImageObj ci = new CoverImageObj();
                    // The column's first thumbnail becomes the only cover image of storyObj, and
                    // the image counts as ready before any page has loaded.
                    ci.setUrl(columnObj.getThumbnail1Url());
                    coverImageObjList.add(ci);
                    storyObj.setThumbnails(coverImageObjList);
                    isImageReady = true;
                    CiCustom.CIWithTypeWhenBrowse(columnObj);
                }
            } else {
                StoryObj storyObj = (StoryObj) getIntent().getSerializableExtra("web_slogan_obj");
                if (storyObj != null) {
                    // Only thumbnails are copied from the passed story; title, summary and share
                    // address come later from the page itself.
                    this.storyObj.setThumbnails(storyObj.getThumbnails());
                    isImageReady = true;
                    CiCustom.CIWithTypeWhenBrowse(storyObj);
                }

            }

        }

        // Top-bar back follows the same rule as the hardware back key in onKeyUp: step back
        // through WebView history first, and only on the first page go to the tab screen and
        // close.
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(view -> {
            if (mBinding.wvContent.canGoBack()) {
                mBinding.wvContent.goBack();
            } else {
                toMainActivity();
                finish();
            }
        });
        //初始化webview
        setupWebView(getIntent().getStringExtra("web_slogan_url"));
        // Exposed to page script under the name app_call, so the page calls
        // window.app_call.HtmlToAndroid with four string arguments.
        mBinding.wvContent.addJavascriptInterface(new Js2JavaInterface(), "app_call");

    }

    /**
     * evaluateJavascript hands its callback the result encoded as JSON, so strings arrive wrapped
     * in double quotes and a missing value arrives as the text null; each callback below strips
     * and filters for this.
     */
    private final String JS_SUMMARY = "javascript:document.getElementsByName(\"description\")[0].content";      //用于获取网页中的description的摘要
    private final String JS_TITLE = "javascript:document.title";      //用于获取网页中的title的内容
    private final String JS_SHARE = "javascript:window.location.href";      //用于获取当前网页地址
    private final String JS_IMAGE1 = "javascript:document.getElementsByName(\"image\")[0].content"; //获取图片地址
    /**
     * Fallback for JS_IMAGE1: the src of the first img element, used only when the named image
     * element gives nothing.
     */
    private final String JS_IMAGE2 = "javascript:document.getElementsByTagName(\"img\")[0].src"; //获取图片地址
    /**
     * One flag per page query, written by the evaluateJavascript callbacks on the UI thread and
     * cleared together by resetAllStatus.
     */
    private boolean isShareReady = false;
    private boolean isSummaryReady = false;
    private boolean isTitleReady = false;
    private boolean isImageReady = false;

    /**
     * 加载新链接前，重置所有状态
     */
    private void resetAllStatus() {
        // Called at the start of each link navigation inside the WebView; without it, a share
        // right after a click could combine the new page's address with the old page's title or
        // summary.
        Log.e("webview", "resetAllStatus()被调用！");
        // The image flag is cleared too, including the true set in initEventAndData from the
        // Intent thumbnail.
        isImageReady = isTitleReady = isSummaryReady = isShareReady = false;
    }


    /**
     * 分享
     */
    private void share() {
        // Example: just after a link click all flags are false until the new page's callbacks
        // arrive, so a tap on share in that gap shows the not-loaded toast instead of the dialog.
        if (isAllReady()) {
            DialogUtils.showShareDialog(HKSloganActivity.this, storyObj, currentProcess);
        } else {
            Toast.makeText(HKSloganActivity.this, "頁面內容未加載完成，請稍後分享!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 合并所有异步状态
     *
     * @return 分享所需内容是否都已获取
     */
    private boolean isAllReady() {
        Log.e("webview", "isShareReady->" + isShareReady + ",isTitleReady->" + isTitleReady + ",isImageReady->" + isImageReady + ",isSummaryReady->" + isSummaryReady);
        // The image flag is logged but not required, so a page without any image can still be
        // shared with whatever thumbnails storyObj already holds.
        return isShareReady && isTitleReady && isSummaryReady;
    }


    /**
     * 调用服务端接口，获取数据
     *
     * @param id
     */
    private void requestData(String id) {
        // Fetches story data by id. On success the server's StoryObj replaces the field entirely,
        // dropping values the page callbacks wrote; the share button is bound again in both
        // branches.
        HttpManager.getInstance().getStoryInfo(id, new JsonCallback<LzyResponse<StoryObj>>() {

            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                storyObj = response.body().data;
                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                mBinding.viewTopBar.imgRight.setOnClickListener(view -> share());
            }

            @Override
            public void onError(Response<LzyResponse<StoryObj>> response) {
                // On failure a blank story is built so the dialog gets empty strings for title, id
                // and column id, with the share address taken from the Intent's url extra.
                storyObj = new StoryObj();
                storyObj.setTitle("");
                storyObj.setShareUrl(getIntent().getStringExtra("url"));
                storyObj.setId("");
                storyObj.setColumnId("");
                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                mBinding.viewTopBar.imgRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share();
                    }
                });
                // The base JsonCallback error handling runs only after the fallback story is in
                // place.
                super.onError(response);
            }
        });
    }

    /**
     * Applies every setting and client to the one WebView; the page load is requested before the
     * chrome client and download listener are attached, and it continues after this method
     * returns.
     */
    private void setupWebView(String webUrl) {
        // 获取WebView的设置对象
        WebSettings webSettings = mBinding.wvContent.getSettings();
        // 设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, pages that declare a wide layout are shown zoomed out
        // to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        // 开启DOM缓存.开启LocalStorage存储（HTML5的本地存储）.开启缓存数据库
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 是否应该支持使用其屏幕缩放控件和手势缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        mBinding.wvContent.setLongClickable(true);
        // Returning false leaves long presses to WebView's own handling, such as text selection.
        mBinding.wvContent.setOnLongClickListener(view -> false);
        webSettings.setAllowFileAccess(true);
        // 设置WebView是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不允许混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //设置是否支持运行JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置网页图片是否停止加载
        webSettings.setBlockNetworkImage(false);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        mBinding.wvContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Runs for link navigations started inside the page, not for the app's own
                // loadUrl, so the flags reset only when the user leaves the current page.
                resetAllStatus();
                view.getHitTestResult();
                /**
                 * 处理tel及其他非http协议的跳转
                 */
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    // Without CALL_PHONE the permission is requested with request code 1 and this
                    // tap opens nothing; the link has to be tapped again after the permission is
                    // granted.
                    if (ActivityCompat.checkSelfPermission(HKSloganActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(HKSloganActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    return true;
                }

                // Any other scheme that is neither http nor https goes to the system as a VIEW
                // intent; if no app accepts it, the exception is only logged, and returning true
                // keeps the WebView on the current page.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Only http and https links reach this point, and they stay inside this WebView.
                view.loadUrl(url);
                return false;
            }

            // Fires the four queries one after another without waiting; their callbacks can arrive
            // in any order, which is why each has its own flag.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //用于获取网页中的description的摘要
                view.evaluateJavascript(JS_SUMMARY, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        //只要是以"开头,并且是以"结尾的，就去掉头和最后一个字符
                        if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 2) {
                            s = s.substring(1, s.length() - 1);
                            Log.d("tttt", s + "");
                        }

                        if (columnObj != null && !TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                            columnObj.setAlias(s);
                        }
                        if (storyObj != null && !TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                            storyObj.setSummary(s);
                        }
                        // Set even when nothing usable came back, so a page without a description
                        // never blocks sharing.
                        isSummaryReady = true;

                    }
                });
                //用于获取网页中的title的内容，该内容有可能不准
                view.evaluateJavascript(JS_TITLE, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                        //只要是以"开头,并且是以"结尾的，就去掉头和最后一个字符
                        if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 2) {
                            s = s.substring(1, s.length() - 1);
                        }

                        if (columnObj != null && !TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                            // Only the text before the first hyphen is kept. Example: My Story -
                            // News Site becomes My Story with its trailing space, and it also
                            // replaces the top-bar title from the Intent. A title that begins with
                            // a hyphen yields an empty name.
                            String[] strings = s.split("-");
                            columnObj.setName(strings[0]);
                            mBinding.viewTopBar.title.setText(strings[0]);
                        }
                        if (storyObj != null && !TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                            String[] strings = s.split("-");
                            storyObj.setTitle(strings[0]);
                            mBinding.viewTopBar.title.setText(strings[0]);
                        }
                        isTitleReady = true;
                    }
                });
                //用于获取当前网页地址
                view.evaluateJavascript(JS_SHARE, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        //只要是以"开头,并且是以"结尾的，就去掉头和最后一个字符
                        if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 2) {
                            s = s.substring(1, s.length() - 1);
                        }
                        if (columnObj != null && !TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                            // location.href reflects any redirects, so the share address is the
                            // page actually shown rather than the URL first passed in.
                            storyObj.setShareUrl(s);

                        }
                        if (storyObj != null && !TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                            storyObj.setShareUrl(s);

                        }
                        isShareReady = true;
                    }
                });
                /**
                 * 获取网页中的图片地址，取不到时再取第一张img的地址
                 */
                view.evaluateJavascript(JS_IMAGE1, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // A null result, or the text null, means the named element gave nothing,
                        // so the first img element is tried instead.
                        if (s == null || "null".equals(s)) {
                            view.evaluateJavascript(JS_IMAGE2, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    if (s == null || "null".equals(s)) {
                                        if (columnObj != null) {
                                            columnObj.setThumbnail1Url(null);
                                        }
                                        if (storyObj != null) {
                                        }
                                    } else {
                                        // Stripping here needs more than three characters, so a
                                        // quoted single character such as "a", length 3, keeps its
                                        // quotes.
                                        if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 3) {
                                            s = s.substring(1, s.length() - 1);
                                        }

                                        if (columnObj != null) {
                                            if (!TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                                                columnObj.setThumbnail1Url(s);
                                            } else {
                                                columnObj.setThumbnail1Url(null);
                                            }
                                        }
                                        if (storyObj != null) {
                                            if (!TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                                                // A found image replaces any thumbnails seeded from
                                                // the Intent with a one-item list; when nothing is
                                                // found the earlier thumbnails stay.
                                                List<CoverImageObj> imgs = new ArrayList<>();
                                                CoverImageObj img = new CoverImageObj(s);
                                                imgs.add(img);
                                                storyObj.setThumbnails(imgs);
                                            }
                                        }


                                    }
                                }
                            });
                        } else {


                            //只要是以"开头,并且是以"结尾的，就去掉头和最后一个字符
                            if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 3) {
                                s = s.substring(1, s.length() - 1);
                            }


                            if (columnObj != null) {
                                if (!TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                                    columnObj.setThumbnail1Url(s);
                                } else {
                                    columnObj.setThumbnail1Url(null);
                                }
                            }
                            if (storyObj != null) {
                                if (!TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                                    List<CoverImageObj> imgs = new ArrayList<>();
                                    CoverImageObj img = new CoverImageObj(s);
                                    imgs.add(img);
                                    storyObj.setThumbnails(imgs);
                                }
                            }


                        }

                        isImageReady = true;
                    }
                });

                // The share button is bound again after every finished page; readiness is still
                // checked when it is tapped, not here.
                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                mBinding.viewTopBar.imgRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share();
                    }
                });

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // A stored version_compare_code of 1, which is also the value used when nothing is
                // stored, shows a dialog; any other value cancels without asking. Both dialog
                // buttons cancel the load as well, so the page with the certificate error is not
                // shown on either path.
                int sslCode = (int) SPUtil.get(mContext, "version_compare_code", 1);
                if (sslCode == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(R.string.web_view_SSL_error);
                    builder.setPositiveButton(R.string.web_view_ok, (dialogInterface, which) -> handler.cancel());
                    builder.setNegativeButton(R.string.web_view_cancel, (dialogInterface, which) -> handler.cancel());
                    // Back on key up answers the handler and then closes the dialog; other keys
                    // fall through to the dialog's default handling.
                    builder.setOnKeyListener((dialogInterface, keyCode, event) -> {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialogInterface.dismiss();
                            return true;
                        }
                        return false;
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    handler.cancel(); // 证书错误时不继续加载
                }
            }

        });

        // Lets page media start playing without a user tap.
        mBinding.wvContent.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mBinding.wvContent.loadUrl(webUrl);
        mBinding.wvContent.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            // 监听webview进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Stored for the share dialog; at 100 the bar is hidden, below that it is shown
                // with the current value.
                currentProcess = newProgress;

                if (newProgress == 100) {
                    mBinding.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mBinding.progressBar.setProgress(newProgress);//设置进度值
                }

            }


            // WebView asks for full-screen video here; a second request while one view is attached
            // is ignored, so at most one custom view is held at a time.
            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {

                if (mCustomView != null) {
                    // 已处于全屏播放状态
                    return;
                }
                // Landscape is forced only once; isLandscape records it so onHideCustomView knows
                // to go back to portrait.
                if (!isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    isLandscape = true;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                // The video view is added first and the back button second, so the button is drawn
                // above the video.
                mBinding.flFullScreenPlay.addView(mCustomView);
                mBinding.flFullScreenPlay.addView(createBackView(customViewCallback));
                mBinding.flFullScreenPlay.setVisibility(View.VISIBLE);
                mBinding.flFullScreenPlay.bringToFront();
            }


            // Ignored when no custom view is attached; otherwise portrait is restored and the
            // full-screen container is hidden.
            @Override
            public void onHideCustomView() {
                if (mCustomView == null) {
                    return;
                }
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isLandscape = false;
                }
                mBinding.flFullScreenPlay.removeView(mCustomView);
                mBinding.flFullScreenPlay.setVisibility(View.GONE);
                mCustomView = null;

                // When full screen ends, the activity's content view gets fresh full-size layout
                // parameters with no top margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = 0;
                getWindow().getDecorView().findViewById(android.R.id.content).setLayoutParams(layoutParams);

            }
        });

        //注册web文件下载监听器
        mBinding.wvContent.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            downloadByBrowser(url);
        });
    }

    /**
     * Tracks whether this activity forced landscape for full-screen video, shared by
     * onShowCustomView and onHideCustomView.
     */
    private boolean isLandscape = false;

    /**
     * Builds the overlay back button: 20 dp from the top and left edges with 10 dp padding on each
     * side; a tap tells WebView, through customViewCallback, that the full-screen view was closed.
     */
    private ImageView createBackView(
            WebChromeClient.CustomViewCallback customViewCallback) {
        // 全屏时显示的返回键，点击退出全屏
        ImageView ivBack = new ImageView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20), 0, 0);
        layoutParams.gravity = Gravity.LEFT;
        ivBack.setPadding(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
        ivBack.setBackgroundResource(R.drawable.jpush_ic_richpush_actionbar_back);
        ivBack.setLayoutParams(layoutParams);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customViewCallback.onCustomViewHidden();
            }
        });
        return ivBack;
    }


    /**
     * Reaches this method only for changes the activity handles itself rather than by being
     * recreated; landscape switches the window to full screen and portrait switches it back, so
     * the window follows the orientation forced for video.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // 当前为横屏
            // 清除强制非全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // 设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏
            // 清除全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 强制非全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    /**
     * 交给浏览器下载文件
     *
     * @param url
     */
    private void downloadByBrowser(String url) {

        // Downloads go to another app as a browsable VIEW intent; startActivity throws
        // ActivityNotFoundException if nothing can open the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * js调用java交互接口定义
     */
    class Js2JavaInterface {
        /**
         * 打开详情页
         *
         * @param id
         * @param storyType
         * @param jsonUrl
         * @param contentType
         */
        @JavascriptInterface
        public void HtmlToAndroid(String id, String storyType, String jsonUrl, String contentType) {

            // Called from page script on WebView's JavaScript bridge thread, not the UI thread.
            // All arguments arrive as strings, and contentType must be a decimal integer: for
            // example 3 sets content type 3, while text such as abc makes Integer.parseInt throw
            // NumberFormatException and no details page opens.
            StoryObj storyObj = new StoryObj();
            storyObj.setId(id);
            storyObj.setContentType(Integer.parseInt(contentType));
            storyObj.setJsonUrl(jsonUrl);
            storyObj.setStoryType(storyType);

            // The new StoryObj holds only these four values and goes straight to the details
            // screen; the field storyObj is untouched.
            ActivityRequest.goDetailsActivity(mContext, storyObj);
        }
    }

    /**
     * 回到MainActivity
     */
    private void toMainActivity() {
        // The no-animation flag and overridePendingTransition(0, 0) both suppress the transition,
        // so the switch to the tab screen is instant.
        Intent intent = new Intent();
        intent.setClass(mContext, HKTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, so nothing may call it after this point.
        mBinding.wvContent.destroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up; returning true keeps the default handling in super.onKeyUp
        // from also finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mBinding.wvContent.canGoBack()) {
                mBinding.wvContent.goBack();
            } else {
                toMainActivity();
                finish();
            }
            return true;
        }
        // Every other key, and back on any other action, keeps the default behaviour.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getLayout() {
        // Layout whose views mBinding exposes, including wvContent, progressBar, flFullScreenPlay
        // and viewTopBar.
        return R.layout.activity_news_slogan;
    }
}
