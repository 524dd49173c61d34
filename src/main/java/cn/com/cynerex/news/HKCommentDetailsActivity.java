/*
 * Shows the comment list for a story passed in the launching intent. It loads the list page by
 * page from the server into a list of entries that the adapter renders. Page 0 replaces the list
 * and later pages are appended as the user scrolls. Row taps like, unlike, delete, report or ban,
 * or open a comment's replies. A pull, a posted comment, a ban, a reply like, or a login broadcast
 * reloads from page 0. Any change made here is announced on close with the login broadcast, so
 * other listening screens reload.
 */
package cn.com.cynerex.news;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.CommentDetailsAdapter;
import cn.com.cynerex.databinding.ActivityCommentDetailsBinding;
import cn.com.cynerex.entity.MyBannedBean;
import cn.com.cynerex.entity.NewsContentEntity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.obj.CommentListObj;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CommonDialog;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides its own clicks and pull-to-refresh, the activity acts as the adapter's callback for
 * reply rows, which can ban a user, like or unlike, or report.
 */
public class HKCommentDetailsActivity extends SimpleActivity<ActivityCommentDetailsBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CommentDetailsAdapter.CommentReplyWrappersInterface {
    /**
     * Read from the "object" extra; every request uses its id, so the activity needs this extra to
     * load anything.
     */
    StoryObj storyObj;
    /**
     * Entries given to the adapter; each change here is followed by a notify call. It holds either
     * comment entries or a single "No comments" button entry.
     */
    private List<NewsContentEntity> mList = new ArrayList<>();
    private CommentDetailsAdapter mAdapter;
    /**
     * A new dialog is built each time showInput runs; postComment dismisses the current one.
     */
    Dialog commentDialog;
    /**
     * Set after a successful like, unlike, delete or post, and read in onDestroy to decide whether
     * to notify other screens.
     */
    private boolean isChanged;

    private LocalBroadcastManager broadcastManager;
    // 跨Activity 通知
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_login_success")) {
                mBinding.srLayout.setRefreshing(true);
                getStoryCommentList(0);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.viewTopBar.title.setText(App.getInstance().isEn() ? "Comments" : getResources().getString(R.string.news_details_comment));
        mBinding.llInputTxt.setText(App.getInstance().isEn() ? "Post comment..." : getResources().getString(R.string.news_details_comment_input));


        // Must be set before getStoryCommentList runs, since that method reads the story id.
        storyObj = (StoryObj) getIntent().getSerializableExtra("object");
        // The whole top bar listens too; onClick uses a double tap there to scroll back to the
        // top.
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.llInput.setOnClickListener(this);

        // The adapter must exist before the first request, because the response handler notifies
        // it.
        initView();
        mBinding.srLayout.setRefreshing(true);
        // pageCount is still 0 here, so this first request takes the replace path.
        getStoryCommentList(pageCount);

        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_login_success");
        broadcastManager.registerReceiver(loginReceiver, intentFilter);

    }


    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mBinding.recycleView.setLayoutManager(mLayoutManager);
        mAdapter = new CommentDetailsAdapter(mList, this,this);
        mBinding.srLayout.setOnRefreshListener(this);
        mBinding.recycleView.setAdapter(mAdapter);
        // Change animations are off, so the single-row updates after a like redraw the row in
        // place instead of cross-fading it.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mBinding.recycleView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every row action needs a logged-in user; otherwise the login screen opens and the
            // tap is dropped.
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mContext, HKLoginActivity.class));
                return;
            }

            if (view.getId() == R.id.iv_good || view.getId() == R.id.tv_good || view.getId() == R.id.tv_good_count) {
                // A liked flag of 0 means the user has not liked the comment, so the tap likes it;
                // any other value unlikes it.
                if (mList.get(position).getcClassEntity().getObj().getCommentLikedFlag() == 0) {
                    postCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                } else {
                    removeCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                }
            } else if (view.getId() == R.id.tv_comment) {
                startActivity(new Intent(this, HKCommentReplyDetailsActivity.class).putExtra("data", mList.get(position).getcClassEntity().getObj()));
            } else if (view.getId() == R.id.tv_delete) {
                // 刪除評論
                deleteComments(mList.get(position).getcClassEntity().getObj().getUuid(), position);
            } else if (view.getId() == R.id.tv_report) {//舉報
                Intent intent = new Intent(this, HKCommentReportActivity.class);
                intent.putExtra("KEY_UUID",mList.get(position).getcClassEntity().getObj().getUuid());
                intent.putExtra("KEY_CONTENT",mList.get(position).getcClassEntity().getObj().getContent());
                startActivity(intent);
            } else if (view.getId()==R.id.tv_banned) {//封鎖用戶
                // The ban needs an explicit confirm; the dialog cannot be cancelled by back or an
                // outside touch.
                CommonDialog commonDialog = new CommonDialog(HKCommentDetailsActivity.this, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeClicked(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClicked(CommonDialog dialog) {
                        // The user id is read from the row at the tapped position when the confirm
                        // button is pressed.
                        String userId =  mList.get(position).getcClassEntity().getObj().getUserId();
                        postBanUser(userId);
                    }})
                        .setTitle("封鎖用戶")
                        .setMessage("確定要封鎖該用戶嗎？")
                        .setNegtiveText("取消")
                        .setPositiveText("確定");
                commonDialog.setCancelable(false);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show();
            }
        });

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            // pageCount is the index of the next page to fetch. With 3 total pages, pages 0, 1 and
            // 2 leave pageCount at 3, and since 3 > 2 the footer ends instead of requesting a page
            // 3.
            if (pageCount > latestPage.getTotalPages() - 1) {
                mAdapter.loadMoreEnd(false);
            } else {
                getStoryCommentList(pageCount);
            }
        }, mBinding.recycleView);
    }

    /**
     * A null data body counts as a failed ban. A success reloads page 0, so comments from the
     * banned user drop out.
     */
    private void postBanUser(String userId) {
        HttpManager.getInstance().postBanUser(userId, new JsonCallback<LzyResponse<MyBannedBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<MyBannedBean>> response) {
                MyBannedBean ban = response.body().data;
                closeCircleProgress();
                if (ban == null) {
                    CustomToast.INSTANCE.showToast("封鎖失敗！");
                } else {
                    CustomToast.INSTANCE.showToast("封鎖成功！");
                    mBinding.srLayout.setRefreshing(true);
                    getStoryCommentList(0);
                }
            }

            @Override
            public void onError(Response<LzyResponse<MyBannedBean>> response) {
                super.onError(response);
                closeCircleProgress();
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * Reset to 1 after page 0 loads and raised by one after each appended page.
     */
    int pageCount = 0;
    /**
     * Last page body received, kept so the load-more listener can compare pageCount with its total
     * page count.
     */
    CommentListObj latestPage;

    /**
     * The user's uuid is sent only when logged in and is otherwise an empty string. It comes from
     * the user object stored under "sp_user_message_key".
     */
    private synchronized void getStoryCommentList(int page) {
        String uuid = "";
        if (HKLoginActivity.IsLogin(mContext)) {
            uuid = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }

        HttpManager.getInstance().getComment(storyObj.getId(), page, uuid, new JsonCallback<LzyResponse<CommentListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CommentListObj>> response) {
                latestPage = response.body().data;
                // The page asked for decides how the response is used. Page 0 replaces the list; a
                // later page is a load-more page that gets appended. Callers that want a reload
                // call setRefreshing(true) before requesting page 0. A pull gesture turns the
                // indicator on by itself.
                if (page == 0) {
                    mBinding.srLayout.setRefreshing(false);
                    pageCount = 1;
                    mList.clear();
                    // An empty story gets one "No comments" entry, and load-more is ended so no
                    // further page is requested.
                    if (latestPage.getTotalElements() == 0) {
                        NewsContentEntity entity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                        entity.setbClassEntity(new NewsContentEntity.ButtonEntity(App.getInstance().isEn()?"No comments":"暫無評論"));
                        mList.add(entity);
                        mAdapter.loadMoreEnd(true);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        for (CommentObj obj : latestPage.getContent()) {
                            NewsContentEntity entity = new NewsContentEntity(NewsContentEntity.TYPE_COMMENT);
                            entity.setcClassEntity(new NewsContentEntity.CommentEntity(obj));
                            mList.add(entity);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The footer is set back to loading, so paging can start again after an
                        // earlier end.
                        mAdapter.notifyLoadMoreToLoading();
                    }
                } else {
                    mAdapter.loadMoreComplete();
                    // The counter is raised whichever page came back. After page 0 it is 1, and
                    // page 1's response makes it 2.
                    ++pageCount;
                    for (CommentObj obj : latestPage.getContent()) {
                        NewsContentEntity entity = new NewsContentEntity(NewsContentEntity.TYPE_COMMENT);
                        entity.setcClassEntity(new NewsContentEntity.CommentEntity(obj));
                        mList.add(entity);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<LzyResponse<CommentListObj>> response) {
                super.onError(response);
                // Turned off for every failed page, since a reload may have switched the indicator
                // on.
                mBinding.srLayout.setRefreshing(false);
                // A failed load-more page shows the footer's retry state.
                if (page != 0) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void postComment(String text) {
        // The dialog closes before the request, so on failure the typed text is gone and only the
        // error toast remains.
        commentDialog.dismiss();

        // Reached only through showInput, which onClick opens only for a logged-in user, so the
        // stored user object is expected here.
        UserMessageObj user = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
        HttpManager.getInstance().postComment(storyObj, text, user.getUuid(), new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn()?"Post comment success":"評論發表成功");
                mBinding.srLayout.setRefreshing(true);
                // The new comment is shown by reloading page 0, not by inserting it locally.
                getStoryCommentList(0);

                isChanged = true;
                // Logs a "comment" event for the story with an empty JSON payload and a trace id.
                NewCIUtils.miniCiReport(HKCommentDetailsActivity.this,"comment",storyObj.getId(),"{}",NewCIUtils.getTraceId());
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);

                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void deleteComments(String uuid, int position) {
        HttpManager.getInstance().deleteComments(uuid, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn()?"Delete comment success":"評論刪除成功");
                // The row is looked up by the comment's id, since a reload may have moved it after
                // the tap.
                for (int i = 0; i < mList.size(); i++) {
                    // Entries without a comment, such as the "No comments" button, are skipped by
                    // the null check.
                    if (mList.get(i).getcClassEntity() != null && uuid.equals(mList.get(i).getcClassEntity().getObj().getUuid())) {
                        mList.remove(i);
                        break;
                    }
                }
                // Deleting the last comment brings back the placeholder and ends paging, matching
                // the empty page-0 case.
                if (mList.isEmpty()) {
                    NewsContentEntity entity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    entity.setbClassEntity(new NewsContentEntity.ButtonEntity(App.getInstance().isEn()?"No comments":"暫無評論"));
                    mList.add(entity);
                    mAdapter.loadMoreEnd(true);
                }
                mAdapter.notifyDataSetChanged();
                isChanged = true;
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);

                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_title_back) {
            finish();
        } else if (id == R.id.ll_input) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(this, HKLoginActivity.class));
            } else {
                showInput();
            }
        } else if (id == R.id.view_top_bar && isDoubleClick() && mBinding.recycleView.canScrollVertically(-1)) {
            mBinding.recycleView.smoothScrollToPosition(0);
        }
    }

    /**
     * The pull gesture has already shown the indicator, so this only asks for page 0.
     */
    @Override
    public void onRefresh() {
        getStoryCommentList(0);
    }

    /**
     * Shows a full-width bottom dialog with a text field and a publish button that sends the
     * current text.
     */
    private void showInput() {
        commentDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(HKCommentDetailsActivity.this).inflate(R.layout.layout_comment_dialog, null);
        commentDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The content width is forced to the screen width in pixels, so the dialog spans the full
        // width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        window.setAttributes(attributes);
        TextView tv_commit = commentDialog.findViewById(R.id.tv_commit);
        EditText comment_editText = commentDialog.findViewById(R.id.comment_editText);
        comment_editText.setHint(App.getInstance().isEn()?"Post comment...":getString(R.string.news_comment_hint));
        tv_commit.setText(App.getInstance().isEn()?"Publish":getString(R.string.news_comment_ok));
        tv_commit.setOnClickListener(v -> postComment(comment_editText.getText().toString()));
        commentDialog.show();
    }

    private void postCommentsZan(CommentObj comment, int position) {
        HttpManager.getInstance().postCommentsZan(comment, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                // The comment is updated only after the server confirms, so a failed request
                // leaves the count and flag unchanged. It is the list entry's own comment; after a
                // reload the entry is gone and the row shows the reloaded one.
                comment.setCommentLikeCount(comment.getCommentLikeCount() + 1);
                comment.setCommentLikedFlag(1);
                // Only the tapped row is redrawn, using the position captured at tap time.
                mAdapter.notifyItemRangeChanged(position, 1);
                isChanged = true;
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Clears the liked flag and lowers the count, but not below zero: 5 becomes 4, while 0 stays
     * 0.
     */
    private void removeCommentsZan(CommentObj comment, int position) {
        HttpManager.getInstance().removeCommentsZan(comment, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                comment.setCommentLikedFlag(0);
                if (comment.getCommentLikeCount() > 0)
                    comment.setCommentLikeCount(comment.getCommentLikeCount() - 1);
                mAdapter.notifyItemRangeChanged(position, 1);
                isChanged = true;
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The receiver is removed before the broadcast is sent, so this closing screen does not reload
     * itself. Other screens registered for the action refresh when isChanged is set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(loginReceiver);
        }
        if (isChanged) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_login_success"));
        }
    }

    /**
     * Uses the same non-cancellable confirm dialog as the row ban, here for a reply's author
     * chosen inside the adapter.
     */
    @Override
    public void onCommentReplyWrappersBaned(String userId) {
        CommonDialog commonDialog = new CommonDialog(HKCommentDetailsActivity.this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void onNegativeClicked(CommonDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClicked(CommonDialog dialog) {

                postBanUser(userId);
            }})               .setTitle("封鎖用戶")
                .setMessage("確定要封鎖該用戶嗎？")
                .setNegtiveText("取消")
                .setPositiveText("確定");
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();


    }

    /**
     * A status of true means the reply is already liked, so it is unliked; otherwise it is liked.
     * Either success reloads the whole list from page 0 instead of updating one row.
     */
    @Override
    public void onCommentReplyWrappersLike(CommentObj comment, boolean status, int position) {
        if (status) {//取消点赞
            HttpManager.getInstance().removeCommentsZan(comment, new JsonCallback<LzyResponse<String>>() {
                @Override
                public void onSuccess(Response<LzyResponse<String>> response) {
                    mBinding.srLayout.setRefreshing(true);
                    getStoryCommentList(0);
                }

                @Override
                public void onError(Response<LzyResponse<String>> response) {
                    super.onError(response);
                }
            });
        } else {//点赞
            HttpManager.getInstance().postCommentsZan(comment, new JsonCallback<LzyResponse<JavaBean>>() {
                @Override
                public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                    mBinding.srLayout.setRefreshing(true);
                    getStoryCommentList(0);
                }

                @Override
                public void onError(Response<LzyResponse<JavaBean>> response) {
                    super.onError(response);
                }
            });
        }
    }

    /**
     * Opens the report screen with the same two extras that the row report uses.
     */
    @Override
    public void onCommentReplyWrappersReport(String uuid, String content) {
        Intent intent = new Intent(this, HKCommentReportActivity.class);
        intent.putExtra("KEY_UUID",uuid);
        intent.putExtra("KEY_CONTENT",content);
        startActivity(intent);
    }
}
