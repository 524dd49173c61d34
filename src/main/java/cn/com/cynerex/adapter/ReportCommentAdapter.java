/*
 * Renders each report option as a single text row in item_report_comment, showing only the
 * option's value.
 */
package cn.com.cynerex.adapter;

import cn.com.cynerex.R;
import cn.com.cynerex.obj.ReportObj;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportCommentAdapter extends BaseQuickAdapter<ReportObj, BaseViewHolder> {

    public ReportCommentAdapter(List<ReportObj> data) {
        super(R.layout.item_report_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportObj item) {
        helper.setText(R.id.tv_title, item.getOptionValue());
    }
}
