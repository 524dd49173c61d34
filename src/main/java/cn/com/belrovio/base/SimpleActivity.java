/*
 * Base activity that fixes the start-up order: onCreate sets the content view through data
 * binding, keeps the activity as mContext, registers it with AppUtils, then calls onViewCreated
 * and initEventAndData, in that order. onDestroy undoes this by dismissing the progress dialog and
 * unregistering before the framework teardown. Subclasses supply only the layout id and their
 * setup. The progress dialog is built lazily and reused, and the double-click test keeps its
 * last-click time per activity.
 */
package cn.com.belrovio.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity base: binds the layout, keeps the activity as mContext and offers a progress dialog
 * and a double-click test. mBinding is null for a layout that is not a data-binding layout.
 */
public abstract class SimpleActivity<T extends ViewDataBinding> extends SupportActivity {

    private static final long DOUBLE_CLICK_TIME = 500;

    protected T mBinding;
    protected SupportActivity mContext;

    private ProgressDialog mProgressDialog;
    private long mLastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Sets the content view in any case; the binding is null for a plain layout.
        mBinding = DataBindingUtil.setContentView(this, getLayout());
        // Registering before the hooks run means onViewCreated and initEventAndData already see
        // this activity in AppUtils.
        AppUtils.instance.addActivity(this);
        onViewCreated();
        initEventAndData(savedInstanceState);
    }

    /**
     * Runs after the layout is set and before initEventAndData.
     */
    protected void onViewCreated() {
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed first, because its window belongs to this activity
        // and must not outlive it.
        closeCircleProgress();
        AppUtils.instance.removeActivity(this);
        super.onDestroy();
    }

    public void showCircleProgress() {
        // Built on first use and reused afterwards; cancelling by touching outside is turned off,
        // so only closeCircleProgress hides it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Calling show twice in a row leaves a single dialog on screen.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void closeCircleProgress() {
        // Safe to call before any dialog exists or after it is already hidden; both cases do
        // nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * True when the previous call came less than 500 ms ago.
     */
    protected boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        // The very first call sees mLastClickTime 0 and is never a double click. Example: calls at
        // 1000 ms and 1300 ms give false, then true, because 300 is below 500; a third call at
        // 1900 ms is 600 ms later and gives false.
        boolean isDouble = mLastClickTime != 0 && now - mLastClickTime < DOUBLE_CLICK_TIME;
        // Stored on every call, double or not, so a rapid series of taps keeps counting as double
        // clicks.
        mLastClickTime = now;
        return isDouble;
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData(Bundle savedInstanceState);
}
