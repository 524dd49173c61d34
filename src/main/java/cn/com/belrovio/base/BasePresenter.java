/*
 * Contract a presenter keeps: it is attached to a context and a view, and later detached.
 */
package cn.com.belrovio.base;

import android.content.Context;

public interface BasePresenter<T extends BaseView> {

    void attachView(Context context, T view);

    void detachView();
}
