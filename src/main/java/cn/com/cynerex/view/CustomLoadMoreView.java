/*
 * Gives the adapter library's LoadMoreView the layout and three view ids it needs for its footer
 * states: loading, load failed and load ended. Each id has to exist in view_load_more, because the
 * base class looks the views up inside that layout.
 */
package cn.com.cynerex.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.com.cynerex.R;

/**
 * The app's list footer: loading, "load failed, tap to retry" and "no more" states.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
