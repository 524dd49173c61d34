/*
 * Binds MyMessageBean items to item_my_message rows: sender avatar, cover icon, nickname, title,
 * content preview and creation time. Taps on the view_item area reach the adapter's child-click
 * listener along with this row's position.
 */
package cn.com.cynerex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.MyMessageBean;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean, BaseViewHolder> {
    public MyMessageAdapter(List<MyMessageBean> data) {
        super(R.layout.item_my_message, data);
    }

	@Override
    protected void convert(BaseViewHolder helper, MyMessageBean item) {
        // 消息列表 分类布局
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView title = helper.getView(R.id.tv_title);
        TextView preview = helper.getView(R.id.tv_preview);
        TextView username = helper.getView(R.id.tv_username);
        TextView time = helper.getView(R.id.tv_time);
        helper.addOnClickListener(R.id.view_item);

        GlideLoader glideLoader = new GlideLoader();
        // The avatar URL comes from the user id alone, e.g. user id 42 becomes
        // createUserUrl("/api/v1/avatars/42"). It is loaded with the WithOutCache circular
        // variant, not the plain loadCircleImage used by the other adapters.
        glideLoader.loadCircleImageWithOutCache(iv_head, RequestUrl.createUserUrl("/api/v1/avatars/" + item.getUserId()), R.drawable.icon_head_default);
        glideLoader.loadImage(iv_icon, item.getCoverUrl(), R.drawable.icon_image_default);
        username.setText(item.getNickname());
        title.setText(item.getTitle());
        preview.setText(item.getContent());
        // Creation time is rendered with a fixed year-month-day hour:minute:second pattern,
        // whatever the app language.
        time.setText(DateUtil.getStringDateTimeFromLong(item.getCreated(), "yyyy-MM-dd HH:mm:ss"));
    }
}
