/*
 * Binds each search-result story into an item_search_result row: title, publish time, the first
 * thumbnail loaded through GlideLoader, and a title with the current keyword highlighted in
 * color_F64E45 by StringFormatUtil. The keyword is one field shared by every row. setNewKeyWord
 * replaces it and redraws the bound rows, so earlier highlights do not linger.
 */
package cn.com.cynerex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.obj.CoverImageObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.utils.StringFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter  extends BaseQuickAdapter<StoryObj,BaseViewHolder> {
    private String keyWord;
    public SearchResultAdapter(String keyWord, List<StoryObj> data) {
        super(R.layout.item_search_result, data);
        this.keyWord = keyWord;
    }
    /**
     * Use this when the search term changes but the list stays; notifyDataSetChanged reruns
     * convert for each bound row with the new keyword.
     */
    public void setNewKeyWord(String keyWord){
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, StoryObj item) {
        TextView tvTitle = helper.getView(R.id.title);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTag = helper.getView(R.id.tag);
        TextView tvTime = helper.getView(R.id.time);

        tvTitle.setText(item.getTitle());
        tvTag.setText("todo");
        tvTime.setText(item.getPublishTime());
        GlideLoader glideLoader = new GlideLoader();
        List<CoverImageObj> list = item.getThumbnails();
        // Only the first thumbnail is used. With a null or empty list, the default image is
        // shown.
        if(list!= null &&list.size()>0) {
            String url = list.get(0).getUrl();
            glideLoader.loadImage(ivIcon,url,R.drawable.icon_image_default);
        } else {
            glideLoader.loadImage(ivIcon,"",R.drawable.icon_image_default);
        }

        // highlight the search keyword inside the title
        StringFormatUtil util = new StringFormatUtil(mContext, item.getTitle(), keyWord, R.color.color_F64E45);
        // This replaces the plain title set above, so the text the user finally sees comes from
        // matcherSearchTitle.
        tvTitle.setText(util.matcherSearchTitle());
    }

}
