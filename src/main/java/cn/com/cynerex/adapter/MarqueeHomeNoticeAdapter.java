/*
 * Supplies the home-screen notice marquee: each string becomes one marquee_type_home_notice item
 * whose tv_notice shows the text as given.
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.cynerex.R;

import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

/**
 * Notice
 */

public class MarqueeHomeNoticeAdapter extends CommonAdapter<String> {

    public MarqueeHomeNoticeAdapter(Context context, List<String> boardNoticeObjs) {
        super(context, R.layout.marquee_type_home_notice, boardNoticeObjs);
    }

    @Override
    protected void convert(ViewHolder holder, String str, int position) {
        TextView tvNotice = holder.getView(R.id.tv_notice);
        tvNotice.setText(str);
    }
}
