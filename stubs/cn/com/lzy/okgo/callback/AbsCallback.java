// Stand-in for the OkGo fork cn.com.lzy.okgo (not served here): only the members this app calls.
package cn.com.lzy.okgo.callback;

import cn.com.lzy.okgo.model.Response;

/**
 * This stub has no onStart or progress callbacks, unlike OkGo's AbsCallback.
 */
public abstract class AbsCallback<T> {

    /** Runs on the okhttp thread: turns the raw reply into the body handed to onSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void onFinish() {
    }
}
