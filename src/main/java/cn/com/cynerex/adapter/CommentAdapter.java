/*
 * Adapter for the news comment list that inflates item_news_comment for each string in the data;
 * convert leaves every row as inflated.
 */
package cn.com.cynerex.adapter;

import android.content.Context;

import cn.com.cynerex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public CommentAdapter(List<String> data, Context context) {
        super(R.layout.item_news_comment, data);
        // Keeps the caller's context in this class's own field.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
