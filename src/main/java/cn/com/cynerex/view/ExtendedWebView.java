/*
 * Forwards the page's vertical scroll offset to the IScrollListener on every scroll change. At the
 * start of each touch it tells the ViewGroup given to setViewGroup whether it may take over the
 * gesture. Each hook does nothing until its setter has been called.
 */
package cn.com.cynerex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView inside a pull-to-refresh layout: it reports how far the page is scrolled, and keeps the
 * refresh layout from taking the gesture while the page is not at its top.
 */
public class ExtendedWebView extends WebView {
    private ViewGroup mViewGroup;
    private IScrollListener mScrollListener;

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    public void setOnScrollListener(IScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // t is the new vertical offset in pixels; the horizontal and previous offsets are not
            // passed on.
            mScrollListener.onScrollChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewGroup != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // This is decided once per gesture, on ACTION_DOWN. When scrollY > 0 the parent is
            // barred from intercepting, so the drag scrolls the page. At scrollY 0 the parent may
            // intercept, for example to start a pull. The flag then holds for the rest of that
            // gesture.
            mViewGroup.requestDisallowInterceptTouchEvent(getScrollY() > 0);
        }
        return super.onTouchEvent(event);
    }

    public interface IScrollListener {
        /**
         * @param scrollDiffY how far the page is scrolled down from its top; 0 at the top
         */
        void onScrollChanged(int scrollDiffY);
    }
}
