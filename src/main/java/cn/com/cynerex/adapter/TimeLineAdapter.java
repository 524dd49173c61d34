/*
 * Draws stories as a timeline. A suspension bar shows only on header items, and top and bottom
 * connector views are toggled per item. The formatted publish time is split into a date line and
 * an hour line, and each row also shows the shortened column name as a tag and the first thumbnail
 * as its icon.
 */
package cn.com.cynerex.adapter;

import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TimeLineAdapter  extends BaseQuickAdapter<StoryObj,BaseViewHolder> {

    public TimeLineAdapter(List<StoryObj> data) {
        super(R.layout.fragment_news_line_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryObj item) {

        // setGone shows the view on true and removes it from layout on false. setVisible, below,
        // only hides the view and keeps its space.
        helper.setGone(R.id.suspension_bar, item.isHeader());
        helper.addOnClickListener(R.id.tv_time_top);
        helper.setVisible(R.id.v_top, item.isTop());
        helper.setVisible(R.id.v_bottom, item.isBottom());

        helper.setText(R.id.tv_title, item.getTitle());
        // Takes the first ten characters of the formatted time. A formatted string shorter than
        // ten characters would make substring throw.
        helper.setText(R.id.tv_time_top,
                DateUtil.getNormalByFormat(item.getPublishTime()).substring(0, 10));

        // the hour part is what remains after removing the date shown on top
        TextView timeText=helper.getView(R.id.tv_time_top);
        // replace removes every occurrence of the date text, not only the leading one, and the
        // remainder becomes the hour line.
        String timeHour = DateUtil.getNormalByFormat(item.getPublishTime()).replace(timeText.getText(),"");
        helper.setText(R.id.tv_hours,timeHour);

        // The video duration and play icon are hidden for every row in this list.
        helper.setGone(R.id.tv_video_time, false);
        helper.setGone(R.id.iv_play, false);
        helper.setText(R.id.tv_tag, StringUtils.subLongString(item.getColumnName()));

        String url ="";
        // With no thumbnails, url stays empty and loadImage gets "" along with the default
        // drawable.
        if(item.getThumbnails().size() >0){
           url = item.getThumbnails().get(0).getUrl();
        }
        GlideLoader glideLoader = new GlideLoader();
        glideLoader.loadImage(helper.getView(R.id.iv_icon),url,R.drawable.icon_image_default);
    }

}
