/*
 * Renders a mixed list of channel section headers and channel items from ChannelEntity, choosing
 * the row layout by each item's type.
 */
package cn.com.cynerex.adapter;

import android.content.Context;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.ChannelEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChannelSelectedAdapter extends BaseMultiItemQuickAdapter <ChannelEntity,BaseViewHolder>{

    private Context context;

    public ChannelSelectedAdapter(List<ChannelEntity> data, Context context) {
        super(data);
        this.context = context;
        // 1: 频道条目, 0: 分组标题
        addItemType(ChannelEntity.TYPE_ITEM, R.layout.item_channel_item);
        // Each item type needs a registered layout before rows are created; a type not registered
        // here has no layout to inflate.
        addItemType(ChannelEntity.TYPE_SECTION, R.layout.item_channel_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelEntity item) {
        // Section rows read the name from the section entity and item rows from the item entity,
        // so both layouts need a tv_title view. Other types match no case and leave the row as
        // inflated.
        switch (item.getItemType()){

            case ChannelEntity.TYPE_SECTION:

                helper.setText(R.id.tv_title,item.getsSectionEntity().getObj().getName());

                break;
            case ChannelEntity.TYPE_ITEM:
                helper.setText(R.id.tv_title,item.getmItemEntity().getObj().getName());
                break;
        }
    }


}
