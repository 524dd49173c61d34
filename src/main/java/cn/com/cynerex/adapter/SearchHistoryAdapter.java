/*
 * Shows search history keywords, one row each with a text and an end icon. Tapping the icon passes
 * that row's keyword to the removal listener, if one is set. refreshList swaps in a whole new list
 * and redraws every row.
 */
package cn.com.cynerex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cynerex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnRemoveHistoryRecordListener onRemoveHistoryRecordListener;

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    public interface OnRemoveHistoryRecordListener {
        void onRemove(String keyWord);
    }

    public void setOnRemoveHistoryRecordListener(OnRemoveHistoryRecordListener onRemoveHistoryRecordListener) {
        this.onRemoveHistoryRecordListener = onRemoveHistoryRecordListener;
    }

    /**
     * 刷新数据
     */
    public void refreshList(List<String> list) {
        // Replaces the base adapter's list reference with the given list instead of copying into
        // it, so later changes to that list show on the next redraw.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.search_history_key_word);
        textView.setText(item);
        ImageView imageView = helper.getView(R.id.end_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap on the icon does nothing.
                if (onRemoveHistoryRecordListener != null) {
                    onRemoveHistoryRecordListener.onRemove(item);
                }
            }
        });
    }
}
