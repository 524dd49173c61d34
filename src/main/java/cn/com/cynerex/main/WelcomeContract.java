/*
 * Pairs the welcome screen's view, which can move on to the main or the launch screen, with a
 * presenter that has initData and onDestroy.
 */
package cn.com.cynerex.main;

import cn.com.belrovio.base.BasePresenter;
import cn.com.belrovio.base.BaseView;

public class WelcomeContract {

    interface View extends BaseView {
        public void toMainActivity();

        public void toLaunchActivity();
    }

    interface Presenter extends BasePresenter<View> {
        public void initData();

        public void onDestroy();
    }
}
