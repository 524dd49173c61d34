/*
 * Shows one comment and all of its replies as a single adapter list, mList. Row 0 is always the
 * comment and the rows after it are replies. Every change the user makes, whether a reply, a like,
 * a delete or a ban, sends its request and then calls getReplyList with the spinner on, which
 * rebuilds mList from scratch. Each successful change also sets isChanged, and onDestroy reads
 * that flag to tell other screens to reload. getUserUuid gives the stored user id to the reply and
 * like-aware requests, or an empty string when logged out.
 */
package cn.com.cynerex.news;

import android.app.Dialog;
import android.content.Intent;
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
import cn.com.cynerex.obj.CCommentObj;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CommonDialog;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment (extra "data") with all its replies below it, using the layout of the comment list.
 * Logged-in users reply, like, delete their own, report and ban, as on the comment list.
 */
public class HKCommentReplyDetailsActivity extends SimpleActivity<ActivityCommentDetailsBinding> implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * This object is edited in place: its reply previews are cleared, and its like flag and count
     * change after a like. It is then reused as row 0 on every rebuild.
     */
    private CommentObj comment;
    private List<NewsContentEntity> mList = new ArrayList<>();
    private CommentDetailsAdapter mAdapter;
    /**
     * Holds the dialog opened most recently, so postReply can dismiss it.
     */
    private Dialog commentDialog;
    /**
     * Set only after a successful change; read once in onDestroy.
     */
    private boolean isChanged;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.viewTopBar.title.setText(App.getInstance().isEn() ? "Reply" : "回應");
        mBinding.llInputTxt.setText(App.getInstance().isEn() ? "Post reply..." : "發表回應");
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.llInput.setOnClickListener(this);

        comment = (CommentObj) getIntent().getSerializableExtra("data");
        // All replies are listed below in full, so the comment's own row shows none of its
        // preview replies.
        if (comment.getCommentReplyWrappers() != null) {
            comment.getCommentReplyWrappers().clear();
        }

        mAdapter = new CommentDetailsAdapter(mList, this);
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mBinding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.srLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every action on a row needs a logged-in user. Without one, the tap opens login.
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mContext, HKLoginActivity.class));
                return;
            }
            // The position indexes mList, where 0 is the comment row because getReplyList always
            // adds it first.
            NewsContentEntity item = mList.get(position);
            // Row 0 is the comment itself; a reply is turned into a CommentObj carrying the
            // fields the like calls read, as CommentDetailsAdapter does.
            CommentObj target = item.getItemType() == NewsContentEntity.TYPE_COMMENT ? comment : toCommentObj(item.getccClassEntity().getObj());
            int id = view.getId();
            // The icon, the label and the count all trigger the same like toggle.
            if (id == R.id.iv_good || id == R.id.tv_good || id == R.id.tv_good_count) {
                // A nonzero flag means the row is already liked, so zan sends the unlike request.
                boolean liked = item.getItemType() == NewsContentEntity.TYPE_COMMENT
                        ? comment.getCommentLikedFlag() != 0 : item.getccClassEntity().getObj().getReplyLikedFlag() != 0;
                zan(target, liked);
            } else if (id == R.id.tv_comment) {
                showInput();
            } else if (id == R.id.tv_delete) {
                // The second argument is true only for row 0, and deleting that row closes the
                // page instead of reloading.
                deleteComments(target.getUuid(), item.getItemType() == NewsContentEntity.TYPE_COMMENT);
            } else if (id == R.id.tv_report) {
                Intent intent = new Intent(this, HKCommentReportActivity.class);
                intent.putExtra("KEY_UUID", target.getUuid());
                intent.putExtra("KEY_CONTENT", item.getItemType() == NewsContentEntity.TYPE_COMMENT ? comment.getContent() : item.getccClassEntity().getObj().getContent());
                startActivity(intent);
            } else if (id == R.id.tv_banned) {
                CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeClicked(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClicked(CommonDialog dialog) {
                        postBanUser(target.getUserId());
                    }
                })
                        .setTitle("封鎖用戶")
                        .setMessage("確定要封鎖該用戶嗎？")
                        .setNegtiveText("取消")
                        .setPositiveText("確定");
                // Back and outside taps are ignored, so only the two buttons decide.
                commonDialog.setCancelable(false);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show();
            }
        });

        // getReplyList turns the spinner off on both success and error.
        mBinding.srLayout.setRefreshing(true);
        getReplyList();
    }

    /**
     * Only uuid, itemId, userId and nickname are copied, and every other field keeps its default.
     * For that reason the listener reads a reply's like flag and content from the reply itself,
     * not from this object.
     */
    private CommentObj toCommentObj(CCommentObj reply) {
        CommentObj commentObj = new CommentObj();
        commentObj.setUuid(reply.getUuid());
        commentObj.setItemId(reply.getItemId());
        commentObj.setUserId(reply.getUserId());
        commentObj.setNickname(reply.getNickname());
        return commentObj;
    }

    /**
     * Reads the stored user object only when logged in; otherwise requests go out with an empty
     * user id.
     */
    private String getUserUuid() {
        if (HKLoginActivity.IsLogin(mContext)) {
            return ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }
        return "";
    }

    /**
     * Rebuilds the list: the comment first, then every reply, or a "no replies" row.
     */
    private void getReplyList() {
        HttpManager.getInstance().getCommentReplies(comment.getUuid(), getUserUuid(), new JsonCallback<LzyResponse<List<CCommentObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CCommentObj>>> response) {
                mBinding.srLayout.setRefreshing(false);
                mList.clear();
                // The comment row is added before the replies, which keeps row 0 as the comment
                // for the click listener.
                NewsContentEntity commentEntity = new NewsContentEntity(NewsContentEntity.TYPE_COMMENT);
                commentEntity.setcClassEntity(new NewsContentEntity.CommentEntity(comment));
                mList.add(commentEntity);
                // With no replies the list has exactly two rows: the comment and a text row.
                if (response.body().data.isEmpty()) {
                    NewsContentEntity entity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    entity.setbClassEntity(new NewsContentEntity.ButtonEntity(App.getInstance().isEn() ? "No replies" : "暫無回應"));
                    mList.add(entity);
                } else {
                    for (CCommentObj obj : response.body().data) {
                        NewsContentEntity entity = new NewsContentEntity(NewsContentEntity.TYPE_CCOMMENT);
                        entity.setccClassEntity(new NewsContentEntity.CCommentEntity(obj));
                        mList.add(entity);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<CCommentObj>>> response) {
                super.onError(response);
                mBinding.srLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A new dialog is built on every call, sized to the full screen width and anchored to the
     * bottom.
     */
    private void showInput() {
        commentDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);
        commentDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        window.setAttributes(attributes);
        TextView tv_commit = commentDialog.findViewById(R.id.tv_commit);
        EditText comment_editText = commentDialog.findViewById(R.id.comment_editText);
        comment_editText.setHint(App.getInstance().isEn() ? "Post reply..." : "發表回應");
        tv_commit.setText(App.getInstance().isEn() ? "Publish" : getString(R.string.news_comment_ok));
        // The text is read when Publish is tapped, not when the dialog opens.
        tv_commit.setOnClickListener(v -> postReply(comment_editText.getText().toString()));
        commentDialog.show();
    }

    private void postReply(String text) {
        // The dialog closes before the request, and because the next showInput builds a new one,
        // typed text is not kept if the post fails.
        commentDialog.dismiss();
        HttpManager.getInstance().postCommentReply(comment, text, getUserUuid(), new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Post reply success" : "回應發表成功");
                isChanged = true;
                mBinding.srLayout.setRefreshing(true);
                getReplyList();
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

    /**
     * Likes or unlikes the comment or a reply. The comment's own row is updated in place; a
     * reply's counters come back with the reloaded list.
     */
    private void zan(CommentObj target, boolean liked) {
        if (liked) {
            HttpManager.getInstance().removeCommentsZan(target, new JsonCallback<LzyResponse<String>>() {
                @Override
                public void onSuccess(Response<LzyResponse<String>> response) {
                    // Only the comment row is updated locally, found by object identity; a reply's
                    // counters come from the reload. For example, a liked comment with 5 likes
                    // becomes unliked with 4, and a count of 0 is left at 0 instead of going
                    // negative.
                    if (target == comment) {
                        comment.setCommentLikedFlag(0);
                        if (comment.getCommentLikeCount() > 0) {
                            comment.setCommentLikeCount(comment.getCommentLikeCount() - 1);
                        }
                    }
                    afterZan();
                }
            });
        } else {
            // Neither like request overrides onError, so a failure gets only the base callback's
            // handling and no reload.
            HttpManager.getInstance().postCommentsZan(target, new JsonCallback<LzyResponse<JavaBean>>() {
                @Override
                public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                    if (target == comment) {
                        comment.setCommentLikedFlag(1);
                        comment.setCommentLikeCount(comment.getCommentLikeCount() + 1);
                    }
                    afterZan();
                }
            });
        }
    }

    /**
     * The reload rebuilds row 0 from the comment object just updated, and the reply rows from the
     * server.
     */
    private void afterZan() {
        isChanged = true;
        mBinding.srLayout.setRefreshing(true);
        getReplyList();
    }

    /**
     * Deleting the comment itself closes the page; deleting a reply reloads the list.
     */
    private void deleteComments(String uuid, boolean isComment) {
        HttpManager.getInstance().deleteComments(uuid, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Delete comment success" : "評論刪除成功");
                isChanged = true;
                if (isComment) {
                    // isChanged is already true, so onDestroy sends the reload broadcast as the
                    // page closes.
                    finish();
                } else {
                    mBinding.srLayout.setRefreshing(true);
                    getReplyList();
                }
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

    private void postBanUser(String userId) {
        HttpManager.getInstance().postBanUser(userId, new JsonCallback<LzyResponse<MyBannedBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<MyBannedBean>> response) {
                // A successful response with no data still counts as a failed ban, and no reload
                // happens.
                if (response.body().data == null) {
                    CustomToast.INSTANCE.showToast("封鎖失敗！");
                } else {
                    CustomToast.INSTANCE.showToast("封鎖成功！");
                    isChanged = true;
                    mBinding.srLayout.setRefreshing(true);
                    getReplyList();
                }
            }

            @Override
            public void onError(Response<LzyResponse<MyBannedBean>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.viewTopBar.rlTitleBack) {
            finish();
        } else if (v == mBinding.llInput) {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(this, HKLoginActivity.class));
            } else {
                showInput();
            }
        } else if (v == mBinding.viewTopBar.getRoot() && isDoubleClick() && mBinding.recycleView.canScrollVertically(-1)) {
            mBinding.recycleView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // The pull gesture has already shown the spinner, and getReplyList hides it when the
        // answer arrives.
        getReplyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As on the comment list, the login-success action tells the story screens to reload
        // their comments when anything changed here.
        if (isChanged) {
            // The broadcast goes out only if isChanged was set by a successful change.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_login_success"));
        }
    }
}
