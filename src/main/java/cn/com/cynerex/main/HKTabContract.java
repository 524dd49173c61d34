/*
 * Pairs the tab screen's view, which shows update dialogs, with a presenter that initializes,
 * refreshes tokens and checks for updates.
 */
package cn.com.cynerex.main;

import cn.com.belrovio.base.BasePresenter;
import cn.com.belrovio.base.BaseView;
import cn.com.cynerex.entity.UpdateBean;

public class HKTabContract {

    interface View extends BaseView {
        public void showUpdateDialog(UpdateBean updateBean);
    }

    interface Presenter extends BasePresenter<View> {
        public void initData();

        public void onDestroy();

        public void refreshToken();

        public void getUpdateVersion();

    }
}
