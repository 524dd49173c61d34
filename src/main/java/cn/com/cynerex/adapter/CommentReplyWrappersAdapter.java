/*
 * Binds each inline reply of a comment to layout_comment_reply_wrappers_item, showing its text,
 * author, the nickname it replies to, time, like state and count, reply count and avatar. It only
 * draws rows; the child clicks it registers are handled by the listener its parent adapter
 * attaches.
 */
package cn.com.cynerex.adapter;

import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentReplyWrappersAdapter extends BaseQuickAdapter<CommentObj.CommentReplyWrapper, BaseViewHolder> {
    public CommentReplyWrappersAdapter(List<CommentObj.CommentReplyWrapper> data) {
        super(R.layout.layout_comment_reply_wrappers_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, CommentObj.CommentReplyWrapper item) {
        holder.setText(R.id.tv_text, item.getContent())
                .setText(R.id.tv_reply, item.getNickname())
                .setText(R.id.tv_replied, item.getReplyNickname())
                .setText(R.id.tv_time, DateUtil.convertSecToMSTimeString(item.getCreated()));
       // Registering these ids lets the parent's OnItemChildClickListener receive taps together
       // with the reply's position in this list.
       holder
                .addOnClickListener(R.id.tv_title)
                .addOnClickListener(R.id.iv_good)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_banned)
                .addOnClickListener(R.id.tv_good)
                .addOnClickListener(R.id.tv_report);

        // A flag of 0 shows the grey icon. The like count text is written for every reply.
        if (item.getReplyLikedFlag() == 0) {
            holder.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good);
        } else {
            holder.setImageResource(R.id.iv_good, R.mipmap.icon_comment_good_blue);
        }
        holder.setText(R.id.tv_good_count,"" + item.getReplyLikeCount());

        // A positive reply count is shown in brackets, e.g. 2 gives "Reply(2)" in English;
        // otherwise only the localised label is shown.
        if (item.getReplyedNumber() > 0) {
            holder.setText(R.id.tv_comment,
                    App.getInstance().isEn() ?
                            "Reply(" + item.getReplyedNumber() + ")"
                            : "回應(" + item.getReplyedNumber() + ")"
            );
        } else {
            holder.setText(R.id.tv_comment,
                    App.getInstance().isEn() ? "Reply" :  "回應"
            );
        }
        GlideLoader loader = new GlideLoader();
        // The avatar URL is built from the reply author's id, with the default head drawable
        // passed as the loader's fallback.
        String url = RequestUrl.createUserUrl("/api/v1/avatars/" + item.getUserId());
        loader.loadCircleImage(holder.getView(R.id.iv_icon), url, R.drawable.icon_head_default);
    }
}
