/*
 * Shows an area-code list in which each AreaCodeBean is either an index header or a name-and-code
 * row. Both kinds share the item_area_code layout, and each bind toggles which of its two text
 * views is visible.
 */
package cn.com.cynerex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.AreaCodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectAreaCodeAdapter extends BaseQuickAdapter<AreaCodeBean, BaseViewHolder> {

    public SelectAreaCodeAdapter(List<AreaCodeBean> data) {
        super(R.layout.item_area_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeBean item) {
        TextView index = helper.getView(R.id.index);
        TextView name_code = helper.getView(R.id.name_code);
        // Only the setText in this block has a lasting effect; the visibility it picks is always
        // overwritten by the name/code check below.
        if(TextUtils.isEmpty(item.getIndex())){
            index.setVisibility(View.GONE);
        }else{
            index.setVisibility(View.VISIBLE);
            index.setText(item.getIndex());
        }
        // rows without a name/code entry act as index headers
        if(TextUtils.isEmpty(item.getAreaNameAndCode())){
            index.setVisibility(View.VISIBLE);
            name_code.setVisibility(View.GONE);
        }else{
            index.setVisibility(View.GONE);
            name_code.setVisibility(View.VISIBLE);
            name_code.setText(item.getAreaNameAndCode());
        }

    }
}
