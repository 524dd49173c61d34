/*
 * Shows a story's HTML body in a WebView. The factory stores the story content in the arguments,
 * and initEventAndData reads it back. When the content is non-empty, getHtmlStringWithContent
 * wraps it in a full page and setupWebView loads that page. The page links language-specific
 * stylesheets and news.js from the app assets, and adds the Twitter widget script only when the
 * body contains an embedded tweet. Page script calls back through the object registered as
 * app_call, whose image_click message opens the gallery.
 */
package cn.com.cynerex.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.FragmentIntroBinding;
import cn.com.cynerex.news.GalleryActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.WebviewObj;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.manager.WebViewManager;

import com.google.gson.Gson;

public class IntroFragment extends SimpleFragment<FragmentIntroBinding> {
    /**
     * Raw story HTML read from the arguments in initEventAndData and passed on to build the page.
     */
    String content;


    final String mimeType = "text/html";
    final String encoding = "utf-8";

    /**
     * Only the story's content string is kept, so the fragment can be rebuilt from its arguments
     * without the StoryObj.
     */
    public static IntroFragment newInstance(StoryObj storyObj) {

        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putString("content", storyObj.getContent());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intro;
    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initEventAndData() {
        // Missing or empty content skips WebView setup entirely, leaving only the background color
        // applied.
        content = getArguments().getString("content");
        mBinding.wvContent.setBackgroundColor(getResources().getColor(R.color.gray_f5));
        if (!TextUtils.isEmpty(content)) {
            setupWebView(getHtmlStringWithContent(content));
        }

    }


    /**
     * Builds the page as head then body; the content is inserted into the body as is, so it is
     * rendered as HTML markup.
     */
    private String getHtmlStringWithContent(String content) {

        if (TextUtils.isEmpty(content)){
            return "";
        }
        String html = "<!DOCTYPE html>" + "<html>" + "<head>";
        // 设置视口
        html += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0," + "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">";
        html += "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">";

        if (App.getInstance().isEn()) {

            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style-en.css\">";
            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-en-font-style.css\">";
        } else {

            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style.css\">";
            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-font-style.css\">";
        }
        html += "<script  src = \"file:///android_asset/news.js\"></script>";

        // A plain substring test, so any occurrence of twitter-tweet in the content adds the
        // remote widgets.js script.
        if (content.indexOf("twitter-tweet") != -1) {

            html += "<script  src = \"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";

        }

        html += "</head>";


        // 开始body
        html += "<body>";
        html += !TextUtils.isEmpty(content) ? content : "";
        html += "</body>";
        html += "</html>";

        return html;
    }

    private void setupWebView(String contentData) {
        // 配置webView
        WebViewManager.init(mContext, mBinding.wvContent);
        // The stored size is a percentage for setTextZoom, so the default 100 shows text at normal
        // size and 120 would enlarge it by a fifth.
        int textSize = (int) SPUtil.get(mContext, "text_size", 100);
        mBinding.wvContent.getSettings().setTextZoom(textSize);
        // Js2JavaInterface 为与JS交互的对象，“app_call”是它在JavaScript中的映射
        mBinding.wvContent.addJavascriptInterface(new Js2JavaInterface(), "app_call");

        // Relative URLs inside the content resolve against the base URL built by RequestUrl.
        mBinding.wvContent.loadDataWithBaseURL(RequestUrl.createUrl(""), contentData, mimeType, encoding, null);
        mBinding.wvContent.setBackgroundColor(getResources().getColor(R.color.gray_f5));

    }



    /**
     * Bridge exposed to page script as app_call; the page passes a JSON string whose type field
     * names the action.
     */
    class Js2JavaInterface {
        private Context context;
        private String TAG = "JsUseJaveInterface";

        /**
         * 与js交互时用到的方法
         */
        @JavascriptInterface
        public void jsToOcWithPrams(String data) {
            JLog.e("jsToOcWithPrams" + data);
            Gson gson = new Gson();
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // The JSON is mapped onto WebviewObj; a type other than the three handled values is
            // ignored.
            WebviewObj webviewObj = gson.fromJson(data, WebviewObj.class);
            if (webviewObj.getType().equals("image_click")) {
                // The gallery opens at the tapped image's index within the file list sent by the
                // page, with the page number shown.
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("show_image_current_index", webviewObj.getIndex());
                intent.putExtra("show_image_path_list", webviewObj.getFile());
                intent.putExtra("show_image_page_num_visible", true);
                startActivity(intent);
                JLog.e("图片选择器");
            } else if (webviewObj.getType().equals("video_play")) {
                JLog.e("视频播放");
            } else if (webviewObj.getType().equals("video_pause")) {
                JLog.e("视频暂停");
            }
        }


    }


}
