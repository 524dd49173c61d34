/*
 * Supplies a two-line notice marquee: each MarqueeBean becomes one marquee_type_notice_live item,
 * with its content on the top line and its time on the bottom line.
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.view.marqueeview.MarqueeBean;

import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

/**
 * Notice
 */

public class MarqueeNoticeLiveAdapter extends CommonAdapter<MarqueeBean> {

    public MarqueeNoticeLiveAdapter(Context context, List<MarqueeBean> boardNoticeObjs) {
        super(context, R.layout.marquee_type_notice_live, boardNoticeObjs);
    }

    @Override
    protected void convert(ViewHolder holder, MarqueeBean item, int position) {
        TextView tvNoticeTop = holder.getView(R.id.tv_notice_top);
        TextView tvNoticeBottom = holder.getView(R.id.tv_notice_bottom);
        tvNoticeTop.setText(item.getContent());
        tvNoticeBottom.setText(item.getTime());
    }
}
