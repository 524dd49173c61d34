/*
 * Binds MyZanBean items to rows built from the favorites layout item_my_favorite, filling in
 * title, column name, publish time and cover image.
 */
package cn.com.cynerex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.MyZanBean;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyZanAdapter extends BaseQuickAdapter<MyZanBean, BaseViewHolder> {
    public MyZanAdapter(List<MyZanBean> data) {
        super(R.layout.item_my_favorite, data);
    }

	@Override
    protected void convert(BaseViewHolder helper, MyZanBean item) {
        View view = helper.getView(R.id.item_news_left);
        TextView titleTv = view.findViewById(R.id.tv_title);
        ImageView iconIv = view.findViewById(R.id.iv_icon);
        TextView tagTv = view.findViewById(R.id.tv_tag);
        TextView timeTv = view.findViewById(R.id.tv_time);
        ImageView select_radio = helper.getView(R.id.select_radio);
        GlideLoader glideLoader = new GlideLoader();
        // The shared layout includes the favorites selection marker. It is hidden on every bind
        // because this list has no edit mode to show it.
        select_radio.setVisibility(View.GONE);
        titleTv.setText(item.getTitle());
        tagTv.setText(item.getColumnName());
        // Publish time goes through DateUtil.getNormalByFormat here rather than the
        // getFormatTimeByLong used by the favorites list, so the same layout can show differently
        // formatted times.
        timeTv.setText(DateUtil.getNormalByFormat(item.getPublishTime()));
        glideLoader.loadImage(iconIv, item.getCoverUrl(), R.drawable.icon_image_default);
    }
}
