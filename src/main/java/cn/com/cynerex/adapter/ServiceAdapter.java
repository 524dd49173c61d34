/*
 * Renders sections as a header text above a nested three-column grid of MenuAdapter cells. A tap
 * on any cell goes to one shared OnChildClickListener as the cell's position inside its own
 * section's grid. The listener must be registered through setOnChildPositionListener before cells
 * can be tapped.
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.SectionEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<SectionEntity, BaseViewHolder> {
    private OnChildClickListener onItemClickListener;
    Context mContext;
    public ServiceAdapter(List<SectionEntity> data,Context context) {
        super(R.layout.layout_service_row, data);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.tv_header, item.getValue());
        RecyclerView rv_list = helper.getView(R.id.recycle_view);
        // A new layout manager and adapter are built on every bind, so a recycled row shows the
        // cells of the section it now holds. Nested scrolling is off so that the outer list does
        // the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rv_list.setNestedScrollingEnabled(false);
        MenuAdapter menuAdapter = new MenuAdapter(item.getCells(),mContext);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                // The field is called directly, so setOnChildPositionListener must have run before
                // any tap. childPosition counts within the inner grid, and the section's own index
                // is not passed on.
                onItemClickListener.success(childPosition);
            }
        });

    }

    public void setOnChildPositionListener(OnChildClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


    /**
     * Receives the tapped cell's index within its section, counted row by row over three columns;
     * the middle cell of the second row is 4.
     */
    public interface OnChildClickListener {
        void success(int position);
    }

}
