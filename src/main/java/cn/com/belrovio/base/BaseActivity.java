/*
 * Adds a presenter to SimpleActivity. onViewCreated first runs the base hook, then creates the
 * presenter, attaches this activity as both its context and its view, and only then calls
 * registerListener. onDestroy detaches the presenter before the base class dismisses the dialog
 * and unregisters the activity.
 */
package cn.com.belrovio.base;

import androidx.databinding.ViewDataBinding;

/**
 * MVP activity: the presenter is created and attached before initEventAndData runs.
 */
public abstract class BaseActivity<T extends ViewDataBinding, P extends BasePresenter> extends SimpleActivity<T> implements BaseView {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewCreated() {
        super.onViewCreated();
        mPresenter = createPresenter();
        // createPresenter may return null for a page without a presenter; then nothing is attached
        // here and nothing is detached in onDestroy.
        if (mPresenter != null) {
            mPresenter.attachView(this, this);
        }
        registerListener();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    protected abstract void registerListener();
}
