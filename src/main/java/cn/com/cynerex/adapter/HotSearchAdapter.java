/*
 * Shows hot search keywords, one item_hot_search row per string, with the keyword as the row's
 * title.
 */
package cn.com.cynerex.adapter;

import cn.com.cynerex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public HotSearchAdapter(List<String> list) {
        super(R.layout.item_hot_search,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String keyword) {
        helper.setText(R.id.tv_hot_title,keyword);
    }

    /**
     * Returns the base adapter's count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
