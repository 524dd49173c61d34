/*
 * Configures a WebView for article pages and sends every navigation it would make to a separate
 * screen. Both init overloads apply the same settings and install a WebViewClient with three jobs:
 * it opens each link in HKSimpleWebViewActivity, cancels loads with SSL errors after showing a
 * dialog, and hands downloads to downloadByBrowser. The three-argument overload also marks the
 * opened page as shareable and attaches the story serialized with Gson.
 */
package cn.com.cynerex.tools.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import cn.com.cynerex.R;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.obj.StoryObj;

import com.google.gson.Gson;

public class WebViewManager {

    /**
     * The context both starts activities and builds the SSL AlertDialog, so it must be one that
     * can show a dialog, normally an Activity.
     */
    public static void init(Context context, WebView webView) {

        WebSettings settings = webView.getSettings();
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 设置支持localstorage
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setLongClickable(true);

        // Returning false leaves the long press unconsumed, so the WebView's own long-press
        // handling still runs.
        webView.setOnLongClickListener(v -> false);

        //允许访问文件
        settings.setAllowFileAccess(true);
        //使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //不允许http与https混合
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        //不阻塞网络图片加载
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        //图片适配手机屏幕
        settings.setUseWideViewPort(true);
        //链接在新页面中打开，SSL错误时提示用户并停止加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, same-site ones included, opens in a new HKSimpleWebViewActivity.
                // Returning true stops this WebView from loading the link itself, so the current
                // page never navigates away.
                Intent intent = new Intent(context, HKSimpleWebViewActivity.class);
                intent.putExtra("web_view_show_title", true);
                intent.putExtra("web_view_url", url);
                context.startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Both buttons cancel the handler, so a page with a certificate error is never
                // loaded. The dialog only informs the user.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.web_view_SSL_error);

                builder.setPositiveButton(R.string.web_view_ok, (dialog, which) -> handler.cancel());

                builder.setNegativeButton(R.string.web_view_cancel, (dialog, which) -> handler.cancel());
                // The back key is handled on release so that closing the dialog with back also
                // cancels the handler rather than leaving the load pending. Returning true
                // consumes the key.
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                    }
                    return false;
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        //webview下载软件
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength)
                -> downloadByBrowser(context, url));
    }

    /**
     * 加载分享按钮
     */
    public static void init(Context context, WebView webView, StoryObj data) {
        // The settings here are the same as in the two-argument overload. Only the link handling
        // below differs.
        WebSettings settings = webView.getSettings();
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 设置支持localstorage
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setLongClickable(true);
        webView.setOnLongClickListener(v -> false);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //不允许http与https混合
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        //不阻塞网络图片加载
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        //图片适配手机屏幕
        settings.setUseWideViewPort(true);
        //链接在新页面中打开并带分享数据，SSL错误时提示用户并停止加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The routing is the same as in the plain overload, plus the share flag and the
                // story as JSON. data is serialized on each click, so changes made to the StoryObj
                // after init appear in later clicks.
                Intent intent = new Intent(context, HKSimpleWebViewActivity.class);
                intent.putExtra("web_view_show_title", true);
                intent.putExtra("web_view_url", url);
                intent.putExtra("web_view_share", true);
                intent.putExtra("extra_storyobj_json", new Gson().toJson(data));
                context.startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.web_view_SSL_error);

                builder.setPositiveButton(R.string.web_view_ok, (dialog, which) -> handler.cancel());

                builder.setNegativeButton(R.string.web_view_cancel, (dialog, which) -> handler.cancel());
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                    }
                    return false;
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        // Downloads go to an external app rather than the WebView. The user agent, content
        // disposition, MIME type and length are ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength)
                -> downloadByBrowser(context, url));
    }


    /**
     * ACTION_VIEW with CATEGORY_BROWSABLE asks the system for an app that can open the URL,
     * typically a browser, which then performs the download.
     */
    private static void downloadByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

}
