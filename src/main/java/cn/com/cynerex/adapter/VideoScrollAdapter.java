/*
 * Fills a scrolling strip with two kinds of cells, chosen by ScrollMoreEntity's item type. Type 0
 * is a story cell with thumbnail, title, formatted time and shortened column tag. Type 1 is a
 * "more" cell whose image is registered as a child-click target. Each type maps to the layout
 * registered in the constructor, and convert branches on the same values.
 */
package cn.com.cynerex.adapter;

import android.content.Context;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.ScrollMoreEntity;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoScrollAdapter extends BaseMultiItemQuickAdapter<ScrollMoreEntity, BaseViewHolder> {
    private Context context;

    public VideoScrollAdapter(List<ScrollMoreEntity> data, Context context) {
        super(data);
        this.context = context;
        // 0: story cell, 1: "more" cell
        addItemType(0, R.layout.item_scroll_cell);
        addItemType(1, R.layout.item_scroll_more);


    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollMoreEntity item) {
        GlideLoader glideLoader = new GlideLoader();
        // Types are matched against the two values registered above; an item of any other type
        // gets nothing bound here.
        switch (item.getItemType()) {
            case 0:
                ScrollMoreEntity.ScrollEntity scrollEntity = item.getsClassEntity();

                // Uses an empty URL when the story has no thumbnails, so only the default drawable
                // is passed on as the fallback.
                String url = scrollEntity.getObj().getThumbnails().size() > 0 ? scrollEntity.getObj().getThumbnails().get(0).getUrl() : "";
                glideLoader.loadImage(helper.getView(R.id.iv_image), url, R.drawable.icon_image_default);

                helper.setText(R.id.tv_title, scrollEntity.getObj().getTitle());
                helper.setText(R.id.tv_time, DateUtil.getNormalByFormat(scrollEntity.getObj().getPublishTime()));
                helper.setText(R.id.tv_tag, StringUtils.subLongString(scrollEntity.getObj().getColumnName()));
                break;
            case 1:
                // This only registers the click; the adapter's child-click listener decides what
                // tapping the "more" image does.
                helper.addOnClickListener(R.id.iv_image);
                break;
        }
    }
}
