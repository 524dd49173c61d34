/*
 * Shows one URL in a WebView under a top bar whose back arrow and the hardware back key first step
 * back through the page history and only then close the screen. Intent extras read once in
 * initEventAndData set the title, decide whether the share button shows, and pick what it shares.
 * The WebChromeClient keeps currentProcess up to date, so the share dialog gets the load progress
 * as of the tap. Links that are not http or https, and downloads, are passed to other apps through
 * ACTION_VIEW intents.
 */
package cn.com.cynerex.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivitySimpleWebviewBinding;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.utils.DialogUtils;

import com.google.gson.Gson;

/**
 * Shows one web page (agreements, service links, special columns, links tapped in an article).
 * The title comes from "web_view_title", or from the page itself with "web_view_show_title".
 * With "web_view_share" the share button shares the column or story passed as JSON, or else the
 * page itself.
 */
public class HKSimpleWebViewActivity extends SimpleActivity<ActivitySimpleWebviewBinding> {

    private ColumnObj columnObj;
    private StoryObj storyObj;
    /**
     * Last progress (0 to 100) reported by onProgressChanged; it starts at 0, so a share tap
     * before the first report passes 0 to the dialog.
     */
    private int currentProcess;

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_webview;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("web_view_url");
        String title = getIntent().getStringExtra("web_view_title");
        boolean showTitle = getIntent().getBooleanExtra("web_view_show_title", false);
        // A null title leaves the layout's own text in place; with showTitle set, onReceivedTitle
        // may still replace it later.
        if (title != null) {
            mBinding.viewTopBar.title.setText(title);
        }
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(view -> {
            if (mBinding.wvContent.canGoBack()) {
                mBinding.wvContent.goBack();
            } else {
                finish();
            }
        });

        if (getIntent().getBooleanExtra("web_view_share", false)) {
            String columnJson = getIntent().getStringExtra("extra_columnobj_json");
            String storyJson = getIntent().getStringExtra("extra_storyobj_json");
            // The column JSON wins when both extras are present; storyObj then stays null, and the
            // click handler checks columnObj first, so exactly one object is ever shared.
            if (columnJson != null) {
                columnObj = new Gson().fromJson(columnJson, ColumnObj.class);
            } else if (storyJson != null) {
                storyObj = new Gson().fromJson(storyJson, StoryObj.class);
            } else {
                // Nothing to share was passed, so the page itself is shared.
                storyObj = new StoryObj();
                storyObj.setId("");
                storyObj.setTitle(title == null ? "" : title);
                storyObj.setShareUrl(url);
            }
            mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
            // The listener reads columnObj, storyObj and currentProcess when tapped, not when it
            // is set up.
            mBinding.viewTopBar.imgRight.setOnClickListener(view -> {
                if (columnObj != null) {
                    DialogUtils.showShareDialog(this, columnObj, currentProcess);
                } else {
                    DialogUtils.showShareDialog(this, storyObj, currentProcess);
                }
            });
        } else {
            mBinding.viewTopBar.imgRight.setVisibility(View.GONE);
        }

        WebSettings settings = mBinding.wvContent.getSettings();
        // A wide viewport together with overview mode makes pages laid out for a desktop width
        // start zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Blocks http sub-resources on https pages instead of loading them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadsImagesAutomatically(true);
        mBinding.wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this page; anything else (tel:, mailto:, app
                // links) goes to the system.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load the URL itself.
                    return false;
                }
                // When no app handles the scheme, startActivity throws; the catch only logs it,
                // and the method still returns true, so the WebView never tries to load that link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        mBinding.wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Empty page titles are ignored, so the title from the extra stays until the page
                // reports a real one.
                if (showTitle && !TextUtils.isEmpty(pageTitle)) {
                    mBinding.viewTopBar.title.setText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                currentProcess = newProgress;
                // The bar hides at 100 and shows again when the next navigation reports lower
                // progress.
                if (newProgress == 100) {
                    mBinding.progressBar.setVisibility(View.GONE);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setProgress(newProgress);
                }
            }
        });
        // The download URL is handed to an app that can browse it; this screen writes no file
        // itself.
        mBinding.wvContent.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(downloadUrl));
            startActivity(intent);
        });
        mBinding.wvContent.loadUrl(url);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed only while there is history to go back to; otherwise the
        // default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.wvContent.canGoBack()) {
            mBinding.wvContent.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is being destroyed.
        mBinding.wvContent.destroy();
    }
}
