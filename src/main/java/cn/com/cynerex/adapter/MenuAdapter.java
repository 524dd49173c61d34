/*
 * Binds service entries, one layout_service_cell per FuncEntity, showing its title and an icon
 * that GlideLoader loads from getIcon().
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.FuncEntity;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<FuncEntity, BaseViewHolder> {
    Context mContext;

    public MenuAdapter(List<FuncEntity> dataList, Context context) {

        super(R.layout.layout_service_cell, dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncEntity data) {
        helper.setText(R.id.tv_name,data.getTitle());
        GlideLoader loader = new GlideLoader();
        ImageView img = helper.getView(R.id.iv_icon);
        // The entity's icon source is loaded centred, with icon_image_default passed as the
        // fallback image.
        loader.loadCenterImage(img,
                data.getIcon(),
                R.drawable.icon_image_default);
    }
}
