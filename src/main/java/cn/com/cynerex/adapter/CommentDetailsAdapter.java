/*
 * Binds a mixed list of NewsContentEntity rows to three layouts: a title-only button row, a
 * top-level comment row and a reply row, the last two sharing item_news_comment_list. Each comment
 * bind rereads the login state into userId and picks English or Chinese labels through App.isEn().
 * It then shows Delete only on the user's own rows, and Ban only on other authors' rows while
 * logged in. A top-level comment nests a CommentReplyWrappersAdapter for its inline replies; taps
 * there open a ban confirmation that calls postBanUser, open the reply details screen, or pass
 * report and like events on through CommentReplyWrappersInterface.
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.entity.MyBannedBean;
import cn.com.cynerex.entity.NewsContentEntity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.HKCommentReplyDetailsActivity;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.CommonDialog;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsAdapter extends BaseMultiItemQuickAdapter<NewsContentEntity, BaseViewHolder> {

    /**
     * Used for login checks, reading the stored user, building the nested list's layout manager
     * and showing the ban dialog.
     */
    private Context context;
    /**
     * Holds the logged-in user's uuid, or is empty when a bind finds no user logged in. It is
     * compared with each row's author to decide whether Delete or Ban is shown.
     */
    private String userId = "";
    /**
     * Receives like and report events from nested reply rows; only the three-argument constructor
     * sets it.
     */
    private CommentReplyWrappersInterface callback;

    /**
     * Registers one layout per item type; TYPE_COMMENT and TYPE_CCOMMENT share a layout and differ
     * only in which entity convert reads from the item.
     */
    public CommentDetailsAdapter(List<NewsContentEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(NewsContentEntity.TYPE_BUTTON, R.layout.item_news_button);
        addItemType(NewsContentEntity.TYPE_COMMENT, R.layout.item_news_comment_list);
        addItemType(NewsContentEntity.TYPE_CCOMMENT, R.layout.item_news_comment_list);

    }

    /**
     * Same type registration as the two-argument constructor, plus the callback that nested reply
     * clicks are forwarded to.
     */
    public CommentDetailsAdapter(List<NewsContentEntity> data, Context context, CommentReplyWrappersInterface callback) {
        super(data);
        this.context = context;
        this.callback = callback;
        addItemType(NewsContentEntity.TYPE_BUTTON, R.layout.item_news_button);
        addItemType(NewsContentEntity.TYPE_COMMENT, R.layout.item_news_comment_list);
        addItemType(NewsContentEntity.TYPE_CCOMMENT, R.layout.item_news_comment_list);

    }

    @Override
    protected void convert(BaseViewHolder holder, NewsContentEntity item) {
        GlideLoader loader = new GlideLoader();
        // Dispatches on the type stored in each entity; a type with no case here binds nothing.
        switch (item.getItemType()) {
            case NewsContentEntity.TYPE_COMMENT:
                // userId is refreshed on every bind, so a login or logout since the last bind
                // shows up; the cast expects the object stored under this key to be a
                // UserMessageObj.
                if (HKLoginActivity.IsLogin(context)) {
                    userId = ((UserMessageObj) SPUtil.getObject(context, "sp_user_message_key")).getUuid();
                } else {
                    userId = "";
                }
                NewsContentEntity.CommentEntity cClassEntity = item.getcClassEntity();
                 holder.setText(R.id.tv_title, cClassEntity.getObj().getNickname())
                    .setText(R.id.tv_text, cClassEntity.getObj().getContent())
                    .setText(R.id.tv_time, DateUtil.convertSecToMSTimeString(cClassEntity.getObj().getCreated()));
                // A positive count is shown in brackets after the localised label, e.g. 3 replies
                // gives "Reply(3)" in English; zero gives the bare label.
                if (item.cClassEntity.getObj().getCommentReplyCount() > 0) {
                    holder.setText(R.id.tv_comment,
                            App.getInstance().isEn() ? "Reply(" + cClassEntity.getObj().getCommentReplyCount() + ")" :  "回應("+item.cClassEntity.getObj().getCommentReplyCount()+")"
                    );
                } else {
                    holder.setText(R.id.tv_comment,
                            App.getInstance().isEn() ? "Reply" :  "回應"
                    );
                }
                holder.setText(R.id.tv_good,
                        App.getInstance().isEn() ? "Like" :  "讚好"
                );
                holder.setText(R.id.tv_delete,
                        App.getInstance().isEn() ? "Delete" :  "刪除"
                );
                String url = "";
                // The avatar URL is only built when the author id is present; otherwise an empty
                // URL reaches the loader, with icon_head_default passed as the fallback image.
                if (!TextUtils.isEmpty(cClassEntity.getObj().getUserId())){
                    url = RequestUrl.createUserUrl("/api/v1/avatars/"+cClassEntity.getObj().getUserId());
                }
                loader.loadCircleImage(holder.getView(R.id.iv_icon), url, R.drawable.icon_head_default);
                // setGone with true makes the view visible, so Delete appears only when the
                // current userId equals the comment author's id.
                if (userId.equals(cClassEntity.getObj().getUserId())){
                    holder.setGone(R.id.tv_delete, true);
                } else {
                    holder.setGone(R.id.tv_delete, false);
                }
                // Ban stays hidden for logged-out users and on the user's own comment, and its
                // click is registered only in the branch where it is shown.
                if (HKLoginActivity.IsLogin(context)){
                    if (userId.equals(cClassEntity.getObj().getUserId())){
                        holder.setGone(R.id.tv_banned, false);
                    } else {
                        holder.setGone(R.id.tv_banned, true);
                        holder.addOnClickListener(R.id.tv_banned);
                        holder.setText(R.id.tv_banned,
                                App.getInstance().isEn() ?  "Ban"  : "封鎖"
                        );
                    }
                } else {
                    holder.setGone(R.id.tv_banned, false);
                }
                 // Taps on these views go to the item-child listener the owner sets on this
                 // adapter; in this branch tv_report is registered here, while the reply branch
                 // registers it earlier.
                 holder
                    .addOnClickListener(R.id.tv_comment)
                    .addOnClickListener(R.id.iv_good)
                    .addOnClickListener(R.id.tv_good)
                    .addOnClickListener(R.id.tv_good_count)
                    .addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.tv_report);
                    // The count view is hidden at zero, so a comment with no likes shows no
                    // number.
                    if (item.cClassEntity.getObj().getCommentLikeCount() > 0) {
                        holder.setGone(R.id.tv_good_count, true)
                                .setText(R.id.tv_good_count, "" + item.cClassEntity.getObj().getCommentLikeCount());
                    } else {
                        holder.setGone(R.id.tv_good_count, false);
                    }
                // Any nonzero liked flag switches the thumb to the blue icon.
                if (item.cClassEntity.getObj().getCommentLikedFlag() == 0) {
                    holder.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good);
                } else {
                    holder.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good_blue);
                }
                // The nested list is rebuilt on every bind: a new adapter and layout manager
                // replace whatever a recycled holder showed before, and the list is hidden when
                // the comment has no inline replies.
                RecyclerView recyclerView = holder.getView(R.id.recycle_view);
               ArrayList<CommentObj.CommentReplyWrapper> commentReplyWrappers = item.cClassEntity.getObj().getCommentReplyWrappers();
                if (commentReplyWrappers != null && commentReplyWrappers.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    CommentReplyWrappersAdapter commentReplyWrappersAdapter
                            = new CommentReplyWrappersAdapter(commentReplyWrappers);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(commentReplyWrappersAdapter);
                    commentReplyWrappersAdapter.notifyDataSetChanged();
                    holder
                            .addOnClickListener(R.id.tv_banned);


                // The listener captures this bind's item, so position indexes into the reply list
                // of the comment bound now.
                commentReplyWrappersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.tv_banned) {
                            // This local userId is the reply author's and shadows the field; it is
                            // the id that gets banned.
                            String userId = item.getcClassEntity().getObj().getCommentReplyWrappers().get(position).getUserId();
                            CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.OnBtnClickListener() {
                                @Override
                                public void onNegativeClicked(CommonDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onPositiveClicked(CommonDialog dialog) {
                                    dialog.dismiss();
                                    postBanUser(userId);
                                }
                            }).setTitle("封鎖用戶").setMessage("確定要封鎖該用戶嗎？")
                                    .setNegtiveText("取消")
                                    .setPositiveText("確定");
                            // The dialog can only be closed with its buttons, so a ban request is
                            // sent only after an explicit confirm.
                            commonDialog.setCancelable(false);
                            commonDialog.setCanceledOnTouchOutside(false);
                            commonDialog.show();
                        } else if (view.getId() == R.id.tv_comment) {
                            // Opens reply details for the parent comment, not the tapped reply,
                            // passing the comment under the "data" extra.
                            mContext.startActivity(new Intent(mContext, HKCommentReplyDetailsActivity.class).putExtra("data", item.getcClassEntity().getObj()));
                        } else if (view.getId() == R.id.tv_report) {
                            CommentObj.CommentReplyWrapper wrapper = item.getcClassEntity().getObj().getCommentReplyWrappers().get(position);
                            // Forwards the tapped reply's uuid and content so the owner can report
                            // it.
                            callback.onCommentReplyWrappersReport(wrapper.getUuid(),wrapper.getContent());
                        } else if (view.getId() == R.id.tv_good) {
                            CommentObj.CommentReplyWrapper wrapper = item.getcClassEntity().getObj().getCommentReplyWrappers().get(position);
                            // A minimal CommentObj is filled from the reply's uuid, item id, user
                            // id and nickname, so the owner's like handler receives a comment
                            // object for the reply. The boolean is true when the reply is already
                            // liked, e.g. a flag of 1 gives true.
                            CommentObj commentObj = new CommentObj();
                            commentObj.setUuid(wrapper.getUuid());
                            commentObj.setItemId(wrapper.getItemId());
                            commentObj.setUserId(wrapper.getUserId());
                            commentObj.setNickname(wrapper.getNickname());
                            callback.onCommentReplyWrappersLike(commentObj,wrapper.getReplyLikedFlag() > 0,position);
                        }
                    }
                });
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            // Button rows show only the title from their bClassEntity.
            case NewsContentEntity.TYPE_BUTTON:
                holder
                        .setText(R.id.tv_title, item.getbClassEntity().getTitle())
                ;
                break;
            // Reply rows read ccClassEntity and mirror the comment branch. They take the reply
            // count from getReplyedNumber and the like count from getReplyLikeCount, and they have
            // no nested list.
            case NewsContentEntity.TYPE_CCOMMENT:
                if (HKLoginActivity.IsLogin(context)) {
                    userId = ((UserMessageObj) SPUtil.getObject(context, "sp_user_message_key")).getUuid();
                } else {
                    userId = "";
                }
               NewsContentEntity.CCommentEntity ccClassEntity = item.getccClassEntity();
                    holder.setText(R.id.tv_title, ccClassEntity.getObj().getNickname())
                    .setText(R.id.tv_text, ccClassEntity.getObj().getContent())
                    .setText(R.id.tv_time, DateUtil.convertSecToMSTimeString(ccClassEntity.getObj().getCreated()));
                if (item.ccClassEntity.getObj().getReplyedNumber() > 0) {
                    holder.setText(R.id.tv_comment,
                            App.getInstance().isEn() ? "Reply(" + item.ccClassEntity.getObj().getReplyedNumber() + ")" :  "回應("+item.ccClassEntity.getObj().getReplyedNumber()+")"
                    );
                } else {
                    holder.setText(R.id.tv_comment,
                            App.getInstance().isEn() ? "Reply" :  "回應"
                    );
                }
                holder.setText(R.id.tv_good,
                        App.getInstance().isEn() ? "Like" :  "讚好"
                );
                holder.setText(R.id.tv_delete,
                        App.getInstance().isEn() ? "Delete" :  "刪除"
                );
                String url2 = "";
                if (!TextUtils.isEmpty(ccClassEntity.getObj().getUserId())){
                    url2 = RequestUrl.createUserUrl("/api/v1/avatars/"+ccClassEntity.getObj().getUserId());
                }
                loader.loadCircleImage(holder.getView(R.id.iv_icon), url2, R.drawable.icon_head_default);
                    holder
                    .addOnClickListener(R.id.tv_report);
                if (userId.equals(ccClassEntity.getObj().getUserId())){
                    holder.setGone(R.id.tv_delete, true);
                } else {
                    holder.setGone(R.id.tv_delete, false);
                }
                if (HKLoginActivity.IsLogin(context)){
                    if (userId.equals(ccClassEntity.getObj().getUserId())){
                        holder.setGone(R.id.tv_banned, false);
                    } else {
                        holder.setGone(R.id.tv_banned, true);
                        holder.addOnClickListener(R.id.tv_banned);
                        holder.setText(R.id.tv_banned,
                                App.getInstance().isEn() ?  "Ban"  : "封鎖"
                        );
                    }
                } else {
                    holder.setGone(R.id.tv_banned, false);
                }
                holder.addOnClickListener(R.id.tv_comment)
                    .addOnClickListener(R.id.iv_good)
                    .addOnClickListener(R.id.tv_good)
                    .addOnClickListener(R.id.tv_good_count)
                    .addOnClickListener(R.id.tv_delete);
                    if (ccClassEntity.getObj().getReplyLikeCount() > 0) {
                        holder.setGone(R.id.tv_good_count, true)
                                .setText(R.id.tv_good_count, "" + ccClassEntity.getObj().getReplyLikeCount());
                    } else {
                        holder.setGone(R.id.tv_good_count, false);
                    }
                if (ccClassEntity.getObj().getReplyLikedFlag() == 0) {
                    holder.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good);
                } else {
                    holder.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good_blue);
                }
                break;
        }
    }

    /**
     * Sends the ban request for the given user id and reports the result only by toast; no list
     * data is changed here.
     */
    private void postBanUser(String userId) {
        HttpManager.getInstance().postBanUser(userId, new JsonCallback<LzyResponse<MyBannedBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<MyBannedBean>> response) {
                // A response whose data is null is shown as a failed ban even though the request
                // itself succeeded.
                if (response.body().data == null) {
                    CustomToast.INSTANCE.showToast("封鎖失敗！"
                    );
                }else {
                    CustomToast.INSTANCE.showToast("封鎖成功！"
                    );
                }
            }

            @Override
            public void onError(Response<LzyResponse<MyBannedBean>> response) {
                // After the base error handling, only a MyException shows its server message;
                // other errors show no toast here.
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * Implemented by the owner passed to the three-argument constructor; position is the index
     * within the parent comment's inline reply list.
     */
    public interface CommentReplyWrappersInterface {
        void onCommentReplyWrappersLike(CommentObj commentObj,boolean liked, int position);

        void onCommentReplyWrappersBaned(String userId);

        void onCommentReplyWrappersReport(String uuid,String content);
    }
}
