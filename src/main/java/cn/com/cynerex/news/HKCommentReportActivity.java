/*
 * Shows the report reasons fetched from the server and, once the user confirms in a dialog, sends
 * a report for the comment whose uuid and text came in the launching intent. initEventAndData
 * wires the back button, builds the list in initView and then loads it in initData. Both share
 * mList, which the adapter renders directly, so the list is refilled in place and then notified.
 * Confirming a report needs a logged-in user; without one, confirming opens the login screen
 * instead, and a successful report closes this screen.
 */
package cn.com.cynerex.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.ReportCommentAdapter;
import cn.com.cynerex.databinding.ActivityReportCommentBinding;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.obj.ReportObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CommonDialog;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HKCommentReportActivity extends SimpleActivity<ActivityReportCommentBinding> implements View.OnClickListener {

    /**
     * Intent extra keys whose values are passed to reportComment as the comment id and the comment
     * description.
     */
    public static final String KEY_UUID = "KEY_UUID";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    private ReportCommentAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is built, so it is changed in place rather than
     * replaced.
     */
    private List<ReportObj> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report_comment;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle bundle) {
        mBinding.viewTopBar.title.setText("舉報");

        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);

        // initView runs before initData so mAdapter exists by the time the reason list comes back
        // and is notified.
        initView();

        initData();
    }

    private void initView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReportCommentAdapter(mList);
        mAdapter.openLoadAnimation();
        // The cast below relies on the RecyclerView's item animator being a SimpleItemAnimator;
        // turning off change animations avoids the cross-fade on rows when the list is notified.
        mBinding.recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String title;
            String message;
            // Only the dialog wording depends on the chosen option: the report-user value gets the
            // user wording and every other option the comment wording, while the request sent is
            // built the same way for both.
            if ("舉報該用戶".equals(mList.get(position).getOptionValue())) {
                title = "舉報用戶";
                message = "確定要舉報當前用戶嗎？";
            } else {
                title = "舉報評論";
                message = "確定要舉報當前評論嗎？";
            }

            // Only the positive button does work; the negative button dismisses with nothing sent.
            CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.OnBtnClickListener() {
                @Override
                public void onPositiveClicked(CommonDialog dialog) {
                    if (!HKLoginActivity.IsLogin(HKCommentReportActivity.this)) {
                        Intent intent = new Intent(HKCommentReportActivity.this, HKLoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The user object stored under this key supplies the reporter's uuid and
                        // nickname for the request.
                        UserMessageObj userMessageObj = (UserMessageObj) SPUtil.getObject(HKCommentReportActivity.this, "sp_user_message_key");
                        reportComment(mList.get(position).getOptionId(), getIntent().getStringExtra(KEY_UUID), getIntent().getStringExtra(KEY_CONTENT),
                                mList.get(position).getOptionValue(), userMessageObj.getUuid(), userMessageObj.getNickname());
                    }
                }

                @Override
                public void onNegativeClicked(CommonDialog dialog) {

                }
            }).setTitle(title).setMessage(message)
                    .setNegtiveText("取消")
                    .setPositiveText("舉報");
            // Both are turned off so the dialog closes only through one of its two buttons.
            commonDialog.setCancelable(false);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.show();

        });
    }

    /**
     * 举报列表
     */
    private void initData() {
        showCircleProgress();
        HttpManager.getInstance().getReportList(new JsonCallback<LzyResponse<List<ReportObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<ReportObj>>> response) {
                closeCircleProgress();

                // Clearing first makes a repeated load replace the reasons instead of appending
                // duplicates.
                mList.clear();
                mList.addAll(response.body().data);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response<LzyResponse<List<ReportObj>>> response) {
                super.onError(response);
                closeCircleProgress();
                // Only errors wrapped in MyException carry a server message to show; other
                // failures just hide the progress indicator.
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * Sends one report; on success it toasts and finishes the screen, and on failure the screen
     * stays open so the user can pick again.
     */
    private void reportComment(String optionId, String commentId, String commentDesc, String optionValue, String userId, String userName) {
        showCircleProgress();
        HttpManager.getInstance().reportComment(optionId, commentId, commentDesc, optionValue, userId, userName, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                closeCircleProgress();
                CustomToast.INSTANCE.showToast("舉報成功");
                finish();
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                closeCircleProgress();
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
        }
    }
}
