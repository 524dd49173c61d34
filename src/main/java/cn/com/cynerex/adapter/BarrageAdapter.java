/*
 * Binds barrage rows from BarrageObj: the nickname and content fill two text views, and an avatar
 * is loaded as a circle. The avatar URL is built from the user id, with the default head drawable
 * passed to the loader as the fallback image.
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.cynerex.R;
import cn.com.cynerex.obj.BarrageObj;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BarrageAdapter extends BaseQuickAdapter<BarrageObj, BaseViewHolder> {
    private Context context;
    public BarrageAdapter(List<BarrageObj> data, Context context) {
        super(R.layout.item_news_barrage_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BarrageObj item) {
        GlideLoader glideLoader = new GlideLoader();
        helper.setText(R.id.tv_title, item.getNickname());
        helper.setText(R.id.tv_text, item.getContent());
        String url = "";
        // With no user id the url stays empty, and loadCircleImage gets an empty string along with
        // the default head drawable.
        if(!TextUtils.isEmpty(item.getUserId())){
            // The avatar path is the user id appended to /api/v1/avatars/, made absolute by
            // createUserUrl.
            url = RequestUrl.createUserUrl("/api/v1/avatars/" + item.getUserId());
        }
        glideLoader.loadCircleImage(helper.getView(R.id.iv_icon), url, R.drawable.icon_head_default);
    }
}
