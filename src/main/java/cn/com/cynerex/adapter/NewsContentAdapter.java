/*
 * Renders a mixed news feed of five row kinds: title, button, left-image article, slogan or ad
 * image, and comment. The constructor maps each kind to its own layout, and a switch on the item's
 * type in convert fills it. Comment rows read login state and the stored user profile on each bind
 * to decide whether delete and ban show. They also host a nested RecyclerView with its own adapter
 * for replies. Buttons on comment rows are registered as child-click targets for this adapter's
 * listener, while taps inside the reply list go to a listener set up here.
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.entity.NewsContentEntity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.HKCommentReplyDetailsActivity;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsContentAdapter extends BaseMultiItemQuickAdapter<NewsContentEntity, BaseViewHolder> {
    /**
     * Used for the login check, the stored-profile lookup and the nested reply list's layout
     * manager. The base class's mContext serves only the reply-details launch.
     */
    private Context context;
    /**
     * Holds the current user's uuid, refreshed at the start of every comment-row bind and set to
     * empty when logged out. It is compared with each comment's author id.
     */
    private String userId = "";
    /**
     * Registers one layout per item type. The value returned by each entity's getItemType picks
     * both the inflated layout and the switch branch in convert that fills it.
     */
    public NewsContentAdapter(List<NewsContentEntity> data,Context context) {
        super(data);
        this.context = context;
        addItemType(NewsContentEntity.TYPE_TITLE, R.layout.item_news_title);
        addItemType(NewsContentEntity.TYPE_LEFT, R.layout.item_news_left);
        addItemType(NewsContentEntity.TYPE_SLOGAN, R.layout.item_news_slogan);
        addItemType(NewsContentEntity.TYPE_BUTTON, R.layout.item_news_button);
        addItemType(NewsContentEntity.TYPE_COMMENT, R.layout.item_news_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsContentEntity item) {
        // Starts empty and is replaced only in the left-image branch, and only by the first
        // thumbnail's URL.
        String pathUrl = "";
        GlideLoader glideLoader = new GlideLoader();
        switch (item.getItemType()) {
            case NewsContentEntity.TYPE_TITLE: //标题
                helper.setText(R.id.tv_title, item.gettClassEntity().getStr());
                // Fake bold is applied only when the app language is English. The explicit false
                // resets the paint of a recycled title view.
                if (App.getInstance().isEn()) {
                    ((TextView) helper.getView(R.id.tv_title)).getPaint().setFakeBoldText(true);
                } else {
                    ((TextView) helper.getView(R.id.tv_title)).getPaint().setFakeBoldText(false);
                }
                break;
            case NewsContentEntity.TYPE_BUTTON: //按钮
                helper.setText(R.id.tv_title, item.getbClassEntity().getTitle());
                break;
            case NewsContentEntity.TYPE_LEFT: //左图右文
                NewsContentEntity.LeftEntity lEntity = item.getlClassEntity();
                helper.setText(R.id.tv_title, lEntity.getObj().getTitle());
                helper.setText(R.id.tv_time, DateUtil.getNormalByFormat(lEntity.getObj().getPublishTime()));
                //视频数据
                helper.setGone(R.id.tv_video_time,false);
                helper.setText(R.id.tv_tag, StringUtils.subLongString(lEntity.getObj().getColumnName()));
                // The play icon shows only for story type exactly "VIDEO". setVisible uses
                // INVISIBLE when hiding, so the icon keeps its space, unlike setGone.
                if (lEntity.getObj().getStoryType().equals("VIDEO")) {
                    helper.setVisible(R.id.iv_play, true);
                } else {
                    helper.setVisible(R.id.iv_play, false);
                }
                if (lEntity.getObj().getMediaStream()!=null&&lEntity.getObj().getMediaStream().getDuration() > 0) {
                    helper.setVisible(R.id.tv_video_time, true);
                    helper.setText(R.id.tv_video_time, DateUtil.convertSecToTimeString(lEntity.getObj().getMediaStream().getDuration()));
                }
                // Only the first thumbnail is used, e.g. with three thumbnails index 0 supplies
                // pathUrl and the other two are ignored.
                if (lEntity.getObj().getThumbnails().size() > 0) {
                    pathUrl = lEntity.getObj().getThumbnails().get(0).getUrl();
                }
                glideLoader.loadImage(helper.getView(R.id.iv_icon), pathUrl, R.drawable.icon_image_default);
                break;
            case NewsContentEntity.TYPE_SLOGAN: //标语图片
                NewsContentEntity.SloganEntity sClassEntity = item.getsClassEntity();

                // Slogan rows may also carry a left entity. When it and its article are present,
                // tv_ad shows only for content type 6 and is hidden for any other type; when they
                // are absent, this block leaves tv_ad as it was.
                NewsContentEntity.LeftEntity leftEntity = item.getlClassEntity();
                if (leftEntity!=null&&leftEntity.getObj() != null) {
                    if (leftEntity.getObj().getContentType() == 6) {
                        helper.setGone(R.id.tv_ad, true);
                    } else {
                        helper.setGone(R.id.tv_ad, false);
                    }
                }
                // With no image URL the ad container, the label and the image are all hidden
                // instead of showing a placeholder. With one, the container and the image are
                // shown again, as a recycled row may have hidden them.
                if (!TextUtils.isEmpty(sClassEntity.getStr())){
                    helper.setGone(R.id.ad, true);
                    helper.setGone(R.id.iv_icon, true);
                    glideLoader.loadImage(helper.getView(R.id.iv_icon), sClassEntity.getStr(), R.drawable.icon_image_default);
                }else {
                    helper.setGone(R.id.ad, false);
                    helper.setGone(R.id.tv_ad, false);
                    helper.setGone(R.id.iv_icon, false);
                }
                break;
            case NewsContentEntity.TYPE_COMMENT: //评论
                // When logged in, userId is taken from the stored user profile under
                // "sp_user_message_key", else it is empty. It is compared below to decide which
                // buttons show.
                if (HKLoginActivity.IsLogin(context)) {
                    // Precondition: while IsLogin is true, a UserMessageObj must be stored under
                    // this key, because its getUuid is called with no null check.
                    userId = ((UserMessageObj) SPUtil.getObject(context, "sp_user_message_key")).getUuid();
                } else {
                    userId = "";
                }
                NewsContentEntity.CommentEntity commentEntity = item.getcClassEntity();
                helper.setText(R.id.tv_title, commentEntity.getObj().getNickname());
                helper.setText(R.id.tv_text, commentEntity.getObj().getContent());
                helper.setText(R.id.tv_time, DateUtil.convertSecToMSTimeString(commentEntity.getObj().getCreated()));

                // The reply count picks the label, e.g. 3 replies gives "Reply(3)" in English or
                // "回應(3)" otherwise, while 0 gives the bare word.
                if (commentEntity.getObj().getCommentReplyCount() > 0) {
                    helper.setText(R.id.tv_comment, App.getInstance().isEn() ? "Reply(" + commentEntity.getObj().getCommentReplyCount() + ")" : "回應(" + commentEntity.getObj().getCommentReplyCount() + ")");
                } else {
                    helper.setText(R.id.tv_comment, App.getInstance().isEn() ? "Reply" : "回應");
                }
                helper.setText(R.id.tv_good, App.getInstance().isEn() ? "Like" : "讚好");
				helper.setText(R.id.tv_delete, App.getInstance().isEn() ? "Delete" : "刪除");

                String headUrl = "";
                // An avatar URL is built only when the comment has an author id; otherwise headUrl
                // stays empty.
                if (!TextUtils.isEmpty(commentEntity.getObj().getUserId())) {
                    headUrl = RequestUrl.createUserUrl("/api/v1/avatars/" + commentEntity.getObj().getUserId());
                }
                glideLoader.loadCircleImage(helper.getView(R.id.iv_icon), headUrl, R.drawable.icon_head_default);
                // Delete shows only on comments whose author id equals the current userId.
                if (userId.equals(commentEntity.getObj().getUserId())) {
                    helper.setGone(R.id.tv_delete, true);
                } else {
                    helper.setGone(R.id.tv_delete, false);
                }
                // Ban shows only to a logged-in user looking at someone else's comment, and only
                // then is it labelled and made clickable. Logged-out users never see it.
                if (HKLoginActivity.IsLogin(context)) {
                    if (userId.equals(commentEntity.getObj().getUserId())) {
                        helper.setGone(R.id.tv_banned, false);
                    } else {
                        helper.setGone(R.id.tv_banned, true);
						helper.addOnClickListener(R.id.tv_banned); //封鎖
						helper.setText(R.id.tv_banned, App.getInstance().isEn() ? "Ban" : "封鎖");
                    }
                } else {
                    helper.setGone(R.id.tv_banned, false);
                }

                // These ids become child-click targets. Taps on them go to whatever
                // OnItemChildClickListener is set on this adapter, together with this row's
                // position.
                helper.addOnClickListener(R.id.tv_comment);//回復
                helper.addOnClickListener(R.id.iv_good);//點讚
                helper.addOnClickListener(R.id.tv_good);//點讚
                helper.addOnClickListener(R.id.tv_good_count);//點讚數量

                //刪除
                helper.addOnClickListener(R.id.tv_delete);
                //舉報
                helper.addOnClickListener(R.id.tv_report);
                // The like count shows only when it is positive, e.g. 12 likes displays "12". Zero
                // hides the label.
                if (commentEntity.getObj().getCommentLikeCount() > 0) {//點贊數量
                    helper.setGone(R.id.tv_good_count, true);
                    helper.setText(R.id.tv_good_count, commentEntity.getObj().getCommentLikeCount() + "");
                } else {
                    helper.setGone(R.id.tv_good_count, false);
                }
                //點贊
                if (commentEntity.getObj().getCommentLikedFlag() == 0) {
                    // Liked flag 0 gets the plain thumb icon; any other value gets the blue one.
                    helper.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good);
                } else {
                    helper.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good_blue);
                }
                //回复列表
                RecyclerView rv = helper.getView(R.id.recycle_view);
                // A null or empty reply list hides the nested RecyclerView. Otherwise the list
                // gets a new adapter and layout manager on every bind.
                ArrayList<CommentObj.CommentReplyWrapper> commentReplyWrappers = item.cClassEntity.getObj().getCommentReplyWrappers();
                if (commentReplyWrappers != null && commentReplyWrappers.size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    // Each bind builds a fresh CommentReplyWrappersAdapter over this comment's
                    // replies, so after recycling the nested list shows the comment the row is now
                    // bound to.
                    CommentReplyWrappersAdapter commentReplyWrappersAdapter = new CommentReplyWrappersAdapter(commentReplyWrappers);
                    rv.setLayoutManager(new LinearLayoutManager(context));
                    rv.setAdapter(commentReplyWrappersAdapter);
                    commentReplyWrappersAdapter.notifyDataSetChanged();

                    helper.addOnClickListener(R.id.tv_banned);// 封锁用户；
                    // The listener captures this bind's item, so position indexes into the reply
                    // list of the comment this row currently shows.
                    commentReplyWrappersAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.tv_banned:// 封锁用户；
                                    CommentObj.CommentReplyWrapper bannedReply = item.getcClassEntity().getObj().getCommentReplyWrappers().get(position);
                                    String userId = bannedReply.getUserId();
                                    break;
                                // A tap on tv_comment in a reply row opens
                                // HKCommentReplyDetailsActivity. The whole parent comment is
                                // passed as the "data" extra, not the reply that was tapped.
                                case R.id.tv_comment:
                                    //进入回复详情页面
                                    mContext.startActivity(new Intent(mContext, HKCommentReplyDetailsActivity.class).putExtra("data", item.getcClassEntity().getObj()));
                                    break;
                                case R.id.tv_report: //评论回复举报；
                                    CommentObj.CommentReplyWrapper reportedReply = item.getcClassEntity().getObj().getCommentReplyWrappers().get(position);
                                    break;
                                case R.id.tv_good: //评论回复点赞；
                                    CommentObj.CommentReplyWrapper likedReply = item.getcClassEntity().getObj().getCommentReplyWrappers().get(position);
                                    CommentObj commentObj = new CommentObj();
                                    commentObj.setUuid(likedReply.getUuid());
                                    commentObj.setItemId(likedReply.getItemId());
                                    commentObj.setUserId(likedReply.getUserId());
                                    commentObj.setNickname(likedReply.getNickname());
                                    int replyLikedFlag = likedReply.getReplyLikedFlag();
                                    break;
                            }
                        }
                    });
                } else {
                    rv.setVisibility(View.GONE);
                }
        }
    }
}
