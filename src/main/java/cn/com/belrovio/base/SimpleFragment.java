/*
 * Base fragment that fixes the setup order. onAttach keeps the host both as context and as
 * activity, onCreateView inflates the layout through data binding without attaching it, and
 * onViewCreated then runs initEventAndData before registerListener, once for each view created.
 * Show and hide changes are routed to showFragmentData and hideFragmentData. refreshData,
 * scrollToTop and setChildId are empty here for subclasses to override, and the double-click test
 * keeps its own time per fragment.
 */
package cn.com.belrovio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment base: inflates the binding, then runs initEventAndData and registerListener once per
 * view. showFragmentData/hideFragmentData follow show and hide of the fragment.
 */
public abstract class SimpleFragment<T extends ViewDataBinding> extends SupportFragment {

    private static final long DOUBLE_CLICK_TIME = 500;

    protected T mBinding;
    protected Context mContext;
    protected Activity mActivity;

    private long mLastClickTime;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host context to be an Activity; any other kind of context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data setup runs before listeners are registered, so listeners can assume the views
        // already hold their first data.
        initEventAndData();
        registerListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called only when a show or hide transaction changes the hidden state, not when the
        // fragment is first added, so first-time loading belongs in initEventAndData.
        if (hidden) {
            hideFragmentData();
        } else {
            showFragmentData();
        }
    }

    /**
     * Called by the page holder when this page is to load its data.
     */
    public void refreshData() {
    }

    public void scrollToTop() {
    }

    public void setChildId(String id) {
    }

    /**
     * True when the previous call came less than 500 ms ago.
     */
    protected boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        // Same rule as in SimpleActivity but with a separate mLastClickTime, so a tap in the
        // activity and a tap in a fragment are timed apart. Example: calls at 2000 ms and 2400 ms
        // give false, then true.
        boolean isDouble = mLastClickTime != 0 && now - mLastClickTime < DOUBLE_CLICK_TIME;
        mLastClickTime = now;
        return isDouble;
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void registerListener();

    protected abstract void showFragmentData();

    protected abstract void hideFragmentData();
}
