/*
 * Binds each MyBannedBean to an item_my_banned row, showing the ignored user's nickname and
 * circular avatar with the default head drawable as placeholder. It also registers the unban
 * button as a child-click target, so taps on it reach whatever child-click listener is set on this
 * adapter.
 */
package cn.com.cynerex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.MyBannedBean;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBannedAdapter extends BaseQuickAdapter<MyBannedBean, BaseViewHolder> {

    public MyBannedAdapter(List<MyBannedBean> data) {
        super(R.layout.item_my_banned, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBannedBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getIgnoreUserNickname());

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
       new GlideLoader().loadCircleImage(ivAvatar,item.getIgnoreUserAvatar(),R.drawable.icon_head_default);
       helper.addOnClickListener(R.id.tv_unbanned);
    }
}
