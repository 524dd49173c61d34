/*
 * Minimal presenter that stores the context and view given at attach. detachView clears only the
 * view reference, so mView is null after detach while mContext still holds the value given at
 * attach.
 */
package cn.com.belrovio.base;

import android.content.Context;

public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    protected Context mContext;

    @Override
    public void attachView(Context context, T view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
