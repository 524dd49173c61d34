/*
 * Shows one column's linked page. The column object comes in through the arguments bundle.
 * initEventAndData prepares the WebView and its progress bar, and refreshData loads the column's
 * link. isInit is the only guard between the two callers of refreshData, so the page loads at most
 * once per fragment instance even when the holder calls refreshData again.
 */
package cn.com.cynerex.fragment.list;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.FragmentNewsHealthListBinding;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.tools.manager.WebViewManager;

/**
 * Page of a column that has a link: the linked page in a WebView. Links tapped inside it open in
 * HKSimpleWebViewActivity.
 */
public class HealthFragment extends SimpleFragment<FragmentNewsHealthListBinding> {

    private ColumnObj columnInfo;
    private boolean isInit = false;

    public static HealthFragment newInstance(ColumnObj columnInfo) {
        HealthFragment fragment = new HealthFragment();
        Bundle args = new Bundle();
        // The column travels as a Serializable under the key "column" and is read back in
        // initEventAndData.
        args.putSerializable("column", columnInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_health_list;
    }

    @Override
    protected void initEventAndData() {
        // Must be read before refreshData below, which needs columnInfo for the link.
        columnInfo = (ColumnObj) getArguments().getSerializable("column");
        WebViewManager.init(mContext, mBinding.wvContent);
        // Set after WebViewManager.init, so this client is the one the WebView keeps.
        mBinding.wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again with the current
                // progress, so loading a new page brings the bar back.
                if (newProgress == 100) {
                    mBinding.progressBar.setVisibility(View.GONE);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setProgress(newProgress);
                }
            }
        });
        refreshData();
    }

    /**
     * Loads the page once. The holder may call this before the view exists; the view's creation
     * then loads it.
     */
    @Override
    public void refreshData() {
        // mBinding is null until the view exists. A call made before then does nothing and leaves
        // isInit false, so the call from initEventAndData still loads the page.
        if (!isInit && mBinding != null) {
            mBinding.wvContent.loadUrl(columnInfo.getLink());
            isInit = true;
        }
    }

    @Override
    public void scrollToTop() {
        // Scrolls the page content back to its top-left corner.
        mBinding.wvContent.scrollTo(0, 0);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void hideFragmentData() {

    }
}
