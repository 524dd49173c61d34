/*
 * Binds MyFavoriteBean items to item_my_favorite rows with title, column tag, formatted publish
 * time and cover image, and adds a list-wide edit mode in which each row shows a selection marker.
 * The mode flag is shared by all rows and is only read inside convert. After changeEditMode or
 * setEditMode, rows already on screen keep their old look until they are bound again. Each item's
 * own isSelectedToDelete flag decides which marker image it gets.
 */
package cn.com.cynerex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.MyFavoriteBean;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyFavoriteAdapter extends BaseQuickAdapter<MyFavoriteBean, BaseViewHolder> {
    /**
     * 是否为编辑模式 默認是false
     */
    private boolean editMode = false;

    public MyFavoriteAdapter(List<MyFavoriteBean> data) {
        super(R.layout.item_my_favorite, data);
    }

    public void changeEditMode() {
        editMode = !editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFavoriteBean item) {
        View view = helper.getView(R.id.item_news_left);
        TextView titleTv = view.findViewById(R.id.tv_title);
        ImageView iconIv = view.findViewById(R.id.iv_icon);
        TextView tagTv = view.findViewById(R.id.tv_tag);
        TextView timeTv = view.findViewById(R.id.tv_time);
        ImageView select_radio = helper.getView(R.id.select_radio);
        GlideLoader glideLoader = new GlideLoader();
        // Both branches set the marker's visibility because recycled rows may still carry it from
        // an earlier bind. In edit mode the drawable is also set for every item, so a recycled row
        // never keeps another item's selection image.
        if (editMode){
            select_radio.setVisibility(View.VISIBLE);
            if (item.isSelectedToDelete()){
                select_radio.setImageDrawable(mContext.getDrawable(R.mipmap.selected_member_msg));
            }else{
                select_radio.setImageDrawable(mContext.getDrawable(R.mipmap.unselected_member_msg));
            }
        }else {
            select_radio.setVisibility(View.GONE);
        }
        titleTv.setText(item.getTitle());
        tagTv.setText(item.getTagObj().getColumnName());
        timeTv.setText(DateUtil.getFormatTimeByLong(item.getPublishTime()));
        glideLoader.loadImage(iconIv, item.getCoverUrl(), R.drawable.icon_image_default);
    }
}
