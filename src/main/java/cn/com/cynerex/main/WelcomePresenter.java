/*
 * Decides where the welcome screen leads and starts the download service. initData reads a stored
 * first-run flag and waits on a zero-delay timer. On the first run it clears the flag and sends
 * the view to the main screen; after that it sends the view to the launch screen. onDestroy
 * disposes the timer if it is still pending.
 */
package cn.com.cynerex.main;

import android.content.Intent;
import android.os.Build;

import cn.com.belrovio.base.RxPresenter;
import cn.com.cynerex.service.DownloadService;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View>
        implements WelcomeContract.Presenter {
    /**
     * Handle to the timer subscription. It is set in onSubscribe so that onComplete and onDestroy
     * can both dispose it.
     */
    Disposable subscribe;

    @Override
    public void initData() {
        // Defaults to true, so a fresh install with no stored value counts as a first run.
        final boolean user_first = SPUtilHttpLibrary.getBooleanShareData("user_first", true);
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe = d;
                    }

                    @Override
                    public void onNext(Long o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The flag is written false before navigating, so only the first run after
                        // install reaches toMainActivity.
                        if (user_first) {
                            SPUtilHttpLibrary.setBooleanShareData("user_first", false);
                            mView.toMainActivity();
                        } else {
                            mView.toLaunchActivity();
                        }
                        subscribe.dispose();
                    }
                });
        Intent intent = new Intent(mContext, DownloadService.class);
        //注意 后台运行的服务 到了 Android O  之后,
        // 在背后运行的服务是要创建一个 通知的,否则后台服务是无法继续获取运行的。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }


    @Override
    public void onDestroy() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
